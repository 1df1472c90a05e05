// Stand-in of Minecraft's NativeImageBackedTexture: a texture made from an image in memory.
package net.minecraft;

public class class_1043 {
    public class_1043(class_1011 image) {
    }
}
