// Stand-in of GeckoLib: AnimationController, a named animation channel driven by its handler.
package software.bernie.geckolib.animation;

import java.util.LinkedHashMap;
import java.util.Map;

import software.bernie.geckolib.animatable.GeoAnimatable;

public class AnimationController<T extends GeoAnimatable> {
    private final String name;
    private final AnimationStateHandler<T> handler;
    private final Map<String, RawAnimation> triggerableAnimations = new LinkedHashMap<>();
    private RawAnimation currentAnimation;
    private RawAnimation triggeredAnimation;

    /** The animatable fixes the type; nothing is blended here, so transitions are immediate. */
    public AnimationController(T animatable, String name, int transitionTicks, AnimationStateHandler<T> handler) {
        this.name = name;
        this.handler = handler;
    }

    /** Makes {@code animation} startable by {@code triggerAnim(controller, name)}. */
    public AnimationController<T> triggerableAnim(String name, RawAnimation animation) {
        triggerableAnimations.put(name, animation);
        return this;
    }

    String getName() {
        return name;
    }

    void setAnimation(RawAnimation animation) {
        this.currentAnimation = animation;
    }

    /** Starts a triggerable animation; false when this controller has none of that name. */
    synchronized boolean trigger(String animName) {
        RawAnimation animation = triggerableAnimations.get(animName);
        if (animation == null) {
            return false;
        }
        triggeredAnimation = animation;
        return true;
    }

    /**
     * Works out the animation shown this frame. A triggered animation wins over the handler's;
     * one that plays once is shown by one frame and then the handler takes over again.
     */
    synchronized RawAnimation animateFrame() {
        if (triggeredAnimation != null) {
            currentAnimation = triggeredAnimation;
            // A play-once trigger is dropped after a single frame here, while GeckoLib plays it to
            // its end first.
            if (!triggeredAnimation.loops()) {
                triggeredAnimation = null;
            }
            return currentAnimation;
        }
        currentAnimation = null;
        PlayState result = handler.handle(new AnimationState<>(this));
        return result == PlayState.CONTINUE ? currentAnimation : null;
    }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }
}
