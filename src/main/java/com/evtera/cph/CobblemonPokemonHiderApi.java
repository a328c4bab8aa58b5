package com.evtera.cph;

import java.util.function.Predicate;

import net.minecraft.class_1297;

/**
 * Public API shared with other mods via Fabric Loader's objectShare.
 * This lets other mods query whether a Cobblemon Pokemon entity would be hidden by this mod,
 * using the same config and (optional) ownership checks.
 *
 * Access from another mod:
 *   Object o = FabricLoader.getInstance().getObjectShare()
 *      .get(CobblemonPokemonHiderApi.OBJECT_SHARE_HIDDEN_ENTITY_KEY);
 *   if (o instanceof Predicate<?> p) {
 *       @SuppressWarnings("unchecked") Predicate<net.minecraft.class_1297> shouldHide = (Predicate<net.minecraft.class_1297>) p;
 *       boolean hide = shouldHide.test(entity);
 *   }
 */
public final class CobblemonPokemonHiderApi {

    /**
     * Holds only constants. The predicate reads live state from CobblemonPokemonHiderState, so
     * callers see config changes and share the same cache without holding any instance.
     */
    private CobblemonPokemonHiderApi() {}

    /**
     * objectShare key for the hidden-entity predicate.
     */
    public static final String OBJECT_SHARE_HIDDEN_ENTITY_KEY = "cobblemon_pokemon_hider:is_hidden_entity";

    /**
     * Returns true if the entity would be hidden based on current loaded config and ownership rules.
     *
     * Note: The client uses a short cache internally to reduce repeated checks; combining that with
     * this predicate is safe and cheap.
     */
    public static final Predicate<class_1297> IS_HIDDEN_ENTITY = CobblemonPokemonHiderState::shouldHideEntity;
}
