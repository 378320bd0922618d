// Stand-in for the game's widget input interface: a widget that ignores input by default.
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {
    default boolean charTyped(char c, int modifiers) {
        return false;
    }

    default boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        return false;
    }
}
