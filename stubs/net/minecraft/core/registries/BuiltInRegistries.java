// Stand-in for Minecraft's BuiltInRegistries, filled with the vanilla entries the mod names (stubs/).
package net.minecraft.core.registries;

import net.minecraft.core.DefaultedRegistry;
import net.minecraft.core.MappedRegistry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class BuiltInRegistries {
    public static final DefaultedRegistry<Block> f_256975_ = new DefaultedRegistry<>(Registries.f_256747_, "air");
    public static final DefaultedRegistry<Item> f_257033_ = new DefaultedRegistry<>(Registries.f_256913_, "air");
    public static final MappedRegistry<SoundEvent> f_256894_ = new MappedRegistry<>(Registries.f_256840_);
    /**
     * No vanilla menu types or creative tabs are added here, while the game's registries hold them
     * all.
     */
    public static final MappedRegistry<MenuType<?>> f_256818_ = new MappedRegistry<>(Registries.f_256798_);
    public static final MappedRegistry<CreativeModeTab> f_279662_ = new MappedRegistry<>(Registries.f_279569_);

    static {
        Blocks.VANILLA.forEach((id, block) -> f_256975_.register(new ResourceLocation(id), block));
        Items.VANILLA.forEach((id, item) -> f_257033_.register(new ResourceLocation(id), item));
        SoundEvents.VANILLA.forEach(sound -> f_256894_.register(sound.m_11660_(), sound));
    }
}
