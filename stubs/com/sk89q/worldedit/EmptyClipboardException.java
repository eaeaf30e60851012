// Stand-in for WorldEdit's failure when the player has copied nothing.
package com.sk89q.worldedit;

public class EmptyClipboardException extends WorldEditException {
    public EmptyClipboardException() {
        super("Your clipboard is empty.");
    }
}
