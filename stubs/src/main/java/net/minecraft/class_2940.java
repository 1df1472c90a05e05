// Stand-in of Minecraft's TrackedData: a key into an entity's DataTracker.
package net.minecraft;

public final class class_2940<T> {
    final int id;

    class_2940(int id) {
        this.id = id;
    }
}
