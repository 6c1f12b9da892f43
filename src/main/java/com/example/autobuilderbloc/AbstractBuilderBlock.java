/*
 * Base block for structure builders. On interaction it checks the config switch for its structure
 * type and counts the player's holdings of each required item. It also looks for a core near the
 * placement position, then opens a builder menu and writes the same data to the client buffer in a
 * fixed order. Subclasses supply the name, type, placement offset and cost list. Static helpers
 * load a structure template from NBT, first through the server resource manager and then from a
 * relative file path, and build a StructureBlueprint from its palette and block list.
 * countResource and removeResource work across the player's inventory stacks.
 */
package com.example.autobuilderbloc;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

public abstract class AbstractBuilderBlock extends Block {

    // ── Ressource requise ─────────────────────────────────────
    public static class ResourceCost {
        public final Item   item;
        public final int    amount;
        public final String displayName;
        /**
         * amount is sent to the menu as the required count, next to the counted available amount,
         * and displayName is the text shown for that row.
         */
        public ResourceCost(Item item, int amount, String displayName) {
            this.item = item; this.amount = amount; this.displayName = displayName;
        }
    }

    public AbstractBuilderBlock(BlockBehaviour.Properties p) { super(p); }

    public abstract String getStructureName();
    public abstract String getStructureType();
    /**
     * Maps the builder's own position to the position used for the nearby-core check. Subclasses
     * may return it unchanged or shifted.
     */
    public abstract BlockPos getPlacementOffset(BlockPos pos);
    public abstract List<ResourceCost> getResourceCosts();

    /** Vérifie si ce bâtiment est activé dans la config. */
    public boolean isStructureEnabled() {
        return Config.isBuilderEnabled(getStructureType());
    }

