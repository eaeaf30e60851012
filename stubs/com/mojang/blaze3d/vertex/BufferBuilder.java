// Stand-in for the game's buffer builder, a vertex buffer.
package com.mojang.blaze3d.vertex;

public class BufferBuilder extends VertexConsumer {
}
