/*
 * A single static method passes a model layer and its definition provider straight to Fabric's
 * EntityModelLayerRegistry without changing either argument.
 */
package com.zenlalix.colonialdelight.port.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.minecraft.class_5601;

/** Forward-port shim for model layer registration. */
@Environment(EnvType.CLIENT)
public final class ModelLayerRegistry {
	/**
	 * Private constructor keeps this static-only holder from being instantiated.
	 */
	private ModelLayerRegistry() {}

	/* Registers the layer with Fabric's EntityModelLayerRegistry. */
	public static void registerModelLayer(class_5601 modelLayer, EntityModelLayerRegistry.TexturedModelDataProvider layerDefinitionSupplier) {
		EntityModelLayerRegistry.registerModelLayer(modelLayer, layerDefinitionSupplier);
	}
}
