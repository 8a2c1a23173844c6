package com.zenlalix.colonialdelight.block;

import java.util.UUID;
import java.util.function.IntFunction;
import java.util.function.Predicate;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_3965;

import org.joml.Matrix4d;
import org.joml.Vector3d;
import org.jspecify.annotations.Nullable;

/**
 * Decides where, on a counter or shelf, a player's click falls and what that amounts to.
 *
 * <p>{@link #target} tests a ray against each placed item's body, {@link #shelfSlot} and
 * {@link #doorTargeted} invert the local transform of the block, and {@link #resolve} turns a
 * target into an action over slot reads the caller supplies.
 */
public final class StationTargets {
    /** No slot targeted. */
    public static final int NONE = -1;
    /** The door is targeted. */
    public static final int DOOR = -2;
    /** Kinds of action, as recorded by {@link Hold}. */
    public static final Object OPEN = "open", SHUT = "shut";
    /** Ticks within which a change counts as a repeat of the last one. */
    public static final int REPEAT_TICKS = 8;
    /** How far an item's outline is drawn in from the edge of its slot. */
    public static final double OUTLINE_INSET = 0.03125;
    /** How far behind the upper block's entry point the door may still be hit. */
    private static final double BODY_SLACK = 0.09375;

    private StationTargets() {}

    /**
     * Whether a change arriving now falls within {@link #REPEAT_TICKS} ticks of the one made at
     * {@code changedAt}.
     */
    public static boolean isRepeat(@Nullable class_1937 level, long changedAt) {
        // A null level never counts as a repeat. A changedAt later than now gives a negative
        // difference and so does count.
        return level != null && level.method_8510() - changedAt < REPEAT_TICKS;
    }

    /**
     * Where a station's items stand: the slot count, the surface height, each slot's half width
     * and horizontal centre relative to the block centre, and the scale items are drawn at.
     */
    public record Layout(int slots, double surfaceY, double half, IntFunction<double[]> centre, double itemScale) {}

    /** An item's rendered height above the surface. */
    public static double foodHeight(class_1799 stack, double itemScale) {
        // An empty slot gets only the outline inset as height. Other items scale with itemScale
        // but never fall below one pixel; for example, a scale of 0.5 gives 2.5/16 = 0.15625.
        return stack.method_7960() ? OUTLINE_INSET
                : stack.method_31574(class_1802.field_8279) ? 0.34375
                : Math.max(1.0, 5.0 * itemScale) / 16.0;
    }

    /** What a click amounts to. */
    public enum Kind {
        NOTHING,
        /** The door was targeted. */
        DOOR,
        /** Take this slot's item. */
        TAKE,
        /** Put the held one at this slot. */
        PUT,
        /** Pointed somewhere that would place, but there is nowhere to place it. */
        FULL
    }

    /** A slot, or {@link #NONE} for an action that carries none. */
    public record Action(Kind kind, int slot) {
        public static final Action NOTHING = new Action(Kind.NOTHING, NONE);
    }

    /**
     * Everything a click amounts to. {@code target} is a slot, {@link #DOOR} or {@link #NONE};
     * {@code accepts} is whether an item may be placed.
     *
     * <p>Holding an accepted item pointed at a slot holding one puts it in the nearest free slot
     * rather than taking.
     */
    public static Action resolve(int target, class_1799 held, Predicate<class_1799> accepts, Layout layout,
                                 IntFunction<class_1799> items) {
        if (target == DOOR) {
            return new Action(Kind.DOOR, DOOR);
        }
        if (target < 0) {
            return Action.NOTHING;
        }
        boolean food = !held.method_7960() && accepts.test(held);
        class_1799 there = items.apply(target);
        if (!there.method_7960()) {
            // Holding an accepted item over another accepted item places it elsewhere. With no
            // empty slot the result is FULL and carries no slot.
            if (food && accepts.test(there)) {
                int free = nearestFree(layout, target, items);
                return free < 0 ? new Action(Kind.FULL, NONE) : new Action(Kind.PUT, free);
            }
            return new Action(Kind.TAKE, target);
        }
        // An empty slot takes an accepted held item; otherwise the click does nothing.
        return food ? new Action(Kind.PUT, target) : Action.NOTHING;
    }

