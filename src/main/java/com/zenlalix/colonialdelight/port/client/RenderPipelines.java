/*
 * Non-instantiable holder of named pipeline handles, of which only GUI_TEXTURED is defined.
 */
package com.zenlalix.colonialdelight.port.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public final class RenderPipelines {
    private RenderPipelines() {
    }

    /** A render pipeline handle, identified by name. */
    public record Pipeline(String name) {
    }

    /**
     * The handle carries only its name, and records compare by value, so any Pipeline named
     * "gui_textured" equals this one.
     */
    public static final Pipeline GUI_TEXTURED = new Pipeline("gui_textured");
}
