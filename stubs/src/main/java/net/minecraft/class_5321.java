// Stand-in of Minecraft's RegistryKey.
package net.minecraft;

public final class class_5321<T> {
    private final class_2960 value;

    private class_5321(class_2960 value) {
        this.value = value;
    }

    public static <T> class_5321<T> of(String id) {
        return new class_5321<>(class_2960.method_60654(id));
    }

    public class_2960 method_29177() {
        return value;
    }

    @Override
    public boolean equals(Object other) {
        // Compares ids only, while Minecraft's RegistryKey also compares the registry it belongs
        // to.
        return other instanceof class_5321<?> key && key.value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
