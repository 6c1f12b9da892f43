// Stand-in for Minecraft's block state Property (stubs/).
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;
import java.util.Optional;

public abstract class Property<T extends Comparable<T>> {
    private final String name;

    protected Property(String name) { this.name = name; }

    public String m_61708_() { return name; }

    public abstract Collection<T> m_6908_();

    /** The value whose serialized name is given, if this property has one. */
    public abstract Optional<T> m_6215_(String value);
}
