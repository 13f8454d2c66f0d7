// Stand-in for Minecraft's LocalPlayer: the client's own player; its sounds and chat lines are printed.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class LocalPlayer extends Player {
    public LocalPlayer(Level level, String name) {
        super(level, name);
    }

    public void playSound(SoundEvent sound, float volume, float pitch) {
        Minecraft.getInstance().show("[sound] " + sound.location());
    }

    /**
     * Overlay ignored; Minecraft shows those above hotbar.
     */
    public void displayClientMessage(Component message, boolean overlay) {
        Minecraft.getInstance().show("[chat] " + message.getString());
    }
}
