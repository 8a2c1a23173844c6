package com.zenlalix.colonialdelight.block;

import com.zenlalix.colonialdelight.ColonialDelight;
import com.zenlalix.colonialdelight.port.ContainerHelper;
import com.zenlalix.colonialdelight.port.PortItems;
import com.zenlalix.colonialdelight.port.PortRecipes;
import com.zenlalix.colonialdelight.port.ProblemReporter;
import com.zenlalix.colonialdelight.port.RecipeHolder;
import com.zenlalix.colonialdelight.port.Removal;
import com.zenlalix.colonialdelight.port.SingleRecipeInput;
import com.zenlalix.colonialdelight.port.TagValueOutput;
import com.zenlalix.colonialdelight.port.ValueInput;
import com.zenlalix.colonialdelight.port.ValueOutput;
import com.zenlalix.colonialdelight.recipe.RackRecipe;
import com.zenlalix.colonialdelight.registry.CDBlockEntities;
import com.zenlalix.colonialdelight.registry.CDRecipes;

import java.util.Arrays;
import java.util.Optional;

import net.minecraft.class_1264;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2371;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3489;
import net.minecraft.class_3829;
import net.minecraft.class_5560;
import net.minecraft.class_5712;
import net.minecraft.class_5819;

import org.jspecify.annotations.Nullable;

/**
 * Smoke closet with four hangers. {@code smoking} (1) advances only while lit;
 * {@code drying} (2) advances only while unlit — you toggle the fire to switch what
 * the closet does. Fuel dwindles while the fire is lit; the fire goes out when the
 * fuel is gone (you re-light it yourself). Opening the door holds every hanger.
 */
public class SmokeClosetBlockEntity extends class_2586 implements class_3829, Removal.SideEffects {
	public static final int SLOTS = 4;
	public static final int PER_SHELF = 4;

	/** Per-slot mode: 0 empty, 1 smoking, 2 drying. */
	public static final int MODE_NONE = 0, MODE_SMOKING = 1, MODE_DRYING = 2;

	public static final double CHIMNEY_TOP = 1.40625;

	// Tagged fuel burns twice as long as the extra fuel item.
	public static final int LOG_BURN = 12000, STICK_BURN = 6000;

	private final class_2371<class_1799> items = class_2371.method_10213(SLOTS, class_1799.field_8037);
	private final int[] progress = new int[SLOTS];
	/** Game time the slot last changed, for anti-dupe. Starts far in the past
	 *  so the first interaction is never taken for a repeat. */
	private final long[] changedAt = {Long.MIN_VALUE / 2, Long.MIN_VALUE / 2, Long.MIN_VALUE / 2, Long.MIN_VALUE / 2};
	/** Same, for the door. */
	long doorChangedAt = Long.MIN_VALUE / 2;

	/** Keeps a held input to one kind of action. */
	final StationTargets.Hold hold = new StationTargets.Hold();
	private final int[] total = new int[SLOTS];
	private final int[] mode = new int[SLOTS];
	private class_1799 fuel = class_1799.field_8037;
	private int burnLeft;
	private boolean lit;
	private final class_5560 door = new class_5560();
	public static final int MAX_FUEL = 8;

	/** The closet burns anything in the fuel tag, or the one extra fuel item — nothing else. */
	public static boolean isFuel(class_1799 stack) {
		return stack.method_31573(class_3489.field_23212)
				|| stack.method_31574(class_1802.field_8600);
	}

	public SmokeClosetBlockEntity(class_2338 pos, class_2680 state) {
		super(CDBlockEntities.SMOKE_CLOSET, pos, state);
	}

	/** The four hanger slots. */
	public class_2371<class_1799> getItems() { return items; }

	public boolean isLit() { return lit; }
	public boolean hasFuel() { return !fuel.method_7960(); }

	public class_1799 getFuel() { return fuel; }

	public float getOpenness(float partialTicks) {
		return door.method_31673(partialTicks);
	}

