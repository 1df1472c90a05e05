// Stand-in of GeckoLib: AnimationState, what a controller's handler sets for a frame.
package software.bernie.geckolib.animation;

import software.bernie.geckolib.animatable.GeoAnimatable;

public class AnimationState<T extends GeoAnimatable> {
    private final AnimationController<T> controller;

    AnimationState(AnimationController<T> controller) {
        this.controller = controller;
    }

    public void setAnimation(RawAnimation animation) {
        controller.setAnimation(animation);
    }
}
