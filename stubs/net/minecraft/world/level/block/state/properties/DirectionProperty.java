// Stand-in for Minecraft's DirectionProperty (stubs/).
package net.minecraft.world.level.block.state.properties;

import java.util.Arrays;
import java.util.Collection;
import java.util.Optional;

import net.minecraft.core.Direction;

public class DirectionProperty extends Property<Direction> {
    private final Collection<Direction> values;

    /**
     * Accepts empty or repeated values, which Minecraft's EnumProperty rejects.
     */
    public DirectionProperty(String name, Direction... values) {
        super(name);
        this.values = Arrays.asList(values);
    }

    @Override public Collection<Direction> m_6908_() { return values; }

    @Override public Optional<Direction> m_6215_(String value) {
        return values.stream().filter(d -> d.m_7912_().equals(value)).findFirst();
    }
}
