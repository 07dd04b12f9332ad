// Stands in for Fabric API's PacketSender in singleplayer: a payload goes as bytes through its codec to the client.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class PacketSender {
	private final class_310 client;

	public PacketSender(class_310 client) {
		this.client = client;
	}

	public void sendPacket(class_8710 payload) {
		class_9139<class_9129, class_8710> codec = PayloadTypeRegistry.playS2C().getCodec(payload.method_56479());
		class_9129 buf = new class_9129();
		codec.encode(buf, payload);
		ClientPlayNetworking.receive(codec.decode(buf), this.client);
	}
}
