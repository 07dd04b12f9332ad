// Stands in for Minecraft's RegistryByteBuf: varints written to and read from a Netty buffer.
package net.minecraft;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

public class class_9129 {
	private final ByteBuf buf = Unpooled.buffer();

	public class_9129 method_10804(int value) {
		while ((value & ~0x7F) != 0) {
			this.buf.writeByte(value & 0x7F | 0x80);
			value >>>= 7;
		}
		this.buf.writeByte(value);
		return this;
	}

	public int method_10816() {
		int value = 0;
		// Unlike Minecraft, this never rejects varints longer than five bytes.
		for (int shift = 0; ; shift += 7) {
			byte next = this.buf.readByte();
			value |= (next & 0x7F) << shift;
			if (next >= 0) {
				return value;
			}
		}
	}
}
