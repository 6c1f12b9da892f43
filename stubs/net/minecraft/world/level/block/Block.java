// Stand-in for Minecraft's Block (stubs/).
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class Block extends BlockBehaviour {
    private final BlockState defaultState;

    public Block(BlockBehaviour.Properties properties) { this(properties, new Property<?>[0]); }

    /** A block whose states carry these properties; each starts at its first value. */
    protected Block(BlockBehaviour.Properties properties, Property<?>... stateProperties) {
        // The game's blocks get their state properties by overriding createBlockStateDefinition
        // and set defaults with registerDefaultState, not through constructor arguments.
        super(properties);
        Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
        for (Property<?> p : stateProperties) values.put(p, p.m_6908_().iterator().next());
        this.defaultState = new BlockState(this, values);
    }

    public final BlockState m_49966_() { return defaultState; }

    public void m_6402_(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {}
}
