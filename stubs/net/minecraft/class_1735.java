// Stands in for Minecraft's Slot: holds no more than its inventory and the stack allow.
package net.minecraft;

public class class_1735 {
	private final class_1263 inventory;

	public class_1735(class_1263 inventory) {
		this.inventory = inventory;
	}

	public int method_7675() {
		return this.inventory.method_5444();
	}

	public int method_7676(class_1799 stack) {
		return Math.min(this.method_7675(), stack.method_7914());
	}
}
