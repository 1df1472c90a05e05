// Stand-in of Minecraft's Entity: id, UUID, world, position, rotation, tracked data and NBT.
package net.minecraft;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.server.MinecraftServer;

public abstract class class_1297 {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final class_1299<?> type;
    private final class_2945 dataTracker;
    protected class_1937 world;
    private int id;
    private UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    private float yaw;
    private float pitch;
    private boolean removed;
    public float field_6017;
    public int field_6012;

    protected class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        // A client world's entity takes the id the server gives it (method_5838).
        this.id = world != null && world.method_8608() ? 0 : NEXT_ID.getAndIncrement();
        class_2945.class_9222 builder = new class_2945.class_9222(this);
        method_5693(builder);
        this.dataTracker = builder.method_56913();
    }

    protected abstract void method_5693(class_2945.class_9222 builder);

    protected abstract void method_5749(class_2487 nbt);

    protected abstract void method_5652(class_2487 nbt);

    /** Writes the whole entity (type, UUID, position, rotation, custom data). */
    public class_2487 method_5647(class_2487 nbt) {
        // Position and rotation are written as separate X, Y, Z, Yaw and Pitch values and the UUID
        // as a string here, where Minecraft writes Pos and Rotation lists and an int-array UUID.
        nbt.method_10582("id", String.valueOf(class_7923.field_41177.method_10221(type)));
        nbt.method_10582("UUID", uuid.toString());
        nbt.method_10549("X", x);
        nbt.method_10549("Y", y);
        nbt.method_10549("Z", z);
        nbt.method_10548("Yaw", yaw);
        nbt.method_10548("Pitch", pitch);
        method_5652(nbt);
        return nbt;
    }

    public void method_5651(class_2487 nbt) {
        this.uuid = UUID.fromString(nbt.method_10558("UUID"));
        method_5808(nbt.method_10574("X"), nbt.method_10574("Y"), nbt.method_10574("Z"), nbt.method_10583("Yaw"), nbt.method_10583("Pitch"));
        method_5749(nbt);
    }

    /**
     * Only counts the age here, where Minecraft's tick does much more.
     */
    public void method_5773() {
        field_6012++;
    }

    /**
     * Moves by the full vector here, ignoring movementType and collisions, which Minecraft
     * resolves.
     */
    public void method_5784(class_1313 movementType, class_243 movement) {
        method_5814(x + movement.field_1352, y + movement.field_1351, z + movement.field_1350);
    }

    public int method_5628() {
        return id;
    }

    /** setId */
    public void method_5838(int id) {
        this.id = id;
    }

    public UUID method_5667() {
        return uuid;
    }

    public void method_5826(UUID uuid) {
        this.uuid = uuid;
    }

    public class_1299<?> method_5864() {
        return type;
    }

    public class_1937 method_37908() {
        return world;
    }

    public void setWorld(class_1937 world) {
        this.world = world;
    }

    public MinecraftServer method_5682() {
        return world == null ? null : world.getServer();
    }

    public class_5455 method_56673() {
        return class_5455.INSTANCE;
    }

    public class_2945 method_5841() {
        return dataTracker;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public class_243 method_19538() {
        return new class_243(x, y, z);
    }

    public class_2338 method_24515() {
        return class_2338.method_49637(x, y, z);
    }

    public int method_31477() {
        return class_3532.method_15357(x);
    }

    public int method_31478() {
        return class_3532.method_15357(y);
    }

    public int method_31479() {
        return class_3532.method_15357(z);
    }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        method_5814(x, y, z);
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public float method_36454() {
        return yaw;
    }

    public void method_36456(float yaw) {
        this.yaw = yaw;
    }

    public float method_36455() {
        return pitch;
    }

    /**
     * The head yaw, body yaw, gravity and velocity setters ignore their argument here, where
     * Minecraft stores each value.
     */
    public void method_5847(float headYaw) {
    }

    public void method_5636(float bodyYaw) {
    }

    public void method_5875(boolean noGravity) {
    }

    public void method_18799(class_243 velocity) {
    }

    public class_238 method_5829() {
        float width = type.width();
        float height = type.height();
        return new class_238(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
    }

    public class_238 method_5830() {
        return method_5829();
    }

    public double method_5707(class_243 pos) {
        return method_19538().method_1025(pos);
    }

    public double method_5858(class_1297 other) {
        return method_5707(other.method_19538());
    }

    public boolean method_30948() {
        return false;
    }

    public boolean method_5810() {
        return false;
    }

    public boolean method_30949(class_1297 other) {
        return other.method_30948() && !method_5794(other);
    }

    public boolean method_5794(class_1297 other) {
        return false;
    }

    public boolean method_5863() {
        return false;
    }

    public boolean method_5732() {
        return true;
    }

    public boolean method_5643(class_1282 source, float amount) {
        return false;
    }

    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        return class_1269.field_5811;
    }

    public void method_31472() {
        removed = true;
    }

    public boolean method_31481() {
        return removed;
    }

    public boolean method_5805() {
        return !removed;
    }

    /**
     * Always the entity type's name here, where Minecraft gives a custom name first.
     */
    public class_2561 method_5477() {
        class_2960 id = class_7923.field_41177.method_10221(type);
        return class_2561.method_43471("entity." + id.method_12836() + "." + id.method_12832());
    }

    /**
     * The same as the name here, where Minecraft adds team colours and a hover event.
     */
    public class_2561 method_5476() {
        return method_5477();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "#" + id;
    }
}
