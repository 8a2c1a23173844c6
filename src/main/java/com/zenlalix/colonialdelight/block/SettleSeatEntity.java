package com.zenlalix.colonialdelight.block;

import com.zenlalix.colonialdelight.registry.CDEntities;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;

/**
 * Non-hittable entity that carries a player sitting in a {@link SettleBlock}.
 * One seat per settle position; it despawns when empty or when its settle is broken.
 */
public class SettleSeatEntity extends class_1297 {
	/** Seat height above the settle base. */
	private static final double SIT_HEIGHT = 0.42;

	public SettleSeatEntity(class_1299<? extends SettleSeatEntity> type, class_1937 level) {
		super(type, level);
		this.field_5960 = true;
	}

	/**
	 * Finds (or spawns) this settle's seat at {@code pos} and seats the player into it.
	 *
	 * @return {@code true} if the player ended up seated in it
	 */
	public static boolean sit(class_1937 level, class_2338 pos, class_1657 player) {
		if (level.method_8608()) {
			return true; // the server spawns the seat
		}
		// The block cell grown by 0.1 contains a seat spawned below. For example, pos y 64 puts
		// the seat at 64.42, inside 63.9 to 65.1.
		class_238 searchBox = new class_238(pos).method_1014(0.1);
		for (SettleSeatEntity existing : level.method_18467(SettleSeatEntity.class, searchBox)) {
			// Only the first seat found is checked, because the loop returns on its first pass.
			if (!existing.method_5685().isEmpty()) {
				return false; // one sitter per settle
			}
			return player.method_5804(existing);
		}

		SettleSeatEntity seat = new SettleSeatEntity(CDEntities.SETTLE_SEAT, level);
		// Centered on the block, SIT_HEIGHT above its base.
		seat.method_5814(pos.method_10263() + 0.5, pos.method_10264() + SIT_HEIGHT, pos.method_10260() + 0.5);
		level.method_8649(seat);
		return player.method_5804(seat);
	}

	@Override
	public void method_5773() {
		super.method_5773();
		if (this.method_37908().method_8608()) {
			return;
		}
		// Despawn when empty or when the settle got broken / removed.
		if (this.method_5685().isEmpty() || !(this.method_37908().method_8320(this.method_24515()).method_26204() instanceof SettleBlock)) {
			this.method_5772();
			this.method_31472();
		}
	}

	@Override
	public class_243 method_24829(class_1309 passenger) {
		class_243 pos = this.method_19538();
		// Same x and z as the seat, with y one block above the seat's block, e.g. 65.0 for a
		// settle at y 64.
		return new class_243(pos.field_1352, this.method_24515().method_10264() + 1.0, pos.field_1350);
	}

	@Override
	public double method_5621() {
		return -0.25; // seat the rider below the anchor
	}

	@Override
	protected boolean method_5818(class_1297 passenger) {
		// A second rider is refused while one is seated.
		return this.method_5685().isEmpty();
	}

	@Override
	public boolean method_5863() {
		return false;
	}

	@Override
	public boolean method_5643(class_1282 source, float amount) {
		return false;
	}

	@Override
	protected void method_5693() {
	}

	/**
	 * Nothing is saved, so a seat loaded without a rider is removed on its next server tick.
	 */
	@Override
	protected void method_5749(class_2487 tag) {
	}

	@Override
	protected void method_5652(class_2487 tag) {
	}
}
