/*
 * Gives each placed plush a GeckoLib animatable that plays the looping "idle" clip without end.
 * Its single controller picks that clip again on every call, and GeckoLib reads the per-instance
 * animation state from the cache held here.
 */
package velvavio.modrith.mcextremo3.peluches;

import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class McExtremoPelucheBlockEntity extends class_2586 implements GeoBlockEntity {
	private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");
	private final AnimatableInstanceCache animatableCache = GeckoLibUtil.createInstanceCache(this);

	public McExtremoPelucheBlockEntity(class_2338 pos, class_2680 state) {
		// The type comes from McExtremoPlushies, whose static setup registers it over every plush
		// block, so an instance can only be built after that class has initialized.
		super(McExtremoPlushies.PELUCHE_BLOCK_ENTITY, pos, state);
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		controllers.add(new AnimationController<>(this, "idle", 0, state -> {
			state.setAnimation(IDLE);
			return PlayState.CONTINUE;
		}));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return animatableCache;
	}

}
