package net.minecraft;

import java.util.function.Function;

/** Stand-in for the game's entity type (class_1299): makes its entities. */
public final class class_1299<T extends class_1297> {
	private final Function<class_1299<T>, T> factory;

	public class_1299(Function<class_1299<T>, T> factory) {
		this.factory = factory;
	}

	public T create() {
		return factory.apply(this);
	}
}
