/*
 * Client entry point: it applies a server-sent stack limit as the override and clears that
 * override on disconnect. When the stacksize1024.selftest system property is true, it also
 * registers a tick hook. Once a screen is shown, the hook instantiates the Mod Menu integration by
 * reflection and checks that it builds a StackSizeConfigScreen. After 40 consecutive ticks with a
 * screen open, it shuts the client down.
 */
package ru.quaberex.stacksize1024.client;

import java.lang.reflect.Method;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_437;

import ru.quaberex.stacksize1024.StackLimitPayload;
import ru.quaberex.stacksize1024.StackSize1024Mod;

public final class StackSize1024Client implements ClientModInitializer {
	private static final boolean SELF_TEST = Boolean.getBoolean("stacksize1024.selftest");

	private static boolean modMenuChecked;
	private static int readyTicks;

	@Override
	public void onInitializeClient() {
		ClientPlayNetworking.registerGlobalReceiver(
			StackLimitPayload.ID,
			(payload, context) -> context.client().execute(() -> StackSize1024Mod.setServerLimitOverride(payload.limit()))
		);
		ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> StackSize1024Mod.clearServerLimitOverride());

		if (!SELF_TEST) {
			return;
		}

		// Self-test: once a screen is open, check the Mod Menu factory, then close the client after 40 ticks
		ClientTickEvents.END_CLIENT_TICK.register((class_310 client) -> {
			// The counter resets on any tick with no screen open, so the 40 ticks counted before
			// stopping must be consecutive.
			if (client.field_1755 == null) {
				readyTicks = 0;
				return;
			}

			readyTicks++;
			if (!modMenuChecked) {
				verifyModMenuFactory(client.field_1755);
				modMenuChecked = true;
			}
			if (readyTicks < 40) {
				return;
			}

			requestStop(client);
		});
	}

	/**
	 * Tries three ways to stop the client, each looked up by name: closing the window, then
	 * scheduleStop, then stop on a new thread. If the last one fails, the exception is thrown on
	 * that thread.
	 */
	private static void requestStop(Object client) {
		try {
			Object window = client.getClass().getMethod("getWindow").invoke(client);
			window.getClass().getMethod("close").invoke(window);
		} catch (ReflectiveOperationException e) {
			try {
				client.getClass().getMethod("scheduleStop").invoke(client);
			} catch (ReflectiveOperationException ignored) {
				new Thread(() -> {
					try {
						client.getClass().getMethod("stop").invoke(client);
					} catch (ReflectiveOperationException exception) {
						throw new RuntimeException("Failed to stop Minecraft client during self-test", exception);
					}
				}, "stacksize1024-selftest-stop").start();
			}
		}
	}

	private static void verifyModMenuFactory(class_437 parent) {
		try {
			Object api = Class.forName("ru.quaberex.stacksize1024.client.StackSize1024ModMenu")
				.getConstructor()
				.newInstance();
			Object factory = api.getClass().getMethod("getModConfigScreenFactory").invoke(api);
			Method create = factory.getClass().getMethod("create", class_437.class);
			// The factory is a method reference whose generated class is not public, so the
			// reflective call needs access checks turned off.
			create.setAccessible(true);
			Object screen = create.invoke(factory, parent);
			if (!(screen instanceof StackSizeConfigScreen)) {
				throw new IllegalStateException("Unexpected Mod Menu config screen: " + screen);
			}
			StackSize1024Mod.loadConfig();
			System.out.println("[StackSize1024] Mod Menu config self-test passed");
		} catch (ReflectiveOperationException exception) {
			throw new RuntimeException("Failed to verify Mod Menu config screen factory", exception);
		}
	}
}
