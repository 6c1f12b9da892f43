/*
 * Shows the guide one page at a time in a box centred in the window. The page index is the only
 * changing state. Arrow clicks and the left and right keys both go through turn, which clamps the
 * index to the page range. An arrow is drawn only when a move in its direction is possible.
 */
package com.example.autobuilderbloc;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** One page of the guide at a time, turned with its arrows or the left and right keys. */
public class GuideBookScreen extends Screen {

    private static final int W = 200;
    private static final int H = 230;
    /**
     * GLFW key codes for the right and left arrow keys.
     */
    private static final int KEY_RIGHT = 262, KEY_LEFT = 263;
    private static final String PREV = "◀", NEXT = "▶";

    /** Read when the book opens, so they follow the config's language. */
    private final List<Lang.Page> pages = Lang.guideBookPages();
    private int page = 0;
    private int left, top;

    public GuideBookScreen() { super(Component.m_237113_("Guide")); }

    @Override
    protected void m_7856_() {
        // Recomputed whenever the screen is initialised or resized, so the box stays centred: a
        // window 854 wide gives left 327.
        left = (this.f_96543_ - W) / 2;
        top = (this.f_96544_ - H) / 2;
    }

    private int arrowY() { return top + H - 20; }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        this.m_280273_(g);
        g.m_280509_(left, top, left + W, top + H, 0xF0201810);
        Lang.Page p = pages.get(page);
        g.m_280137_(this.f_96547_, p.title(), left + W / 2, top + 10, 0xFFFFFF);
        // Lines sit 12 px apart starting 30 px below the top, with no wrapping.
        for (int i = 0; i < p.lines().size(); i++)
            g.m_280488_(this.f_96547_, p.lines().get(i), left + 14, top + 30 + i * 12, 0xFFFFFF);
        g.m_280137_(this.f_96547_, (page + 1) + " / " + pages.size(), left + W / 2, arrowY(), 0xAAAAAA);
        if (page > 0) g.m_280488_(this.f_96547_, PREV, left + 14, arrowY(), 0xFFFF55);
        if (page < pages.size() - 1) g.m_280488_(this.f_96547_, NEXT, left + W - 20, arrowY(), 0xFFFF55);
    }

    /**
     * Clamping keeps the index in range: on page 0 a turn of -1 stays at 0.
     */
    private void turn(int delta) { page = Math.max(0, Math.min(pages.size() - 1, page + delta)); }

    @Override
    public boolean m_6375_(double mx, double my, int button) {
        // The click band runs from 2 px above the arrow row to 10 px below it. The hit boxes 10–24
        // px in from each side cover the glyphs drawn at 14 and W − 20.
        if (my < arrowY() - 2 || my > arrowY() + 10) return false;
        if (mx >= left + 10 && mx <= left + 24) { turn(-1); return true; }
        if (mx >= left + W - 24 && mx <= left + W - 10) { turn(1); return true; }
        return false;
    }

    @Override
    public boolean m_7933_(int key, int scan, int mods) {
        if (key == KEY_RIGHT) { turn(1); return true; }
        if (key == KEY_LEFT) { turn(-1); return true; }
        // Any other key goes to the base screen, for example Escape closing it.
        return super.m_7933_(key, scan, mods);
    }
}
