package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the client world (class_638): its entities, with ids from 1, and its solid unit blocks by centre. */
public class class_638 {
	public final List<class_1297> entities = new ArrayList<>();
	public final List<class_243> blocks = new ArrayList<>();

	public class_1297 spawn(class_1297 entity, class_243 pos) {
		entity.world = this;
		entity.pos = pos;
		entity.id = entities.size() + 1;
		entities.add(entity);
		return entity;
	}
}
