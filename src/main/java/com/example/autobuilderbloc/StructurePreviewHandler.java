/*
 * Client-side preview that asks the server for the bounds of the structure a builder block would
 * place, keeps each reply by builder position, and outlines that box in coloured dust particles.
 * setForcedPreview stores a structure name and position and sends a RequestPreviewPacket. The
 * reply comes back through onPreviewDataReceived, which fills CACHE, clears the pending mark in
 * REQUESTED and runs the single listener. onClientTick drops the forced preview once the block at
 * its position is no longer a builder block, and otherwise redraws the box every third counted
 * tick while cached data says found.
 */
package com.example.autobuilderbloc;

import com.example.autobuilderbloc.network.ModNetwork;
import com.example.autobuilderbloc.network.RequestPreviewPacket;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Vector3f;

@Mod.EventBusSubscriber(modid = "autobuilderbloc", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class StructurePreviewHandler {

    /**
     * Counts only ticks that pass every early return in onClientTick, so drawing happens on every
     * third such tick.
     */
    private static int      tickCounter       = 0;
    /**
     * The tick draws only when this and forcedBuilderPos are both set, but a set position alone is
     * still checked and cleared.
     */
    private static String   forcedStructureName = null;
    private static BlockPos forcedBuilderPos   = null;

    /**
     * Passing nulls clears the forced preview. Only a full name/position pair sends a request, and
     * that request is skipped while one is still pending.
     */
    public static void setForcedPreview(String structureName, BlockPos builderPos) {
        forcedStructureName = structureName;
        forcedBuilderPos    = builderPos;
        if (structureName != null && builderPos != null)
            requestPreviewData(builderPos);
    }

    /**
     * A null argument gives false, since equals on a non-null position never matches null.
     */
    public static boolean isForcedPreviewActive(BlockPos builderPos) {
        return forcedBuilderPos != null && forcedBuilderPos.equals(builderPos);
    }


    /**
     * Immutable reply; when found is false the server fills in the zero position and zero sizes.
     */
    public static class PreviewData {
        public final boolean  found;
        public final BlockPos originPos;
        public final int      sizeX, sizeY, sizeZ;
        public PreviewData(boolean found, BlockPos originPos, int sizeX, int sizeY, int sizeZ) {
            this.found = found; this.originPos = originPos;
            this.sizeX = sizeX; this.sizeY = sizeY; this.sizeZ = sizeZ;
        }
    }

    /**
     * Replies are cached per builder position, not-found ones included. Each new request asks
     * again, and its reply replaces the entry, since the block there or the world may have changed.
     */
    private static final Map<BlockPos, PreviewData> CACHE     = new HashMap<>();
    /**
     * Positions with a request in flight; a position stays here until its reply arrives, so no
     * second request goes out before then.
     */
    private static final Set<BlockPos>              REQUESTED = new HashSet<>();

    /**
     * Only one listener is held; setting another replaces it, and it runs after every reply, found
     * or not.
     */
    private static Runnable dataListener = null;

    public static void setDataListener(Runnable listener) { dataListener = listener; }

    public static void requestPreviewData(BlockPos builderPos) {
        if (REQUESTED.contains(builderPos)) return;
        REQUESTED.add(builderPos);
        ModNetwork.CHANNEL.sendToServer(new RequestPreviewPacket(builderPos));
    }

    public static PreviewData getPreviewData(BlockPos builderPos) { return CACHE.get(builderPos); }

    public static void onPreviewDataReceived(BlockPos builderPos, boolean found,
                                              BlockPos originPos, int sX, int sY, int sZ) {
        // The cache is filled and the pending mark dropped before the listener runs, so it sees
        // the new data and may request again.
        CACHE.put(builderPos, new PreviewData(found, originPos, sX, sY, sZ));
        REQUESTED.remove(builderPos);
        if (dataListener != null) dataListener.run();
    }


    /**
     * RGB values from 0 to 1 keyed by structure name; any other name is drawn white in
     * renderPreview.
     */
    private static final Map<String, float[]> COLORS = Map.of(
        "bunker_1",        new float[]{1.00f, 0.30f, 0.00f},
        "hangar_1",        new float[]{0.00f, 0.60f, 1.00f},
        "aircraft_1",      new float[]{0.00f, 1.00f, 0.40f},
        "radar_1",         new float[]{1.00f, 1.00f, 0.00f},
        "nuclear_plant_2", new float[]{0.80f, 0.00f, 1.00f}
    );


    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase is handled, so each tick counts once.
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.m_91087_();
        // Nothing runs, not even the block check, until both of these fields are set.
        if (mc.f_91074_ == null || mc.f_91073_ == null) return;

        // Clearing through setForcedPreview with nulls sends no request, and returning skips the
        // counter for this tick.
        if (forcedBuilderPos != null) {
            BlockState state = mc.f_91073_.m_8055_(forcedBuilderPos);
            if (!(state.m_60734_() instanceof AbstractBuilderBlock)) {
                setForcedPreview(null, null);
                return;
            }
        }

        // While this field is non-null the counter stops too, so the three-tick rhythm pauses
        // rather than skipping ahead.
        if (mc.f_91080_ != null) return;
        tickCounter++;

        if (forcedStructureName != null && forcedBuilderPos != null) {
            PreviewData data = CACHE.get(forcedBuilderPos);
            // No entry means the reply is still pending; a not-found entry draws nothing.
            if (data != null && data.found && tickCounter % 3 == 0)
                renderPreview(mc, forcedStructureName, data);
        }
    }


    private static void renderPreview(Minecraft mc, String structureName, PreviewData data) {
        float[] color = COLORS.getOrDefault(structureName, new float[]{1.0f, 1.0f, 1.0f});
        // Particle size grows with the largest side and caps at 3.0: sizes 10, 5 and 30 give 0.8 +
        // 30/20 = 2.3, and any side of 44 or more reaches the cap.
        float maxDim = Math.max(data.sizeX, Math.max(data.sizeY, data.sizeZ));
        float particleSize = Math.min(3.0f, 0.8f + maxDim / 20.0f);
        DustParticleOptions dust = new DustParticleOptions(new Vector3f(color[0], color[1], color[2]), particleSize);
        spawnBoxParticles(mc, data.originPos, data.sizeX, data.sizeY, data.sizeZ, dust);
    }

    private static void spawnBoxParticles(Minecraft mc, BlockPos origin,
                                           int sX, int sY, int sZ, DustParticleOptions dust) {
        ClientLevel level = mc.f_91073_;
        if (level == null) return;
        // Spacing is an eighth of the smallest side, at least 1: sizes 16, 24, 40 give step 2,
        // while a side of 5 gives 5/8 = 0, raised to 1.
        int step = Math.max(1, Math.min(sX, Math.min(sY, sZ)) / 8);
        double ox = origin.m_123341_(), oy = origin.m_123342_(), oz = origin.m_123343_();

        // Each loop draws the four edges parallel to one axis, so the three loops trace all twelve
        // edges from origin to origin plus size. Corners are hit by several loops, and the far end
        // is reached only when the size is a multiple of step.
        for (int x = 0; x <= sX; x += step) {
            spawnDust(level, dust, ox+x, oy,    oz);    spawnDust(level, dust, ox+x, oy,  oz+sZ);
            spawnDust(level, dust, ox+x, oy+sY, oz);    spawnDust(level, dust, ox+x, oy+sY, oz+sZ);
        }
        for (int z = 0; z <= sZ; z += step) {
            spawnDust(level, dust, ox,    oy, oz+z);    spawnDust(level, dust, ox+sX, oy, oz+z);
            spawnDust(level, dust, ox,    oy+sY, oz+z); spawnDust(level, dust, ox+sX, oy+sY, oz+z);
        }
        for (int y = 0; y <= sY; y += step) {
            spawnDust(level, dust, ox,    oy+y, oz);    spawnDust(level, dust, ox+sX, oy+y, oz);
            spawnDust(level, dust, ox,    oy+y, oz+sZ); spawnDust(level, dust, ox+sX, oy+y, oz+sZ);
        }
    }

    private static void spawnDust(Level level, DustParticleOptions dust,
                                   double x, double y, double z) {
        // Zero motion on all three axes is passed, so each particle is spawned at the edge point
        // with no velocity.
        level.m_7106_(dust, x, y, z, 0, 0, 0);
    }
}
