/*
 * Implements a bench with a four-level water store (WATER 0 to 3) and a cupboard kept in its block
 * entity. A use with a well item goes to useWell, which picks the new level and the returned item
 * and passes them to pour. Refused well uses fall through like an empty hand, and any other item
 * opens the cupboard on the server. Scheduled ticks recheck the block entity's openers, its
 * inventory drives the comparator output, and only the client gets a ticker.
 */
package com.zenlalix.colonialdelight.block;

import com.zenlalix.colonialdelight.port.InteractionResult;
import com.zenlalix.colonialdelight.port.PortPotions;
import com.zenlalix.colonialdelight.port.Removal;
import com.zenlalix.colonialdelight.registry.CDBlockEntities;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2415;
import net.minecraft.class_2464;
import net.minecraft.class_2470;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2754;
import net.minecraft.class_2758;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3468;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5328;
import net.minecraft.class_5558;
import net.minecraft.class_5712;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;

/**
 * Water Bench: a water well plus a cupboard. Using it with a water bucket/bottle or an empty
 * bucket/bottle pours water in or out; anything else opens the cupboard.
 */
public class WaterBenchBlock extends class_2237 {
	public static final class_2754<class_2350> FACING = class_2741.field_12481;
	public static final class_2746 OPEN = class_2741.field_12537;
	/**
	 * 0 is empty and 3 is full; a bucket moves the level between 0 and 3 in one step, a bottle by
	 * one level.
	 */
	public static final class_2758 WATER = class_2758.method_11867("water", 0, 3);
	private static final class_265 SHAPE = class_2248.method_9541(0, 0, 0, 16, 15, 16);

	public WaterBenchBlock(class_4970.class_2251 properties) {
		super(properties);
		this.method_9590(this.field_10647.method_11664()
				.method_11657(FACING, class_2350.field_11043)
				.method_11657(OPEN, false)
				.method_11657(WATER, 0));
	}

