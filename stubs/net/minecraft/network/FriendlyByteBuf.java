// Stand-in for Minecraft's FriendlyByteBuf: written, then read in the same order (stubs/).
package net.minecraft.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import net.minecraft.core.BlockPos;

public class FriendlyByteBuf {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);
    private DataInputStream in;

    private interface Read<T> { T get() throws IOException; }
    private interface Write { void run() throws IOException; }

    private FriendlyByteBuf write(Write w) {
        try { w.run(); } catch (IOException e) { throw new UncheckedIOException(e); }
        return this;
    }

    private DataInputStream in() {
        // Snapshot at first read: later writes are unseen, unlike Minecraft's buffer.
        if (in == null) in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
        return in;
    }

    private <T> T read(Read<T> r) {
        try { return r.get(); } catch (IOException e) { throw new IndexOutOfBoundsException("read past the buffer's end"); }
    }

    public FriendlyByteBuf writeBoolean(boolean v) { return write(() -> out.writeBoolean(v)); }
    public FriendlyByteBuf writeInt(int v) { return write(() -> out.writeInt(v)); }
    public FriendlyByteBuf m_130064_(BlockPos pos) { return write(() -> out.writeLong(pos.m_121878_())); }
    /**
     * Java's two-byte-length modified UTF-8; Minecraft writes a VarInt length then UTF-8 bytes.
     */
    public FriendlyByteBuf m_130070_(String s) { return write(() -> out.writeUTF(s)); }

    public boolean readBoolean() { return read(() -> in().readBoolean()); }
    public int readInt() { return read(() -> in().readInt()); }
    public BlockPos m_130135_() { return BlockPos.m_122022_(read(() -> in().readLong())); }
    public String m_130277_() { return read(() -> in().readUTF()); }
}
