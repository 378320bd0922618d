// Stand-in for the game's input constants: a key is its type and GLFW code.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    private InputConstants() {}

    public enum Type { KEYSYM }

    public record Key(Type type, int value) {
        public int getValue() {
            return value;
        }
    }
}
