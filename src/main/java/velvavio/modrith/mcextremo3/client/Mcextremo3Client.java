/*
 * Wires the mod's client side: at startup it registers renderers for the trade machine, pozo and
 * peluche, the pozo deposit screen, HUD and fog hooks, a menu key, and one receiver per server
 * payload. Every receiver defers its work to the client thread, records that the server has
 * synced, and writes into the shared static McExtremoClientState; some also play a sound or open
 * or update a screen. The join event starts a server-sync watch, the disconnect event resets that
 * state, and a per-tick check posts a chat warning when the state reports that the server side is
 * missing.
 */
package velvavio.modrith.mcextremo3.client;

import java.util.UUID;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1109;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3675;
import net.minecraft.class_3929;
import net.minecraft.class_5616;

import org.lwjgl.glfw.GLFW;

import velvavio.modrith.mcextremo3.client.maquina.McExtremoTradeMachineRenderer;
import velvavio.modrith.mcextremo3.client.peluches.McExtremoPelucheBlockRenderer;
import velvavio.modrith.mcextremo3.client.pozo.McExtremoPozoRenderer;
import velvavio.modrith.mcextremo3.maquina.McExtremoTradeMachines;
import velvavio.modrith.mcextremo3.network.AnnouncementPayload;
import velvavio.modrith.mcextremo3.network.ArmorBonusPayload;
import velvavio.modrith.mcextremo3.network.DangerLevelPayload;
import velvavio.modrith.mcextremo3.network.DeathNotificationPayload;
import velvavio.modrith.mcextremo3.network.DeathOverlayPayload;
import velvavio.modrith.mcextremo3.network.EliminatedPayload;
import velvavio.modrith.mcextremo3.network.FogZonesPayload;
import velvavio.modrith.mcextremo3.network.KillTopPayload;
import velvavio.modrith.mcextremo3.network.LivesStatePayload;
import velvavio.modrith.mcextremo3.network.MenuStatePayload;
import velvavio.modrith.mcextremo3.network.MinecoinBalancePayload;
import velvavio.modrith.mcextremo3.network.PozoBalancePayload;
import velvavio.modrith.mcextremo3.network.PozoOpenPayload;
import velvavio.modrith.mcextremo3.network.PvpStatePayload;
import velvavio.modrith.mcextremo3.network.SlotLostPayload;
import velvavio.modrith.mcextremo3.network.VengeanceHuntersPayload;
import velvavio.modrith.mcextremo3.network.VengeanceStatePayload;
import velvavio.modrith.mcextremo3.peluches.McExtremoPlushies;
import velvavio.modrith.mcextremo3.pozo.McExtremoPozos;
import velvavio.modrith.mcextremo3.sound.McExtremoSounds;

public class Mcextremo3Client implements ClientModInitializer {
	/**
	 * Held statically so the tick listener registered in registerMenuKey can poll it; it stays
	 * null until that method runs.
	 */
	private static class_304 menuKey;

