// Stand-in for Minecraft's NbtIo: reads gzipped NBT of every tag type (stubs/).
package net.minecraft.nbt;

import java.io.BufferedInputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

public class NbtIo {
    public static CompoundTag m_128939_(InputStream in) throws IOException {
        // The stream is never closed here, whereas Minecraft's readCompressed closes it once read.
        DataInputStream data = new DataInputStream(new BufferedInputStream(new GZIPInputStream(in)));
        byte type = data.readByte();
        if (type != 10) throw new IOException("Root tag must be a named compound tag");
        data.readUTF();
        return (CompoundTag) read(data, type);
    }

    /**
     * There is no nesting-depth limit or size accounting here; Minecraft stops past 512 levels of
     * nesting.
     */
    private static Tag read(DataInput in, byte type) throws IOException {
        switch (type) {
            case 1: return new NumericTag(type, in.readByte());
            case 2: return new NumericTag(type, in.readShort());
            case 3: return new NumericTag(type, in.readInt());
            case 4: return new NumericTag(type, in.readLong());
            case 5: return new NumericTag(type, in.readFloat());
            case 6: return new NumericTag(type, in.readDouble());
            case 7: { byte[] a = new byte[in.readInt()]; in.readFully(a); return new NumericTag(type, a); }
            case 8: return StringTag.m_129297_(in.readUTF());
            case 9: {
                byte elementType = in.readByte();
                int n = in.readInt();
                ListTag list = new ListTag();
                for (int i = 0; i < n; i++) list.add(read(in, elementType));
                return list;
            }
            case 10: {
                CompoundTag tag = new CompoundTag();
                for (byte t = in.readByte(); t != 0; t = in.readByte()) {
                    String name = in.readUTF();
                    tag.m_128365_(name, read(in, t));
                }
                return tag;
            }
            case 11: { int[] a = new int[in.readInt()]; for (int i = 0; i < a.length; i++) a[i] = in.readInt(); return new NumericTag(type, a); }
            case 12: { long[] a = new long[in.readInt()]; for (int i = 0; i < a.length; i++) a[i] = in.readLong(); return new NumericTag(type, a); }
            default: throw new IOException("Unknown tag type " + type);
        }
    }
}
