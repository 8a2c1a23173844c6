// Stand-in for Minecraft 1.20.1 (intermediary class_793, JsonUnbakedModel): a block/item model JSON (parent, textures, elements
// read through class_785.class_786, display), baked with class_796 into a class_1093.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.Reader;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class class_793 implements class_1100 {
    private static final Gson GSON = new GsonBuilder().registerTypeAdapter(class_785.class, new class_785.class_786()).create();
    private static final class_796 FACTORY = new class_796();

    @Nullable final class_2960 parentId;
    @Nullable class_793 parent;
    private final List<class_785> elements;
    private final Map<String, String> textures;
    private final Map<class_811, class_804> display;

    private class_793(@Nullable class_2960 parentId, List<class_785> elements, Map<String, String> textures, Map<class_811, class_804> display) {
        this.parentId = parentId;
        this.elements = elements;
        this.textures = textures;
        this.display = display;
    }

    /** Reads a model JSON; the parent is linked later by whoever loads models by id. */
    public static class_793 method_3437(Reader reader) {
        // Unlike Minecraft, which also reads ambientocclusion, gui_light and item overrides from
        // the model JSON, this stub ignores those keys.
        JsonObject o = GSON.fromJson(reader, JsonObject.class);
        class_2960 parent = o.has("parent") ? new class_2960(class_3518.method_15265(o, "parent")) : null;
        List<class_785> elements = new ArrayList<>();
        if (o.has("elements")) {
            for (JsonElement e : class_3518.method_15261(o, "elements")) elements.add(GSON.fromJson(e, class_785.class));
        }
        Map<String, String> textures = new HashMap<>();
        if (o.has("textures")) class_3518.method_15296(o, "textures").entrySet().forEach(e -> textures.put(e.getKey(), e.getValue().getAsString()));
        Map<class_811, class_804> display = new EnumMap<>(class_811.class);
        if (o.has("display")) {
            JsonObject d = class_3518.method_15296(o, "display");
            for (class_811 mode : class_811.values()) {
                if (d.has(mode.method_15434())) display.put(mode, transform(d.getAsJsonObject(mode.method_15434())));
            }
        }
        return new class_793(parent, elements, textures, display);
    }

    private static class_804 transform(JsonObject t) {
        Vector3f translation = vec(t, "translation", 0).mul(0.0625f);
        translation.set(clamp(translation.x, 5), clamp(translation.y, 5), clamp(translation.z, 5));
        Vector3f scale = vec(t, "scale", 1);
        scale.set(clamp(scale.x, 4), clamp(scale.y, 4), clamp(scale.z, 4));
        return new class_804(vec(t, "rotation", 0), translation, scale);
    }

    private static float clamp(float v, float limit) { return Math.max(-limit, Math.min(limit, v)); }

    private static Vector3f vec(JsonObject o, String name, float fallback) {
        if (!o.has(name)) return new Vector3f(fallback);
        JsonArray a = class_3518.method_15261(o, name);
        return new Vector3f(a.get(0).getAsFloat(), a.get(1).getAsFloat(), a.get(2).getAsFloat());
    }

    private List<class_785> elements() {
        return !elements.isEmpty() || parent == null ? elements : parent.elements();
    }

    /** The texture id behind a key or "#key", following references through this model and its parents; null when unset. */
    @Nullable
    private class_2960 texture(String ref) {
        String key = ref.startsWith("#") ? ref.substring(1) : ref;
        for (int depth = 0; depth < 32; depth++) {
            String value = null;
            for (class_793 m = this; m != null && value == null; m = m.parent) value = m.textures.get(key);
            if (value == null) return null;
            if (!value.startsWith("#")) return new class_2960(value);
            key = value.substring(1);
        }
        return null;
    }

    private class_809 transformation() {
        Map<class_811, class_804> all = new EnumMap<>(class_811.class);
        List<class_793> chain = new ArrayList<>();
        for (class_793 m = this; m != null; m = m.parent) chain.add(0, m);
        chain.forEach(m -> all.putAll(m.display));
        return new class_809(all);
    }

    @Override
    public class_1087 bake(int xRotation, int yRotation) {
        Function<class_2960, class_1058> atlas = class_310.method_1551().method_1549(class_1059.field_5275);
        Function<String, class_1058> sprite = ref -> {
            class_2960 id = texture(ref);
            return atlas.apply(id != null ? id : class_1047.method_4539());
        };
        Matrix4f turn = new Matrix4f().translate(0.5f, 0.5f, 0.5f)
                .rotateY((float) Math.toRadians(-yRotation)).rotateX((float) Math.toRadians(-xRotation))
                .translate(-0.5f, -0.5f, -0.5f);
        List<class_777> quads = new ArrayList<>();
        Map<class_2350, List<class_777>> faceQuads = new EnumMap<>(class_2350.class);
        for (class_785 element : elements()) {
            element.faces.forEach((side, face) -> {
                class_777 quad = FACTORY.method_3468(element, face, side, sprite.apply(face.texture()), turn);
                if (face.cullFace() == null) {
                    quads.add(quad);
                } else {
                    Vector3f n = turn.transformDirection(new Vector3f(face.cullFace().method_10148(), face.cullFace().method_10164(), face.cullFace().method_10165()));
                    faceQuads.computeIfAbsent(class_2350.method_10147(n.x, n.y, n.z), d -> new ArrayList<>()).add(quad);
                }
            });
        }
        return new class_1093(quads, faceQuads, sprite.apply("particle"), transformation());
    }
}
