// Stands in for Minecraft's ScreenTexts: the game's own button texts.
package net.minecraft;

/**
 * Literal here, while Minecraft's cancel text is translatable.
 */
public final class class_5244 {
	public static final class_2561 field_24335 = class_2561.method_43470("Cancel");
}
