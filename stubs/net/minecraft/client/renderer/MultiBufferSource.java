// Stand-in for the game's buffer source: getting a buffer starts it, a flush draws and ends it.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);

    static BufferSource m_109898_(BufferBuilder builder) {
        return new BufferSource(builder);
    }

    class BufferSource implements MultiBufferSource {
        private final VertexConsumer buffer;

        BufferSource(VertexConsumer buffer) {
            this.buffer = buffer;
        }

        @Override
        public VertexConsumer m_6299_(RenderType type) {
            buffer.building = true;
            return buffer;
        }

        /**
         * Ends every batch here; the game ends only the given type's.
         */
        public void m_109912_(RenderType type) {
            m_109911_();
        }

        public void m_109911_() {
            RenderSystem.drawn.add(new RenderSystem.Draw(List.copyOf(buffer.drawn), RenderSystem.shaderColor));
            buffer.drawn.clear();
            buffer.building = false;
        }
    }
}
