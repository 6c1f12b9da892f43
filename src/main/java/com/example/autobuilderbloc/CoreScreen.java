/*
 * Draws the core panel from the rows the menu received when it opened, and turns button clicks
 * into repair or remove requests to the server. Drawing and click handling take positions from the
 * same helpers and the same scroll offset, so a click hits the button drawn under it. Rows are not
 * refreshed while the panel is open. Each request names a structure by core position and row key.
 */
package com.example.autobuilderbloc;

import com.example.autobuilderbloc.network.ModNetwork;
import com.example.autobuilderbloc.network.RemoveStructurePacket;
import com.example.autobuilderbloc.network.RepairStructurePacket;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * The Base Core's control panel: one row per structure with its damage and its REPAIR and REMOVE
 * buttons; the wheel scrolls rows that do not fit. Drawing and hit-testing share the row layout.
 */
public class CoreScreen extends AbstractContainerScreen<CoreScreenMenu> {

    private static final int W = 260;
    private static final int H = 200;
    private static final int ROW_H = 24;
    private static final int LIST_TOP = 42;
    private static final int VISIBLE_ROWS = 5;
    private static final int BTN_W = 54, BTN_H = 16;

    /**
     * Index of the first row shown. The wheel handler keeps it between 0 and the row count minus
     * VISIBLE_ROWS.
     */
    private int scroll = 0;

    public CoreScreen(CoreScreenMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        this.f_97726_ = W;
        this.f_97727_ = H;
    }

    private List<CoreScreenMenu.StructureRow> rows() { return this.m_6262_().getRows(); }

    /**
     * Both buttons are right-aligned. With W 260 and BTN_W 54, repair spans 140 to 194 px and
     * remove spans 198 to 252 px from the panel's left edge, leaving a 4 px gap and an 8 px right
     * margin.
     */
    private int repairX() { return f_97735_ + W - 2 * BTN_W - 12; }
    private int removeX() { return f_97735_ + W - BTN_W - 8; }
    /**
     * Row i starts 42 + 24·i px below the panel top, so the fifth visible row (i = 4) starts at
     * 138.
     */
    private int rowY(int visibleIndex) { return f_97736_ + LIST_TOP + visibleIndex * ROW_H; }

    @Override
    protected void m_7286_(GuiGraphics g, float pt, int mx, int my) {
        g.m_280509_(f_97735_, f_97736_, f_97735_ + W, f_97736_ + H, 0xF00A0F14);
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        this.m_280273_(g);
        m_7286_(g, pt, mx, my);
        int cx = f_97735_ + W / 2;
        g.m_280137_(this.f_96547_, Lang.coreControlPanelTitle(), cx, f_97736_ + 10, 0x00FFFF);
        g.m_280137_(this.f_96547_, Lang.structuresCount(rows().size()), cx, f_97736_ + 26, 0xAAAAAA);

        // The rows left after scrolling, capped at five: 7 rows scrolled by 2 show 5, and 3 rows
        // show 3.
        int shown = Math.min(VISIBLE_ROWS, rows().size() - scroll);
        for (int i = 0; i < shown; i++) {
            CoreScreenMenu.StructureRow row = rows().get(scroll + i);
            int y = rowY(i);
            g.m_280488_(this.f_96547_, row.type.toUpperCase(), f_97735_ + 12, y + 2, 0xFFFFFF);
            // Only exactly zero reads as intact. Damage is rounded up, so a single missing block
            // already shows at least 1 %.
            boolean intact = row.damagePercent == 0;
            g.m_280488_(this.f_96547_, intact ? Lang.intact() : Lang.damagePercent(row.damagePercent),
                f_97735_ + 12, y + 12, intact ? 0x55FF55 : 0xFF5555);
            g.m_280509_(repairX(), y + 2, repairX() + BTN_W, y + 2 + BTN_H, 0x66002200);
            g.m_280137_(this.f_96547_, Lang.repairButton(), repairX() + BTN_W / 2, y + 6, 0x55FF55);
            g.m_280509_(removeX(), y + 2, removeX() + BTN_W, y + 2 + BTN_H, 0x66220000);
            g.m_280137_(this.f_96547_, Lang.removeButton(), removeX() + BTN_W / 2, y + 6, 0xFF5555);
        }

        // The hint is 1-based: with 7 rows and scroll 2 it reads 3, 7 of 7.
        if (rows().size() > VISIBLE_ROWS)
            g.m_280137_(this.f_96547_, Lang.scrollHint(scroll + 1, scroll + shown, rows().size()),
                cx, f_97736_ + H - 14, 0x888888);
    }

    @Override
    public boolean m_6375_(double mx, double my, int button) {
        int shown = Math.min(VISIBLE_ROWS, rows().size() - scroll);
        for (int i = 0; i < shown; i++) {
            // The hit band is the drawn button's height, from y + 2 to y + 2 + BTN_H, with both
            // edges included.
            int y = rowY(i) + 2;
            if (my < y || my > y + BTN_H) continue;
            CoreScreenMenu.StructureRow row = rows().get(scroll + i);
            if (mx >= repairX() && mx <= repairX() + BTN_W) {
                // Only the core position and row key are sent. The rows shown here are not changed
                // by the click.
                ModNetwork.CHANNEL.sendToServer(new RepairStructurePacket(this.m_6262_().getCorePos(), row.key));
                return true;
            }
            if (mx >= removeX() && mx <= removeX() + BTN_W) {
                ModNetwork.CHANNEL.sendToServer(new RemoveStructurePacket(this.m_6262_().getCorePos(), row.key));
                return true;
            }
        }
        // Returns false to report the click as unhandled; the base screen's own click handling is
        // not called.
        return false;
    }

    @Override
    public boolean m_6050_(double mx, double my, double delta) {
        int maxScroll = Math.max(0, rows().size() - VISIBLE_ROWS);
        // Each wheel event moves exactly one row whatever its magnitude, and scrolling up
        // (positive delta) moves toward the top. With 8 rows, scroll stays between 0 and 3.
        scroll = Math.max(0, Math.min(maxScroll, scroll - (int) Math.signum(delta)));
        return true;
    }
}
