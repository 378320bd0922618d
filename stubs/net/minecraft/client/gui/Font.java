// Stand-in for the game's font: a plain AWT font, measured the way GuiGraphics draws it.
package net.minecraft.client.gui;

import java.awt.font.FontRenderContext;

public class Font {
    final java.awt.Font awt = new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 9);

    public int width(String text) {
        // The same context as a fresh Graphics2D: no anti-aliasing, integer metrics.
        return (int) Math.round(awt.getStringBounds(text, new FontRenderContext(null, false, false)).getWidth());
    }
}
