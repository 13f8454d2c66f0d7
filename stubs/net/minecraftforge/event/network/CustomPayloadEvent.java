// Stand-in for Forge's CustomPayloadEvent: only the Context handed to a message's consumer.
package net.minecraftforge.event.network;

public class CustomPayloadEvent {
    public static class Context {
        /** The stand-in runs on one thread, the client's main thread, so the work runs at once. */
        public void enqueueWork(Runnable work) {
            work.run();
        }

        public void setPacketHandled(boolean handled) {
        }
    }
}
