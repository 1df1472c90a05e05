// Stand-in of Minecraft's World: entities by id, block states and block entities by position.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.server.MinecraftServer;

public abstract class class_1937 {
    public static final class_5321<class_1937> field_25179 = class_5321.of("overworld");
    public static final class_5321<class_1937> field_25180 = class_5321.of("the_nether");
    public static final class_5321<class_1937> field_25181 = class_5321.of("the_end");

    private final class_5321<class_1937> key;
    private final boolean client;
    protected final Map<Integer, class_1297> entities = new LinkedHashMap<>();
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new LinkedHashMap<>();

    protected class_1937(class_5321<class_1937> key, boolean client) {
        this.key = key;
        this.client = client;
    }

    public boolean method_8608() {
        return client;
    }

    public class_5321<class_1937> method_27983() {
        return key;
    }

    public class_5455 method_30349() {
        return class_5455.INSTANCE;
    }

    public abstract MinecraftServer getServer();

    public class_1297 method_8469(int id) {
        return entities.get(id);
    }

    public List<class_1297> entities() {
        return new ArrayList<>(entities.values());
    }

    public void addEntity(class_1297 entity) {
        entity.setWorld(this);
        entities.put(entity.method_5628(), entity);
    }

    public void removeEntity(class_1297 entity) {
        entities.remove(entity.method_5628());
    }

    /**
     * Always succeeds here, while Minecraft's spawnEntity can return false, such as for an entity
     * whose UUID is already in the world.
     */
    public boolean method_8649(class_1297 entity) {
        addEntity(entity);
        return true;
    }

    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    /** Sets the state; a block that provides a block entity gets a new one. */
    public boolean method_8501(class_2338 pos, class_2680 state) {
        // Always drops the old block entity and always returns true, while Minecraft keeps an
        // existing block entity when the new state still has one and returns false when the state
        // is unchanged.
        blocks.put(pos, state);
        blockEntities.remove(pos);
        if (state.method_26204() instanceof class_2343 provider) {
            class_2586 blockEntity = provider.method_10123(pos, state);
            if (blockEntity != null) {
                blockEntities.put(pos, blockEntity);
            }
        }
        return true;
    }

    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    public List<class_2586> blockEntities() {
        return new ArrayList<>(blockEntities.values());
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : entities.values()) {
            if (type.isInstance(entity) && entity.method_5829().method_994(box) && predicate.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public <T extends class_1297> List<T> method_18023(class_5575<class_1297, T> filter, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : entities.values()) {
            T cast = filter.method_31796(entity);
            if (cast != null && entity.method_5829().method_994(box) && predicate.test(cast)) {
                found.add(cast);
            }
        }
        return found;
    }
}
