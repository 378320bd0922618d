// Stand-in for the game's widget container: a widget holding a focused child.
package net.minecraft.client.gui.components.events;

public interface ContainerEventHandler extends GuiEventListener {
    /**
     * Unlike the game's interface, this one does not forward input to the focused child.
     */
    GuiEventListener getFocused();
}
