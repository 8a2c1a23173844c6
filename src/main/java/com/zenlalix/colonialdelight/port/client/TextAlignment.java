/*
 * Horizontal alignment choices for text: left, centred or right.
 */
package com.zenlalix.colonialdelight.port.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public enum TextAlignment {
    LEFT,
    CENTER,
    RIGHT
}
