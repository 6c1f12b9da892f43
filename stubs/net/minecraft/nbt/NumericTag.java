// Stand-in for Minecraft's number and array tags: one holder for tag types 1-7, 11 and 12 (stubs/).
package net.minecraft.nbt;

public class NumericTag implements Tag {
    private final byte id;
    /** A Number for types 1-6, a byte[], int[] or long[] for the array types. */
    public final Object value;

    public NumericTag(byte id, Object value) { this.id = id; this.value = value; }

    @Override public byte m_7060_() { return id; }
    @Override public String toString() { return String.valueOf(value); }
}
