package net.minecraft;

import java.util.Optional;
import java.util.function.Predicate;

/** Stand-in for the game's projectile utilities (class_1675): the entity ray test. */
public final class class_1675 {
	/**
	 * The nearest entity other than the camera, in the search box and accepted by the predicate, whose box the
	 * segment crosses within the squared limit; or null.
	 */
	public static class_3966 method_18075(class_1297 camera, class_243 start, class_243 end, class_238 box, Predicate<class_1297> predicate, double maxDistanceSq) {
		class_3966 nearest = null;
		double nearestSq = maxDistanceSq;
		for (class_1297 entity : camera.method_37908().entities) {
			class_238 bounds = entity.method_5829();
			if (entity == camera || !bounds.intersects(box) || !predicate.test(entity)) {
				continue;
			}
			Optional<class_243> hit = bounds.raycast(start, end);
			if (hit.isPresent() && start.method_1025(hit.get()) <= nearestSq) {
				nearestSq = start.method_1025(hit.get());
				nearest = new class_3966(entity, hit.get());
			}
		}
		return nearest;
	}
}
