// Stand-in for the game's packet buffer over Netty's ByteBuf: booleans, var-ints, enums and block positions.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.BlockPos;

public class FriendlyByteBuf {
    private final ByteBuf buffer;

    public FriendlyByteBuf(ByteBuf buffer) {
        this.buffer = buffer;
    }

    public void writeBoolean(boolean value) {
        buffer.writeBoolean(value);
    }

    public boolean readBoolean() {
        return buffer.readBoolean();
    }

    /** Seven bits a byte, low bits first; the high bit says that another byte follows. */
    public void m_130130_(int value) {
        while ((value & ~0x7F) != 0) {
            buffer.writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        buffer.writeByte(value);
    }

    public int m_130242_() {
        int value = 0;
        int shift = 0;
        byte read;
        // No length cap here; the game's reader throws after five bytes.
        do {
            read = buffer.readByte();
            value |= (read & 0x7F) << shift;
            shift += 7;
        } while ((read & 0x80) != 0);
        return value;
    }

    public void m_130068_(Enum<?> value) {
        m_130130_(value.ordinal());
    }

    public <T extends Enum<T>> T m_130066_(Class<T> type) {
        return type.getEnumConstants()[m_130242_()];
    }

    public void m_130064_(BlockPos pos) {
        buffer.writeInt(pos.x()).writeInt(pos.y()).writeInt(pos.z());
    }

    public BlockPos m_130135_() {
        return new BlockPos(buffer.readInt(), buffer.readInt(), buffer.readInt());
    }
}
