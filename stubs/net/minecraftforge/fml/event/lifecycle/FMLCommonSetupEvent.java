// Stand-in for Forge's FMLCommonSetupEvent.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class FMLCommonSetupEvent extends Event {
    /** Setup is posted on the stand-in's only thread, the main one, so the work runs at once. */
    public void enqueueWork(Runnable work) {
        work.run();
    }
}
