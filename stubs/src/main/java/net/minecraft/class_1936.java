// Stand-in for Minecraft 1.20.1 (intermediary class_1936, WorldAccess): only what Colonial Delight uses.
package net.minecraft;

public interface class_1936 extends class_4538 {
    void method_39279(class_2338 pos, class_2248 block, int delay);

    void method_39281(class_2338 pos, class_3611 fluid, int delay);

    class_5819 method_8409();
}
