package com.evtera.cph;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

/** Runs the stand-in game through its launcher in a new game directory, with a command script; gives back what it prints. */
final class Game {
	static final String OTHER = "0f0f0f0f-0000-0000-0000-000000000000";
	final Path dir;

	Game(String config) throws Exception {
		dir = Files.createTempDirectory("game");
		if (config != null) {
			Files.createDirectories(dir.resolve("config"));
			Files.writeString(dir.resolve("config/cobblemon_pokemon_hider.json"), config);
		}
	}

	static String play(String config, String script) throws Exception {
		return new Game(config).run(script);
	}

	String run(String script) throws Exception {
		Process game = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-Dfile.encoding=UTF-8",
			"-cp", System.getProperty("java.class.path"), "standin.Launcher").directory(dir.toFile()).redirectErrorStream(true).start();
		try (OutputStream in = game.getOutputStream()) {
			in.write(script.getBytes(UTF_8));
		}
		String out = new String(game.getInputStream().readAllBytes(), UTF_8);
		game.waitFor();
		return out;
	}

	JsonElement config() throws Exception {
		return JsonParser.parseString(Files.readString(dir.resolve("config/cobblemon_pokemon_hider.json")));
	}

	static JsonElement config(boolean enabled, boolean owned, boolean own, boolean wild) {
		return JsonParser.parseString("{enabled:" + enabled + ",hideOwnedPokemon:" + owned + ",hideOwnPokemon:" + own + ",hideWildPokemon:" + wild + "}");
	}
}
