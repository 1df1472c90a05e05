// Stand-in of Minecraft's Items: the vanilla items that the mod and the stand-in game name.
package net.minecraft;

/**
 * Registers each listed vanilla item when the class first loads, as a plain item except stone,
 * which places its block; tnt, anvil, cobweb and skeleton skull are therefore not block items
 * here, unlike in Minecraft.
 */
public final class class_1802 {
    public static final class_1792 field_8162 = register("air");
    public static final class_1792 field_8288 = register("totem_of_undying");
    public static final class_1792 field_8743 = register("iron_helmet");
    public static final class_1792 field_8523 = register("iron_chestplate");
    public static final class_1792 field_8396 = register("iron_leggings");
    public static final class_1792 field_8660 = register("iron_boots");
    public static final class_1792 field_8805 = register("diamond_helmet");
    public static final class_1792 field_8058 = register("diamond_chestplate");
    public static final class_1792 field_8348 = register("diamond_leggings");
    public static final class_1792 field_8285 = register("diamond_boots");
    public static final class_1792 field_22027 = register("netherite_helmet");
    public static final class_1792 field_22028 = register("netherite_chestplate");
    public static final class_1792 field_22029 = register("netherite_leggings");
    public static final class_1792 field_22030 = register("netherite_boots");
    public static final class_1792 field_8107 = register("arrow");
    public static final class_1792 field_8547 = register("trident");
    public static final class_1792 field_8639 = register("firework_rocket");
    public static final class_1792 field_49098 = register("wind_charge");
    public static final class_1792 field_8543 = register("snowball");
    public static final class_1792 field_8803 = register("egg");
    public static final class_1792 field_8153 = register("feather");
    public static final class_1792 field_8187 = register("lava_bucket");
    public static final class_1792 field_8705 = register("water_bucket");
    public static final class_1792 field_8884 = register("flint_and_steel");
    public static final class_1792 field_8449 = register("ender_pearl");
    public static final class_1792 field_8436 = register("splash_potion");
    public static final class_1792 field_8626 = register("tnt");
    public static final class_1792 field_8782 = register("anvil");
    public static final class_1792 field_8077 = register("skeleton_skull");
    public static final class_1792 field_8255 = register("shield");
    public static final class_1792 field_8371 = register("iron_sword");
    public static final class_1792 field_8802 = register("diamond_sword");
    public static final class_1792 field_8786 = register("cobweb");
    public static final class_1792 field_49814 = register("mace");
    public static final class_1792 field_8301 = register("end_crystal");
    public static final class_1792 field_8069 = register("tnt_minecart");
    public static final class_1792 field_8477 = register("diamond");
    public static final class_1792 field_8687 = register("emerald");
    public static final class_1792 field_20391 = register("stone");
    public static final class_1792 field_8620 = register("iron_ingot");

    private class_1802() {
    }

    private static class_1792 register(String id) {
        class_1792.class_1793 settings = new class_1792.class_1793();
        // Ender pearls, snowballs and eggs keep 64 here, as do splash potions, whereas Minecraft
        // caps the first three at 16 and splash potions at 1.
        if (id.endsWith("_helmet") || id.endsWith("_chestplate") || id.endsWith("_leggings") || id.endsWith("_boots")
                || id.endsWith("_sword") || id.equals("shield") || id.equals("mace") || id.equals("trident")
                || id.equals("totem_of_undying") || id.endsWith("_bucket") || id.equals("flint_and_steel")
                || id.equals("tnt_minecart")) {
            settings.method_7889(1);
        }
        class_1792 item = id.equals("stone") ? new class_1747(class_2246.field_10340, settings) : new class_1792(settings);
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("minecraft", id), item);
    }
}
