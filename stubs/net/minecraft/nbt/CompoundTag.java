// Stand-in for Minecraft's CompoundTag (stubs/ replaces Minecraft and Forge).
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CompoundTag implements Tag {
    /**
     * Keys keep insertion order here; Minecraft's compound uses a HashMap with no set order.
     */
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    @Override public byte m_7060_() { return 10; }

    public Tag m_128365_(String key, Tag tag) { return tags.put(key, tag); }
    public void m_128359_(String key, String v) { tags.put(key, StringTag.m_129297_(v)); }
    public void m_128405_(String key, int v) { tags.put(key, new NumericTag((byte) 3, v)); }
    public void m_128379_(String key, boolean v) { tags.put(key, new NumericTag((byte) 1, (byte) (v ? 1 : 0))); }
    public void m_128356_(String key, long v) { tags.put(key, new NumericTag((byte) 4, v)); }

    private Number number(String key) {
        return tags.get(key) instanceof NumericTag n && n.value instanceof Number v ? v : 0;
    }

    public String m_128461_(String key) { return tags.get(key) instanceof StringTag s ? s.m_7916_() : ""; }
    public int m_128451_(String key) { return number(key).intValue(); }
    public boolean m_128471_(String key) { return number(key).byteValue() != 0; }
    public long m_128454_(String key) { return number(key).longValue(); }

    public CompoundTag m_128469_(String key) {
        return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }

    /** The list, when it holds elements of the given type (or none); else a new empty list. */
    public ListTag m_128437_(String key, int type) {
        if (tags.get(key) instanceof ListTag l && (l.isEmpty() || l.get(0).m_7060_() == type)) return l;
        return new ListTag();
    }

    public boolean m_128441_(String key) { return tags.containsKey(key); }

    public Set<String> m_128431_() { return tags.keySet(); }

    /**
     * Prints the map's form, like {a=1}, not Minecraft's SNBT, like {a:1}.
     */
    @Override public String toString() { return tags.toString(); }
}
