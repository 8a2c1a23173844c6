package com.zenlalix.colonialdelight.menu;

import com.zenlalix.colonialdelight.port.PortMenus;
import com.zenlalix.colonialdelight.port.PortRecipes;
import com.zenlalix.colonialdelight.port.RecipeHolder;
import com.zenlalix.colonialdelight.port.SelectableRecipe;
import com.zenlalix.colonialdelight.port.SingleRecipeInput;
import com.zenlalix.colonialdelight.recipe.SawingRecipe;
import com.zenlalix.colonialdelight.registry.CDBlocks;
import com.zenlalix.colonialdelight.registry.CDMenus;
import com.zenlalix.colonialdelight.registry.CDRecipes;

import java.util.Comparator;
import java.util.Optional;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3913;
import net.minecraft.class_3914;
import net.minecraft.class_3919;

/**
 * The Saw Bench's menu, worked like a stonecutter: an input slot (0), a result slot (1) and the
 * player inventory (2-37). The recipes the input accepts are offered as buttons; pressing one
 * selects it, and taking the result uses one input.
 */
public class SawBenchMenu extends class_1703 {
	public static final int INPUT_SLOT = 0;
	public static final int RESULT_SLOT = 1;
	private static final int PLAYER_START = 2;
	private static final int HOTBAR_START = PLAYER_START + 27;
	private static final int PLAYER_END = PLAYER_START + 36;

	private final class_3914 access;
	private final class_1937 level;
	/** Every sawing recipe; the buttons show the entries that accept the input. */
	private final SelectableRecipe.SingleInputSet<SawingRecipe> recipes;
	/** Synced: 0 = the selected button, -1 for none. */
	private final class_3913 selected = new class_3919(1);
	private final class_1735 inputSlot;
	private final class_1735 resultSlot;
	private final class_1263 result = new class_1277(1);
	private SelectableRecipe.SingleInputSet<SawingRecipe> forInput = SelectableRecipe.SingleInputSet.empty();
	/** The input's item as last seen, to tell a new item from a change of count. */
	private class_1799 lastInput = class_1799.field_8037;
	private long lastSoundTime;
	private Runnable slotUpdateListener = () -> {};

	/** Changes to the input re-offer the recipes, then tell the screen. */
	private final class_1263 input = new class_1277(1) {
		@Override
		public void method_5431() {
			super.method_5431();
			SawBenchMenu.this.method_7609(this);
			slotUpdateListener.run();
		}
	};

	/** Client side: no block to check or drop into, and the recipes of the client's level. */
	public SawBenchMenu(int containerId, class_1661 inventory) {
		this(containerId, inventory, class_3914.field_17304, allRecipes(inventory.field_7546.method_37908()));
	}

	public SawBenchMenu(int containerId, class_1661 inventory, class_3914 access,
			SelectableRecipe.SingleInputSet<SawingRecipe> recipes) {
		super(CDMenus.SAW_BENCH, containerId);
		this.access = access;
		this.level = inventory.field_7546.method_37908();
		this.recipes = recipes;
		this.selected.method_17391(0, -1);

		inputSlot = method_7621(new class_1735(input, 0, 20, 33));
		resultSlot = method_7621(new class_1735(result, 0, 143, 33) {
			@Override public boolean method_7680(class_1799 stack) { return false; }

			@Override
			public void method_7667(class_1657 player, class_1799 stack) {
				// One input per take. The result is set up again from what remains, and clears
				// with the last input, as that also clears the selection.
				inputSlot.method_7671(1);
				setupResult();
				// At most one sound per tick, however many results a quick-move takes.
				access.method_17393((world, pos) -> {
					long now = world.method_8510();
					if (lastSoundTime != now) {
						world.method_8396(null, pos, class_3417.field_17710, class_3419.field_15245, 1.0F, 1.0F);
						lastSoundTime = now;
					}
				});
				super.method_7667(player, stack);
			}
		});
		PortMenus.addStandardInventorySlots(this::method_7621, inventory, 8, 84);
		method_17360(selected);
	}

