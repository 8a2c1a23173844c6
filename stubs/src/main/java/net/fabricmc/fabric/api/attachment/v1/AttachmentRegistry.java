// Stand-in for Fabric API data-attachment-v1 AttachmentRegistry: only what Colonial Delight uses.
package net.fabricmc.fabric.api.attachment.v1;

import com.mojang.serialization.Codec;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.class_2960;

public final class AttachmentRegistry {
    private static final Map<class_2960, AttachmentType<?>> TYPES = new HashMap<>();

    private AttachmentRegistry() {}

    public static <A> AttachmentType<A> createPersistent(class_2960 id, Codec<A> codec) {
        if (TYPES.containsKey(id)) throw new IllegalArgumentException("Attachment type already registered: " + id);
        AttachmentType<A> type = new AttachmentType<>(id, codec);
        TYPES.put(id, type);
        return type;
    }
}
