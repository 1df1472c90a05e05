// Stand-in of GeckoLib: RawAnimation, a sequence of named animations, each looped or played once.
package software.bernie.geckolib.animation;

import java.util.ArrayList;
import java.util.List;

public final class RawAnimation {
    private final List<String> names = new ArrayList<>();
    private boolean loops;

    private RawAnimation() {
    }

    public static RawAnimation begin() {
        return new RawAnimation();
    }

    public RawAnimation thenLoop(String animationName) {
        names.add(animationName);
        loops = true;
        return this;
    }

    public RawAnimation thenPlay(String animationName) {
        names.add(animationName);
        return this;
    }

    /** Whether the sequence ends in a loop (and so never finishes). */
    boolean loops() {
        return loops;
    }

    @Override
    public String toString() {
        return names.isEmpty() ? "none" : String.join(",", names);
    }
}
