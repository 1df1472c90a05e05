// Stand-in of Minecraft's RecipeEntry.
package net.minecraft;

public record class_8786<T>(class_2960 comp_1932, class_1860 comp_1933) {
}
