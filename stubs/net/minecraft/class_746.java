package net.minecraft;

import java.util.UUID;

/** Stand-in for the local player (class_746): a fixed UUID; its messages print as they come. */
public class class_746 extends class_1297 {
	public static final UUID LOCAL_UUID = UUID.fromString("00000000-0000-0000-0000-000000000001");

	public class_746(class_638 world) {
		super(null);
		this.world = world;
		this.uuid = LOCAL_UUID;
	}

	public void method_7353(class_2561 message, boolean overlay) {
		System.out.println((overlay ? "[action bar] " : "") + message.getString());
	}
}
