// Stand-in of Minecraft's BlockEntityRendererFactory: makes a block entity renderer from a context.
package net.minecraft;

@FunctionalInterface
public interface class_5614<T extends class_2586> {
    /** create */
    class_827<T> method_32146(class_5615 context);

    /** What a block entity renderer is made with. */
    class class_5615 {
        public class_5615() {
        }
    }
}
