// Stand-in of Minecraft's ProfileComponent.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public record class_9296(GameProfile comp_2413) {
}
