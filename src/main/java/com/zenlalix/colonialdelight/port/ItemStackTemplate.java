/*
 * Keeps a privately copied stack and hands out copies, so callers cannot change the template
 * through a returned stack. Templates come from an item and count, from an existing stack, from an
 * item's remainder, or from CODEC, which reads an item id, an optional count defaulting to 1 and
 * optional NBT.
 */
package com.zenlalix.colonialdelight.port;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

import org.jspecify.annotations.Nullable;

/**
 * An immutable item, count and NBT blueprint; {@link #create()} hands out a
 * fresh copy each time.
 */
public final class ItemStackTemplate {

    public static final Codec<ItemStackTemplate> CODEC = RecordCodecBuilder.create(instance ->
            instance.group(
                    class_7923.field_41178.method_39673().fieldOf("id").forGetter(t -> t.stack.method_7909()),
                    Codec.INT.optionalFieldOf("count", 1).forGetter(t -> t.stack.method_7947()),
                    class_2487.field_25128.optionalFieldOf("nbt").forGetter(t -> Optional.ofNullable(t.stack.method_7969()))
            ).apply(instance, (item, count, nbt) -> {
                class_1799 stack = new class_1799(item, count);
                nbt.ifPresent(tag -> stack.method_7980(tag.method_10553()));
                return new ItemStackTemplate(stack);
            })
    );

    private final class_1799 stack;

    private ItemStackTemplate(class_1799 stack) {
        // Copying on the way in keeps later changes to the caller's stack out of the template;
        // every constructor and CODEC pass through here.
        this.stack = stack.method_7972();
    }

    public ItemStackTemplate(class_1792 item, int count) {
        this(new class_1799(item, count));
    }

    public ItemStackTemplate(class_1792 item) {
        this(item, 1);
    }

    /** A template copied from the given stack. */
    public static ItemStackTemplate fromNonEmptyStack(class_1799 stack) {
        return new ItemStackTemplate(stack);
    }

    /** The item's crafting remainder, or null if it has none. */
    @Nullable
    public static ItemStackTemplate remainderOf(class_1792 item) {
        // The method_7857 check makes items without a remainder return null rather than a
        // template.
        return item.method_7857() ? new ItemStackTemplate(item.method_7858()) : null;
    }

    /** A fresh copy of the stored stack. */
    public class_1799 create() {
        return stack.method_7972();
    }

    public class_6880<class_1792> item() {
        return stack.method_7909().method_40131();
    }

    public int count() {
        return stack.method_7947();
    }
}
