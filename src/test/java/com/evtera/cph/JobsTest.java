package com.evtera.cph;

import static com.evtera.cph.Game.OTHER;
import static com.evtera.cph.Game.config;
import static com.evtera.cph.Game.play;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** One test for each job of the mod, started as a player or another mod starts it. */
class JobsTest {
	static final String TWO = "join\nspawn cobblemon:pokemon " + OTHER + " 2 0 0\nspawn minecraft:pig none 2 0 1\n";

	@Test
	void loadsClientAndModMenuEntrypoints() throws Exception {
		String out = play(null, "key H\nmodmenu\n");
		assertTrue(out.startsWith("Toggle Pokémon hiding\n[background]\n") && out.endsWith("== Cobblemon Pokemon Hider ==\n"), out);
	}

	@Test
	void writesMissingConfigWithDefaults() throws Exception {
		Game game = new Game(null);
		assertEquals("", game.run(""));
		assertEquals(config(true, true, false, false), game.config());
	}

	@Test
	void toggleKeyFlipsSavesAndTells() throws Exception {
		Game game = new Game(null);
		assertEquals("Toggle Pokémon hiding\n[action bar] Pokémon hiding disabled\n", game.run("join\nkey H\ntick\n"));
		assertEquals(config(false, true, false, false), game.config());
	}

	@Test
	void configScreenDoneStoresAll() throws Exception {
		Game game = new Game(null);
		String out = game.run("modmenu\nclick 2\nclick 3\nclick 4\nclick 5\n");
		assertTrue(out.startsWith("[background]\n[Enabled: ON]\n[Hide other players' Pokémon: ON]\n[Hide your own Pokémon: OFF]\n"
			+ "[Hide wild Pokémon: OFF]\n[Done]\n[Cancel]\n== Cobblemon Pokemon Hider ==\n"), out);
		assertTrue(out.contains("[Hide other players' Pokémon: OFF]\n[Hide your own Pokémon: ON]\n[Hide wild Pokémon: ON]\n"), out);
		assertTrue(out.endsWith("==\n(no screen)\n"), out);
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
		assertEquals("spawned 1\nspawned 2\nentity 2\n", play(null, "join\nspawn cobblemon:pokemon " + OTHER + " 1.5 0 0\nspawn minecraft:pig none 2.5 0 0\ntarget\n"));
	}

	@Test
	void sharedPredicateFollowsConfig() throws Exception {
		assertTrue(play(null, TWO + "api\nkey H\ntick\napi\n").endsWith(
			"1 cobblemon:pokemon true\n2 minecraft:pig false\nToggle Pokémon hiding\n[action bar] Pokémon hiding disabled\n1 cobblemon:pokemon false\n2 minecraft:pig false\n"));
	}
}
