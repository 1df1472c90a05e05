// Stand-in of Fabric API's ClientPlayNetworking: S2C payloads decoded for the receivers; C2S payloads sent through their codec.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_8710;
import net.minecraft.server.Main;

public final class ClientPlayNetworking {
    private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    private ClientPlayNetworking() {
    }

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        if (!PayloadTypeRegistry.playS2C().has(id.comp_2242())) {
            throw new IllegalArgumentException("Cannot register handler as no payload type has been registered with name \"" + id.comp_2242() + "\" for S2C");
        }
        return RECEIVERS.putIfAbsent(id.comp_2242(), handler) == null;
    }

    /** Sends to the server the client is joined to (the integrated server's Steve). */
    public static void send(class_8710 payload) {
        class_2960 id = payload.method_56479().comp_2242();
        // Never checks for a connection, whereas Fabric API throws when not in game.
        ServerPlayNetworking.receive(Main.steve, id, PayloadTypeRegistry.playC2S().encode(payload));
    }

    /** An S2C payload arriving: decoded with its codec, then handed to its receiver. */
    @SuppressWarnings("unchecked")
    public static void receive(class_310 client, class_2960 id, byte[] bytes) {
        PlayPayloadHandler<class_8710> handler = (PlayPayloadHandler<class_8710>) RECEIVERS.get(id);
        if (handler != null) {
            // Runs on the caller's thread, whereas Fabric API runs receivers on the client thread.
            handler.receive(PayloadTypeRegistry.playS2C().decode(id, bytes), new Context(client));
        }
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public record Context(class_310 client) {
    }
}
