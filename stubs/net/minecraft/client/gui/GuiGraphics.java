// Stand-in for Minecraft's GuiGraphics: keeps each string drawn, with its position and colour (stubs/).
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class GuiGraphics {
    public record Text(String text, int x, int y, int color) {}

    public final List<Text> drawn = new ArrayList<>();

    public int m_280488_(Font font, String text, int x, int y, int color) {
        drawn.add(new Text(text, x, y, color));
        return x + font.m_92895_(text);
    }

    public void m_280137_(Font font, String text, int x, int y, int color) {
        m_280488_(font, text, x - font.m_92895_(text) / 2, y, color);
    }

    /** Fills are not kept. */
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {}
}
