/*
 * Builds what a fish trap shows from its caught stacks: each non-empty slot becomes either an
 * animated fish model or a flat item. extractRenderState classifies every stack and fills
 * index-aligned lists on the render state: pose, kind, clock, swing and place for fish, and item,
 * outline and slot for everything else. submit turns the whole trap to its axis and walks those
 * lists by index. Fish go through swim, which poses shared models using the swing from tailSwing.
 * Items are clamped inside the walls of their half of the trap.
 */
package com.zenlalix.colonialdelight.client;

import com.zenlalix.colonialdelight.CDConfig;
import com.zenlalix.colonialdelight.block.FishTrapBlock;
import com.zenlalix.colonialdelight.block.FishTrapBlockEntity;
import com.zenlalix.colonialdelight.port.client.BlockEntityRenderer;
import com.zenlalix.colonialdelight.port.client.CameraRenderState;
import com.zenlalix.colonialdelight.port.client.ItemModelResolver;
import com.zenlalix.colonialdelight.port.client.ItemStackRenderState;
import com.zenlalix.colonialdelight.port.client.Material;
import com.zenlalix.colonialdelight.port.client.ModelFeatureRenderer;
import com.zenlalix.colonialdelight.port.client.PortVertex;
import com.zenlalix.colonialdelight.port.client.SubmitNodeCollector;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1474;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2350;
import net.minecraft.class_2371;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5602;
import net.minecraft.class_561;
import net.minecraft.class_5614;
import net.minecraft.class_5819;
import net.minecraft.class_592;
import net.minecraft.class_599;
import net.minecraft.class_612;
import net.minecraft.class_7764;
import net.minecraft.class_7833;
import net.minecraft.class_811;

import org.jspecify.annotations.Nullable;

/**
 * Draws what the trap holds: live fish swimming near the floor, and other
 * items resting on the planks. Fish are the vanilla fish models, posed and
 * animated here. What is drawn is decided by the held item, not by the block.
 */
@Environment(EnvType.CLIENT)
public class FishTrapRenderer implements BlockEntityRenderer<FishTrapBlockEntity, FishTrapRenderState> {

    /**
     * Kind codes index FORM and pick the branch in swim; extraction uses -1 for any stack that is
     * not one of these four fish.
     */
    public static final int COD = 0, SALMON = 1, TROPICAL = 2, PUFFER = 3;

    /** Sixteenths of a block: x, height and z of a slot, and its y rotation. */
    private static final float[][] SLOTS = {
            { 4.9f, 3.65f, 5.5f, -90 },  { 11.1f, 5.85f, 10.5f, 90 },  { 11.1f, 3.65f, 5.5f, 90 },
            { 4.9f, 5.85f, 10.5f, -90 }, { 4.9f, 5.85f, 5.5f, 90 },    { 11.1f, 3.65f, 10.5f, -90 },
            { 11.1f, 5.85f, 5.5f, -90 }, { 4.9f, 3.65f, 10.5f, 90 } };

    private static final class_2960 COD_TEXTURE = new class_2960("textures/entity/fish/cod.png");
    private static final class_2960 SALMON_TEXTURE = new class_2960("textures/entity/fish/salmon.png");
    private static final class_2960 TROPICAL_TEXTURE = new class_2960("textures/entity/fish/tropical_a.png");
    private static final class_2960 PUFFER_TEXTURE = new class_2960("textures/entity/fish/pufferfish.png");

    /** The common tropical fish variants with the small body shape. */
    private static final List<class_1474.class_7992> SMALL_TROPICALS =
            class_1474.field_41573.stream()
                    .filter(variant -> variant.comp_1177().method_47867() == class_1474.class_7991.field_41574)
                    .toList();

