// Stand-in for Minecraft's NBT Tag (stubs/ replaces Minecraft and Forge).
package net.minecraft.nbt;

public interface Tag {
    /** The tag type id: 1-6 numbers, 7/11/12 arrays, 8 string, 9 list, 10 compound. */
    byte m_7060_();
}
