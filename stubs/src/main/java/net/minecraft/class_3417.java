// Stand-in for Minecraft 1.20.1 (intermediary class_3417, SoundEvents): only the sounds Colonial Delight names,
// under their vanilla ids, registered in the sound event registry.
package net.minecraft;

/**
 * Each sound is built from its id under the minecraft namespace and registered under that same id
 * in the sound event registry as the class initialises, so the first use of any field registers
 * every sound listed here.
 */
public class class_3417 {
    public static final class_3414 field_14574 = register("block.stone.place");
    public static final class_3414 field_14640 = register("block.wood.hit");
    public static final class_3414 field_14664 = register("block.wooden_door.open");
    public static final class_3414 field_14667 = register("entity.item_frame.add_item");
    public static final class_3414 field_14718 = register("block.wood.place");
    public static final class_3414 field_14737 = register("entity.generic.splash");
    public static final class_3414 field_14770 = register("entity.item_frame.remove_item");
    public static final class_3414 field_14779 = register("item.bottle.fill");
    public static final class_3414 field_14808 = register("block.wood.break");
    public static final class_3414 field_14826 = register("item.bottle.empty");
    public static final class_3414 field_14834 = register("item.bucket.empty");
    public static final class_3414 field_14883 = register("item.armor.equip_generic");
    public static final class_3414 field_14978 = register("block.brewing_stand.brew");
    public static final class_3414 field_15038 = register("entity.item_frame.place");
    public static final class_3414 field_15082 = register("block.wooden_trapdoor.open");
    public static final class_3414 field_15126 = register("item.bucket.fill");
    public static final class_3414 field_15131 = register("block.wooden_trapdoor.close");
    public static final class_3414 field_15145 = register("item.flintandsteel.use");
    public static final class_3414 field_15197 = register("entity.item.pickup");
    public static final class_3414 field_15215 = register("entity.item_frame.break");
    public static final class_3414 field_15222 = register("block.fire.extinguish");
    public static final class_3414 field_15226 = register("entity.leash_knot.place");
    public static final class_3414 field_17603 = register("block.barrel.close");
    public static final class_3414 field_17604 = register("block.barrel.open");
    public static final class_3414 field_17607 = register("block.composter.fill");
    public static final class_3414 field_17710 = register("ui.stonecutter.take_result");
    public static final class_3414 field_17743 = register("block.lantern.place");
    public static final class_3414 field_17745 = register("block.lantern.break");
    public static final class_3414 field_20614 = register("entity.generic.eat");
    public static final class_3414 field_20615 = register("item.honey_bottle.drink");
    public static final class_3414 field_28037 = register("block.pointed_dripstone.drip_water");
    public static final class_3414 field_37333 = register("block.mud.place");

    private static class_3414 register(String id) {
        class_2960 key = new class_2960("minecraft", id);
        return class_2378.method_10230(class_7923.field_41172, key, class_3414.method_47908(key));
    }
}
