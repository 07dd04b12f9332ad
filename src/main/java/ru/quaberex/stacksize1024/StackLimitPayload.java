/*
 * Carries a stack limit to a client as a single int, under the mod's stack_limit payload id.
 */
package ru.quaberex.stacksize1024;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record StackLimitPayload(int limit) implements class_8710 {
	public static final class_8710.class_9154<StackLimitPayload> ID =
		new class_8710.class_9154<>(class_2960.method_60655(StackSize1024Mod.MOD_ID, "stack_limit"));

	public static final class_9139<class_9129, StackLimitPayload> CODEC = new class_9139<>() {
		@Override
		public StackLimitPayload decode(class_9129 buf) {
			return new StackLimitPayload(buf.method_10816());
		}

		@Override
		public void encode(class_9129 buf, StackLimitPayload value) {
			buf.method_10804(value.limit());
		}
	};

	/**
	 * The compact constructor runs on every construction, decoding included, so the limit is
	 * snapped to a listed option. A decoded 100 becomes 1024, and the receiver only ever sees a
	 * listed value.
	 */
	public StackLimitPayload {
		limit = StackLimitOption.fromLimit(limit).getLimit();
	}

	@Override
	public class_8710.class_9154<? extends class_8710> method_56479() {
		return ID;
	}
}
