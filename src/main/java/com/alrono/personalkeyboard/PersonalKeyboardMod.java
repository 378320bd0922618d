/*
 * Client-only mod entry point that defines the keyboard toggle key mapping and registers it
 * through the mod event bus, making it appear under its own category in the Controls screen with
 * F10 as default, no modifier and a universal conflict context.
 */
package com.alrono.personalkeyboard;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.settings.KeyConflictContext;
import net.neoforged.neoforge.client.settings.KeyModifier;
import org.lwjgl.glfw.GLFW;

@Mod(value = PersonalKeyboardMod.MODID, dist = Dist.CLIENT)
public class PersonalKeyboardMod {
    public static final String MODID = "personalkeyboard";

    /** Default binding: F10. Rebindable in Controls. */
    public static final KeyMapping TOGGLE_KEYBOARD = new KeyMapping(
            "key.personalkeyboard.toggle",
            KeyConflictContext.UNIVERSAL,
            KeyModifier.NONE,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_F10,
            "key.categories.personalkeyboard"
    );

    /**
     * The loader passes in the mod event bus; the mapping must be registered during
     * RegisterKeyMappingsEvent to become bindable, so the listener is attached at construction
     * time.
     */
    public PersonalKeyboardMod(IEventBus modEventBus) {
        modEventBus.addListener(PersonalKeyboardMod::onRegisterKeyMappings);
    }

    private static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(TOGGLE_KEYBOARD);
    }
}
