// Stand-in for Forge's ModLoadingContext: hands registrations to the mod being loaded.
package net.minecraftforge.fml;

import java.util.function.Supplier;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();

    public static ModLoadingContext get() { return INSTANCE; }

    public <T> void registerExtensionPoint(Class<T> point, Supplier<T> extension) {
        ModContainer.active.registerExtensionPoint(point, extension);
    }
}
