// Stand-in of GeckoLib: AnimatableManager, one animatable's controllers and triggered animations.
package software.bernie.geckolib.animation;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.Main;

import software.bernie.geckolib.animatable.GeoAnimatable;

public class AnimatableManager {
    private final GeoAnimatable animatable;
    private final Map<String, AnimationController<?>> controllers = new LinkedHashMap<>();

    /** Registers the animatable's controllers at once. */
    public AnimatableManager(GeoAnimatable animatable) {
        this.animatable = animatable;
        animatable.registerControllers(new ControllerRegistrar(this));
    }

    /** Records the trigger on the named controller and prints it. */
    public void triggerAnim(String controllerName, String animName) {
        // A null controller name finds nothing here, whereas GeckoLib then tries every controller.
        AnimationController<?> controller = controllers.get(controllerName);
        if (controller != null) {
            controller.trigger(animName);
        }
        Main.print("[anim] " + animatable.getClass().getSimpleName() + " " + controllerName + " " + animName);
    }

    /** Runs every controller for one frame; the names shown, or "none". */
    public String animateFrame() {
        List<String> shown = new ArrayList<>();
        for (AnimationController<?> controller : controllers.values()) {
            RawAnimation animation = controller.animateFrame();
            if (animation != null) {
                shown.add(animation.toString());
            }
        }
        return shown.isEmpty() ? "none" : String.join(",", shown);
    }

    public static final class ControllerRegistrar {
        private final AnimatableManager manager;

        private ControllerRegistrar(AnimatableManager manager) {
            this.manager = manager;
        }

        public ControllerRegistrar add(AnimationController<?> controller) {
            manager.controllers.put(controller.getName(), controller);
            return this;
        }
    }
}
