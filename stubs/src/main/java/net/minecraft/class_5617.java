// Stand-in of Minecraft's EntityRendererFactory: makes an entity renderer from a context.
package net.minecraft;

@FunctionalInterface
public interface class_5617<T extends class_1297> {
    /** create */
    class_897<T> method_32166(class_5618 context);

    /** What an entity renderer is made with. */
    class class_5618 {
        public class_5618() {
        }
    }
}
