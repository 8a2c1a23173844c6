// Stand-in for Minecraft 1.20.1 (intermediary class_7689, CamelEntity): only what Colonial Delight uses. Camels are
// steered by their brain's walk and look targets.
package net.minecraft;

import java.util.List;

public class class_7689 extends class_1496 {
    public class_7689(class_1299<? extends class_7689> type, class_1937 world) {
        super(type, world);
        brain = new class_4095<>(List.of(class_4140.field_18445, class_4140.field_18446));
    }

    @Override
    public boolean method_6481(class_1799 stack) { return stack.method_31574(class_1802.field_17520); }
}
