// Stand-in for Farmer's Delight CuttingBoardRecipe (and its "farmersdelight:cutting" serializer): only what Colonial Delight uses.
package vectorwing.farmersdelight.common.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.List;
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
import net.minecraft.class_5819;
import net.minecraft.class_7923;
import vectorwing.farmersdelight.common.registry.ModRecipeTypes;
import vectorwing.farmersdelight.refabricated.inventory.RecipeWrapper;

/**
 * Cutting on a board: {"ingredients": [ingredient], "tool": ingredient, "result": [{"item", "count"?, "chance"?}], "sound"?}.
 */
public class CuttingBoardRecipe implements class_1860<RecipeWrapper> {
    public static final class_1865<CuttingBoardRecipe> SERIALIZER = new class_1865<>() {
        @Override
        public CuttingBoardRecipe method_8121(class_2960 id, JsonObject json) {
            return new CuttingBoardRecipe(id, json);
        }

        @Override
        public CuttingBoardRecipe method_8122(class_2960 id, class_2540 buf) {
            return new CuttingBoardRecipe(id, JsonParser.parseString(buf.method_10798().method_10558("json")).getAsJsonObject());
        }

        @Override
        public void method_8124(class_2540 buf, CuttingBoardRecipe recipe) {
            // The recipe travels over the network as its whole JSON in one string, unlike Farmer's
            // Delight, which writes each field to the buffer.
            class_2487 tag = new class_2487();
            tag.method_10582("json", recipe.json.toString());
            buf.method_10794(tag);
        }
    };

    private record Result(class_1799 stack, float chance) {}

    private final class_2960 id;
    private final JsonObject json;
    private final class_1856 input, tool;
    private final List<Result> results = new ArrayList<>();
    private final String sound;

    private CuttingBoardRecipe(class_2960 id, JsonObject json) {
        this.id = id;
        this.json = json;
        // Only the first ingredient is read, so extra ones are ignored and an empty array throws
        // an index error, where Farmer's Delight rejects both with its own parse error.
        input = class_1856.method_8102(json.getAsJsonArray("ingredients").get(0));
        tool = class_1856.method_8102(json.get("tool"));
        for (JsonElement element : json.getAsJsonArray("result")) {
            JsonObject r = element.getAsJsonObject();
            class_1799 stack = new class_1799(class_7923.field_41178.method_10223(new class_2960(r.get("item").getAsString())),
                    r.has("count") ? r.get("count").getAsInt() : 1);
            results.add(new Result(stack, r.has("chance") ? r.get("chance").getAsFloat() : 1.0F));
        }
        sound = json.has("sound") ? json.get("sound").getAsString() : "";
    }

    public class_1856 getTool() { return tool; }
    public String getSoundEventID() { return sound; }

    /** Each result drops if its chance comes up, each fortune level adding 10%; sure results always drop. */
    public List<class_1799> rollResults(class_5819 random, int fortuneLevel, RecipeWrapper inventory) {
        List<class_1799> out = new ArrayList<>();
        for (Result r : results) {
            if (r.chance >= 1.0F || random.method_43057() < r.chance + fortuneLevel * 0.1F) out.add(r.stack.method_7972());
        }
        return out;
    }

    @Override public boolean method_8115(RecipeWrapper inventory, class_1937 level) { return input.method_8093(inventory.method_5438(0)); }
    @Override public class_1799 method_8116(RecipeWrapper inventory, class_5455 registries) { return method_8110(registries); }
    @Override public class_1799 method_8110(class_5455 registries) { return results.isEmpty() ? class_1799.field_8037 : results.get(0).stack.method_7972(); }
    @Override public class_2960 method_8114() { return id; }
    @Override public class_1865<?> method_8119() { return SERIALIZER; }
    @Override public class_3956<?> method_17716() { return ModRecipeTypes.CUTTING.get(); }
    @Override public class_2371<class_1856> method_8117() { return class_2371.method_10212(class_1856.field_9017, input); }
}
