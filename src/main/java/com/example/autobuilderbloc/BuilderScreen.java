/*
 * Client screen for the builder menu. It draws a 260 by 200 panel with one row per cost, a preview
 * toggle and a build button, and sends a BuildStructurePacket when building is allowed. On opening
 * it requests preview data and registers checkCoreOverlap as the handler's data listener; closing
 * clears it. Button positions are computed separately in rendering and in click handling, both
 * from the number of cost rows, so the two must change together. Building needs enough resources,
 * a nearby core, and no core inside the preview volume.
 */
package com.example.autobuilderbloc;

import com.example.autobuilderbloc.network.BuildStructurePacket;
import com.example.autobuilderbloc.network.ModNetwork;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Inventory;

public class BuilderScreen extends AbstractContainerScreen<BuilderScreenMenu> {

    private static final int W = 260;
    private static final int H = 200;
    /**
     * Each cost row is 22 pixels, so the separator and both buttons move down by that much per
     * cost.
     */
    private static final int ROW_H = 22;

    /**
     * previewActive tracks the forced preview for this builder. warnCoreOverlap holds the last
     * scan result and blocks building.
     */
    private boolean previewActive  = false;
    private boolean warnCoreOverlap = false;

    public BuilderScreen(BuilderScreenMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        this.f_97726_ = W;
        this.f_97727_ = H;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Centres the panel: for example, a 480-wide window gives a left edge of (480 - 260) / 2 =
        // 110.
        this.f_97735_ = (this.f_96543_ - W) / 2;
        this.f_97736_ = (this.f_96544_ - H) / 2;

        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player != null) {
            player.m_9236_().m_5594_(player, player.m_20183_(),
                SoundEvents.f_11736_, SoundSource.PLAYERS, 0.5f, 1.2f);
        }

        // Reads the current state from the handler, so reopening the screen shows a preview that
        // is still on.
        previewActive = StructurePreviewHandler.isForcedPreviewActive(
            this.m_6262_().getBuilderPos());
        StructurePreviewHandler.requestPreviewData(this.m_6262_().getBuilderPos());

