// Stand-in of Minecraft's BuiltinModelItemRenderer: draws items whose model is built in code.
package net.minecraft;

public class class_756 {
    public class_756() {
    }

    /** render: draws the stack; nothing is built in here, so the base draws nothing. */
    public void method_3166(class_1799 stack, class_811 mode, class_4587 matrices, class_4597 vertexConsumers,
            int light, int overlay) {
    }
}
