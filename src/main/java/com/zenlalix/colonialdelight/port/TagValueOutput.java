package com.zenlalix.colonialdelight.port;

import net.minecraft.class_2487;

/**
 * Port helper: a {@link ValueOutput} that writes into a fresh compound tag and hands it back
 * through {@link #buildResult()}.
 */
@SuppressWarnings("unused")
public final class TagValueOutput extends ValueOutput {

    /**
     * The tag passed in is the one every write lands in.
     */
    private TagValueOutput(class_2487 tag) {
        super(tag);
    }

    /**
     * Every call starts from a new, empty compound tag.
     */
    public static TagValueOutput createWithContext(ProblemReporter reporter) {
        return new TagValueOutput(new class_2487());
    }

    /**
     * Returns the same tag the writes went into, so anything stored afterwards also shows up in
     * it.
     */
    public class_2487 buildResult() {
        return tag;
    }
}
