// Stand-in for Minecraft's EditBox: a text field; each new value goes to its responder.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private Component hint;
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void setHint(Component hint) { this.hint = hint; }

    public void setResponder(Consumer<String> responder) { this.responder = responder; }

    public String getValue() { return value; }

    /** What the player typed into the box. */
    public void setValue(String value) {
        // The value is kept whole, whereas Minecraft's box first applies its filter and cuts it to
        // its maximum length, 32 by default.
        this.value = value;
        if (responder != null) responder.accept(value);
    }

    @Override
    public void render(GuiGraphics gui, int mouseX, int mouseY, float partialTick) {
        String shown = value.isEmpty() && hint != null ? hint.getString() : value;
        gui.drawString(font, shown, x + 4, y + (height - 8) / 2, 0xFFE0E0E0);
    }
}
