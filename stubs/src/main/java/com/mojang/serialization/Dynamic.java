// Stand-in for DataFixerUpper's com.mojang.serialization.Dynamic: a value together with the ops that read it.
package com.mojang.serialization;

public class Dynamic<T> {
    private final DynamicOps<T> ops;
    private final T value;

    public Dynamic(DynamicOps<T> ops, T value) {
        this.ops = ops;
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public <U> Dynamic<U> convert(DynamicOps<U> out) {
        return new Dynamic<>(out, ops.convertTo(out, value));
    }
}
