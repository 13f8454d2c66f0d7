// Stand-in for Minecraft's KeyMapping: counts the presses of its key until consumeClick takes each once.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    private final int keyCode;
    private int clickCount;

    /**
     * Name and category are dropped, unlike Minecraft.
     */
    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
        this.keyCode = keyCode;
    }

    /** A press of the key, for each of the client's registered mappings bound to it. */
    public static void click(int keyCode) {
        for (KeyMapping mapping : Minecraft.getInstance().keyMappings) {
            if (mapping.keyCode == keyCode) mapping.clickCount++;
        }
    }

    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }
}
