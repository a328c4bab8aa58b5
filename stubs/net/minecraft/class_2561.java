package net.minecraft;

import com.google.gson.JsonParser;

import java.net.URL;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for the game's text (class_2561): keys resolve through each assets/NAMESPACE/lang/en_us.json in the classpath's folders. */
public final class class_2561 {
	/**
	 * Unlike the game, which uses the chosen language and its resource packs, this stub loads only
	 * en_us strings, once, from classpath folders, and any read error stops class loading.
	 */
	private static final Map<String, String> LANGUAGE = new HashMap<>();

	static {
		try {
			for (URL url : Collections.list(class_2561.class.getClassLoader().getResources("assets"))) {
				try (DirectoryStream<Path> namespaces = Files.newDirectoryStream(Path.of(url.toURI()))) {
					for (Path namespace : namespaces) {
						Path lang = namespace.resolve("lang/en_us.json");
						if (Files.exists(lang)) {
							JsonParser.parseString(Files.readString(lang)).getAsJsonObject()
								.entrySet().forEach(e -> LANGUAGE.put(e.getKey(), e.getValue().getAsString()));
						}
					}
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException("Cannot read the language files", e);
		}
	}

	private final String key;
	private final String literal;
	private final List<class_2561> siblings = new ArrayList<>();

	private class_2561(String key, String literal) {
		this.key = key;
		this.literal = literal;
	}

	public static class_2561 method_43471(String key) {
		return new class_2561(key, null);
	}

	public static class_2561 method_43473() {
		return new class_2561(null, "");
	}

	public class_2561 method_27693(String text) {
		return method_10852(new class_2561(null, text));
	}

	public class_2561 method_10852(class_2561 text) {
		siblings.add(text);
		return this;
	}

	public String getString() {
		StringBuilder out = new StringBuilder(key != null ? LANGUAGE.getOrDefault(key, key) : literal);
		siblings.forEach(s -> out.append(s.getString()));
		return out.toString();
	}
}
