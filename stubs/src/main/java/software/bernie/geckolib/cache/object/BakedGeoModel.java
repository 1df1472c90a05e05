// Stand-in of GeckoLib: BakedGeoModel, the bones read from a model's .geo.json.
package software.bernie.geckolib.cache.object;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.class_2960;

public class BakedGeoModel {
    private final List<GeoBone> bones;

    public BakedGeoModel(List<GeoBone> bones) {
        this.bones = List.copyOf(bones);
    }

    public List<GeoBone> bones() {
        return bones;
    }

    private static final Map<class_2960, BakedGeoModel> LOADED = new ConcurrentHashMap<>();

    /** The model of this id, read once and kept, as the baked models of a resource reload are. */
    public static BakedGeoModel load(class_2960 modelId) {
        return LOADED.computeIfAbsent(modelId, BakedGeoModel::read);
    }

    /**
     * Reads the classpath resource {@code assets/<namespace>/<path>} of the model id and makes a
     * bone of each {@code minecraft:geometry[0].bones[].name}.
     */
    private static BakedGeoModel read(class_2960 modelId) {
        String resource = "assets/" + modelId.method_12836() + "/" + modelId.method_12832();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) {
            loader = BakedGeoModel.class.getClassLoader();
        }
        InputStream found = loader.getResourceAsStream(resource);
        if (found == null) {
            throw new IllegalStateException("GeckoLib model not found: " + modelId);
        }
        try (InputStream stream = found) {
            // Reads from the classpath, not through Minecraft's resource manager as GeckoLib does.
            JsonObject root = JsonParser.parseReader(new InputStreamReader(stream, StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject geometry = root.getAsJsonArray("minecraft:geometry").get(0).getAsJsonObject();
            List<GeoBone> bones = new ArrayList<>();
            JsonArray boneArray = geometry.getAsJsonArray("bones");
            if (boneArray != null) {
                // Bones land in one flat list holding only names; GeckoLib's bones also keep
                // parent, children, pivot and cubes.
                for (JsonElement bone : boneArray) {
                    bones.add(new GeoBone(bone.getAsJsonObject().get("name").getAsString()));
                }
            }
            return new BakedGeoModel(bones);
        } catch (IOException | RuntimeException exception) {
            throw new IllegalStateException("GeckoLib model unreadable: " + modelId + ": " + exception.getMessage(), exception);
        }
    }
}
