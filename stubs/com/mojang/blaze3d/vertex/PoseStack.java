// Stand-in for the game's pose stack: a stack of translations.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Each level holds only an x, y, z translation, unlike the game's PoseStack, which keeps a pose
 * and a normal matrix and so also carries rotation and scale.
 */
public class PoseStack {
    private final Deque<double[]> stack = new ArrayDeque<>();

    public PoseStack() {
        stack.push(new double[3]);
    }

    public void m_85836_() {
        stack.push(stack.peek().clone());
    }

    public void m_85837_(double x, double y, double z) {
        double[] top = stack.peek();
        top[0] += x;
        top[1] += y;
        top[2] += z;
    }

    public void m_85849_() {
        stack.pop();
    }

    /** The current translation. */
    public double[] translation() {
        return stack.peek().clone();
    }
}
