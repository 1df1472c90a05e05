// Stand-in of Minecraft's ComponentPredicate: matches stacks with the given components (always none here).
package net.minecraft;

public final class class_9329 {
    private class_9329() {
    }

    public static class_9329 method_57865(class_9323 components) {
        return new class_9329();
    }
}
