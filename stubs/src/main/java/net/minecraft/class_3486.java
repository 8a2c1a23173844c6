// Stand-in for Minecraft 1.20.1 (intermediary class_3486, FluidTags): the vanilla fluid tags Colonial Delight names.
package net.minecraft;

public class class_3486 {
    public static final class_6862<class_3611> field_15517 =
            class_6862.method_40092(class_7924.key("fluid"), new class_2960("minecraft", "water"));
}
