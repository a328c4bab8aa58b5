package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_310;

/** Stand-in for Fabric API's client tick events: the callbacks run at the end of each client tick. */
public final class ClientTickEvents {
	public static final Event<EndTick> END_CLIENT_TICK = new Event<>();

	public interface EndTick {
		void onEndTick(class_310 client);
	}

	public static final class Event<T> {
		public final List<T> listeners = new ArrayList<>();

		public void register(T listener) {
			listeners.add(listener);
		}
	}
}
