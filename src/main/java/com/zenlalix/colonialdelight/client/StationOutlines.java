/*
 * Replaces the default block outline for smoking racks, and for the upper half of smoke closets
 * and beehive ovens, with an outline of the slot, door or block the player would act on.
 * beforeBlockOutline casts the eye ray through StationTargets to pick a target, asks action which
 * hand's item decides what happens, sizes a box with slotBox and passes it to draw. Returning true
 * lets the default outline render; returning false means a custom outline was drawn and the
 * default is skipped.
 */
package com.zenlalix.colonialdelight.client;

import com.zenlalix.colonialdelight.block.BeehiveOvenBlock;
import com.zenlalix.colonialdelight.block.BeehiveOvenBlockEntity;
import com.zenlalix.colonialdelight.block.SmokeClosetBlock;
import com.zenlalix.colonialdelight.block.SmokeClosetBlockEntity;
import com.zenlalix.colonialdelight.block.SmokingRackBlock;
import com.zenlalix.colonialdelight.block.SmokingRackBlockEntity;
import com.zenlalix.colonialdelight.block.StationTargets;

import java.util.List;
import java.util.function.IntFunction;
import java.util.function.Predicate;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2756;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_638;

import org.joml.Matrix4f;
import org.jspecify.annotations.Nullable;

@Environment(EnvType.CLIENT)
public final class StationOutlines {
    /**
     * Taken off each side of a slot's half-width, so a slot box is 1/16 block narrower than the
     * slot on each horizontal axis.
     */
    private static final double INSET = 1.0 / 32.0;

    private StationOutlines() {}

    public static void register() {
        // The handler runs each time a block outline is about to be drawn.
        WorldRenderEvents.BLOCK_OUTLINE.register(StationOutlines::beforeBlockOutline);
    }

    private static boolean beforeBlockOutline(WorldRenderContext context, WorldRenderContext.BlockOutlineContext outline) {
        class_310 mc = class_310.method_1551();
        class_638 level = mc.field_1687;
        class_1657 player = mc.field_1724;
        // With no world or player there is no ray to cast, so the default outline is kept.
        if (level == null || player == null) return true;
        class_2338 pos = outline.blockPos();
        class_2680 state = level.method_8320(pos);
        // Eye position and look direction use the frame's partial tick, so the outline follows the
        // interpolated view rather than the last tick.
        float partial = context.tickDelta();
        class_243 eye = player.method_5836(partial);
        class_243 dir = player.method_5828(partial);

        if (state.method_26204() instanceof SmokingRackBlock) {
            class_2350 facing = state.method_11654(SmokingRackBlock.FACING);
            StationTargets.Layout layout = SmokingRackBlockEntity.layout(facing);
            // A rack without its block entity has no items to test, so the default outline is
            // kept.
            if (!(level.method_8321(pos) instanceof SmokingRackBlockEntity rack)) return true;
            // No door is passed because a rack has none, so only slots can be targeted.
            int slot = StationTargets.target(eye, dir, pos, facing, layout, null, rack.getItems()::get);
            StationTargets.Action action = action(player, slot, stack -> SmokingRackBlock.canHangOnRack(level, stack), layout, rack.getItems()::get);
            // A negative slot means no slot leads to an action with either hand, so the default
            // outline stays.
            if (action.slot() < 0) return true;
            draw(context, outline, pos, slotBox(layout, action, player, rack.getItems().get(action.slot())), null);
            return false;
        }

        boolean closet = state.method_26204() instanceof SmokeClosetBlock;
        boolean oven = state.method_26204() instanceof BeehiveOvenBlock;
        // Only the upper half of a closet or oven is handled here; the lower half and all other
        // blocks keep the default outline.
        if (!(closet || oven) || state.method_11654(closet ? SmokeClosetBlock.HALF : BeehiveOvenBlock.HALF)
                != class_2756.field_12609) return true;
        boolean open = state.method_11654(closet ? SmokeClosetBlock.OPEN : BeehiveOvenBlock.OPEN);
        class_2350 facing = state.method_11654(closet ? SmokeClosetBlock.FACING : BeehiveOvenBlock.FACING);
        // Slots, door and item list belong to the block below, so targeting and drawing run
        // relative to it even though the upper half is outlined.
        class_2338 lower = pos.method_10074();
        StationTargets.Layout layout = closet ? SmokeClosetBlockEntity.layout(facing) : BeehiveOvenBlockEntity.layout(facing);
        StationTargets.Door door = closet ? SmokeClosetBlock.DOOR : BeehiveOvenBlock.DOOR;
        class_238 b = door.box();
        // The door box is in pixels; dividing by 16 gives block units, so a max of 16 becomes 1.0.
        class_265 doorShape = class_259.method_1081(b.field_1323 / 16.0, b.field_1322 / 16.0, b.field_1321 / 16.0,
                b.field_1320 / 16.0, b.field_1325 / 16.0, b.field_1324 / 16.0);

        if (!open) {
            // While closed only the door can be targeted; if the ray misses it the default outline
            // is used.
            if (!StationTargets.doorTargeted(eye, dir, lower, facing, door, false)) return true;
            // The closed-pose door transform is applied to the door shape inside draw.
            draw(context, outline, lower, doorShape, new Matrix4f(StationTargets.doorFrame(door, facing, false)));
            return false;
        }

        class_2586 be = level.method_8321(lower);
        List<class_1799> list = be instanceof SmokeClosetBlockEntity c ? c.getItems()
                : be instanceof BeehiveOvenBlockEntity o ? o.getItems() : null;
        // An unexpected or missing block entity leaves the default outline.
        if (list == null) return true;

        int target = StationTargets.target(eye, dir, lower, facing, layout, door, list::get);
        // A closet accepts items that can hang; an oven accepts items that can bake.
        Predicate<class_1799> accepts = closet
                ? stack -> SmokingRackBlock.canHang(level, stack)
                : stack -> BeehiveOvenBlock.canBake(level, stack);
        StationTargets.Action action = action(player, target, accepts, layout, list::get);
        // A DOOR action outlines the door in its open pose, using the open frame.
        if (action.kind() == StationTargets.Kind.DOOR) {
            draw(context, outline, lower, doorShape, new Matrix4f(StationTargets.doorFrame(door, facing, true)));
        } else if (action.slot() >= 0) {
            draw(context, outline, lower, slotBox(layout, action, player, list.get(action.slot())), null);
        } else {
            // With neither door nor slot, the whole upper block is outlined; the method still
            // returns false, so the default is suppressed.
            draw(context, outline, pos, class_259.method_1077(), null);
        }
        return false;
    }

