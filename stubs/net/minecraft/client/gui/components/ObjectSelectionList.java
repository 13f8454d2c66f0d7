// Stand-in for Minecraft's ObjectSelectionList: keeps its entries and renders each row, with no scrolling.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class ObjectSelectionList<E extends ObjectSelectionList.Entry<E>> extends AbstractWidget {
    private final int itemHeight;
    private final List<E> entries = new ArrayList<>();

    public ObjectSelectionList(Minecraft minecraft, int width, int height, int y, int itemHeight) {
        super(0, y, width, height, Component.literal(""));
        this.itemHeight = itemHeight;
    }

    protected int addEntry(E entry) {
        entries.add(entry);
        return entries.size() - 1;
    }

    protected void clearEntries() { entries.clear(); }

    public int getRowWidth() { return 220; }

    protected int getScrollbarPosition() { return width / 2 + 124; }

    @Override
    public void render(GuiGraphics gui, int mouseX, int mouseY, float partialTick) {
        int rowWidth = getRowWidth();
        int left = x + width / 2 - rowWidth / 2 + 2;
        // Every entry is drawn, even past the list's height, with no scroll offset or clipping,
        // unlike Minecraft's list, which scrolls and clips rows to its area.
        for (int i = 0; i < entries.size(); i++) {
            int top = y + 4 + i * itemHeight;
            boolean hovered = mouseX >= left && mouseX < left + rowWidth && mouseY >= top && mouseY < top + itemHeight;
            entries.get(i).render(gui, i, top, left, rowWidth - 4, itemHeight - 4, mouseX, mouseY, hovered, partialTick);
        }
    }

    public abstract static class Entry<E extends Entry<E>> {
        public abstract void render(GuiGraphics gui, int index, int top, int left, int width, int height,
                                    int mouseX, int mouseY, boolean hovered, float partialTick);

        public abstract Component getNarration();
    }
}
