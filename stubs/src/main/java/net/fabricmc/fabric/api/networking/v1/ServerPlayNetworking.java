// Stand-in of Fabric API's ServerPlayNetworking: payloads go through their registered codec as bytes.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    private ServerPlayNetworking() {
    }

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        if (!PayloadTypeRegistry.playC2S().has(id.comp_2242())) {
            throw new IllegalArgumentException("Cannot register handler as no payload type has been registered with name \"" + id.comp_2242() + "\" for C2S");
        }
        return RECEIVERS.putIfAbsent(id.comp_2242(), handler) == null;
    }

    public static boolean canSend(class_3222 player, class_8710.class_9154<?> id) {
        return PayloadTypeRegistry.playS2C().has(id.comp_2242()) && player.field_13987.hasChannel(id.comp_2242());
    }

    public static void send(class_3222 player, class_8710 payload) {
        class_2960 id = payload.method_56479().comp_2242();
        byte[] bytes = PayloadTypeRegistry.playS2C().encode(payload);
        // Unlike Fabric, this stub also decodes each sent payload again and passes it to
        // Main.print before sending the bytes.
        Main.print("[payload " + player.name() + "] " + PayloadTypeRegistry.playS2C().decode(id, bytes));
        player.field_13987.sendPayload(id, bytes);
    }

    /** A C2S payload arriving from a player's client: decoded with its codec, then handed to the receiver. */
    @SuppressWarnings("unchecked")
    public static void receive(class_3222 player, class_2960 id, byte[] bytes) {
        PlayPayloadHandler<class_8710> handler = (PlayPayloadHandler<class_8710>) RECEIVERS.get(id);
        if (handler != null) {
            handler.receive(PayloadTypeRegistry.playC2S().decode(id, bytes), new Context(player));
        }
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    /**
     * This context has no responseSender, unlike Fabric's Context, which gives player, server and
     * a response sender.
     */
    public record Context(class_3222 player) {
        public MinecraftServer server() {
            return player.method_5682();
        }
    }
}
