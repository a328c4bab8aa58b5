package net.minecraft;

/** Stand-in for the draw context (class_332): prints a line for each thing drawn, in order. */
public class class_332 {
	public void background() {
		System.out.println("[background]");
	}

	public void button(class_4185 button) {
		System.out.println("[" + button.message().getString() + "]");
	}

	public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
		System.out.println("== " + text.getString() + " ==");
	}
}
