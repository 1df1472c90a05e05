// Stand-in of Minecraft's VertexConsumer: takes vertices one attribute at a time.
package net.minecraft;

public interface class_4588 {
    /** a vertex at the position, transformed by the entry */
    class_4588 method_56824(class_4587.class_4665 entry, float x, float y, float z);

    /** colour */
    class_4588 method_1336(int red, int green, int blue, int alpha);

    /** texture coordinates */
    class_4588 method_22913(float u, float v);

    /** overlay */
    class_4588 method_22922(int overlay);

    /** light */
    class_4588 method_60803(int light);

    /** normal, transformed by the entry */
    class_4588 method_60831(class_4587.class_4665 entry, float x, float y, float z);
}
