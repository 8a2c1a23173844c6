package com.zenlalix.colonialdelight.recipe;

import com.zenlalix.colonialdelight.port.ItemStackTemplate;
import com.zenlalix.colonialdelight.port.PortCodecs;
import com.zenlalix.colonialdelight.port.Recipe;
import com.zenlalix.colonialdelight.port.RecipeSerializers;
import com.zenlalix.colonialdelight.registry.CDItems;
import com.zenlalix.colonialdelight.registry.CDRecipes;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1856;
import net.minecraft.class_1865;
import net.minecraft.class_1937;
import net.minecraft.class_2371;
import net.minecraft.class_3956;

/**
 * Cooks a set of ingredients on the stove into a number of servings.
 * {@link Vessel} selects between the two stove recipes that share this shape
 * but differ in defaults:
 * <ul>
 *   <li>{@link Vessel#POT} → {@link #POT_SERIALIZER} / {@link CDRecipes#SIMMERING}.</li>
 *   <li>{@link Vessel#PAN} → {@link #PAN_SERIALIZER} / {@link CDRecipes#SAUCEPAN}.</li>
 * </ul>
 */
public class StoveRecipe implements Recipe<StoveInput> {
	/** Maximum number of ingredients a recipe may list. */
	public static final int MAX_INGREDIENTS = 6;
	/** Default cook time. */
	public static final int DEFAULT_TIME = 1200;

	/** Which stove a recipe models — selects serializer + recipe type + defaults. */
	public enum Vessel {
		/** Pot: water by default, 3 servings. */
		POT(true, 3, 1200),
		/** Saucepan: no water by default, a single serving. */
		PAN(false, 1, 600);

		/**
		 * These feed the codec defaults in mapCodec. Constructed recipes still apply their own
		 * floors to servings and time.
		 */
		final boolean defaultWater;
		final int defaultServings;
		public final int defaultTime;

		Vessel(boolean defaultWater, int defaultServings, int defaultTime) {
			this.defaultWater = defaultWater;
			this.defaultServings = defaultServings;
			this.defaultTime = defaultTime;
		}
	}

	private final Vessel vessel;
	private final boolean water;
	private final List<class_1856> ingredients;
	private final ItemStackTemplate result;
	private final int servings;
	private final int time;
	private final Optional<ItemStackTemplate> container;

	public StoveRecipe(Vessel vessel, boolean water, List<class_1856> ingredients, ItemStackTemplate result,
			int servings, int time, Optional<ItemStackTemplate> container) {
		this.vessel = vessel;
		this.water = water;
		// List.copyOf gives an unmodifiable copy, so later changes to the caller's list do not
		// reach the recipe. A null element throws here.
		this.ingredients = List.copyOf(ingredients);
		this.result = result;
		// Servings have a floor of 1 and time a floor of 20. A decoded servings of 0 becomes 1,
		// and a time of 10 becomes 20.
		this.servings = Math.max(1, servings);
		this.time = Math.max(20, time);
		this.container = container;
	}

	public Vessel vessel() {
		return vessel;
	}

	public boolean water() {
		return water;
	}

	public List<class_1856> ingredients() {
		return ingredients;
	}

	public ItemStackTemplate result() {
		return result;
	}

	public int servings() {
		return servings;
	}

	public int time() {
		return time;
	}

	public Optional<ItemStackTemplate> container() {
		return container;
	}

	/**
	 * The item needed to serve the finished dish: the explicit {@code container}
	 * if present, else the result's crafting remainder, else a bowl — never air.
	 */
	public class_1799 servingContainer() {
		if (container.isPresent()) {
			return container.get().create();
		}
		// A null remainder and an empty created stack both fall through to the field_8428 stack
		// below.
		ItemStackTemplate remainder = ItemStackTemplate.remainderOf(result.create().method_7909());
		class_1799 stack = remainder != null ? remainder.create() : class_1799.field_8037;
		// No remainder: fall back to a bowl.
		return stack.method_7960() ? new class_1799(class_1802.field_8428) : stack;
	}

	/** Order-independent, size-exact multiset match: every slot needs its own ingredient. */
	@Override
	public boolean method_8115(StoveInput input, class_1937 level) {
		// The counts must be equal, so one extra or one missing item rejects the recipe before any
		// matching starts.
		int slots = ingredients.size();
		if (input.size() != slots) {
			return false;
		}
		// This is indexed by ingredient, not by slot. Each entry holds the slot that has claimed
		// that ingredient, or -1 while it is free.
		int[] slotForIngredient = new int[slots];
		Arrays.fill(slotForIngredient, -1);
		for (int slot = 0; slot < slots; slot++) {
			// Each slot starts a fresh augmenting search with a new visited set. For example, with
			// ingredients [A-or-B, A] and slots [A, B], slot 1 takes ingredient 0 from slot 0, and
			// slot 0 moves to ingredient 1. A greedy pass would fail that case.
			if (!claim(input, slot, slotForIngredient, new boolean[slots])) {
				return false;
			}
		}
		return true;
	}

