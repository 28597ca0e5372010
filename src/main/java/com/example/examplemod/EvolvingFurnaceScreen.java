/*
 * Draws the client screen for the evolving furnace: the furnace layout plus an evolution progress
 * bar, a level and percent label, and a side configuration panel that a button toggles. Each of
 * the six face buttons sends its face index to the server through the menu's button-click path.
 * Each face button takes its colour from the menu's side mode, read again every frame. A second
 * toggle shows a legend under the panel, and creative players get an extra button that sends id
 * 10.
 */
package com.example.examplemod;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntSupplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractFurnaceScreen;
import net.minecraft.client.gui.screens.recipebook.SmeltingRecipeBookComponent;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public final class EvolvingFurnaceScreen extends AbstractFurnaceScreen<EvolvingFurnaceMenu> {
	private static final ResourceLocation TEXTURE = ResourceLocation.withDefaultNamespace("textures/gui/container/furnace.png");
	private static final ResourceLocation FIRE = ResourceLocation.withDefaultNamespace("container/furnace/lit_progress");
	private static final ResourceLocation ARROW = ResourceLocation.withDefaultNamespace("container/furnace/burn_progress");
	/**
	 * Indexed by face: the label at index i goes on the button whose click sends id i.
	 */
	private static final String[] FACE_LABELS = {"D", "U", "F", "B", "L", "R"};
	/**
	 * Offsets {x, y} from the right edge of the furnace image and the image top, in FACE_LABELS
	 * order; they form a cross with U, F, D and B down the column at x 43 and L and R on either
	 * side of F.
	 */
	private static final int[][] FACE_POSITIONS = {{43, 101}, {43, 41}, {43, 71}, {43, 131}, {13, 71}, {73, 71}};

	private final List<Button> sideButtons = new ArrayList<>();
	private boolean sidePanelOpen;
	private boolean legendOpen;

	public EvolvingFurnaceScreen(EvolvingFurnaceMenu menu, Inventory inventory, Component title) {
		super(menu, new SmeltingRecipeBookComponent(), inventory, title, TEXTURE, FIRE, ARROW);
	}

	@Override
	public void init() {
		super.init();
		// init runs again on resize, so the old face buttons are dropped and the panel is closed
		// to match the new buttons, which start hidden. legendOpen is kept, but the legend only
		// draws while the panel is open.
		sideButtons.clear();
		sidePanelOpen = false;
		addRenderableWidget(Button.builder(Component.literal("⚙ I/O"), button -> {
			sidePanelOpen = !sidePanelOpen;
			sideButtons.forEach(sideButton -> sideButton.visible = sidePanelOpen);
		}).bounds(leftPos + imageWidth + 4, topPos + 4, 52, 20).build());

		addRenderableWidget(Button.builder(Component.literal("i"), button -> legendOpen = !legendOpen)
			.bounds(leftPos + imageWidth + 59, topPos + 4, 20, 20).build());

		// One button per face; the menu button id is the direction index
		for (int i = 0; i < 6; i++) {
			int direction = i;
			// direction is an effectively final copy, so each lambda captures its own face index.
			// The builder's factory makes a ModeButton that reads menu.getSideMode for this face.
			Button button = Button.builder(sideButtonText(i), pressed -> {
				if (minecraft != null && minecraft.gameMode != null) {
					minecraft.gameMode.handleInventoryButtonClick(menu.containerId, direction);
				}
			}).bounds(leftPos + imageWidth + FACE_POSITIONS[i][0], topPos + FACE_POSITIONS[i][1], 28, 28)
				.build(builder -> new ModeButton(builder, () -> menu.getSideMode(direction)));
			button.visible = false;
			sideButtons.add(addRenderableWidget(button));
		}
		// Creative-only button that sends menu button id 10
		if (minecraft != null && minecraft.player != null && minecraft.player.isCreative()) {
			// Added only if the player is in creative when init runs; the click sends id 10,
			// outside the 0 to 5 face range.
			addRenderableWidget(Button.builder(Component.literal("+"), pressed -> {
				if (minecraft.gameMode != null) {
					minecraft.gameMode.handleInventoryButtonClick(menu.containerId, 10);
				}
			}).bounds(leftPos + imageWidth - 25, topPos + 58, 18, 14).build());
		}
	}

	@Override
	public void containerTick() {
		super.containerTick();
		// Buttons were added in loop order, so list index i is face i.
		for (int i = 0; i < sideButtons.size(); i++) {
			sideButtons.get(i).setMessage(sideButtonText(i));
		}
	}

	private Component sideButtonText(int direction) {
		return Component.literal(FACE_LABELS[direction]);
	}

	@Override
	protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
		super.renderBg(graphics, partialTick, mouseX, mouseY);
		if (sidePanelOpen) {
			int panelX = leftPos + imageWidth + 6;
			graphics.fill(panelX, topPos + 27, panelX + 108, topPos + 163, 0xEE08131F);
			graphics.fill(panelX + 2, topPos + 29, panelX + 106, topPos + 161, 0xFF142B3D);
			graphics.drawString(font, Component.translatable("gui.evolvingfurnace.side_config"), panelX + 7, topPos + 32, 0xFF57E7FF, false);
			if (legendOpen) {
				int ly = topPos + 166;
				graphics.fill(panelX, ly, panelX + 108, ly + 72, 0xF208131F);
				graphics.drawString(font, "U Up   D Down", panelX + 5, ly + 5, 0xFFDDEEFF, false);
				graphics.drawString(font, "L Left R Right", panelX + 5, ly + 16, 0xFFDDEEFF, false);
				graphics.drawString(font, "F Front B Back", panelX + 5, ly + 27, 0xFFDDEEFF, false);
				graphics.drawString(font, "■ Auto Input", panelX + 5, ly + 38, 0xFFFF9B35, false);
				graphics.drawString(font, "■ Auto Output", panelX + 5, ly + 49, 0xFF48AFFF, false);
				graphics.drawString(font, "■ Fuel", panelX + 5, ly + 60, 0xFFB765FF, false);
			}
		}

		int x = leftPos + 8;
		int y = topPos + 68;
		int width = 160;
		// Integer math; for example, 37% gives 160 * 37 / 100 = 59 pixels.
		int filled = width * menu.getEvolutionPercent() / 100;
		graphics.fill(x, y, x + width, y + 10, 0xFF071018);
		graphics.fill(x + 1, y + 1, x + width - 1, y + 9, 0xFF173146);
		// The bar spans x+2 to x+filled-2 inside the border. Math.max stops the right edge at x+2,
		// so 0% draws nothing instead of a reversed rectangle, and 50% (filled 80) ends at x+78.
		graphics.fill(x + 2, y + 2, x + Math.max(2, filled - 2), y + 8, 0xFF39E7FF);
	}

	private static final class ModeButton extends Button {
		private final IntSupplier mode;

		private ModeButton(Button.Builder builder, IntSupplier mode) {
			super(builder);
			this.mode = mode;
		}

		@Override
		protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
			// Read fresh each frame, so the fill follows the menu's synced value; modes 1 to 3 get
			// their own colours and any other value gets the default.
			int color = switch (mode.getAsInt()) {
				case 1 -> 0xFFFF8A24;
				case 2 -> 0xFF278DFF;
				case 3 -> 0xFF9B45E8;
				default -> 0xFF34424D;
			};
			graphics.fill(getX(), getY(), getX() + getWidth(), getY() + getHeight(), isHoveredOrFocused() ? 0xFFFFFFFF : 0xFF071018);
			graphics.fill(getX() + 2, getY() + 2, getX() + getWidth() - 2, getY() + getHeight() - 2, color);
			this.renderString(graphics, Minecraft.getInstance().font, 0xFFFFFFFF);
		}
	}

	@Override
	protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) {
		// super is not called, so only the title and progress text are drawn; the default
		// inventory label is not.
		graphics.drawString(font, title, titleLabelX, titleLabelY, 0x404040, false);
		String text = Component.translatable("gui.evolvingfurnace.level_progress", menu.getEvolutionLevel(), menu.getEvolutionPercent()).getString();
		// Right-aligned so the text ends 8 pixels inside the image's right edge, whatever its
		// width.
		graphics.drawString(font, text, imageWidth - 8 - font.width(text), 57, 0x196D85, false);
	}
}
