package com.zenlalix.colonialdelight.block;

import com.zenlalix.colonialdelight.ColonialDelight;
import com.zenlalix.colonialdelight.port.ColorParticleOption;
import com.zenlalix.colonialdelight.port.ItemStackTemplate;
import com.zenlalix.colonialdelight.port.PortItems;
import com.zenlalix.colonialdelight.port.PortRecipes;
import com.zenlalix.colonialdelight.port.ProblemReporter;
import com.zenlalix.colonialdelight.port.RecipeHolder;
import com.zenlalix.colonialdelight.port.Removal;
import com.zenlalix.colonialdelight.port.SingleRecipeInput;
import com.zenlalix.colonialdelight.port.TagValueOutput;
import com.zenlalix.colonialdelight.port.ValueInput;
import com.zenlalix.colonialdelight.port.ValueOutput;
import com.zenlalix.colonialdelight.recipe.DistillingRecipe;
import com.zenlalix.colonialdelight.registry.CDBlockEntities;
import com.zenlalix.colonialdelight.registry.CDItems;
import com.zenlalix.colonialdelight.registry.CDParticles;
import com.zenlalix.colonialdelight.registry.CDRecipes;

import java.util.Map;
import java.util.Optional;

import net.minecraft.class_1264;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3489;
import net.minecraft.class_3829;
import net.minecraft.class_5560;
import net.minecraft.class_5819;

import org.jspecify.annotations.Nullable;

/**
 * The copper still: wash is poured in and, while the fire is lit and the head is closed,
 * distilled into spirit that collects in the still until it is drawn off.
 */
public class CopperStillBlockEntity extends class_2586 implements class_3829, Removal.SideEffects {
	/**
	 * MAX_WASH caps topping up in acceptsWash, MAX_SPIRIT caps what a run's yield may bring the
	 * stock to, and MAX_FUEL caps stacking in addFuel.
	 */
	public static final int MAX_WASH = 4, MAX_SPIRIT = 8, MAX_FUEL = 6;
	/**
	 * Burn ticks per fuel item. At 20 ticks a second, a log or coal lasts ten minutes, so a full
	 * load of 6 logs gives 72000 ticks on top of the piece already burning.
	 */
	public static final int LOG_BURN = 12000, STICK_BURN = 400, COAL_BURN = 12000;

	private class_1799 wash = class_1799.field_8037; // fermented wash to distill
	private class_1799 spirit = class_1799.field_8037; // the distilled spirit collecting, by type and count
	private int progress;
	/**
	 * This is replaced each running tick by the recipe's time. It is floored at 20 on load and at
	 * 1 by getRunTime.
	 */
	private int time = 6000;
	private class_1799 fuel = class_1799.field_8037;
	private int burnLeft; // ticks left on the piece being consumed
	private boolean lit; // the fire is burning
	private boolean running; // a wash is actively distilling this tick
	private class_1799 making = class_1799.field_8037; // the spirit being made, shown while distilling
	private int dripDelay; // ticks until the next drip from the spout
	long headChangedAt = Long.MIN_VALUE / 2;
	private final class_5560 head = new class_5560(); // animates the head opening and closing
	private static Map<class_1792, Integer> spiritColors;

	public CopperStillBlockEntity(class_2338 pos, class_2680 state) {
		super(CDBlockEntities.COPPER_STILL, pos, state);
	}

	public boolean hasSpirit() {
		return !spirit.method_7960();
	}

	public class_1799 getSpirit() {
		return spirit;
	}

	/** the spirit to show: the finished spirit, or the one being made while the still is empty. */
	public class_1799 getShownSpirit() {
		return spirit.method_7960() ? making : spirit;
	}

