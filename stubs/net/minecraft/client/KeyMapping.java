// Stand-in for the game's key binding, with NeoForge's constructor.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import net.neoforged.neoforge.client.settings.KeyConflictContext;
import net.neoforged.neoforge.client.settings.KeyModifier;

public class KeyMapping {
    private final String name;
    private final InputConstants.Key key;

    /**
     * This stub drops the context, modifier and category, which NeoForge's KeyMapping keeps.
     */
    public KeyMapping(String name, KeyConflictContext context, KeyModifier modifier,
                      InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        this.key = new InputConstants.Key(type, keyCode);
    }

    public String getName() {
        return name;
    }

    public InputConstants.Key getKey() {
        return key;
    }
}
