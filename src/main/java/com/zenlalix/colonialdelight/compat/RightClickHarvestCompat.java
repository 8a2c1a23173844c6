package com.zenlalix.colonialdelight.compat;

import com.zenlalix.colonialdelight.ColonialDelight;
import com.zenlalix.colonialdelight.block.CornBlock;

import java.lang.reflect.Method;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3965;

/**
 * Lets a right-click on a corn top harvest the ripe stalk below it through Right Click Harvest.
 *
 * <p>Done reflectively: when the mod or its handler is absent, right-clicking a top simply
 * passes.
 */
public final class RightClickHarvestCompat {
    /**
     * All three handles are null unless the handler was found; ON_BLOCK_USE alone is tested before
     * use.
     */
    private static final Method ON_BLOCK_USE;
    private static final Method WAS_CANCELLED;
    private static final Method GET_RESULT;

    static {
        Method use = null;
        Method cancelled = null;
        Method result = null;
        // The class is only looked up when the mod is loaded, so Class.forName never runs against
        // an absent mod.
        if (FabricLoader.getInstance().isModLoaded("rightclickharvest")) {
            try {
                Class<?> rch = Class.forName("io.github.jamalam360.rightclickharvest.RightClickHarvest");
                use = rch.getMethod("onBlockUse", class_1657.class, class_1937.class, class_1268.class,
                        class_3965.class, boolean.class);
                // Both accessors are found on whatever type onBlockUse returns, so no class of
                // that mod is named here.
                cancelled = use.getReturnType().getMethod("wasCancelled");
                result = use.getReturnType().getMethod("getResult");
                ColonialDelight.LOGGER.info(
                        "Right Click Harvest found: a click on a ripe corn plant's top harvests its stalk");
            } catch (ReflectiveOperationException | LinkageError e) {
                ColonialDelight.LOGGER.warn(
                        "Right Click Harvest is loaded but its harvest handler was not found; "
                                + "corn tops will not harvest by right-click", e);
                // Clearing use leaves ON_BLOCK_USE null, which turns every later click into a
                // plain pass.
                use = null;
            }
        }
        ON_BLOCK_USE = use;
        WAS_CANCELLED = cancelled;
        GET_RESULT = result;
    }

    private RightClickHarvestCompat() {}

    /**
     * For a right-click on a corn top: offer the same click to the stalk one block down.
     *
     * <p>Answers {@code PASS} when Right Click Harvest is absent, the stalk is not a ripe corn
     * plant, or the harvest event was not cancelled with a result.
     */
    public static class_1269 harvestStalkBelow(class_1937 level, class_2338 topPos,
            class_1657 player, class_1268 hand, class_3965 hit) {
        if (ON_BLOCK_USE == null) return class_1269.field_5811;

        class_2338 stalkPos = topPos.method_10074();
        class_2680 stalk = level.method_8320(stalkPos);
        // Only a stalk that is corn and passes the corn block's own check is offered to the
        // handler.
        if (!(stalk.method_26204() instanceof CornBlock corn) || !corn.method_9825(stalk)) {
            return class_1269.field_5811;
        }
        try {
            // The hit result handed over is derived for stalkPos, so the handler works on the
            // stalk rather than the clicked top.
            Object event = ON_BLOCK_USE.invoke(null, player, level, hand,
                    hit.method_29328(stalkPos), true);
            // Only a cancelled event whose result is a class_1269 ends the click; a null event or
            // any other result falls through to pass.
            if (event != null && (Boolean) WAS_CANCELLED.invoke(event)
                    && GET_RESULT.invoke(event) instanceof class_1269 handled) {
                return handled;
            }
        } catch (ReflectiveOperationException e) {
            // Failures thrown inside the handler arrive wrapped as reflective exceptions, so they
            // are logged and the click passes.
            ColonialDelight.LOGGER.warn("Right Click Harvest failed to harvest corn at {}", stalkPos, e);
        }
        return class_1269.field_5811;
    }
}
