// Stand-in of GeckoLib: GeoItem, an animated item that brings its own item renderer.
package software.bernie.geckolib.animatable;

import java.util.function.Consumer;

import software.bernie.geckolib.animatable.client.GeoRenderProvider;

public interface GeoItem extends GeoAnimatable {
    /**
     * Registers an item for synced animations. Nothing crosses a network here: triggers are
     * recorded on the animatable's own manager, so there is nothing to register.
     */
    static void registerSyncedAnimatable(GeoAnimatable animatable) {
    }

    /** Hands the item's render provider (which makes its item renderer) to the consumer. */
    void createGeoRenderer(Consumer<GeoRenderProvider> consumer);
}
