// Stand-in of Minecraft's SkullBlockEntity: a head block with an owner.
package net.minecraft;

public class class_2631 extends class_2586 {
    /**
     * Registered when this class first loads, not at bootstrap.
     */
    public static final class_2591<class_2631> TYPE = class_2378.method_10230(class_7923.field_41181,
            class_2960.method_60655("minecraft", "skull"),
            new class_2591<>());
    private class_9296 owner;

    public class_2631(class_2338 pos, class_2680 state) {
        super(TYPE, pos, state);
    }

    public void method_11333(class_9296 owner) {
        this.owner = owner;
    }

    public class_9296 method_11334() {
        return owner;
    }
}
