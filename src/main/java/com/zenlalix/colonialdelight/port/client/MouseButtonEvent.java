package com.zenlalix.colonialdelight.port.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/** A mouse click: cursor position and button. */
@Environment(EnvType.CLIENT)
public record MouseButtonEvent(
    double x,
    double y,
    int button
) {
}
