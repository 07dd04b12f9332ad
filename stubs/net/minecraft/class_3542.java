// Stands in for Minecraft's StringIdentifiable: a value with a saved id.
package net.minecraft;

public interface class_3542 {
	String method_15434();
}