	public static void serverTick(class_1937 level, class_2338 pos, class_2680 state, SmokeClosetBlockEntity be) {
		if (!(level instanceof class_3218 server)) return;

		// Each lit tick returns true, so a burning closet marks itself changed every tick even
		// with nothing hanging.
		boolean dirty = be.burn(server);

		// The block's LIT property follows the entity's flag here, once per server tick, so
		// light() and extinguish() only need to change the field.
		if (state.method_11654(SmokeClosetBlock.LIT) != be.lit) {
			level.method_8652(pos, state.method_11657(SmokeClosetBlock.LIT, be.lit), 3);
		}

		boolean closed = !SmokeClosetBlock.isOpen(level, pos);
		for (int i = 0; i < SLOTS; i++) {
			// Finished slots have a total of 0 and empty slots hold nothing, so neither advances.
			if (be.total[i] <= 0 || be.items.get(i).method_7960()) continue;
			int tick = be.rate(i, closed);
			if (tick != 0) {
				be.progress[i] += tick;
				dirty = true;
				// finish() zeroes the total, so a completed slot is skipped from the next tick on.
				if (be.progress[i] >= be.total[i]) be.finish(server, i);
			}
		}

		if (dirty) {
			method_31663(level, pos, state);
		}
	}

	/**
	 * Advancing one tick: 0 while the door is open, else the per-mode
	 * rate gated on the fire — smoking needs it lit, drying needs it out.
	 */
	private int rate(int slot, boolean closed) {
		return switch (mode[slot]) {
			case MODE_SMOKING -> lit && closed ? 1 : 0;
			case MODE_DRYING -> !lit && closed ? 1 : 0;
			default -> 0;
		};
	}

	/**
	 * Settled, read-only summary of the closet — nothing cached or advanced, so the
	 * bench and controller can poll it every tick and always mean the same thing.
	 *
	 * <p>A closet slot has three states: vacant, pending (has a mode and a
	 * total), and finished (total 0, awaiting its owner).
	 */
	public StationStatus.Tally status(class_1937 level) {
		int finished = 0, pending = 0, next = -1;
		class_2561 stall = null;
		for (int i = 0; i < SLOTS; i++) {
			if (items.get(i).method_7960()) continue;
			if (total[i] <= 0) { finished++; continue; }
			pending++;
			// Rated as if the door were shut, so an open door is not reported as a fire stall; it
			// is passed on separately.
			if (rate(i, true) == 0) {
				// The fire gate holds it: the first held slot names the reason.
				if (stall == null) stall = StationStatus.reason(mode[i] == MODE_DRYING ? "drying_fire" : "fire_out");
			} else {
				int left = total[i] - progress[i];
				// The smallest number of ticks left among the slots that can advance, or -1 if
				// none can.
				next = next < 0 ? left : Math.min(next, left);
			}
		}
		// Ticks of fire left: the current charge plus the fuel still in the bay; -1 when unlit.
		int fuelTicks = !lit ? -1
				: burnLeft + fuel.method_7947() * (fuel.method_31573(class_3489.field_23212) ? LOG_BURN : STICK_BURN);
		return new StationStatus.Tally(finished, pending, next, stall, fuelTicks, SmokeClosetBlock.isOpen(level, method_11016()));
	}

	private boolean burn(class_3218 level) {
		if (!lit) return false;
		// The charge counts down one per tick; only when it reaches 0 is the next fuel item drawn.
		if (burnLeft > 0) {
			burnLeft--;
			return true;
		}
		if (!fuel.method_7960()) {
			// Example: one tagged item burns 12000 ticks, so a full bay of eight burns 96000 ticks
			// before the fire goes out.
			burnLeft = fuel.method_31573(class_3489.field_23212) ? LOG_BURN : STICK_BURN;
			fuel.method_7934(1);
			sendUpdate();
			return true;
		}
		// The fire goes out on the first tick with no charge and an empty bay; it never re-lights
		// by itself.
		lit = false;
		return true;
	}

