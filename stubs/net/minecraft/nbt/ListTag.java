// Stand-in for Minecraft's ListTag (stubs/ replaces Minecraft and Forge).
package net.minecraft.nbt;

import java.util.ArrayList;

public class ListTag extends ArrayList<Tag> implements Tag {
    @Override public byte m_7060_() { return 9; }

    public CompoundTag m_128728_(int i) {
        return i < size() && get(i) instanceof CompoundTag c ? c : new CompoundTag();
    }

    public int m_128763_(int i) {
        // Converts any number; Minecraft accepts only int tags.
        return i < size() && get(i) instanceof NumericTag n && n.value instanceof Number v ? v.intValue() : 0;
    }
}