        // Enregistrer le callback pour la vérification CoreBlock côté client
        StructurePreviewHandler.setDataListener(this::checkCoreOverlap);
        // Runs once with whatever data is already held; the listener handles data that comes
        // later.
        checkCoreOverlap();
    }

    /** Vérifie côté client si un CoreBlock est dans le volume de la structure. */
    private void checkCoreOverlap() {
        // Reset first, so a missing level or missing data means no warning.
        warnCoreOverlap = false;
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) return;

        BlockPos builderPos = this.m_6262_().getBuilderPos();
        StructurePreviewHandler.PreviewData data = StructurePreviewHandler.getPreviewData(builderPos);
        if (data == null || !data.found) return;

        BlockPos origin = data.originPos;
        int sx = data.sizeX, sy = data.sizeY, sz = data.sizeZ;

        // Checks every block of the box starting at originPos and stops at the first core. A 10 by
        // 8 by 10 structure means up to 800 lookups.
        for (int x = origin.m_123341_(); x < origin.m_123341_() + sx; x++)
        for (int y = origin.m_123342_(); y < origin.m_123342_() + sy; y++)
        for (int z = origin.m_123343_(); z < origin.m_123343_() + sz; z++) {
            if (mc.f_91073_.m_8055_(new BlockPos(x, y, z))
                    .m_60713_(ModBlocks.BASE_CORE_BLOCK.get())) {
                warnCoreOverlap = true;
                return;
            }
        }
    }

    @Override
    protected void m_7286_(GuiGraphics g, float pt, int mx, int my) {
        // The cost box height comes from the cost count: with 3 costs it runs from top+42 to
        // top+42+66+6 = top+114.
        g.m_280509_(f_97735_, f_97736_, f_97735_ + W, f_97736_ + H, 0xF00A0F14);
        drawBorder(g, f_97735_, f_97736_, W, H, 0xFF00FFFF);

        int costsAreaTop = f_97736_ + 42;
        int costsAreaBot = costsAreaTop + this.m_6262_().getCosts().size() * ROW_H + 6;
        g.m_280509_(f_97735_ + 6, costsAreaTop, f_97735_ + W - 6, costsAreaBot, 0x22FFFFFF);
        drawBorder(g, f_97735_ + 6, costsAreaTop, W - 12, costsAreaBot - costsAreaTop, 0x44FFFFFF);
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        this.m_280273_(g);
        m_7286_(g, pt, mx, my);

        int cx = f_97735_ + W / 2;
        var costs = this.m_6262_().getCosts();

        String title = Lang.builderTitle(this.m_6262_().getStructureType());
        g.m_280137_(this.f_96547_, title, cx, f_97736_ + 10, 0x00FFFF);
        g.m_280509_(f_97735_ + 8, f_97736_ + 22, f_97735_ + W - 8, f_97736_ + 23, 0x8800FFFF);
        g.m_280137_(this.f_96547_, Lang.requiredResources(), cx, f_97736_ + 28, 0xAAAAAA);

        // Rows start at top+45, each ROW_H high, and even rows get a faint stripe.
        int listTop = f_97736_ + 45;
        for (int i = 0; i < costs.size(); i++) {
            BuilderScreenMenu.CostEntry cost = costs.get(i);
            int lineY = listTop + i * ROW_H;
            if (i % 2 == 0) g.m_280509_(f_97735_ + 8, lineY, f_97735_ + W - 8, lineY + ROW_H - 2, 0x11FFFFFF);
            // isSatisfied picks the colours and mark. The count text is right-aligned 14 pixels
            // inside the panel edge, using the font's string width.
            boolean ok = cost.isSatisfied();
            int nameColor = ok ? 0xDDDDDD : 0xFF6666;
            int countColor = ok ? 0x55FF55 : 0xFF4444;
            String check = ok ? "§a✔" : "§c✘";
            g.m_280488_(this.f_96547_, check + " §r" + cost.displayName, f_97735_ + 14, lineY + 6, nameColor);
            String countStr = cost.available + " / " + cost.required;
            g.m_280488_(this.f_96547_, countStr, f_97735_ + W - 14 - this.f_96547_.m_92895_(countStr), lineY + 6, countColor);
        }

        // With 3 costs: sepY = top+115, the preview button sits at top+123 and the build button at
        // top+147.
        int sepY = listTop + costs.size() * ROW_H + 4;
        g.m_280509_(f_97735_ + 8, sepY, f_97735_ + W - 8, sepY + 1, 0x4400FFFF);

        int btnY = sepY + 8;
        drawPreviewButton(g, mx, my, btnY);
        drawBuildButton(g, mx, my, btnY + 24);

        // Avertissement CoreBlock en superposition
        if (warnCoreOverlap) {
            int warningY = f_97736_ + H - 14;
            g.m_280509_(f_97735_ + 6, warningY - 2, f_97735_ + W - 6, warningY + 10, 0xBB660000);
            drawBorder(g, f_97735_ + 6, warningY - 2, W - 12, 12, 0xFFFF4444);
            g.m_280137_(this.f_96547_, Lang.warningCoreOverlap(), cx, warningY, 0xFF4444);
        }

        if (this.m_6262_().isNoCoreNearby() && !warnCoreOverlap) {
            int warningY = f_97736_ + H - 14;
            g.m_280137_(this.f_96547_, Lang.noCoreNearbyHint(), cx, warningY, 0x884444);
        }
    }

    private void drawPreviewButton(GuiGraphics g, int mx, int my, int btnY) {
        // The button is 160 pixels wide, centred on the panel, and the hover test includes its
        // edges.
        int btnX = f_97735_ + W / 2 - 80, btnW = 160, btnH = 18;
        boolean hov = mx >= btnX && mx <= btnX + btnW && my >= btnY && my <= btnY + btnH;
        int bgColor = previewActive ? (hov ? 0xBB003355 : 0x88001133) : (hov ? 0xAA112233 : 0x55001122);
        int borderColor = previewActive ? 0xFF00DDFF : 0xFF005588;
        String label = previewActive ? Lang.previewOn() : Lang.previewOff();
        int textColor = previewActive ? 0x00DDFF : 0x4488BB;
        g.m_280509_(btnX, btnY, btnX + btnW, btnY + btnH, bgColor);
        drawBorder(g, btnX, btnY, btnW, btnH, borderColor);
        g.m_280137_(this.f_96547_, label, btnX + btnW / 2, btnY + 5, textColor);
    }

    private void drawBuildButton(GuiGraphics g, int mx, int my, int btnY) {
        boolean noCore = this.m_6262_().isNoCoreNearby();
        // canBuild uses the same conditions the click handler checks. The hover highlight applies
        // only when building is allowed.
        boolean canBuild = this.m_6262_().canAfford() && !warnCoreOverlap && !noCore;
        int btnX = f_97735_ + W / 2 - 80, btnW = 160, btnH = 18;
        boolean hov = canBuild && mx >= btnX && mx <= btnX + btnW && my >= btnY && my <= btnY + btnH;

        int bgColor, borderColor, textColor;
        String label;

        // The label follows a priority order: no core, then overlap, then missing resources, then
        // ready.
        if (noCore) {
            bgColor = 0x33110000; borderColor = 0xFF550000; textColor = 0x663333;
            label = Lang.buildBtnNoCore();
        } else if (warnCoreOverlap) {
            bgColor = 0x55330000; borderColor = 0xFFAA0000; textColor = 0xAA3333;
            label = Lang.buildBtnBlockedCore();
        } else if (!this.m_6262_().canAfford()) {
            bgColor = 0x33111111; borderColor = 0xFF333333; textColor = 0x555555;
            label = Lang.buildBtnMissingResources();
        } else {
            bgColor = hov ? 0xAA004400 : 0x66002200; borderColor = 0xFF00AA00; textColor = 0x00FF00;
            label = Lang.buildBtnReady();
        }

        g.m_280509_(btnX, btnY, btnX + btnW, btnY + btnH, bgColor);
        drawBorder(g, btnX, btnY, btnW, btnH, borderColor);
        g.m_280137_(this.f_96547_, label, btnX + btnW / 2, btnY + 5, textColor);
    }

    @Override
    public boolean m_6375_(double mx, double my, int button) {
        var costs = this.m_6262_().getCosts();
        // Repeats the layout arithmetic from rendering, so any change there to row offsets, ROW_H
        // or button gaps must be made here too.
        int sepY = f_97736_ + 45 + costs.size() * ROW_H + 4;
        int btnY = sepY + 8, btnX = f_97735_ + W / 2 - 80, btnW = 160;

        if (mx >= btnX && mx <= btnX + btnW && my >= btnY && my <= btnY + 18) {
            // Turning the preview on sends the name and position; turning it off sends two nulls.
            previewActive = !previewActive;
            StructurePreviewHandler.setForcedPreview(
                previewActive ? this.m_6262_().getStructureName() : null,
                previewActive ? this.m_6262_().getBuilderPos() : null);
            playClick();
            return true;
        }

        int buildBtnY = btnY + 24;
        // The three enabling conditions are checked again, so a click on a disabled button falls
        // through and returns false.
        if (!warnCoreOverlap && !this.m_6262_().isNoCoreNearby()
                && this.m_6262_().canAfford()
                && mx >= btnX && mx <= btnX + btnW && my >= buildBtnY && my <= buildBtnY + 18) {
            // Only the builder position goes to the server, and the screen closes right after.
            ModNetwork.CHANNEL.sendToServer(
                new BuildStructurePacket(this.m_6262_().getBuilderPos()));
            playSound(SoundEvents.f_11668_);
            this.m_7379_();
            return true;
        }

        return false;
    }

    private void playClick() {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player != null) player.m_9236_().m_5594_(player, player.m_20183_(),
            SoundEvents.f_12490_.get(), SoundSource.PLAYERS, 0.4f, 1.0f);
    }

    private void playSound(SoundEvent sound) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player != null) player.m_9236_().m_5594_(
            player, player.m_20183_(), sound, SoundSource.PLAYERS, 0.4f, 1.0f);
    }

    @Override
    public void m_7379_() {
        // Clearing the listener stops the handler from calling checkCoreOverlap on a closed
        // screen.
        StructurePreviewHandler.setDataListener(null);
        super.m_7379_();
    }

    @Override
    public boolean m_7933_(int key, int scan, int mods) {
        // Key 256 is GLFW's Escape; it goes through m_7379_ so the listener is cleared.
        if (key == 256) { this.m_7379_(); return true; }
        return super.m_7933_(key, scan, mods);
    }

    /**
     * Four 1-pixel strips drawn inside the w by h rectangle, so the border uses its outermost
     * pixels.
     */
    private static void drawBorder(GuiGraphics g, int x, int y, int w, int h, int color) {
        g.m_280509_(x, y, x + w, y + 1, color);
        g.m_280509_(x, y + h - 1, x + w, y + h, color);
        g.m_280509_(x, y, x + 1, y + h, color);
        g.m_280509_(x + w - 1, y, x + w, y + h, color);
    }
}
