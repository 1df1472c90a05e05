/*
 * Builds the single "mcextremo3" command tree through Fabric's command registration callback and
 * turns each leaf into a call on the mod's static state and manager classes. The register method
 * assembles the tree from small builder helpers, two of which come from the trade machine and pozo
 * command classes. Every handler reads its arguments from the Brigadier context, changes or reads
 * state through those managers, and then reports through the source's method_9226. Handlers return
 * 1 on success, 0 when they refuse or find nothing, or a count for bulk resets and listings. This
 * class keeps no state of its own; all shared state lives behind the static managers.
 */
package velvavio.modrith.mcextremo3.command;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;
import java.util.List;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2262;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import velvavio.modrith.mcextremo3.config.McExtremoConfig;
import velvavio.modrith.mcextremo3.config.McExtremoItemsConfig;
import velvavio.modrith.mcextremo3.network.AnnouncementPayload;
import velvavio.modrith.mcextremo3.network.FogZonesPayload;
import velvavio.modrith.mcextremo3.network.McExtremoNetworkSender;
import velvavio.modrith.mcextremo3.state.McExtremoArmorBonusManager;
import velvavio.modrith.mcextremo3.state.McExtremoEliminationManager;
import velvavio.modrith.mcextremo3.state.McExtremoFogManager;
import velvavio.modrith.mcextremo3.state.McExtremoPermanentHealthManager;
import velvavio.modrith.mcextremo3.state.McExtremoServerState;
import velvavio.modrith.mcextremo3.state.McExtremoVengeanceManager;

/**
 * Static holder for the command tree and its handlers; it is never instantiated.
 */
public final class McExtremoCommands {
    /**
     * Private so the class can only be used through its static methods.
     */
    private McExtremoCommands() {
    }

