package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for a screen (class_437): background, then the buttons it adds, in that order. */
public class class_437 {
	protected final class_2561 field_22785;
	/**
	 * The game's screen takes the client's text renderer in init; here it is fixed at
	 * construction.
	 */
	protected final class_327 field_22793 = new class_327();
	protected class_310 field_22787;
	protected int field_22789;
	protected int field_22790;
	public final List<class_4185> buttons = new ArrayList<>();

	protected class_437(class_2561 title) {
		this.field_22785 = title;
	}

	public void init(class_310 client, int width, int height) {
		field_22787 = client;
		field_22789 = width;
		field_22790 = height;
		buttons.clear();
		method_25426();
	}

	protected void method_25426() {
	}

	protected <T extends class_4185> T method_37063(T button) {
		buttons.add(button);
		return button;
	}

	public void method_25419() {
		field_22787.method_1507(null);
	}

	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		method_25420(context, mouseX, mouseY, delta);
		buttons.forEach(context::button);
	}

	public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
		context.background();
	}
}
