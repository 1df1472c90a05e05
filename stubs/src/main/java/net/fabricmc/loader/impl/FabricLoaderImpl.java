// Stand-in of Fabric Loader's loader state: reads every fabric.mod.json on the classpath.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.fabricmc.loader.api.FabricLoader;

public final class FabricLoaderImpl implements FabricLoader {
    public static final FabricLoaderImpl INSTANCE = new FabricLoaderImpl();

    private Path gameDir = Path.of("").toAbsolutePath();
    private ClassLoader gameLoader = FabricLoaderImpl.class.getClassLoader();
    private final Set<String> modIds = new HashSet<>(Set.of("minecraft"));
    private final Map<String, List<String>> entrypoints = new LinkedHashMap<>();
    private final List<String> mixinConfigs = new ArrayList<>();

    /**
     * Only fabric.mod.json files on the classpath are read here, while Fabric's loader also
     * discovers mods in the game's mods folder.
     */
    private FabricLoaderImpl() {
        try {
            Enumeration<URL> files = FabricLoaderImpl.class.getClassLoader().getResources("fabric.mod.json");
            while (files.hasMoreElements()) {
                try (Reader reader = new InputStreamReader(files.nextElement().openStream(), StandardCharsets.UTF_8)) {
                    readMod(JsonParser.parseReader(reader).getAsJsonObject());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void readMod(JsonObject mod) {
        modIds.add(mod.get("id").getAsString());
        if (mod.has("entrypoints")) {
            for (Map.Entry<String, JsonElement> entry : mod.getAsJsonObject("entrypoints").entrySet()) {
                List<String> classes = entrypoints.computeIfAbsent(entry.getKey(), key -> new ArrayList<>());
                entry.getValue().getAsJsonArray().forEach(name -> classes.add(name.getAsString()));
            }
        }
        if (mod.has("mixins")) {
            mod.getAsJsonArray("mixins").forEach(name -> mixinConfigs.add(name.getAsString()));
        }
    }

    /** Called by the launcher before the game starts. */
    public void setup(Path gameDir, ClassLoader gameLoader) {
        this.gameDir = gameDir;
        this.gameLoader = gameLoader;
    }

    /** The ids of the game and of every mod read from a fabric.mod.json. */
    public Set<String> getModIds() {
        return modIds;
    }

    public List<String> getMixinConfigs() {
        return mixinConfigs;
    }

    @Override
    public Path getGameDir() {
        return gameDir;
    }

    @Override
    public Path getConfigDir() {
        Path dir = gameDir.resolve("config");
        try {
            Files.createDirectories(dir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return dir;
    }

    @Override
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> result = new ArrayList<>();
        for (String name : entrypoints.getOrDefault(key, List.of())) {
            try {
                // Each entrypoint must be a plain class name with a no-argument constructor here,
                // unlike Fabric's loader, which also accepts language adapters and member
                // references.
                result.add(type.cast(Class.forName(name, true, gameLoader).getDeclaredConstructor().newInstance()));
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Could not create entrypoint " + name + " (" + key + ")", e);
            }
        }
        return result;
    }
}
