// Stand-in of Minecraft's BlockItem: an item that places its block.
package net.minecraft;

public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block, class_1792.class_1793 settings) {
        super(settings);
        this.block = block;
    }

    /** Places the block's placement state at the position. */
    public class_1269 place(class_1750 context) {
        class_2680 state = block.method_9605(context);
        if (state == null) {
            return class_1269.field_5814;
        }
        // No placement check and the stack is not used up, unlike Minecraft.
        context.method_8036().method_37908().method_8501(context.method_8037(), state);
        return class_1269.field_5812;
    }
}
