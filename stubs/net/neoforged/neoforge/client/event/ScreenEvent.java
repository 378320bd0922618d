// Stand-in for NeoForge's screen events, posted on the game bus; the two Pre events, if cancelled, never
// reach the screen.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.gui.GuiGraphics;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * Unlike NeoForge's ScreenEvent, this stub carries no screen.
 */
public abstract class ScreenEvent extends Event {
    public static final class KeyPressed {
        public static class Pre extends ScreenEvent implements ICancellableEvent {
            private final int keyCode;

            /**
             * The scan code and modifiers that NeoForge's KeyPressed carries are missing here.
             */
            public Pre(int keyCode) {
                this.keyCode = keyCode;
            }

            public int getKeyCode() {
                return keyCode;
            }
        }
    }

    public static final class MouseButtonPressed {
        public static class Pre extends ScreenEvent implements ICancellableEvent {
            private final double mouseX;
            private final double mouseY;

            /**
             * There is no button here, unlike NeoForge's MouseButtonPressed, so any click counts.
             */
            public Pre(double mouseX, double mouseY) {
                this.mouseX = mouseX;
                this.mouseY = mouseY;
            }

            public double getMouseX() {
                return mouseX;
            }

            public double getMouseY() {
                return mouseY;
            }
        }
    }

    public static final class Render {
        public static class Post extends ScreenEvent {
            private final GuiGraphics guiGraphics;
            private final int mouseX;
            private final int mouseY;

            public Post(GuiGraphics guiGraphics, int mouseX, int mouseY) {
                this.guiGraphics = guiGraphics;
                this.mouseX = mouseX;
                this.mouseY = mouseY;
            }

            public GuiGraphics getGuiGraphics() {
                return guiGraphics;
            }

            public int getMouseX() {
                return mouseX;
            }

            public int getMouseY() {
                return mouseY;
            }
        }
    }
}
