// Stand-in for Minecraft 1.20.1 (intermediary class_3726, ShapeContext): only what Colonial Delight uses.
package net.minecraft;

public interface class_3726 {
    static class_3726 method_16194() { return new class_3727(null); }
    static class_3726 method_16195(class_1297 entity) { return new class_3727(entity); }
}
