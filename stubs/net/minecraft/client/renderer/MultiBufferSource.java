// Stand-in for the game's buffer source; it keeps what each flush drew.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);

    class BufferSource implements MultiBufferSource {
        public final List<List<Object>> flushed = new ArrayList<>();
        private final VertexConsumer buffer = new VertexConsumer();

        @Override
        public VertexConsumer m_6299_(RenderType type) {
            return buffer;
        }

        public void m_109912_(RenderType type) {
            m_109911_();
        }

        public void m_109911_() {
            flushed.add(List.copyOf(buffer.drawn));
            buffer.drawn.clear();
        }
    }
}
