// Stands in for Minecraft's MutableText: keys are looked up in assets/<namespace>/lang/en_us.json.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class class_5250 implements class_2561 {
	private static final Map<String, JsonObject> LANGUAGES = new HashMap<>();

	private final String content;
	private final Object[] args;
	private final List<class_2561> siblings = new ArrayList<>();

	/** A literal text has no arguments array; a translatable one has its key as content. */
	class_5250(String content, Object[] args) {
		this.content = content;
		this.args = args;
	}

	public class_5250 method_27692(class_124 formatting) {
		// The formatting argument is ignored in this stub, so the text gains no style, unlike
		// Minecraft, where this method applies the formatting to the text's style and returns it.
		return this;
	}

	public class_5250 method_10852(class_2561 text) {
		this.siblings.add(text);
		return this;
	}

	@Override
	public class_5250 method_27661() {
		class_5250 copy = new class_5250(this.content, this.args);
		copy.siblings.addAll(this.siblings);
		return copy;
	}

	@Override
	public String getString() {
		StringBuilder text = new StringBuilder(this.args != null ? this.translate() : this.content);
		this.siblings.forEach(sibling -> text.append(sibling.getString()));
		return text.toString();
	}

	private String translate() {
		JsonObject language = LANGUAGES.computeIfAbsent(this.content.split("\\.")[0], class_5250::loadLanguage);
		String pattern = language.has(this.content) ? language.get(this.content).getAsString() : this.content;
		return String.format(pattern, Arrays.stream(this.args).map(arg -> arg instanceof class_2561 text ? text.getString() : arg).toArray());
	}

	private static JsonObject loadLanguage(String namespace) {
		try (InputStream in = ClassLoader.getSystemResourceAsStream("assets/" + namespace + "/lang/en_us.json")) {
			return in == null ? new JsonObject() : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		} catch (IOException exception) {
			throw new UncheckedIOException(exception);
		}
	}
}
