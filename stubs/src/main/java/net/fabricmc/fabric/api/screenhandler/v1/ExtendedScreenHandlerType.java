// Stand-in of Fabric API's ExtendedScreenHandlerType: a handler type whose client side is made from decoded opening data.
package net.fabricmc.fabric.api.screenhandler.v1;

import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_3917;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public class ExtendedScreenHandlerType<T extends class_1703, D> extends class_3917<T> {
    private final ExtendedFactory<T, D> factory;
    private final class_9139<? super class_9129, D> codec;

    public ExtendedScreenHandlerType(ExtendedFactory<T, D> factory, class_9139<? super class_9129, D> codec) {
        this.factory = factory;
        this.codec = codec;
    }

    /** The client's handler, made from the opening data after it went through the codec. */
    public T createClientHandler(int syncId, class_1661 inventory, D data) {
        class_9129 buf = new class_9129();
        codec.encode(buf, data);
        return factory.create(syncId, inventory, codec.decode(new class_9129(buf.toByteArray())));
    }

    @FunctionalInterface
    public interface ExtendedFactory<T extends class_1703, D> {
        T create(int syncId, class_1661 inventory, D data);
    }
}
