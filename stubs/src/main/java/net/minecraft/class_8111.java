// Stand-in of Minecraft's DamageTypes: the keys of the damage types.
package net.minecraft;

/**
 * Seventeen keys, a subset of Minecraft's DamageTypes, each made from its id alone rather than
 * from the damage type registry and a namespaced id.
 */
public final class class_8111 {
    public static final class_5321<class_8110> field_42329 = class_5321.of("indirect_magic");
    public static final class_5321<class_8110> field_42331 = class_5321.of("explosion");
    public static final class_5321<class_8110> field_42332 = class_5321.of("player_explosion");
    public static final class_5321<class_8110> field_42335 = class_5321.of("on_fire");
    public static final class_5321<class_8110> field_42337 = class_5321.of("in_fire");
    public static final class_5321<class_8110> field_42338 = class_5321.of("lava");
    public static final class_5321<class_8110> field_42342 = class_5321.of("drown");
    public static final class_5321<class_8110> field_42345 = class_5321.of("fall");
    public static final class_5321<class_8110> field_42347 = class_5321.of("out_of_world");
    public static final class_5321<class_8110> field_42349 = class_5321.of("magic");
    public static final class_5321<class_8110> field_42356 = class_5321.of("falling_anvil");
    public static final class_5321<class_8110> field_42357 = class_5321.of("falling_block");
    public static final class_5321<class_8110> field_42358 = class_5321.of("falling_stalactite");
    public static final class_5321<class_8110> field_51566 = class_5321.of("campfire");
    public static final class_5321<class_8110> field_42339 = class_5321.of("mob_attack");
    public static final class_5321<class_8110> field_42336 = class_5321.of("player_attack");
    public static final class_5321<class_8110> field_42350 = class_5321.of("generic");

    private class_8111() {
    }
}
