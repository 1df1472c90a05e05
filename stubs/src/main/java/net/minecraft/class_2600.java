// Stand-in of Minecraft's NetworkThreadUtils: moves a packet's handling onto the server thread.
package net.minecraft;

public final class class_2600 {
    private class_2600() {
    }

    /** The stand-in game reads and handles every packet on the server thread, so there is nothing to move. */
    public static <T extends class_2547> void method_11074(class_2596<T> packet, T listener, class_3218 world) {
    }
}
