// Stand-in of GeckoLib: PlayState, what a controller's handler answers for a frame.
package software.bernie.geckolib.animation;

public enum PlayState {
    /**
     * Only CONTINUE exists here; GeckoLib also has STOP.
     */
    CONTINUE
}
