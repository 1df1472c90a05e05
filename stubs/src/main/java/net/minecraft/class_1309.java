// Stand-in of Minecraft's LivingEntity: health, max-health attribute, equipment, effects and the damage order.
package net.minecraft;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

public abstract class class_1309 extends class_1297 {
    private final class_1324 maxHealth = new class_1324(class_5134.field_23716);
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private final List<class_1293> effects = new ArrayList<>();
    private float health = 20.0F;
    protected boolean dead;
    /** How many times this entity died (the stand-in game's kill verb counts them). */
    public int deaths;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        health = nbt.method_10583("Health");
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        nbt.method_10548("Health", health);
    }

    public float method_6032() {
        return health;
    }

    public void method_6033(float health) {
        this.health = Math.max(0.0F, Math.min(health, method_6063()));
    }

    public float method_6063() {
        return (float) maxHealth.method_6194();
    }

    /**
     * Only max health is known here, where Minecraft returns an instance for each attribute the
     * entity has.
     */
    public class_1324 method_5996(class_1320 attribute) {
        return attribute == class_5134.field_23716 ? maxHealth : null;
    }

    public boolean method_29504() {
        return health <= 0.0F;
    }

    @Override
    public boolean method_5805() {
        return !method_31481() && health > 0.0F;
    }

    /** Damage in the game's order: ALLOW_DAMAGE, then applyDamage; at 0 health the totem, then death. */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (world.method_8608() || dead || method_29504()) {
            return false;
        }
        if (!ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(this, source, amount)) {
            return false;
        }
        method_6074(source, amount);
        if (method_29504() && !method_6095(source)) {
            method_6078(source);
        }
        return true;
    }

    /**
     * Subtracts the raw amount here, where Minecraft first applies armour, effects and absorption.
     */
    protected void method_6074(class_1282 source, float amount) {
        health = Math.max(0.0F, health - amount);
        net.minecraft.server.Main.print("[hurt " + method_5477().getString() + "] " + amount + ", health " + health + "/" + method_6063());
    }

    /** Uses a totem of undying held in either hand: true when it saved this entity. */
    protected boolean method_6095(class_1282 source) {
        // Only sets health to 1 and uses up one totem here, where Minecraft also clears effects
        // and grants regeneration, absorption and fire resistance.
        for (class_1268 hand : class_1268.values()) {
            class_1799 stack = method_5998(hand);
            if (stack.method_31574(class_1802.field_8288)) {
                stack.method_7934(1);
                health = 1.0F;
                return true;
            }
        }
        return false;
    }

    public void method_6078(class_1282 source) {
        dead = true;
        deaths++;
        ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
    }

    public class_1799 method_6118(class_1304 slot) {
        return equipment.getOrDefault(slot, class_1799.field_8037);
    }

    public void method_5673(class_1304 slot, class_1799 stack) {
        equipment.put(slot, stack);
    }

    public class_1799 method_6047() {
        return method_6118(class_1304.field_6173);
    }

    public class_1799 method_5998(class_1268 hand) {
        return method_6118(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171);
    }

    /**
     * Replaces any instance of the same effect here, where Minecraft upgrades an existing one.
     */
    public boolean method_6092(class_1293 effect) {
        effects.removeIf(existing -> existing.method_5579() == effect.method_5579());
        effects.add(effect);
        return true;
    }

    public List<class_1293> method_6026() {
        return effects;
    }

    /** Line of sight: same world and within 64 blocks (nothing blocks the view here). */
    public boolean method_6057(class_1297 other) {
        return other.method_37908() == world && method_5858(other) < 64.0 * 64.0;
    }
}
