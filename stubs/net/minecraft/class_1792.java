// Stands in for Minecraft's Item: its own largest stack, and its place in the item registry.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1792 {
	static final List<class_1792> REGISTRY = new ArrayList<>();

	private final int maxCount;

	public class_1792(int maxCount) {
		this.maxCount = maxCount;
		REGISTRY.add(this);
	}

	public int method_7882() {
		return this.maxCount;
	}
}
