/*
 * Wires the hider into the client at startup: it loads the config, publishes the hidden-entity
 * predicate through Fabric's object share, registers a toggle key (H by default) and adds a
 * handler that runs at the end of every client tick.
 */
package com.evtera.cph;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

public final class CobblemonPokemonHiderClient implements ClientModInitializer {
	private static class_304 toggleKey;

	@Override
	public void onInitializeClient() {
		CobblemonPokemonHiderState.load();

		// Share the hidden-entity predicate with other mods in the same environment (client).
		FabricLoader.getInstance()
			.getObjectShare()
			.put(CobblemonPokemonHiderApi.OBJECT_SHARE_HIDDEN_ENTITY_KEY, CobblemonPokemonHiderApi.IS_HIDDEN_ENTITY);

		toggleKey = KeyBindingHelper.registerKeyBinding(new class_304(
			"key.cobblemon_pokemon_hider.toggle",
			class_3675.class_307.field_1668,
			GLFW.GLFW_KEY_H,
			"category.cobblemon_pokemon_hider"
		));

		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			// Loops until no press is pending, so several presses within one tick each flip the
			// setting once.
			while (toggleKey.method_1436()) {
				CobblemonPokemonHiderState.toggleEnabled();
				// No player exists outside a world, so the feedback is skipped there while the
				// toggle still applies.
				if (client.field_1724 != null) {
					client.field_1724.method_7353(
						class_2561.method_43471(CobblemonPokemonHiderState.isEnabled() ? "text.cobblemon_pokemon_hider.enabled" : "text.cobblemon_pokemon_hider.disabled"),
						true
					);
				}
			}

			// Called every tick so world changes and the periodic stale-cache cleanup are handled.
			CobblemonPokemonHiderState.tick(client);
		});
	}
}
