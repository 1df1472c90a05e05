// Stand-in of Minecraft's PlayerEntityRenderer: draws a player and its name tag.
package net.minecraft;

import net.minecraft.server.Main;

public class class_1007 extends class_897<class_742> {
    public class_1007(class_5617.class_5618 context) {
        super(context);
    }

    @Override
    public void method_3936(class_742 player, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        // Always draws only the name tag. Minecraft also draws the body, and the tag only when
        // hasLabel allows.
        method_4213(player, player.method_5476(), matrices, vertexConsumers, light, tickDelta);
    }

    /** renderLabelIfPresent: the vanilla name tag, the player's name. */
    protected void method_4213(class_742 player, class_2561 text, class_4587 matrices, class_4597 vertexConsumers, int light, float tickDelta) {
        Main.print("[draw] nametag \"" + text.getString() + "\"");
    }
}
