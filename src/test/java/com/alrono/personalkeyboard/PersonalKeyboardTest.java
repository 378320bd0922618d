/*
 * Tests the on-screen keyboard mod by posting screen events on a bus that holds
 * PersonalKeyboardClient's listeners. Each test then checks whether the event was cancelled, what
 * the fake focused field received and which pixels were drawn. setUp makes a client with a 427 x
 * 240 window, opens the anonymous screen, focuses the field and hides the overlay.
 * KeyboardOverlay.visible is static, so that reset keeps the tests apart. The shared typed buffer
 * records the field's input and also the keys that reach the screen, tagged as "<screen code>".
 */
package com.alrono.personalkeyboard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.ContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/** Drives the mod through a real bus, as the host does; in a 427 x 240 window Q spans x 103-122, y 140-159. */
class PersonalKeyboardTest {
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh bus with only the
     * registration from setUp.
     */
    private final IEventBus bus = BusBuilder.builder().build();
    private final Screen screen = new Screen() {
        @Override
        public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
            // Keys the field leaves land here, so one string shows both typed text and what fell
            // through, for example Enter as "<screen 257>".
            typed.append("<screen ").append(keyCode).append('>');
            return true;
        }
    };
    /** What the field was sent; it takes characters and Backspace, and leaves Enter. */
    private final StringBuilder typed = new StringBuilder();
    private final GuiEventListener field = new GuiEventListener() {
        @Override
        public boolean charTyped(char c, int modifiers) {
            typed.append(c);
            return true;
        }

        @Override
        public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
            // Only 259, GLFW's Backspace, is taken; returning false for Enter is what lets it
            // reach the screen in clickingKeysTypesIntoFocusedField.
            if (keyCode != 259) return false;
            // Assumes something was typed first: on an empty buffer, setLength(-1) throws.
            typed.setLength(typed.length() - 1);
            return true;
        }
    };

    @BeforeEach
    void setUp() {
        bus.register(PersonalKeyboardClient.class);
        // The stub constructor stores itself as the static instance, so only the screen assignment
        // needs the new object.
        new Minecraft(new Window(427, 240), new Font()).screen = screen;
        screen.setFocused(field);
        // The overlay flag outlives a test, so it is reset here before each one.
        KeyboardOverlay.visible = false;
    }

    private boolean click(int x, int y) {
        // True means a listener cancelled the click, so the screen would not see it.
        return bus.post(new ScreenEvent.MouseButtonPressed.Pre(x, y)).isCanceled();
    }

    private boolean press(int keyCode) {
        return bus.post(new ScreenEvent.KeyPressed.Pre(keyCode)).isCanceled();
    }

    @Test
    void loadingRegistersToggleKeyOnF10() {
        IEventBus modBus = BusBuilder.builder().build();
        new PersonalKeyboardMod(modBus);
        List<KeyMapping> mappings = new ArrayList<>();
        modBus.post(new RegisterKeyMappingsEvent(mappings));
        assertEquals(List.of(PersonalKeyboardMod.TOGGLE_KEYBOARD), mappings);
        // 299 is GLFW's code for F10.
        assertEquals(299, mappings.get(0).getKey().getValue());
    }

    @Test
    void boundKeyTogglesOverlayAndIsCancelledWhileOtherKeysPass() {
        assertTrue(press(299));
        assertTrue(KeyboardOverlay.visible);
        // 65, GLFW's A, is not cancelled and leaves the overlay shown.
        assertFalse(press(65));
        assertTrue(KeyboardOverlay.visible);
        assertTrue(press(299));
        assertFalse(KeyboardOverlay.visible);
    }

    @Test
    void rendersKeysWhileVisibleAndNothingWhileHidden() {
        GuiGraphics hidden = new GuiGraphics(427, 240);
        bus.post(new ScreenEvent.Render.Post(hidden, 0, 0));
        // A hidden overlay draws nothing, so a pixel inside Q stays fully transparent 0.
        assertEquals(0, hidden.image().getRGB(104, 141));

        KeyboardOverlay.visible = true;
        GuiGraphics plain = new GuiGraphics(427, 240);
        bus.post(new ScreenEvent.Render.Post(plain, 130, 150)); // mouse on W
        // Shift is latched for the second render only and then clicked off, so the two renders
        // differ in Shift state, and the mouse sits on W in both.
        click(100, 190); // latch Shift
        GuiGraphics graphics = new GuiGraphics(427, 240);
        bus.post(new ScreenEvent.Render.Post(graphics, 130, 150));
        click(100, 190);
        assertEquals(0xE0101010, graphics.image().getRGB(78, 115), "panel");
        assertEquals(0xFF373737, graphics.image().getRGB(104, 141), "key");
        assertEquals(0xFF5A5A5A, graphics.image().getRGB(126, 141), "hovered key");
        assertEquals(0xFF2A7DE1, graphics.image().getRGB(98, 185), "latched Shift");
        // The whole 20 x 20 square of Q is compared, so any change to its label shows up.
        assertFalse(Arrays.equals(plain.image().getRGB(103, 140, 20, 20, null, 0, 20),
                graphics.image().getRGB(103, 140, 20, 20, null, 0, 20)), "Q's label shifted");
    }

    @Test
    void clickingKeysTypesIntoFocusedField() {
        KeyboardOverlay.visible = true;
        // q, Shift, w, Shift, Space, e, Backspace, then Enter, which the field leaves to the screen
        for (int[] at : new int[][] {{110, 150}, {100, 190}, {130, 150}, {100, 190}, {200, 215}, {150, 150},
                {320, 125}, {280, 215}}) {
            // Every key click must be cancelled, even Enter, whose action then falls through to
            // the screen.
            assertTrue(click(at[0], at[1]));
        }
        // Shift is on only for w; Backspace removes the e, leaving "qW ".
        assertEquals("qW <screen 257>", typed.toString());
        click(130, 215); // X
        assertFalse(KeyboardOverlay.visible);
    }

    @Test
    @Timeout(value = 5, threadMode = Timeout.ThreadMode.SEPARATE_THREAD) // a walk missing the stop never ends
    void focusWalkReachesDeepestFieldAndStopsAtSelfFocusedContainer() {
        KeyboardOverlay.visible = true;
        // A lambda container whose focused child is the field, so the click has to be passed down
        // through it to reach charTyped.
        screen.setFocused((ContainerEventHandler) () -> field);
        click(110, 150);
        assertEquals("q", typed.toString());

        screen.setFocused(new ContainerEventHandler() {
            @Override
            public GuiEventListener getFocused() {
                return this;
            }
        });
        click(110, 150);
        // Still "q": the container that names itself as focused gets no character.
        assertEquals("q", typed.toString());
    }

    @Test
    void paddingSwallowsClicksOutsideAndHiddenOverlayPassThem() {
        KeyboardOverlay.visible = true;
        // Left of Q, which starts at x 103, yet still cancelled, so x 90 lies in the panel's
        // padding; x 74 below is outside it.
        assertTrue(click(90, 150));
        assertFalse(click(5, 5));
        assertFalse(click(74, 150));
        KeyboardOverlay.visible = false;
        // While hidden, even a click on Q passes and types nothing.
        assertFalse(click(110, 150));
        assertEquals("", typed.toString());
    }
}