    private static final float FLOOR = 2.5f;
    /**
     * The idle tail motion is a sine of amplitude 0.2 that completes one cycle every 60 ticks.
     */
    private static final float REST = 0.2f, REST_TICKS = 60f;
    /**
     * Each fish's flick period is 120 plus a hashed 0 to 99 ticks, so between 120 and 219 ticks.
     */
    private static final int FLICK_EVERY = 120, FLICK_SPREAD = 100;
    /**
     * A flick lasts 20 ticks and holds two full sine beats.
     */
    private static final float FLICK_TICKS = 20f, FLICK_BEATS = 2f;
    private static final float TAIL_RATE = 0.6f, PUFFER_FIN_RATE = 0.2f;

    /** Per kind: scale, and the height and depth of the body's centre. */
    private static final float[][] FORM = {
            { 0.333f, 21.5f, 3.5f },
            { 0.2f, 19f, 2.3f },
            { 0.333f, 20.5f, 3f },
            { 0.2f, 18f, 0f }
    };

    /**
     * Each model is built once and shared by every fish of its kind, so swim must set the part
     * angles just before each draw.
     */
    private final class_561<?> cod;
    private final class_599<?> salmon;
    private final class_612<?> tropical;
    private final class_612<?> tropicalPattern;
    private final class_592<?> puffer;
    private final ItemModelResolver itemModelResolver;
    /**
     * Item outlines are cached by sprite name, so each texture's pixels are scanned only once.
     */
    private final Map<class_2960, float[]> shapes = new HashMap<>();

    public FishTrapRenderer(class_5614.class_5615 context) {
        cod = new class_561(context.method_32140(class_5602.field_27692));
        salmon = new class_599(context.method_32140(class_5602.field_27592));
        tropical = new class_612(context.method_32140(class_5602.field_27671));
        tropicalPattern = new class_612(context.method_32140(class_5602.field_27672));
        puffer = new class_592(context.method_32140(class_5602.field_27587));
        itemModelResolver = new ItemModelResolver();
    }

    @Override
    public FishTrapRenderState createRenderState() {
        return new FishTrapRenderState();
    }

