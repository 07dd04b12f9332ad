// Stands in for Minecraft's DrawContext: prints each text with its position.
package net.minecraft;

public class class_332 {
	/**
	 * Draws nothing, unlike Minecraft's fill.
	 */
	public void method_25294(int x1, int y1, int x2, int y2, int color) {
	}

	public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
		this.print(centerX, y, text.getString());
	}

	public void method_35720(class_327 renderer, class_5481 text, int x, int y, int color) {
		this.print(x, y, text.getString());
	}

	public void print(int x, int y, String text) {
		System.out.println("(" + x + ", " + y + ") " + text);
	}
}
