/*
 * Checks the hiding rules through the same script-driven game as JobsTest; hidden reduces a run to
 * one true or false per entity kind, so each rule reads as a four-line answer.
 */
package com.evtera.cph;

import static com.evtera.cph.JobsTest.OTHER;
import static com.evtera.cph.JobsTest.config;
import static com.evtera.cph.JobsTest.play;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The rules the jobs rest on. */
class RulesTest {
	/** Whether a wild, an own, another player's Pokemon and a pig are hidden, a line each. */
	static String hidden(String config) throws Exception {
		// Ids 1 to 4 go to a wild, an own, another player's Pokemon and a pig; the regex removes
		// the spawned lines and each "id type " prefix, which works only for single-digit ids.
		return play(config, "join\nspawn cobblemon:pokemon none 2 0 0\nspawn cobblemon:pokemon me 2 0 1\nspawn cobblemon:pokemon " + OTHER
			+ " 2 0 2\nspawn minecraft:pig none 2 0 3\napi\n").replaceAll("spawned \\d\n|\\d \\S+ ", "");
	}

	@Test
	void configFileFallsBackToDefaults() throws Exception {
		assertEquals("false\nfalse\ntrue\nfalse\n", hidden(""));
		String malformed = hidden("{");
		// A malformed file logs a warning and still yields the defaults.
		assertTrue(malformed.contains("WARN CobblemonPokemonHider - Failed to read config") && malformed.endsWith("\nfalse\nfalse\ntrue\nfalse\n"), malformed);
		// Keys left out keep their defaults.
		assertEquals("true\nfalse\ntrue\nfalse\n", hidden("{hideWildPokemon: true}"));
	}

	@Test
	void eachOwnerFallsUnderItsOwnFlag() throws Exception {
		assertEquals("false\ntrue\nfalse\nfalse\n", hidden("{hideOwnedPokemon: false, hideOwnPokemon: true}"));
		// With enabled false nothing is hidden, whatever the other flags say.
		assertEquals("false\nfalse\nfalse\nfalse\n", hidden("{enabled: false, hideOwnPokemon: true, hideWildPokemon: true}"));
		assertEquals("false\nfalse\nfalse\nfalse\n", hidden("{hideOwnedPokemon: false}"));
	}

	@Test
	void newWorldAndSettingChangeClearTheCache() throws Exception {
		String other = "join\nspawn cobblemon:pokemon " + OTHER + " 2 0 0\napi\n";
		// The new world's entity 1, an own Pokemon, must read false rather than the true given to
		// the old world's entity 1.
		assertTrue(play(null, other + "leave\njoin\nspawn cobblemon:pokemon me 2 0 0\napi\n").endsWith("true\nspawned 1\n1 cobblemon:pokemon false\n"));
		assertTrue(play(null, other + "modmenu\nclick 2\nclick 5\napi\n").endsWith("(no screen)\n1 cobblemon:pokemon false\n"));
	}

	@Test
	void toggleKeyCountsEachPressAndNeedsNoPlayer() throws Exception {
		assertEquals("Toggle Pokémon hiding\nToggle Pokémon hiding\n[action bar] Pokémon hiding disabled\n[action bar] Pokémon hiding enabled\n",
			play(null, "join\nkey H\nkey H\ntick\n"));
		JobsTest.Game game = new JobsTest.Game(null);
		// Without join there is no player to tell, yet the toggle is still saved.
		assertEquals("Toggle Pokémon hiding\n", game.run("key H\ntick\n"));
		assertEquals(config(false, true, false, false), game.config());
	}

	@Test
	void cancelAndEscapeDiscardEdits() throws Exception {
		JobsTest.Game game = new JobsTest.Game(null);
		// Click 1 then Cancel (button 6), and click 4 then esc, both leave the file at its
		// defaults.
		game.run("modmenu\nclick 1\nclick 6\nmodmenu\nclick 4\nesc\n");
		assertEquals(config(true, true, false, false), game.config());
	}

	@Test
	void crosshairBehindHiddenPokemon() throws Exception {
		String pokemon = "join\nspawn cobblemon:pokemon " + OTHER + " 1.5 0 0\n";
		assertEquals("spawned 1\nmiss\n", play(null, pokemon + "target\n"));
		// The block's and the pig's boxes both start at x 2.5, squared distance 6.25, and the tie
		// goes to the block.
		assertEquals("spawned 1\nspawned 2\nblock at 2.5 0.0 0.0\n", play(null, pokemon + "spawn minecraft:pig none 3 0 0\nblock 3 0 0\ntarget\n"));
	}
}
