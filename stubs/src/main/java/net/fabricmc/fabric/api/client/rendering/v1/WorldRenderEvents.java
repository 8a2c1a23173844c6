// Stand-in for Fabric API rendering-v1 WorldRenderEvents: BLOCK_OUTLINE, where any listener answering false hides the default outline.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;

public final class WorldRenderEvents {
    public static final Event<BlockOutline> BLOCK_OUTLINE = new Event<>(listeners -> (context, outline) -> {
        for (BlockOutline l : listeners) {
            if (!l.onBlockOutline(context, outline)) return false;
        }
        return true;
    });

    private WorldRenderEvents() {}

    @FunctionalInterface
    public interface BlockOutline {
        boolean onBlockOutline(WorldRenderContext context, WorldRenderContext.BlockOutlineContext outline);
    }
}
