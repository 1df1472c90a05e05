/*
 * Registers every custom payload type with Fabric's payload registry and attaches the one
 * server-side receiver. registerPayloads should run during initialization, before any of these
 * payloads is sent or received. The sender's canSend check only succeeds for types registered
 * here.
 */
package velvavio.modrith.mcextremo3.network;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

import velvavio.modrith.mcextremo3.pozo.McExtremoPozoHandler;

public final class McExtremoNetworking {
    private McExtremoNetworking() {
    }

    public static void registerPayloads() {
        // Seventeen server-to-client types are registered: each id is paired with its codec, so a
        // payload can be written only after its type appears in this list.
        PayloadTypeRegistry.playS2C().register(PvpStatePayload.ID, PvpStatePayload.CODEC);
        PayloadTypeRegistry.playS2C().register(LivesStatePayload.ID, LivesStatePayload.CODEC);
        PayloadTypeRegistry.playS2C().register(ArmorBonusPayload.ID, ArmorBonusPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(DangerLevelPayload.ID, DangerLevelPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(KillTopPayload.ID, KillTopPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(MenuStatePayload.ID, MenuStatePayload.CODEC);
        PayloadTypeRegistry.playS2C().register(AnnouncementPayload.ID, AnnouncementPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(DeathNotificationPayload.ID, DeathNotificationPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(DeathOverlayPayload.ID, DeathOverlayPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(SlotLostPayload.ID, SlotLostPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(EliminatedPayload.ID, EliminatedPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(VengeanceStatePayload.ID, VengeanceStatePayload.CODEC);
        PayloadTypeRegistry.playS2C().register(VengeanceHuntersPayload.ID, VengeanceHuntersPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(FogZonesPayload.ID, FogZonesPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(MinecoinBalancePayload.ID, MinecoinBalancePayload.CODEC);
        PayloadTypeRegistry.playS2C().register(PozoOpenPayload.ID, PozoOpenPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(PozoBalancePayload.ID, PozoBalancePayload.CODEC);
        // PozoActionPayload is the only client-to-server type. Its registration comes before the
        // receiver that handles it.
        PayloadTypeRegistry.playC2S().register(PozoActionPayload.ID, PozoActionPayload.CODEC);

        ServerPlayNetworking.registerGlobalReceiver(PozoActionPayload.ID, (payload, context) ->
                context.server().execute(() -> McExtremoPozoHandler.handleAction(context.player(), payload)));
    }
}
