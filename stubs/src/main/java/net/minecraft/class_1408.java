// Stand-in for Minecraft 1.20.1 (intermediary class_1408, EntityNavigation): only what Colonial Delight uses; the mob
// walks there in a straight line (class_1314).
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_1408 {
    @Nullable class_243 target;
    double speed;

    public boolean method_6337(double x, double y, double z, double speed) {
        this.target = new class_243(x, y, z);
        this.speed = speed;
        return true;
    }
}
