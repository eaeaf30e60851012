/*
 * One preview block: a world position paired with an integer block-state id.
 */
package net.ixveria.worleditmatica;

import net.minecraft.core.BlockPos;

public record PreviewBlockData(BlockPos position, int blockStateId) {
}
