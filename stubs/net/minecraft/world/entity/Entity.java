// Stand-in for Minecraft's Entity: its level, block position, tick count and Forge capabilities.
package net.minecraft.world.entity;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public abstract class Entity implements ICapabilityProvider {
    public int tickCount;
    private final Level level;
    private BlockPos position = new BlockPos(0, 0, 0);
    private Map<ResourceLocation, ICapabilityProvider> capabilities = Map.of();
    private boolean capsValid = true;

    /** As in Forge, a new entity gathers its providers through AttachCapabilitiesEvent. */
    protected Entity(Level level) {
        this.level = level;
        AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(Entity.class, this);
        MinecraftForge.EVENT_BUS.post(event);
        capabilities = event.getCapabilities();
    }

    public Level level() { return level; }

    public BlockPos blockPosition() { return position; }

    public void setPos(BlockPos pos) { position = pos; }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        if (capsValid) {
            for (ICapabilityProvider provider : capabilities.values()) {
                LazyOptional<T> found = provider.getCapability(cap, side);
                if (found.isPresent()) return found;
            }
        }
        return LazyOptional.empty();
    }

    /** Forge invalidates the capabilities of a removed entity. */
    public void invalidateCaps() { capsValid = false; }

    public void reviveCaps() { capsValid = true; }

    /** Each serializable provider under its key in ForgeCaps, as Forge saves an entity. */
    public CompoundTag saveWithoutId(CompoundTag tag) {
        // Only the capabilities go into the tag here; Minecraft's saveWithoutId also writes
        // position, motion, rotation and the other entity data.
        CompoundTag caps = new CompoundTag();
        capabilities.forEach((key, provider) -> {
            if (provider instanceof ICapabilitySerializable<?> serializable)
                caps.put(key.toString(), serializable.serializeNBT(level.registryAccess()));
        });
        tag.put("ForgeCaps", caps);
        return tag;
    }

    /**
     * Only ForgeCaps is read here, so a loaded entity keeps its current position; Minecraft's load
     * also restores the other saved fields.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void load(CompoundTag tag) {
        CompoundTag caps = tag.getCompound("ForgeCaps");
        capabilities.forEach((key, provider) -> {
            if (provider instanceof ICapabilitySerializable serializable && caps.contains(key.toString()))
                serializable.deserializeNBT(level.registryAccess(), caps.get(key.toString()));
        });
    }
}
