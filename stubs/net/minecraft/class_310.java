package net.minecraft;

/** Stand-in for the game client (class_310): the world, the local player and the open screen. */
public class class_310 {
	private static final class_310 INSTANCE = new class_310();

	public class_638 field_1687;
	public class_746 field_1724;
	public class_437 field_1755;

	public static class_310 method_1551() {
		return INSTANCE;
	}

	public void method_1507(class_437 screen) {
		field_1755 = screen;
		if (screen != null) {
			screen.init(this, 427, 240);
		}
	}
}
