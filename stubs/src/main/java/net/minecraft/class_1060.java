// Stand-in of Minecraft's TextureManager: textures registered by id.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1060 {
    private final Map<class_2960, class_1043> textures = new HashMap<>();
    private final Map<String, Integer> dynamicIds = new HashMap<>();

    /** registerDynamicTexture: the id is minecraft:dynamic/<prefix>_<n>, n counting from 1 per prefix. */
    public class_2960 method_4617(String prefix, class_1043 texture) {
        int n = dynamicIds.merge(prefix, 1, Integer::sum);
        class_2960 id = class_2960.method_60655("minecraft", "dynamic/" + prefix + "_" + n);
        textures.put(id, texture);
        return id;
    }
}