    @Override
    public void extractRenderState(FishTrapBlockEntity trap, FishTrapRenderState state, float partialTicks,
                                   class_243 cameraPosition, ModelFeatureRenderer.@Nullable CrumblingOverlay breakProgress) {
        BlockEntityRenderer.super.extractRenderState(trap, state, partialTicks, cameraPosition, breakProgress);
        // Clearing every list below stops entries from an earlier extraction from piling up; the
        // fish lists and item lists must stay index-aligned.
        state.axis = trap.method_11010().method_11654(FishTrapBlock.AXIS);
        state.fish.clear();
        state.kinds.clear();
        state.places.clear();
        state.clocks.clear();
        state.swings.clear();
        state.items.clear();
        state.shapes.clear();
        state.itemSlots.clear();

        class_2371<class_1799> caught = trap.getCaught();
        // The position's long value seeds every hash below, so traps differ from one another but
        // each keeps a stable look.
        long seed = trap.method_11016().method_10063();
        // Wrapping the tick count at 24000 keeps the float small enough to carry partial ticks;
        // with no level, time stays at 0.
        float time = trap.method_10997() == null ? 0 : Math.floorMod(trap.method_10997().method_8510(), 24000L) + partialTicks;
        int last = -1;
        for (int i = 0; i < caught.size(); i++) {
            if (!caught.get(i).method_7960()) last = i;
        }
        // Spots is the configured capacity, raised to cover the last filled slot and capped at
        // FishTrapLayout.MAX. For example, capacity 4 with a fish in slot 6 gives 7 spots,
        // provided MAX allows it.
        int spots = Math.min(FishTrapLayout.MAX, Math.max(CDConfig.fishTrapCapacity(), last + 1));
        // One heading for the whole trap keeps the fish parallel.
        float heading = (Long.hashCode(seed * 0x9E3779B97F4A7C15L) & 1) == 0 ? -90 : 90;

        // Stopping at SLOTS.length keeps the later SLOTS[slot] lookup in submit within range.
        for (int i = 0; i < caught.size() && i < SLOTS.length; i++) {
            class_1799 stack = caught.get(i);
            if (stack.method_7960()) continue;
            int kind = stack.method_31574(class_1802.field_8429) ? COD
                    : stack.method_31574(class_1802.field_8209) ? SALMON
                    : stack.method_31574(class_1802.field_8846) ? TROPICAL
                    : stack.method_31574(class_1802.field_8323) ? PUFFER : -1;
            if (kind < 0) {
                // Anything else is drawn as its item, laid flat in its slot.
                ItemStackRenderState item = new ItemStackRenderState();
                itemModelResolver.updateForTopItem(item, stack, class_811.field_4319,
                        trap.method_10997(), null, (int) seed + i);
                // A fixed random seed picks the same particle material every frame.
                Material.Baked particle = item.pickParticleMaterial(class_5819.method_43049(0));
                // SQUARE is the outline used when the model has no particle sprite.
                float[] shape = TroughLayout.SQUARE;
                if (particle != null) {
                    class_7764 picture = particle.sprite().method_45851();
                    // The outline marks the pixels of frame 0 whose alpha test fails, which gives
                    // the shape that TroughLayout.reach measures.
                    shape = shapes.computeIfAbsent(picture.method_45816(),
                            name -> TroughLayout.shapeOf(picture.method_45807(), picture.method_45815(),
                                    (x, y) -> !picture.method_45810(0, x, y)));
                }
                // These three adds happen together, so index k of items, shapes and itemSlots
                // describes one item.
                state.items.add(item);
                state.shapes.add(shape);
                state.itemSlots.add(i);
                continue;
            }
            // Each slot runs 37 ticks ahead of the one before it; slot 2, for example, is 74 ticks
            // ahead, so neighbouring fish move out of phase.
            float clock = time + i * 37f;
            float swing = tailSwing(clock, seed, i);
            // A tropical fish takes one of the small variants by hashing the seed and the slot;
            // other kinds carry no form.
            class_1474.class_7992 form = kind == TROPICAL
                    ? SMALL_TROPICALS.get(Math.floorMod(Long.hashCode(seed * 31 + i), SMALL_TROPICALS.size()))
                    : null;
            // Fish that are not tropical get a null pattern and -1 colours, which is the same
            // colour argument the other fish models are drawn with.
            state.fish.add(new FishTrapRenderState.FishPose(swing, form == null ? null : form.comp_1177(),
                    form == null ? -1 : PortVertex.argb(form.comp_1178().method_7787()),
                    form == null ? -1 : PortVertex.argb(form.comp_1179().method_7787())));
            state.kinds.add(kind);
            state.clocks.add(clock);
            state.swings.add(swing);
            float[] spot = FishTrapLayout.place(i, spots);
            // A few degrees of each fish's own, so the fish are not a ruled
            // line; hashed, so the picture holds still between ticks.
            float lean = (Math.floorMod(Long.hashCode((seed + i) * 0xC2B2AE3D27D4EB4FL), 61) - 30) / 10f;
            // Each place holds x, height and z in sixteenths, plus the yaw in degrees.
            state.places.add(new float[] { spot[0], spot[1], spot[2], heading + lean });
        }
    }

