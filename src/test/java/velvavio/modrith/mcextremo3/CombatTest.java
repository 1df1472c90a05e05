/*
 * Checks the combat rules in play. Scripted games run through Game.play, sometimes with a
 * config.yml written first, and the log of payloads, chat, damage, deaths and block changes is
 * matched with Game.has and Game.after. Each test drives one rule, such as the PvP gate, lives and
 * elimination, fall credit, vengeance, danger levels, the armour bonus or the totem. Each one
 * checks both what the server did and what it sent to clients.
 */
package velvavio.modrith.mcextremo3;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static velvavio.modrith.mcextremo3.Game.ALICE;
import static velvavio.modrith.mcextremo3.Game.STEVE;
import static velvavio.modrith.mcextremo3.Game.after;
import static velvavio.modrith.mcextremo3.Game.has;

import org.junit.jupiter.api.Test;

/** Deaths, lives, elimination, vengeance, danger levels, the armour bonus, the totem and the PvP gate, in play. */
class CombatTest {
    /** A game whose config.yml holds only the given lines (the rest stays at its defaults). */
    static String play(String config, String... lines) throws Exception {
        return Game.play(Game.withFile("config.yml", config), lines);
    }

    @Test
    void pvpGateRefusesHitsBetweenPlayersUntilPvpIsOnButNeverSelfDamage() throws Exception {
        String out = Game.play("join Alice", "damage Alice 4 by Steve", "damage Steve 3 by Steve",
                "/mcextremo3 pvp on", "damage Alice 5 by Steve");
        // With PvP off, the hit on Alice is refused, yet Steve's hit on himself lands (20 to 17).
        // Once PvP is on, 5 damage takes Alice from 20 to 15, which also shows the refused 4 never
        // landed.
        has(out, "[damage Alice] refused", "[hurt Steve] 3.0, health 17.0/20.0", "[hurt Alice] 5.0, health 15.0/20.0");
        assertFalse(out.contains("[hurt Alice] 4.0"), out);
    }

    @Test
    void aKillCostsALifeLeavesAMemorialAndCreditsKillerAndAssists() throws Exception {
        // The template fills {player}, {cause}, {lives} and {max_lives}; here {cause} becomes
        // "jugador Alice" and the lives read 4 of 5 after one death.
        String out = play("death:\n  chat-message: \"{player} cayo: {cause} ({lives}/{max_lives})\"\n  chat-color: \"#FF5555\"\n",
                "join Alice", "join Bob", "/mcextremo3 pvp on", "equip Alice minecraft:diamond_sword mainhand",
                "damage Steve 2 by Bob", "kill Steve by Alice", "block 0 64 0", "block 0 65 0", "info Steve");
        // Bob's earlier hit makes him an assist. The memorial is an oak fence at the death spot
        // with Steve's head on top, and Alice's kill gives her a kill-top entry and danger level
        // 1.
        has(out, "[chat Bob] Steve cayo: jugador Alice (4/5)",
                "text=Steve fue eliminado por Alice", "killerName=Alice, lives=4, maxLives=5, causeType=3",
                "primaryItemId=minecraft:diamond_sword", "assists=[Assist[", "name=Bob]]",
                "DeathOverlayPayload[victimUuid=" + STEVE,
                "KillTopPayload[enabled=false, entries=[Entry[uuid=" + ALICE + ", name=Alice, kills=1]]]",
                "DangerLevelPayload[playerUuid=" + ALICE + ", level=1",
                "[block] minecraft:oak_fence at 0 64 0", "[block] minecraft:player_head at 0 65 0 with class_2631 owned by Steve",
                "[payload Steve] LivesStatePayload[playerUuid=" + STEVE + ", lives=4, maxLives=5]",
                "[respawn Steve] health 20.0/20.0", "[info Steve] health 20.0/20.0, survival");
    }

    @Test
    void aFallWithin15SecondsOfAHitCreditsTheHitterAndLaterNot() throws Exception {
        String out = Game.play("join Alice", "/mcextremo3 pvp on", "damage Steve 2 by Alice", "damage Steve 30 fall",
                "damage Steve 2 by Alice", "wait 15100", "damage Steve 30 fall");
        // The first fall, right after Alice's hit, credits her and costs Steve a life (4/5). The
        // second comes 15.1 s after the last hit, past the 15 s window, so it counts as plain fall
        // damage (3/5).
        has(out, "Steve Murio por jugador Alice (caida) y le quedan 4/5", "text=Steve fue empujado por Alice",
                "Steve Murio por caida y le quedan 3/5", "DangerLevelPayload[playerUuid=" + ALICE + ", level=1");
        // Only the credited fall counts as a kill, so Alice never reaches danger level 2.
        assertFalse(out.contains("playerUuid=" + ALICE + ", level=2"), out);
    }