	/** the opaque drip color for a spirit item. */
	public static int spiritColor(class_1799 stack) {
		// The map is built on first use, not in a static initializer.
		if (spiritColors == null)
			spiritColors = Map.of(CDItems.RUM, 0x6E4218,
					CDItems.APPLE_BRANDY, 0xD8AC4C,
					CDItems.CORN_WHISKEY, 0xD6CC9E,
					CDItems.RYE_WHISKEY, 0xB8602A
			);
		// OR-ing in 0xFF000000 makes the color fully opaque, e.g. rum 0x6E4218 becomes 0xFF6E4218.
		return 0xFF000000 | spiritColors.getOrDefault(stack.method_7909(), 0xD8C48A); // fallback for other spirits
	}

	public class_1799 getWash() {
		return wash;
	}

	public class_1799 getFuel() {
		return fuel;
	}

	public float getHeadOpenness(float partialTicks) {
		return head.method_31673(partialTicks);
	}

	public boolean hasFuel() {
		return !fuel.method_7960();
	}

	public boolean isLit() {
		return lit;
	}

	public int getProgress() {
		return progress;
	}

	public int getRunTime() {
		return Math.max(1, time);
	}

	public boolean isRunning() {
		return running;
	}

	// accepted when the still is empty, or to top up the same wash below MAX_WASH
	public boolean acceptsWash(class_1799 stack) {
		return wash.method_7960()
				|| wash.method_31574(stack.method_7909()) && wash.method_7947() < MAX_WASH;
	}

	public static void serverTick(class_1937 level, class_2338 pos, class_2680 state, CopperStillBlockEntity still) {
		if (!(level instanceof class_3218 sl))
			return;
		// Burn runs first so that a fire that goes out this tick stops distilling this same tick.
		// The LIT block state is written only when it differs.
		boolean changed = still.burn();
		if (state.method_11654(CopperStillBlock.LIT) != still.lit)
			level.method_8652(pos, state.method_11657(CopperStillBlock.LIT, still.lit), 3);
		// Nothing distills while unlit, so running is false and progress holds.
		Optional<DistillingRecipe> rec = still.lit
				? still.runnable(sl)
				: Optional.empty();
		boolean running = rec.isPresent();
		if (running) {
			still.time = rec.get().time(); // the running wash's time drives the progress bar
			still.progress++;
			changed = true;
			// When progress reaches time, finish resets progress to 0 for the next run.
			if (still.progress >= still.time) {
				still.finish(rec.get());
				level.method_8396(null, pos, class_3417.field_14978, class_3419.field_15245, 0.7f, 1.1f);
			}
		}
		// While running, this shows the recipe's result. While paused mid-run (progress above 0),
		// it keeps the last shown spirit. Once progress is 0, it is cleared.
		class_1799 making = rec.map(r -> r.resultTemplate().item().comp_349().method_7854()).orElse(
				still.progress > 0 ? still.making : class_1799.field_8037);
		// Clients draw the drips and the shown spirit from these two fields, so they are synced
		// only when they change, not every tick.
		if (running != still.running || !class_1799.method_7984(making, still.making)) {
			still.running = running;
			still.making = making;
			still.sendUpdate();
		}
		if (changed)
			method_31663(level, pos, state);
	}

	/** a distilling recipe for the current wash whose yield the spirit stock can hold. */
	private Optional<DistillingRecipe> runnable(class_3218 sl) {
		// An open head pauses the run without losing progress.
		if (wash.method_7960() || method_11010().method_11654(CopperStillBlock.OPEN))
			return Optional.empty();
		return PortRecipes.getRecipeFor(sl.method_8433(),
				CDRecipes.DISTILLING,
				new SingleRecipeInput(wash), sl).map(RecipeHolder::value)
				// enough wash for the recipe, and room for the yield in the spirit stock
				.filter(r -> wash.method_7947() >= r.count()).filter(r -> {
					var result = r.resultTemplate();
					// The yield must match the stored spirit and fit under MAX_SPIRIT. For
					// example, with 6 stored, a yield of 2 fits (8) but a yield of 3 does not.
					return spirit.method_7960() || spirit.method_31574(result.item().comp_349())
							&& spirit.method_7947() + result.count() <= MAX_SPIRIT;
				});
	}

