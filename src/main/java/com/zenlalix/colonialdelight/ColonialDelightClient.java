/*
 * Sets up client-only drawing and screens. onInitializeClient registers the stove book tabs, a
 * reload listener, station outlines, three particle factories, a water tint for the water benches,
 * nine model layers, fifteen block entity renderers, an entity renderer for the settle seat, and
 * three menu screens. Most calls hand the game a constructor or builder that it runs later, when
 * it creates particles, models, renderers or screens, rather than building anything here.
 */
package com.zenlalix.colonialdelight;

import com.zenlalix.colonialdelight.client.BeehiveOvenDoorModel;
import com.zenlalix.colonialdelight.client.BeehiveOvenRenderer;
import com.zenlalix.colonialdelight.client.ButterChurnDasherModel;
import com.zenlalix.colonialdelight.client.ButterChurnRenderer;
import com.zenlalix.colonialdelight.client.CaskRenderer;
import com.zenlalix.colonialdelight.client.CiderPressAppleModel;
import com.zenlalix.colonialdelight.client.CiderPressCaneModel;
import com.zenlalix.colonialdelight.client.CiderPressRenderer;
import com.zenlalix.colonialdelight.client.CiderPressScrewModel;
import com.zenlalix.colonialdelight.client.CopperStillRenderer;
import com.zenlalix.colonialdelight.client.CropFruitRenderer;
import com.zenlalix.colonialdelight.client.DresserDoorModel;
import com.zenlalix.colonialdelight.client.DresserRenderer;
import com.zenlalix.colonialdelight.client.FeedingTroughRenderer;
import com.zenlalix.colonialdelight.client.FeedingTroughScreen;
import com.zenlalix.colonialdelight.client.FermentingTubRenderer;
import com.zenlalix.colonialdelight.client.FishTrapRenderer;
import com.zenlalix.colonialdelight.client.RenderLayers;
import com.zenlalix.colonialdelight.client.SawBenchScreen;
import com.zenlalix.colonialdelight.client.SettleLidModel;
import com.zenlalix.colonialdelight.client.SettleRenderer;
import com.zenlalix.colonialdelight.client.SmokeClosetDoorModel;
import com.zenlalix.colonialdelight.client.SmokeClosetRenderer;
import com.zenlalix.colonialdelight.client.SmokingRackRenderer;
import com.zenlalix.colonialdelight.client.SpiritDripParticle;
import com.zenlalix.colonialdelight.client.StationOutlines;
import com.zenlalix.colonialdelight.client.StewStoveRenderer;
import com.zenlalix.colonialdelight.client.StewStoveScreen;
import com.zenlalix.colonialdelight.client.StoveBookTabs;
import com.zenlalix.colonialdelight.client.SweetBerryBushModels;
import com.zenlalix.colonialdelight.client.WaterBenchDoorModel;
import com.zenlalix.colonialdelight.client.WaterBenchRenderer;
import com.zenlalix.colonialdelight.client.WhiteSmokeParticle;
import com.zenlalix.colonialdelight.registry.CDBlockEntities;
import com.zenlalix.colonialdelight.registry.CDBlocks;
import com.zenlalix.colonialdelight.registry.CDEntities;
import com.zenlalix.colonialdelight.registry.CDMenus;
import com.zenlalix.colonialdelight.registry.CDParticles;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.class_1163;
import net.minecraft.class_3264;
import net.minecraft.class_3929;
import net.minecraft.class_5616;
import net.minecraft.class_6344;

/**
 * Fabric runs this client entrypoint after the common ColonialDelight initializer, so the registry
 * fields it reads from CDBlockEntities, CDEntities, CDMenus and CDParticles are already filled.
 */
