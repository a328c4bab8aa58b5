package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for Fabric Loader: the game directory is the working directory; the object share is a map. */
public final class FabricLoader {
	private static final FabricLoader INSTANCE = new FabricLoader();
	private final Map<String, Object> objectShare = new ConcurrentHashMap<>();

	public static FabricLoader getInstance() {
		return INSTANCE;
	}

	public Map<String, Object> getObjectShare() {
		return objectShare;
	}

	public Path getConfigDir() {
		return Path.of("config").toAbsolutePath();
	}
}
