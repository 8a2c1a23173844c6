package com.zenlalix.colonialdelight.menu;

import com.zenlalix.colonialdelight.CDIds;
import com.zenlalix.colonialdelight.ColonialDelight;

import java.util.Arrays;
import java.util.List;

import net.fabricmc.fabric.api.networking.v1.FabricPacket;
import net.fabricmc.fabric.api.networking.v1.PacketType;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_3222;
import net.minecraft.class_3439;
import net.minecraft.class_5421;

/**
 * Recipe books for the Stew Stove: one for the pot, one for the saucepan. Their open and
 * filtering flags are sent to the client in a single packet.
 */
public final class StoveBooks {
	/**
	 * The names must match the constants in RecipeBookTypeMixin exactly, or valueOf throws while
	 * this class initializes.
	 */
	public static final class_5421 POT = class_5421.valueOf("COLONIALDELIGHT_STOVE_POT");
	public static final class_5421 SAUCEPAN = class_5421.valueOf("COLONIALDELIGHT_STOVE_SAUCEPAN");
	public static final List<class_5421> TYPES = List.of(POT, SAUCEPAN);

	private StoveBooks() {}

	public static class_5421 of(boolean pot) {
		return pot ? POT : SAUCEPAN;
	}

	/** Returns the given book types with the stove books removed. */
	public static class_5421[] withoutOurs(class_5421[] types) {
		// Keeps the order of the remaining types. The result is a new array, and the input is not
		// changed.
		return Arrays.stream(types).filter(type -> !TYPES.contains(type)).toArray(class_5421[]::new);
	}

	/**
	 * The four flags are written and read in the same order: pot open, pot filtering, pan open,
	 * pan filtering. Reordering one side alone swaps flags on the client.
	 */
	public record Settings(boolean potOpen, boolean potFiltering, boolean panOpen, boolean panFiltering) implements FabricPacket {
		public static final PacketType<Settings> TYPE = PacketType.create(
			CDIds.of("stove_book_settings"),
			buf -> new Settings(buf.readBoolean(), buf.readBoolean(), buf.readBoolean(), buf.readBoolean()));

		@Override
		public void write(class_2540 buf) {
			buf.writeBoolean(potOpen);
			buf.writeBoolean(potFiltering);
			buf.writeBoolean(panOpen);
			buf.writeBoolean(panFiltering);
		}

		static Settings of(class_3439 book) {
			return new Settings(
				book.method_14887(POT), book.method_30176(POT),
				book.method_14887(SAUCEPAN), book.method_30176(SAUCEPAN));
		}

		@Override
		public PacketType<Settings> getType() {
			return TYPE;
		}
	}

	public static void register() {
		ColonialDelight.LOGGER.info("Stew Stove recipe books: {} is #{}, {} is #{} of {} book types",
			POT, POT.ordinal(), SAUCEPAN, SAUCEPAN.ordinal(), class_5421.values().length);
	}

	/** Sends the player's stove book settings, if their client can receive them. */
	public static void sendTo(class_3222 player, class_3439 book) {
		// Clients that have not registered this packet type get nothing, so they still join
		// normally.
		if (ServerPlayNetworking.canSend(player, Settings.TYPE)) {
			ServerPlayNetworking.send(player, Settings.of(book));
		}
	}
}