    /** The empty slot nearest to {@code from}; ties go to the lower slot. */
    public static int nearestFree(Layout layout, int from, IntFunction<class_1799> items) {
        double[] f = layout.centre().apply(from);
        int best = NONE;
        double nearest = Double.POSITIVE_INFINITY;
        for (int slot = 0; slot < layout.slots(); slot++) {
            if (items.apply(slot).method_7960()) {
                double[] c = layout.centre().apply(slot);
                // This is a squared distance in the horizontal plane; no root is needed since it
                // is only compared.
                double d = (c[0] - f[0]) * (c[0] - f[0]) + (c[1] - f[1]) * (c[1] - f[1]);
                // Only a strictly nearer slot, by more than 1e-9, replaces the best, so ties keep
                // the lower slot. It returns NONE when every slot is filled.
                if (d < nearest - 1e-9) {
                    nearest = d;
                    best = slot;
                }
            }
        }
        return best;
    }

    /**
     * Keeps a held input to one kind of action: while the same player keeps acting within
     * {@link #TICKS} ticks, only the kind first recorded is allowed.
     */
    public static final class Hold {
        /** Largest gap, in ticks, that still counts as the same held input. */
        public static final int TICKS = 5;

        private @Nullable UUID who;
        /**
         * The halved minimum keeps now - last from overflowing before any tick has been recorded.
         */
        private long last = Long.MIN_VALUE / 2;
        private @Nullable Object kind;

        /**
         * Whether {@code who}'s action of {@code kind} is allowed at tick {@code now}. A gap or a
         * different player forgets the recorded kind; a null kind is always allowed.
         */
        public boolean allow(UUID who, long now, @Nullable Object kind) {
            // A tick earlier than the last one, or a gap of more than 5, breaks the hold. A gap of
            // exactly 5 still counts.
            boolean held = who.equals(this.who) && now >= last && now - last <= TICKS;
            // The player and tick are recorded even when the action is refused, so a refused input
            // that keeps repeating keeps the hold alive.
            this.who = who;
            last = now;
            if (!held) {
                this.kind = null;
            }
            // Kinds are compared by reference, so callers must pass the OPEN and SHUT constants
            // themselves. allow never records a kind; only did does.
            return kind == null || this.kind == null || this.kind == kind;
        }

        /** Records the kind of action that was taken. */
        public void did(Object kind) {
            this.kind = kind;
        }
    }

    /**
     * Where this player's clicks are aimed: on the server, toward the hit location when there is
     * one; otherwise the view vector.
     */
    public static class_243 lookFor(class_1657 player, @Nullable class_3965 hit) {
        class_243 view = player.method_5828(1.0f);
        if (hit != null && !player.method_37908().method_8608()) {
            class_243 d = hit.method_17784().method_1020(player.method_33571());
            // A hit at the eye itself leaves no direction to normalise, so the view is used
            // instead.
            return d.method_1027() > 1e-8 ? d.method_1029() : view;
        }
        return view;
    }

    /** The door's box in pixel space, its hinge position and the swing it opens by. */
    public record Door(double pivotX, double pivotZ, double swingDegrees, class_238 box) {
        /** Carries the door's local pixel coordinates to the world. */
        Matrix4d toWorld(class_2338 lower, class_2350 facing, boolean open) {
            // Steps apply right to left to a point: scale pixels to blocks, swing about the hinge,
            // move to the pivot, recentre, turn by facing, then place at the bottom centre of the
            // block above.
            return new Matrix4d()
                    .translate(lower.method_10263() + 0.5, lower.method_10264() + 1.0, lower.method_10260() + 0.5)
                    .rotateY(Math.toRadians(180.0 - facing.method_10144()))
                    .translate(-0.5, 0, -0.5)
                    .translate(pivotX / 16.0, 0, pivotZ / 16.0)
                    .rotateY(open ? Math.toRadians(swingDegrees) : 0)
                    .scale(0.0625);
        }
    }

    /** A shelf in pixel space, as {@link #shelfSlot} reads it. */
    public record Shelf(double[] slotX, double planeZ, double half, double floorY, double ceilingY) {}

