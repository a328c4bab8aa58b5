package net.minecraft;

/** Stand-in for the view frustum (class_4604): a cube of the view distance around the camera. */
public class class_4604 {
	private final class_238 view;

	public class_4604(class_243 camera, double viewDistance) {
		this.view = class_238.around(camera).method_1009(viewDistance, viewDistance, viewDistance);
	}

	public boolean method_23093(class_238 box) {
		return view.intersects(box);
	}
}
