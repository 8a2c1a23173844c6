// Stand-in for Minecraft 1.20.1 (intermediary class_785, ModelElement): one box of a block model (from/to in pixels, faces,
// rotation, shade), read from JSON by its Deserializer class_786.
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import java.lang.reflect.Type;
import java.util.EnumMap;
import java.util.Map;
import java.util.Set;
import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

public class class_785 {
    public final Vector3f from;
    public final Vector3f to;
    public final Map<class_2350, Face> faces;
    @Nullable public final class_789 rotation;
    public final boolean shade;

    /** A face: the side it culls against, tint index, texture ("#key" or id), uv in pixels (null = from the box) and uv turn. */
    public record Face(@Nullable class_2350 cullFace, int tintIndex, String texture, float @Nullable [] uv, int rotation) {}

    public class_785(Vector3f from, Vector3f to, Map<class_2350, Face> faces, @Nullable class_789 rotation, boolean shade) {
        this.from = from;
        this.to = to;
        this.faces = faces;
        this.rotation = rotation;
        this.shade = shade;
    }

    public static class class_786 implements JsonDeserializer<class_785> {
        private static final Set<Float> ANGLES = Set.of(0f, 22.5f, -22.5f, 45f, -45f);

        @Override
        public class_785 deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            JsonObject o = json.getAsJsonObject();
            // Unlike Minecraft, which rejects from and to values outside -16 to 32 with a parse
            // error, this stub accepts any coordinates.
            Vector3f from = vec(o, "from");
            Vector3f to = vec(o, "to");
            class_789 rotation = method_3410(o);
            Map<class_2350, Face> faces = new EnumMap<>(class_2350.class);
            for (Map.Entry<String, JsonElement> e : class_3518.method_15296(o, "faces").entrySet()) {
                faces.put(direction(e.getKey()), face(e.getValue().getAsJsonObject()));
            }
            if (faces.isEmpty()) throw new JsonParseException("Expected between 1 and 6 unique faces, got 0");
            return new class_785(from, to, faces, rotation, class_3518.method_15258(o, "shade", true));
        }

        @Nullable
        private class_789 method_3410(JsonObject o) {
            if (!o.has("rotation")) return null;
            JsonObject r = class_3518.method_15296(o, "rotation");
            Vector3f origin = vec(r, "origin").mul(0.0625f);
            String axisName = class_3518.method_15265(r, "axis");
            class_2350.class_2351 axis = null;
            for (class_2350.class_2351 a : class_2350.class_2351.values()) if (a.method_15434().equals(axisName)) axis = a;
            if (axis == null) throw new JsonParseException("Invalid rotation axis: " + axisName);
            float angle = class_3518.method_15259(r, "angle");
            if (angle != 0 && !ANGLES.contains(angle)) {
                throw new JsonParseException("Invalid rotation " + angle + " found, only -45/-22.5/0/22.5/45 allowed");
            }
            return new class_789(origin, axis, angle, class_3518.method_15258(r, "rescale", false));
        }

        private static Face face(JsonObject f) {
            class_2350 cull = f.has("cullface") ? direction(class_3518.method_15265(f, "cullface")) : null;
            float[] uv = null;
            if (f.has("uv")) {
                JsonArray a = class_3518.method_15261(f, "uv");
                if (a.size() != 4) throw new JsonParseException("Expected 4 uv values, found: " + a.size());
                uv = new float[] {a.get(0).getAsFloat(), a.get(1).getAsFloat(), a.get(2).getAsFloat(), a.get(3).getAsFloat()};
            }
            int turn = f.has("rotation") ? f.get("rotation").getAsInt() : 0;
            if (turn < 0 || turn % 90 != 0 || turn / 90 > 3) throw new JsonParseException("Invalid rotation " + turn + " found, only 0/90/180/270 allowed");
            int tint = f.has("tintindex") ? f.get("tintindex").getAsInt() : -1;
            return new Face(cull, tint, class_3518.method_15265(f, "texture"), uv, turn);
        }

        private static class_2350 direction(String name) {
            String n = name.equals("bottom") ? "down" : name;
            for (class_2350 d : class_2350.values()) if (d.method_15434().equals(n)) return d;
            throw new JsonParseException("Unknown facing: " + name);
        }

        private static Vector3f vec(JsonObject o, String name) {
            JsonArray a = class_3518.method_15261(o, name);
            if (a.size() != 3) throw new JsonParseException("Expected 3 " + name + " values, found: " + a.size());
            return new Vector3f(a.get(0).getAsFloat(), a.get(1).getAsFloat(), a.get(2).getAsFloat());
        }
    }
}
