/*
 * Declares a Forge configuration spec and the small helpers that read it. Every setting is defined
 * on the shared BUILDER by static field initializers, which run top to bottom, and SPEC is built
 * last, so a new setting must be declared above SPEC to be part of it. The language and
 * enabled-structure helpers read live values. parseCosts and parseVictoryRequirements turn
 * "item_id;amount;display name" and "type:quantity" strings into typed results, silently skipping
 * any entry they cannot parse.
 */
package com.example.autobuilderbloc;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.ForgeConfigSpec;

public class Config {

    /**
     * Shared builder that each definition below appends to in declaration order; SPEC consumes it
     * once.
     */
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    // ── LANGUAGE ──────────────────────────────────────────────────────────────
    public static final ForgeConfigSpec.ConfigValue<String> LANGUAGE =
            BUILDER.comment("Langue du mod / Mod language : \"fr\" ou \"en\"")
                    .define("language", "en");

    // ── LISTE DES BATIMENTS ACTIFS ────────────────────────────────────────────
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> ENABLED_BUILDERS =
            BUILDER.comment(
                            "Liste des structures autorisées. Retire une ligne pour la désactiver.",
                            "List of allowed structures. Remove a line to disable it."
                    ).defineList(
                            "enabled_builders",
                            List.of("bunker", "hangar", "aircraft", "radar", "nuclearplant"),
                            o -> o instanceof String
                    );

    // ── COÛTS DE CONSTRUCTION ──────────────────────────────────────────────────
    // Format : "item_registry_id;quantité;nom d'affichage"
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> BUNKER_COSTS =
            BUILDER.comment(
                    "Coût du Bunker. Vide = valeurs par défaut du mod.",
                    "Format : \"item_id;amount;display name\""
            ).defineList("bunker_costs", List.of(), o -> o instanceof String);

    /**
     * Like the other cost lists this defaults to empty, and an empty list, or one whose entries
     * all fail parseCosts, makes the builder block fall back to its built-in costs.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> HANGAR_COSTS =
            BUILDER.comment("Coût du Hangar. Vide = valeurs par défaut du mod.")
                    .defineList("hangar_costs", List.of(), o -> o instanceof String);

    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> AIRCRAFT_COSTS =
            BUILDER.comment("Coût de l'Aircraft. Vide = valeurs par défaut du mod.")
                    .defineList("aircraft_costs", List.of(), o -> o instanceof String);

    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> RADAR_COSTS =
            BUILDER.comment("Coût du Radar. Vide = valeurs par défaut du mod.")
                    .defineList("radar_costs", List.of(), o -> o instanceof String);

    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> NUCLEARPLANT_COSTS =
            BUILDER.comment("Coût de la Nuclear Plant. Vide = valeurs par défaut du mod.")
                    .defineList("nuclearplant_costs", List.of(), o -> o instanceof String);

    // ── VICTOIRE ─────────────────────────────────────────────────────────────
    public static final ForgeConfigSpec.BooleanValue VICTORY_ENABLED =
            BUILDER.comment(
                            "Active ou désactive complètement le système de victoire.",
                            "Enable or disable the victory system entirely."
                    )
                    .define("victory_enabled", true);
    public static final ForgeConfigSpec.BooleanValue VICTORY_GIVE_RAILGUN =
            BUILDER.comment(
                    "Si vrai, le joueur reçoit l'Orbital Rail Gun en gagnant.",
                    "Le message de victoire s'affiche quand même si mis à faux."
            ).define("victory_give_railgun", true);

    /**
     * Read through parseVictoryRequirements; an entry needs exactly one colon, so a value like
     * "mod:thing:2" splits into three parts and is skipped.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> VICTORY_REQUIREMENTS =
            BUILDER.comment(
                            "Conditions de victoire. Format : \"type:quantité\"",
                            "Exemple : bunker:2 signifie qu'il faut 2 bunkers intacts.",
                            "Le type peut être n'importe quelle structure enregistrée, y compris",
                            "des structures ajoutées par d'autres mods/moddeurs."
                    ).defineList(
                            "victory_requirements",
                            List.of("bunker:1", "hangar:1", "aircraft:1", "radar:1", "nuclearplant:1"),
                            o -> o instanceof String
                    );

    /**
     * Built after every field above has registered its definition; a field declared below this
     * line would not be part of the spec.
     */
    public static final ForgeConfigSpec SPEC = BUILDER.build();

    // ── HELPERS ───────────────────────────────────────────────────────────────

    /** Retourne true si la langue configurée est l'anglais. */
    public static boolean isEnglish() {
        String lang = LANGUAGE.get();
        // Matching ignores case but not whitespace, so "EN" yields true while "en " or "fr" yield
        // false.
        return lang != null && lang.equalsIgnoreCase("en");
    }

    /** Retourne true si le type figure dans la liste des structures autorisées. */
    public static boolean isBuilderEnabled(String type) {
        // A null type is never enabled; otherwise the list is scanned case-insensitively, so
        // "Bunker" matches the "bunker" entry, and an empty list disables every type.
        if (type == null) return false;
        for (String entry : ENABLED_BUILDERS.get()) {
            if (entry.equalsIgnoreCase(type)) return true;
        }
        return false;
    }

    /**
     * Parse une liste de strings de la config en liste de ResourceCost.
     * Chaque entrée : "item_id;amount;display name"
     * Exemple : "minecraft:stone_bricks;320;Stone Bricks (5 stacks)"
     */
    public static List<AbstractBuilderBlock.ResourceCost> parseCosts(List<? extends String> raw) {
        List<AbstractBuilderBlock.ResourceCost> result = new ArrayList<>();
        for (String entry : raw) {
            try {
                // Splitting "minecraft:stone_bricks;320;Stone Bricks (5 stacks)" gives three parts
                // and an amount of 320; any fourth or later part is dropped, so a display name
                // containing ';' is cut at that point.
                String[] parts = entry.split(";");
                if (parts.length < 3) continue;
                String itemId = parts[0].trim();
                // A non-numeric amount throws NumberFormatException, which the catch below turns
                // into skipping just this entry.
                int amount    = Integer.parseInt(parts[1].trim());
                String name   = parts[2].trim();
                Item item = BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(itemId));
                // Ids whose registry lookup yields null or Items.f_41852_ are dropped without any
                // message.
                if (item != null && item != Items.f_41852_) {
                    result.add(new AbstractBuilderBlock.ResourceCost(item, amount, name));
                }
            } catch (Exception ignored) {}
        }
        // Entries keep their configured order; HangarBuilderBlock treats an empty result as the
        // signal to use its built-in defaults.
        return result;
    }

    /**
     * Parse VICTORY_REQUIREMENTS en map type → quota requis.
     * Chaque entrée : "type:quantité"
     */
    public static Map<String, Integer> parseVictoryRequirements() {
        // LinkedHashMap keeps the configured order; a repeated type keeps its first position but
        // takes the last quota, e.g. "radar:1" then "radar:3" leaves radar mapped to 3.
        Map<String, Integer> map = new LinkedHashMap<>();
        for (String entry : VICTORY_REQUIREMENTS.get()) {
            try {
                String[] parts = entry.split(":");
                if (parts.length != 2) continue;
                // Both halves are trimmed and the type lowercased, so " Bunker : 2" maps "bunker"
                // to 2.
                String type  = parts[0].trim().toLowerCase();
                int    quota = Integer.parseInt(parts[1].trim());
                // Zero or negative quotas leave the type out of the map entirely, e.g. "hangar:0".
                if (quota <= 0) continue;
                map.put(type, quota);
            } catch (Exception ignored) {}
        }
        return map;
    }
}
