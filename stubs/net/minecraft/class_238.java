package net.minecraft;

import java.util.Optional;

/** Stand-in for an axis-aligned box (class_238). */
public record class_238(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
	/** The unit box centred on a point, as every stand-in entity and block has. */
	public static class_238 around(class_243 centre) {
		return new class_238(centre.x() - 0.5, centre.y() - 0.5, centre.z() - 0.5, centre.x() + 0.5, centre.y() + 0.5, centre.z() + 0.5);
	}

	/** Grown along a vector, on the side it points to. */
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
		double[] from = {start.x(), start.y(), start.z()};
		double[] delta = {end.x() - start.x(), end.y() - start.y(), end.z() - start.z()};
		double[] min = {minX, minY, minZ};
		double[] max = {maxX, maxY, maxZ};
		double enter = 0, exit = 1;
		for (int i = 0; i < 3; i++) {
			if (delta[i] == 0) {
				if (from[i] < min[i] || from[i] > max[i]) {
					return Optional.empty();
				}
				continue;
			}
			double a = (min[i] - from[i]) / delta[i], b = (max[i] - from[i]) / delta[i];
			enter = Math.max(enter, Math.min(a, b));
			exit = Math.min(exit, Math.max(a, b));
		}
		return enter <= exit ? Optional.of(new class_243(delta[0], delta[1], delta[2]).method_1021(enter).method_1019(start)) : Optional.empty();
	}
}
