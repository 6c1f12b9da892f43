// Stand-in for Forge's FMLClientSetupEvent (stubs/).
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class FMLClientSetupEvent extends Event {
    /** Runs at once: setup happens on the one thread here. */
    public void enqueueWork(Runnable work) { work.run(); }
}