	@Override
	public void onInitializeClient() {
		McExtremoGeoResourcePreloader.register();
		EntityRendererRegistry.register(McExtremoTradeMachines.TRADE_MACHINE, McExtremoTradeMachineRenderer::new);
		EntityRendererRegistry.register(McExtremoPozos.POZO, McExtremoPozoRenderer::new);
		class_3929.method_17542(McExtremoPozos.POZO_DEPOSIT_SCREEN_HANDLER, McExtremoPozoDepositScreen::new);
		class_5616.method_32144(McExtremoPlushies.PELUCHE_BLOCK_ENTITY, McExtremoPelucheBlockRenderer::new);
		HudRenderCallback.EVENT.register(McExtremoHud::render);
		McExtremoFogRenderer.register();
		McExtremoAnimorphCompat.register();
		registerMenuKey();

		// Fabric calls these receivers off the main client thread, so each handler wraps its work
		// in execute to touch game and state objects on the client thread. markServerSyncReceived
		// comes first in every handler, so any one of these payloads arriving records a sync.
		ClientPlayNetworking.registerGlobalReceiver(PvpStatePayload.ID, (payload, context) -> context.client().execute(() -> {
			McExtremoClientState.markServerSyncReceived();
			McExtremoClientState.setPvpEnabled(payload.enabled());
			handlePvpTransition(context.client(), payload);
		}));
		ClientPlayNetworking.registerGlobalReceiver(LivesStatePayload.ID, (payload, context) -> context.client().execute(() -> {
			McExtremoClientState.markServerSyncReceived();
			McExtremoClientState.setLives(payload.playerUuid(), payload.lives(), payload.maxLives());
		}));
		ClientPlayNetworking.registerGlobalReceiver(ArmorBonusPayload.ID, (payload, context) -> context.client().execute(() -> {
			McExtremoClientState.markServerSyncReceived();
			McExtremoClientState.setArmorBonus(payload.playerUuid(), payload.bonusLives(), payload.maxBonusLives());
		}));
		ClientPlayNetworking.registerGlobalReceiver(DangerLevelPayload.ID, (payload, context) -> context.client().execute(() -> {
			McExtremoClientState.markServerSyncReceived();
			McExtremoClientState.setDangerLevel(payload.playerUuid(), payload.level(), payload.redRemainingSeconds());
		}));
		ClientPlayNetworking.registerGlobalReceiver(KillTopPayload.ID, (payload, context) -> context.client().execute(() -> {
			McExtremoClientState.markServerSyncReceived();
			McExtremoClientState.setKillTop(payload);
		}));
		ClientPlayNetworking.registerGlobalReceiver(MenuStatePayload.ID, (payload, context) -> context.client().execute(() -> {
			McExtremoClientState.markServerSyncReceived();
			McExtremoClientState.setMenuLocked(payload.locked());
		}));
		ClientPlayNetworking.registerGlobalReceiver(AnnouncementPayload.ID, (payload, context) -> context.client().execute(() -> {
			McExtremoClientState.markServerSyncReceived();
			McExtremoClientState.showAnnouncement(payload);
			// The difficulty-change sound plays for every announcement, whatever its content.
			context.client().method_1483().method_4873(class_1109.method_4757(McExtremoSounds.DIFFICULTY_CHANGE, 1.0F, 1.0F));
		}));
		ClientPlayNetworking.registerGlobalReceiver(DeathNotificationPayload.ID, (payload, context) -> context.client().execute(() -> {
			McExtremoClientState.markServerSyncReceived();
			McExtremoClientState.addDeathNotification(payload);
		}));
		ClientPlayNetworking.registerGlobalReceiver(DeathOverlayPayload.ID, (payload, context) -> context.client().execute(() -> {
			McExtremoClientState.markServerSyncReceived();
			McExtremoClientState.showDeathOverlay(payload);
			// The victim UUID in the payload decides between the self and the others death sound.
			playDeathSound(context.client(), payload.victimUuid());
		}));
		ClientPlayNetworking.registerGlobalReceiver(SlotLostPayload.ID, (payload, context) -> context.client().execute(() -> {
			McExtremoClientState.markServerSyncReceived();
			McExtremoClientState.showSlotLostOverlay(payload);
			playSlotLostSound(context.client(), payload);
		}));
		ClientPlayNetworking.registerGlobalReceiver(EliminatedPayload.ID, (payload, context) -> context.client().execute(() -> {
			McExtremoClientState.markServerSyncReceived();
			McExtremoClientState.showEliminatedOverlay(payload);
			playEliminatedSound(context.client(), payload);
		}));
		ClientPlayNetworking.registerGlobalReceiver(VengeanceStatePayload.ID, (payload, context) -> context.client().execute(() -> {
			McExtremoClientState.markServerSyncReceived();
			McExtremoClientState.setVengeance(payload);
		}));
		ClientPlayNetworking.registerGlobalReceiver(VengeanceHuntersPayload.ID, (payload, context) -> context.client().execute(() -> {
			McExtremoClientState.markServerSyncReceived();
			McExtremoClientState.setIncomingVengeances(payload);
		}));
		ClientPlayNetworking.registerGlobalReceiver(FogZonesPayload.ID, (payload, context) -> context.client().execute(() -> {
			McExtremoClientState.markServerSyncReceived();
			McExtremoClientState.setFogZones(payload);
		}));
		ClientPlayNetworking.registerGlobalReceiver(PozoOpenPayload.ID, (payload, context) -> context.client().execute(() -> {
			McExtremoClientState.markServerSyncReceived();
			// The pozo balance also sets the stored minecoin total, which PozoBalancePayload and
			// MinecoinBalancePayload write too; whichever arrives last wins.
			McExtremoClientState.setStoredMinecoins(payload.balance());
			context.client().method_1507(new McExtremoPozoScreen(payload.entityId(), payload.balance()));
		}));
		ClientPlayNetworking.registerGlobalReceiver(PozoBalancePayload.ID, (payload, context) -> context.client().execute(() -> {
			McExtremoClientState.markServerSyncReceived();
			McExtremoClientState.setStoredMinecoins(payload.balance());
			// The open screen gets the new balance only when the current screen is a
			// McExtremoPozoScreen; otherwise only the stored total changes.
			if (context.client().field_1755 instanceof McExtremoPozoScreen screen) {
				screen.updateBalance(payload.entityId(), payload.balance());
			}
		}));
		ClientPlayNetworking.registerGlobalReceiver(MinecoinBalancePayload.ID, (payload, context) -> context.client().execute(() -> {
			McExtremoClientState.markServerSyncReceived();
			McExtremoClientState.setStoredMinecoins(payload.storedBalance());
		}));
		// Joining starts the sync watch that tickServerRequirementWarning later consults;
		// disconnecting clears the state so values from one server do not carry into the next
		// connection.
		ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> McExtremoClientState.beginServerSyncWatch(client.method_1496()));
		ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> McExtremoClientState.reset());
		ClientTickEvents.END_CLIENT_TICK.register(Mcextremo3Client::tickServerRequirementWarning);
	}

	/**
	 * Registers the menu binding with G as its default key and polls it at the end of every client
	 * tick.
	 */
	private static void registerMenuKey() {
		menuKey = KeyBindingHelper.registerKeyBinding(new class_304(
			"key.mcextremo3.menu",
			class_3675.class_307.field_1668,
			GLFW.GLFW_KEY_G,
			"category.mcextremo3"
		));
		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			// Loops while method_1436 returns true and calls openMenu once per true result, so
			// several presses queued in one tick are all drained; once the first opens a screen,
			// the rest return early in openMenu.
			while (menuKey.method_1436()) {
				openMenu(client);
			}
		});
	}

	/**
	 * Returns without effect when field_1724 is null or a screen is already showing, so repeated
	 * presses never stack menus. A locked menu produces a message in place of the screen.
	 */
	private static void openMenu(class_310 client) {
		if (client.field_1724 == null || client.field_1755 != null) {
			return;
		}
		if (McExtremoClientState.isMenuLocked()) {
			// The second argument is true here but false for the server warning, so the two
			// messages are delivered differently.
			client.field_1724.method_7353(class_2561.method_43470("El menu esta bloqueado."), true);
			return;
		}
		client.method_1507(new McExtremoMenuScreen());
	}

	/**
	 * Runs every tick but only acts when field_1724 and method_1562 are both non-null. Whether the
	 * warning appears is decided by consumeMissingServerWarning, which is called on each such
	 * tick.
	 */
	private static void tickServerRequirementWarning(class_310 client) {
		if (client.field_1724 == null || client.method_1562() == null) {
			return;
		}
		if (McExtremoClientState.consumeMissingServerWarning()) {
			client.field_1724.method_7353(class_2561.method_43470("McExtremo3 debe estar instalado tambien en el servidor para que funcionen comandos, vidas, PVP, trades y killtop."), false);
		}
	}

	/**
	 * Skipped when field_1724 is null, since the self check needs its method_5667 value to compare
	 * with the victim UUID.
	 */
	private static void playDeathSound(class_310 client, UUID victimUuid) {
		if (client.field_1724 == null) {
			return;
		}
		boolean self = client.field_1724.method_5667().equals(victimUuid);
		class_3414 sound = self ? McExtremoSounds.DEATH_SELF : McExtremoSounds.DEATH_OTHERS;
		client.method_1483().method_4873(class_1109.method_4757(sound, 1.0F, 1.0F));
	}

	/**
	 * Makes the same self-versus-others choice as playDeathSound, but with the slot-lost sounds.
	 */
	private static void playSlotLostSound(class_310 client, SlotLostPayload payload) {
		if (client.field_1724 == null) {
			return;
		}
		boolean self = client.field_1724.method_5667().equals(payload.victimUuid());
		class_3414 sound = self ? McExtremoSounds.SLOT_LOST_SELF : McExtremoSounds.SLOT_LOST_OTHERS;
		client.method_1483().method_4873(class_1109.method_4757(sound, 1.0F, 1.0F));
	}

	private static void playEliminatedSound(class_310 client, EliminatedPayload payload) {
		if (client.field_1724 == null) {
			return;
		}
		boolean self = client.field_1724.method_5667().equals(payload.victimUuid());
		// Other players' eliminations reuse DEATH_OTHERS, so only a local victim hears ELIMINATED.
		class_3414 sound = self ? McExtremoSounds.ELIMINATED : McExtremoSounds.DEATH_OTHERS;
		client.method_1483().method_4873(class_1109.method_4757(sound, 1.0F, 1.0F));
	}

	/**
	 * Only the two transition constants produce an overlay and a sound; any other transition value
	 * leaves just the pvpEnabled flag that the caller already set. Both branches pass
	 * activationOverlayTicks as the overlay length, so activation and deactivation overlays share
	 * one duration field.
	 */
	private static void handlePvpTransition(class_310 client, PvpStatePayload payload) {
		if (payload.transition() == PvpStatePayload.TRANSITION_ACTIVATED) {
			McExtremoClientState.showPvpActivationOverlay(payload.activationOverlayTicks());
			client.method_1483().method_4873(class_1109.method_4757(McExtremoSounds.PVP_ON, 1.0F, 1.0F));
		} else if (payload.transition() == PvpStatePayload.TRANSITION_DEACTIVATED) {
			McExtremoClientState.showPvpDeactivationOverlay(payload.activationOverlayTicks());
			client.method_1483().method_4873(class_1109.method_4757(McExtremoSounds.PVP_OFF, 1.0F, 1.0F));
		}
	}
}
