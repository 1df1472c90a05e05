// Stand-in of Minecraft's Blocks: the vanilla blocks the mod and the stand-in game place.
package net.minecraft;

public final class class_2246 {
    public static final class_2248 field_10124 = register("air");
    public static final class_2248 field_10340 = register("stone");
    public static final class_2248 field_10620 = register("oak_fence");
    public static final class_2248 field_10432 = class_2378.method_10230(class_7923.field_41175,
            class_2960.method_60655("minecraft", "player_head"), new HeadBlock());

    private class_2246() {
    }

    private static class_2248 register(String id) {
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60655("minecraft", id),
                new class_2248(class_4970.class_2251.method_9637()));
    }

    /** The player head: it holds a skull block entity with the owner. */
    private static final class HeadBlock extends class_2248 implements class_2343 {
        private HeadBlock() {
            // No rotation property is added, unlike Minecraft's player head.
            super(class_4970.class_2251.method_9637());
        }

        @Override
        public class_2586 method_10123(class_2338 pos, class_2680 state) {
            return new class_2631(pos, state);
        }
    }
}