    /** Which shelf slot a ray hits, where it crosses the shelf's plane. */
    public static int shelfSlot(class_243 eye, class_243 look, class_2338 lower, class_2350 facing, Shelf shelf) {
        // This is the door frame without the pivot and swing, inverted so the eye and look are
        // expressed in the block's pixel units.
        Matrix4d toLocal = new Matrix4d()
                .translate(lower.method_10263() + 0.5, lower.method_10264() + 1.0, lower.method_10260() + 0.5)
                .rotateY(Math.toRadians(180.0 - facing.method_10144()))
                .translate(-0.5, 0, -0.5)
                .scale(0.0625)
                .invert();
        Vector3d o = toLocal.transformPosition(new Vector3d(eye.field_1352, eye.field_1351, eye.field_1350));
        Vector3d d = toLocal.transformDirection(new Vector3d(look.field_1352, look.field_1351, look.field_1350));
        // Only rays moving toward increasing local z can reach the shelf plane; parallel or
        // reversed rays give NONE.
        if (d.z <= 1e-9) {
            return NONE;
        }
        double t = (shelf.planeZ() - o.z) / d.z;
        if (t <= 0) {
            return NONE;
        }
        double y = o.y + d.y * t;
        if (y < shelf.floorY() || y > shelf.ceilingY()) {
            return NONE;
        }
        double x = o.x + d.x * t;
        int best = NONE;
        // A slot counts only within shelf.half() of the ray's crossing. Because the test uses <=, ties go
        // to the higher slot, unlike nearestFree.
        double nearest = shelf.half();
        for (int slot = 0; slot < shelf.slotX().length; slot++) {
            double away = Math.abs(x - shelf.slotX()[slot]);
            if (away <= nearest) {
                nearest = away;
                best = slot;
            }
        }
        return best;
    }

    /** {@link #target} from the player's eye, aimed via {@link #lookFor}. */
    public static int target(class_1657 player, @Nullable class_3965 hit, class_2338 lower, class_2350 facing,
                             Layout layout, @Nullable Door door, IntFunction<class_1799> items) {
        class_243 eye = player.method_33571();
        class_243 view = player.method_5828(1.0f);
        class_243 dir = lookFor(player, hit);
        // When aimed by the hit rather than the view, the open door under the view still wins.
        if (door != null && dir != view && doorTargeted(eye, view, lower, facing, door, true)) {
            return DOOR;
        }
        return target(eye, dir, lower, facing, layout, door, items);
    }

