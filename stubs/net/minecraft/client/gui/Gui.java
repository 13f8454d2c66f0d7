// Stand-in for Minecraft's Gui: the on-screen title, printed as the player gets it.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public class Gui {
    private Component subtitle;

    public void setSubtitle(Component subtitle) { this.subtitle = subtitle; }

    public void setTitle(Component title) {
        Minecraft.getInstance().show("[title] " + title.getString() + (subtitle == null ? "" : " / " + subtitle.getString()));
    }

    /**
     * Ignored; Minecraft applies these timings.
     */
    public void setTimes(int fadeIn, int stay, int fadeOut) {
    }
}
