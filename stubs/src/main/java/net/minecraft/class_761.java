// Stand-in of Minecraft's WorldRenderer: the world render pass; draws the entities and block entities around the camera, then the held item; each textured quad drawn is printed.
package net.minecraft;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.Main;

import software.bernie.geckolib.animatable.client.GeoRenderProvider;

public class class_761 {
    /** Entities and block entities are drawn within the view distance, 10 chunks. */
    private static final double RANGE = 160.0;
    /**
     * Everything is drawn fully lit; Minecraft takes each light level from the world.
     */
    private static final int FULL_BRIGHT = 15728880;
    private final class_310 client;
    private final Map<UUID, class_745> otherPlayers = new HashMap<>();

    /** Each quad is printed with its layer's texture when its fourth vertex is given. */
    private final class_4597 vertexConsumers = layer -> new class_4588() {
        private int vertices;

        public class_4588 method_56824(class_4587.class_4665 entry, float x, float y, float z) {
            if (++vertices % 4 == 0) {
                Main.print("[draw] world texture " + layer);
            }
            return this;
        }
        public class_4588 method_1336(int red, int green, int blue, int alpha) { return this; }
        public class_4588 method_22913(float u, float v) { return this; }
        public class_4588 method_22922(int overlay) { return this; }
        public class_4588 method_60803(int light) { return this; }
        public class_4588 method_60831(class_4587.class_4665 entry, float x, float y, float z) { return this; }
    };

    public class_761(class_310 client) {
        this.client = client;
    }

    /** One pass over the world the local player is in (the server's entities; other players through their client copies). */
    public void render(class_4587 matrices) {
        if (client.field_1724 == null || Main.server == null) {
            return;
        }
        // Entities come from the server world of that key, not from the client world as in
        // Minecraft.
        class_1937 world = Main.server.method_3847(client.field_1687.method_27983());
        class_243 camera = client.field_1773.method_19418().method_19326();
        Set<UUID> seen = new HashSet<>();
        for (class_1297 entity : world.entities()) {
            if (entity.method_5667().equals(client.field_1724.method_5667()) || entity.method_31481()
                    || entity.method_19538().method_1025(camera) > RANGE * RANGE) {
                continue;
            }
            if (entity instanceof class_1657 player) {
                entity = otherPlayer(player);
                seen.add(player.method_5667());
            }
            // Tick delta is fixed at 1; Minecraft passes the frame's partial tick.
            client.method_1561().method_3954(entity, entity.method_23317() - camera.field_1352, entity.method_23318() - camera.field_1351,
                    entity.method_23321() - camera.field_1350, entity.method_36454(), 1.0F, matrices, vertexConsumers, FULL_BRIGHT);
        }
        otherPlayers.values().removeIf(copy -> !seen.contains(copy.method_5667()) && remove(copy));
        for (class_2586 blockEntity : world.blockEntities()) {
            class_2338 pos = blockEntity.method_11016();
            class_243 at = new class_243(pos.method_10263() - camera.field_1352, pos.method_10264() - camera.field_1351, pos.method_10260() - camera.field_1350);
            if (at.method_1025(class_243.field_1353) <= RANGE * RANGE) {
                matrices.method_22903();
                matrices.method_22904(at.field_1352, at.field_1351, at.field_1350);
                client.method_31975().method_23077(blockEntity, matrices, vertexConsumers, FULL_BRIGHT, class_4608.field_21444);
                matrices.method_22909();
            }
        }
        // The held item, as GeckoLib hooks the built-in item renderer: an animated item through its own renderer.
        class_1799 held = client.field_1724.method_6047();
        GeoRenderProvider provider = GeoRenderProvider.of(held);
        if (provider != null) {
            provider.getGeoItemRenderer().method_3166(held, class_811.field_4322, matrices, vertexConsumers, FULL_BRIGHT, class_4608.field_21444);
        }
    }

    /** The client's copy of another player, following the server's player. */
    private class_745 otherPlayer(class_1657 player) {
        class_745 copy = otherPlayers.computeIfAbsent(player.method_5667(), uuid -> new class_745(client.field_1687, player.method_7334()));
        copy.follow(player);
        if (client.field_1687.method_8469(copy.method_5628()) != copy) {
            client.field_1687.addEntity(copy);
        }
        return copy;
    }

    private boolean remove(class_745 copy) {
        copy.method_37908().removeEntity(copy);
        return true;
    }
}
