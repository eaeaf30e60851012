/*
 * One preview snapshot: the active flag, the anchor position and the block list.
 */
package net.ixveria.worleditmatica;

import java.util.List;

import net.minecraft.core.BlockPos;

public record PreviewFrameData(boolean active, BlockPos anchor, List<PreviewBlockData> blocks) {
}
