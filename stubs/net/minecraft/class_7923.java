package net.minecraft;

/** Stand-in for the game's registries (class_7923): the entity types alone. */
public final class class_7923 {
	public static final class_2378<class_1299<?>> field_41177 = new class_2378<>();
}
