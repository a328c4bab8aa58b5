package net.minecraft;

import java.util.Optional;
import java.util.UUID;

/** Stand-in for the game's entity (class_1297): a unit box centred on its position in a world; no physics. */
public class class_1297 {
	public final class_1299<?> type;
	public class_638 world;
	public class_243 pos = new class_243(0, 0, 0);
	public class_243 look = new class_243(1, 0, 0);
	public int id;
	public UUID uuid = UUID.randomUUID();

	public class_1297(class_1299<?> type) {
		this.type = type;
	}

	public class_638 method_37908() {
		return world;
	}

	public class_1299<?> method_5864() {
		return type;
	}

	public int method_5628() {
		return id;
	}

	public UUID method_5667() {
		return uuid;
	}

	public boolean method_5863() {
		return true;
	}

	public boolean method_7325() {
		return false;
	}

	public class_243 method_5836(float tickDelta) {
		return pos;
	}

	public class_243 method_5828(float tickDelta) {
		return look;
	}

	public class_238 method_5829() {
		return class_238.around(pos);
	}

	/** The nearest block along the look ray within range, or a miss at the ray's end. */
	public class_239 method_5745(double range, float tickDelta, boolean includeFluids) {
		class_243 start = method_5836(tickDelta);
		class_243 end = start.method_1019(method_5828(tickDelta).method_1021(range));
		class_239 nearest = new class_239(class_239.class_240.field_1333, end);
		for (class_243 block : world.blocks) {
			Optional<class_243> hit = class_238.around(block).raycast(start, end);
			if (hit.isPresent() && start.method_1025(hit.get()) < start.method_1025(nearest.method_17784())) {
				nearest = new class_239(class_239.class_240.field_1332, hit.get());
			}
		}
		return nearest;
	}
}
