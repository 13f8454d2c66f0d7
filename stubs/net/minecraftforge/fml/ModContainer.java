// Stand-in for Forge's ModContainer, with the loading FML does: the mod on its own bus, and its extension points.
package net.minecraftforge.fml;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.loading.FMLEnvironment;

public class ModContainer {
    static ModContainer active;
    private final IEventBus eventBus = new EventBus();
    private final Map<Class<?>, Supplier<?>> extensionPoints = new HashMap<>();

    static {
        // The game's log configuration prints info lines.
        System.setProperty("org.apache.logging.log4j.level", "INFO");
    }

    /** A new game bus (and client), then the mod, its subscribers of the dist and the mod-bus events, as FML loads it. */
    public static ModContainer load(Dist dist, Class<?> modClass, Class<?>... subscribers) throws ReflectiveOperationException {
        FMLEnvironment.dist = dist;
        MinecraftForge.EVENT_BUS = new EventBus();
        if (dist == Dist.CLIENT) new Minecraft();
        active = new ModContainer();
        modClass.getDeclaredConstructor().newInstance();
        // Subscribers come only from this list; FML finds @EventBusSubscriber classes by scanning
        // the mod.
        for (Class<?> subscriber : subscribers) {
            Mod.EventBusSubscriber annotation = subscriber.getAnnotation(Mod.EventBusSubscriber.class);
            if (!Arrays.asList(annotation.value()).contains(dist)) continue;
            (annotation.bus() == Mod.EventBusSubscriber.Bus.MOD ? active.eventBus : MinecraftForge.EVENT_BUS).register(subscriber);
        }
        // Only these mod-bus events are posted, in this order; FML also posts others, such as the
        // client setup event, which listeners here never receive.
        active.eventBus.post(new RegisterCapabilitiesEvent());
        if (dist == Dist.CLIENT) active.eventBus.post(new RegisterKeyMappingsEvent());
        active.eventBus.post(new FMLCommonSetupEvent());
        return active;
    }

    public static ModContainer getActive() { return active; }

    public IEventBus getEventBus() { return eventBus; }

    public <T> void registerExtensionPoint(Class<T> point, Supplier<T> extension) {
        extensionPoints.put(point, extension);
    }

    public <T> Optional<T> getCustomExtension(Class<T> point) {
        return Optional.ofNullable(extensionPoints.get(point)).map(extension -> point.cast(extension.get()));
    }
}