    @Test
    void atZeroLivesAPlayerIsEliminatedKickedAndStaysASpectatorOnRejoin() throws Exception {
        String out = play("elimination:\n  kick-delay-seconds: 0\n", "join Alice",
                "kill Alice", "kill Alice", "kill Alice", "kill Alice", "kill Alice", "tick", "join Alice", "info Alice");
        // Five deaths use up the default five lives, ending at 0/5.
        has(out, "Alice Murio por generic y le quedan 0/5", "[gamemode Alice] spectator",
                "EliminatedPayload[victimUuid=" + ALICE, "[chat Steve] jugador Alice Perdio todas sus vidas.",
                "[disconnect Alice] Perdiste tus vidas", "[info Alice] health 20.0/20.0, spectator");
        has(after(out, "[join] Alice"), "[payload Steve] LivesStatePayload[playerUuid=" + ALICE + ", lives=0, maxLives=5]");
        // A rejoin resends the lives (0/5) but does not repeat the elimination overlay.
        assertFalse(after(out, "[leave] Alice").contains("EliminatedPayload"), out);
    }

    @Test
    void eliminationBansOrLeavesThePlayerOnlineAsConfigured() throws Exception {
        String[] lines = {"join Alice", "kill Alice", "kill Alice", "kill Alice", "kill Alice", "kill Alice",
                "tick", "leave Alice", "join Alice"};
        // With "ban", the rejoin is turned away before any join is logged. With "none", the player
        // stays online as a spectator and no disconnect happens at all.
        String banned = play("elimination:\n  action: ban\n  kick-delay-seconds: 0\n", lines);
        has(after(banned, "[leave] Alice"), "[disconnect Alice] Perdiste tus vidas");
        assertFalse(after(banned, "[leave] Alice").contains("[join] Alice"), banned);
        String kept = play("elimination:\n  action: none\n  kick-delay-seconds: 0\n", lines);
        has(after(kept, "[leave] Alice"), "[join] Alice", "[gamemode Alice] spectator");
        assertFalse(kept.contains("[disconnect Alice]"), kept);
    }

    @Test
    void theVictimAvengesTheirDeathWithBonusesAndGetsALifeBack() throws Exception {
        String out = Game.play("join Alice", "/mcextremo3 pvp on", "kill Steve by Alice", "/mcextremo3 pvp off",
                "damage Alice 5 by Steve", "damage Steve 5 by Alice", "kill Alice by Steve", "damage Steve 5 by Alice");
        // Alice's kill makes Steve the avenger with 60% bonuses. His 5 damage on Alice becomes 8
        // (5 × 1.6), and her 5 on him becomes 1.9999999, about 5 × 0.4 in float. Both hits land
        // with PvP off. Once Steve kills Alice, the vengeance ends, he gets his life back (5/5)
        // and her next hit is refused.
        has(out, "VengeanceStatePayload[active=true, avengerUuid=" + STEVE + ", targetUuid=" + ALICE + ", targetName=Alice",
                "damageBonusPercent=60, defenseBonusPercent=60]", "[hurt Alice] 8.0, health 12.0/20.0",
                "[hurt Steve] 1.9999999, health 18.0/20.0", "[sound Steve] mcextremo3:venganzasineco",
                "VengeanceStatePayload[active=false, avengerUuid=" + STEVE, "[damage Steve] refused");
        has(after(out, "[death Alice]"), "[payload Steve] LivesStatePayload[playerUuid=" + STEVE + ", lives=5, maxLives=5]");
        assertFalse(after(out, "[sound Steve]").contains("hunters=[Hunter["), out);
    }

    @Test
    void aDangerLevelOutlivesAKillTopResetAcrossARestart() throws Exception {
        java.nio.file.Path dir = Game.newGameDir();
        Game.play(dir, "join Alice", "/mcextremo3 pvp on", "kill Alice by Steve", "/mcextremo3 killtop reset");
        // The second run loads the same game folder with no script, and Steve's level 1 from the
        // kill is sent again even though the kill top was reset.
        has(Game.play(dir), "DangerLevelPayload[playerUuid=" + STEVE + ", level=1");
    }

