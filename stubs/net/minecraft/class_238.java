package net.minecraft;

import java.util.Optional;

/** Stand-in for an axis-aligned box (class_238). */
public record class_238(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
	public static class_238 around(class_243 centre) {
		return new class_238(centre.x() - 0.5, centre.y() - 0.5, centre.z() - 0.5, centre.x() + 0.5, centre.y() + 0.5, centre.z() + 0.5);
	}

	public class_238 method_18804(class_243 v) {
		return new class_238(minX + Math.min(v.x(), 0), minY + Math.min(v.y(), 0), minZ + Math.min(v.z(), 0),
			maxX + Math.max(v.x(), 0), maxY + Math.max(v.y(), 0), maxZ + Math.max(v.z(), 0));
	}

	public class_238 method_1009(double x, double y, double z) {
		return new class_238(minX - x, minY - y, minZ - z, maxX + x, maxY + y, maxZ + z);
	}

	public boolean intersects(class_238 o) {
		return minX < o.maxX && maxX > o.minX && minY < o.maxY && maxY > o.minY && minZ < o.maxZ && maxZ > o.minZ;
	}

	/** Where the segment first meets the box (its start when that lies inside), if it does. */
	public Optional<class_243> raycast(class_243 start, class_243 end) {
		class_243 delta = end.method_1019(start.method_1021(-1));
		double[] span = {0, 1};
		boolean crosses = clip(span, start.x(), delta.x(), minX, maxX) && clip(span, start.y(), delta.y(), minY, maxY) && clip(span, start.z(), delta.z(), minZ, maxZ);
		return crosses ? Optional.of(start.method_1019(delta.method_1021(span[0]))) : Optional.empty();
	}

	/** Narrows the span of the segment to where it lies between min and max on one axis; false once it is empty. */
	private static boolean clip(double[] span, double from, double delta, double min, double max) {
		if (delta == 0) {
			return from >= min && from <= max;
		}
		double a = (min - from) / delta, b = (max - from) / delta;
		span[0] = Math.max(span[0], Math.min(a, b));
		span[1] = Math.min(span[1], Math.max(a, b));
		return span[0] <= span[1];
	}
}