	public static void clientTick(class_1937 level, class_2338 pos, class_2680 state, SmokeClosetBlockEntity be) {
		// The door animation advances every client tick, even while unlit, before the early return
		// below.
		be.door.method_31674(SmokeClosetBlock.isOpen(level, pos));
		be.door.method_31672();
		if (!state.method_11654(SmokeClosetBlock.LIT)) return;
		class_5819 rand = level.method_8409();
		class_2350 facing = state.method_11654(SmokeClosetBlock.FACING);
		// Just outside the door face.
		double px = pos.method_10263() + 0.5 + facing.method_10148() * 0.52;
		double pz = pos.method_10260() + 0.5 + facing.method_10165() * 0.52;

		if (rand.method_43057() < 0.35F) {
			level.method_8406(class_2398.field_11240,
					pos.method_10263() + 0.5 + (rand.method_43058() - 0.5) * 0.5, pos.method_10264() + 0.15 + rand.method_43058() * 0.25, pos.method_10260() + 0.5 + (rand.method_43058() - 0.5) * 0.5,
					0.0, 0.01, 0.0);
		}

		boolean open = SmokeClosetBlock.isOpen(level, pos);
		if (open) {
			// Smoke spills out of the open door.
			if (rand.method_43057() < 0.25F) {
				level.method_8406(class_2398.field_11251,
						px + (rand.method_43058() - 0.5) * 0.6, pos.method_10264() + 1.6 + rand.method_43058() * 0.3, pz + (rand.method_43058() - 0.5) * 0.2,
						facing.method_10148() * 0.02, 0.04, facing.method_10165() * 0.02);
			}
		} else if (rand.method_43057() < 0.11F) {
			// Door shut: smoke rises from the chimney.
			for (int i = 0; i < rand.method_43048(2) + 2; i++) {
				level.method_17452(class_2398.field_17430, true,
						pos.method_10263() + 0.5 + (rand.method_43058() - 0.5) * 0.12,
						pos.method_10264() + 1.0 + CHIMNEY_TOP + rand.method_43058() * 0.1,
						pos.method_10260() + 0.5 + (rand.method_43058() - 0.5) * 0.12,
						0.0, 0.07, 0.0);
			}
		}
	}

	private void finish(class_3218 level, int slot) {
		class_1799 stack = items.get(slot);
		SingleRecipeInput input = new SingleRecipeInput(stack);
		// If no recipe matches any more, or the filter drops the result, the slot keeps its input
		// stack but is still marked finished.
		class_1799 result = lookup(level, mode[slot], input)
				.map(r -> r.assemble(input))
				.filter(r -> r.method_7909().method_45382(level.method_45162()))
				.orElse(stack);
		items.set(slot, result);
		progress[slot] = 0;
		total[slot] = 0;
		mode[slot] = MODE_NONE;
		method_5431();
		sendUpdate();
	}

	private static Optional<? extends RackRecipe> lookup(class_3218 level, int mode, SingleRecipeInput input) {
		return switch (mode) {
			case MODE_SMOKING -> PortRecipes
					.getRecipeFor(level.method_8433(), CDRecipes.SMOKING, input, level)
					.map(RecipeHolder::value);
			case MODE_DRYING -> PortRecipes
					.getRecipeFor(level.method_8433(), CDRecipes.DRYING, input, level)
					.map(RecipeHolder::value);
			default -> Optional.empty();
		};
	}

	// ===== shelves =====================================================================

	public boolean hang(class_3218 level, @Nullable class_1309 actor, class_1799 stack) {
		return hangAt(level, actor, stack, firstEmptySlot());
	}

	/** The hangers' spans, for the targeter: the rack's spots pulled in toward the
	 *  middle of the closet. */
	public static StationTargets.Layout layout(class_2350 facing) {
		return new StationTargets.Layout(SLOTS, 1.421875, SmokingRackBlockEntity.SLOT_OFFSET * 0.8,
				slot -> {
					// Each hanger reuses the rack's spot for the same index, scaled to 0.8 so it
					// sits 20% closer to the middle.
					double[] c = SmokingRackBlockEntity.slotXZ(facing, slot % PER_SHELF);
					return new double[] { c[0] * 0.8, c[1] * 0.8 };
				}, 0.28);
	}

