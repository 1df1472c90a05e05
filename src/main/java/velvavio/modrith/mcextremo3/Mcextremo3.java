/*
 * Fabric entry point whose onInitialize wires the whole mod in three ordered phases and keeps no
 * state of its own. It first registers sounds, items, plushies, pozos, trade machines and network
 * payload types. Then it reads the config, the item config, the saved server state and the fog
 * data from disk. Last it registers the commands and each manager's event listeners. Every system
 * is reached through static calls, so the order of these calls is the only link this class adds
 * between them.
 */
package velvavio.modrith.mcextremo3;

import net.fabricmc.api.ModInitializer;

import velvavio.modrith.mcextremo3.command.McExtremoCommands;
import velvavio.modrith.mcextremo3.config.McExtremoConfig;
import velvavio.modrith.mcextremo3.config.McExtremoItemsConfig;
import velvavio.modrith.mcextremo3.event.McExtremoBlockedItemsManager;
import velvavio.modrith.mcextremo3.event.McExtremoDeathEvents;
import velvavio.modrith.mcextremo3.event.McExtremoPvpRules;
import velvavio.modrith.mcextremo3.maquina.McExtremoTradeMachines;
import velvavio.modrith.mcextremo3.network.McExtremoNetworking;
import velvavio.modrith.mcextremo3.peluches.McExtremoPlushies;
import velvavio.modrith.mcextremo3.pozo.McExtremoPozos;
import velvavio.modrith.mcextremo3.registry.McExtremoItems;
import velvavio.modrith.mcextremo3.sound.McExtremoSounds;
import velvavio.modrith.mcextremo3.state.McExtremoArmorBonusManager;
import velvavio.modrith.mcextremo3.state.McExtremoDangerSystem;
import velvavio.modrith.mcextremo3.state.McExtremoEliminationManager;
import velvavio.modrith.mcextremo3.state.McExtremoFogManager;
import velvavio.modrith.mcextremo3.state.McExtremoPermanentHealthManager;
import velvavio.modrith.mcextremo3.state.McExtremoServerState;
import velvavio.modrith.mcextremo3.state.McExtremoVengeanceManager;

public class Mcextremo3 implements ModInitializer {
    @Override
    public void onInitialize() {
        McExtremoSounds.registerAll();
        McExtremoItems.registerAll();
        McExtremoPlushies.registerAll();
        McExtremoPozos.registerAll();
        McExtremoTradeMachines.registerAll();
        // Payload types are registered before any listener below is hooked up, so no event handler
        // can run before the payload types it may send exist.
        McExtremoNetworking.registerPayloads();

        // Config is read before state: loading state reads config values and may rewrite
        // state.yml.
        McExtremoConfig.load();
        McExtremoItemsConfig.load();
        McExtremoServerState.loadState();
        McExtremoFogManager.load();

        McExtremoCommands.register();
        McExtremoServerState.registerEvents();
        McExtremoPermanentHealthManager.registerEvents();
        McExtremoArmorBonusManager.registerEvents();
        McExtremoEliminationManager.registerEvents();
        McExtremoVengeanceManager.registerEvents();
        McExtremoDangerSystem.registerEvents();
        McExtremoFogManager.registerEvents();
        McExtremoBlockedItemsManager.registerEvents();
        // Both listen on ALLOW_DAMAGE: a hit that PvP refuses must not be recorded as a hit.
        McExtremoPvpRules.register();
        McExtremoDeathEvents.register();
    }
}
