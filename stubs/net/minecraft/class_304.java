package net.minecraft;

/** Stand-in for a key binding (class_304): counts queued presses of its key; method_1436 takes one at a time. */
public class class_304 {
	public final String translationKey;
	public final int code;
	private int timesPressed;

	public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
		this.translationKey = translationKey;
		this.code = code;
	}

	public void press() {
		timesPressed++;
	}

	public boolean method_1436() {
		if (timesPressed == 0) {
			return false;
		}
		timesPressed--;
		return true;
	}
}
