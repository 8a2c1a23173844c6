// Stand-in for Fabric Loader's FabricLoader: the config dir and the set of loaded mods.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.LinkedHashSet;
import java.util.Set;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private final Set<String> mods = new LinkedHashSet<>();
    private Path gameDir = Path.of(System.getProperty("fabric.gameDir", "run"));

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        return gameDir.resolve("config");
    }

    public boolean isModLoaded(String id) {
        return mods.contains(id);
    }

    /** The launcher's side: the mods present and the game directory. */
    public Set<String> mods() {
        return mods;
    }

    public void setGameDir(Path dir) {
        gameDir = dir;
    }
}
