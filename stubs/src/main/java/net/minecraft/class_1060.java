// Stand-in for Minecraft 1.20.1 (intermediary class_1060, TextureManager): no GPU; keeps registered textures by id.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_1060 {
    /** Textures registered so far, by id, in registration order. */
    public final Map<class_2960, class_1043> textures = new LinkedHashMap<>();

    public void method_4616(class_2960 id, class_1043 texture) { textures.put(id, texture); }
}
