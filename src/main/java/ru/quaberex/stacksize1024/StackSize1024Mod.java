/*
 * Holds the process-wide stack limit state and the rules that turn an item's normal max count into
 * a raised one. configuredLimit comes from the config file and is sent to each player who joins as
 * a StackLimitPayload. serverLimitOverride is set when that payload arrives or when a singleplayer
 * save happens, and it takes precedence over configuredLimit while it is non-null. Both fields are
 * volatile, so a write on one thread is visible to readers on other threads.
 */
package ru.quaberex.stacksize1024;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1799;
import net.minecraft.class_2561;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class StackSize1024Mod implements ModInitializer {
	public static final String MOD_ID = "stacksize1024";
	public static final int SMALL_STACK_LIMIT = 16;
	public static final int VANILLA_STACK_LIMIT = 64;
	public static final int ABSOLUTE_STACK_LIMIT = 8_192;

	private static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	private static volatile StackLimitOption configuredLimit = StackLimitOption.DEFAULT;
	private static volatile StackLimitOption serverLimitOverride;

	@Override
	public void onInitialize() {
		loadConfig();
		PayloadTypeRegistry.playS2C().register(StackLimitPayload.ID, StackLimitPayload.CODEC);
		ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> sender.sendPacket(
			new StackLimitPayload(getConfiguredLimitOption().getLimit())
		));
		LOGGER.info("Configured stack size option: {}", configuredLimit.method_15434());
	}

	public static void loadConfig() {
		StackSizeConfig config = StackSizeConfig.load();
		configuredLimit = config.getLimitOption();
	}

	public static void updateConfiguredLimit(StackLimitOption option, boolean saveToFile) {
		configuredLimit = option;
		if (saveToFile) {
			StackSizeConfig config = new StackSizeConfig();
			config.setLimitOption(option);
			config.save();
		}
		LOGGER.info("Saved local stack size option: {}", option.method_15434());
	}

	public static StackLimitOption getConfiguredLimitOption() {
		return configuredLimit;
	}

	public static StackLimitOption getEffectiveLimitOption() {
		return serverLimitOverride != null ? serverLimitOverride : configuredLimit;
	}

	public static boolean hasServerLimitOverride() {
		return serverLimitOverride != null;
	}

	public static void setServerLimitOverride(int limit) {
		serverLimitOverride = StackLimitOption.fromLimit(limit);
		LOGGER.info("Using server stack size option: {}", serverLimitOverride.method_15434());
	}

	public static void clearServerLimitOverride() {
		if (serverLimitOverride != null) {
			LOGGER.info("Cleared server stack size override");
		}
		serverLimitOverride = null;
	}

	/**
	 * Only items whose normal max count is exactly 16 or 64 are raised, and both jump to the full
	 * effective limit. With X2048, a max of 16 or 64 becomes 2048, while a max of 1 stays 1.
	 */
	public static int getConfiguredStackLimit(int originalMaxCount) {
		if (!shouldChangeStackLimit(originalMaxCount)) {
			return originalMaxCount;
		}

		return getEffectiveLimitOption().getLimit();
	}

	/**
	 * Never lowers the inventory's own limit. An original of 99 under VANILLA (64) stays 99, and
	 * under X512 it becomes 512.
	 */
	public static int getInventoryStackLimit(int originalInventoryLimit) {
		return Math.max(originalInventoryLimit, getEffectiveLimitOption().getLimit());
	}

	/**
	 * Empty stacks validate against 0. Any other stack is bounded by the hard limit of the max
	 * count its item type reports.
	 */
	public static int getCodecValidationLimit(class_1799 stack) {
		if (stack.method_7960()) {
			return 0;
		}

		return getHardLimit(stack.method_7909().method_7882());
	}

	/**
	 * Returns 8192 whatever option is chosen. Stacks up to the largest option's size therefore
	 * still pass validation after the selected limit is lowered.
	 */
	public static int getHardLimit(int originalMaxCount) {
		if (!shouldChangeStackLimit(originalMaxCount)) {
			return originalMaxCount;
		}

		return ABSOLUTE_STACK_LIMIT;
	}

	public static class_2561 getEffectiveLimitText() {
		return getEffectiveLimitOption().getText();
	}

	public static boolean shouldChangeStackLimit(int originalMaxCount) {
		return originalMaxCount == SMALL_STACK_LIMIT || originalMaxCount == VANILLA_STACK_LIMIT;
	}
}
