// Example host: stands in for the game and its mod loader. It loads the mod as the loader would, opens a
// chat-like screen and feeds it the program's arguments as input. Not part of the mod's jar.
package example;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;

import com.alrono.personalkeyboard.KeyboardOverlay;
import com.alrono.personalkeyboard.PersonalKeyboardClient;
import com.alrono.personalkeyboard.PersonalKeyboardMod;
import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import org.lwjgl.glfw.GLFW;

/** Arguments: a whole number is a key press with that GLFW code; {@code x,y} is a left click there. */
public final class ExampleHost {
    /** Like the chat screen: one focused text field, and Enter sends its text. */
    static final class ChatScreen extends Screen {
        final StringBuilder text = new StringBuilder();

        ChatScreen() {
            setFocused(new GuiEventListener() {
                @Override
                public boolean charTyped(char c, int modifiers) {
                    text.append(c);
                    return true;
                }

                @Override
                public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
                    if (keyCode != GLFW.GLFW_KEY_BACKSPACE) return false;
                    text.setLength(Math.max(0, text.length() - 1));
                    return true;
                }
            });
        }

        @Override
        public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
            System.out.println("screen got key " + keyCode);
            if (keyCode == GLFW.GLFW_KEY_ENTER) {
                System.out.println("sent: " + text);
                text.setLength(0);
            }
            return true;
        }
    }

    public static void main(String[] args) throws IOException {
        // The loader's part: a client loads the client mods and registers their client subscribers.
        IEventBus modBus = BusBuilder.builder().build();
        IEventBus gameBus = BusBuilder.builder().build();
        if (List.of(PersonalKeyboardMod.class.getAnnotation(Mod.class).dist()).contains(Dist.CLIENT)) {
            new PersonalKeyboardMod(modBus);
        }
        if (List.of(PersonalKeyboardClient.class.getAnnotation(EventBusSubscriber.class).value()).contains(Dist.CLIENT)) {
            gameBus.register(PersonalKeyboardClient.class);
        }
        List<KeyMapping> mappings = new ArrayList<>();
        modBus.post(new RegisterKeyMappingsEvent(mappings));
        for (KeyMapping m : mappings) System.out.println("key mapping " + m.getName() + " = " + m.getKey().getValue());

        // The game's part: the screen gets each input the mod's listeners leave uncancelled.
        Window window = new Window(427, 240);
        Minecraft mc = new Minecraft(window, new Font());
        ChatScreen screen = new ChatScreen();
        mc.screen = screen;
        int mouseX = 0, mouseY = 0;
        for (String arg : args) {
            String[] xy = arg.split(",");
            if (xy.length == 2) {
                mouseX = Integer.parseInt(xy[0]);
                mouseY = Integer.parseInt(xy[1]);
                if (!gameBus.post(new ScreenEvent.MouseButtonPressed.Pre(mouseX, mouseY)).isCanceled()) {
                    System.out.println("screen got click at " + arg);
                }
            } else {
                int key = Integer.parseInt(arg);
                if (!gameBus.post(new ScreenEvent.KeyPressed.Pre(key)).isCanceled()) screen.keyPressed(key, 0, 0);
            }
        }
        GuiGraphics graphics = new GuiGraphics(window.guiScaledWidth(), window.guiScaledHeight());
        // The screen's frame: the world behind, and the field with its cursor.
        graphics.fill(0, 0, graphics.guiWidth(), graphics.guiHeight(), 0xFF7A9CC8);
        graphics.fill(4, 88, graphics.guiWidth() - 4, 104, 0x80000000);
        graphics.drawString(mc.font, screen.text + "_", 7, 90, 0xFFE0E0E0, false);
        gameBus.post(new ScreenEvent.Render.Post(graphics, mouseX, mouseY));
        ImageIO.write(graphics.image(), "png", new File("screen.png"));
        System.out.println("field: \"" + screen.text + "\"; overlay visible: " + KeyboardOverlay.visible);
    }
}
