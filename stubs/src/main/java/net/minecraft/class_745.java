// Stand-in of Minecraft's OtherClientPlayerEntity: another player as the local client sees it, following the server's updates.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_745 extends class_742 {
    private float health;
    private boolean creative;
    private boolean spectator;

    public class_745(class_638 world, GameProfile profile) {
        super(world, profile);
    }

    /** What the server sends of its player: entity id, position, rotation, health and game mode. */
    public void follow(class_1657 player) {
        method_5838(player.method_5628());
        // Moves at once; Minecraft interpolates toward updates over ticks.
        method_5808(player.method_23317(), player.method_23318(), player.method_23321(), player.method_36454(), player.method_36455());
        health = player.method_6032();
        creative = player.method_7337();
        spectator = player.method_7325();
    }

    @Override
    public float method_6032() {
        return health;
    }

    @Override
    public boolean method_7337() {
        return creative;
    }

    @Override
    public boolean method_7325() {
        return spectator;
    }

    /** Messages go to the player's own client, not to this one. */
    @Override
    public void method_7353(class_2561 message, boolean overlay) {
    }
}