    /** The slot, {@link #DOOR} or {@link #NONE} a ray from {@code eye} along {@code dir} targets. */
    public static int target(class_243 eye, class_243 dir, class_2338 lower, class_2350 facing,
                             Layout layout, @Nullable Door door, IntFunction<class_1799> items) {
        if (door != null) {
            if (doorTargeted(eye, dir, lower, facing, door, true)) {
                return DOOR;
            }
            // With a door, only rays passing through the closed door's box can reach the slots.
            if (Double.isInfinite(doorHit(eye, dir, lower, facing, door, false))) {
                return NONE;
            }
        }
        double cx = lower.method_10263() + 0.5;
        double cz = lower.method_10260() + 0.5;
        double planeY = lower.method_10264() + layout.surfaceY();
        int best = NONE;
        double bestT = Double.POSITIVE_INFINITY;
        // Item bodies are narrowed by the outline inset on every side, matching foodShape.
        double h = layout.half() - OUTLINE_INSET;
        for (int slot = 0; slot < layout.slots(); slot++) {
            class_1799 stack = items.apply(slot);
            if (stack.method_7960()) {
                continue;
            }
            double[] c = layout.centre().apply(slot);
            double t = slab(
                    new double[] {eye.field_1352, eye.field_1351, eye.field_1350},
                    new double[] {dir.field_1352, dir.field_1351, dir.field_1350},
                    new double[] {cx + c[0] - h, planeY, cz + c[1] - h},
                    new double[] {cx + c[0] + h, planeY + foodHeight(stack, layout.itemScale()), cz + c[1] + h});
            // Nearest entry, so the body in front wins.
            if (t < bestT) {
                // A strict comparison keeps the lower slot when entries tie.
                bestT = t;
                best = slot;
            }
        }
        if (best != NONE) {
            return best;
        }
        // No body hit: pick the row by which side of the rows' midpoint the ray falls, then the
        // slot in that row nearest across.
        class_2350 right = facing.method_10170();
        double rx = right.method_10148(), rz = right.method_10165();
        double fx = facing.method_10148(), fz = facing.method_10165();
        double minAlong = Double.POSITIVE_INFINITY, maxAlong = Double.NEGATIVE_INFINITY;
        for (int slot = 0; slot < layout.slots(); slot++) {
            double[] c = layout.centre().apply(slot);
            double along = c[0] * fx + c[1] * fz;
            minAlong = Math.min(minAlong, along);
            maxAlong = Math.max(maxAlong, along);
        }
        // A slot lying exactly on the midpoint counts as back row. When every slot shares one row
        // they all lie on it, so a ray judged front finds no slot.
        double between = (minAlong + maxAlong) / 2.0;
        // A horizontal ray, or a plane behind the eye, never meets the surface.
        double planeT = Math.abs(dir.field_1351) < 1e-9 ? Double.POSITIVE_INFINITY
                : (planeY - eye.field_1351) / dir.field_1351;
        if (planeT <= 0) {
            planeT = Double.POSITIVE_INFINITY;
        }
        boolean front;
        double across;
        if (planeT < Double.POSITIVE_INFINITY) {
            // Where the ray meets the surface plane, clamped to the block when there is no door.
            double x = eye.field_1352 + dir.field_1352 * planeT - cx, z = eye.field_1350 + dir.field_1350 * planeT - cz;
            if (door == null) {
                // Without a door, the point is clamped to the block's half extent of 0.5 around
                // its centre.
                x = Math.max(-0.5, Math.min(0.5, x));
                z = Math.max(-0.5, Math.min(0.5, z));
            }
            front = x * fx + z * fz > between;
            across = x * rx + z * rz;
        } else if (door != null) {
            // The ray never meets the surface plane; choose the row by the eye's height.
            front = eye.field_1351 < planeY;
            across = Double.NaN;
        } else {
            return NONE;
        }
        // With a door, the back row or an unknown crossing is measured where the ray crosses that
        // row's line along the facing.
        if (door != null && (!front || Double.isNaN(across))) {
            // Measure across where the ray crosses the chosen row's line instead.
            double rowAlong = front ? maxAlong : minAlong;
            double dAlong = dir.field_1352 * fx + dir.field_1350 * fz;
            double eAlong = (eye.field_1352 - cx) * fx + (eye.field_1350 - cz) * fz;
            // Only a crossing ahead of the eye is used. Otherwise the surface-plane value stands,
            // and with none it is NONE.
            if (Math.abs(dAlong) > 1e-9 && (rowAlong - eAlong) / dAlong > 0) {
                double t = (rowAlong - eAlong) / dAlong;
                across = (eye.field_1352 + dir.field_1352 * t - cx) * rx
                        + (eye.field_1350 + dir.field_1350 * t - cz) * rz;
            } else if (Double.isNaN(across)) {
                return NONE;
            }
        }
        best = NONE;
        double nearest = Double.POSITIVE_INFINITY;
        for (int slot = 0; slot < layout.slots(); slot++) {
            double[] c = layout.centre().apply(slot);
            // Both sides are booleans, so only slots on the chosen side of the midpoint are
            // considered.
            if (c[0] * fx + c[1] * fz > between == front) {
                double away = Math.abs(across - (c[0] * rx + c[1] * rz));
                // A later slot must be nearer by more than 1e-9, so ties keep the lower slot.
                if (away < nearest - 1e-9) {
                    nearest = away;
                    best = slot;
                }
            }
        }
        return best;
    }

    /** The union of every placed item's body, in block space. */
    public static class_265 foodShape(Layout layout, IntFunction<class_1799> items) {
        class_265 shape = class_259.method_1073();
        double h = layout.half() - OUTLINE_INSET;
        for (int slot = 0; slot < layout.slots(); slot++) {
            class_1799 stack = items.apply(slot);
            if (stack.method_7960()) {
                continue;
            }
            double[] c = layout.centre().apply(slot);
            // Unlike target, these coordinates are relative to the block and not the world.
            shape = class_259.method_1084(shape, class_259.method_1081(
                    0.5 + c[0] - h, layout.surfaceY(), 0.5 + c[1] - h,
                    0.5 + c[0] + h, layout.surfaceY() + foodHeight(stack, layout.itemScale()), 0.5 + c[1] + h));
        }
        return shape;
    }

