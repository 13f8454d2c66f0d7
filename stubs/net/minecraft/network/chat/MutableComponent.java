// Stand-in for Minecraft's MutableComponent: a text with appended parts; styles are not drawn.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private String text;

    MutableComponent(String text) {
        this.text = text;
    }

    public MutableComponent withStyle(ChatFormatting... formats) { return this; }

    public MutableComponent append(Component sibling) {
        text += sibling.getString();
        return this;
    }

    public MutableComponent copy() { return new MutableComponent(text); }

    public String getString() { return text; }
}
