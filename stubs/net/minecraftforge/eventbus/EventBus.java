// Stand-in for Forge's EventBus: hands each posted event to every listener of its type.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private record Listener(Class<?> type, Class<?> filter, Consumer<Event> handler) {}

    private final List<Listener> listeners = new ArrayList<>();
    private final Set<Class<?>> registered = new HashSet<>();

    /** A class brings its static @SubscribeEvent methods, by parameter type; once only. */
    @Override
    public void register(Object target) {
        // Only a class is accepted here; Forge's bus also takes an object and registers its
        // instance @SubscribeEvent methods.
        Class<?> type = (Class<?>) target;
        if (!registered.add(type)) return;
        for (Method method : type.getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers()))
                listeners.add(new Listener(method.getParameterTypes()[0], null, event -> invoke(method, event)));
        }
    }

    private static void invoke(Method method, Event event) {
        try {
            method.invoke(null, event);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException cause ? cause : new IllegalStateException(e);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public <T extends Event> void addListener(Consumer<T> consumer) {
        add(null, consumer);
    }

    @Override
    public <T extends GenericEvent<? extends F>, F> void addGenericListener(Class<F> genericClassFilter, Consumer<T> consumer) {
        add(genericClassFilter, consumer);
    }

    @SuppressWarnings("unchecked")
    private void add(Class<?> filter, Consumer<?> consumer) {
        Class<?> type = TypeResolver.resolveRawArgument(Consumer.class, consumer.getClass());
        listeners.add(new Listener(type, filter, (Consumer<Event>) consumer));
    }

    @Override
    public void post(Event event) {
        // Listeners run in the order they were added, without the priorities or cancellation of
        // Forge's bus.
        for (Listener listener : List.copyOf(listeners)) {
            if (listener.type.isInstance(event)
                    && (listener.filter == null || ((GenericEvent<?>) event).getGenericType() == listener.filter))
                listener.handler.accept(event);
        }
    }
}
