// Stand-in for WorldEdit's per-player session: the clipboard and the history of edits.
package com.sk89q.worldedit;

import com.sk89q.worldedit.session.ClipboardHolder;

import java.util.ArrayList;
import java.util.List;

public class LocalSession {
    public final List<EditSession> history = new ArrayList<>();
    private ClipboardHolder clipboard;

    public ClipboardHolder getClipboard() throws EmptyClipboardException {
        if (clipboard == null) {
            throw new EmptyClipboardException();
        }
        return clipboard;
    }

    /** What the player's //copy does. */
    public void setClipboard(ClipboardHolder clipboard) {
        this.clipboard = clipboard;
    }

    public void remember(EditSession editSession) {
        history.add(editSession);
    }
}
