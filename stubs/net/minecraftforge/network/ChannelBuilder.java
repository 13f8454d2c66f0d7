// Stand-in for Forge's ChannelBuilder: builds a SimpleChannel.
package net.minecraftforge.network;

import net.minecraft.resources.ResourceLocation;

/**
 * This stub drops the channel name and protocol version, unlike Forge, whose channel keeps both.
 */
public class ChannelBuilder {
    public static ChannelBuilder named(ResourceLocation name) { return new ChannelBuilder(); }

    public ChannelBuilder networkProtocolVersion(int version) { return this; }

    public SimpleChannel simpleChannel() { return new SimpleChannel(); }
}
