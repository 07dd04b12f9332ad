// Stands in for Minecraft's ItemStack: an item and a count, saved and sent in packets.
package net.minecraft;

import com.mojang.datafixers.kinds.App;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Map;

public final class class_1799 {
	public static final class_9139<class_9129, class_1799> PACKET_CODEC = method_59693(new class_9139<>() {
		@Override
		public class_1799 decode(class_9129 buf) {
			// Reads the item and then the count, with no components, and lets an empty stack
			// through. Minecraft's codec reads the count first and throws DecoderException on an
			// empty stack.
			return new class_1799(class_1792.REGISTRY.get(buf.method_10816()), buf.method_10816());
		}

		@Override
		public void encode(class_9129 buf, class_1799 stack) {
			buf.method_10804(class_1792.REGISTRY.indexOf(stack.item)).method_10804(stack.count);
		}
	});

	private final class_1792 item;
	private final int count;

	public class_1799(class_1792 item, int count) {
		this.item = item;
		this.count = count;
	}

	public boolean method_7960() {
		return this.item == null || this.count <= 0;
	}

	public class_1792 method_7909() {
		return this.item;
	}

	public int method_7914() {
		return this.item.method_7882();
	}

	public int method_7947() {
		return this.count;
	}

	/** Reads a saved stack: its item under "id" and its count under "count". */
	public static DataResult<class_1799> read(Map<String, Object> saved) {
		@SuppressWarnings("unchecked")
		DataResult<class_1799> stack = (DataResult<class_1799>) method_57371(new RecordCodecBuilder.Instance<>(saved));
		return stack.flatMap(class_1799::method_57372);
	}

	private static App<DataResult<?>, class_1799> method_57371(RecordCodecBuilder.Instance<class_1799> instance) {
		int count = (Integer) instance.fields().get("count");
		if (count < 1 || count > 99) {
			return DataResult.error(() -> "Stack count out of range: " + count);
		}
		return DataResult.success(new class_1799((class_1792) instance.fields().get("id"), count));
	}

	private static DataResult<class_1799> method_57372(class_1799 stack) {
		if (stack.method_7947() > stack.method_7914()) {
			return DataResult.error(() -> "Stack count " + stack.method_7947() + " is above its max");
		}
		return DataResult.success(stack);
	}

	private static class_9139<class_9129, class_1799> method_59693(class_9139<class_9129, class_1799> codec) {
		return codec;
	}
}
