/*
 * Holds a 27-stack inventory for a bench block and mirrors whether anyone has it open into the
 * block's OPEN property, with cabinet sounds. Players opening and closing go through startOpen and
 * stopOpen into the openers counter. The counter's callbacks play a sound and call setOpen, and
 * recheckOpen asks the counter to recount. On the client, clientTick feeds OPEN into the lid
 * animation, which getOpenness reads each frame. Items are saved and loaded with ContainerHelper,
 * and preRemoveSideEffects hands this container to class_1264 before the block goes.
 */
package com.zenlalix.colonialdelight.block;

import com.zenlalix.colonialdelight.port.ContainerHelper;
import com.zenlalix.colonialdelight.port.ContainerOpenersCounter;
import com.zenlalix.colonialdelight.port.ContainerUser;
import com.zenlalix.colonialdelight.port.Removal;
import com.zenlalix.colonialdelight.port.ValueInput;
import com.zenlalix.colonialdelight.port.ValueOutput;
import com.zenlalix.colonialdelight.registry.CDBlockEntities;

import java.util.List;

import net.minecraft.class_1258;
import net.minecraft.class_1263;
import net.minecraft.class_1264;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1707;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2591;
import net.minecraft.class_2621;
import net.minecraft.class_2680;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_5560;

import vectorwing.farmersdelight.common.registry.ModSounds;

/**
 * The water bench's 27-slot cupboard, with opener counting and cabinet open/close sounds. It is the
 * settle's storage without the pairing: one bench is one cupboard. The apple cabinet uses the same
 * cupboard.
 */
public class WaterBenchBlockEntity extends class_2621 implements Removal.SideEffects {
	public static final int SLOTS = 27;

	/**
	 * Sized to SLOTS and filled with class_1799.field_8037. The whole list is swapped out by
	 * method_11281 and again on every load, so never keep a reference to it.
	 */
	private class_2371<class_1799> items = class_2371.method_10213(SLOTS, class_1799.field_8037);
	/**
	 * The first callback plays the open sound and sets OPEN true, the second plays the close sound
	 * and sets it false; the count-change hook is left empty.
	 */
	private final ContainerOpenersCounter openers = new ContainerOpenersCounter() {
		protected void method_31681(class_1937 level, class_2338 pos, class_2680 state) {
			WaterBenchBlockEntity.this.playSound(ModSounds.BLOCK_CABINET_OPEN.get());
			WaterBenchBlockEntity.this.setOpen(true);
		}

		protected void method_31683(class_1937 level, class_2338 pos, class_2680 state) {
			WaterBenchBlockEntity.this.playSound(ModSounds.BLOCK_CABINET_CLOSE.get());
			WaterBenchBlockEntity.this.setOpen(false);
		}

		protected void method_31682(class_1937 level, class_2338 pos, class_2680 state, int oldCount, int newCount) {
		}

		@Override
		public boolean method_31679(class_1657 player) {
			// A player counts as having this open only if their current menu is a class_1707 whose
			// container is this bench, or a class_1258 whose method_5405 returns true for this
			// bench.
			if (player.field_7512 instanceof class_1707 menu) {
				class_1263 container = menu.method_7629();
				return container == WaterBenchBlockEntity.this
						|| container instanceof class_1258 && ((class_1258) container).method_5405(WaterBenchBlockEntity.this);
			} else {
				return false;
			}
		}
	};

	public WaterBenchBlockEntity(class_2338 pos, class_2680 state) {
		this(CDBlockEntities.WATER_BENCH, pos, state);
	}

	/** For the apple cabinet, the same cupboard under its own block-entity type. */
	protected WaterBenchBlockEntity(class_2591<?> type, class_2338 pos, class_2680 state) {
		super(type, pos, state);
	}

	@Override
	public int method_5439() {
		return SLOTS;
	}

	@Override
	protected class_2371<class_1799> method_11282() {
		return this.items;
	}

	@Override
	protected void method_11281(class_2371<class_1799> items) {
		this.items = items;
	}

	@Override
	protected class_2561 method_17823() {
		return this.method_11010().method_26204().method_9518();
	}

	@Override
	protected class_1703 method_5465(int containerId, class_1661 inventory) {
		return class_1707.method_19245(containerId, inventory, this);
	}

	@Override
	public void method_5435(class_1657 player) {
		this.startOpen(ContainerUser.of(player));
	}

