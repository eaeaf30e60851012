// Stand-in for the game's vertex buffer: keeps what is drawn into it while it is building.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

public class VertexConsumer {
    public final List<Object> drawn = new ArrayList<>();
    public boolean building;

    public void add(Object shape) {
        if (!building) {
            throw new IllegalStateException("Not building!");
        }
        drawn.add(shape);
    }
}
