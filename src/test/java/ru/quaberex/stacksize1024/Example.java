/*
 * Runs the stub client through a whole session: it prints the max stack counts, opens the mod's
 * screen from the first Mod Menu entrypoint, and clicks the button whose label contains args[0]
 * and then Save. It then prints the counts again, disconnects, and ticks until the client stops or
 * 60 ticks pass.
 */
package ru.quaberex.stacksize1024;

import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1263;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

/** Plays the host: starts the mod, joins a singleplayer world and picks the stack limit whose label holds the first argument. */
public final class Example {
	private static final class_1735 SLOT = new class_1735(new class_1263() {
	});

	public static void main(String[] args) {
		class_310 client = class_310.start();
		client.method_1507(new class_437(class_2561.method_43470("Title screen")));
		client.startSingleplayer();
		printMaxCounts();

		ModMenuApi modMenu = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
		client.method_1507(modMenu.getModConfigScreenFactory().create(client.field_1755));
		// Rendering prints every button and marks the inactive ones; the config test reads that
		// output.
		client.field_1755.method_25394(new class_332(), 0, 0, 0);
		// click throws IllegalArgumentException unless the label of an active button contains
		// args[0].
		client.field_1755.click(args[0]);
		client.field_1755.click("Save");
		printMaxCounts();

		client.disconnect();
		for (int tick = 0; tick < 60 && client.isRunning(); tick++) {
			client.tick();
		}
	}

	private static void printMaxCounts() {
		for (int itemMax : new int[] {64, 16, 1}) {
			System.out.println("Stack of a " + itemMax + "-item: max " + new class_1799(new class_1792(itemMax), 1).method_7914());
		}
		System.out.println("Slot: max " + SLOT.method_7675());
	}
}