	/** Hangs on the given slot; the first mode with a matching recipe wins. */
	public boolean hangAt(class_3218 level, @Nullable class_1309 actor, class_1799 stack, int slot) {
		if (slot < 0 || slot >= SLOTS || !items.get(slot).method_7960()) return false;
		if (stack.method_7960() || StationTargets.isRepeat(level, changedAt[slot])) return false;
		// Prefer the closet's active mode; fall back to the other so *something* takes.
		int[] order = lit ? new int[]{MODE_SMOKING, MODE_DRYING} : new int[]{MODE_DRYING, MODE_SMOKING};
		SingleRecipeInput input = new SingleRecipeInput(stack);
		for (int m : order) {
			Optional<? extends RackRecipe> recipe = lookup(level, m, input);
			if (recipe.isPresent()) {
				items.set(slot, PortItems.consumeAndReturn(stack, 1, actor));
				// Stamping the slot makes an immediate take of the same slot count as a repeat and
				// be refused.
				changedAt[slot] = level.method_8510();
				mode[slot] = m;
				// A recipe time of 0 or less leaves the slot counted as finished with its raw
				// item, since the tick loop skips it.
				total[slot] = recipe.get().time();
				progress[slot] = 0;
				level.method_43276(class_5712.field_28733, method_11016(),
						class_5712.class_7397.method_43286(actor, method_11010()));
				method_5431();
				sendUpdate();
				return true;
			}
		}
		return false;
	}

	/**
	 * Takes the highest finished (total 0) slot; returns EMPTY if nothing is done.
	 */
	public class_1799 takeFinished() {
		int slot = lastSlot(true);
		if (slot < 0) return class_1799.field_8037;
		class_1799 stack = items.get(slot);
		items.set(slot, class_1799.field_8037);
		progress[slot] = 0;
		total[slot] = 0;
		mode[slot] = MODE_NONE;
		method_5431();
		sendUpdate();
		return stack;
	}

	public class_1799 unhang() {
		// Finished items come off first, from the highest slot; only then is an unfinished item
		// taken.
		int slot = lastSlot(true);
		if (slot < 0) {
			slot = lastSlot(false);
		}
		return takeAt(slot);
	}

	/** Takes the item from one specific slot. */
	public class_1799 takeAt(int slot) {
		if (slot < 0 || slot >= SLOTS) return class_1799.field_8037;
		class_1799 stack = items.get(slot);
		if (stack.method_7960()) return class_1799.field_8037;
		// Refuse a repeat of the last change to this slot.
		if (StationTargets.isRepeat(field_11863, changedAt[slot])) return class_1799.field_8037;
		if (this.field_11863 != null) changedAt[slot] = this.field_11863.method_8510();
		items.set(slot, class_1799.field_8037);
		progress[slot] = 0;
		total[slot] = 0;
		mode[slot] = MODE_NONE;
		method_5431();
		sendUpdate();
		return stack;
	}

	// ===== fuel =========================================================================

	public boolean addFuel(class_1799 inHand, class_1657 player) {
		if (fuel.method_7960()) {
			// Only one item is copied into the bay; the hand stack is reduced below.
			fuel = inHand.method_46651(1);
		} else if (class_1799.method_31577(fuel, inHand) && fuel.method_7947() < MAX_FUEL) {
			fuel.method_7933(1);
		} else {
			return false;
		}
		PortItems.consume(inHand, 1, player);
		method_5431();
		sendUpdate();
		return true;
	}

	public class_1799 takeFuel() {
		class_1799 out = fuel;
		fuel = class_1799.field_8037;
		method_5431();
		sendUpdate();
		return out;
	}

	public void light() {
		// Lighting needs fuel in the bay; an empty bay leaves the fire out.
		if (lit || fuel.method_7960()) return;
		lit = true;
		// Starting at 0 makes the first lit tick draw one fuel item at once.
		burnLeft = 0;
		method_5431();
	}

