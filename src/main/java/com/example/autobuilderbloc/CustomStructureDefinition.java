package com.example.autobuilderbloc;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraftforge.fml.loading.FMLPaths;

/**
 * Represents a user-defined custom structure loaded from a JSON file placed in
 *   <pre>config/autobuilderbloc/structures/</pre>
 *
 * Each JSON file may contain the following fields:
 * <pre>
 * {
 *   "slot": 1,
 *   "id": "my_structure",
 *   "structure_file": "my_structure_naked",
 *   "offset_y": 1,
 *   "enabled": true,
 *   "costs": ["minecraft:stone_bricks;320;Stone Bricks (×320)"]
 * }
 * </pre>
 *
 * “slot”, “id” and “structure_file” are required; the others are optional.
 *
 * “slot” is an integer between 1 and 10 that selects which block slot this definition binds to.
 *
 * “id” is the structure-type key used internally ({@link AbstractBuilderBlock#getStructureType()}).
 *
 * “structure_file” is the structure name returned by {@link AbstractBuilderBlock#getStructureName()}.
 *
 * “offset_y” is the vertical block offset applied to the placement position (default 0).
 *
 * “enabled” defaults to true; “costs” uses the format "item_id;amount;display name".
 */
public class CustomStructureDefinition {

    public final int slot;
    public final String id;
    public final String structureFile;
    public final int offsetY;
    public final boolean enabled;
    /**
     * Raw "item_id;amount;display name" strings. They are turned into items only when
     * Config.parseCosts runs.
     */
    public final List<String> costs;

    public CustomStructureDefinition(int slot, String id, String structureFile,
                                     int offsetY, boolean enabled, List<String> costs) {
        this.slot = slot;
        this.id = id;
        this.structureFile = structureFile;
        this.offsetY = offsetY;
        this.enabled = enabled;
        this.costs = costs;
    }

    // ── Registry ──────────────────────────────────────────────────────────

    private static final Map<Integer, CustomStructureDefinition> BY_SLOT = new HashMap<>();
    /**
     * Set once and never reset. JSON edits made after the first lookup are not seen.
     */
    private static boolean loaded = false;

    /**
     * Returns the definition bound to the given slot, or null if none.
     * Triggers a lazy load of all JSON files on first call.
     */
    public static CustomStructureDefinition getBySlot(int slot) {
        ensureLoaded();
        return BY_SLOT.get(slot);
    }

    private static void ensureLoaded() {
        if (loaded) return;
        // Set before loading, so a failed load is not retried and BY_SLOT stays partly or fully
        // empty.
        loaded = true;
        load();
    }

    // ── Loader ────────────────────────────────────────────────────────────

    private static void load() {
        try {
            Path dir = FMLPaths.CONFIGDIR.get().resolve("autobuilderbloc").resolve("structures");

            // A missing directory is created and nothing is read, since it cannot hold any files
            // yet.
            if (!Files.exists(dir)) {
                Files.createDirectories(dir);
                System.out.println("[AutoBuilder] Dossier de structures custom créé : " + dir);
                return;
            }

            Gson gson = new Gson();
            // Only *.json files are read. Directory order is not defined, which decides who wins a
            // contested slot below.
            try (DirectoryStream<Path> stream = Files.newDirectoryStream(dir, "*.json")) {
                for (Path file : stream) {
                    readOneFile(gson, file);
                }
            }

        } catch (IOException e) {
            System.out.println("[AutoBuilder] Impossible de lire le dossier de structures custom : " + e.getMessage());
        }
    }

    private static void readOneFile(Gson gson, Path file) {
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            JsonObject json = gson.fromJson(reader, JsonObject.class);
            // An empty file parses to null and is skipped without a message.
            if (json == null) return;

            if (!json.has("slot") || !json.has("id") || !json.has("structure_file")) {
                System.out.println("[AutoBuilder] " + file.getFileName()
                        + " : les champs \"slot\", \"id\" et \"structure_file\" sont obligatoires. Fichier ignoré.");
                return;
            }

            // A non-numeric slot throws; the catch at the bottom skips the whole file.
            int slot = json.get("slot").getAsInt();
            if (slot < 1 || slot > 10) {
                System.out.println("[AutoBuilder] " + file.getFileName()
                        + " : \"slot\" doit être un nombre entre 1 et 10. Fichier ignoré.");
                return;
            }

            // The first file read keeps the slot. With no fixed read order, which file that is can
            // vary.
            if (BY_SLOT.containsKey(slot)) {
                System.out.println("[AutoBuilder] Le slot " + slot
                        + " est déjà utilisé par un autre fichier. \"" + file.getFileName() + "\" est ignoré.");
                return;
            }

            // The id is lower-cased to match the keys from Config.parseVictoryRequirements.
            // structure_file keeps its case.
            String id             = json.get("id").getAsString().toLowerCase();
            String structureFile  = json.get("structure_file").getAsString();
            int offsetY           = json.has("offset_y") ? json.get("offset_y").getAsInt() : 0;
            // A missing "enabled" field means enabled.
            boolean enabled       = !json.has("enabled") || json.get("enabled").getAsBoolean();

            List<String> costs = new ArrayList<>();
            if (json.has("costs")) {
                // A "costs" value that is not an array, or has non-string elements, throws and
                // skips the whole file.
                json.get("costs").getAsJsonArray()
                        .forEach(e -> costs.add(e.getAsString()));
            }

            // Registered only after every field parsed. A file that fails earlier leaves the slot
            // free for another file.
            BY_SLOT.put(slot, new CustomStructureDefinition(
                    slot, id, structureFile, offsetY, enabled, costs));
            System.out.println("[AutoBuilder] ✅ Structure custom chargée : slot "
                    + slot + " → \"" + id + "\"");

        } catch (Exception e) {
            // Catches JSON syntax errors too. Loading goes on with the next file.
            System.out.println("[AutoBuilder] Erreur de lecture du fichier "
                    + file.getFileName() + " : " + e.getMessage());
        }
    }
}
