// Stand-in for Minecraft's SoundEvents: the sounds the mod names, under their real ids (stubs/).
package net.minecraft.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

/**
 * Only five of the game's sounds are defined here, unlike Minecraft's full set.
 */
public class SoundEvents {
    public static final List<SoundEvent> VANILLA = new ArrayList<>();

    public static final SoundEvent f_11668_ = register("block.anvil.land");
    public static final SoundEvent f_11671_ = register("block.anvil.use");
    public static final SoundEvent f_11736_ = register("block.beacon.activate");
    public static final Holder.Reference<SoundEvent> f_12490_ = new Holder.Reference<>(register("ui.button.click"));
    public static final SoundEvent f_12496_ = register("ui.toast.challenge_complete");

    private static SoundEvent register(String id) {
        SoundEvent sound = new SoundEvent(new ResourceLocation(id));
        VANILLA.add(sound);
        return sound;
    }
}