    /**
     * Resolves with the main hand first. The off hand is tried only when the main hand is empty
     * and that gave NOTHING, so a held main-hand item that does nothing still wins.
     */
    private static StationTargets.Action action(class_1657 player, int target, Predicate<class_1799> accepts, StationTargets.Layout layout, IntFunction<class_1799> items) {
        class_1799 main = player.method_6047();
        StationTargets.Action action = StationTargets.resolve(target, main, accepts, layout, items);
        if (main.method_7960() && action.kind() == StationTargets.Kind.NOTHING) {
            action = StationTargets.resolve(target, player.method_6079(), accepts, layout, items);
        }
        return action;
    }

    /**
     * For a PUT the height comes from the item about to be placed (main hand if not empty, else
     * off hand, matching action); otherwise from the item already in the slot. With a half of
     * 0.25, h is 0.21875 and the box is 0.4375 wide, centred on 0.5 plus the slot centre.
     */
    private static class_265 slotBox(StationTargets.Layout layout, StationTargets.Action action, class_1657 player, class_1799 there) {
        int slot = action.slot();
        class_1799 stack = there;
        if (action.kind() == StationTargets.Kind.PUT) {
            stack = player.method_6047().method_7960() ? player.method_6079() : player.method_6047();
        }
        double[] c = layout.centre().apply(slot);
        double h = layout.half() - INSET;
        double height = StationTargets.foodHeight(stack, layout.itemScale());
        double y = layout.surfaceY();
        return class_259.method_1081(0.5 + c[0] - h, y, 0.5 + c[1] - h, 0.5 + c[0] + h, y + height, 0.5 + c[1] + h);
    }

    private static void draw(WorldRenderContext context, WorldRenderContext.BlockOutlineContext outline,
            class_2338 origin, class_265 shape, @Nullable Matrix4f frame) {
        class_4587 poseStack = context.matrixStack();
        class_4588 buffer = outline.vertexConsumer();
        class_243 camera = context.camera().method_19326();
        poseStack.method_22903();
        // Vertices are given relative to the camera, so the pose is moved from the camera to the
        // origin block.
        poseStack.method_22904(origin.method_10263() - camera.field_1352, origin.method_10264() - camera.field_1351, origin.method_10260() - camera.field_1350);
        // A door frame rotates or moves the door shape into its closed or open pose before its
        // edges are emitted.
        if (frame != null) poseStack.method_34425(frame);
        class_4587.class_4665 pose = poseStack.method_23760();
        shape.method_1104((x0, y0, z0, x1, y1, z1) -> {
            float dx = (float) (x1 - x0);
            float dy = (float) (y1 - y0);
            float dz = (float) (z1 - z0);
            // Each edge becomes one line segment of two vertices in black at 0.4 alpha, with the
            // normalised edge direction as the normal both ends share.
            float length = class_3532.method_15355(dx * dx + dy * dy + dz * dz);
            dx /= length;
            dy /= length;
            dz /= length;
            buffer.method_22918(pose.method_23761(), (float) x0, (float) y0, (float) z0)
                    .method_22915(0.0F, 0.0F, 0.0F, 0.4F).method_23763(pose.method_23762(), dx, dy, dz).method_1344();
            buffer.method_22918(pose.method_23761(), (float) x1, (float) y1, (float) z1)
                    .method_22915(0.0F, 0.0F, 0.0F, 0.4F).method_23763(pose.method_23762(), dx, dy, dz).method_1344();
        });
        // Popping balances the push, so the caller's pose stack is left as it was.
        poseStack.method_22909();
    }
}
