// Stand-in of Minecraft's ItemStackArgument.
package net.minecraft;

public record class_2290(class_1792 item) {
    public class_1799 method_9781(int amount, boolean checkOverstack) {
        // Ignores checkOverstack; Minecraft throws above the maximum stack size.
        return new class_1799(item, amount);
    }
}
