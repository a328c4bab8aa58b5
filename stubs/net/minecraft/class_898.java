package net.minecraft;

/** Stand-in for the entity render dispatcher (class_898): it draws nothing, and tells what is in view. */
public class class_898 {
	public boolean method_3950(class_1297 entity, class_4604 frustum, double x, double y, double z) {
		return frustum.method_23093(entity.method_5829());
	}
}
