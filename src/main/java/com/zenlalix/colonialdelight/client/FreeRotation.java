package com.zenlalix.colonialdelight.client;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2350;
import net.minecraft.class_3518;
import net.minecraft.class_789;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.jspecify.annotations.Nullable;

/**
 * Reads block model element rotations that the vanilla format cannot draw
 * (angles outside the vanilla set, or turns about several axes) and turns the
 * element's corners by hand.
 */
@Environment(EnvType.CLIENT)
public final class FreeRotation {

    private FreeRotation() {
    }

    /**
     * Compared as exact floats, so any other value, such as 22.6, takes the free path.
     */
    private static final Set<Float> VANILLA_ANGLES = Set.of(0f, 22.5f, -22.5f, 45f, -45f);
    /**
     * Degrees to radians (π/180).
     */
    private static final float DEG = 0.017453292f;

    /** A rotation's origin, carrying the matrix that turns about it. */
    public static final class Origin extends Vector3f {
        final Matrix4f matrix;

        Origin(Vector3f origin, Matrix4f matrix) {
            super(origin);
            this.matrix = matrix;
        }
    }

    /** The element's free rotation, or null if it has none or vanilla can draw it. */
    public static @Nullable class_789 parse(JsonObject element) {
        if (!element.has("rotation")) return null;
        JsonObject r = class_3518.method_15296(element, "rotation");
        Matrix4f matrix;
        if (r.has("axis")) {
            // A one-axis turn at a vanilla angle is left to vanilla.
            float angle = class_3518.method_15259(r, "angle");
            if (VANILLA_ANGLES.contains(angle)) return null;
            Vector3f axis = switch (class_3518.method_15265(r, "axis")) {
                case "x" -> new Vector3f(1, 0, 0);
                case "y" -> new Vector3f(0, 1, 0);
                case "z" -> new Vector3f(0, 0, 1);
                default -> throw new JsonParseException("Invalid rotation axis: "
                        + class_3518.method_15265(r, "axis"));
            };
            matrix = new Matrix4f().rotation(angle * DEG, axis);
        } else {
            // A turn about all three axes at once.
            matrix = new Matrix4f()
                    .rotationZYX(class_3518.method_15277(r, "z", 0f) * DEG,
                            class_3518.method_15277(r, "y", 0f) * DEG,
                            class_3518.method_15277(r, "x", 0f) * DEG);
        }
        // Only reached for free rotations; rescaling is rejected for them.
        if (class_3518.method_15258(r, "rescale", false)) {
            throw new JsonParseException("A rescaled rotation outside 1.20.1's angles is not supported");
        }
        JsonArray originArray = class_3518.method_15261(r, "origin");
        // The origin is written in sixteenths; 0.0625 turns it into blocks, so 8 becomes 0.5.
        // Exactly three entries are read.
        Vector3f origin = new Vector3f(originArray.get(0).getAsFloat(), originArray.get(1).getAsFloat(),
                originArray.get(2).getAsFloat()).mul(0.0625f);
        // The axis and angle are placeholders; the Origin carries the real turn.
        return new class_789(new Origin(origin, matrix), class_2350.class_2351.field_11052, 0f, false);
    }

    /** Turn a corner about its element's origin; true if the rotation was a free one. */
    public static boolean apply(Vector3f pos, @Nullable class_789 rotation) {
        // false tells the caller to apply the rotation the vanilla way.
        if (rotation == null || !(rotation.comp_1118() instanceof Origin origin)) return false;
        // The corner is copied, moved so the origin is at zero, turned, then moved back.
        Vector3f rotated = origin.matrix.transformPosition(new Vector3f(pos).sub(origin));
        pos.set(rotated.add(origin));
        return true;
    }
}
