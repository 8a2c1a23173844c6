/*
 * Binds a stew stove's container and five synced values to a menu. The slots are the six
 * ingredients, locked slot 6, served-in slot 7 and output slot 8, with the player inventory after
 * them from index SIZE. Lid and vessel are read live from the block state at pos, so ingredient
 * access, recipe placement and whether the menu stays open all follow the block rather than a
 * cached value. When no stove entity is found, the menu falls back to a detached container and a
 * fresh data array. Recipe-book hooks confine the grid to slots 0-5 and choose the pot or saucepan
 * book.
 */
package com.zenlalix.colonialdelight.menu;

import com.zenlalix.colonialdelight.block.StewStoveBlock;
import com.zenlalix.colonialdelight.block.StewStoveBlockEntity;
import com.zenlalix.colonialdelight.block.StoveVessel;
import com.zenlalix.colonialdelight.port.PortMenus;
import com.zenlalix.colonialdelight.recipe.StoveInput;
import com.zenlalix.colonialdelight.recipe.StoveRecipe;
import com.zenlalix.colonialdelight.registry.CDMenus;
import com.zenlalix.colonialdelight.registry.CDRecipes;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1662;
import net.minecraft.class_1729;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1860;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2695;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3913;
import net.minecraft.class_3919;
import net.minecraft.class_5421;

import org.jspecify.annotations.Nullable;

/**
 * The Stew Stove's menu: six ingredient slots (0-5), a locked slot (6), the served-in slot (7)
 * and the output slot (8), followed by the player inventory.
 */
public class StoveMenu extends class_1729<StoveInput> {
	/**
	 * Button id that method_7604 answers by toggling the lid.
	 */
	public static final int BUTTON_LID = 0;

	/** Number of synced data values. */
	private static final int DATA = 5;

	/**
	 * Synced values as the getters read them: 0 cooking progress, 1 total time, 2 water, 3 lit
	 * flag, 4 cooking flag.
	 */
	private final class_3913 data;
	/** Null on the client when no stove block entity is found at the position. */
	private final @Nullable StewStoveBlockEntity stove;
	private final class_2338 pos;
	private final class_1937 level;
	/**
	 * The stove itself when present, otherwise a detached container of SIZE slots so the slots
	 * below still have something to point at.
	 */
	private final class_1263 container;

	/**
	 * Looks up the block entity at pos in the player's own world and starts from a fresh data
	 * array of DATA values.
	 */
	public StoveMenu(int containerId, class_1661 inventory, class_2338 pos) {
		this(containerId, inventory, pos,
			inventory.field_7546.method_37908().method_8321(pos) instanceof StewStoveBlockEntity stove ? stove : null,
			new class_3919(DATA));
	}

	/**
	 * Shares the block entity's own data object, so the values change as the stove updates them.
	 */
	public StoveMenu(int containerId, class_1661 inventory, StewStoveBlockEntity stove) {
		this(containerId, inventory, stove.method_11016(), stove, stove.data);
	}

	private StoveMenu(int containerId, class_1661 inventory, class_2338 pos, @Nullable StewStoveBlockEntity stove, class_3913 data) {
		super(CDMenus.STEW_STOVE, containerId);
		this.pos = pos;
		this.level = inventory.field_7546.method_37908();
		this.stove = stove;
		this.container = stove != null ? stove : new class_1277(StewStoveBlockEntity.SIZE);
		this.data = data;
		method_17359(container, StewStoveBlockEntity.SIZE);
		method_17361(data, DATA);

		// Ingredients: two rows of three; they only go in or out with the lid off.
		for (int row = 0; row < 2; row++) {
			for (int col = 0; col < 3; col++) {
				// Index row * 3 + col fills slots 0-5 left to right, top to bottom; e.g. row 1,
				// col 2 is slot 5, drawn at x 66, y 35.
				method_7621(new class_1735(container, row * 3 + col, 30 + col * 18, 17 + row * 18) {
					// Both checks consult the lid at click time, because isLidOff reads the
					// current block state.
					@Override public boolean method_7680(class_1799 stack) { return isLidOff(); }
					@Override public boolean method_7674(class_1657 player) { return isLidOff(); }
				});
			}
		}
		// Locked slot 6 and the served-in slot 7.
		method_7621(new class_1735(container, StewStoveBlockEntity.SLOT_DISH, 124, 26) {
			// Refuses both placing and taking, so players cannot change slot 6 through this menu.
			@Override public boolean method_7680(class_1799 stack) { return false; }
			@Override public boolean method_7674(class_1657 player) { return false; }
		});
		// Unrestricted here; method_7601 routes stacks matching the served-in item into it.
		method_7621(new class_1735(container, StewStoveBlockEntity.SLOT_CONTAINER, 92, 55));
		// Output.
		method_7621(new class_1735(container, StewStoveBlockEntity.SLOT_OUTPUT, 124, 55) {
			// Only placing is refused, so the player can still take the output.
			@Override public boolean method_7680(class_1799 stack) { return false; }
		});

		// Added after the stove slots, at indices from SIZE, which the index ranges in method_7601
		// rely on.
		PortMenus.addStandardInventorySlots(this::method_7621, inventory, 8, 84);
		method_17360(data);
	}

	/**
	 * Read again on each call because the lid or vessel can change while the menu is open.
	 */
	private class_2680 state() {
		return level.method_8320(pos);
	}

	/** True when the block is a stove whose lid is open. */
	public boolean isLidOff() {
		class_2680 state = state();
		// False once the block at pos is no longer a stove, so a removed stove also locks the
		// ingredient slots.
		return state.method_26204() instanceof StewStoveBlock && state.method_11654(StewStoveBlock.OPEN);
	}

