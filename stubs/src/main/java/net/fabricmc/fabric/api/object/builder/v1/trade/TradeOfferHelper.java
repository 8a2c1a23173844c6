// Stand-in for Fabric API object-builder-v1 TradeOfferHelper: only what Colonial Delight uses.
package net.fabricmc.fabric.api.object.builder.v1.trade;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.class_3852;
import net.minecraft.class_3853;

/** Adds trade factories to the game's trade tables (class_3853.field_17067 / field_17724). */
public final class TradeOfferHelper {
    private TradeOfferHelper() {}

    public static void registerVillagerOffers(class_3852 profession, int level, Consumer<List<class_3853.class_1652>> factories) {
        add(class_3853.field_17067.computeIfAbsent(profession, p -> new Int2ObjectOpenHashMap<>()), level, factories);
    }

    public static void registerWanderingTraderOffers(int level, Consumer<List<class_3853.class_1652>> factories) {
        add(class_3853.field_17724, level, factories);
    }

    private static void add(Int2ObjectMap<class_3853.class_1652[]> table, int level, Consumer<List<class_3853.class_1652>> factories) {
        // The consumer also sees the level's existing factories; Fabric API hands it an empty list
        // and appends what it adds.
        List<class_3853.class_1652> list = new ArrayList<>(Arrays.asList(table.getOrDefault(level, new class_3853.class_1652[0])));
        factories.accept(list);
        table.put(level, list.toArray(new class_3853.class_1652[0]));
    }
}
