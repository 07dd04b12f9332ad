// Stands in for Minecraft's ButtonWidget, its own builder: pressed while active, it runs its action.
package net.minecraft;

public class class_4185 {
	public boolean field_22763 = true;

	private class_2561 message;
	private final PressAction onPress;
	private int x;
	private int y;

	private class_4185(class_2561 message, PressAction onPress) {
		this.message = message;
		this.onPress = onPress;
	}

	public static class_4185 method_46430(class_2561 message, PressAction onPress) {
		return new class_4185(message, onPress);
	}

	/**
	 * Width and height are dropped here, whereas Minecraft's builder keeps them as the button's
	 * size.
	 */
	public class_4185 method_46434(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		return this;
	}

	public class_4185 method_46431() {
		return this;
	}

	public void method_25355(class_2561 message) {
		this.message = message;
	}

	public class_2561 getMessage() {
		return this.message;
	}

	public void press() {
		if (this.field_22763) {
			this.onPress.onPress(this);
		}
	}

	public void render(class_332 context) {
		context.print(this.x, this.y, "[" + this.message.getString() + "]" + (this.field_22763 ? "" : " (inactive)"));
	}

	public interface PressAction {
		void onPress(class_4185 button);
	}
}
