// Stands in for Minecraft's TextRenderer: a text is one line of fixed height.
package net.minecraft;

import java.util.List;

public class class_327 {
	public final int field_2045 = 9;

	public List<class_5481> method_1728(class_2561 text, int width) {
		// Ignores width; Minecraft wraps to it.
		return List.of(text::getString);
	}
}
