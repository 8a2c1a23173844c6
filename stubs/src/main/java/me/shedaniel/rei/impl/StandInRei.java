// Stand-in for Roughly Enough Items' runtime: runs the rei_common/rei_client plug-ins, keeps what they register,
// fills displays from the loaded recipes and lays out a display's widgets.
package me.shedaniel.rei.impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import me.shedaniel.math.Rectangle;
import me.shedaniel.rei.api.client.gui.widgets.Widget;
import me.shedaniel.rei.api.client.plugins.REIClientPlugin;
import me.shedaniel.rei.api.client.registry.category.CategoryRegistry;
import me.shedaniel.rei.api.client.registry.display.DisplayCategory;
import me.shedaniel.rei.api.client.registry.display.DisplayRegistry;
import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.display.DisplaySerializerRegistry;
import me.shedaniel.rei.api.common.display.basic.BasicDisplay;
import me.shedaniel.rei.api.common.entry.EntryStack;
import me.shedaniel.rei.api.common.plugins.REIServerPlugin;
import net.minecraft.class_1860;
import net.minecraft.class_3956;
import net.minecraft.standin.DataPack;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class StandInRei {
    private static final Logger LOGGER = LoggerFactory.getLogger("REI");
    public static final Map<CategoryIdentifier<?>, DisplayCategory<?>> CATEGORIES = new LinkedHashMap<>();
    public static final Map<CategoryIdentifier<?>, List<EntryStack>> WORKSTATIONS = new LinkedHashMap<>();
    public static final Set<CategoryIdentifier<?>> PLUS_BUTTON_REMOVED = new LinkedHashSet<>();
    public static final Set<CategoryIdentifier<?>> NOT_SERIALIZABLE = new LinkedHashSet<>();
    private static final List<Filler> FILLERS = new ArrayList<>();

    private record Filler(Class<?> type, class_3956<?> recipeType, Function<Object, BasicDisplay> make) {}

    private StandInRei() {}

    /** Runs the plug-ins as REI does: serializers (common), then categories, then display fillers (client). */
    public static void run(List<Object> common, List<Object> client) {
        CATEGORIES.clear();
        WORKSTATIONS.clear();
        PLUS_BUTTON_REMOVED.clear();
        NOT_SERIALIZABLE.clear();
        FILLERS.clear();
        DisplaySerializerRegistry serializers = NOT_SERIALIZABLE::add;
        CategoryRegistry categories = new CategoryRegistry() {
            @Override public void add(DisplayCategory<?>... added) {
                for (DisplayCategory<?> category : added) {
                    if (CATEGORIES.putIfAbsent(category.getCategoryIdentifier(), category) != null)
                        throw new IllegalStateException("Category registered twice: " + category.getCategoryIdentifier());
                }
            }

            @Override public void addWorkstations(CategoryIdentifier<?> category, EntryStack... stations) {
                WORKSTATIONS.computeIfAbsent(category, c -> new ArrayList<>()).addAll(Arrays.asList(stations));
            }

            @Override public void removePlusButton(CategoryIdentifier<?> category) { PLUS_BUTTON_REMOVED.add(category); }
        };
        DisplayRegistry displays = new DisplayRegistry() {
            @SuppressWarnings("unchecked")
            @Override public <T extends class_1860<?>, D extends BasicDisplay> void registerRecipeFiller(Class<T> type,
                    class_3956<? super T> recipeType, Function<T, D> filler) {
                FILLERS.add(new Filler(type, recipeType, (Function<Object, BasicDisplay>) (Function<?, ?>) filler));
            }
        };
        common.forEach(p -> ((REIServerPlugin) p).registerDisplaySerializer(serializers));
        client.forEach(p -> ((REIClientPlugin) p).registerCategories(categories));
        client.forEach(p -> ((REIClientPlugin) p).registerDisplays(displays));
        LOGGER.info("REI: {} categories, {} recipe fillers", CATEGORIES.size(), FILLERS.size());
    }

    /** Runs every filler over the loaded recipes of its type; displays grouped by category, in category order. */
    public static Map<CategoryIdentifier<?>, List<BasicDisplay>> displays() {
        Map<CategoryIdentifier<?>, List<BasicDisplay>> out = new LinkedHashMap<>();
        CATEGORIES.keySet().forEach(id -> out.put(id, new ArrayList<>()));
        for (Filler filler : FILLERS) {
            for (class_1860<?> recipe : DataPack.recipes().method_8126()) {
                if (recipe.method_17716() != filler.recipeType() || !filler.type().isInstance(recipe)) continue;
                BasicDisplay display = filler.make().apply(recipe);
                if (display == null) continue;
                List<BasicDisplay> list = out.get(display.getCategoryIdentifier());
                if (list == null) LOGGER.warn("Dropping display of unregistered category {}", display.getCategoryIdentifier());
                else list.add(display);
            }
        }
        return out;
    }

    /** The category's widgets for the display, in bounds (0, 0, category width, category height). */
    @SuppressWarnings("unchecked")
    public static List<Widget> layout(BasicDisplay display) {
        DisplayCategory<BasicDisplay> category = (DisplayCategory<BasicDisplay>) CATEGORIES.get(display.getCategoryIdentifier());
        if (category == null) throw new IllegalArgumentException("No category " + display.getCategoryIdentifier());
        // REI hands setupDisplay the display's place on screen. Here the bounds start at the
        // origin, so widget coordinates come out relative to the display's top-left corner.
        Rectangle bounds = new Rectangle(0, 0, category.getDisplayWidth(display), category.getDisplayHeight());
        return category.setupDisplay(display, bounds);
    }
}
