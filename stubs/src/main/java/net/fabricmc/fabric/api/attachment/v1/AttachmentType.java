// Stand-in for Fabric API data-attachment-v1 AttachmentType: only what Colonial Delight uses.
package net.fabricmc.fabric.api.attachment.v1;

import com.mojang.serialization.Codec;
import net.minecraft.class_2960;

public final class AttachmentType<A> {
    private final class_2960 id;
    private final Codec<A> codec;

    AttachmentType(class_2960 id, Codec<A> codec) {
        this.id = id;
        this.codec = codec;
    }

    @Override public String toString() { return "AttachmentType{" + id + (codec != null ? ", persistent" : "") + "}"; }
}
