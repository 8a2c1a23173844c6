/*
 * Models the press screw: a plate and shaft on one part pivoted at the block centre, plus a handle
 * bar as its child. setupAnim lowers the whole part by the pressed fraction of PLATE_TRAVEL, in
 * pixels, and spins the handle by the shown quarter turns. Because the handle is a child, it rides
 * down with the plate.
 */
package com.zenlalix.colonialdelight.client;

import com.zenlalix.colonialdelight.CDIds;
import com.zenlalix.colonialdelight.block.CiderPressBlockEntity;
import com.zenlalix.colonialdelight.port.client.Model;
import com.zenlalix.colonialdelight.port.client.RenderTypes;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_5601;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_630;

/** The press screw above the bed: the plate on its shaft, plus the turning handle bar. */
@Environment(EnvType.CLIENT)
public class CiderPressScrewModel extends Model<CiderPressRenderState> {

	public static final class_5601 LAYER = new class_5601(CDIds.of("cider_press_screw"), "main");
	public static final class_2960 TEXTURE = CDIds.of("textures/entity/cider_press_screw.png");

	/**
	 * A quarter turn in radians; 3 shown turns give 3π/2, or 270 degrees.
	 */
	private static final float QUARTER = (float) (Math.PI / 2);
	private final class_630 screw;
	private final class_630 handle;

	public CiderPressScrewModel(class_630 root) {
		super(root, RenderTypes::entityCutoutCull);
		this.screw = root.method_32086("screw");
		// Looked up under screw, not root, because it is that part's child.
		this.handle = this.screw.method_32086("handle");
	}

	public static class_5607 createBodyLayer() {
		class_5609 mesh = new class_5609();
		// The plate's underside sits at 11 pixels, matching PLATE_REST in CiderPressRenderer; the
		// shaft rises from the plate's top at 12 to 22.
		class_5606 screw = class_5606.method_32108()
			.method_32101(16, 0).method_32097(-3.375F, 11.0F, -3.375F, 6.75F, 1.0F, 6.75F)
			.method_32101(0, 0).method_32097(-1.0F, 12.0F, -1.0F, 2.0F, 10.0F, 2.0F);
		class_5610 root = mesh.method_32111();
		class_5610 screwBone = root.method_32117("screw", screw, class_5603.method_32090(8.0F, 0.0F, 8.0F));

		class_5606 handle = class_5606.method_32108()
			.method_32101(0, 16).method_32097(-6.0F, -0.75F, -0.75F, 12.0F, 1.5F, 1.5F);
		// At 22.55 the bar, 1.5 thick, spans 21.8 to 23.3 and overlaps the shaft top.
		screwBone.method_32117("handle", handle, class_5603.method_32090(0.0F, 22.55F, 0.0F));
		return class_5607.method_32110(mesh, 64, 32);
	}

	@Override
	public void setupAnim(CiderPressRenderState state) {
		super.setupAnim(state);
		// The plate sinks with the press; the handle turns a quarter per shown turn.
		this.screw.field_3656 = -state.pressed * CiderPressBlockEntity.PLATE_TRAVEL * 16.0F;
		this.handle.field_3675 = state.turns * QUARTER;
	}
}
