/*
 * Each test boots the game launcher in a separate JVM inside a fresh temporary directory, feeds it
 * a command script on standard input and compares the printed text, and sometimes the config file
 * left behind, with what is expected. config builds the expected settings as JSON, so they compare
 * by content and not by formatting.
 */
package com.evtera.cph;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

/** One test for each job of the mod, started as a player or another mod starts it. */
class JobsTest {
	/**
	 * Any UUID other than the local player's; a Pokemon spawned with it counts as another
	 * player's.
	 */
	static final String OTHER = "0f0f0f0f-0000-0000-0000-000000000000";
	/**
	 * Joins a world, then spawns another player's Pokemon and a pig, which take ids 1 and 2 in
	 * that order.
	 */
	static final String TWO = "join\nspawn cobblemon:pokemon " + OTHER + " 2 0 0\nspawn minecraft:pig none 2 0 1\n";

	@Test
	void loadsClientAndModMenuEntrypoints() throws Exception {
		String out = play(null, "key H\nmodmenu\n");
		assertTrue(out.startsWith("Toggle Pokémon hiding\n[background]\n") && out.endsWith("== Cobblemon Pokemon Hider ==\n"), out);
	}

	@Test
	void writesMissingConfigWithDefaults() throws Exception {
		Game game = new Game(null);
		// An empty script only boots the game, which must still write the config with every
		// default.
		assertEquals("", game.run(""));
		assertEquals(config(true, true, false, false), game.config());
	}

	@Test
	void toggleKeyFlipsSavesAndTells() throws Exception {
		Game game = new Game(null);
		// The press is only acted on at tick, which flips enabled, saves and reports on the action
		// bar.
		assertEquals("Toggle Pokémon hiding\n[action bar] Pokémon hiding disabled\n", game.run("join\nkey H\ntick\n"));
		assertEquals(config(false, true, false, false), game.config());
	}

	@Test
	void configScreenDoneStoresAll() throws Exception {
		Game game = new Game(null);
		// Buttons count from 1 in drawn order: 2 to 4 flip the three hiding options and 5 is Done,
		// which closes the screen.
		String out = game.run("modmenu\nclick 2\nclick 3\nclick 4\nclick 5\n");
		assertTrue(out.startsWith("[background]\n[Enabled: ON]\n[Hide other players' Pokémon: ON]\n[Hide your own Pokémon: OFF]\n[Hide wild Pokémon: OFF]\n[Done]\n[Cancel]\n== "), out);
		assertTrue(out.endsWith("[Hide wild Pokémon: ON]\n[Done]\n[Cancel]\n== Cobblemon Pokemon Hider ==\n(no screen)\n"), out);
		assertEquals(config(true, false, true, true), game.config());
	}

	@Test
	void hiddenPokemonAreNotDrawn() throws Exception {
		assertEquals("spawned 1\nspawned 2\n1 cobblemon:pokemon false\n2 minecraft:pig true\n", play(null, TWO + "render\n"));
	}

	@Test
	void hiddenPokemonCannotBeHit() throws Exception {
		assertEquals("spawned 1\nspawned 2\n1 cobblemon:pokemon false\n2 minecraft:pig true\n", play(null, TWO + "hit\n"));
	}

	@Test
	void crosshairPassesThroughHiddenPokemon() throws Exception {
		// Both lie on the look ray along x; the Pokemon's box, x 1 to 2, is nearer, yet the pig is
		// targeted.
		assertEquals("spawned 1\nspawned 2\nentity 2\n", play(null, "join\nspawn cobblemon:pokemon " + OTHER + " 1.5 0 0\nspawn minecraft:pig none 2.5 0 0\ntarget\n"));
	}

	@Test
	void sharedPredicateFollowsConfig() throws Exception {
		// api prints the predicate published in the object share, before and after hiding is
		// toggled off.
		assertTrue(play(null, TWO + "api\nkey H\ntick\napi\n").endsWith(
			"1 cobblemon:pokemon true\n2 minecraft:pig false\nToggle Pokémon hiding\n[action bar] Pokémon hiding disabled\n1 cobblemon:pokemon false\n2 minecraft:pig false\n"));
	}

	static String play(String config, String script) throws Exception {
		return new Game(config).run(script);
	}

	static JsonElement config(boolean enabled, boolean owned, boolean own, boolean wild) {
		return JsonParser.parseString("{enabled:" + enabled + ",hideOwnedPokemon:" + owned + ",hideOwnPokemon:" + own + ",hideWildPokemon:" + wild + "}");
	}

	/** The stand-in game, run by its launcher in a new game directory with a command script. */
	static final class Game {
		final Path dir;

		Game(String config) throws Exception {
			dir = Files.createTempDirectory("game");
			if (config != null) {
				Files.createDirectories(dir.resolve("config"));
				Files.writeString(dir.resolve("config/cobblemon_pokemon_hider.json"), config);
			}
		}

		String run(String script) throws Exception {
			// Merging stderr puts logged warnings in the returned text; the UTF-8 setting keeps
			// the é of the messages intact.
			Process game = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-Dfile.encoding=UTF-8",
				"-cp", System.getProperty("java.class.path"), "standin.Launcher").directory(dir.toFile()).redirectErrorStream(true).start();
			// Closing stdin ends the game's read loop, so the process exits and the read below can
			// finish.
			try (OutputStream in = game.getOutputStream()) {
				in.write(script.getBytes(UTF_8));
			}
			// All output is read before waitFor, so the child is not left blocked on a full pipe.
			String out = new String(game.getInputStream().readAllBytes(), UTF_8);
			game.waitFor();
			return out;
		}

		JsonElement config() throws Exception {
			return JsonParser.parseString(Files.readString(dir.resolve("config/cobblemon_pokemon_hider.json")));
		}
	}
}
