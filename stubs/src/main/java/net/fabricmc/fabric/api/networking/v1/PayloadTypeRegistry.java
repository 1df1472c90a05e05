// Stand-in of Fabric API's PayloadTypeRegistry: the codec of each payload type, per direction.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class PayloadTypeRegistry<B> {
    private static final PayloadTypeRegistry<class_9129> PLAY_S2C = new PayloadTypeRegistry<>();
    private static final PayloadTypeRegistry<class_9129> PLAY_C2S = new PayloadTypeRegistry<>();

    private final Map<class_2960, class_9139<? super B, ? extends class_8710>> codecs = new HashMap<>();

    public static PayloadTypeRegistry<class_9129> playS2C() {
        return PLAY_S2C;
    }

    public static PayloadTypeRegistry<class_9129> playC2S() {
        return PLAY_C2S;
    }

    /**
     * Nothing is returned here, whereas Fabric's register returns the payload type it registered.
     */
    public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super B, T> codec) {
        if (codecs.containsKey(id.comp_2242())) {
            throw new IllegalArgumentException("Payload type " + id.comp_2242() + " is already registered");
        }
        codecs.put(id.comp_2242(), codec);
    }

    public boolean has(class_2960 id) {
        return codecs.containsKey(id);
    }

    public java.util.Set<class_2960> ids() {
        return codecs.keySet();
    }

    /** Encodes a payload with the codec registered for its type. */
    @SuppressWarnings("unchecked")
    public byte[] encode(class_8710 payload) {
        class_9139<? super B, class_8710> codec = (class_9139<? super B, class_8710>) codecs.get(payload.method_56479().comp_2242());
        if (codec == null) {
            throw new IllegalArgumentException("Payload type " + payload.method_56479().comp_2242() + " is not registered");
        }
        class_9129 buf = new class_9129();
        ((class_9139<class_9129, class_8710>) (Object) codec).encode(buf, payload);
        return buf.toByteArray();
    }

    /** Decodes bytes with the codec registered for the id. */
    @SuppressWarnings("unchecked")
    public class_8710 decode(class_2960 id, byte[] bytes) {
        class_9139<class_9129, ? extends class_8710> codec = (class_9139<class_9129, ? extends class_8710>) (Object) codecs.get(id);
        return codec.decode(new class_9129(bytes));
    }
}
