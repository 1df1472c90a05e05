package velvavio.modrith.mcextremo3.peluches;

import net.minecraft.class_1750;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2753;

/**
 * Block shared by every plush. It faces the player who placed it, and its block entity draws the
 * animated model, so the block itself renders nothing.
 */
public class McExtremoPelucheBlock extends class_2248 implements class_2343 {
	/**
	 * Stored in the block state, so each placed plush keeps its direction.
	 */
	public static final class_2753 FACING = class_2741.field_12481;

	public McExtremoPelucheBlock(class_2251 settings) {
		super(settings);
	}

	@Override
	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		// Without this, setting FACING during placement would fail, because the state would lack
		// the property.
		builder.method_11667(FACING);
	}

	@Override
	public class_2680 method_9605(class_1750 context) {
		// The front turns toward the player, so it is the opposite of where the player looks.
		return method_9564().method_11657(FACING, context.method_8042().method_10153());
	}

	@Override
	public class_2586 method_10123(class_2338 pos, class_2680 state) {
		// Every plush state gets a fresh block entity, which does the drawing.
		return new McExtremoPelucheBlockEntity(pos, state);
	}

	@Override
	protected class_2464 method_9604(class_2680 state) {
		return class_2464.field_11456;
	}
}
