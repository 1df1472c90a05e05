// Stand-in of Minecraft's DamageSource: a damage type, and the attacker and direct source if any.
package net.minecraft;

public class class_1282 {
    private final class_5321<class_8110> type;
    private final class_1297 source;
    private final class_1297 attacker;

    public class_1282(class_5321<class_8110> type, class_1297 source, class_1297 attacker) {
        this.type = type;
        this.source = source;
        this.attacker = attacker;
    }

    public boolean method_49708(class_5321<class_8110> type) {
        return this.type.equals(type);
    }

    public class_1297 method_5529() {
        return attacker;
    }

    public class_1297 method_5526() {
        return source;
    }

    /** The damage type's message id, e.g. "fall" or "generic". */
    public String method_5525() {
        // Gives the key's path, not Minecraft's msgId: for in_fire, Minecraft gives inFire.
        return type.method_29177().method_12832();
    }
}
