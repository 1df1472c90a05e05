/*
 * Item form of every plush. It places the plush block and builds its tooltip from a role header
 * plus four translated lines, chosen by the plush's kind. It loops the same idle animation as the
 * block. Kind and id come from McExtremoPlushies lookups keyed by this item instance, so the
 * tooltip matches the right group only once that class has registered the item. Rendering goes
 * through a GeckoLib item renderer that a provider builds lazily.
 */
package velvavio.modrith.mcextremo3.peluches;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_124;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2248;
import net.minecraft.class_2561;
import net.minecraft.class_756;

import velvavio.modrith.mcextremo3.client.peluches.McExtremoPelucheItemRenderer;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class McExtremoPelucheItem extends class_1747 implements GeoItem {
	private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");
	/**
	 * Role header and its four lines for donor items. They are also the fallback for any item
	 * McExtremoPlushies does not know, since kindOf answers DONOR for those.
	 */
	private static final class_2561 DONOR_ROLE = class_2561.method_43471("tooltip.mcextremo3.peluche_donor.role")
			.method_27692(class_124.field_1065);
	private static final List<class_2561> DONOR_TOOLTIP = List.of(
			class_2561.method_43471("tooltip.mcextremo3.peluche_donor.line1").method_27692(class_124.field_1076),
			class_2561.method_43471("tooltip.mcextremo3.peluche_donor.line2").method_27692(class_124.field_1076),
			class_2561.method_43471("tooltip.mcextremo3.peluche_donor.line3").method_27692(class_124.field_1076),
			class_2561.method_43471("tooltip.mcextremo3.peluche_donor.line4").method_27692(class_124.field_1076));
	private static final class_2561 COLLABORATOR_ROLE = class_2561.method_43471("tooltip.mcextremo3.peluche_collaborator.role")
			.method_27692(class_124.field_1060);
	private static final List<class_2561> COLLABORATOR_TOOLTIP = List.of(
			class_2561.method_43471("tooltip.mcextremo3.peluche_collaborator.line1").method_27692(class_124.field_1076),
			class_2561.method_43471("tooltip.mcextremo3.peluche_collaborator.line2").method_27692(class_124.field_1076),
			class_2561.method_43471("tooltip.mcextremo3.peluche_collaborator.line3").method_27692(class_124.field_1076),
			class_2561.method_43471("tooltip.mcextremo3.peluche_collaborator.line4").method_27692(class_124.field_1076));
	private static final class_2561 SV_TEAM_ROLE = class_2561.method_43471("tooltip.mcextremo3.peluche_sv_team.role")
			.method_27692(class_124.field_1075);
	private static final List<class_2561> SV_TEAM_TOOLTIP = List.of(
			class_2561.method_43471("tooltip.mcextremo3.peluche_sv_team.line1").method_27692(class_124.field_1076),
			class_2561.method_43471("tooltip.mcextremo3.peluche_sv_team.line2").method_27692(class_124.field_1076),
			class_2561.method_43471("tooltip.mcextremo3.peluche_sv_team.line3").method_27692(class_124.field_1076),
			class_2561.method_43471("tooltip.mcextremo3.peluche_sv_team.line4").method_27692(class_124.field_1076));
	private final AnimatableInstanceCache animatableCache = GeckoLibUtil.createInstanceCache(this);

	public McExtremoPelucheItem(class_2248 block, class_1792.class_1793 settings) {
		super(block, settings);
		// Registers this item with GeckoLib's synced-animatable handling, once per item instance
		// at construction.
		GeoItem.registerSyncedAnimatable(this);
	}

	@Override
	public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
		// Lines are added before super runs, so the role header always comes first, then its four
		// lines, then anything the superclass appends.
		McExtremoPlushies.PelucheKind kind = McExtremoPlushies.kindOf(this);
		if (kind == McExtremoPlushies.PelucheKind.SV_TEAM) {
			tooltip.add(SV_TEAM_ROLE);
			tooltip.addAll(SV_TEAM_TOOLTIP);
		} else if (kind == McExtremoPlushies.PelucheKind.COLLABORATOR) {
			tooltip.add(COLLABORATOR_ROLE);
			// Collaborator lines depend on the id: plush_collab_1 gets its own keys, while other
			// collaborator ids share the generic list.
			tooltip.addAll(collaboratorTooltip(McExtremoPlushies.idOf(this)));
		} else {
			tooltip.add(DONOR_ROLE);
			tooltip.addAll(DONOR_TOOLTIP);
		}
		super.method_7851(stack, context, tooltip, type);
	}

	// Some collaborators have their own translation lines; the rest share the generic ones
	private static List<class_2561> collaboratorTooltip(String id) {
		// Only these two ids get per-entry keys. Any other id, including the first donor id that
		// idOf returns for unknown items, gets the shared static list.
		if (!"plush_collab_1".equals(id) && !"plush_collab_2".equals(id)) {
			return COLLABORATOR_TOOLTIP;
		}
		// For plush_collab_2 the keys become
		// tooltip.mcextremo3.peluche_collaborator.plush_collab_2.line1 through .line4. A new list
		// is built on each tooltip call.
		String key = "tooltip.mcextremo3.peluche_collaborator." + id + ".line";
		return List.of(
				class_2561.method_43471(key + "1").method_27692(class_124.field_1076),
				class_2561.method_43471(key + "2").method_27692(class_124.field_1076),
				class_2561.method_43471(key + "3").method_27692(class_124.field_1076),
				class_2561.method_43471(key + "4").method_27692(class_124.field_1076));
	}

	@Override
	public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
		consumer.accept(new GeoRenderProvider() {
			private McExtremoPelucheItemRenderer renderer;

			@Override
			public class_756 getGeoItemRenderer() {
				// The renderer is created on the first request and reused afterwards, so each
				// provider owns at most one renderer.
				if (renderer == null) {
					renderer = new McExtremoPelucheItemRenderer();
				}
				return renderer;
			}
		});
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		// Zero-tick transition. The handler sets the same looping clip every time and never stops,
		// so the idle loop keeps playing.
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