    /**
     * Whether the ray hits the door no further than {@link #BODY_SLACK} past where it enters the
     * block above {@code lower}.
     */
    public static boolean doorTargeted(class_243 eye, class_243 dir, class_2338 lower, class_2350 facing, Door door,
                                       boolean open) {
        double t = doorHit(eye, dir, lower, facing, door, open);
        if (t == Double.POSITIVE_INFINITY) {
            return false;
        }
        class_2338 upper = lower.method_10084();
        // This is the entry into the whole block above; if the ray misses that block it is
        // infinity and any door hit passes. For example, with an entry at 2.0 the door still
        // counts up to 2.09375.
        double body = slab(
                new double[] {eye.field_1352, eye.field_1351, eye.field_1350},
                new double[] {dir.field_1352, dir.field_1351, dir.field_1350},
                new double[] {upper.method_10263(), upper.method_10264(), upper.method_10260()},
                new double[] {upper.method_10263() + 1, upper.method_10264() + 1, upper.method_10260() + 1});
        return t <= body + BODY_SLACK;
    }

    /**
     * This aims from the player's eye along lookFor.
     */
    public static boolean doorTargeted(class_1657 player, @Nullable class_3965 hit,
                                       class_2338 lower, class_2350 facing, Door door,
                                       boolean open) {
        return doorTargeted(player.method_33571(), lookFor(player, hit), lower, facing, door, open);
    }

    /** Distance along the ray to the door's box, open or shut, or infinity for a miss. */
    public static double doorHit(class_243 eye, class_243 dir, class_2338 lower, class_2350 facing, Door door,
                                 boolean open) {
        Matrix4d toLocal = door.toWorld(lower, facing, open).invert();
        Vector3d o = toLocal.transformPosition(new Vector3d(eye.field_1352, eye.field_1351, eye.field_1350));
        // The ray parameter survives an affine map unchanged, so the entry value found in pixel
        // space is directly comparable with world-space values such as the upper block's entry in
        // doorTargeted.
        Vector3d d = toLocal.transformDirection(new Vector3d(dir.field_1352, dir.field_1351, dir.field_1350));
        class_238 b = door.box();
        return slab(
                new double[] {o.x, o.y, o.z},
                new double[] {d.x, d.y, d.z},
                new double[] {b.field_1323, b.field_1322, b.field_1321},
                new double[] {b.field_1320, b.field_1325, b.field_1324});
    }

    /** Entry distance along the ray into the box, or infinity for a miss. */
    private static double slab(double[] origin, double[] delta, double[] lo, double[] hi) {
        // Starting tMin at 0 clips intersections behind the origin, and a box that contains the
        // origin gives 0. The result is measured in lengths of delta, so it equals distance only
        // for a unit delta.
        double tMin = 0;
        double tMax = Double.POSITIVE_INFINITY;
        for (int i = 0; i < 3; i++) {
            // A component this close to zero is treated as parallel, so the ray hits only if the
            // origin already lies within that slab.
            if (Math.abs(delta[i]) < 1e-12) {
                if (origin[i] < lo[i] || origin[i] > hi[i]) {
                    return Double.POSITIVE_INFINITY;
                }
            } else {
                double t1 = (lo[i] - origin[i]) / delta[i];
                double t2 = (hi[i] - origin[i]) / delta[i];
                tMin = Math.max(tMin, Math.min(t1, t2));
                tMax = Math.min(tMax, Math.max(t1, t2));
                if (tMin > tMax) {
                    return Double.POSITIVE_INFINITY;
                }
            }
        }
        return tMin;
    }

    /** The door's frame relative to the lower block, hinged at its pivot. */
    public static Matrix4d doorFrame(Door door, class_2350 facing, boolean open) {
        // This is Door.toWorld without the lower block's world offset and without the 1/16 scale.
        return new Matrix4d()
                .translate(0.5, 1.0, 0.5)
                .rotateY(Math.toRadians(180.0 - facing.method_10144()))
                .translate(-0.5, 0, -0.5)
                .translate(door.pivotX() / 16.0, 0, door.pivotZ() / 16.0)
                .rotateY(open ? Math.toRadians(door.swingDegrees()) : 0);
    }
}