	public boolean extinguish() {
		if (!lit) return false;
		lit = false;
		// The remaining charge is discarded, so the fuel item that was burning is lost.
		burnLeft = 0;
		method_5431();
		return true;
	}

	private int lastSlot(boolean finishedOnly) {
		for (int i = SLOTS - 1; i >= 0; i--) {
			if (items.get(i).method_7960()) continue;
			if (finishedOnly && total[i] > 0) continue;
			return i;
		}
		return -1;
	}

	private int firstEmptySlot() {
		for (int i = 0; i < SLOTS; i++) if (items.get(i).method_7960()) return i;
		return -1;
	}

	public boolean isFull() { return firstEmptySlot() < 0; }
	public boolean isEmpty() { return lastSlot(false) < 0; }

	private void sendUpdate() {
		class_1937 level = method_10997();
		if (level != null) {
			level.method_8413(method_11016(), method_11010(), method_11010(), 3);
		}
	}

	// ===== serialization ===============================================================

	@Override
	public void method_11014(class_2487 tag) {
		super.method_11014(tag);
		ValueInput input = ValueInput.of(tag);
		// Loading starts from empty hangers.
		items.clear();
		ContainerHelper.loadAllItems(input, items);
		readInts(input, "Progress", progress);
		readInts(input, "Total", total);
		readInts(input, "Mode", mode);
		fuel = input.read("Fuel", class_1799.field_24671).orElse(class_1799.field_8037);
		burnLeft = input.getIntOr("BurnLeft", 0);
		lit = input.getBooleanOr("Lit", false);
	}

	private static void readInts(ValueInput input, String key, int[] into) {
		// A missing array resets the target to zeros.
		input.getIntArray(key).ifPresentOrElse(src ->
				System.arraycopy(src, 0, into, 0, Math.min(into.length, src.length)),
				() -> Arrays.fill(into, 0));
	}

	@Override
	protected void method_11007(class_2487 tag) {
		super.method_11007(tag);
		ValueOutput output = ValueOutput.of(tag);
		ContainerHelper.saveAllItems(output, items, true);
		output.putIntArray("Progress", progress);
		output.putIntArray("Total", total);
		output.putIntArray("Mode", mode);
		// Fuel is written only when present; on load a missing key reads back as empty.
		if (!fuel.method_7960()) {
			output.store("Fuel", class_1799.field_24671, fuel);
		}
		output.putInt("BurnLeft", burnLeft);
		output.putBoolean("Lit", lit);
	}

	public class_2622 getUpdatePacket() {
		return class_2622.method_38585(this);
	}

	@Override
	public class_2487 method_16887() {
		// The client sync tag carries only the hangers and the fuel; progress, modes and the fire
		// state stay server-side, and the fire reaches clients through the block state.
		try (ProblemReporter.ScopedCollector reporter = new ProblemReporter.ScopedCollector(null, ColonialDelight.LOGGER)) {
			TagValueOutput output = TagValueOutput.createWithContext(reporter);
			ContainerHelper.saveAllItems(output, items, true);
			if (!fuel.method_7960()) {
				output.store("Fuel", class_1799.field_24671, fuel);
			}
			return output.buildResult();
		}
	}

	@Override
	public void method_5448() {
		items.clear();
		fuel = class_1799.field_8037;
		Arrays.fill(progress, 0);
		Arrays.fill(total, 0);
		Arrays.fill(mode, MODE_NONE);
	}

	@Override
	public void preRemoveSideEffects(class_2338 pos, class_2680 state) {
		if (field_11863 != null) {
			// Hangers and fuel are dropped into the world before the block goes.
			class_1264.method_17349(field_11863, pos, items);
			if (!fuel.method_7960()) class_1264.method_5449(field_11863, pos.method_10263(), pos.method_10264(), pos.method_10260(), fuel);
		}
	}

	@Override
	public class_2596 method_38235() {
		return getUpdatePacket();
	}
}
