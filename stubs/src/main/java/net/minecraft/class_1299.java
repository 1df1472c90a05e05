// Stand-in of Minecraft's EntityType: a factory and a size.
package net.minecraft;

public final class class_1299<T extends class_1297> {
    public static final class_1299<class_1542> field_6052 = register("item", class_1542::new, 0.25F, 0.25F);
    public static final class_1299<class_3222> field_6097 = register("player", null, 0.6F, 1.8F);
    public static final class_1299<class_1588> field_6051 = register("zombie", class_1588::new, 0.6F, 1.95F);
    public static final class_1299<class_1588> field_6137 = register("skeleton", class_1588::new, 0.6F, 1.99F);
    public static final class_1299<class_1588> field_6046 = register("creeper", class_1588::new, 0.6F, 1.7F);
    public static final class_1299<class_1588> field_6079 = register("spider", class_1588::new, 1.4F, 0.9F);

    private final class_4049<T> factory;
    private final float width;
    private final float height;

    private class_1299(class_4049<T> factory, float width, float height) {
        this.factory = factory;
        this.width = width;
        this.height = height;
    }

    private static <T extends class_1297> class_1299<T> register(String id, class_4049<T> factory, float width, float height) {
        return class_2378.method_10230(class_7923.field_41177, class_2960.method_60655("minecraft", id),
                new class_1299<>(factory, width, height));
    }

    public T method_5883(class_1937 world) {
        return factory.create(this, world);
    }

    public float width() {
        return width;
    }

    public float height() {
        return height;
    }

    /** Stand-in of EntityType.EntityFactory. */
    @FunctionalInterface
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }

    /** Stand-in of EntityType.Builder. */
    public static final class class_1300<T extends class_1297> {
        private final class_4049<T> factory;
        private float width = 0.6F;
        private float height = 1.8F;

        private class_1300(class_4049<T> factory) {
            this.factory = factory;
        }

        /**
         * The spawn group is ignored here, where Minecraft's builder keeps it.
         */
        public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 spawnGroup) {
            return new class_1300<>(factory);
        }

        public class_1300<T> method_17687(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * The tracking range and update interval are both ignored here, where Minecraft stores
         * them.
         */
        public class_1300<T> method_27299(int range) {
            return this;
        }

        public class_1300<T> method_27300(int interval) {
            return this;
        }

        /** Fabric API's build() with no id. */
        public class_1299<T> build() {
            return new class_1299<>(factory, width, height);
        }
    }
}