	public void startOpen(ContainerUser user) {
		// Nothing is counted while field_11865 is set, or for a player whose method_7325 returns
		// true; stopOpen applies the same test, so increments and decrements stay paired.
		if (!this.field_11865 && !user.getLivingEntity().method_7325()) {
			this.openers.incrementOpeners(user.getLivingEntity(), this.method_10997(), this.method_11016(), this.method_11010(), user.getContainerInteractionRange());
		}
	}

	@Override
	public void method_5432(class_1657 player) {
		this.stopOpen(ContainerUser.of(player));
	}

	public void stopOpen(ContainerUser user) {
		if (!this.field_11865 && !user.getLivingEntity().method_7325()) {
			this.openers.decrementOpeners(user.getLivingEntity(), this.method_10997(), this.method_11016(), this.method_11010());
		}
	}

	public List<ContainerUser> getEntitiesWithContainerOpen() {
		// The counter lists openers from the level and position alone.
		return this.openers.getEntitiesWithContainerOpen(this.method_10997(), this.method_11016());
	}

	// Lid state for the opening animation.
	private final class_5560 lid = new class_5560();

	public float getOpenness(float partialTicks) {
		return this.lid.method_31673(partialTicks);
	}

	/** Drives the opening animation on the client. */
	public static void clientTick(class_1937 level, class_2338 pos, class_2680 state, WaterBenchBlockEntity bench) {
		// The current OPEN value is fed in before method_31672 advances the lid, so each tick
		// moves toward the latest state.
		bench.lid.method_31674(state.method_11654(WaterBenchBlock.OPEN));
		bench.lid.method_31672();
	}

	private void setOpen(boolean open) {
		// Without a level there is nothing to update, so counter callbacks before the bench is
		// placed do nothing.
		if (this.field_11863 == null) {
			return;
		}
		class_2680 state = this.method_11010();
		// Writes the state only when OPEN actually changes, and only while this position still
		// holds a block with OPEN (a water bench or an apple cabinet).
		if (state.method_28498(WaterBenchBlock.OPEN) && state.method_11654(WaterBenchBlock.OPEN) != open) {
			// Passes flag 3 to method_8652 along with the new state.
			this.field_11863.method_8652(this.method_11016(), state.method_11657(WaterBenchBlock.OPEN, open), 3);
		}
	}

	public void recheckOpen() {
		// While field_11865 is set the count is left alone; otherwise method_31686 recounts from
		// this position and state.
		if (this.field_11865) {
			return;
		}
		this.openers.method_31686(this.method_10997(), this.method_11016(), this.method_11010());
	}

	/** Plays a cabinet sound at the bench's centre. */
	private void playSound(class_3414 sound) {
		if (this.field_11863 == null) {
			return;
		}
		class_2338 blockPos = this.method_11016();
		// The volume is fixed at 0.5, and the pitch is 0.9 plus a tenth of method_43057's value,
		// so 0.5 gives 0.95.
		this.field_11863.method_43128(null, blockPos.method_10263() + 0.5, blockPos.method_10264() + 0.5, blockPos.method_10260() + 0.5, sound, class_3419.field_15245, 0.5F, this.field_11863.method_8409().method_43057() * 0.1F + 0.9F);
	}

	@Override
	protected void method_11007(class_2487 tag) {
		super.method_11007(tag);
		ValueOutput output = ValueOutput.of(tag);
		// Stacks are written only when method_11286 returns false for the output tag.
		if (!this.method_11286(output.tag())) {
			ContainerHelper.saveAllItems(output, this.items);
		}
	}

	@Override
	public void method_11014(class_2487 tag) {
		super.method_11014(tag);
		ValueInput input = ValueInput.of(tag);
		// A fresh list of SLOTS empty stacks is made before loading, so slots that loadAllItems
		// does not fill come out empty instead of keeping earlier stacks.
		this.items = class_2371.method_10213(this.method_5439(), class_1799.field_8037);
		if (!this.method_11283(input.tag())) {
			ContainerHelper.loadAllItems(input, this.items);
		}
	}

	@Override
	public void preRemoveSideEffects(class_2338 pos, class_2680 state) {
		// class_1264.method_5451 is only called when a level is set.
		if (this.field_11863 != null) {
			class_1264.method_5451(this.field_11863, pos, this);
		}
	}
}
