// Stand-in of Minecraft's ItemEntity: a dropped stack.
package net.minecraft;

/**
 * Holds its stack in a plain field rather than Minecraft's tracked entity data, and saves only the
 * item's id and count.
 */
public class class_1542 extends class_1297 {
    private class_1799 stack = class_1799.field_8037;

    public class_1542(class_1299<? extends class_1542> type, class_1937 world) {
        super(type, world);
    }

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        this(class_1299.field_6052, world);
        method_5814(x, y, z);
        this.stack = stack;
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        stack = class_1799.method_57360(method_56673(), nbt.method_10580("Item")).orElse(class_1799.field_8037);
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        nbt.method_10566("Item", stack.method_57358(method_56673()));
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (stack.method_7960()) {
            method_31472();
        }
    }

    public class_1799 method_6983() {
        return stack;
    }
}
