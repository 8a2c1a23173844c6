// Stand-in for Minecraft 1.20.1 (intermediary class_1820, ShearsItem): the item kind client code tells apart with instanceof.
package net.minecraft;

public class class_1820 extends class_1792 {
    public class_1820(class_1792.class_1793 settings) {
        super(settings);
    }
}