	/** end a run: the recipe's yield joins the spirit stock and its wash is used up. */
	private void finish(DistillingRecipe r) {
		class_1799 made = r.resultTemplate().create();
		// runnable already checked that the wash covers r.count(), so the shrink below never goes
		// past empty.
		if (spirit.method_7960())
			spirit = made;
		else
			spirit.method_7933(made.method_7947());
		wash.method_7934(r.count());
		// The emptied wash is swapped for the shared empty stack, so later isEmpty checks and
		// saving see no wash.
		if (wash.method_7960())
			wash = class_1799.field_8037;
		progress = 0;
		sendUpdate();
	}

	/** The still's status: spirit stored, the ticks left on the run or why it is paused, and the fire's remaining burn. */
	public StationStatus.Tally status(class_3218 sl) {
		// Only the first failing check is reported, in this order: wash amount, room for the
		// yield, head, fire.
		int ready = spirit.method_7947();
		if (wash.method_7960())
			return new StationStatus.Tally(ready, 0, -1, null, -1, false);
		var rec = PortRecipes.getRecipeFor(sl.method_8433(),
				CDRecipes.DISTILLING,
				new SingleRecipeInput(wash), sl).map(RecipeHolder::value);
		class_2561 reason = null;
		if (rec.isEmpty() || wash.method_7947() < rec.get().count())
			reason = StationStatus.reason("little_wash");
		else {
			var result = rec.get().resultTemplate();
			if (!spirit.method_7960() && (!spirit.method_31574(result.item().comp_349())
					|| spirit.method_7947() + result.count() > MAX_SPIRIT))
				reason = StationStatus.reason("pail_full"); // nowhere to store the yield
			else if (method_11010().method_11654(CopperStillBlock.OPEN))
				reason = StationStatus.reason("head_lifted");
			else if (!lit)
				reason = StationStatus.reason("fire_out");
		}
		// This gives the ticks left in the run, e.g. time 6000 with progress 1500 gives 4500. It
		// is at least 1, or -1 while paused.
		int next = reason == null ? Math.max(1, rec.get().time() - progress) : -1;
		// This is the fuel left. For example, 200 ticks on the burning piece plus 3 logs gives 200
		// + 3 × 12000 = 36200. It uses the same per-item rule as burn.
		int fire = !lit ? -1
				: burnLeft + fuel.method_7947() * (fuel.method_31573(class_3489.field_23212) ? LOG_BURN
						: fuel.method_31573(class_3489.field_17487) ? COAL_BURN : STICK_BURN);
		return new StationStatus.Tally(ready, 1, next, reason, fire, false);
	}

	// consume one fuel item when the current one has burned out; the fire goes out when the fuel runs dry
	private boolean burn() {
		// Every lit tick returns true so the tick counts as a change. The fire goes out only once
		// both burnLeft and the fuel stack are spent.
		if (!lit)
			return false;
		if (burnLeft > 0) {
			burnLeft--;
			return true;
		}
		if (!fuel.method_7960()) {
			burnLeft = fuel.method_31573(class_3489.field_23212) ? LOG_BURN
					: fuel.method_31573(class_3489.field_17487) ? COAL_BURN : STICK_BURN;
			fuel.method_7934(1);
			sendUpdate();
			return true;
		}
		lit = false;
		return true;
	}

