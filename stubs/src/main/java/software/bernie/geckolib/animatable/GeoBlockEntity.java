// Stand-in of GeckoLib: GeoBlockEntity, an animated block entity.
package software.bernie.geckolib.animatable;

/**
 * Lacks GeckoLib's default triggerAnim.
 */
public interface GeoBlockEntity extends GeoAnimatable {
}