    /**
     * Every path returns SUCCESS, whether or not a menu opens.
     */
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos,
                                       Player player, InteractionHand hand, BlockHitResult hit) {
        // When level.f_46443_ is true this returns at once, so the casts of level to ServerLevel
        // below run only when that flag is false.
        if (level.f_46443_) return InteractionResult.SUCCESS;
        // Only a ServerPlayer is sent the message or the screen, so any other player gets SUCCESS
        // with nothing done.
        if (!(player instanceof ServerPlayer serverPlayer)) return InteractionResult.SUCCESS;

        // Structure désactivée dans la config ?
        if (!isStructureEnabled()) {
            // Sends the disabled text and stops before any costs are counted or a menu opens.
            serverPlayer.m_5661_(Component.m_237113_(Lang.builderDisabled()), true);
            return InteractionResult.SUCCESS;
        }

        // The same costEntries list goes both into the server-side menu and into the buffer, so
        // both sides start from identical counts taken at click time.
        List<ResourceCost> costs = getResourceCosts();
        List<BuilderScreenMenu.CostEntry> costEntries = new ArrayList<>();
        for (ResourceCost cost : costs) {
            int available = countResource(player, cost.item);
            // Items are sent as registry key strings because the buffer carries text, not Item
            // objects.
            String itemId = BuiltInRegistries.f_257033_
                                .m_7981_(cost.item).toString();
            costEntries.add(new BuilderScreenMenu.CostEntry(itemId, cost.amount, available, cost.displayName));
        }

        // The core check uses the offset position, not the clicked one. For the bunker that is
        // nine blocks lower. A null from getNearestCore sets the no-core flag.
        BlockPos finalPos = getPlacementOffset(pos);
        boolean noCoreNearby = BaseCoreBlock.getNearestCore((ServerLevel) level, finalPos) == null;

        ((ServerLevel) level).m_5594_(null, pos, SoundEvents.f_11736_,
            SoundSource.BLOCKS, 0.5f, 1.2f);

        // Copied into locals so the lambdas below capture fixed values.
        String structType = getStructureType();
        String structName = getStructureName();
        // The provider builds the server menu, and the buffer writer sends the same fields to the
        // client. The reader must take them in this order: position, type, name, core flag, entry
        // count, then four fields per entry.
        NetworkHooks.openScreen(serverPlayer,
            new SimpleMenuProvider(
                (id, inv, p) -> new BuilderScreenMenu(id, inv, pos, structType, structName,
                                                      costEntries, noCoreNearby),
                Component.m_237113_(structType.toUpperCase() + " Builder")
            ),
            buf -> {
                buf.m_130064_(pos);
                buf.m_130070_(structType);
                buf.m_130070_(structName);
                buf.writeBoolean(noCoreNearby);
                // The count goes first so the reader knows how many four-field entries follow. An
                // empty cost list writes 0 and no entries.
                buf.writeInt(costEntries.size());
                for (BuilderScreenMenu.CostEntry c : costEntries) {
                    buf.m_130070_(c.itemId); buf.writeInt(c.required);
                    buf.writeInt(c.available); buf.m_130070_(c.displayName);
                }
            }
        );
        return InteractionResult.SUCCESS;
    }

    // ── Lecture NBT ───────────────────────────────────────────
    public static StructureBlueprint readBlueprintFromNbt(ServerLevel level, String nbtName) {
        // Tries the bundled resource first. A blueprint with no blocks, or any exception, falls
        // through to the disk attempt instead of returning.
        try {
            // For example, nbtName bunker_1 gives autobuilderbloc:structures/bunker_1.nbt.
            ResourceLocation rl =
                new ResourceLocation(
                    "autobuilderbloc", "structures/" + nbtName + ".nbt");

            Optional<Resource> resource =
                level.m_7654_().m_177941_().m_213713_(rl);

            if (resource.isPresent()) {
                // try-with-resources closes the stream even when reading or parsing throws.
                try (InputStream is = resource.get().m_215507_()) {
                    CompoundTag nbt = NbtIo.m_128939_(is);
                    StructureBlueprint bp = parseBlueprintFromNbt(nbt);
                    // An empty result counts as a failed read, so the disk fallback gets a chance.
                    if (!bp.blocks.isEmpty()) {
                        System.out.println("[AutoBuilder] NBT lu via ResourceManager : "
                            + bp.blocks.size() + " blocs");
                        return bp;
                    }
                }
            }
        } catch (Exception e) {
            System.out.println("[AutoBuilder] ResourceManager erreur : " + e.getMessage());
        }

        // The path is relative, so it resolves against the directory the game process was started
        // in. A missing file returns null.
        try {
            File f = new File(
                "src/main/resources/data/autobuilderbloc/structures/" + nbtName + ".nbt");
            if (!f.exists()) return null;
            CompoundTag nbt = NbtIo.m_128939_(new FileInputStream(f));
            StructureBlueprint bp = parseBlueprintFromNbt(nbt);
            // On this path an empty blueprint is returned as is, not treated as a failure.
            System.out.println("[AutoBuilder] NBT lu depuis disque : " + bp.blocks.size() + " blocs");
            return bp;
        } catch (Exception e) {
            System.out.println("[AutoBuilder] Disque erreur : " + e.getMessage());
            return null;
        }
    }

    /**
     * Returns an empty blueprint, not null, when either list is absent.
     */
    public static StructureBlueprint parseBlueprintFromNbt(CompoundTag nbt) {
        StructureBlueprint bp = new StructureBlueprint();
        if (!nbt.m_128441_("palette") || !nbt.m_128441_("blocks")) return bp;

        // Tag type 10 selects compound entries. Each palette entry's index in paletteStates must
        // match its NBT index, because the block list refers to states by that index.
        ListTag palette = nbt.m_128437_("palette", 10);
        List<BlockState> paletteStates = new ArrayList<>();
        for (int i = 0; i < palette.size(); i++) {
            CompoundTag blockTag = palette.m_128728_(i);
            String blockName = blockTag.m_128461_("Name");
            Block block =
                BuiltInRegistries.f_256975_
                    .m_7745_(new ResourceLocation(blockName));
            // Unknown or missing names still add a placeholder state, so later palette indices
            // stay aligned.
            if (block == null || block == Blocks.f_50016_) {
                paletteStates.add(Blocks.f_50016_.m_49966_());
                continue;
            }
            BlockState blockState = block.m_49966_();
            if (blockTag.m_128441_("Properties")) {
                CompoundTag props = blockTag.m_128469_("Properties");
                for (String propKey : props.m_128431_()) {
                    // Each property is applied separately, so a bad key or value is skipped and
                    // the others still apply.
                    try { blockState = applyProperty(blockState, propKey, props.m_128461_(propKey)); }
                    catch (Exception e) { /* ignoré */ }
                }
            }
            paletteStates.add(blockState);
        }

        ListTag blocks = nbt.m_128437_("blocks", 10);
        for (int i = 0; i < blocks.size(); i++) {
            CompoundTag blockTag = blocks.m_128728_(i);
            // state indexes into paletteStates, and an index at or past the palette size drops the
            // entry.
            int paletteIndex = blockTag.m_128451_("state");
            if (paletteIndex >= paletteStates.size()) continue;
            BlockState bstate = paletteStates.get(paletteIndex);
            // States that satisfy m_60795_ or match either listed block are left out of the
            // blueprint.
            if (bstate.m_60795_()
                || bstate.m_60713_(Blocks.f_50454_)
                || bstate.m_60713_(Blocks.f_50677_)) continue;
            // pos is a list of three ints (tag type 3) read as x, y, z. A later entry at the same
            // position replaces the earlier one.
            ListTag posList = blockTag.m_128437_("pos", 3);
            bp.blocks.put(new BlockPos(posList.m_128763_(0), posList.m_128763_(1), posList.m_128763_(2)), bstate);
        }
        return bp;
    }

    /**
     * Looks for a property whose name equals key. On the first match it parses value and stops,
     * and an unparseable value or no match returns the state unchanged.
     */
    private static BlockState applyProperty(
            BlockState state, String key, String value) {
        for (Property<?> prop : state.m_61147_()) {
            if (!prop.m_61708_().equals(key)) continue;
            Optional<? extends Comparable<?>> optionalVal = prop.m_6215_(value);
            if (optionalVal.isPresent()) {
                // The raw casts are needed because the property's value type is a wildcard.
                state = (BlockState) state.m_61124_(
                    (Property) prop, (Comparable) optionalVal.get());
            }
            break;
        }
        return state;
    }

    /**
     * Sums the sizes of all matching stacks in f_35974_, so split stacks add up: for example, 64
     * and 40 give 104.
     */
    public static int countResource(Player player, Item item) {
        int count = 0;
        for (ItemStack stack : player.m_150109_().f_35974_)
            if (stack.m_150930_(item)) count += stack.m_41613_();
        return count;
    }

    /** Takes that many of the item from the inventory's stacks, first slot first. */
    public static void removeResource(Player player, Item item, int amount) {
        // Each matching slot gives up at most the remaining amount. For example, taking 100 from
        // two stacks of 64 removes 64 then 36. If too few are held, the loop ends with part of the
        // amount untaken.
        for (int slot = 0; slot < player.m_150109_().m_6643_() && amount > 0; slot++) {
            if (player.m_150109_().m_8020_(slot).m_150930_(item))
                amount -= player.m_150109_().m_7407_(slot, amount).m_41613_();
        }
    }
}