    /**
     * Only hooks a listener onto CommandRegistrationCallback.EVENT, so the tree is added each time
     * that event fires rather than at this call. The requires(...) on the root node gates every
     * subcommand below it, so none of the branches repeats the check. Each on/off pair passes a
     * fixed boolean into one shared handler. The "mensaje" arguments use greedyString, so an
     * announcement takes the rest of the input, spaces included. "dificultad" and
     * "cambiodificultad" both send TYPE_DIFFICULTY, so the client receives the same announcement
     * type for either word.
     */
    public static void register() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> dispatcher.register(
                class_2170.method_9247("mcextremo3")
                        .requires(source -> source.method_9259(2))
                        .then(class_2170.method_9247("pvp")
                                .then(class_2170.method_9247("on").executes(context -> setPvp(context, true)))
                                .then(class_2170.method_9247("off").executes(context -> setPvp(context, false)))
                        )
                        .then(class_2170.method_9247("venganza")
                                .then(class_2170.method_9247("on").executes(context -> setVengeanceSystem(context, true)))
                                .then(class_2170.method_9247("off").executes(context -> setVengeanceSystem(context, false)))
                        )
                        .then(class_2170.method_9247("peligro")
                                .then(class_2170.method_9247("on").executes(context -> setDangerSystem(context, true)))
                                .then(class_2170.method_9247("off").executes(context -> setDangerSystem(context, false)))
                                .then(resetDangerCommands())
                        )
                        .then(class_2170.method_9247("armadura")
                                .then(class_2170.method_9247("on").executes(context -> setArmorBonusSystem(context, true)))
                                .then(class_2170.method_9247("off").executes(context -> setArmorBonusSystem(context, false)))
                        )
                        .then(class_2170.method_9247("vidasextra")
                                .then(class_2170.method_9247("on").executes(context -> setArmorBonusSystem(context, true)))
                                .then(class_2170.method_9247("off").executes(context -> setArmorBonusSystem(context, false)))
                        )
                        .then(class_2170.method_9247("killtop")
                                .then(class_2170.method_9247("on").executes(context -> setKillTop(context, true)))
                                .then(class_2170.method_9247("off").executes(context -> setKillTop(context, false)))
                                .then(class_2170.method_9247("reset").executes(McExtremoCommands::resetKillTop))
                        )
                        .then(McExtremoTradeMachineCommands.commands(registryAccess))
                        .then(McExtremoPozoCommands.commands())
                        .then(menuCommands())
                        .then(resetPermanentPenaltyCommands("corazones"))
                        .then(resetPermanentPenaltyCommands("slots"))
                        .then(fogCommands("niebla"))
                        .then(class_2170.method_9247("reload")
                                .executes(McExtremoCommands::reload)
                        )
                        .then(class_2170.method_9247("anuncio")
                                .then(class_2170.method_9247("notificacion")
                                        .then(class_2170.method_9244("mensaje", StringArgumentType.greedyString())
                                                .executes(context -> sendAnnouncement(context, AnnouncementPayload.TYPE_NOTIFICATION)))
                                )
                                .then(class_2170.method_9247("dificultad")
                                        .then(class_2170.method_9244("mensaje", StringArgumentType.greedyString())
                                                .executes(context -> sendAnnouncement(context, AnnouncementPayload.TYPE_DIFFICULTY)))
                                )
                                .then(class_2170.method_9247("cambiodificultad")
                                        .then(class_2170.method_9244("mensaje", StringArgumentType.greedyString())
                                                .executes(context -> sendAnnouncement(context, AnnouncementPayload.TYPE_DIFFICULTY)))
                                )
                        )
                        .then(class_2170.method_9247("vidas")
                                .then(class_2170.method_9247("add")
                                        .then(class_2170.method_9244("target", class_2186.method_9305())
                                                .executes(context -> changeLives(context, true)))
                                )
                                .then(class_2170.method_9247("remove")
                                        .then(class_2170.method_9244("target", class_2186.method_9305())
                                                .executes(context -> changeLives(context, false)))
                                )
                        )
        ));
    }

    /**
     * Builds the fog subtree under the given literal name. "set" and "add" come from the same
     * fogSetCommand builder, so both accept identical arguments and both end in setFogZone.
     * "remove" and "edit" take a single-word id, and "list" takes no arguments.
     */
    private static LiteralArgumentBuilder<class_2168> fogCommands(String name) {
        return class_2170.method_9247(name)
                .then(fogSetCommand("set"))
                .then(fogSetCommand("add"))
                .then(class_2170.method_9247("remove")
                        .then(class_2170.method_9244("id", StringArgumentType.word())
                                .executes(McExtremoCommands::removeFogZone))
                )
                .then(class_2170.method_9247("edit")
                        .then(class_2170.method_9244("id", StringArgumentType.word())
                                .then(class_2170.method_9244("shape", StringArgumentType.word())
                                        .executes(McExtremoCommands::editFogZone)))
                )
                .then(class_2170.method_9247("list")
                        .executes(McExtremoCommands::listFogZones));
    }

    /**
     * "menu lock" and "menu unlock" both run setMenuLocked; the literal picks the boolean.
     */
    private static LiteralArgumentBuilder<class_2168> menuCommands() {
        return class_2170.method_9247("menu")
                .then(class_2170.method_9247("lock").executes(context -> setMenuLocked(context, true)))
                .then(class_2170.method_9247("unlock").executes(context -> setMenuLocked(context, false)));
    }

    /**
     * Offers "reset all", which clears everyone through resetDangerAll, or a multi-player
     * selector, which resetDangerTargets handles one player at a time.
     */
    private static LiteralArgumentBuilder<class_2168> resetDangerCommands() {
        return class_2170.method_9247("reset")
                .then(class_2170.method_9247("all")
                        .executes(McExtremoCommands::resetDangerAll))
                .then(class_2170.method_9244("targets", class_2186.method_9308())
                        .executes(McExtremoCommands::resetDangerTargets));
    }

    /**
     * Has the same shape as resetDangerCommands. It is registered twice, under "corazones" and
     * "slots", and both names reach the same handlers, which reset hearts and slots together.
     */
    private static LiteralArgumentBuilder<class_2168> resetPermanentPenaltyCommands(String name) {
        return class_2170.method_9247(name)
                .then(class_2170.method_9247("reset")
                        .then(class_2170.method_9247("all")
                                .executes(McExtremoCommands::resetPermanentPenaltiesAll))
                        .then(class_2170.method_9244("targets", class_2186.method_9308())
                                .executes(McExtremoCommands::resetPermanentPenaltiesTargets)));
    }

    /**
     * Optional arguments are modelled as separate branches after "to". Giving no more arguments
     * uses density 70 and SHAPE_SQUARE. Giving only a density keeps SHAPE_SQUARE. Giving density
     * then shape uses both. A shape placed directly after "to" keeps density 70. Density is
     * bounded to 1..100 by IntegerArgumentType.integer(1, 100), so out-of-range values fail at
     * parse time and never reach setFogZone.
     */
    private static LiteralArgumentBuilder<class_2168> fogSetCommand(String name) {
        return class_2170.method_9247(name)
                .then(class_2170.method_9244("id", StringArgumentType.word())
                        .then(class_2170.method_9244("from", class_2262.method_9698())
                                .then(class_2170.method_9244("to", class_2262.method_9698())
                                        .executes(context -> setFogZone(context, 70, FogZonesPayload.Zone.SHAPE_SQUARE))
                                        .then(class_2170.method_9244("density", IntegerArgumentType.integer(1, 100))
                                                .executes(context -> setFogZone(context, IntegerArgumentType.getInteger(context, "density"), FogZonesPayload.Zone.SHAPE_SQUARE))
                                                .then(class_2170.method_9244("shape", StringArgumentType.word())
                                                        .executes(context -> setFogZone(context, IntegerArgumentType.getInteger(context, "density"), StringArgumentType.getString(context, "shape"))))
                                        )
                                        .then(class_2170.method_9244("shape", StringArgumentType.word())
                                                .executes(context -> setFogZone(context, 70, StringArgumentType.getString(context, "shape"))))
                                )
                        )
                );
    }

    /**
     * The cooldown check only applies when enabling, so PVP can always be turned off. The
     * remaining time is rounded up to whole seconds: for example, 1500 ms gives ceil(1.5) = 2,
     * shown as "Espera 2s.". A refusal returns 0 and sends its feedback with false, while a
     * successful call returns 1 and passes true.
     */
    private static int setPvp(CommandContext<class_2168> context, boolean enabled) {
        if (enabled && !McExtremoServerState.canActivatePvp()) {
            long remainingSeconds = (long) Math.ceil(McExtremoServerState.getPvpActivationCooldownRemainingMillis() / 1000.0);
            context.getSource().method_9226(() -> class_2561.method_43470("No puedes activar PVP todavia. Espera " + remainingSeconds + "s."), false);
            return 0;
        }

        // setPvpEnabled reports whether the value actually changed, and that decides whether "
        // (sin cambios)" is appended. The command still succeeds when nothing changed.
        boolean changed = McExtremoServerState.setPvpEnabled(context.getSource().method_9211(), enabled);
        String status = enabled ? "PVP Activado" : "PVP Desactivado";
        context.getSource().method_9226(
                () -> class_2561.method_43470(changed ? status : status + " (sin cambios)"),
                true
        );
        return 1;
    }

    /**
     * After the flag is stored, disabling calls McExtremoVengeanceManager.clearAll and enabling
     * calls syncAll. This side effect runs even when the flag was already at the requested value.
     */
    private static int setVengeanceSystem(CommandContext<class_2168> context, boolean enabled) {
        boolean changed = McExtremoServerState.setVengeanceSystemEnabled(enabled);
        if (!enabled) {
            McExtremoVengeanceManager.clearAll(context.getSource().method_9211());
        } else {
            McExtremoVengeanceManager.syncAll(context.getSource().method_9211());
        }

        String status = enabled ? "Sistema de venganza Activado" : "Sistema de venganza Desactivado";
        context.getSource().method_9226(
                () -> class_2561.method_43470(changed ? status : status + " (sin cambios)"),
                true
        );
        return 1;
    }

    /**
     * syncAll runs after the flag changes so that the stored value is what gets synced. It also
     * runs when nothing changed.
     */
    private static int setDangerSystem(CommandContext<class_2168> context, boolean enabled) {
        boolean changed = McExtremoServerState.setDangerSystemEnabled(enabled);
        McExtremoServerState.syncAll(context.getSource().method_9211());

        String status = enabled ? "Sistema de peligro Activado" : "Sistema de peligro Desactivado";
        context.getSource().method_9226(
                () -> class_2561.method_43470(changed ? status : status + " (sin cambios)"),
                true
        );
        return 1;
    }

    /**
     * Unlike the PVP and vengeance flags, this one is stored through
     * McExtremoArmorBonusManager.setEnabled. McExtremoServerState.syncAll follows afterwards, so
     * the sync runs after the new value is in place.
     */
    private static int setArmorBonusSystem(CommandContext<class_2168> context, boolean enabled) {
        boolean changed = McExtremoArmorBonusManager.setEnabled(context.getSource().method_9211(), enabled);
        McExtremoServerState.syncAll(context.getSource().method_9211());

        String status = enabled
                ? "Sistema de corazones extra por armadura Activado"
                : "Sistema de corazones extra por armadura Desactivado";
        context.getSource().method_9226(
                () -> class_2561.method_43470(changed ? status : status + " (sin cambios)"),
                true
        );
        return 1;
    }

    private static int setKillTop(CommandContext<class_2168> context, boolean enabled) {
        boolean changed = McExtremoServerState.setKillTopEnabled(context.getSource().method_9211(), enabled);
        String status = enabled ? "Top de kills Activado" : "Top de kills Desactivado";
        context.getSource().method_9226(
                () -> class_2561.method_43470(changed ? status : status + " (sin cambios)"),
                true
        );
        return 1;
    }

    /**
     * The command result is the number of players whose kills were cleared, so it can be 0 and
     * still report success text.
     */
    private static int resetKillTop(CommandContext<class_2168> context) {
        int changed = McExtremoServerState.resetKills(context.getSource().method_9211());
        context.getSource().method_9226(
                () -> class_2561.method_43470("Kills reseteadas (" + changed + " jugador(es) limpiados)."),
                true
        );
        return changed;
    }

    private static int setMenuLocked(CommandContext<class_2168> context, boolean locked) {
        boolean changed = McExtremoServerState.setMenuLocked(context.getSource().method_9211(), locked);
        String status = locked ? "Menu bloqueado" : "Menu desbloqueado";
        context.getSource().method_9226(
                () -> class_2561.method_43470(changed ? status : status + " (sin cambios)"),
                true
        );
        return 1;
    }

    /**
     * Returns the number of cleared records reported by resetAllDanger, which is 0 when nothing
     * was stored.
     */
    private static int resetDangerAll(CommandContext<class_2168> context) {
        int changed = McExtremoServerState.resetAllDanger(context.getSource().method_9211());
        context.getSource().method_9226(
                () -> class_2561.method_43470("Peligro reseteado para todos (" + changed + " registro(s) limpiados)."),
                true
        );
        return changed;
    }

    /**
     * Counts only the players for whom resetDanger returned true. The command result, however, is
     * the number of selected targets, not the number changed.
     */
    private static int resetDangerTargets(CommandContext<class_2168> context) throws CommandSyntaxException {
        Collection<class_3222> targets = class_2186.method_9312(context, "targets");
        int changed = 0;
        for (class_3222 target : targets) {
            if (McExtremoServerState.resetDanger(target)) {
                changed++;
            }
        }

        int targetCount = targets.size();
        // The copy exists because lambdas may only capture effectively final locals, and changed
        // is modified inside the loop.
        int changedCount = changed;
        context.getSource().method_9226(
                () -> class_2561.method_43470("Peligro reseteado para " + targetCount + " jugador(es), cambios: " + changedCount + "."),
                true
        );
        return targetCount;
    }

    /**
     * After the stored penalties are cleared, applyPenalty is called for every class_3222 in the
     * list from method_3760().method_14571(). This lets the players in that list pick up the reset
     * values at once. The result is the cleared-record count from resetAllPermanentPenalties.
     */
    private static int resetPermanentPenaltiesAll(CommandContext<class_2168> context) {
        int changed = McExtremoServerState.resetAllPermanentPenalties(context.getSource().method_9211());
        for (class_3222 player : context.getSource().method_9211().method_3760().method_14571()) {
            McExtremoPermanentHealthManager.applyPenalty(player);
        }

        context.getSource().method_9226(
                () -> class_2561.method_43470("Corazones y slots permanentes reseteados para todos (" + changed + " registro(s) limpiados)."),
                true
        );
        return changed;
    }

    /**
     * applyPenalty runs for every selected target, even when resetPermanentPenalties reports no
     * change, so each target's penalty is reapplied from current state. As in resetDangerTargets,
     * the command result is the target count, and the change count appears only in the message.
     */
    private static int resetPermanentPenaltiesTargets(CommandContext<class_2168> context) throws CommandSyntaxException {
        Collection<class_3222> targets = class_2186.method_9312(context, "targets");
        int changed = 0;
        for (class_3222 target : targets) {
            if (McExtremoServerState.resetPermanentPenalties(target)) {
                changed++;
            }
            McExtremoPermanentHealthManager.applyPenalty(target);
        }

        int targetCount = targets.size();
        int changedCount = changed;
        context.getSource().method_9226(
                () -> class_2561.method_43470("Corazones y slots permanentes reseteados para " + targetCount + " jugador(es), cambios: " + changedCount + "."),
                true
        );
        return targetCount;
    }

    /**
     * The two config files are reread first, then state, kill top, armor bonus and vengeance are
     * synced. Fog zones are reloaded by McExtremoFogManager.load() just before their own syncAll.
     * Because of this order, each sync runs after its data has been reread in this call.
     */
    private static int reload(CommandContext<class_2168> context) {
        McExtremoConfig.load();
        McExtremoItemsConfig.load();
        McExtremoServerState.syncAll(context.getSource().method_9211());
        McExtremoServerState.syncKillTop(context.getSource().method_9211());
        McExtremoArmorBonusManager.syncAll(context.getSource().method_9211());
        McExtremoVengeanceManager.syncAll(context.getSource().method_9211());
        McExtremoFogManager.load();
        McExtremoFogManager.syncAll(context.getSource().method_9211());
        context.getSource().method_9226(() -> class_2561.method_43470("McExtremo3 recargado."), true);
        return 1;
    }

    /**
     * Reads id and both corners from the context, while density and shape arrive as parameters
     * because the builder chooses defaults. The shape passes through
     * FogZonesPayload.Zone.normalizeShape before storage. McExtremoFogManager.setZone also
     * receives the source's method_9225 value alongside the id and corners.
     */
    private static int setFogZone(CommandContext<class_2168> context, int density, String shape) throws CommandSyntaxException {
        String id = StringArgumentType.getString(context, "id");
        class_2338 from = class_2262.method_48299(context, "from");
        class_2338 to = class_2262.method_48299(context, "to");
        String normalizedShape = FogZonesPayload.Zone.normalizeShape(shape);
        FogZonesPayload.Zone zone = McExtremoFogManager.setZone(context.getSource().method_9211(), context.getSource().method_9225(), id, from, to, density, normalizedShape);

        // The message prints the fields of the returned zone, including its dimensionId and
        // min/max corners, rather than the raw from/to arguments. It therefore shows what setZone
        // produced.
        context.getSource().method_9226(
                () -> class_2561.method_43470("Niebla '" + zone.id() + "' guardada en " + zone.dimensionId()
                        + " (" + zone.minX() + ", " + zone.minY() + ", " + zone.minZ()
                        + ") -> (" + zone.maxX() + ", " + zone.maxY() + ", " + zone.maxZ()
                        + "), densidad " + zone.density()
                        + ", forma " + zone.shape() + "."),
                true
        );
        return 1;
    }

    /**
     * Returns 1 if removeZone found the id and 0 otherwise. Both outcomes send feedback with true.
     */
    private static int removeFogZone(CommandContext<class_2168> context) {
        String id = StringArgumentType.getString(context, "id");
        boolean removed = McExtremoFogManager.removeZone(context.getSource().method_9211(), id);
        context.getSource().method_9226(
                () -> class_2561.method_43470(removed ? "Niebla '" + id + "' eliminada." : "No existe una niebla con id '" + id + "'."),
                true
        );
        return removed ? 1 : 0;
    }

    /**
     * The shape string goes to editZoneShape as typed, with no normalizeShape call here. A null
     * return means the id is unknown, which is reported with false and a result of 0.
     */
    private static int editFogZone(CommandContext<class_2168> context) {
        String id = StringArgumentType.getString(context, "id");
        String shape = StringArgumentType.getString(context, "shape");
        FogZonesPayload.Zone zone = McExtremoFogManager.editZoneShape(context.getSource().method_9211(), id, shape);
        if (zone == null) {
            context.getSource().method_9226(() -> class_2561.method_43470("No existe una niebla con id '" + id + "'."), false);
            return 0;
        }

        context.getSource().method_9226(
                () -> class_2561.method_43470("Niebla '" + zone.id() + "' cambiada a forma " + zone.shape() + "."),
                true
        );
        return 1;
    }

    /**
     * An empty list returns 0 with a short message. Otherwise a header with the count is sent,
     * followed by one line per zone, and the count is returned. All listing feedback uses false.
     */
    private static int listFogZones(CommandContext<class_2168> context) {
        List<FogZonesPayload.Zone> zones = McExtremoFogManager.zones();
        if (zones.isEmpty()) {
            context.getSource().method_9226(() -> class_2561.method_43470("No hay zonas de niebla creadas."), false);
            return 0;
        }

        context.getSource().method_9226(() -> class_2561.method_43470("Zonas de niebla: " + zones.size()), false);
        for (FogZonesPayload.Zone zone : zones) {
            context.getSource().method_9226(
                    () -> class_2561.method_43470("- " + zone.id() + " " + zone.dimensionId()
                            + " (" + zone.minX() + ", " + zone.minY() + ", " + zone.minZ()
                            + ") -> (" + zone.maxX() + ", " + zone.maxY() + ", " + zone.maxZ()
                            + "), densidad " + zone.density()
                            + ", forma " + zone.shape()),
                    false
            );
        }
        return zones.size();
    }

    /**
     * The greedy argument is trimmed, so a message of only spaces becomes empty and is refused
     * with a result of 0. A valid message is wrapped in an AnnouncementPayload with the type
     * chosen by the subcommand and handed to McExtremoNetworkSender.sendToAll.
     */
    private static int sendAnnouncement(CommandContext<class_2168> context, int type) {
        String message = StringArgumentType.getString(context, "mensaje").trim();
        if (message.isEmpty()) {
            context.getSource().method_9226(() -> class_2561.method_43470("El mensaje no puede estar vacio."), false);
            return 0;
        }

        AnnouncementPayload payload = new AnnouncementPayload(type, message);
        McExtremoNetworkSender.sendToAll(context.getSource().method_9211(), payload);
        context.getSource().method_9226(() -> class_2561.method_43470("Anuncio enviado."), true);
        return 1;
    }

    /**
     * Takes a single player selector. addLife or removeLife runs first, then
     * McExtremoArmorBonusManager.updateAll, then lives are read back. A count of 0 or below calls
     * eliminate(target, true); any positive count calls cancel(target). For example, removing a
     * life from a player at 1 reads back 0 and eliminates them.
     */
    private static int changeLives(CommandContext<class_2168> context, boolean add) throws CommandSyntaxException {
        class_3222 target = class_2186.method_9315(context, "target");
        if (add) {
            McExtremoServerState.addLife(target);
        } else {
            McExtremoServerState.removeLife(target);
        }

        String action = add ? "agrego" : "quito";
        McExtremoArmorBonusManager.updateAll(context.getSource().method_9211());
        int lives = McExtremoServerState.getLives(target);
        if (lives <= 0) {
            McExtremoEliminationManager.eliminate(target, true);
        } else {
            McExtremoEliminationManager.cancel(target);
        }

        // The "(lives/max)" part is the count read after the change, paired with getMaxLives for
        // the same target.
        context.getSource().method_9226(
                () -> class_2561.method_43470("Se " + action + " 1 vida a " + target.method_5477().getString() + " (" + lives + "/" + McExtremoServerState.getMaxLives(target) + ")"),
                true
        );
        return 1;
    }
}
