/*
 * Defines a bench block that opens a menu built from every saw recipe in the player's level.
 * Placement turns it toward the player, and rotation and mirroring remap FACING. Every use goes
 * through the port InteractionResult helper with no item handler, so it reaches useWithoutItem. On
 * the server that opens the menu through a Provider record, which keeps the bench position for the
 * menu's access context.
 */
package com.zenlalix.colonialdelight.block;

import com.zenlalix.colonialdelight.menu.SawBenchMenu;
import com.zenlalix.colonialdelight.port.InteractionResult;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2415;
import net.minecraft.class_2470;
import net.minecraft.class_2561;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2754;
import net.minecraft.class_3726;
import net.minecraft.class_3908;
import net.minecraft.class_3914;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

/**
 * Saw Bench: opens the saw bench menu offering every saw recipe.
 */
public class SawBenchBlock extends class_2248 {
	public static final class_2754<class_2350> FACING = class_2741.field_12481;
	private static final class_2561 TITLE = class_2561.method_43471("container.colonialdelight.saw_bench");
	/**
	 * Outline in sixteenths of a block: inset one pixel on all four sides, and half a pixel short
	 * of a full block on top.
	 */
	private static final class_265 SHAPE = class_2248.method_9541(1, 0, 1, 15, 15.5, 15);

	public SawBenchBlock(class_4970.class_2251 properties) {
		super(properties);
		// The default state faces north; placement always overrides it.
		this.method_9590(this.field_10647.method_11664().method_11657(FACING, class_2350.field_11043));
	}

	@Override
	public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
		return SHAPE;
	}

	@Override
	public class_2680 method_9605(class_1750 context) {
		// Takes the opposite of the player's horizontal facing, so the front of the bench points
		// back at the player who placed it.
		return this.method_9564().method_11657(FACING, context.method_8042().method_10153());
	}

	@Override
	public class_1269 method_9534(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
		// The item handler is null, so only the no-item path is given and the held stack plays no
		// part.
		return InteractionResult.block(level, hand, null, () -> this.useWithoutItem(state, level, pos, player, hit));
	}

	private InteractionResult useWithoutItem(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 hit) {
		// Only the server opens the menu, but both sides return SUCCESS so they agree the use was
		// handled.
		if (!level.method_8608()) {
			player.method_17355(new Provider(pos));
		}
		return InteractionResult.SUCCESS;
	}

	private record Provider(class_2338 pos) implements class_3908 {
		@Override
		public class_2561 method_5476() {
			return TITLE;
		}

		@Override
		public class_1703 createMenu(int containerId, class_1661 inventory, class_1657 player) {
			return new SawBenchMenu(
					containerId,
					inventory,
					class_3914.method_17392(player.method_37908(), this.pos),
					SawBenchMenu.allRecipes(player.method_37908()));
		}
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
		builder.method_11667(FACING);
	}
}