    @Test
    void orangeAndRedPlayersDrawMobsAndPayPermanentHeartsAndSlotsOnDeath() throws Exception {
        String out = play("danger:\n  tick-seconds: 1\n", "join Alice", "/mcextremo3 pvp on", "kill Alice by Steve",
                "kill Alice by Steve", "mob zombie 3 64 0", "tick 40", "info zombie", "damage Steve 4 by zombie",
                "kill Steve by zombie", "info Steve", "kill Alice by Steve", "tick 40", "info zombie", "damage Steve 4 by zombie",
                "kill Steve by zombie", "info Steve", "/mcextremo3 vidas add Steve",
                "/mcextremo3 vidas add Steve");
        String orange = after(out, "[info zombie]");
        has(out, "DangerLevelPayload[playerUuid=" + STEVE + ", level=2",
                "[info zombie] minecraft:zombie, target Steve, effects [minecraft:strength 0 80t, minecraft:speed 0 80t]");
        // At orange (level 2), the zombie gets strength and speed at amplifier 0 and its 4 damage
        // lands as 5. Steve's death costs a life and a permanent heart, so his health tops out at
        // 18.
        has(orange, "[hurt Steve] 5.0", "corazon permanente", "DeathOverlayPayload[victimUuid=" + STEVE,
                "LivesStatePayload[playerUuid=" + STEVE + ", lives=4, maxLives=5]", "[respawn Steve] health 18.0/18.0",
                "[info Steve] health 18.0/18.0");
        String red = after(orange, "[info Steve]");
        // The third kill on Alice puts Steve at red (level 3). Others get an alert with his
        // coordinates, the zombie's buffs rise and add resistance, and the same 4 damage lands as
        // 6. His death then costs a life slot (3 of max 4) and another heart (16), with a
        // slot-lost overlay in place of the death overlay.
        has(red, "DangerLevelPayload[playerUuid=" + STEVE + ", level=3, redRemainingSeconds=86",
                "[chat Alice] Alerta: Steve esta en peligro critico en X:0 Y:64 Z:0",
                "effects [minecraft:strength 1 80t, minecraft:speed 1 80t, minecraft:resistance 0 80t]",
                "[hurt Steve] 6.0", "SlotLostPayload[victimUuid=" + STEVE, "Perdiste un slot de vida permanente",
                "LivesStatePayload[playerUuid=" + STEVE + ", lives=3, maxLives=4]", "[info Steve] health 16.0/16.0");
        has(after(red, "[info Steve]"), "[feedback] Se agrego 1 vida a Steve (4/4)",
                "LivesStatePayload[playerUuid=" + STEVE + ", lives=4, maxLives=4]");
        assertFalse(red.contains("DeathOverlayPayload[victimUuid=" + STEVE), red);
    }

    @Test
    void aFullArmourSetAddsHeartsWhileWorn() throws Exception {
        String out = Game.play("/mcextremo3 armadura on", "equip Steve minecraft:iron_helmet head",
                "equip Steve minecraft:iron_chestplate chest", "equip Steve minecraft:iron_leggings legs",
                "equip Steve minecraft:iron_boots feet", "tick 10", "info Steve", "equip Steve minecraft:air head", "tick 10", "info Steve");
        // Four iron pieces raise the maximum health from 20 to 32, and taking off the helmet
        // returns it to 20; each value is read after 10 ticks.
        has(out, "[info Steve] health 20.0/32.0");
        has(after(out, "[equip Steve] head minecraft:air"), "[info Steve] health 20.0/20.0");
    }

    @Test
    void aBlockedTotemSavesOnlyCreativePlayers() throws Exception {
        String out = Game.play("equip Steve minecraft:totem_of_undying offhand", "damage Steve 30",
                "gamemode Steve creative", "equip Steve minecraft:totem_of_undying offhand", "damage Steve 30 out_of_world", "info Steve");
        // The survival death shows the totem did not save Steve. In creative, the out-of-world
        // damage leaves him at 1 health with no death.
        has(out, "[death Steve] generic", "LivesStatePayload[playerUuid=" + STEVE + ", lives=4, maxLives=5]",
                "[info Steve] health 1.0/20.0, creative");
        assertFalse(out.contains("[death Steve] out_of_world"), out);
    }

    @Test
    void joiningAndChangingWorldsResyncTheClient() throws Exception {
        String out = Game.play("join Alice", "tp Steve 10 70 10 minecraft:the_nether", "info Steve");
        has(after(out, "[join] Alice"), "LivesStatePayload[playerUuid=" + ALICE + ", lives=5, maxLives=5]");
        // Changing dimension resends the PvP state, lives, danger level and kill top to Steve.
        has(after(out, "[tp Steve]"), "PvpStatePayload[enabled=false", "LivesStatePayload[playerUuid=" + ALICE,
                "DangerLevelPayload[playerUuid=" + STEVE, "KillTopPayload", "[info Steve] health 20.0/20.0, survival, minecraft:the_nether 10 70 10");
    }
}
