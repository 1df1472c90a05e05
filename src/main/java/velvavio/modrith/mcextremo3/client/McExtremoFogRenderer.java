package velvavio.modrith.mcextremo3.client;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import velvavio.modrith.mcextremo3.network.FogZonesPayload;

/**
 * Draws the fog zones: while the camera is inside a zone of the current dimension, the whole view
 * is tinted sulfur yellow. Where zones overlap, the densest one decides.
 */
public final class McExtremoFogRenderer {
    /**
     * RGB only; render puts the alpha in the top byte.
     */
    private static final int FOG_COLOR = 0xD9C93B;
    /**
     * The alpha at density 100. The densest fog still lets the world show through. For example,
     * the default density 70 gives an alpha of 140.
     */
    private static final int MAX_ALPHA = 200;

    private McExtremoFogRenderer() {
    }

    public static void register() {
        HudRenderCallback.EVENT.register(McExtremoFogRenderer::render);
    }

    private static void render(class_332 context, class_9779 tickCounter) {
        class_310 client = class_310.method_1551();
        // Before a player and a world exist, nothing is drawn.
        if (client.field_1724 == null || client.field_1687 == null) {
            return;
        }
        int density = densityAtCamera(client);
        if (density <= 0) {
            return;
        }
        // Density 100 gives 200, which is 0xC8. Density 33 gives 66 after rounding.
        int alpha = Math.round(density * MAX_ALPHA / 100.0F);
        context.method_25294(0, 0, client.method_22683().method_4486(), client.method_22683().method_4502(), alpha << 24 | FOG_COLOR);
    }

    /** The density of the densest zone around the camera, or 0 outside every zone. */
    private static int densityAtCamera(class_310 client) {
        // The camera position counts, not the player's, so a detached camera decides whether the
        // tint shows.
        class_243 camera = client.field_1773.method_19418().method_19326();
        // Zones are matched against the full dimension id, such as "minecraft:the_nether".
        String dimensionId = client.field_1687.method_27983().method_29177().toString();
        int density = 0;
        for (FogZonesPayload.Zone zone : McExtremoClientState.getFogZones()) {
            if (zone.matchesDimension(dimensionId) && zone.contains(camera.field_1352, camera.field_1351, camera.field_1350)) {
                density = Math.max(density, zone.density());
            }
        }
        return density;
    }
}