	@Override
	public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
		return SHAPE;
	}

	@Override
	public class_1269 method_9534(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
		// The first supplier handles a held item and the second an empty hand.
		return InteractionResult.block(level, hand, () -> {
			return this.useItemOn(player.method_5998(hand), state, level, pos, player, hand, hit);
		}, () -> {
			return this.useWithoutItem(state, level, pos, player, hit);
		});
	}

	private InteractionResult useItemOn(class_1799 heldStack, class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
		if (heldStack.method_7960()) {
			// Let the hand fall through so an empty hand still opens the menu via useWithoutItem.
			return InteractionResult.TRY_WITH_EMPTY_HAND;
		} else if (isWellItem(heldStack)) {
			return this.useWell(state, level, pos, player, hand, heldStack);
		} else {
			return openCupboard(level, pos, player);
		}
	}

	private InteractionResult useWithoutItem(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 hit) {
		return openCupboard(level, pos, player);
	}

	private static boolean isWellItem(class_1799 stack) {
		// Well items are the water bucket, the empty bucket, the glass bottle, and the potion item
		// only when PortPotions reports it as a water bottle.
		return stack.method_31574(class_1802.field_8705) || stack.method_31574(class_1802.field_8550) || stack.method_31574(class_1802.field_8469)
				|| stack.method_31574(class_1802.field_8574) && isWaterBottle(stack);
	}

	private static boolean isWaterBottle(class_1799 stack) {
		return PortPotions.isWaterBottle(stack);
	}

	private static InteractionResult openCupboard(class_1937 level, class_2338 pos, class_1657 player) {
		if (level.method_8608()) {
			return InteractionResult.SUCCESS;
		}
		// The block entity itself is the menu provider; if it is missing, the use passes.
		if (level.method_8321(pos) instanceof WaterBenchBlockEntity benchBlockEntity) {
			player.method_17355(benchBlockEntity);
			return InteractionResult.SUCCESS_SERVER;
		}
		return InteractionResult.PASS;
	}

	private InteractionResult useWell(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_1799 heldStack) {
		int water = state.method_11654(WATER);

		if (heldStack.method_31574(class_1802.field_8705)) {
			// A water bucket is refused at level 3. Otherwise it sets the level to 3 whatever was
			// there before and gives back an empty bucket.
			if (water == 3) {
				return InteractionResult.TRY_WITH_EMPTY_HAND;
			}
			return pour(state, level, pos, player, hand, heldStack, 3, new class_1799(class_1802.field_8550), class_3417.field_14834, true);
		}
		if (heldStack.method_31574(class_1802.field_8550)) {
			// An empty bucket fills only from a full well and leaves it at 0.
			if (water < 3) {
				return InteractionResult.TRY_WITH_EMPTY_HAND;
			}
			return pour(state, level, pos, player, hand, heldStack, 0, new class_1799(class_1802.field_8705), class_3417.field_15126, false);
		}
		if (heldStack.method_31574(class_1802.field_8469)) {
			if (water == 0) {
				return InteractionResult.TRY_WITH_EMPTY_HAND;
			}
			// A glass bottle takes one level: at 2 it leaves 1 and gives back a water bottle.
			return pour(state, level, pos, player, hand, heldStack, water - 1, PortPotions.waterBottle(), class_3417.field_14779, false);
		}
		// Water bottle -> empty bottle: only while the well is not full.
		if (water == 3) {
			return InteractionResult.TRY_WITH_EMPTY_HAND;
		}
		// Example: at level 2 a water bottle raises the level to 3 and gives back a glass bottle.
		return pour(state, level, pos, player, hand, heldStack, water + 1, new class_1799(class_1802.field_8469), class_3417.field_14826, true);
	}

	/**
	 * newWater is the new WATER value. filling is true when water goes into the bench, and it picks
	 * both the statistic and the game event.
	 */
	private InteractionResult pour(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_1799 heldStack, int newWater, class_1799 result, class_3414 sound, boolean filling) {
		// The stats, the stack swap, the state change, the sound and the game event happen only on
		// the server; both sides return SUCCESS.
		if (!level.method_8608()) {
			player.method_7259(class_3468.field_15372.method_14956(heldStack.method_7909()));
			// Swaps the held stack for result with the library's item-exchange helper.
			player.method_6122(hand, class_5328.method_30012(heldStack, player, result));
			player.method_7281(filling ? class_3468.field_15430 : class_3468.field_15373);
			level.method_8501(pos, state.method_11657(WATER, newWater));
			level.method_8396(null, pos, sound, class_3419.field_15245, 1.0F, 1.0F);
			level.method_33596(null, filling ? class_5712.field_28166 : class_5712.field_28167, pos);
		}
		return InteractionResult.SUCCESS;
	}

	@Override
	public void method_9588(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
		// Scheduled ticks recheck which players still have the cupboard open.
		if (level.method_8321(pos) instanceof WaterBenchBlockEntity benchBlockEntity) {
			benchBlockEntity.recheckOpen();
		}
	}

	@Nullable
	@Override
	public class_2680 method_9605(class_1750 context) {
		return this.method_9564().method_11657(FACING, context.method_8042().method_10153());
	}

	@Override
	public boolean method_9498(class_2680 state) {
		return true;
	}

	@Override
	public int method_9572(class_2680 state, class_1937 level, class_2338 pos) {
		// The comparator signal comes from how full the block entity's inventory is.
		return class_1703.method_7608(level.method_8321(pos));
	}

	@Override
	public class_2680 method_9598(class_2680 state, class_2470 rotation) {
		return state.method_11657(FACING, rotation.method_10503(state.method_11654(FACING)));
	}

	@Override
	public class_2680 method_9569(class_2680 state, class_2415 mirror) {
		return state.method_26186(mirror.method_10345(state.method_11654(FACING)));
	}

	@Override
	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		builder.method_11667(FACING, OPEN, WATER);
	}

	@Override
	public class_2464 method_9604(class_2680 state) {
		// Renders the block model; without this override, the block-with-entity base would render
		// nothing.
		return class_2464.field_11458;
	}

	@Override
	public void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean movedByPiston) {
		// Runs the removal hook before super, so the block entity is still present while the hook
		// runs.
		Removal.sideEffects(state, level, pos, newState);
		super.method_9536(state, level, pos, newState, movedByPiston);
	}

	@Nullable
	@Override
	public class_2586 method_10123(class_2338 pos, class_2680 state) {
		return new WaterBenchBlockEntity(pos, state);
	}

	@Override
	public <T extends class_2586> @Nullable class_5558<T> method_31645(class_1937 level, class_2680 state, class_2591<T> blockEntityType) {
		if (!level.method_8608()) {
			return null; // only the client ticks
		}
		// The ticker is returned only when the requested type is WATER_BENCH, and it calls
		// WaterBenchBlockEntity.clientTick.
		return method_31618(blockEntityType, CDBlockEntities.WATER_BENCH, (l, pos, s, blockEntity) -> WaterBenchBlockEntity.clientTick(l, pos, s, blockEntity));
	}
}
