package com.zenlalix.colonialdelight.port.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/** A key press: key code, scancode and modifier bits. */
@Environment(EnvType.CLIENT)
public record KeyEvent(
    int key,
    int scancode,
    int modifiers
) {
}