	public static void clientTick(class_1937 level, class_2338 pos, class_2680 state, CopperStillBlockEntity still) {
		still.head.method_31674(state.method_11654(CopperStillBlock.OPEN));
		still.head.method_31672();
		// The client advances progress between server updates so the bar moves smoothly. It stops
		// one tick short of time so it never shows a finished run before the server does.
		if (still.running && still.progress < still.time - 1)
			still.progress++;
		class_5819 r = level.method_8409();
		class_2350 facing = state.method_11654(CopperStillBlock.FACING);
		if (state.method_11654(CopperStillBlock.LIT)) {
			// particles at the fire while lit, and smoke rising from the top
			if (r.method_43057() < 0.3f) {
				double[] s = world(pos, facing, 8 + (r.method_43058() - 0.5) * 3, 0.7 + r.method_43058() * 1.2,
						4 + r.method_43058() * 2);
				level.method_8406(class_2398.field_11240, s[0], s[1], s[2], 0, 0.01, 0);
			}
			if (r.method_43057() < 0.08f) {
				double[] e = world(pos, facing, 14, 16, 14);
				level.method_17452(class_2398.field_17430, true, e[0], e[1], e[2], 0, 0.05, 0);
			}
		}
		if (still.running) {
			// drip from the spout at random intervals while distilling
			if (--still.dripDelay <= 0) {
				// There is a new drip every 24 to 35 ticks.
				still.dripDelay = 24 + r.method_43048(12);
				still.dripFromSpout(level, pos, facing, r);
			}
		}
	}

	private void dripFromSpout(class_1937 level, class_2338 pos, class_2350 facing, class_5819 r) {
		// Model x of -8 gives dx = (-8 - 8) / 16 = -1, so the spout is one block out on the
		// facing's counterclockwise side.
		double[] t = world(pos, facing, -8 + (r.method_43058() - 0.5) * 0.2, 2.95, 2.7);
		level.method_8406(ColorParticleOption.create(
				CDParticles.SPIRIT_DRIP, CopperStillBlockEntity.spiritColor(this.getShownSpirit())),
				t[0], t[1], t[2], 0, 0, 0);
	}

	// maps model pixel coordinates, relative to the block's facing, to world coordinates:
	// x runs to the facing's clockwise side, z to its back, y is pixels above the block's bottom
	public static double[] world(class_2338 pos, class_2350 facing, double mx, double my, double mz) {
		class_2350 right = facing.method_10170();
		class_2350 back = facing.method_10153();
		// Model pixel 8 is the block centre, e.g. mx 14 gives dx 0.375 toward the right side.
		double dx = (mx - 8) / 16, dz = (mz - 8) / 16;
		return new double[] { pos.method_10263() + 0.5 + right.method_10148() * dx + back.method_10148() * dz,
				pos.method_10264() + my / 16,
				pos.method_10260() + 0.5 + right.method_10165() * dx + back.method_10165() * dz };
	}

	/** pour one wash item into the still. */
	public void pour(class_3218 sl, @Nullable class_1657 player, class_1799 input) {
		// The first pour takes one item as the wash. Later pours consume one and grow the stack.
		// pour itself does not check acceptsWash.
		if (wash.method_7960())
			wash = PortItems.consumeAndReturn(input, 1, player);
		else {
			PortItems.consume(input, 1, player);
			wash.method_7933(1);
		}
		// the wash item's container remainder goes back to the player
		var back = ItemStackTemplate.remainderOf(wash.method_7909());
		// With no player, the remainder is not created. If the inventory is full, it is dropped at
		// the player.
		if (back != null && player != null) {
			class_1799 jug = back.create();
			if (!player.method_31548().method_7394(jug))
				player.method_7328(jug, false);
		}
		// Any pour restarts the run from zero.
		progress = 0;
		method_5431();
		sendUpdate();
	}

	/** take one spirit out of the still. */
	public class_1799 drawSpirit() {
		// Drawing from an empty still returns an empty stack.
		class_1799 one = spirit.method_7971(1);
		if (spirit.method_7960())
			spirit = class_1799.field_8037;
		method_5431();
		sendUpdate();
		return one;
	}

