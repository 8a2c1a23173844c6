/*
 * Wraps a compound tag and reads values from it, with a fallback or an empty Optional whenever a
 * key is missing or holds the wrong tag type. Plain getters check the tag type and then read the
 * value directly. Codec reads parse the raw tag through NBT ops and log failures without throwing.
 * Lists are read entry by entry into a TypedInputList, and nested compounds are wrapped in new
 * ValueInput instances over the same tag data.
 */
package com.zenlalix.colonialdelight.port;

import com.zenlalix.colonialdelight.ColonialDelight;
import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2509;
import net.minecraft.class_2520;

/**
 * Port helper: reads typed values off a compound tag, either directly or through codecs
 * (NBT ops).
 */
@SuppressWarnings("unused")
public final class ValueInput {

    /**
     * The compound that every read uses; it is stored as given and not copied, so later changes to
     * it are visible through this reader.
     */
    private final class_2487 tag;

    private ValueInput(class_2487 tag) {
        this.tag = tag;
    }

    public static ValueInput of(class_2487 tag) {
        return new ValueInput(tag);
    }

    public class_2487 tag() {
        return tag;
    }

    /** The value under {@code key} for this codec, or empty (logged) when it can't be read. */
    public <T> Optional<T> read(String key, Codec<T> codec) {
        // A missing key returns empty here without a warning; only a parse failure is logged.
        class_2520 value = tag.method_10580(key);
        if (value == null) {
            return Optional.empty();
        }
        // On a codec error the warning is logged, and resultOrPartial still returns a partial
        // value if the codec produced one, otherwise empty.
        return codec.parse(class_2509.field_11560, value)
            .resultOrPartial(error -> ColonialDelight.LOGGER.warn("Could not read '{}': {}", key, error));
    }

    // Tag type 99 matches any numeric tag.
    public int getIntOr(String key, int fallback) {
        // For example, a key that holds a string tag fails the numeric check and returns the
        // fallback instead of throwing.
        return tag.method_10573(key, 99) ? tag.method_10550(key) : fallback;
    }

    public long getLongOr(String key, long fallback) {
        return tag.method_10573(key, 99) ? tag.method_10537(key) : fallback;
    }

    public float getFloatOr(String key, float fallback) {
        return tag.method_10573(key, 99) ? tag.method_10583(key) : fallback;
    }

    public boolean getBooleanOr(String key, boolean fallback) {
        return tag.method_10573(key, 99) ? tag.method_10577(key) : fallback;
    }

    /**
     * Like the numeric getters, these getters check for one specific tag type id and fall back, or
     * return empty, when the key is absent or holds another type.
     */
    public String getStringOr(String key, String fallback) {
        return tag.method_10573(key, 8) ? tag.method_10558(key) : fallback;
    }

    public Optional<int[]> getIntArray(String key) {
        return tag.method_10573(key, 11) ? Optional.of(tag.method_10561(key)) : Optional.empty();
    }

    public Optional<ValueInput> child(String key) {
        return tag.method_10573(key, 10) ? Optional.of(of(tag.method_10562(key))) : Optional.empty();
    }

    public ValueInput childOrEmpty(String key) {
        // Unlike child, there is no type check here; it wraps whatever compound method_10562
        // returns for the key.
        return of(tag.method_10562(key));
    }

    /** Reads a list of values of this codec under {@code key}; entries that fail to parse are skipped. */
    public <T> TypedInputList<T> listOrEmpty(String key, Codec<T> codec) {
        List<T> out = new ArrayList<>();
        // A missing key, or a key holding a non-list tag, gives an empty list with no warning.
        if (tag.method_10573(key, 9)) {
            // This cast depends on the type check on the line above.
            class_2499 list = (class_2499) tag.method_10580(key);
            // Entries are parsed in list order, and each failing entry is logged and dropped, so
            // three entries whose middle one fails give two values.
            for (class_2520 entry : list) {
                codec.parse(class_2509.field_11560, entry)
                    .resultOrPartial(error -> ColonialDelight.LOGGER.warn("Could not read an entry of '{}': {}", key, error))
                    .ifPresent(out::add);
            }
        }
        return new TypedInputList<>(out);
    }

    /** {@code listOrEmpty} that distinguishes a missing list from an empty one. */
    public Optional<TypedInputList<?>> list(String key, Codec<?> codec) {
        // When the key holds a list, listOrEmpty checks the type again and does the parsing.
        return tag.method_10573(key, 9) ? Optional.of(listOrEmpty(key, codec)) : Optional.empty();
    }

    /**
     * Holds the list built by listOrEmpty, without a copy; the constructor is package-private, so
     * only code in this package creates instances.
     */
    public static final class TypedInputList<T> implements Iterable<T> {

        private final List<T> values;

        TypedInputList(List<T> values) {
            this.values = values;
        }

        public boolean isEmpty() {
            return values.isEmpty();
        }

        public Stream<T> stream() {
            return values.stream();
        }

        @Override
        public Iterator<T> iterator() {
            return values.iterator();
        }
    }
}
