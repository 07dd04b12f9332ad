// Stands in for Fabric Loader: fabric.mod.json's entrypoints and mixins, and the config folder.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public final class FabricLoader {
	private static final FabricLoader INSTANCE = new FabricLoader();

	private final JsonObject modJson;

	private FabricLoader() {
		Reader reader = new InputStreamReader(ClassLoader.getSystemResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8);
		this.modJson = JsonParser.parseReader(reader).getAsJsonObject();
	}

	public static FabricLoader getInstance() {
		return INSTANCE;
	}

	public Path getConfigDir() {
		return Path.of("config").toAbsolutePath();
	}

	public List<String> getMixinConfigs() {
		List<String> configs = new ArrayList<>();
		this.modJson.getAsJsonArray("mixins").forEach(config -> configs.add(config.getAsString()));
		return configs;
	}

	public <T> List<T> getEntrypoints(String key, Class<T> type) {
		List<T> entrypoints = new ArrayList<>();
		// A key missing from fabric.mod.json fails here, whereas Fabric Loader returns an empty
		// list.
		for (JsonElement name : this.modJson.getAsJsonObject("entrypoints").getAsJsonArray(key)) {
			try {
				Class<?> entrypoint = Class.forName(name.getAsString(), true, ClassLoader.getSystemClassLoader());
				entrypoints.add(type.cast(entrypoint.getConstructor().newInstance()));
			} catch (ReflectiveOperationException exception) {
				// Fabric Loader reports such failures as EntrypointException instead.
				throw new IllegalStateException("Cannot create entrypoint " + name, exception);
			}
		}
		return entrypoints;
	}
}
