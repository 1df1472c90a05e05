// Stand-in of Minecraft's PacketCodecs.
package net.minecraft;

/**
 * Only two codecs of Minecraft's many PacketCodecs.
 */
public final class class_9135 {
    public static final class_9139<class_2540, Boolean> field_48547 = class_9139.method_56437(class_2540::method_52964, class_2540::readBoolean);
    public static final class_9139<class_2540, Integer> field_48550 = class_9139.method_56437(class_2540::method_10804, class_2540::method_10816);

    private class_9135() {
    }
}
