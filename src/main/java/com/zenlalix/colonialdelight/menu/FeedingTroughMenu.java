package com.zenlalix.colonialdelight.menu;

import com.zenlalix.colonialdelight.block.FeedingTroughBlockEntity;
import com.zenlalix.colonialdelight.port.PortMenus;
import com.zenlalix.colonialdelight.registry.CDMenus;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

/**
 * The Feeding Trough's menu: the trough's food slot (0), followed by the player inventory
 * (1-36), laid out like the hopper's.
 */
public class FeedingTroughMenu extends class_1703 {
	private final class_1263 container;

	/** Client side: an empty stand-in container, filled in by syncing. */
	public FeedingTroughMenu(int containerId, class_1661 inventory) {
		this(containerId, inventory, new class_1277(FeedingTroughBlockEntity.SLOTS));
	}

	public FeedingTroughMenu(int containerId, class_1661 inventory, class_1263 container) {
		super(CDMenus.FEEDING_TROUGH, containerId);
		method_17359(container, FeedingTroughBlockEntity.SLOTS);
		this.container = container;

		// The food slot sits where the hopper's middle slot is. It checks the tag itself, because
		// the client's stand-in container accepts anything.
		method_7621(new class_1735(container, 0, 80, 20) {
			@Override public boolean method_7680(class_1799 stack) { return stack.method_31573(FeedingTroughBlockEntity.FOOD); }
		});
		PortMenus.addStandardInventorySlots(this::method_7621, inventory, 8, 51);
	}

	@Override
	public boolean method_7597(class_1657 player) {
		return container.method_5443(player);
	}

	@Override
	public class_1799 method_7601(class_1657 player, int index) {
		// Indices: 0 food, 1-36 player inventory. The food goes to the inventory filling from the
		// end; anything else tries the food slot, which refuses what is not trough food.
		class_1735 slot = field_7761.get(index);
		if (!slot.method_7681()) return class_1799.field_8037;
		class_1799 stack = slot.method_7677();
		class_1799 original = stack.method_7972();
		int playerStart = FeedingTroughBlockEntity.SLOTS;
		int playerEnd = playerStart + 36;

		if (index < playerStart) {
			if (!method_7616(stack, playerStart, playerEnd, true)) return class_1799.field_8037;
		} else if (!method_7616(stack, 0, playerStart, false)) {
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
}
