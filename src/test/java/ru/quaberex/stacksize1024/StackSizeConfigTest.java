/*
 * Tests the saved config file and the Mod Menu config screen. Each test starts with the override
 * cleared, X1024 configured with true, and a new config screen open over a plain parent screen.
 * loadFrom writes raw text to stacksize1024.json and sets X128 first. It then returns what
 * loadConfig chose, and fileHolds looks for the quoted id in the file.
 */
package ru.quaberex.stacksize1024;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import ru.quaberex.stacksize1024.client.StackSizeConfigScreen;

class StackSizeConfigTest {
	/**
	 * The stub FabricLoader resolves this against the working directory, so the tests read and
	 * write a real file there.
	 */
	private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("stacksize1024.json");

	private final class_310 client = class_310.start();
	private final class_437 parent = new class_437(class_2561.method_43470("Title screen"));

	@BeforeEach
	void openConfigScreen() {
		StackSize1024Mod.clearServerLimitOverride();
		StackSize1024Mod.updateConfiguredLimit(StackLimitOption.X1024, true);
		ModMenuApi modMenu = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
		this.client.method_1507(modMenu.getModConfigScreenFactory().create(this.parent));
	}

	private static StackLimitOption loadFrom(String text) throws IOException {
		Files.writeString(FILE, text);
		// No text passed in names x128, so getting anything else back shows that loadConfig
		// replaced it.
		StackSize1024Mod.updateConfiguredLimit(StackLimitOption.X128, false);
		StackSize1024Mod.loadConfig();
		return StackSize1024Mod.getConfiguredLimitOption();
	}

	private static boolean fileHolds(String id) throws IOException {
		return Files.readString(FILE).contains('"' + id + '"');
	}

	@Test
	void missingFileIsWrittenWithTheDefault() throws IOException {
		// This relies on the file existing, because Files.delete throws NoSuchFileException
		// otherwise.
		Files.delete(FILE);
		StackSize1024Mod.loadConfig();
		assertTrue(fileHolds("x1024"));
	}

	@Test
	void savedOptionIsRead() throws IOException {
		assertEquals(StackLimitOption.X4096, loadFrom("{\"selectedLimit\": \"x4096\"}"));
	}

	@Test
	void unknownOrBrokenFileFallsBackToTheDefaultAndIsRewritten() throws IOException {
		// An unknown id and malformed JSON must both load as X1024 and leave x1024 written in the
		// file.
		for (String text : new String[] {"{\"selectedLimit\": \"x777\"}", "{broken"}) {
			assertEquals(StackLimitOption.X1024, loadFrom(text));
			assertTrue(fileHolds("x1024"));
		}
	}

	@Test
	void exampleSavesInSingleplayerAndSelfTestStopsTheClient() throws IOException {
		// Ten buttons are expected on the screen opened in setup.
		assertEquals(10, this.client.field_1755.children().size());
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Captures stdout, so that the screen render and the printMaxCounts lines from Example can
		// be searched.
		System.setOut(new PrintStream(printed, true));
		try {
			Example.main(new String[] {"2048"});
		} finally {
			// Restored in finally, so that a failing main does not leave later output captured.
			System.setOut(out);
		}
		// Save must render inactive before any choice, a 16-item must reach 2048, and the mod must
		// print its self-test message. The screen must then be closed, the choice saved and the
		// client stopped.
		assertTrue(printed.toString().contains("[Save] (inactive)"));
		assertTrue(printed.toString().contains("Stack of a 16-item: max 2048"));
		assertTrue(printed.toString().contains("[StackSize1024] Mod Menu config self-test passed"));
		assertFalse(this.client.field_1755 instanceof StackSizeConfigScreen);
		assertTrue(fileHolds("x2048"));
		assertFalse(this.client.isRunning());
	}

	@Test
	void saveLeavesARemoteServersLimit() {
		// With a server override of 4096 in place, saving 256 must change the configured limit but
		// not the effective one.
		StackSize1024Mod.setServerLimitOverride(4096);
		this.client.field_1755.click("256");
		this.client.field_1755.click("Save");
		assertEquals(StackLimitOption.X256, StackSize1024Mod.getConfiguredLimitOption());
		assertEquals(StackLimitOption.X4096, StackSize1024Mod.getEffectiveLimitOption());
	}

	@Test
	void cancelSavesNothing() throws IOException {
		this.client.field_1755.click("512");
		this.client.field_1755.click("Cancel");
		// Cancel must return to the parent screen and leave x1024 in the file, even though 512 was
		// clicked.
		assertSame(this.parent, this.client.field_1755);
		assertTrue(fileHolds("x1024"));
	}
}
