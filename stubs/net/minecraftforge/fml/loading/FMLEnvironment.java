// Stand-in for Forge's FMLEnvironment: the dist the game runs as, set by ModContainer.load.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    /**
     * Mutable here; final in Forge.
     */
    public static Dist dist = Dist.CLIENT;
}
