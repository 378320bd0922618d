/*
 * Builds a fixed grid of key rectangles near the bottom of the GUI, draws it with hover and shift
 * highlighting, and turns clicks on it into characters or key presses for the focused widget.
 * render and click each rebuild the layout from the GUI-scaled screen size, so drawn and
 * hit-tested rectangles agree only while both get the same width and height. Two static flags are
 * shared: visible, read by the screen event handlers, and shift, which picks each key's second
 * label and character until toggled again.
 */
package com.alrono.personalkeyboard;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.ContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import org.lwjgl.glfw.GLFW;

/**
 * Renders the on-screen keyboard and handles its behavior. Layout is a simple
 * QWERTY grid; clicking a key injects the character / action into the currently
 * focused widget of whichever open Screen we're on.
 */
public final class KeyboardOverlay {
    private KeyboardOverlay() {}

    /**
     * Only the close key clears this here; the toggle key handler flips it.
     */
    public static boolean visible = false;
    /**
     * Sticky: typing a character does not clear it, only the Shift key flips it.
     */
    private static boolean shift = false;

    // Key geometry.
    private static final int KEY_W = 20;
    private static final int KEY_H = 20;
    private static final int GAP = 2;

    enum Action { CHAR, BACKSPACE, ENTER, SHIFT, SPACE, CLOSE }

    /** A single key. label shown when shift==false; shiftLabel when true (for letters / symbols). */
    record KeyDef(String label, String shiftLabel, Action action, char ch, char shiftCh, float widthUnits) {
        static KeyDef of(char c, char shiftC) {
            return new KeyDef(String.valueOf(c), String.valueOf(shiftC), Action.CHAR, c, shiftC, 1f);
        }
        /**
         * Special keys show one label in both shift states and carry the null char, which handle
         * never types because it only types characters for CHAR keys.
         */
        static KeyDef special(String label, Action a, float w) {
            return new KeyDef(label, label, a, '\0', '\0', w);
        }
    }

    /** Rows of keys, top to bottom. */
    private static final List<List<KeyDef>> ROWS = List.of(
            List.of(
                    KeyDef.of('1', '!'), KeyDef.of('2', '@'), KeyDef.of('3', '#'),
                    KeyDef.of('4', '$'), KeyDef.of('5', '%'), KeyDef.of('6', '^'),
                    KeyDef.of('7', '&'), KeyDef.of('8', '*'), KeyDef.of('9', '('),
                    KeyDef.of('0', ')'), KeyDef.special("<-", Action.BACKSPACE, 2f)
            ),
            List.of(
                    KeyDef.of('q', 'Q'), KeyDef.of('w', 'W'), KeyDef.of('e', 'E'),
                    KeyDef.of('r', 'R'), KeyDef.of('t', 'T'), KeyDef.of('y', 'Y'),
                    KeyDef.of('u', 'U'), KeyDef.of('i', 'I'), KeyDef.of('o', 'O'),
                    KeyDef.of('p', 'P')
            ),
            List.of(
                    KeyDef.of('a', 'A'), KeyDef.of('s', 'S'), KeyDef.of('d', 'D'),
                    KeyDef.of('f', 'F'), KeyDef.of('g', 'G'), KeyDef.of('h', 'H'),
                    KeyDef.of('j', 'J'), KeyDef.of('k', 'K'), KeyDef.of('l', 'L')
            ),
            List.of(
                    KeyDef.special("Shift", Action.SHIFT, 1.6f),
                    KeyDef.of('z', 'Z'), KeyDef.of('x', 'X'), KeyDef.of('c', 'C'),
                    KeyDef.of('v', 'V'), KeyDef.of('b', 'B'), KeyDef.of('n', 'N'),
                    KeyDef.of('m', 'M'), KeyDef.of('-', '_'), KeyDef.of(':', ';')
            ),
            List.of(
                    KeyDef.special("X", Action.CLOSE, 1.4f),
                    KeyDef.special("Space", Action.SPACE, 5f),
                    KeyDef.special("Enter", Action.ENTER, 2f)
            )
    );

    /** Pixel rect of one key in the current layout. */
    private record Placed(KeyDef def, int x, int y, int w, int h) {}

    private static List<Placed> layout(int screenWidth, int screenHeight) {
        List<Placed> out = new ArrayList<>();
        // Five rows give 5 * 22 + 2 = 112 pixels, so panelY puts the top 122 pixels above the
        // bottom edge, leaving a 10-pixel margin.
        int panelHeight = ROWS.size() * (KEY_H + GAP) + GAP;
        int panelY = screenHeight - panelHeight - 10;
        for (int r = 0; r < ROWS.size(); r++) {
            List<KeyDef> row = ROWS.get(r);
            float totalUnits = 0;
            for (KeyDef k : row) totalUnits += k.widthUnits();
            // Each width unit costs one key plus one gap, so the number row (ten keys plus a
            // two-unit backspace, 12 units) is 12 * 22 = 264 pixels; fractional totals are
            // truncated, e.g. the bottom row's 8.4 units gives 184.
            int rowWidth = (int) (totalUnits * (KEY_W + GAP));
            int y = panelY + r * (KEY_H + GAP);
            // Each row is centred on its own, so rows of different widths do not share a left
            // edge.
            int x = (screenWidth - rowWidth) / 2;
            for (KeyDef k : row) {
                // Subtracting one gap makes an n-unit key as wide as n unit keys with their inner
                // gaps: a 2-unit key is 44 - 2 = 42, matching two 20-pixel keys and the gap
                // between them.
                int w = (int) (k.widthUnits() * (KEY_W + GAP)) - GAP;
                out.add(new Placed(k, x, y, w, KEY_H));
                x += w + GAP;
            }
        }
        return out;
    }

