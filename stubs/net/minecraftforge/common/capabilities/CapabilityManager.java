// Stand-in for Forge's CapabilityManager: gives one Capability per type.
package net.minecraftforge.common.capabilities;

import java.lang.reflect.ParameterizedType;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CapabilityManager {
    private static final Map<String, Capability<?>> CAPABILITIES = new ConcurrentHashMap<>();

    /** The type is read from the token's subclass, as in new CapabilityToken<Type>() {}. */
    @SuppressWarnings("unchecked")
    public static <T> Capability<T> get(CapabilityToken<T> token) {
        ParameterizedType type = (ParameterizedType) token.getClass().getGenericSuperclass();
        return (Capability<T>) get(type.getActualTypeArguments()[0].getTypeName());
    }

    static Capability<?> get(String type) {
        return CAPABILITIES.computeIfAbsent(type, name -> new Capability<>());
    }
}
