// Stands in for Minecraft's OrderedText: one line of text ready to draw.
package net.minecraft;

/**
 * Minecraft's version has no getString; it visits styled characters instead.
 */
public interface class_5481 {
	String getString();
}
