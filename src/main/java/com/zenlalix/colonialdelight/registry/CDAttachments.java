package com.zenlalix.colonialdelight.registry;

import com.zenlalix.colonialdelight.CDIds;
import com.mojang.serialization.Codec;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;

/**
 * Data attachments registered by the mod.
 */
public final class CDAttachments {
    private CDAttachments() {}

    /** Persistent timestamp of the last meal taken from a feeding trough. */
    public static final AttachmentType<Long> LAST_TROUGH_MEAL = AttachmentRegistry.createPersistent(
            CDIds.of("last_trough_meal"), Codec.LONG);

    /**
     * Empty on purpose. Call it once during mod initialization so LAST_TROUGH_MEAL is created
     * before anything reads or writes it.
     */
    public static void register() {
        // touching this class is enough to force registration above.
    }
}
