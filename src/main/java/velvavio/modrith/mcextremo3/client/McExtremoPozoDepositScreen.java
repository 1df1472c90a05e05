package velvavio.modrith.mcextremo3.client;

import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_465;

import velvavio.modrith.mcextremo3.pozo.McExtremoPozoDepositScreenHandler;

/**
 * The deposit menu of a pozo: the 3x3 Minecoin slots and the player inventory where the handler
 * lays them out, the amount in the slots, the stored balance, and the button that stores the
 * slots' Minecoins on the server.
 */
public final class McExtremoPozoDepositScreen extends class_465<McExtremoPozoDepositScreenHandler> {
	private static final class_2960 BACKGROUND_TEXTURE = class_2960.method_60655("mcextremo3", "textures/gui/menu_pozo1.png");
	private static final class_2960 BUTTON_TEXTURE = class_2960.method_60655("mcextremo3", "textures/gui/menu_pozo_button.png");
	/**
	 * These match the background texture's size, so it is drawn at 1:1.
	 */
	private static final int BACKGROUND_WIDTH = 176;
	private static final int BACKGROUND_HEIGHT = 166;
	/**
	 * The button texture's full size, scaled down on draw to BUTTON_WIDTH by BUTTON_HEIGHT.
	 */
	private static final int BUTTON_SOURCE_WIDTH = 170;
	private static final int BUTTON_SOURCE_HEIGHT = 64;
	// The text and the button sit right of the 3x3 grid, which the handler places at x 30 to 84.
	private static final int INFO_X = 92;
	private static final int BUTTON_Y = 46;
	private static final int BUTTON_WIDTH = 76;
	private static final int BUTTON_HEIGHT = 18;

	public McExtremoPozoDepositScreen(McExtremoPozoDepositScreenHandler handler, class_1661 inventory, class_2561 title) {
		super(handler, inventory, title);
		this.field_2792 = BACKGROUND_WIDTH;
		this.field_2779 = BACKGROUND_HEIGHT;
	}

	@Override
	protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
		// Dims the whole screen behind the menu with an alpha of 0x66.
		context.method_25294(0, 0, field_22789, field_22790, 0x66000000);
		context.method_25293(BACKGROUND_TEXTURE, field_2776, field_2800, field_2792, field_2779, 0.0F, 0.0F, BACKGROUND_WIDTH, BACKGROUND_HEIGHT, BACKGROUND_WIDTH, BACKGROUND_HEIGHT);
		int buttonX = field_2776 + INFO_X;
		int buttonY = field_2800 + BUTTON_Y;
		context.method_25293(BUTTON_TEXTURE, buttonX, buttonY, BUTTON_WIDTH, BUTTON_HEIGHT, 0.0F, 0.0F, BUTTON_SOURCE_WIDTH, BUTTON_SOURCE_HEIGHT, BUTTON_SOURCE_WIDTH, BUTTON_SOURCE_HEIGHT);
		// Centred on the button; the minus 4 is about half a text line, so the label sits near the
		// vertical middle.
		context.method_27534(field_22793, class_2561.method_43470("Ingresar"), buttonX + BUTTON_WIDTH / 2, buttonY + BUTTON_HEIGHT / 2 - 4, 0xFFFFFFFF);
		if (isOverButton(mouseX, mouseY)) {
			// The hover mark is two one-pixel lines above and below the button, one pixel wider on
			// each side.
			context.method_25294(buttonX - 1, buttonY - 1, buttonX + BUTTON_WIDTH + 1, buttonY, 0xFFFFF45C);
			context.method_25294(buttonX - 1, buttonY + BUTTON_HEIGHT, buttonX + BUTTON_WIDTH + 1, buttonY + BUTTON_HEIGHT + 1, 0xFFFFF45C);
		}
	}

	@Override
	protected void method_2388(class_332 context, int mouseX, int mouseY) {
		// Foreground coordinates are relative to the menu's corner, which is why INFO_X appears
		// here without field_2776.
		context.method_51433(field_22793, field_22785.getString(), field_25267, field_25268, 0xFFFFFFFF, false);
		// The amount counts what sits in this handler's slots now; the balance is the last one the
		// server sent.
		context.method_51433(field_22793, "Ingresas: " + field_2797.getDepositAmount(), INFO_X, 16, 0xFFE8C45A, false);
		context.method_51433(field_22793, "Pozo: " + McExtremoClientState.getStoredMinecoins(), INFO_X, 28, 0xFFE8C45A, false);
	}

	@Override
	public boolean method_25402(double mouseX, double mouseY, int button) {
		if (button == 0 && isOverButton((int) mouseX, (int) mouseY) && field_22787 != null) {
			// Only the button click goes to the server, tagged with this handler's sync id. The
			// storing itself happens on the server.
			field_22787.field_1761.method_2900(field_2797.field_7763, McExtremoPozoDepositScreenHandler.DEPOSIT_BUTTON_ID);
			return true;
		}
		// Other mouse buttons and clicks off the button keep the normal slot handling.
		return super.method_25402(mouseX, mouseY, button);
	}

	@Override
	public boolean method_25421() {
		// Returning false keeps the game running while this menu is open.
		return false;
	}

	/**
	 * The bounds are half-open: with BUTTON_WIDTH 76, x runs from buttonX to buttonX + 75.
	 */
	private boolean isOverButton(int mouseX, int mouseY) {
		int buttonX = field_2776 + INFO_X;
		int buttonY = field_2800 + BUTTON_Y;
		return mouseX >= buttonX && mouseX < buttonX + BUTTON_WIDTH && mouseY >= buttonY && mouseY < buttonY + BUTTON_HEIGHT;
	}
}
