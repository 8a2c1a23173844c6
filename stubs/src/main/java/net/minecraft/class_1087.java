// Stand-in for Minecraft 1.20.1 (intermediary class_1087, BakedModel): quads by cull face (null = unculled), particle sprite, display transforms.
package net.minecraft;

import java.util.List;
import org.jetbrains.annotations.Nullable;

public interface class_1087 {
    List<class_777> method_4707(@Nullable class_2680 state, @Nullable class_2350 face, class_5819 random);

    class_1058 method_4711();

    class_809 method_4709();
}
