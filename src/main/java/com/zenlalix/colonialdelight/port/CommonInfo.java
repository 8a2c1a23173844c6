/*
 * Carries one flag, whether to show a notification, decoded from the map field
 * "show_notification"; when that field is absent the codec fills in true, so input that omits it
 * still decodes.
 */
package com.zenlalix.colonialdelight.port;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/** Whether to show a notification; defaults to true. */
public record CommonInfo(boolean showNotification) {

    public static final MapCodec<CommonInfo> MAP_CODEC = RecordCodecBuilder.mapCodec(instance ->
            instance.group(
                    Codec.BOOL.optionalFieldOf("show_notification", true)
                            .forGetter(CommonInfo::showNotification)
            ).apply(instance, CommonInfo::new)
    );
}