    @Override
    public void submit(FishTrapRenderState state, class_4587 poseStack, SubmitNodeCollector collector,
                       CameraRenderState camera) {
        // An empty trap pushes nothing onto the pose stack.
        if (state.fish.isEmpty() && state.items.isEmpty()) return;
        poseStack.method_22903();
        // For the checked axis, the trap turns a quarter turn about the block's centre, so one
        // slot layout serves both orientations.
        poseStack.method_46416(0.5f, 0, 0.5f);
        if (state.axis == class_2350.class_2351.field_11051) {
            poseStack.method_22907(class_7833.field_40716.rotationDegrees(-90));
        }
        poseStack.method_46416(-0.5f, 0, -0.5f);
        for (int k = 0; k < state.fish.size(); k++) {
            swim(state.fish.get(k), state.kinds.get(k), state.places.get(k),
                    state.clocks.get(k), state.swings.get(k), poseStack, collector, state.lightCoords);
        }
        for (int k = 0; k < state.items.size(); k++) {
            int slot = state.itemSlots.get(k);
            // An item looks up SLOTS by its original slot index, so it keeps its spot even when
            // fish sit between items.
            float[] spot = SLOTS[slot];
            // Keep the turned item's reach inside the trap's walls.
            float z0 = spot[2] < 8 ? 4.6f : 9.6f, z1 = spot[2] < 8 ? 6.4f : 11.4f;
            // The item turns 20 degrees past the slot's yaw; slot 0, for example, ends at -70.
            float yaw = spot[3] + 20f;
            // The reach values are the outline's extents at that yaw. Subtracting them from the
            // wall bounds keeps the whole turned item inside x 2.1 to 13.9 and inside its half's z
            // band. Slot 0 has z 5.5, so its band is 4.6 to 6.4.
            float[] reach = TroughLayout.reach(state.shapes.get(k), yaw);
            float x = class_3532.method_15363(spot[0], 2.1f - reach[0], 13.9f - reach[1]);
            float z = class_3532.method_15363(spot[2], z0 - reach[2], z1 - reach[3]);
            poseStack.method_22903();
            // Each slot sits 0.012 sixteenths higher than the one before, so overlapping flat
            // items never share one height.
            poseStack.method_46416(x / 16f, (2.645f + slot * 0.012f) / 16f, z / 16f);
            poseStack.method_22907(class_7833.field_40716.rotationDegrees(yaw));
            // This second turn lays the item flat on the planks.
            poseStack.method_22907(class_7833.field_40714.rotationDegrees(90));
            poseStack.method_22905(0.25f, 0.25f, 0.25f);
            state.items.get(k).submit(poseStack, collector, state.lightCoords, class_4608.field_21444, 0);
            poseStack.method_22909();
        }
        // This pop matches the push taken before the axis turn.
        poseStack.method_22909();
    }

    /**
     * Most of the time a trapped fish works a little at its tail and holds
     * still; every so often it lets go and beats hard for a couple of beats.
     * Derived from the tick so it glides smoothly across frames.
     *
     * The occasional flick's timing depends on the trap's position and the
     * slot, so the fish do not all let go together.
     */
    static float tailSwing(float clock, long seed, int slot) {
        // The shift-xor mixes high bits into low bits, so nearby seeds and slots give different
        // periods and offsets.
        long h = (seed * 31 + slot) * 0x9E3779B97F4A7C15L;
        h ^= h >>> 29;
        int every = FLICK_EVERY + (int) Math.floorMod(h, FLICK_SPREAD);
        // The double modulo keeps the phase in 0 to every even when the sum is negative. Dividing
        // by FLICK_TICKS means a value under 1 falls in the flick window.
        float into = ((clock + Math.floorMod(h >>> 16, every)) % every + every) % every
                / FLICK_TICKS;
        float swing = REST * class_3532.method_15374(clock * 6.2831855f / REST_TICKS);
        if (into < 1f) {
            // The flick is two beats under a half-sine envelope, so it starts and ends at zero. At
            // into 0.125, for example, the beat is 1 and the envelope is about 0.38.
            swing += class_3532.method_15374(into * 6.2831855f * FLICK_BEATS)
                    * class_3532.method_15374(into * (float) Math.PI);
        }
        // Rest plus flick can pass 1, so the result is clamped to the range -1 to 1.
        return class_3532.method_15363(swing, -1, 1);
    }

