/*
 * Builds the mod's player-facing chat messages, control-panel labels and guide-book pages in
 * French or English. Each bilingual method asks Config for the language on every call and returns
 * a freshly built string, so nothing is cached. A change to the setting therefore shows up on the
 * next message. Callers supply ready-computed numbers and structure type names, which are spliced
 * into the text; type names are upper-cased first. Many strings carry Minecraft § formatting codes
 * and emoji, which the game renders rather than prints.
 */
package com.example.autobuilderbloc;

import java.util.List;

/**
 * Centralise TOUS les messages et labels du mod en FR/EN.
 * Appeler les méthodes statiques au lieu de coder les chaînes directement.
 */
public class Lang {

    /**
     * The single language switch shared by every bilingual method below. It reads Config each time
     * rather than keeping a copy, so switching the setting affects the next string built.
     */
    private static boolean en() { return Config.isEnglish(); }

    // ── Messages joueur (chat) ─────────────────────────────────────────────

    public static String structureNotFound()
        { return en() ? "❌ Structure not found!" : "❌ Structure introuvable !"; }

    public static String structureRemoved()
        { return en() ? "🗑️ Structure removed from Core!" : "🗑️ Structure supprimée du Core !"; }

    /**
     * The type is upper-cased before use, so "bunker" gives "✅ BUNKER is already intact!". A null
     * type throws NullPointerException here, as it does in the other methods that call
     * toUpperCase.
     */
    public static String structureAlreadyIntact(String type)
        { return en() ? "✅ " + type.toUpperCase() + " is already intact!"
                      : "✅ " + type.toUpperCase() + " est déjà intacte !"; }

    /**
     * The ratio is printed exactly as passed: 5 gives "(1 ingot = 5 repaired blocks)". The guide
     * pages state their own ratio as fixed text and do not read this value.
     */
    public static String noIron(int blocsParLingot)
        { return en() ? "❌ You don't have any iron! (1 ingot = " + blocsParLingot + " repaired blocks)"
                      : "❌ Tu n'as pas de fer ! (1 lingot = " + blocsParLingot + " blocs réparés)"; }

    /**
     * The ingot count is printed as given. The French text keeps "fer utilisé" in the singular
     * whatever the number.
     */
    public static String structureFullyRepaired(String type, int lingots)
        { return en() ? "✅ " + type.toUpperCase() + " fully repaired! (" + lingots + " iron used)"
                      : "✅ " + type.toUpperCase() + " entièrement réparée ! (" + lingots + " fer utilisé)"; }

    /**
     * Arguments are placed in the order repaired, remaining, iron needed. For example (10, 15, 3)
     * gives "🔧 10 blocks repaired | 15 blocks left (3 iron needed)". The caller computes all three
     * numbers.
     */
    public static String structurePartiallyRepaired(int repaired, int remaining, int ironNeeded)
        { return en() ? "🔧 " + repaired + " blocks repaired | " + remaining + " blocks left (" + ironNeeded + " iron needed)"
                      : "🔧 " + repaired + " blocs réparés | " + remaining + " blocs restants (" + ironNeeded + " fer nécessaire)"; }

    public static String builderBlockNotFound()
        { return en() ? "❌ Builder block not found at this position!"
                      : "❌ Bloc constructeur introuvable à cette position !"; }

    /**
     * The list arrives already formatted by the caller and is appended unchanged after the prefix.
     */
    public static String missingResources(String list)
        { return en() ? "❌ Not enough resources: " + list
                      : "❌ Ressources insuffisantes : " + list; }

    /**
     * The name is appended verbatim, so whether it includes the ".nbt" extension depends on the
     * caller.
     */
    public static String nbtFileNotFound(String name)
        { return en() ? "❌ .nbt file not found: " + name
                      : "❌ Fichier .nbt introuvable : " + name; }

    public static String buildCancelledCoreOverlap()
        { return en() ? "❌ Construction cancelled: the structure would overwrite a Core Block!"
                      : "❌ Construction annulée : la structure écraserait un Core Block !"; }

    public static String placementError()
        { return en() ? "❌ Error while placing the structure!"
                      : "❌ Erreur lors du placement !"; }

    public static String structureBuilt(String type)
        { return en() ? "✅ " + type.toUpperCase() + " built!"
                      : "✅ " + type.toUpperCase() + " construit !"; }

    public static String builderDisabled()
        { return en() ? "❌ This structure is disabled on this server."
                      : "❌ Cette structure est désactivée sur ce serveur."; }

