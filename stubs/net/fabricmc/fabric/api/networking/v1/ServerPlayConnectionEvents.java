// Stands in for Fabric API's ServerPlayConnectionEvents: fired when a player joins the server.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.event.Event;

public final class ServerPlayConnectionEvents {
	public static final Event<Join> JOIN = new Event<>(listeners -> (handler, sender, server) -> listeners.forEach(listener -> listener.onJoin(handler, sender, server)));

	public interface Join {
		void onJoin(Object handler, PacketSender sender, Object server);
	}
}
