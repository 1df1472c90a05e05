/*
 * Client screen for a "pozo" entity, identified by entityId, with a main mode showing two drawn
 * buttons and a withdraw mode with an amount text field. method_25426 computes scale and position
 * from the window size once, and every bounds helper derives its rectangle from menuX, menuY and
 * menuScale, so drawing and click testing share the same geometry. Clicks are hit-tested by hand:
 * deposit sends an open-deposit request and withdraw sends the parsed amount, both as
 * PozoActionPayload. updateBalance lets outside code refresh the shown balance for the matching
 * entity only.
 */
package velvavio.modrith.mcextremo3.client;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_3532;
import net.minecraft.class_437;

import velvavio.modrith.mcextremo3.network.PozoActionPayload;
import velvavio.modrith.mcextremo3.registry.McExtremoItems;

public final class McExtremoPozoScreen extends class_437 {
	private static final class_2960 BACKGROUND_TEXTURE = class_2960.method_60655("mcextremo3", "textures/gui/menu_pozo1.png");
	private static final class_2960 TITLE_TEXTURE = class_2960.method_60655("mcextremo3", "textures/gui/menu_pozo_title.png");
	private static final class_2960 BUTTON_TEXTURE = class_2960.method_60655("mcextremo3", "textures/gui/menu_pozo_button.png");
	private static final class_2960 COIN_CLUSTER_TEXTURE = class_2960.method_60655("mcextremo3", "textures/gui/pozo_minecoins.png");
	private static final int BACKGROUND_WIDTH = 176;
	private static final int BACKGROUND_HEIGHT = 166;
	private static final int TITLE_SOURCE_WIDTH = 170;
	private static final int TITLE_SOURCE_HEIGHT = 64;
	private static final int BUTTON_SOURCE_WIDTH = 170;
	private static final int BUTTON_SOURCE_HEIGHT = 64;
	private static final int COIN_CLUSTER_WIDTH = 40;
	private static final int COIN_CLUSTER_HEIGHT = 32;
	/**
	 * Target share of the window the panel should fill before the scale is clamped.
	 */
	private static final float SCREEN_FILL = 0.82F;

	private final int entityId;
	private int balance;
	private Mode mode = Mode.MAIN;
	private class_342 amountField;
	private int menuX;
	private int menuY;
	private int menuWidth;
	private int menuHeight;
	private float menuScale;

	public McExtremoPozoScreen(int entityId, int balance) {
		super(class_2561.method_43471("screen.mcextremo3.pozo"));
		this.entityId = entityId;
		// A negative incoming balance is stored as 0.
		this.balance = Math.max(0, balance);
	}

	/**
	 * Returns false and changes nothing when the update is for another entity. An accepted update
	 * changes the "Tienes" line but not the text already in the amount field.
	 */
	public boolean updateBalance(int entityId, int balance) {
		if (this.entityId != entityId) {
			return false;
		}
		this.balance = Math.max(0, balance);
		return true;
	}

	@Override
	protected void method_25426() {
		// Example, for a 427×240 window: 427 × 0.82 / 176 ≈ 1.99 and 240 × 0.82 / 166 ≈ 1.19. The
		// smaller value is clamped up to 1.2, giving a 211×199 panel at (108, 20).
		menuScale = class_3532.method_15363(Math.min((field_22789 * SCREEN_FILL) / BACKGROUND_WIDTH, (field_22790 * SCREEN_FILL) / BACKGROUND_HEIGHT), 1.2F, 3.2F);
		menuWidth = Math.round(BACKGROUND_WIDTH * menuScale);
		menuHeight = Math.round(BACKGROUND_HEIGHT * menuScale);
		menuX = (field_22789 - menuWidth) / 2;
		menuY = (field_22790 - menuHeight) / 2;
		rebuildWidgets();
	}

	private void rebuildWidgets() {
		// Clearing the widgets first keeps a mode switch from stacking duplicate fields; in main
		// mode the screen ends with no widgets.
		method_37067();
		amountField = null;
		if (mode != Mode.WITHDRAW) {
			return;
		}

		ButtonBounds inputBounds = withdrawInputBounds();
		// The field is inset 6 units horizontally and 5 vertically inside the dark box drawn by
		// drawWithdrawPanel.
		amountField = new class_342(field_22793, inputBounds.x + 6, inputBounds.y + 5, inputBounds.width - 12, inputBounds.height - 10, class_2561.method_43470("Cantidad"));
		// A nine-character limit keeps any digit string below Integer.MAX_VALUE, so parseInt
		// cannot overflow on digits alone.
		amountField.method_1880(9);
		amountField.method_1852(balance > 0 ? Integer.toString(balance) : "");
		amountField.method_1858(false);
		amountField.method_1868(0xFFFFFFFF);
		amountField.method_1860(0xFFBBBBBB);
		method_37063(amountField);
		method_25395(amountField);
		amountField.method_25365(true);
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		// The dimming fill goes first and super runs last, so the text field draws above the black
		// input box.
		context.method_25294(0, 0, field_22789, field_22790, 0x66000000);
		drawPanel(context, mouseX, mouseY);
		super.method_25394(context, mouseX, mouseY, delta);
	}

