package net.minecraft;

/** Stand-in for the game renderer (class_757): the crosshair target alone. */
public class class_757 {
	/** Whichever the look ray meets first: a non-spectator entity within entity range, or a block within block range. */
	public class_239 method_56153(class_1297 camera, double blockRange, double entityRange, float tickDelta) {
		class_239 block = camera.method_5745(blockRange, tickDelta, false);
		class_243 eyes = camera.method_5836(tickDelta);
		class_243 reach = camera.method_5828(tickDelta).method_1021(entityRange);
		class_238 searched = camera.method_5829().method_18804(reach).method_1009(1.0, 1.0, 1.0);
		class_3966 entity = class_1675.method_18075(camera, eyes, eyes.method_1019(reach), searched, e -> !e.method_7325(), entityRange * entityRange);
		boolean blockFirst = block.method_17783() != class_239.class_240.field_1333
			&& (entity == null || eyes.method_1025(block.method_17784()) <= eyes.method_1025(entity.method_17784()));
		return entity == null || blockFirst ? block : entity;
	}
}
