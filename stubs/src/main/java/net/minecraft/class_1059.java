// Stand-in for Minecraft 1.20.1 (intermediary class_1059, SpriteAtlasTexture): makes a sprite for any id on first request,
// reading assets/<ns>/textures/<path>.png (a 16x16 missing-texture checker when absent), packed in rows on a fixed sheet.
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public class class_1059 {
    public static final class_2960 field_5275 = new class_2960("textures/atlas/blocks.png");
    private static final int SIZE = 4096;
    private final class_2960 id;
    private final Map<class_2960, class_1058> sprites = new LinkedHashMap<>();
    private int cursorX, cursorY, rowHeight;

    public class_1059(class_2960 id) { this.id = id; }

    /**
     * The game's atlas holds only the sprites stitched at resource reload and returns its missing
     * sprite for any other id. Here each new id is loaded and placed on first request.
     */
    public synchronized class_1058 method_4608(class_2960 spriteId) {
        return sprites.computeIfAbsent(spriteId, this::place);
    }

    private class_1058 place(class_2960 spriteId) {
        class_7764 contents = new class_7764(spriteId, load(spriteId));
        int w = contents.method_45807(), h = contents.method_45815();
        if (cursorX + w > SIZE) { cursorX = 0; cursorY += rowHeight; rowHeight = 0; }
        if (cursorY + h > SIZE || w > SIZE) throw new IllegalStateException("Atlas " + id + " is full at " + spriteId);
        class_1058 sprite = new class_1058(id, contents, SIZE, SIZE, cursorX, cursorY);
        cursorX += w;
        rowHeight = Math.max(rowHeight, h);
        return sprite;
    }

    private static class_1011 load(class_2960 spriteId) {
        class_2960 file = new class_2960(spriteId.method_12836(), "textures/" + spriteId.method_12832() + ".png");
        Optional<class_3298> resource = class_310.method_1551().method_1478().method_14486(file);
        if (resource.isPresent()) {
            try (InputStream in = resource.get().method_14482()) {
                return class_1011.method_4309(in);
            } catch (IOException e) {
                // Unreadable: fall through to the missing texture, as the game does.
            }
        }
        class_1011 missing = new class_1011(16, 16, false);
        for (int y = 0; y < 16; y++)
            for (int x = 0; x < 16; x++) missing.method_4305(x, y, (x < 8) ^ (y < 8) ? 0xFFF800F8 : 0xFF000000);
        return missing;
    }
}
