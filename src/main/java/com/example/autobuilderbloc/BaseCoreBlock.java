package com.example.autobuilderbloc;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

/**
 * The heart of a base: recorded in {@link CoreSavedData} under its placer, it owns the structures
 * built near it and opens their control panel.
 */
public class BaseCoreBlock extends Block {

    /** Structures are built only within this many blocks of a core. */
    public static final int CORE_RADIUS = 100;

    public BaseCoreBlock(BlockBehaviour.Properties p) { super(p); }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        super.m_6402_(level, pos, state, placer, stack);
        if (!level.f_46443_ && placer instanceof Player player)
            CoreSavedData.get((ServerLevel) level).addCore(pos, player.m_20148_().toString());
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moved) {
        if (!level.f_46443_ && !newState.m_60713_(this)) CoreSavedData.get((ServerLevel) level).removeCore(pos);
        super.m_6810_(state, level, pos, newState, moved);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos,
                                     Player player, InteractionHand hand, BlockHitResult hit) {
        if (level.f_46443_) return InteractionResult.SUCCESS;
        if (player instanceof ServerPlayer serverPlayer) openPanel(serverPlayer, (ServerLevel) level, pos);
        return InteractionResult.SUCCESS;
    }

    /** Opens the core's panel with each structure's damage brought up to date. */
    public static void openPanel(ServerPlayer player, ServerLevel level, BlockPos corePos) {
        CoreSavedData data = CoreSavedData.get(level);
        data.refreshDamage(level, corePos);
        List<CoreScreenMenu.StructureRow> rows = new ArrayList<>();
        for (Map.Entry<String, CompoundTag> e : data.getStructuresForCore(corePos).entrySet()) {
            StructureEntry entry = StructureEntry.fromTag(e.getValue());
            rows.add(new CoreScreenMenu.StructureRow(e.getKey(), entry.getType(), entry.getDamagePercent()));
        }
        NetworkHooks.openScreen(player,
            new SimpleMenuProvider((id, inv, p) -> new CoreScreenMenu(id, inv, corePos, rows),
                Component.m_237113_(Lang.coreControlPanelTitle())),
            buf -> {
                // The client reads these in this order: position, row count, then three fields per row.
                buf.m_130064_(corePos);
                buf.writeInt(rows.size());
                for (CoreScreenMenu.StructureRow r : rows) {
                    buf.m_130070_(r.key); buf.m_130070_(r.type); buf.writeInt(r.damagePercent);
                }
            });
    }

    /** The nearest recorded core within {@link #CORE_RADIUS} blocks of the position, or null. */
    public static BlockPos getNearestCore(ServerLevel level, BlockPos pos) {
        BlockPos nearest = null;
        for (BlockPos core : CoreSavedData.get(level).getCores()) {
            if (core.m_123331_(pos) > (double) CORE_RADIUS * CORE_RADIUS) continue;
            if (nearest == null || core.m_123331_(pos) < nearest.m_123331_(pos)) nearest = core;
        }
        return nearest;
    }
}
