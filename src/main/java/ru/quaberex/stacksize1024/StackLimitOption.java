/*
 * Lists the stack-size caps a player can pick from. Each one pairs a stored id, a numeric item
 * limit and a translation key for its label. Looking an option up by id or by limit falls back to
 * DEFAULT (X1024) when nothing matches, so stored or received values that are not in the table
 * never yield null.
 */
package ru.quaberex.stacksize1024;

import java.util.Arrays;

import net.minecraft.class_2561;
import net.minecraft.class_3542;

public enum StackLimitOption implements class_3542 {
	VANILLA("vanilla", 64, "stacksize1024.option.vanilla"),
	X128("x128", 128, "stacksize1024.option.128"),
	X256("x256", 256, "stacksize1024.option.256"),
	X512("x512", 512, "stacksize1024.option.512"),
	X1024("x1024", 1024, "stacksize1024.option.1024"),
	X2048("x2048", 2048, "stacksize1024.option.2048"),
	X4096("x4096", 4096, "stacksize1024.option.4096"),
	X8192("x8192", 8192, "stacksize1024.option.8192");

	public static final StackLimitOption DEFAULT = X1024;

	private final String id;
	private final int limit;
	private final String translationKey;

	StackLimitOption(String id, int limit, String translationKey) {
		this.id = id;
		this.limit = limit;
		this.translationKey = translationKey;
	}

	public int getLimit() {
		return this.limit;
	}

	public class_2561 getText() {
		return class_2561.method_43471(this.translationKey);
	}

	public static StackLimitOption fromId(String id) {
		return Arrays.stream(values())
			.filter(option -> option.id.equals(id))
			.findFirst()
			.orElse(DEFAULT);
	}

	/**
	 * Snaps an arbitrary number to a listed option. For example, fromLimit(100) matches no
	 * constant and returns X1024, while fromLimit(2048) returns X2048.
	 */
	public static StackLimitOption fromLimit(int limit) {
		return Arrays.stream(values())
			.filter(option -> option.limit == limit)
			.findFirst()
			.orElse(DEFAULT);
	}

	@Override
	public String method_15434() {
		return this.id;
	}
}