    // ── Core GUI — liste ───────────────────────────────────────────────────

    public static String coreControlPanelTitle()
        { return "[ CORE CONTROL PANEL ]"; }

    /**
     * The French variant puts a space before the colon, following French typography. The number
     * itself is printed unchanged.
     */
    public static String structuresCount(int count)
        { return en() ? "Structures: " + count : "Structures : " + count; }

    /**
     * Same text in both languages, so it does not consult the language switch.
     */
    public static String intact()
        { return "✔ INTACT"; }

    /**
     * dmg is an already-computed whole percentage: 35 gives "35% damage".
     */
    public static String damagePercent(int dmg)
        { return en() ? dmg + "% damage" : dmg + "% dégâts"; }

    public static String repairButton()
        { return en() ? "REPAIR" : "RÉPARER"; }

    public static String removeButton()
        { return en() ? "REMOVE" : "SUPPRIMER"; }

    /**
     * Shows the visible range and the total: (1, 5, 12) gives "▲▼ Scroll wheel  (1-5/12)". Both
     * languages keep two spaces before the parenthesis.
     */
    public static String scrollHint(int from, int to, int total)
        { return en() ? "▲▼ Scroll wheel  (" + from + "-" + to + "/" + total + ")"
                      : "▲▼ Molette pour défiler  (" + from + "-" + to + "/" + total + ")"; }

    // ── Core GUI — builder ─────────────────────────────────────────────────

    public static String builderTitle(String type)
        { return "[ " + type.toUpperCase() + " BUILDER ]"; }

    public static String requiredResources()
        { return en() ? "Required resources:" : "Ressources requises :"; }

    public static String previewOn()
        { return en() ? "🔮 PREVIEW ON" : "🔮 PRÉVISUALISATION  ON"; }

    public static String previewOff()
        { return en() ? "🔮 PREVIEW OFF" : "🔮 PRÉVISUALISATION OFF"; }

    /**
     * This and the next three methods give one label per build-button state. The caller chooses
     * which state applies.
     */
    public static String buildBtnNoCore()
        { return en() ? "⚙ BUILD (no core)" : "⚙ CONSTRUIRE (pas de core)"; }

    public static String buildBtnBlockedCore()
        { return en() ? "⚙ BUILD BLOCKED (Core)" : "⚙ CONSTRUCTION BLOQUÉE (Core)"; }

    public static String buildBtnMissingResources()
        { return en() ? "⚙ BUILD (missing resources)" : "⚙ CONSTRUIRE (manque ressources)"; }

    public static String buildBtnReady()
        { return en() ? "⚙ BUILD" : "⚙ CONSTRUIRE"; }

    /**
     * Unlike the button labels, this warning starts with the §c colour code in both languages.
     */
    public static String warningCoreOverlap()
        { return en() ? "§c⚠ The structure will overwrite a Core Block!"
                      : "§c⚠ La structure va écraser un Core Block !"; }

    /**
     * The 100-block radius is fixed text here, not taken from a parameter.
     */
    public static String noCoreNearbyHint()
        { return en() ? "No core detected within 100 blocks!"
                      : "Aucun core détecté dans un rayon de 100 blocs !"; }

    // ── Victory ────────────────────────────────────────────────────────────

    public static String victoryMessage(int x, int y, int z)
        { return en()
            ? "§6§l🏆 VICTORY! §r§eThe Core at §b" + x + " " + y + " " + z + " §ehas built all its required structures!"
            : "§6§l🏆 VICTOIRE ! §r§eLe Core en §b" + x + " " + y + " " + z + " §ea construit toutes ses structures requises !"; }

    /**
     * Like the two victory methods around it, this embeds § codes that set colour and bold at the
     * start of the line.
     */
    public static String railgunReceived()
        { return en() ? "§6§l🔫 You receive the Orbital Rail Gun for your victory!"
                      : "§6§l🔫 Tu reçois l'Orbital Rail Gun pour ta victoire !"; }

    public static String victoryNoRailgunMod()
        { return en() ? "§6§l🏆 Victory! §r§e(Orbital Railgun mod not detected)"
                      : "§6§l🏆 Victoire ! §r§e(Orbital Railgun mod non détecté)"; }

    // ── Guide book ────────────────────────────────────────────────────────

    public record Page(String title, List<String> lines) {}

