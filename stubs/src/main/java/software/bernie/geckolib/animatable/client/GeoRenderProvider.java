// Stand-in of GeckoLib: GeoRenderProvider, supplies an item's built-in item renderer.
package software.bernie.geckolib.animatable.client;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_756;

import software.bernie.geckolib.animatable.GeoItem;

public interface GeoRenderProvider {
    Map<class_1792, GeoRenderProvider> PROVIDERS = new HashMap<>();

    class_756 getGeoItemRenderer();

    /** The provider of the stack's item (asked of a GeoItem once, then kept); null for other items. */
    static GeoRenderProvider of(class_1799 stack) {
        if (!(stack.method_7909() instanceof GeoItem item)) {
            return null;
        }
        return PROVIDERS.computeIfAbsent(stack.method_7909(), key -> {
            GeoRenderProvider[] made = new GeoRenderProvider[1];
            item.createGeoRenderer(provider -> made[0] = provider);
            return made[0];
        });
    }
}