	/** add one fuel item, up to the still's fuel capacity; returns whether fuel was taken. */
	public boolean addFuel(class_1799 inHand, class_1657 player) {
		// The first fuel is a one-item copy of the held stack. Later fuel must match it and stay
		// below MAX_FUEL.
		if (fuel.method_7960())
			fuel = inHand.method_46651(1);
		else if (class_1799.method_31577(fuel, inHand) && fuel.method_7947() < MAX_FUEL)
			fuel.method_7933(1);
		else
			return false;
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
		if (!lit && !fuel.method_7960()) {
			lit = true;
			// With burnLeft at 0, the next server tick consumes a fuel item at once.
			burnLeft = 0;
			method_5431();
		}
	}

	public void extinguish() {
		// The rest of the burning piece is lost. Its item was already taken from the stack.
		lit = false;
		burnLeft = 0;
		method_5431();
	}

	private void sendUpdate() {
		class_1937 level = method_10997();
		if (level != null)
			level.method_8413(method_11016(), method_11010(), method_11010(), 3);
	}

	@Override
	public void method_11014(class_2487 tag) {
		super.method_11014(tag);
		ValueInput in = ValueInput.of(tag);
		wash = in.read("Wash", class_1799.field_24671).orElse(class_1799.field_8037);
		spirit = in.read("Spirit", class_1799.field_24671).orElse(class_1799.field_8037);
		fuel = in.read("Fuel", class_1799.field_24671).orElse(class_1799.field_8037);
		progress = in.getIntOr("Progress", 0);
		time = Math.max(20, in.getIntOr("Time", 6000));
		burnLeft = in.getIntOr("BurnLeft", 0);
		lit = in.getBooleanOr("Lit", false);
		running = in.getBooleanOr("Running", false);
		making = in.read("Making", class_1799.field_24671).orElse(class_1799.field_8037);
	}

	@Override
	protected void method_11007(class_2487 tag) {
		super.method_11007(tag);
		ValueOutput out = ValueOutput.of(tag);
		this.write(out);
		// BurnLeft stays server-side. status reads it only on the server.
		out.putInt("BurnLeft", burnLeft); // saved only, not part of the update tag
	}

	// the data shared by saving and the client update tag
	private void write(ValueOutput out) {
		if (!wash.method_7960())
			out.store("Wash", class_1799.field_24671, wash);
		if (!spirit.method_7960())
			out.store("Spirit", class_1799.field_24671, spirit);
		if (!fuel.method_7960())
			out.store("Fuel", class_1799.field_24671, fuel);
		out.putInt("Progress", progress);
		out.putInt("Time", time);
		out.putBoolean("Lit", lit);
		out.putBoolean("Running", running);
		if (!making.method_7960())
			out.store("Making", class_1799.field_24671, making);
	}

	public class_2622 getUpdatePacket() {
		return class_2622.method_38585(this);
	}

	@Override
	public class_2487 method_16887() {
		try (ProblemReporter.ScopedCollector reporter = new ProblemReporter.ScopedCollector(
				null, ColonialDelight.LOGGER)) {
			TagValueOutput out = TagValueOutput.createWithContext(reporter);
			this.write(out);
			return out.buildResult();
		}
	}

	@Override
	public void method_5448() {
		wash = class_1799.field_8037;
		spirit = class_1799.field_8037;
		fuel = class_1799.field_8037;
		progress = 0;
	}

	@Override
	public void preRemoveSideEffects(class_2338 pos, class_2680 state) {
		if (field_11863 != null) {
			// Spirit and fuel are dropped at the block. The wash is cleared without being dropped.
			if (!spirit.method_7960())
				class_1264.method_5449(field_11863, pos.method_10263(), pos.method_10264(), pos.method_10260(), spirit);
			if (!fuel.method_7960())
				class_1264.method_5449(field_11863, pos.method_10263(), pos.method_10264(), pos.method_10260(), fuel);
		}
		method_5448();
	}

	@Override
	public class_2596 method_38235() {
		return getUpdatePacket();
	}
}
