// Stand-in for Minecraft's Component: a text, given as is or by translation key.
package net.minecraft.network.chat;

public interface Component {
    String getString();

    MutableComponent copy();

    static MutableComponent literal(String text) {
        return new MutableComponent(text);
    }

    /** No language is loaded here, so the text is the key itself, as the game shows a missing translation. */
    static MutableComponent translatable(String key) {
        return new MutableComponent(key);
    }
}
