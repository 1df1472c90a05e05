// Stand-in of GeckoLib: GeoRenderProvider, supplies an item's built-in item renderer.
package software.bernie.geckolib.animatable.client;

import net.minecraft.class_756;

public interface GeoRenderProvider {
    class_756 getGeoItemRenderer();
}
