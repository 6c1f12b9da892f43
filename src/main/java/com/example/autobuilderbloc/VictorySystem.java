/*
 * Decides on the server whether a core has met the configured victory goal, by counting its
 * recorded structures that have zero damage, grouped by lowercased type. Each required type must
 * reach its count. The win is then stored in CoreSavedData before any announcement, so later calls
 * for the same core stop at hasWon. A message goes to each listed player and a sound plays at the
 * core. If configured, the core's owner is given an item from the orbital_railgun namespace, or
 * told it is absent.
 */
package com.example.autobuilderbloc;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

public class VictorySystem {

    public static void checkVictory(ServerLevel level, BlockPos corePos) {
        if (!Config.VICTORY_ENABLED.get()) return;

        CoreSavedData data = CoreSavedData.get(level);

        if (data.hasWon(corePos)) return;

        Map<String, CompoundTag> structures = data.getStructuresForCore(corePos);
        if (structures.isEmpty()) return;

        // Type counts are looked up with these keys as they are, so a key with uppercase letters
        // never matches the lowercased types.
        Map<String, Integer> required = Config.parseVictoryRequirements();
        // An empty requirement map would pass the loop below at once, so it is treated as no goal
        // rather than an instant win.
        if (required.isEmpty()) return;

        Map<String, Integer> intactCounts = new HashMap<>();
        for (CompoundTag tag : structures.values()) {
            StructureEntry entry = StructureEntry.fromTag(tag);
            // Only fully intact structures count: with bunker_1 required twice, two undamaged
            // bunkers and one damaged one give a count of 2, which passes.
            if (entry.getDamagePercent() == 0) {
                String type = entry.getType().toLowerCase();
                intactCounts.merge(type, 1, Integer::sum);
            }
        }

        for (Map.Entry<String, Integer> req : required.entrySet()) {
            int have = intactCounts.getOrDefault(req.getKey(), 0);
            if (have < req.getValue()) return;
        }

        // Marked before messaging and the gift, so a failure below never leads to a second victory
        // for this core.
        data.markWon(corePos);

        Component victoryMsg = Component.m_237113_(
            Lang.victoryMessage(corePos.m_123341_(), corePos.m_123342_(), corePos.m_123343_())
        );
        level.m_7654_().m_6846_().m_11314_().forEach(p -> p.m_213846_(victoryMsg));

        SoundEvent uiToast = ForgeRegistries.SOUND_EVENTS.getValue(
            new ResourceLocation("minecraft", "ui.toast.challenge_complete")
        );
        if (uiToast != null)
            level.m_5594_(null, corePos, uiToast, SoundSource.MASTER, 1.0f, 1.0f);

        if (!Config.VICTORY_GIVE_RAILGUN.get()) return;

        // No stored owner, an unparsable UUID or an offline owner all end with no item, and the
        // win is already recorded, so it is not offered again.
        String ownerUUID = data.getCoreOwner(corePos);
        if (ownerUUID != null) {
            try {
                UUID uuid = UUID.fromString(ownerUUID);
                ServerPlayer owner = level.m_7654_().m_6846_().m_11259_(uuid);
                if (owner != null) {
                    Item gunItem =
                        ForgeRegistries.ITEMS.getValue(
                            new ResourceLocation("orbital_railgun", "orbital_railgun")
                        );
                    // Forge answers air, not null, for an id no mod registered.
                    if (gunItem != null && gunItem != Items.f_41852_) {
                        ItemStack gun = new ItemStack(gunItem);
                        // A full inventory leaves the gun at the owner's feet rather than losing it.
                        if (!owner.m_150109_().m_36054_(gun)) owner.m_36176_(gun, false);
                        owner.m_213846_(Component.m_237113_(Lang.railgunReceived()));
                    } else {
                        owner.m_213846_(Component.m_237113_(Lang.victoryNoRailgunMod()));
                    }
                }
            } catch (Exception e) {
                // fromString throws IllegalArgumentException for a malformed id; it is only logged
                // here.
                System.out.println("[AutoBuilder] Erreur UUID owner : " + e.getMessage());
            }
        }
    }
}
