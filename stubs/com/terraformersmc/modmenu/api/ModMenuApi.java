package com.terraformersmc.modmenu.api;

/** Stand-in for Mod Menu's entrypoint: the factory of a mod's config screen. */
public interface ModMenuApi {
	ConfigScreenFactory<?> getModConfigScreenFactory();
}