public class ColonialDelightClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        ColonialDelight.LOGGER.info("Colonial Delight client initialising");
        StoveBookTabs.register();
        // RenderLayers is a reload listener on the resource manager picked by
        // class_3264.field_14188, so its work runs again on every reload of those resources, not
        // only at startup.
        ResourceManagerHelper.get(class_3264.field_14188).registerReloadListener(new RenderLayers());
        StationOutlines.register();
        // Client particle factories, matched by particle type on receipt.
        ParticleFactoryRegistry.getInstance().register(CDParticles.SPIRIT_DRIP, SpiritDripParticle.FallProvider::new);
        // The spirit drip has two factories from nested providers of SpiritDripParticle: one for
        // the falling drop under SPIRIT_DRIP and one for the splash under SPIRIT_SPLASH.
        ParticleFactoryRegistry.getInstance().register(CDParticles.SPIRIT_SPLASH, SpiritDripParticle.SplashProvider::new);
        ParticleFactoryRegistry.getInstance().register(CDParticles.WHITE_SMOKE, WhiteSmokeParticle.Provider::new);
        // Water benches are tinted with the biome's water colour.
        ColorProviderRegistry.BLOCK.register((state, level,
            pos, tintIndex) -> level != null && pos != null ? class_1163.method_4961(level, pos) : -1,
            CDBlocks.WATER_BENCHES);
        // Each call pairs a model class's LAYER key with its createBodyLayer builder. The builder
        // runs when the game bakes model layers, not at this call.
        EntityModelLayerRegistry.registerModelLayer(SmokeClosetDoorModel.LAYER, SmokeClosetDoorModel::createBodyLayer);
        EntityModelLayerRegistry.registerModelLayer(CiderPressScrewModel.LAYER, CiderPressScrewModel::createBodyLayer);
        EntityModelLayerRegistry.registerModelLayer(CiderPressAppleModel.LAYER, CiderPressAppleModel::createBodyLayer);
        EntityModelLayerRegistry.registerModelLayer(CiderPressCaneModel.LAYER, CiderPressCaneModel::createBodyLayer);
        EntityModelLayerRegistry.registerModelLayer(ButterChurnDasherModel.LAYER, ButterChurnDasherModel::createBodyLayer);
        EntityModelLayerRegistry.registerModelLayer(DresserDoorModel.LAYER, DresserDoorModel::createBodyLayer);
        EntityModelLayerRegistry.registerModelLayer(BeehiveOvenDoorModel.LAYER, BeehiveOvenDoorModel::createBodyLayer);
        EntityModelLayerRegistry.registerModelLayer(WaterBenchDoorModel.LAYER, WaterBenchDoorModel::createBodyLayer);
        EntityModelLayerRegistry.registerModelLayer(SettleLidModel.LAYER, SettleLidModel::createBodyLayer);
        // Each call pairs a block entity type from CDBlockEntities with its renderer's
        // constructor. A type left out here still works in the world but gets no extra drawing
        // from a renderer.
        class_5616.method_32144(CDBlockEntities.SMOKING_RACK, SmokingRackRenderer::new);
        class_5616.method_32144(CDBlockEntities.SMOKE_CLOSET, SmokeClosetRenderer::new);
        class_5616.method_32144(CDBlockEntities.CIDER_PRESS, CiderPressRenderer::new);
        class_5616.method_32144(CDBlockEntities.BUTTER_CHURN, ButterChurnRenderer::new);
        // The settle's seat is an entity drawn with the empty renderer.
        EntityRendererRegistry.register(CDEntities.SETTLE_SEAT, class_6344::new);
        // The settle's block entity has its own renderer, separate from the seat entity registered
        // just above.
        class_5616.method_32144(CDBlockEntities.SETTLE, SettleRenderer::new);
        class_5616.method_32144(CDBlockEntities.WATER_BENCH, WaterBenchRenderer::new);
        class_5616.method_32144(CDBlockEntities.DRESSER, DresserRenderer::new);
        class_5616.method_32144(CDBlockEntities.BEEHIVE_OVEN, BeehiveOvenRenderer::new);
        class_5616.method_32144(CDBlockEntities.FERMENTING_TUB, FermentingTubRenderer::new);
        class_5616.method_32144(CDBlockEntities.CASK, CaskRenderer::new);
        class_5616.method_32144(CDBlockEntities.COPPER_STILL, CopperStillRenderer::new);
        class_5616.method_32144(CDBlockEntities.STEW_STOVE, StewStoveRenderer::new);
        // This static setup on CropFruitRenderer runs before its renderer factory is registered,
        // two lines below.
        CropFruitRenderer.registerModels();
        // The bush models are registered whatever CDConfig.redoneSweetBerryBushes is set to;
        // nothing in this method reads that setting.
        SweetBerryBushModels.register();
        class_5616.method_32144(CDBlockEntities.CROP_FRUIT, CropFruitRenderer::new);
        class_5616.method_32144(CDBlockEntities.FEEDING_TROUGH, FeedingTroughRenderer::new);
        class_5616.method_32144(CDBlockEntities.FISH_TRAP, FishTrapRenderer::new);
        // Each call ties a menu type from CDMenus to the constructor of the screen shown for it:
        // the saw bench, the stew stove and the feeding trough.
        class_3929.method_17542(CDMenus.SAW_BENCH, SawBenchScreen::new);
        class_3929.method_17542(CDMenus.STEW_STOVE, StewStoveScreen::new);
        class_3929.method_17542(CDMenus.FEEDING_TROUGH, FeedingTroughScreen::new);
    }
}
