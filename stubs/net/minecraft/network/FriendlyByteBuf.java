// Stand-in for Minecraft's FriendlyByteBuf: a netty buffer that also reads and writes ids.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;

import net.minecraft.resources.ResourceLocation;

public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    public void writeInt(int value) { source.writeInt(value); }

    public int readInt() { return source.readInt(); }

    /** The id as its "namespace:path" text in UTF-8, after its length in bytes. */
    public void writeResourceLocation(ResourceLocation id) {
        byte[] bytes = id.toString().getBytes(StandardCharsets.UTF_8);
        // Minecraft writes the length as a VarInt instead.
        source.writeInt(bytes.length);
        source.writeBytes(bytes);
    }

    public ResourceLocation readResourceLocation() {
        return ResourceLocation.parse(source.readCharSequence(source.readInt(), StandardCharsets.UTF_8).toString());
    }
}
