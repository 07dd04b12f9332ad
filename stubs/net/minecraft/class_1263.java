// Stands in for Minecraft's Inventory: the largest stack one of its slots holds.
package net.minecraft;

public interface class_1263 {
	default int method_5444() {
		return 99;
	}
}
