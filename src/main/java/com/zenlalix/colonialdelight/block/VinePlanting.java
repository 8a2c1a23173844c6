/*
 * Registers a block-use callback that places the matching vine block when the player uses a
 * pumpkin or melon item, as long as the config option is on. Each failed check returns PASS, so
 * normal use handling continues. On success the client returns SUCCESS without placing anything.
 * The server places the block, fires the placement criterion, plays the sound, emits a game event
 * and consumes one item.
 */
package com.zenlalix.colonialdelight.block;

import com.zenlalix.colonialdelight.CDConfig;
import com.zenlalix.colonialdelight.port.PortItems;
import com.zenlalix.colonialdelight.registry.CDBlocks;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.class_1269;
import net.minecraft.class_174;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_3726;
import net.minecraft.class_5712;

/**
 * Using a pumpkin or melon places its vine block, as long as
 * {@link CDConfig#vinePumpkinsAndMelons()} is enabled.
 */
public final class VinePlanting {
	private VinePlanting() {
	}

	public static void register() {
		UseBlockCallback.EVENT.register((player, level, hand, hit) -> {
			if (!CDConfig.vinePumpkinsAndMelons() || player.method_7325()) {
				return class_1269.field_5811;
			}

			class_1799 stack = player.method_5998(hand);
			class_2248 vine;
			// Only these two items are handled; any other stack passes.
			if (stack.method_31574(class_1802.field_8706)) {
				vine = CDBlocks.PUMPKIN_VINE;
			} else if (stack.method_31574(class_1802.field_8188)) {
				vine = CDBlocks.MELON_VINE;
			} else {
				return class_1269.field_5811;
			}

			class_1750 context = new class_1750(player, hand, stack, hit);
			// The context picks the target position on the hit face. If nothing can be placed
			// there, vanilla handling continues.
			if (!context.method_7716()) {
				return class_1269.field_5811;
			}

			class_2338 pos = context.method_8037();
			class_2680 state = vine.method_9605(context);
			// The vine's placement state may be null. It must also survive at pos and not collide
			// with entities, judged by the player's collision context.
			if (state == null || !state.method_26184(level, pos) || !level.method_8628(state, pos, class_3726.method_16195(player))) {
				return class_1269.field_5811;
			}

			if (level.method_8608()) {
				return class_1269.field_5812;
			}

			level.method_8652(pos, state, 11);
			if (player instanceof class_3222 serverPlayer) {
				class_174.field_1191.method_23889(serverPlayer, pos, stack);
			}
			class_2498 soundType = state.method_26231();
			// Uses the sound group's place sound with volume (v + 1) / 2 and pitch p * 0.8. For
			// example, volume 1.0 stays 1.0 and pitch 1.0 becomes 0.8.
			level.method_8396(null, pos, soundType.method_10598(), class_3419.field_15245, (soundType.method_10597() + 1.0F) / 2.0F, soundType.method_10599() * 0.8F);
			level.method_43276(class_5712.field_28164, pos, class_5712.class_7397.method_43286(player, state));
			PortItems.consume(stack, 1, player);

			return class_1269.field_5812;
		});
	}
}
