/*
 * Checks the chosen stack limit across stacks, inventories, slots, saved data, packets and
 * payloads, using the shared stub client. Before each test the server override is cleared and
 * DEFAULT is configured. Other tests check that a server override set on the singleplayer join
 * outranks the configured limit until disconnect. The client instance is shared because
 * class_310.start runs the entrypoints only on its first call.
 */
package ru.quaberex.stacksize1024;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.netty.handler.codec.DecoderException;

import java.util.Map;

import net.minecraft.class_1263;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_9129;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class StackSize1024ModTest {
	private static final class_1792 ITEM_64 = new class_1792(64);
	private static final class_1792 ITEM_1 = new class_1792(1);

	private final class_310 client = class_310.start();

	@BeforeEach
	void useDefaultLimit() {
		StackSize1024Mod.clearServerLimitOverride();
		StackSize1024Mod.updateConfiguredLimit(StackLimitOption.DEFAULT, false);
	}

	@Test
	void stacksInventoriesAndSlotsTakeTheChosenLimit() {
		// DEFAULT is expected to give 1024.
		assertLimits(1024);
		StackSize1024Mod.updateConfiguredLimit(StackLimitOption.X256, false);
		assertLimits(256);
	}

	private static void assertLimits(int limit) {
		class_1263 inventory = new class_1263() {
		};
		// The slot's own inventory claims 64, yet the slot must still report the chosen limit.
		class_1735 slot = new class_1735(new class_1263() {
			@Override
			public int method_5444() {
				return 64;
			}
		});
		assertEquals(limit, inventory.method_5444());
		assertEquals(limit, new class_1799(ITEM_64, 1).method_7914());
		assertEquals(limit, new class_1799(new class_1792(16), 1).method_7914());
		// An item whose own max is 1 stays at 1 under any limit, while the 64-item and the 16-item
		// rise to the limit.
		assertEquals(1, new class_1799(ITEM_1, 1).method_7914());
		assertEquals(limit, slot.method_7675());
		assertEquals(limit, slot.method_7676(new class_1799(ITEM_64, 1)));
	}

	@Test
	void savedStacksKeepCountsUpToTheHardLimit() {
		// The stub's count check alone allows only 1 to 99, so accepting 5000 shows the mod's
		// wider range, while 9000 must fail. A stack of 2 of a single-count item must still be
		// refused.
		assertEquals(5000, class_1799.read(Map.of("id", ITEM_64, "count", 5000)).result().orElseThrow().method_7947());
		assertTrue(class_1799.read(Map.of("id", ITEM_64, "count", 9000)).result().isEmpty());
		assertTrue(class_1799.read(Map.of("id", ITEM_1, "count", 2)).result().isEmpty());
	}

	@Test
	void packetsRefuseCountsAboveTheHardLimit() {
		// The stack goes through PACKET_CODEC in both directions. 5000 must come back intact,
		// while 9000 must throw in decode.
		assertEquals(5000, sendStack(5000).method_7947());
		assertThrows(DecoderException.class, () -> sendStack(9000));
	}

	private static class_1799 sendStack(int count) {
		class_9129 buf = new class_9129();
		class_1799.PACKET_CODEC.encode(buf, new class_1799(ITEM_64, count));
		return class_1799.PACKET_CODEC.decode(buf);
	}

	@Test
	void serverLimitHoldsUntilTheClientLeaves() {
		// The join copies the configured 4096 into the override. Configuring 256 afterwards
		// changes only the configured limit until disconnect clears the override.
		StackSize1024Mod.updateConfiguredLimit(StackLimitOption.X4096, false);
		this.client.startSingleplayer();
		assertTrue(StackSize1024Mod.hasServerLimitOverride());
		StackSize1024Mod.updateConfiguredLimit(StackLimitOption.X256, false);
		assertEquals(StackLimitOption.X4096, StackSize1024Mod.getEffectiveLimitOption());
		this.client.disconnect();
		assertFalse(StackSize1024Mod.hasServerLimitOverride());
		assertEquals(StackLimitOption.X256, StackSize1024Mod.getEffectiveLimitOption());
	}

	@Test
	void unknownLimitInAPayloadFallsBackToTheDefault() {
		// 777, written as a varint, names no option, so the decoded limit is expected to be 1024.
		assertEquals(1024, StackLimitPayload.CODEC.decode(new class_9129().method_10804(777)).limit());
	}
}
