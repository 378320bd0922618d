// Stand-in for the game's client: holds the open screen, the font and the window.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;

public class Minecraft {
    private static Minecraft instance;

    public Screen screen;
    public final Font font;
    private final Window window;

    /** The game makes one client, the instance. */
    public Minecraft(Window window, Font font) {
        this.window = window;
        this.font = font;
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public Window getWindow() {
        return window;
    }
}
