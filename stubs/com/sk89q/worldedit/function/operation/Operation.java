// Stand-in for WorldEdit's operation: work that an edit runs.
package com.sk89q.worldedit.function.operation;

import com.sk89q.worldedit.WorldEditException;

@FunctionalInterface
public interface Operation {
    void run() throws WorldEditException;
}
