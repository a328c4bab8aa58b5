package com.cobblemon.mod.common.entity.pokemon;

import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_6025;

/** Stand-in for Cobblemon's Pokemon entity: owned by a player's UUID, or wild (null). */
public class PokemonEntity extends class_1297 implements class_6025 {
	public UUID owner;

	public PokemonEntity(class_1299<?> type) {
		super(type);
	}

	@Override
	public UUID method_6139() {
		return owner;
	}
}
