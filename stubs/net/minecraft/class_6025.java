package net.minecraft;

import java.util.UUID;

/** Stand-in for the game's Ownable (class_6025): the owner's UUID, or null. */
public interface class_6025 {
	UUID method_6139();
}
