// Stand-in for Farmer's Delight CookingPotRecipe (and its "farmersdelight:cooking" serializer): enough to load the
// cooking recipes the data pack holds: {"ingredients": [ingredient...], "result": {"item", "count"?}, "container"?, "cookingtime"?}.
package vectorwing.farmersdelight.common.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1860;
import net.minecraft.class_1865;
import net.minecraft.class_1937;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3956;
import net.minecraft.class_5455;
import net.minecraft.class_7923;
import vectorwing.farmersdelight.common.registry.ModRecipeTypes;

public class CookingPotRecipe implements class_1860<class_1263> {
    public static final class_1865<CookingPotRecipe> SERIALIZER = new class_1865<>() {
        @Override
        public CookingPotRecipe method_8121(class_2960 id, JsonObject json) {
            return new CookingPotRecipe(id, json);
        }

        @Override
        public CookingPotRecipe method_8122(class_2960 id, class_2540 buf) {
            return new CookingPotRecipe(id, JsonParser.parseString(buf.method_10798().method_10558("json")).getAsJsonObject());
        }

        @Override
        public void method_8124(class_2540 buf, CookingPotRecipe recipe) {
            // The recipe travels over the network as its whole JSON in one string, unlike Farmer's
            // Delight, which writes each field to the buffer.
            class_2487 tag = new class_2487();
            tag.method_10582("json", recipe.json.toString());
            buf.method_10794(tag);
        }
    };

    private final class_2960 id;
    private final JsonObject json;
    private final class_2371<class_1856> ingredients = class_2371.method_10211();
    private final class_1799 result;

    /**
     * Empty or over-six ingredient lists are not rejected, unlike Farmer's Delight, which throws
     * on both.
     */
    private CookingPotRecipe(class_2960 id, JsonObject json) {
        this.id = id;
        this.json = json;
        for (JsonElement element : json.getAsJsonArray("ingredients")) {
            ingredients.add(class_1856.method_8102(element));
        }
        JsonObject r = json.getAsJsonObject("result");
        result = new class_1799(class_7923.field_41178.method_10223(new class_2960(r.get("item").getAsString())),
                r.has("count") ? r.get("count").getAsInt() : 1);
    }

    /** Each ingredient is matched by a different one of the first six slots. */
    @Override
    public boolean method_8115(class_1263 inventory, class_1937 level) {
        // Extra filled slots do not stop a match, unlike Farmer's Delight, which also needs
        // exactly as many filled slots as ingredients.
        boolean[] used = new boolean[6];
        for (class_1856 ingredient : ingredients) {
            int slot = 0;
            while (slot < 6 && (used[slot] || !ingredient.method_8093(inventory.method_5438(slot)))) slot++;
            if (slot == 6) return false;
            used[slot] = true;
        }
        return true;
    }

    @Override public class_1799 method_8116(class_1263 inventory, class_5455 registries) { return result.method_7972(); }
    @Override public class_1799 method_8110(class_5455 registries) { return result.method_7972(); }
    @Override public class_2960 method_8114() { return id; }
    @Override public class_1865<?> method_8119() { return SERIALIZER; }
    @Override public class_3956<?> method_17716() { return ModRecipeTypes.COOKING.get(); }
    @Override public class_2371<class_1856> method_8117() { return ingredients; }
}