    /**
     * Chooses the whole page list per call. Each Page pairs a title with display lines, and
     * List.of makes both the outer list and each line list unmodifiable.
     */
    public static List<Page> guideBookPages() {
        return en() ? guideBookPagesEn() : guideBookPagesFr();
    }

    /**
     * Five pages in a fixed order; empty strings act as blank lines. The iron figures (32, 48, 64,
     * 24, 128) and "1 fer = 5 blocs" are fixed text, read neither from Config nor from any
     * builder's cost list.
     */
    private static List<Page> guideBookPagesFr() {
        return List.of(
            new Page("§6§lAutoBuilderCraft",
                List.of("§7Bienvenue dans le guide", "§7officiel du mod !", "",
                        "§fCe mod te permet de", "§fconstruire automatique-",
                        "§fment des bases militaires", "§fet de les défendre.", "",
                        "§7Tourne la page pour", "§7commencer →")),
            new Page("§b§lLe Core Block",
                List.of("§fLe §6Core Block §fest le", "§fcoeur de ta base.", "",
                        "§7• Pose-le d'abord", "§7• Il est indestructible", "§7  aux explosions",
                        "§7• Clic droit → ouvre", "§7  le panneau de contrôle", "",
                        "§cSans Core, aucune", "§cstructure ne peut", "§cêtre construite !")),
            new Page("§a§lLes Builder Blocks",
                List.of("§fChaque Builder Block", "§fgénère une structure :", "",
                        "§e🏗 Bunker §7— 32 fer", "§e🏗 Hangar §7— 48 fer",
                        "§e✈ Aircraft §7— 64 fer", "§e📡 Radar §7— 24 fer",
                        "§e☢ Nuclear §7— 128 fer", "",
                        "§7Pose le bloc près du", "§7Core et clic droit !")),
            new Page("§c§lRéparer les structures",
                List.of("§fSi une structure est", "§fendommagée :", "",
                        "§71. Ouvre le Core", "§72. Regarde les §cdégâts",
                        "§73. Clique §aRÉPARER", "",
                        "§6Coût : §f1 fer = 5 blocs", "",
                        "§7La réparation peut être", "§7partielle si tu manques", "§7de fer.")),
            new Page("§6§l🏆 Victoire !",
                List.of("§fLes conditions de", "§fvictoire sont définies", "§fpar le serveur.", "",
                        "§7Construis et répare", "§7tes structures pour", "§7remplir les objectifs !", "",
                        "§6Une récompense peut", "§6t'attendre à la clé !"))
        );
    }

    /**
     * Kept parallel to the French list, page for page and in the same order, so the book has the
     * same structure in either language.
     */
    private static List<Page> guideBookPagesEn() {
        return List.of(
            new Page("§6§lAutoBuilderCraft",
                List.of("§7Welcome to the official", "§7guide of the mod!", "",
                        "§fThis mod lets you", "§fautomatically build",
                        "§fmilitary bases and", "§fdefend them.", "",
                        "§7Turn the page to", "§7get started →")),
            new Page("§b§lThe Core Block",
                List.of("§fThe §6Core Block §fis the", "§fheart of your base.", "",
                        "§7• Place it first", "§7• It's indestructible", "§7  to explosions",
                        "§7• Right-click → opens", "§7  the control panel", "",
                        "§cWithout a Core, no", "§cstructure can be", "§cbuilt !")),
            new Page("§a§lThe Builder Blocks",
                List.of("§fEach Builder Block", "§fgenerates a structure :", "",
                        "§e🏗 Bunker §7— 32 iron", "§e🏗 Hangar §7— 48 iron",
                        "§e✈ Aircraft §7— 64 iron", "§e📡 Radar §7— 24 iron",
                        "§e☢ Nuclear §7— 128 iron", "",
                        "§7Place the block near", "§7the Core and right-click!")),
            new Page("§c§lRepairing structures",
                List.of("§fIf a structure is", "§fdamaged :", "",
                        "§71. Open the Core", "§72. Check the §cdamage",
                        "§73. Click §aREPAIR", "",
                        "§6Cost : §f1 iron = 5 blocks", "",
                        "§7Repair can be partial", "§7if you don't have", "§7enough iron.")),
            new Page("§6§l🏆 Victory !",
                List.of("§fVictory conditions", "§fare set by the", "§fserver.", "",
                        "§7Build and repair", "§7your structures to", "§7complete the goals!", "",
                        "§6A reward might be", "§6waiting for you!"))
        );
    }
}