    /** A quiet bob and turn so the water reads as water. */
    private void swim(FishTrapRenderState.FishPose fish, int kind, float[] slot, float clock, float swing,
                      class_4587 poseStack, SubmitNodeCollector collector, int light) {
        // FORM values are in sixteenths, except the scale.
        float scale = FORM[kind][0], midY = FORM[kind][1], midZ = FORM[kind][2];
        poseStack.method_22903();
        // The bob has an amplitude of 0.1 sixteenth at 0.05 radians per tick.
        poseStack.method_46416(slot[0] / 16f,
                (slot[1] + 0.1f * class_3532.method_15374(clock * 0.05f)) / 16f, slot[2] / 16f);
        // Yaw wanders up to 4 degrees either way from the slot's heading.
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(slot[3] + 4f * class_3532.method_15374(clock * 0.02f)));
        poseStack.method_22905(scale, scale, scale);
        // A fish rocks its whole body as it beats. The pufferfish only moves its fins.
        if (kind != PUFFER) poseStack.method_22907(class_7833.field_40716.rotationDegrees(4.3f * swing));
        // Centre the model's body on the spot.
        poseStack.method_46416(0, -(1.501f - midY / 16f), -midZ / 16f);
        // Flipping x and y puts the model right side up.
        poseStack.method_22905(-1, -1, 1);
        // Entity models are built upside down and offset by 1.501 blocks.
        poseStack.method_46416(0, -1.501f, 0);

        int overlay = class_4608.field_21444;
        class_4597 buffers = collector.buffers();
        switch (kind) {
            case COD -> {
                // The tail angle is set on the shared model before every draw, because another
                // fish may have left it at its own angle.
                cod.method_32008().method_32086("tail_fin").field_3675 = -0.45f * swing;
                var buffer = buffers.getBuffer(cod.method_23500(COD_TEXTURE));
                PortVertex.renderModel(cod, poseStack, buffer, light, overlay, -1);
            }
            case SALMON -> {
                salmon.method_32008().method_32086("body_back").field_3675 = -0.25f * swing;
                var buffer = buffers.getBuffer(salmon.method_23500(SALMON_TEXTURE));
                PortVertex.renderModel(salmon, poseStack, buffer, light, overlay, -1);
            }
            case TROPICAL -> {
                tropical.method_32008().method_32086("tail").field_3675 = -0.45f * swing;
                // Both tropical layers get the same tail angle, so the pattern stays on the body.
                tropicalPattern.method_32008().method_32086("tail").field_3675 = -0.45f * swing;
                var base = buffers.getBuffer(tropical.method_23500(TROPICAL_TEXTURE));
                // The base layer is tinted with baseColor and the pattern layer with patternColor.
                PortVertex.renderModel(tropical, poseStack, base, light, overlay, fish.baseColor());
                var pattern = buffers.getBuffer(tropicalPattern.method_23500(patternTexture(fish.pattern())));
                PortVertex.renderModel(tropicalPattern, poseStack, pattern, light, overlay, fish.patternColor());
            }
            default -> {
                // The fins move opposite each other: at swing 0.5 both sit at 0, and at swing 1
                // they sit at 0.2 and -0.2.
                puffer.method_32008().method_32086("left_blue_fin").field_3674 = -0.2f + 0.4f * swing;
                puffer.method_32008().method_32086("right_blue_fin").field_3674 = 0.2f - 0.4f * swing;
                var buffer = buffers.getBuffer(puffer.method_23500(PUFFER_TEXTURE));
                PortVertex.renderModel(puffer, poseStack, buffer, light, overlay, -1);
            }
        }
        poseStack.method_22909();
    }

    private static class_2960 patternTexture(class_1474.class_1475 pattern) {
        // Each listed pattern maps to a texture number from 2 to 6; any other pattern uses 1.
        int variant = switch (pattern) {
            case field_6880 -> 2;
            case field_6882 -> 3;
            case field_6890 -> 4;
            case field_6891 -> 5;
            case field_6892 -> 6;
            default -> 1;
        };
        return new class_2960("textures/entity/fish/tropical_a_pattern_" + variant + ".png");
    }
}
