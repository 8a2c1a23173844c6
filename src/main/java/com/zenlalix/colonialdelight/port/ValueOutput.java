/*
 * Wraps a compound tag and writes values into it, mirroring ValueInput. Plain putters write
 * directly into the tag. Codec writes encode through NBT ops, log failures, and leave the key
 * untouched when encoding gives nothing. child inserts a nested compound right away and returns a
 * writer over it. list returns a TypedOutputList that writes into this same tag only once an entry
 * has been added.
 */
package com.zenlalix.colonialdelight.port;

import com.zenlalix.colonialdelight.ColonialDelight;
import com.mojang.serialization.Codec;

import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2509;
import net.minecraft.class_2520;

import org.jspecify.annotations.Nullable;

/**
 * Port helper: writes typed values to a compound tag, either directly or through codecs
 * (NBT ops). See {@link ValueInput} for the reading side.
 */
@SuppressWarnings("unused")
public class ValueOutput {

    /**
     * Protected so that subclasses can return it and TypedOutputList can write into its owner's
     * tag.
     */
    protected final class_2487 tag;

    protected ValueOutput(class_2487 tag) {
        this.tag = tag;
    }

    public static ValueOutput of(class_2487 tag) {
        return new ValueOutput(tag);
    }

    public class_2487 tag() {
        return tag;
    }

    public <T> void store(String key, Codec<T> codec, T value) {
        // On success the encoded value replaces whatever the key held; on failure a warning is
        // logged and the key is left as it was, unless a partial result exists.
        codec.encodeStart(class_2509.field_11560, value)
            .resultOrPartial(error -> ColonialDelight.LOGGER.warn("Could not save '{}': {}", key, error))
            .ifPresent(encoded -> tag.method_10566(key, encoded));
    }

    public <T> void storeNullable(String key, Codec<T> codec, @Nullable T value) {
        // A null value writes nothing and removes nothing, so any earlier entry under the key
        // stays.
        if (value != null) {
            store(key, codec, value);
        }
    }

    /**
     * Each putter overwrites any existing value under the key, whatever its type.
     */
    public void putInt(String key, int value) {
        tag.method_10569(key, value);
    }

    public void putLong(String key, long value) {
        tag.method_10544(key, value);
    }

    public void putFloat(String key, float value) {
        tag.method_10548(key, value);
    }

    public void putBoolean(String key, boolean value) {
        tag.method_10556(key, value);
    }

    public void putString(String key, String value) {
        tag.method_10582(key, value);
    }

    public void putIntArray(String key, int[] value) {
        tag.method_10539(key, value);
    }

    public void discard(String key) {
        tag.method_10551(key);
    }

    public ValueOutput child(String key) {
        // The child is inserted before it is returned, so writes to the returned output appear in
        // this tag; calling child twice with the same key replaces the first compound.
        class_2487 child = new class_2487();
        tag.method_10566(key, child);
        return new ValueOutput(child);
    }

    public <T> TypedOutputList<T> list(String key, Codec<T> codec) {
        // Nothing is written under the key until an entry encodes successfully.
        return new TypedOutputList<>(this, key, codec);
    }

    public static final class TypedOutputList<T> {

        private final ValueOutput owner;
        private final String key;
        private final Codec<T> codec;
        /**
         * The same list instance is put under the key after each add, so the tag always refers to
         * this growing list.
         */
        private final class_2499 list = new class_2499();

        TypedOutputList(ValueOutput owner, String key, Codec<T> codec) {
            this.owner = owner;
            this.key = key;
            this.codec = codec;
        }

        public void add(T value) {
            // After each successfully encoded entry the list is (re)written under the key, so the
            // key only appears once at least one entry has been encoded.
            codec.encodeStart(class_2509.field_11560, value)
                .resultOrPartial(error -> ColonialDelight.LOGGER.warn("Could not save an entry of '{}': {}", key, error))
                .ifPresent(encoded -> {
                    list.add(encoded);
                    owner.tag.method_10566(key, list);
                });
        }

        /**
         * Counts only entries that encoded successfully.
         */
        public boolean isEmpty() {
            return list.isEmpty();
        }
    }
}