	@Override
	public void method_48267() {
	}

	private void drawPanel(class_332 context, int mouseX, int mouseY) {
		context.method_25293(BACKGROUND_TEXTURE, menuX, menuY, menuWidth, menuHeight, 0.0F, 0.0F, BACKGROUND_WIDTH, BACKGROUND_HEIGHT, BACKGROUND_WIDTH, BACKGROUND_HEIGHT);
		if (mode == Mode.WITHDRAW) {
			drawWithdrawPanel(context, mouseX, mouseY);
			return;
		}

		drawMainPanel(context, mouseX, mouseY);
	}

	private void drawMainPanel(class_332 context, int mouseX, int mouseY) {
		int centerX = menuX + menuWidth / 2;
		drawTitle(context, field_22785);

		// The coin art is scaled from a 48×38 layout size, while its source image is 40×32.
		int coinsWidth = Math.round(48.0F * menuScale);
		int coinsHeight = Math.round(38.0F * menuScale);
		context.method_25293(
			COIN_CLUSTER_TEXTURE,
			centerX - coinsWidth / 2,
			menuY + Math.round(45.0F * menuScale),
			coinsWidth,
			coinsHeight,
			0.0F,
			0.0F,
			COIN_CLUSTER_WIDTH,
			COIN_CLUSTER_HEIGHT,
			COIN_CLUSTER_WIDTH,
			COIN_CLUSTER_HEIGHT
		);

		ButtonBounds depositBounds = mainDepositBounds();
		ButtonBounds withdrawBounds = mainWithdrawBounds();
		drawVisualButton(context, depositBounds, "Ingresar Dinero");
		drawVisualButton(context, withdrawBounds, "Sacar Dinero");
		if (depositBounds.contains(mouseX, mouseY)) {
			drawHoverFrame(context, depositBounds);
		}
		if (withdrawBounds.contains(mouseX, mouseY)) {
			drawHoverFrame(context, withdrawBounds);
		}
	}

	private void drawWithdrawPanel(class_332 context, int mouseX, int mouseY) {
		int centerX = menuX + menuWidth / 2;
		drawTitle(context, class_2561.method_43470("Sacar Dinero"));

		ButtonBounds inputBounds = withdrawInputBounds();
		context.method_25294(inputBounds.x, inputBounds.y, inputBounds.x + inputBounds.width, inputBounds.y + inputBounds.height, 0xEE050505);

		String balanceText = "Tienes " + balance;
		int balanceWidth = field_22793.method_1727(balanceText);
		int balanceY = menuY + Math.round(98.0F * menuScale);
		// Centers the text plus 20 extra units: a 4-unit gap and the 16-unit coin item drawn after
		// it.
		int balanceX = centerX - (balanceWidth + 20) / 2;
		context.method_25303(field_22793, balanceText, balanceX, balanceY, 0xFFFFFFFF);
		context.method_51445(new class_1799(McExtremoItems.MINECOIN), balanceX + balanceWidth + 4, balanceY - 4);

		ButtonBounds actionBounds = withdrawActionBounds();
		drawVisualButton(context, actionBounds, "Sacar Dinero");
		if (actionBounds.contains(mouseX, mouseY)) {
			drawHoverFrame(context, actionBounds);
		}
	}

	private void drawTitle(class_332 context, class_2561 label) {
		int centerX = menuX + menuWidth / 2;
		int titleWidth = Math.round(64.0F * menuScale);
		int titleHeight = Math.round(22.0F * menuScale);
		int titleX = centerX - titleWidth / 2;
		// The title starts 2 scaled units above the panel's top edge.
		int titleY = menuY + Math.round(-2.0F * menuScale);
		context.method_25293(TITLE_TEXTURE, titleX, titleY, titleWidth, titleHeight, 0.0F, 0.0F, TITLE_SOURCE_WIDTH, TITLE_SOURCE_HEIGHT, TITLE_SOURCE_WIDTH, TITLE_SOURCE_HEIGHT);
		// The -4 offset centers text that is about eight units tall on the title image.
		context.method_27534(field_22793, label, centerX, titleY + titleHeight / 2 - 4, 0xFFFFFFFF);
	}

	private void drawVisualButton(class_332 context, ButtonBounds bounds, String label) {
		context.method_25293(BUTTON_TEXTURE, bounds.x, bounds.y, bounds.width, bounds.height, 0.0F, 0.0F, BUTTON_SOURCE_WIDTH, BUTTON_SOURCE_HEIGHT, BUTTON_SOURCE_WIDTH, BUTTON_SOURCE_HEIGHT);
		context.method_27534(field_22793, class_2561.method_43470(label), bounds.x + bounds.width / 2, bounds.y + bounds.height / 2 - 4, 0xFFFFFFFF);
	}

