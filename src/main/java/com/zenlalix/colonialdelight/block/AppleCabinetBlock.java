/*
 * Makes a storage block that opens its block entity's menu when used and keeps two state
 * properties, FACING and OPEN. Use goes through openCupboard: the client only reports success, and
 * the server opens the menu of the AppleCabinetBlockEntity found at the position. Placement sets
 * FACING, and rotation and mirroring transform FACING, while OPEN is left alone. Scheduled ticks,
 * comparator reads and removal are all passed on to the block entity at the same position, so each
 * of them needs that entity to be present.
 */
package com.zenlalix.colonialdelight.block;

import com.zenlalix.colonialdelight.port.InteractionResult;
import com.zenlalix.colonialdelight.port.Removal;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1750;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2415;
import net.minecraft.class_2464;
import net.minecraft.class_2470;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2754;
import net.minecraft.class_3218;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;

/**
 * Apple Cabinet: a kitchen cabinet with a 27-slot cupboard. Any use opens it; the open door is the
 * OPEN block state.
 */
public class AppleCabinetBlock extends class_2237 {
	public static final class_2754<class_2350> FACING = class_2741.field_12481;
	public static final class_2746 OPEN = class_2741.field_12537;

	public AppleCabinetBlock(class_4970.class_2251 properties) {
		super(properties);
		// OPEN starts false here, and method_9605 builds on this default, so a freshly placed
		// cabinet is always shut.
		this.method_9590(this.field_10647.method_11664()
				.method_11657(FACING, class_2350.field_11043)
				.method_11657(OPEN, false));
	}

	/**
	 * Both callbacks run the same openCupboard, so a held item gives the same result as an empty
	 * hand.
	 */
	@Override
	public class_1269 method_9534(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
		// The client reports SUCCESS, and only the server opens the menu.
		return InteractionResult.block(level, hand, () -> openCupboard(level, pos, player), () -> openCupboard(level, pos, player));
	}

	private static InteractionResult openCupboard(class_1937 level, class_2338 pos, class_1657 player) {
		if (level.method_8608()) {
			return InteractionResult.SUCCESS;
		}
		// A missing or foreign block entity returns PASS, and no menu opens.
		if (level.method_8321(pos) instanceof AppleCabinetBlockEntity cabinet) {
			player.method_17355(cabinet);
			return InteractionResult.SUCCESS_SERVER;
		}
		return InteractionResult.PASS;
	}

	@Override
	public void method_9588(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
		// This callback rechecks the block entity's openers.
		if (level.method_8321(pos) instanceof AppleCabinetBlockEntity cabinet) {
			// A tick with no cabinet entity at the position does nothing.
			cabinet.recheckOpen();
		}
	}

	@Nullable
	@Override
	public class_2680 method_9605(class_1750 context) {
		// The front faces back toward the placer: a player looking north places a cabinet facing
		// south.
		return this.method_9564().method_11657(FACING, context.method_8042().method_10153());
	}

	@Override
	public boolean method_9498(class_2680 state) {
		// This enables the comparator value computed in method_9572.
		return true;
	}

	@Override
	public int method_9572(class_2680 state, class_1937 level, class_2338 pos) {
		// The value comes from the block entity's contents through class_1703.method_7608.
		return class_1703.method_7608(level.method_8321(pos));
	}

	@Override
	public class_2680 method_9598(class_2680 state, class_2470 rotation) {
		// With a clockwise quarter turn, north becomes east.
		return state.method_11657(FACING, rotation.method_10503(state.method_11654(FACING)));
	}

	@Override
	public class_2680 method_9569(class_2680 state, class_2415 mirror) {
		// The mirror becomes a rotation of the whole state, chosen from the current FACING.
		return state.method_26186(mirror.method_10345(state.method_11654(FACING)));
	}

	@Override
	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		// Both properties must be registered here, or the method_11657 calls in the constructor
		// fail.
		builder.method_11667(FACING, OPEN);
	}

	@Override
	public class_2464 method_9604(class_2680 state) {
		// The block is drawn from its model instead of the superclass render type.
		return class_2464.field_11458;
	}

	@Override
	public void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean movedByPiston) {
		// Side effects run before super, while the block entity is still present to handle them.
		Removal.sideEffects(state, level, pos, newState);
		super.method_9536(state, level, pos, newState, movedByPiston);
	}

	@Nullable
	@Override
	public class_2586 method_10123(class_2338 pos, class_2680 state) {
		// Each placed cabinet gets its own new entity, so contents are never shared between
		// positions.
		return new AppleCabinetBlockEntity(pos, state);
	}
}
