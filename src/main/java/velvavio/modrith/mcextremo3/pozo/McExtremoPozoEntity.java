/*
 * Defines a stationary entity that ignores damage and movement, collides like a solid object and
 * loops a GeckoLib idle animation. When used on the server it sends the player a PozoOpenPayload
 * with its id and their stored Minecoin balance. The deposit menu itself opens through
 * openDepositScreen, which McExtremoPozoHandler calls for ACTION_OPEN_DEPOSIT. A display yaw is
 * kept in tracked data, saved to NBT and copied into the entity's rotation whenever it is set.
 */
package velvavio.modrith.mcextremo3.pozo;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1313;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3222;
import net.minecraft.class_3532;

import velvavio.modrith.mcextremo3.network.McExtremoNetworkSender;
import velvavio.modrith.mcextremo3.network.PozoOpenPayload;
import velvavio.modrith.mcextremo3.state.McExtremoServerState;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class McExtremoPozoEntity extends class_1297 implements GeoEntity {
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");
    /**
     * Tracked float so clients get the same facing as the server; it is registered with a default
     * of 0 in method_5693.
     */
    private static final class_2940<Float> DISPLAY_YAW = class_2945.method_12791(McExtremoPozoEntity.class, class_2943.field_13320);

    private final AnimatableInstanceCache animatableCache = GeckoLibUtil.createInstanceCache(this);

    public McExtremoPozoEntity(class_1299<?> type, class_1937 world) {
        super(type, world);
        // Set here and again every tick in method_5773.
        method_5875(true);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        builder.method_56912(DISPLAY_YAW, 0.0F);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        method_5875(true);
        // Velocity is zeroed every tick, and with the empty method_5784 the entity never moves.
        method_18799(class_243.field_1353);
        // field_6017 is cleared every tick so it never builds up.
        this.field_6017 = 0.0F;
    }

    /**
     * Left empty so no movement request is applied.
     */
    @Override
    public void method_5784(class_1313 movementType, class_243 movement) {
    }

    @Override
    public boolean method_30948() {
        return true;
    }

    @Override
    public boolean method_5810() {
        return true;
    }

    @Override
    public boolean method_30949(class_1297 other) {
        // Blocks another entity unless method_5794 links the two, and only when that entity
        // reports collidable or hittable.
        return !method_5794(other) && (other.method_30948() || other.method_5810());
    }

    @Override
    public boolean method_5863() {
        // Stops reporting true once the entity is removed.
        return !method_31481();
    }

    @Override
    public class_238 method_5830() {
        // Expands the box by 1.0, 1.4 and 1.0 on each side; for the registered 2.35 by 2.05 size
        // that gives 4.35 wide and 4.85 tall.
        return method_5829().method_1009(1.0D, 1.4D, 1.0D);
    }

    @Override
    public boolean method_5732() {
        return false;
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Every damage source is ignored, so the entity cannot be damaged.
        return false;
    }

    @Override
    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        // The client reports success without sending anything; only the server builds the payload.
        if (method_37908().method_8608()) {
            return class_1269.field_5812;
        }

        if (player instanceof class_3222 serverPlayer) {
            // The stored balance rides along so the client can show it at once.
            McExtremoNetworkSender.send(serverPlayer, new PozoOpenPayload(method_5628(), McExtremoServerState.getStoredMinecoins(serverPlayer)));
        }
        return class_1269.field_5812;
    }

    public void openDepositScreen(class_3222 player) {
        // getScreenOpeningData builds the payload that the registered menu type decodes on the
        // client, while createMenu builds the server menu for the same entity id.
        player.method_17355(new ExtendedScreenHandlerFactory<PozoOpenPayload>() {
            @Override
            public PozoOpenPayload getScreenOpeningData(class_3222 player) {
                return new PozoOpenPayload(McExtremoPozoEntity.this.method_5628(), McExtremoServerState.getStoredMinecoins(player));
            }

            @Override
            public class_2561 method_5476() {
                return class_2561.method_43470("Ingresar Dinero");
            }

            @Override
            public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
                return new McExtremoPozoDepositScreenHandler(syncId, playerInventory, McExtremoPozoEntity.this.method_5628());
            }
        });
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        // Falls back to the current yaw when older data has no DisplayYaw key.
        setDisplayYaw(nbt.method_10545("DisplayYaw") ? nbt.method_10583("DisplayYaw") : method_36454());
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        nbt.method_10548("DisplayYaw", displayYaw());
    }

    public float displayYaw() {
        return method_5841().method_12789(DISPLAY_YAW);
    }

    public void setDisplayYaw(float yaw) {
        // Wrapped into the -180 to 180 range, so 270 is stored as -90.
        float wrappedYaw = class_3532.method_15393(yaw);
        method_5841().method_12778(DISPLAY_YAW, wrappedYaw);
        // The same wrapped value goes into all three rotation setters so the model and the stored
        // yaw agree.
        method_36456(wrappedYaw);
        method_5636(wrappedYaw);
        method_5847(wrappedYaw);
    }

    @Override
    public class_2561 method_5476() {
        return class_2561.method_43471("entity.mcextremo3.pozo");
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A transition of 0 ticks switches to IDLE immediately, and the controller always
        // continues.
        controllers.add(new AnimationController<>(this, "pozo_controller", 0, state -> {
            state.setAnimation(IDLE);
            return PlayState.CONTINUE;
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.animatableCache;
    }
}