	private static void drawHoverFrame(class_332 context, ButtonBounds bounds) {
		int color = 0xFFFFF45C;
		// Four one-unit strips form a frame that sits one unit outside the button, with its outer
		// edge two units out.
		context.method_25294(bounds.x - 2, bounds.y - 2, bounds.x + bounds.width + 2, bounds.y - 1, color);
		context.method_25294(bounds.x - 2, bounds.y + bounds.height + 1, bounds.x + bounds.width + 2, bounds.y + bounds.height + 2, color);
		context.method_25294(bounds.x - 2, bounds.y - 2, bounds.x - 1, bounds.y + bounds.height + 2, color);
		context.method_25294(bounds.x + bounds.width + 1, bounds.y - 2, bounds.x + bounds.width + 2, bounds.y + bounds.height + 2, color);
	}

	@Override
	public boolean method_25402(double mouseX, double mouseY, int button) {
		// Only button 0 is handled here, and a matching hit consumes the click. Anything else goes
		// to super, so the text field can still take focus clicks.
		if (button == 0) {
			if (mode == Mode.MAIN && mainWithdrawBounds().contains((int) mouseX, (int) mouseY)) {
				mode = Mode.WITHDRAW;
				rebuildWidgets();
				return true;
			}
			if (mode == Mode.MAIN && mainDepositBounds().contains((int) mouseX, (int) mouseY)) {
				requestDepositScreen();
				return true;
			}
			if (mode == Mode.WITHDRAW && withdrawActionBounds().contains((int) mouseX, (int) mouseY)) {
				sendWithdrawAction();
				return true;
			}
		}
		return super.method_25402(mouseX, mouseY, button);
	}

	@Override
	public boolean method_25421() {
		return false;
	}

	@Override
	protected void method_57734(float delta) {
	}

	private void requestDepositScreen() {
		// The open-deposit action carries no amount, so 0 is sent.
		ClientPlayNetworking.send(new PozoActionPayload(entityId, PozoActionPayload.ACTION_OPEN_DEPOSIT, 0));
	}

	private void sendWithdrawAction() {
		int amount = parseAmount();
		// Amounts of 0 or less are never sent; the message instead appears on the player's action
		// bar, provided a client and player exist.
		if (amount <= 0) {
			if (field_22787 != null && field_22787.field_1724 != null) {
				field_22787.field_1724.method_7353(class_2561.method_43470("La cantidad debe ser mayor a 0."), true);
			}
			return;
		}
		ClientPlayNetworking.send(new PozoActionPayload(entityId, PozoActionPayload.ACTION_WITHDRAW, amount));
	}

	/**
	 * Returns 0 when there is no field or the text is blank or non-numeric, and clamps negatives
	 * to 0. For example, " 12 " gives 12 and "-5" gives 0.
	 */
	private int parseAmount() {
		if (amountField == null) {
			return 0;
		}
		try {
			return Math.max(0, Integer.parseInt(amountField.method_1882().trim()));
		} catch (NumberFormatException ignored) {
			return 0;
		}
	}

	/**
	 * Both main buttons share one row and are split by a gap around the center. At scale 2 they
	 * are 116 wide with a 24 gap, so deposit starts at center − 128 and withdraw at center + 12.
	 */
	private ButtonBounds mainDepositBounds() {
		int centerX = menuX + menuWidth / 2;
		int buttonWidth = Math.round(58.0F * menuScale);
		int buttonHeight = Math.round(22.0F * menuScale);
		int buttonGap = Math.round(12.0F * menuScale);
		int buttonY = menuY + Math.round(125.0F * menuScale);
		return new ButtonBounds(centerX - buttonGap / 2 - buttonWidth, buttonY, buttonWidth, buttonHeight);
	}

	private ButtonBounds mainWithdrawBounds() {
		int centerX = menuX + menuWidth / 2;
		int buttonWidth = Math.round(58.0F * menuScale);
		int buttonHeight = Math.round(22.0F * menuScale);
		int buttonGap = Math.round(12.0F * menuScale);
		int buttonY = menuY + Math.round(125.0F * menuScale);
		return new ButtonBounds(centerX + buttonGap / 2, buttonY, buttonWidth, buttonHeight);
	}

	private ButtonBounds withdrawInputBounds() {
		int inputWidth = Math.round(88.0F * menuScale);
		int inputHeight = Math.round(22.0F * menuScale);
		int centerX = menuX + menuWidth / 2;
		return new ButtonBounds(centerX - inputWidth / 2, menuY + Math.round(48.0F * menuScale), inputWidth, inputHeight);
	}

	private ButtonBounds withdrawActionBounds() {
		int buttonWidth = Math.round(38.0F * menuScale);
		int buttonHeight = Math.round(15.0F * menuScale);
		int centerX = menuX + menuWidth / 2;
		return new ButtonBounds(centerX - buttonWidth / 2, menuY + Math.round(132.0F * menuScale), buttonWidth, buttonHeight);
	}

	private enum Mode {
		MAIN,
		WITHDRAW
	}

	/**
	 * The rectangle is half-open: x counts as inside from x up to x + width − 1, and the same
	 * holds for y.
	 */
	private record ButtonBounds(int x, int y, int width, int height) {
		private boolean contains(int mouseX, int mouseY) {
			return mouseX >= this.x && mouseX < this.x + this.width && mouseY >= this.y && mouseY < this.y + this.height;
		}
	}
}
