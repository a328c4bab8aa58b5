/*
 * Unlike the game's Main, which takes launch arguments and opens a window, this one takes the
 * mod's fabric.mod.json and runs one command per line of standard input, printing each result,
 * until input closes.
 */
package net.minecraft;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.UUID;
import java.util.function.Predicate;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.loader.api.FabricLoader;

/** Stand-in for the game's start: registers the entity types, runs the client entrypoints, then the commands of the README. */
public final class Main {
	private static final class_310 CLIENT = class_310.method_1551();

	/** Started by the launcher with the mod's fabric.mod.json. */
	public static void main(JsonObject mod) throws Exception {
		class_7923.field_41177.register(class_2960.method_60655("minecraft", "pig"), new class_1299<>(class_1297::new));
		class_7923.field_41177.register(class_2960.method_60655("cobblemon", "pokemon"), new class_1299<>(PokemonEntity::new));
		JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
		for (JsonElement entrypoint : entrypoints.getAsJsonArray("client")) {
			((ClientModInitializer) create(entrypoint)).onInitializeClient();
		}

		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null; ) {
			if (line.isBlank()) {
				continue;
			}
			String[] a = line.trim().split("\\s+");
			try {
				run(a, entrypoints);
			} catch (RuntimeException e) {
				System.out.println("cannot " + line.trim() + ": " + e);
			}
		}
	}

	private static Object create(JsonElement entrypoint) throws ReflectiveOperationException {
		return Class.forName(entrypoint.getAsString()).getConstructor().newInstance();
	}

	@SuppressWarnings("unchecked")
	private static void run(String[] a, JsonObject entrypoints) throws Exception {
		class_638 world = CLIENT.field_1687;
		switch (a[0]) {
			case "join" -> {
				CLIENT.field_1687 = new class_638();
				CLIENT.field_1724 = new class_746(CLIENT.field_1687);
			}
			case "leave" -> {
				CLIENT.field_1687 = null;
				CLIENT.field_1724 = null;
			}
			case "spawn" -> {
				String[] id = a[1].split(":");
				class_1297 entity = world.spawn(class_7923.field_41177.method_10223(class_2960.method_60655(id[0], id[1])).create(), position(a, 3));
				if (entity instanceof PokemonEntity pokemon && !a[2].equals("none")) {
					pokemon.owner = a[2].equals("me") ? class_746.LOCAL_UUID : UUID.fromString(a[2]);
				}
				System.out.println("spawned " + entity.method_5628());
			}
			case "block" -> world.blocks.add(position(a, 1));
			case "key" -> {
				for (class_304 binding : KeyBindingHelper.BINDINGS) {
					if (binding.code == Character.toUpperCase(a[1].charAt(0))) {
						binding.press();
						System.out.println(class_2561.method_43471(binding.translationKey).getString());
					}
				}
			}
			case "tick" -> {
				// Ticks happen only when a tick command asks, not twenty times a second as in the
				// game.
				for (int i = a.length > 1 ? Integer.parseInt(a[1]) : 1; i > 0; i--) {
					ClientTickEvents.END_CLIENT_TICK.listeners.forEach(listener -> listener.onEndTick(CLIENT));
				}
			}
			case "render" -> {
				class_243 camera = CLIENT.field_1724.method_5836(1.0F);
				class_898 dispatcher = new class_898();
				print(world, e -> dispatcher.method_3950(e, new class_4604(), camera.x(), camera.y(), camera.z()));
			}
			case "hit" -> print(world, class_1297::method_5863);
			case "api" -> print(world, (Predicate<class_1297>) FabricLoader.getInstance().getObjectShare().get("cobblemon_pokemon_hider:is_hidden_entity"));
			case "target" -> {
				class_239 target = new class_757().method_56153(CLIENT.field_1724, 4.5, 3.0, 1.0F);
				class_243 pos = target.method_17784();
				System.out.println(target instanceof class_3966 hit ? "entity " + hit.method_17782().method_5628()
					: target.method_17783() == class_239.class_240.field_1332 ? "block at " + pos.x() + " " + pos.y() + " " + pos.z() : "miss");
			}
			case "modmenu" -> {
				ModMenuApi api = (ModMenuApi) create(entrypoints.getAsJsonArray("modmenu").get(0));
				CLIENT.method_1507(api.getModConfigScreenFactory().create(CLIENT.field_1755));
				draw();
			}
			case "click" -> {
				CLIENT.field_1755.buttons.get(Integer.parseInt(a[1]) - 1).press();
				draw();
			}
			case "esc" -> {
				CLIENT.field_1755.method_25419();
				draw();
			}
			default -> System.out.println("unknown command " + a[0]);
		}
	}

	private static class_243 position(String[] a, int from) {
		return new class_243(Double.parseDouble(a[from]), Double.parseDouble(a[from + 1]), Double.parseDouble(a[from + 2]));
	}

	private static void print(class_638 world, Predicate<class_1297> test) {
		for (class_1297 entity : world.entities) {
			System.out.println(entity.method_5628() + " " + class_7923.field_41177.method_10221(entity.method_5864()) + " " + test.test(entity));
		}
	}

	private static void draw() {
		if (CLIENT.field_1755 == null) {
			System.out.println("(no screen)");
		} else {
			CLIENT.field_1755.method_25394(new class_332(), 0, 0, 1.0F);
		}
	}
}
