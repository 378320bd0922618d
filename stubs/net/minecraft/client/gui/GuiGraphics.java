// Stand-in for the game's GUI renderer: draws into an image of the GUI size.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class GuiGraphics {
    private final BufferedImage image;
    private final Graphics2D g;

    public GuiGraphics(int width, int height) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        g = image.createGraphics();
    }

    public BufferedImage image() {
        return image;
    }

    public int guiWidth() {
        return image.getWidth();
    }

    public int guiHeight() {
        return image.getHeight();
    }

    /** Fills from (x1, y1) up to, not including, (x2, y2); colours are ARGB and blend. */
    public void fill(int x1, int y1, int x2, int y2, int color) {
        g.setColor(new Color(color, true));
        g.fillRect(x1, y1, x2 - x1, y2 - y1);
    }

    public void renderOutline(int x, int y, int width, int height, int color) {
        g.setColor(new Color(color, true));
        g.drawRect(x, y, width - 1, height - 1);
    }

    /** Draws text with its top at y. */
    public void drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        // dropShadow is ignored here; the game's GuiGraphics draws a shadow when it is true.
        g.setColor(new Color(color, true));
        g.setFont(font.awt);
        g.drawString(text, x, y + g.getFontMetrics().getAscent());
    }
}
