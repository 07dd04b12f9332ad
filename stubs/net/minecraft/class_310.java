// Stands in for Minecraft's client: entrypoints, one screen, a singleplayer session, ticks.
package net.minecraft;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;

public final class class_310 {
	private static class_310 instance;

	public class_437 field_1755;

	private boolean integratedServerRunning;
	private boolean running = true;

	private class_310() {
	}

	/** Starts the client once, running the mod's "main" then "client" entrypoints. */
	public static synchronized class_310 start() {
		if (instance == null) {
			instance = new class_310();
			FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
			FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
		}
		return instance;
	}

	public void method_1507(class_437 screen) {
		this.field_1755 = screen;
		if (screen != null) {
			screen.init(this, 400, 240);
		}
	}

	public boolean method_1496() {
		return this.integratedServerRunning;
	}

	public void execute(Runnable task) {
		// Runs at once on any thread; Minecraft queues calls from other threads onto the client
		// thread.
		task.run();
	}

	/** Starts the integrated server, which the player joins. */
	public void startSingleplayer() {
		this.integratedServerRunning = true;
		ServerPlayConnectionEvents.JOIN.invoker().onJoin(null, new PacketSender(this), null);
	}

	/** Leaves the session; the integrated server stops. */
	public void disconnect() {
		ClientPlayConnectionEvents.DISCONNECT.invoker().onDisconnect(null, this);
		this.integratedServerRunning = false;
	}

	public void tick() {
		ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
	}

	public boolean isRunning() {
		return this.running;
	}

	public void scheduleStop() {
		this.running = false;
	}
}
