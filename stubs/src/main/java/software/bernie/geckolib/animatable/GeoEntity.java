// Stand-in of GeckoLib: GeoEntity, an animated entity.
package software.bernie.geckolib.animatable;

public interface GeoEntity extends GeoAnimatable {
    /** Starts the triggerable animation {@code animName} of the controller {@code controllerName}. */
    default void triggerAnim(String controllerName, String animName) {
        // Triggers locally on any side, whereas on the server GeckoLib sends it to clients.
        getAnimatableInstanceCache().getManager().triggerAnim(controllerName, animName);
    }
}
