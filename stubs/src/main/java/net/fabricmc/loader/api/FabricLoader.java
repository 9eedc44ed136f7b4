// Stand-in for Fabric Loader's FabricLoader: only the config directory, under the game's run directory.
package net.fabricmc.loader.api;

import java.nio.file.Path;

import net.minecraft.class_310;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        return class_310.method_1551().field_1697.toPath().resolve("config");
    }
}
