/*
 * Stores the chosen option as pretty-printed JSON in the loader's config directory, as
 * stacksize1024.json, with selectedLimit holding the option id. load falls back to defaults when
 * the file is missing, unreadable or malformed, and then rewrites the file in normalized form.
 */
package ru.quaberex.stacksize1024;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class StackSizeConfig {
	private static final Logger LOGGER = LoggerFactory.getLogger(StackSize1024Mod.MOD_ID + "/config");
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
	private static final Path CONFIG_FILE = FabricLoader.getInstance()
		.getConfigDir()
		.resolve(StackSize1024Mod.MOD_ID + ".json");

	public String selectedLimit = StackLimitOption.DEFAULT.method_15434();

	public StackLimitOption getLimitOption() {
		return StackLimitOption.fromId(this.selectedLimit);
	}

	public void setLimitOption(StackLimitOption option) {
		this.selectedLimit = option.method_15434();
	}

	public static StackSizeConfig load() {
		StackSizeConfig config = new StackSizeConfig();
		if (Files.exists(CONFIG_FILE)) {
			try (Reader reader = Files.newBufferedReader(CONFIG_FILE)) {
				// Gson returns null for an empty file, and sanitize turns that null into a default
				// config.
				config = sanitize(GSON.fromJson(reader, StackSizeConfig.class));
			} catch (IOException | RuntimeException exception) {
				LOGGER.warn("Failed to read config, using defaults", exception);
				config = new StackSizeConfig();
			}
		}

		config.save();
		return config;
	}

	public void save() {
		try {
			Files.createDirectories(CONFIG_FILE.getParent());
			try (Writer writer = Files.newBufferedWriter(CONFIG_FILE)) {
				GSON.toJson(sanitize(this), writer);
			}
		} catch (IOException exception) {
			LOGGER.error("Failed to save config", exception);
		}
	}

	/**
	 * Round-trips selectedLimit through fromId, so an unknown id such as "x3000" is rewritten to
	 * "x1024" before it is used or saved. It mutates the object it is given and returns it.
	 */
	private static StackSizeConfig sanitize(StackSizeConfig config) {
		StackSizeConfig safeConfig = config == null ? new StackSizeConfig() : config;
		safeConfig.setLimitOption(safeConfig.getLimitOption());
		return safeConfig;
	}
}
