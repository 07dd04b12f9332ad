// Stands in for Minecraft's Formatting: the two colours the mod's config screen uses.
package net.minecraft;

public enum class_124 {
	field_1060,
	field_1068
}
