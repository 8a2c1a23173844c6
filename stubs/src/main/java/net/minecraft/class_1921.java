// Stand-in for Minecraft 1.20.1 (intermediary class_1921, RenderLayer): a named layer (plus texture); one instance per pair.
package net.minecraft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.jetbrains.annotations.Nullable;

/**
 * Holds just a name and texture, with none of vanilla's vertex format, shader or draw state, so a
 * layer here serves only as an identity key.
 */
public final class class_1921 {
    private static final Map<String, class_1921> LAYERS = new ConcurrentHashMap<>();
    public final String name;
    public final @Nullable class_2960 texture;

    private class_1921(String name, @Nullable class_2960 texture) { this.name = name; this.texture = texture; }

    private static class_1921 of(String name, @Nullable class_2960 texture) {
        return LAYERS.computeIfAbsent(texture == null ? name : name + "[" + texture + "]", k -> new class_1921(name, texture));
    }

    public static class_1921 method_23577() { return of("solid", null); }

    public static class_1921 method_23581() { return of("cutout", null); }

    public static class_1921 method_23583() { return of("translucent", null); }

    public static class_1921 method_23594() { return of("lines", null); }

    public static class_1921 method_23576(class_2960 texture) { return of("entity_cutout", texture); }

    public static class_1921 method_23578(class_2960 texture) { return of("entity_cutout_no_cull", texture); }

    public static class_1921 method_23580(class_2960 texture) { return of("entity_translucent", texture); }

    @Override public String toString() { return texture == null ? name : name + "[" + texture + "]"; }
}
