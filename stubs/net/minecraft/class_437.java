// Stands in for Minecraft's Screen: a titled screen of buttons, sized and set up by the client.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 {
	protected final class_2561 field_22785;
	protected class_310 field_22787;
	protected class_327 field_22793;
	public int field_22789;
	public int field_22790;

	private final List<class_4185> children = new ArrayList<>();

	public class_437(class_2561 title) {
		this.field_22785 = title;
	}

	public final void init(class_310 client, int width, int height) {
		this.field_22787 = client;
		this.field_22793 = new class_327();
		this.field_22789 = width;
		this.field_22790 = height;
		this.children.clear();
		this.method_25426();
	}

	protected void method_25426() {
	}

	protected <T extends class_4185> T method_37063(T child) {
		this.children.add(child);
		return child;
	}

	public void method_25419() {
		this.field_22787.method_1507(null);
	}

	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		this.children.forEach(child -> child.render(context));
	}

	public List<class_4185> children() {
		return this.children;
	}

	/** Clicks the active button whose label holds the given text. */
	public void click(String label) {
		this.children.stream()
			.filter(child -> child.field_22763 && child.getMessage().getString().contains(label))
			.findFirst()
			.orElseThrow(() -> new IllegalArgumentException("No active button " + label))
			.press();
	}
}
