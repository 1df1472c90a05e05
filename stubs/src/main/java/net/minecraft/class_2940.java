// Stand-in of Minecraft's TrackedData: a key into an entity's DataTracker.
package net.minecraft;

public final class class_2940<T> {
    final int id;
    final class_2941<T> handler;

    class_2940(int id, class_2941<T> handler) {
        this.id = id;
        this.handler = handler;
    }
}