	/**
	 * Every sawing recipe the level knows, as the options the bench offers. Sorted by recipe id,
	 * so server and client number the buttons alike.
	 */
	public static SelectableRecipe.SingleInputSet<SawingRecipe> allRecipes(class_1937 level) {
		return new SelectableRecipe.SingleInputSet<>(PortRecipes.getAllRecipesFor(level.method_8433(), CDRecipes.SAWING)
				.stream()
				.sorted(Comparator.comparing((RecipeHolder<SawingRecipe> h) -> h.id().toString()))
				.map(h -> new SelectableRecipe.SingleInputEntry<>(h.value().input(),
						new SelectableRecipe<>(h.value().resultDisplay(), Optional.of(h))))
				.toList());
	}

	/** The selected button, or -1. */
	public int getSelectedRecipeIndex() {
		return selected.method_17390(0);
	}

	/** The options offered for the current input, in button order. */
	public SelectableRecipe.SingleInputSet<SawingRecipe> getVisibleRecipes() {
		return forInput;
	}

	/** Whether there is an input that some recipe accepts. */
	public boolean hasInputItem() {
		return inputSlot.method_7681() && !forInput.isEmpty();
	}

	/** The screen's hook, run after every change of the input. */
	public void registerUpdateListener(Runnable listener) {
		this.slotUpdateListener = listener;
	}

	private boolean isValidRecipeIndex(int id) {
		return id >= 0 && id < forInput.size();
	}

	@Override
	public boolean method_7604(class_1657 player, int id) {
		// Both sides select, so the client shows the result at once; the server's copy is synced.
		if (!isValidRecipeIndex(id)) return false;
		selected.method_17391(0, id);
		setupResult();
		return true;
	}

	@Override
	public void method_7609(class_1263 container) {
		// Only a new item re-offers the recipes; a smaller stack of the same item keeps the choice.
		class_1799 stack = inputSlot.method_7677();
		if (stack.method_7909() != lastInput.method_7909()) {
			lastInput = stack.method_7972();
			forInput = stack.method_7960() ? SelectableRecipe.SingleInputSet.empty() : recipes.selectByInput(stack);
			selected.method_17391(0, -1);
			resultSlot.method_48931(class_1799.field_8037);
		}
	}

	private void setupResult() {
		int id = getSelectedRecipeIndex();
		Optional<RecipeHolder<SawingRecipe>> recipe = isValidRecipeIndex(id)
				? forInput.entries().get(id).recipe().recipe()
				: Optional.empty();
		resultSlot.method_48931(recipe
				.map(h -> h.value().assemble(new SingleRecipeInput(inputSlot.method_7677())))
				.orElse(class_1799.field_8037));
	}

	@Override
	public class_1799 method_7601(class_1657 player, int index) {
		// Indices: 0 input, 1 result, 2-28 main inventory, 29-37 hotbar.
		class_1735 slot = field_7761.get(index);
		if (!slot.method_7681()) return class_1799.field_8037;
		class_1799 stack = slot.method_7677();
		class_1799 original = stack.method_7972();

		if (index == RESULT_SLOT) {
			// Results go into the inventory, filling from the end.
			if (!method_7616(stack, PLAYER_START, PLAYER_END, true)) return class_1799.field_8037;
			slot.method_7670(stack, original);
		} else if (index == INPUT_SLOT) {
			if (!method_7616(stack, PLAYER_START, PLAYER_END, false)) return class_1799.field_8037;
		} else if (recipes.acceptsInput(stack)) {
			if (!method_7616(stack, INPUT_SLOT, INPUT_SLOT + 1, false)) return class_1799.field_8037;
		} else if (index < HOTBAR_START) {
			if (!method_7616(stack, HOTBAR_START, PLAYER_END, false)) return class_1799.field_8037;
		} else if (!method_7616(stack, PLAYER_START, HOTBAR_START, false)) {
			return class_1799.field_8037;
		}

		// Emptied first, so a result set up again by the take below is kept.
		if (stack.method_7960()) {
			slot.method_48931(class_1799.field_8037);
		} else {
			slot.method_7668();
		}
		// An unchanged count means nothing moved, so empty is returned.
		if (stack.method_7947() == original.method_7947()) return class_1799.field_8037;
		slot.method_7667(player, stack);
		return original;
	}

	@Override
	public boolean method_7597(class_1657 player) {
		return method_17695(access, player, CDBlocks.SAW_BENCH);
	}

	@Override
	public void method_7595(class_1657 player) {
		super.method_7595(player);
		// The result is only a preview and goes away; the input goes back to the player. On the
		// client the access is empty and nothing is dropped.
		result.method_5441(0);
		access.method_17393((world, pos) -> method_7607(player, input));
	}
}