	/** Treated as a pot when no block entity is available. */
	public boolean isPot() {
		// With no block entity, the pot is assumed, which picks the pot book and simmering
		// recipes.
		return stove == null || stove.isPot();
	}

	public int getWater() { return data.method_17390(2); }
	public boolean isLit() { return data.method_17390(3) != 0; }
	public boolean isCooking() { return data.method_17390(4) != 0; }

	/**
	 * Scales progress to a bar length: cooking 50 of total 200 with barScale 24 gives 50 * 24 /
	 * 200 = 6. A zero total or zero progress gives 0, which also avoids dividing by zero.
	 */
	public int getProgressScaled(int barScale) {
		int cooking = data.method_17390(0);
		int total = data.method_17390(1);
		return total > 0 && cooking > 0 ? cooking * barScale / total : 0;
	}

	public class_1799 getServedIn() {
		// Empty when no block entity was found.
		return stove != null ? stove.getServedIn() : class_1799.field_8037;
	}

	/** Whether any ingredient slot holds something. */
	public boolean hasIngredients() {
		for (int i = 0; i < 6; i++) {
			if (!container.method_5438(i).method_7960()) return true;
		}
		return false;
	}

	/**
	 * Non-empty ingredient stacks in slot order with gaps dropped; the list holds the container's
	 * own stacks.
	 */
	private List<class_1799> ingredients() {
		List<class_1799> in = new ArrayList<>();
		for (int i = 0; i < 6; i++) {
			if (!container.method_5438(i).method_7960()) in.add(container.method_5438(i));
		}
		return in;
	}

	@Override
	public boolean method_7597(class_1657 player) {
		// The menu closes once the block is no longer a stove holding a vessel.
		return container.method_5443(player)
			&& state().method_26204() instanceof StewStoveBlock
			&& state().method_11654(StewStoveBlock.VESSEL) != StoveVessel.NONE;
	}

	@Override
	public boolean method_7604(class_1657 player, int id) {
		// The level check limits the toggle to the server world; anywhere else, and for any other
		// id, the button is reported unhandled.
		if (id == BUTTON_LID && level instanceof class_3218) {
			StewStoveBlock.toggleLid(level, pos, player);
			return true;
		}
		return false;
	}

	/**
	 * Output moves to the player inventory filling from the end, and other stove slots move to it
	 * from the start. Player stacks go to the served-in slot when they match the stove's served-in
	 * item, and otherwise go into the ingredient slots. The method returns a copy of the original
	 * stack when something moved.
	 */
	@Override
	public class_1799 method_7601(class_1657 player, int index) {
		class_1735 slot = field_7761.get(index);
		if (!slot.method_7681()) return class_1799.field_8037;
		class_1799 stack = slot.method_7677();
		class_1799 original = stack.method_7972();
		int playerStart = StewStoveBlockEntity.SIZE;
		int playerEnd = playerStart + 36;

		if (index == StewStoveBlockEntity.SLOT_OUTPUT) {
			// Output goes into the inventory, filling from the end.
			if (!method_7616(stack, playerStart, playerEnd, true)) return class_1799.field_8037;
			slot.method_7670(stack, original);
		} else if (index < playerStart) {
			if (!method_7616(stack, playerStart, playerEnd, false)) return class_1799.field_8037;
		} else if (!getServedIn().method_7960() && class_1799.method_7984(stack, getServedIn())) {
			// Matching containers go to the served-in slot.
			if (!method_7616(stack, StewStoveBlockEntity.SLOT_CONTAINER, StewStoveBlockEntity.SLOT_CONTAINER + 1, false)) return class_1799.field_8037;
		} else if (!method_7616(stack, 0, 6, false)) {
			return class_1799.field_8037;
		}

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
	public void method_17697(boolean placeAll, class_1860<?> recipe, class_3222 player) {
		// Only recipes for this stove's vessel are placed.
		if (!(recipe instanceof StoveRecipe stoveRecipe) || stoveRecipe.method_17716() != (isPot() ? CDRecipes.SIMMERING : CDRecipes.SAUCEPAN)) return;
		// With the lid on, only the ghost recipe is shown.
		if (!isLidOff()) {
			// Sends the recipe with this menu's id, so nothing in the grid is moved.
			player.field_13987.method_14364(new class_2695(field_7763, recipe));
			return;
		}
		super.method_17697(placeAll, recipe, player);
	}

	@Override
	public void method_7654(class_1662 stackedContents) {
		// Only what the grid holds: the other slots are not free ingredients.
		for (int i = 0; i < 6; i++) stackedContents.method_7400(container.method_5438(i));
	}

	@Override
	public void method_7657() {
		// Clears only the six grid slots; the locked, served-in and output slots keep their
		// contents.
		for (int i = 0; i < 6; i++) field_7761.get(i).method_7673(class_1799.field_8037);
	}

	@Override
	public boolean method_7652(class_1860<? super StoveInput> recipe) {
		// The recipe sees only the non-empty stacks in slot order, without their grid positions.
		return recipe.method_8115(new StoveInput(ingredients()), level);
	}

	@Override
	public int method_7655() {
		// Reports the locked slot 6 from this hook, not the output slot 8.
		return StewStoveBlockEntity.SLOT_DISH;
	}

	@Override
	public int method_7653() {
		// 3 and 2 match the three columns and two rows of the ingredient grid.
		return 3;
	}

	@Override
	public int method_7656() {
		return 2;
	}

	@Override
	public int method_7658() {
		return 7;
	}

	@Override
	public boolean method_32339(int slot) {
		// Only indices 0-5, the ingredient grid, count here.
		return slot < 6;
	}

	@Override
	public class_5421 method_30264() {
		// The book follows the vessel, and falls back to the pot book when no block entity is
		// known.
		return StoveBooks.of(isPot());
	}
}
