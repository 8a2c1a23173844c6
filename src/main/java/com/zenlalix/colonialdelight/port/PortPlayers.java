package com.zenlalix.colonialdelight.port;

import net.minecraft.class_1657;
import net.minecraft.class_2561;

/** Forward-port shims for player methods. */
public final class PortPlayers {
	private PortPlayers() {}

	/** Shows the message in the overlay above the hotbar. */
	public static void sendOverlayMessage(class_1657 player, class_2561 component) {
		// The true flag is what sends the message to the overlay instead of chat.
		player.method_7353(component, true);
	}
}