	private boolean claim(StoveInput input, int slot, int[] slotForIngredient, boolean[] visited) {
		for (int ingredient = 0; ingredient < slotForIngredient.length; ingredient++) {
			// visited stops one search from retrying an ingredient, which keeps the recursion
			// depth at most the number of slots.
			if (visited[ingredient] || !ingredients.get(ingredient).method_8093(input.method_5438(slot))) {
				continue;
			}
			visited[ingredient] = true;
			// An ingredient is claimed either because it is free, or because the slot holding it
			// can move to another ingredient.
			if (slotForIngredient[ingredient] < 0 || claim(input, slotForIngredient[ingredient], slotForIngredient,
					visited)) {
				slotForIngredient[ingredient] = slot;
				return true;
			}
		}
		return false;
	}

	@Override
	public class_1799 assemble(StoveInput input) {
		return result.create();
	}

	public boolean method_49188() {
		return false;
	}

	@Override
	public boolean method_8118() {
		return false;
	}

	public class_2371<class_1856> method_8117() {
		// The ingredients are copied into a class_2371 with class_1856.field_9017 as its default
		// element.
		return class_2371.method_10212(class_1856.field_9017, ingredients.toArray(new class_1856[0]));
	}

	@Override
	public boolean method_8113(int width, int height) {
		// This fits only when the ingredient count is at most width * height. For example, 6
		// ingredients need at least a 2x3 area.
		return ingredients.size() <= width * height;
	}

	public class_1799 method_17447() {
		return new class_1799(vessel == Vessel.POT ? CDItems.IRON_POT : CDItems.COPPER_SAUCEPAN);
	}

	@Override
	public class_1799 resultItem() {
		// Unlike assemble, which ignores servings, this passes servings to method_46651. With the
		// defaults that is 3 for POT and 1 for PAN.
		return result.create().method_46651(servings);
	}

	@Override
	public String group() {
		return "";
	}

	@Override
	public class_3956<StoveRecipe> method_17716() {
		return vessel == Vessel.POT ? CDRecipes.SIMMERING : CDRecipes.SAUCEPAN;
	}

	public class_1865<StoveRecipe> method_8119() {
		return vessel == Vessel.POT ? POT_SERIALIZER : PAN_SERIALIZER;
	}

	/** The codec defaults for water, servings and time come from the vessel. */
	private static MapCodec<StoveRecipe> mapCodec(Vessel vessel) {
		// Vessel is not encoded. It comes from the serializer that decodes the recipe, so
		// identical JSON with "servings" omitted yields 3 under POT_SERIALIZER and 1 under
		// PAN_SERIALIZER. The ingredient list is given bounds of 1 and MAX_INGREDIENTS.
		return RecordCodecBuilder.mapCodec(instance -> instance.group(
						Codec.BOOL.optionalFieldOf("water", vessel.defaultWater).forGetter(StoveRecipe::water),
						PortCodecs.sizedList(PortCodecs.INGREDIENT, 1, MAX_INGREDIENTS)
								.fieldOf("ingredients").forGetter(StoveRecipe::ingredients),
						ItemStackTemplate.CODEC.fieldOf("result").forGetter(StoveRecipe::result),
						Codec.INT.optionalFieldOf("servings", vessel.defaultServings)
								.forGetter(StoveRecipe::servings),
						Codec.INT.optionalFieldOf("time", vessel.defaultTime).forGetter(StoveRecipe::time),
						ItemStackTemplate.CODEC.optionalFieldOf("container").forGetter(StoveRecipe::container))
				.apply(instance, (water, ingredients, result, servings, time, container) ->
						new StoveRecipe(vessel, water, ingredients, result, servings, time, container)));
	}

	/**
	 * mapCodec is a static method and needs no earlier field, but each vessel must keep its own
	 * serializer, because method_8119 selects between them by vessel.
	 */
	public static final class_1865<StoveRecipe> POT_SERIALIZER =
			RecipeSerializers.of(mapCodec(Vessel.POT));
	public static final class_1865<StoveRecipe> PAN_SERIALIZER =
			RecipeSerializers.of(mapCodec(Vessel.PAN));
}