    /**
     * Visibility is checked by the caller, which draws this after the screen so the panel sits on
     * top.
     */
    public static void render(GuiGraphics graphics, int mouseX, int mouseY) {
        Minecraft mc = Minecraft.getInstance();
        int sw = graphics.guiWidth();
        int sh = graphics.guiHeight();

        List<Placed> keys = layout(sw, sh);

        // Panel background.
        int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE, maxX = 0, maxY = 0;
        // The bounding box of all keys gives a backing panel reaching 6 pixels past the outermost
        // keys.
        for (Placed p : keys) {
            minX = Math.min(minX, p.x);
            minY = Math.min(minY, p.y);
            maxX = Math.max(maxX, p.x + p.w);
            maxY = Math.max(maxY, p.y + p.h);
        }
        graphics.fill(minX - 6, minY - 6, maxX + 6, maxY + 6, 0xE0101010);

        for (Placed p : keys) {
            boolean hovered = mouseX >= p.x && mouseX < p.x + p.w
                    && mouseY >= p.y && mouseY < p.y + p.h;
            int bg = hovered ? 0xFF5A5A5A : 0xFF373737;
            // An active shift overrides the hover colour on the Shift key so its state stays
            // visible.
            if (p.def.action == Action.SHIFT && shift) bg = 0xFF2A7DE1;
            graphics.fill(p.x, p.y, p.x + p.w, p.y + p.h, bg);
            graphics.renderOutline(p.x, p.y, p.w, p.h, 0xFF000000);
            String label = shift ? p.def.shiftLabel : p.def.label;
            int textX = p.x + (p.w / 2) - (mc.font.width(label) / 2);
            // Subtracting 4 roughly centres the text vertically, about half the font's line
            // height.
            int textY = p.y + (p.h / 2) - 4;
            graphics.drawString(mc.font, label, textX, textY, 0xFFFFFFFF, false);
        }
    }

    /**
     * Returns true for a click on a key or anywhere in the padded panel, telling the caller to
     * cancel the event; keys are tested first, so one click triggers at most one action.
     */
    public static boolean click(double mouseX, double mouseY) {
        Minecraft mc = Minecraft.getInstance();
        Screen screen = mc.screen;
        if (screen == null) return false;
        // These must match the guiWidth and guiHeight that render received, or clicks would be
        // tested against rectangles offset from the drawn ones.
        int sw = mc.getWindow().getGuiScaledWidth();
        int sh = mc.getWindow().getGuiScaledHeight();
        List<Placed> keys = layout(sw, sh);
        for (Placed p : keys) {
            if (mouseX >= p.x && mouseX < p.x + p.w
                    && mouseY >= p.y && mouseY < p.y + p.h) {
                handle(screen, p.def);
                return true;
            }
        }
        // Also consume clicks inside the panel bounds so vanilla widgets below
        // don't get hit.
        int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE, maxX = 0, maxY = 0;
        for (Placed p : keys) {
            minX = Math.min(minX, p.x);
            minY = Math.min(minY, p.y);
            maxX = Math.max(maxX, p.x + p.w);
            maxY = Math.max(maxY, p.y + p.h);
        }
        // Same 6-pixel padding as the background fill, so the consumed area equals the visible
        // panel.
        return mouseX >= minX - 6 && mouseX < maxX + 6
                && mouseY >= minY - 6 && mouseY < maxY + 6;
    }

    /** The focused widget inside this screen, or the screen itself if nothing is focused. */
    private static GuiEventListener deepestFocused(Screen screen) {
        GuiEventListener target = screen;
        while (target instanceof ContainerEventHandler ceh && ceh.getFocused() != null) {
            GuiEventListener next = ceh.getFocused();
            // Stops a container that reports itself as focused from looping forever.
            if (next == target) break;
            target = next;
        }
        return target;
    }

    private static void handle(Screen screen, KeyDef def) {
        GuiEventListener target = deepestFocused(screen);
        switch (def.action) {
            case CHAR -> {
                // Modifiers are 0 because the overlay's shift is separate from the real keyboard's
                // modifier state.
                char c = shift ? def.shiftCh : def.ch;
                target.charTyped(c, 0);
            }
            case BACKSPACE -> target.keyPressed(GLFW.GLFW_KEY_BACKSPACE, 0, 0);
            case ENTER -> {
                // If the focused widget does not consume Enter, the screen itself gets the key.
                if (!target.keyPressed(GLFW.GLFW_KEY_ENTER, 0, 0)) {
                    screen.keyPressed(GLFW.GLFW_KEY_ENTER, 0, 0);
                }
            }
            case SHIFT -> shift = !shift;
            case SPACE -> target.charTyped(' ', 0);
            // Once hidden, the handlers stop drawing the panel and stop consuming clicks until the
            // toggle key is pressed again.
            case CLOSE -> visible = false;
        }
    }
}
