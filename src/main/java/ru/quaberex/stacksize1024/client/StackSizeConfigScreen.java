/*
 * Config screen that shows every StackLimitOption as a button. Clicking an option only marks it as
 * selected. The save button, enabled only while the selection differs from the configured option,
 * stores the selection and returns to the parent screen. In singleplayer, saving also sets the
 * server override, so the new limit shows at once. The screen also draws the title, a wrapped
 * subtitle, the effective limit, and a hint that depends on whether a server override is active.
 */
package ru.quaberex.stacksize1024.client;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5244;
import net.minecraft.class_5250;
import net.minecraft.class_5481;

import ru.quaberex.stacksize1024.StackLimitOption;
import ru.quaberex.stacksize1024.StackSize1024Mod;

public final class StackSizeConfigScreen extends class_437 {
	private static final int BUTTON_WIDTH = 220;
	private static final int TWO_COLUMN_BUTTON_WIDTH = 106;
	private static final int BUTTON_HEIGHT = 20;
	private static final int BUTTON_SPACING = 24;
	private static final int BUTTON_COLUMN_GAP = 8;

	private final class_437 parent;
	/**
	 * Keyed by option and rebuilt on each init, so refreshButtons relabels the widgets that are
	 * actually on screen.
	 */
	private final Map<StackLimitOption, class_4185> optionButtons = new EnumMap<>(StackLimitOption.class);
	private StackLimitOption selectedOption;
	private class_4185 saveButton;

	public StackSizeConfigScreen(class_437 parent) {
		super(class_2561.method_43471("stacksize1024.config.title"));
		this.parent = parent;
		this.selectedOption = StackSize1024Mod.getConfiguredLimitOption();
	}

	@Override
	protected void method_25426() {
		// Init can run more than once, for example on resize, so old button references are dropped
		// before the new buttons are added.
		this.optionButtons.clear();
		int centerX = this.field_22789 / 2;
		int startY = 86;
		StackLimitOption[] options = StackLimitOption.values();
		// With eight options this chooses two columns of 106-pixel buttons, and rows = (8 + 1) / 2
		// = 4.
		int columns = options.length > 6 ? 2 : 1;
		int buttonWidth = columns == 1 ? BUTTON_WIDTH : TWO_COLUMN_BUTTON_WIDTH;
		int rows = (options.length + columns - 1) / columns;
		for (int index = 0; index < options.length; index++) {
			StackLimitOption option = options[index];
			int column = columns == 1 ? 0 : index % columns;
			int row = columns == 1 ? index : index / columns;
			// In two columns the pair is centered on centerX. For a width of 320, column 0 starts
			// at 160 - 106 - 4 = 50 and column 1 at 50 + 114 = 164, which leaves an 8-pixel gap
			// between them.
			int x = columns == 1
				? centerX - buttonWidth / 2
				: centerX - buttonWidth - BUTTON_COLUMN_GAP / 2 + column * (buttonWidth + BUTTON_COLUMN_GAP);
			int y = startY + row * BUTTON_SPACING;
			class_4185 button = this.method_37063(
				class_4185.method_46430(
					this.getOptionText(option),
					ignored -> {
						this.selectedOption = option;
						this.refreshButtons();
					}
				)
				.method_46434(x, y, buttonWidth, BUTTON_HEIGHT)
				.method_46431()
			);
			this.optionButtons.put(option, button);
		}

		// Puts 12 extra pixels below the last option row. With four rows that gives 86 + 4 * 24 +
		// 12 = 194.
		int actionRowY = startY + rows * BUTTON_SPACING + 12;
		this.saveButton = this.method_37063(
			class_4185.method_46430(
				class_2561.method_43471("stacksize1024.config.save"),
				ignored -> this.saveAndClose()
			)
			.method_46434(centerX - 102, actionRowY, 100, BUTTON_HEIGHT)
			.method_46431()
		);
		this.method_37063(
			class_4185.method_46430(
				class_5244.field_24335,
				ignored -> this.method_25419()
			)
			.method_46434(centerX + 2, actionRowY, 100, BUTTON_HEIGHT)
			.method_46431()
		);

		// Must run after saveButton is assigned, because refreshButtons sets that button's active
		// flag.
		this.refreshButtons();
	}

	@Override
	public void method_25419() {
		if (this.field_22787 != null) {
			this.field_22787.method_1507(this.parent);
		}
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		context.method_25294(0, 0, this.field_22789, this.field_22790, 0xB0101010);
		super.method_25394(context, mouseX, mouseY, delta);
		context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 20, 0xFFFFFF);
		this.drawWrappedText(
			context,
			class_2561.method_43471("stacksize1024.config.subtitle"),
			this.field_22789 / 2 - 150,
			42,
			300,
			0xCFCFCF
		);
		context.method_27534(
			this.field_22793,
			class_2561.method_43469("stacksize1024.config.current", StackSize1024Mod.getEffectiveLimitText()),
			this.field_22789 / 2,
			62,
			0xFFFFFF
		);
		class_2561 infoText = StackSize1024Mod.hasServerLimitOverride()
			? class_2561.method_43471("stacksize1024.config.remote_hint")
			: class_2561.method_43471("stacksize1024.config.singleplayer_hint");
		this.drawWrappedText(context, infoText, this.field_22789 / 2 - 150, this.field_22790 - 28, 300, 0xA8A8A8);
	}

	private void saveAndClose() {
		StackSize1024Mod.updateConfiguredLimit(this.selectedOption, true);
		// In singleplayer the integrated server uses the new limit right away
		if (this.field_22787 != null && this.field_22787.method_1496()) {
			StackSize1024Mod.setServerLimitOverride(this.selectedOption.getLimit());
		}
		this.method_25419();
	}

	private void refreshButtons() {
		this.optionButtons.forEach((option, button) -> button.method_25355(this.getOptionText(option)));
		// Compared against the stored option, so picking the saved option again disables save.
		this.saveButton.field_22763 = this.selectedOption != StackSize1024Mod.getConfiguredLimitOption();
	}

	private class_5250 getOptionText(StackLimitOption option) {
		// Styles a copy of the option label. The selected option gets a "> " prefix, and every
		// other option gets a single formatting color instead.
		class_5250 text = option.getText().method_27661();
		if (option == this.selectedOption) {
			return class_2561.method_43470("> ").method_27692(class_124.field_1060).method_10852(text);
		}
		return text.method_27692(class_124.field_1068);
	}

	/**
	 * Splits the text into lines no wider than width and draws each line one font line height
	 * below the previous one.
	 */
	private void drawWrappedText(class_332 context, class_2561 text, int x, int y, int width, int color) {
		for (class_5481 line : this.field_22793.method_1728(text, width)) {
			context.method_35720(this.field_22793, line, x, y, color);
			y += this.field_22793.field_2045;
		}
	}

}
