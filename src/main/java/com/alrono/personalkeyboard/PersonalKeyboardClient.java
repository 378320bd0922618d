/*
 * Connects the overlay to open screens through three client-side screen events: the toggle key
 * flips visibility, the overlay is drawn after each screen render, and mouse presses reach the
 * overlay before the screen.
 */
package com.alrono.personalkeyboard;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ScreenEvent;

@EventBusSubscriber(modid = PersonalKeyboardMod.MODID, value = Dist.CLIENT)
public class PersonalKeyboardClient {
    /** Toggle the overlay's visibility when the keybind is pressed with any Screen open. */
    @SubscribeEvent
    static void onScreenKeyPressed(ScreenEvent.KeyPressed.Pre event) {
        int boundKey = PersonalKeyboardMod.TOGGLE_KEYBOARD.getKey().getValue();
        // Reads the current binding on each press, so a rebinding in Controls is picked up;
        // cancelling keeps the screen from also handling the key.
        if (event.getKeyCode() != boundKey) return;
        KeyboardOverlay.visible = !KeyboardOverlay.visible;
        event.setCanceled(true);
    }

    @SubscribeEvent
    static void onScreenRender(ScreenEvent.Render.Post event) {
        if (!KeyboardOverlay.visible) return;
        KeyboardOverlay.render(event.getGuiGraphics(), event.getMouseX(), event.getMouseY());
    }

    @SubscribeEvent
    static void onMouseClick(ScreenEvent.MouseButtonPressed.Pre event) {
        if (!KeyboardOverlay.visible) return;
        // Cancelling keeps the click from reaching widgets under the panel.
        if (KeyboardOverlay.click(event.getMouseX(), event.getMouseY())) {
            event.setCanceled(true);
        }
    }
}
