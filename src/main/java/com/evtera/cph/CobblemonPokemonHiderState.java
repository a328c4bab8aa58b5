/*
 * Holds the mod's config and decides whether a given entity should be hidden. The config is a JSON
 * file in Fabric's config directory, read by load() and rewritten by save() after every setter or
 * toggle. shouldHideEntity() first applies the flags and the entity-type filter. It then sorts the
 * entity by owner UUID into wild, the local player's, or someone else's, and returns the matching
 * flag. Results are cached per entity id for one second. tick() drops entries not asked about for
 * 20 seconds, and both methods clear the cache when the world object changes.
 */
package com.evtera.cph;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.objects.ObjectIterator;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_156;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_6025;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class CobblemonPokemonHiderState {
	private static final Logger LOGGER = LoggerFactory.getLogger("CobblemonPokemonHider");
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

	private static final String CONFIG_FILE = "cobblemon_pokemon_hider.json";

	private CobblemonPokemonHiderState() {
	}

	/**
	 * These field defaults are also used for keys missing from the JSON, because Gson builds the
	 * object with its no-argument constructor before filling in the fields present in the file.
	 */
	private static final class Config {
		boolean enabled = true;
		boolean hideOwnedPokemon = true;
		boolean hideOwnPokemon = false;
		boolean hideWildPokemon = false;
	}

	private static Config config = new Config();

	private static final class_2960 COBBLEMON_POKEMON_ID = class_2960.method_60655("cobblemon", "pokemon");
	/**
	 * If this lookup is null, shouldHideEntity compares the namespace and path of each entity's
	 * type id instead.
	 */
	private static final class_1299<?> COBBLEMON_POKEMON_TYPE = class_7923.field_41177.method_10223(COBBLEMON_POKEMON_ID);

	public static boolean isEnabled() {
		return config.enabled;
	}

	/**
	 * With every hide flag off, no entity can be hidden, so shouldHideEntity returns before the
	 * type checks and caching.
	 */
	private static boolean anyHidingEnabled() {
		return config.hideWildPokemon || config.hideOwnPokemon || config.hideOwnedPokemon;
	}

	public static void toggleEnabled() {
		config.enabled = !config.enabled;
		// Cached answers were computed under the old settings, so they are dropped before saving.
		clearCache();
		save();
	}

	private static void clearCache() {
		// Cache is used only for performance; correctness does not depend on it.
		CACHE.clear();
	}

	public static void setEnabled(boolean enabled) {
		config.enabled = enabled;
		clearCache();
		save();
	}

	public static boolean isHideOwnPokemon() {
		return config.hideOwnPokemon;
	}

	public static void setHideOwnPokemon(boolean hideOwnPokemon) {
		config.hideOwnPokemon = hideOwnPokemon;
		clearCache();
		save();
	}

	public static boolean isHideOwnedPokemon() {
		return config.hideOwnedPokemon;
	}

	public static void setHideOwnedPokemon(boolean hideOwnedPokemon) {
		config.hideOwnedPokemon = hideOwnedPokemon;
		clearCache();
		save();
	}

	public static boolean isHideWildPokemon() {
		return config.hideWildPokemon;
	}

	public static void setHideWildPokemon(boolean hideWildPokemon) {
		config.hideWildPokemon = hideWildPokemon;
		clearCache();
		save();
	}

	/**
	 * A missing file is created with defaults. An unreadable or malformed file is logged and
	 * replaced in memory by defaults, but stays on disk until the next save. Gson returns null for
	 * an empty file, hence the null check.
	 */
	public static void load() {
		Path path = getConfigPath();
		if (path == null) {
			config = new Config();
			return;
		}

		if (!Files.exists(path)) {
			config = new Config();
			save();
			return;
		}

		try (Reader reader = Files.newBufferedReader(path)) {
			Config loaded = GSON.fromJson(reader, Config.class);
			config = loaded != null ? loaded : new Config();
		} catch (IOException | JsonSyntaxException e) {
			LOGGER.warn("Failed to read config '{}', using defaults.", path, e);
			config = new Config();
		}

		// Defensive fallback in case the config ended up null.
		if (config == null) {
			config = new Config();
		}
	}

	/**
	 * A failed directory creation is only logged, and the write is still attempted. Write failures
	 * are logged and never thrown, so the in-memory config stays in effect.
	 */
	public static void save() {
		Path path = getConfigPath();
		if (path == null) {
			return;
		}

		try {
			Files.createDirectories(path.getParent());
		} catch (IOException e) {
			LOGGER.warn("Failed to create config directory '{}'.", path.getParent(), e);
		}

		try (Writer writer = Files.newBufferedWriter(path)) {
			GSON.toJson(config, writer);
		} catch (IOException e) {
			LOGGER.warn("Failed to write config '{}'.", path, e);
		}
	}

	/**
	 * Returns null on any failure, which load and save treat as having no config file.
	 */
	private static Path getConfigPath() {
		try {
			return FabricLoader.getInstance().getConfigDir().resolve(CONFIG_FILE);
		} catch (Throwable t) {
			// If something is extremely early, don't crash.
			return null;
		}
	}

	/**
	 * hide is the cached answer; lastComputedMs marks when it was computed (reused for 1 s), and
	 * lastSeenMs marks when it was last asked about (kept 20 s).
	 */
	private static final class CacheEntry {
		boolean hide;
		long lastComputedMs;
		long lastSeenMs;

		CacheEntry(boolean hide, long lastComputedMs, long lastSeenMs) {
			this.hide = hide;
			this.lastComputedMs = lastComputedMs;
			this.lastSeenMs = lastSeenMs;
		}
	}

	private static final Int2ObjectOpenHashMap<CacheEntry> CACHE = new Int2ObjectOpenHashMap<>();
	private static long lastCleanupMs = 0;
	/**
	 * Clock reading from the latest tick, reused by shouldHideEntity so that checks do not each
	 * read the clock.
	 */
	private static volatile long lastNowMs = 0;
	/**
	 * The world the cache belongs to, compared by reference.
	 */
	private static Object lastWorldRef = null;

	public static void tick(class_310 client) {
		// This also fires on leaving a world (the field becomes null), so ids cached in one world
		// are never matched against entities in another.
		if (client.field_1687 != lastWorldRef) {
			CACHE.clear();
			lastWorldRef = client.field_1687;
			lastCleanupMs = 0;
		}

		if (client.field_1687 == null) {
			return;
		}

		long nowMs = class_156.method_658();
		lastNowMs = nowMs;
		// Only do periodic stale cleanup. Cache updates are handled directly in shouldHideEntity().
		if (nowMs - lastCleanupMs < 10_000) {
			return;
		}
		// Cleanup runs at most every 10 s. Resetting lastCleanupMs to 0 makes it run on the first
		// tick in a new world.
		lastCleanupMs = nowMs;

		// Example: at nowMs = 50,000 the cutoff is 30,000, so entries not queried in the last 20 s
		// are removed.
		long cutoff = nowMs - 20_000;
		ObjectIterator<Int2ObjectMap.Entry<CacheEntry>> it = CACHE.int2ObjectEntrySet().iterator();
		while (it.hasNext()) {
			var e = it.next();
			if (e.getValue().lastSeenMs < cutoff) {
				it.remove();
			}
		}
	}

	public static boolean shouldHideEntity(class_1297 entity) {
		if (!config.enabled) {
			return false;
		}
		if (!anyHidingEnabled()) {
			return false;
		}
		if (entity == null) {
			return false;
		}

		// Failsafe: if world changed without tick() being called for any reason, reset.
		Object worldRef = entity.method_37908();
		if (worldRef != lastWorldRef) {
			CACHE.clear();
			lastWorldRef = worldRef;
			lastCleanupMs = 0;
		}

		if (COBBLEMON_POKEMON_TYPE != null) {
			if (entity.method_5864() != COBBLEMON_POKEMON_TYPE) {
				return false;
			}
		} else {
			class_2960 typeId = class_7923.field_41177.method_10221(entity.method_5864());
			if (typeId == null || !"cobblemon".equals(typeId.method_12836()) || !"pokemon".equals(typeId.method_12832())) {
				return false;
			}
		}

		// Checks within one tick share that tick's timestamp. The clock is read here only before
		// any tick has stored a time.
		long nowMs = lastNowMs != 0 ? lastNowMs : class_156.method_658();
		lastNowMs = nowMs;

		int id = entity.method_5628();
		CacheEntry cached = CACHE.get(id);
		// Example: an entry computed at 10,000 answers a query at 10,800 and refreshes lastSeenMs;
		// a query at 11,200 recomputes it.
		if (cached != null && (nowMs - cached.lastComputedMs <= 1_000)) {
			cached.lastSeenMs = nowMs;
			return cached.hide;
		}

		boolean hide = computeShouldHide(entity);
		if (cached == null) {
			CACHE.put(id, new CacheEntry(hide, nowMs, nowMs));
		} else {
			cached.hide = hide;
			cached.lastComputedMs = nowMs;
			cached.lastSeenMs = nowMs;
		}
		return hide;
	}

	/**
	 * No owner UUID, or a failing owner lookup, means wild. An owner matching the local player's
	 * UUID means own, and any other owner means someone else's. With no local player, every owned
	 * entity counts as someone else's.
	 */
	private static boolean computeShouldHide(class_1297 entity) {
		UUID ownerUuid = null;
		try {
			if (entity instanceof class_6025 tameable) {
				ownerUuid = tameable.method_6139();
			}
		} catch (Throwable t) {
			ownerUuid = null;
		}

		if (ownerUuid == null) {
			return config.hideWildPokemon;
		}

		class_310 client = class_310.method_1551();
		UUID selfUuid = client.field_1724 != null ? client.field_1724.method_5667() : null;

		if (selfUuid != null && selfUuid.equals(ownerUuid)) {
			return config.hideOwnPokemon;
		}

		return config.hideOwnedPokemon;
	}
}
