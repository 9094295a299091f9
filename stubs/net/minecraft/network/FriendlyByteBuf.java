// Stand-in for the Minecraft class of this name (not the real game).
package net.minecraft.network;

import java.nio.ByteBuffer;

public final class FriendlyByteBuf {
    /**
     * Holds at most 1024 bytes, and writing past that throws. The game's buffer wraps a Netty
     * ByteBuf that grows as needed.
     */
    private final ByteBuffer buffer = ByteBuffer.allocate(1024);
    private int readIndex;

    public void m_130130_(int value) {
        while ((value & ~0x7F) != 0) {
            buffer.put((byte) (value & 0x7F | 0x80));
            value >>>= 7;
        }
        buffer.put((byte) value);
    }

    public int m_130242_() {
        int value = 0;
        int shift = 0;
        byte next;
        do {
            next = buffer.get(readIndex++);
            value |= (next & 0x7F) << shift;
            shift += 7;
        } while ((next & 0x80) != 0);
        return value;
    }

    public void writeDouble(double value) { buffer.putDouble(value); }
    public void writeFloat(float value) { buffer.putFloat(value); }

    public double readDouble() {
        readIndex += Double.BYTES;
        return buffer.getDouble(readIndex - Double.BYTES);
    }

    public float readFloat() {
        readIndex += Float.BYTES;
        return buffer.getFloat(readIndex - Float.BYTES);
    }
}
