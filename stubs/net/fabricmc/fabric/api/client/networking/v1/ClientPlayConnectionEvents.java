// Stands in for Fabric API's ClientPlayConnectionEvents: fired when the client leaves a server.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_310;

public final class ClientPlayConnectionEvents {
	public static final Event<Disconnect> DISCONNECT = new Event<>(listeners -> (handler, client) -> listeners.forEach(listener -> listener.onDisconnect(handler, client)));

	public interface Disconnect {
		void onDisconnect(Object handler, class_310 client);
	}
}
