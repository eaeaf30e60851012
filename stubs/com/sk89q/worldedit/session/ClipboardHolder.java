// Stand-in for WorldEdit's clipboard holder, which builds the paste of its clipboard.
package com.sk89q.worldedit.session;

import com.sk89q.worldedit.EditSession;
import com.sk89q.worldedit.extent.clipboard.Clipboard;
import com.sk89q.worldedit.function.operation.Operation;
import com.sk89q.worldedit.math.BlockVector3;

public class ClipboardHolder {
    private final Clipboard clipboard;

    public ClipboardHolder(Clipboard clipboard) {
        this.clipboard = clipboard;
    }

    public Clipboard getClipboard() {
        return clipboard;
    }

    public PasteBuilder createPaste(EditSession target) {
        return new PasteBuilder(target);
    }

    public final class PasteBuilder {
        private final EditSession target;
        private BlockVector3 to = BlockVector3.at(0, 0, 0);

        private PasteBuilder(EditSession target) {
            this.target = target;
        }

        public PasteBuilder to(BlockVector3 to) {
            this.to = to;
            return this;
        }

        /** Writes every block of the clipboard, air too, at its offset from the origin. */
        public Operation build() {
            return () -> {
                for (BlockVector3 position : clipboard.getRegion()) {
                    target.setBlock(to.add(position.subtract(clipboard.getOrigin())), clipboard.getBlock(position));
                }
            };
        }
    }
}
