package com.zenlalix.colonialdelight.client;

import com.zenlalix.colonialdelight.port.client.BlockEntityRenderState;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2350;

/** The data a cask renderer needs: which way it faces, and whether its bung is in. */
@Environment(EnvType.CLIENT)
public class CaskRenderState extends BlockEntityRenderState {

	/**
	 * field_11043 is also the fallback the renderer uses when the state has no FACING.
	 */
	public class_2350 facing = class_2350.field_11043;
	public boolean sealed;
}
