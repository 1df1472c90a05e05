// Stand-in of Minecraft's ServerPlayNetworkHandler: a player's connection and the C2S packets it handles.
package net.minecraft;

import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.server.Main;

public class class_3244 implements class_2547 {
    public class_3222 field_14140;
    /** The payload channels the client on the other side understands; empty for a client without the mod. */
    private final Set<class_2960> channels;
    /** Receives each S2C payload as encoded bytes; the local client decodes them. */
    private final Consumer<Object[]> client;

    public class_3244(class_3222 player, Set<class_2960> channels, Consumer<Object[]> client) {
        this.field_14140 = player;
        this.channels = channels;
        this.client = client;
    }

    public class_3222 method_32311() {
        return field_14140;
    }

    public boolean hasChannel(class_2960 id) {
        return channels.contains(id);
    }

    /** Hands an encoded payload to the client. */
    public void sendPayload(class_2960 id, byte[] bytes) {
        if (client != null) {
            client.accept(new Object[] {id, bytes});
        }
    }

    public void openExtendedScreen(class_1703 handler, class_2561 title, Object data) {
        if (client != null) {
            client.accept(new Object[] {handler, title, data});
        }
    }

    public void method_52396(class_2561 reason) {
        Main.print("[disconnect " + field_14140.name() + "] " + reason.getString());
        field_14140.method_5682().disconnect(field_14140);
    }

    /** A creative inventory action: the stack goes into the slot. */
    public void method_12070(class_2873 packet) {
        class_2600.method_11074(packet, this, field_14140.method_51469());
        if (field_14140.method_7337() && packet.comp_2609() >= 0 && packet.comp_2609() < field_14140.field_7498.field_7761.size()) {
            field_14140.field_7498.method_7611(packet.comp_2609()).method_7673(packet.comp_2610().method_7972());
        }
    }

    /** A click in the open screen handler. */
    public void method_12076(class_2813 packet) {
        class_2600.method_11074(packet, this, field_14140.method_51469());
        // The packet's sync id is not checked here; Minecraft ignores clicks whose id differs from
        // the open handler's.
        field_14140.field_7512.method_7593(packet.method_12192(), packet.method_12193(), packet.method_12195(), field_14140);
    }

    /** A recipe book craft request: crafts the recipe's result from the inventory when its ingredients are there. */
    public void method_12061(class_2840 packet) {
        class_2600.method_11074(packet, this, field_14140.method_51469());
        field_14140.method_5682().method_3772().method_8130(packet.method_12320())
                .ifPresent(entry -> entry.comp_1933().craft(field_14140));
    }
}
