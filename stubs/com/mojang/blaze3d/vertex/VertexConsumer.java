// Stand-in for the game's vertex buffer: keeps what was drawn into it until it is flushed.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

public class VertexConsumer {
    public final List<Object> drawn = new ArrayList<>();
}
