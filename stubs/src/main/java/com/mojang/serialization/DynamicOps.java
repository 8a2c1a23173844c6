// Stand-in for DataFixerUpper's com.mojang.serialization.DynamicOps: the small core that lets one codec read and write JSON and NBT.
package com.mojang.serialization;

import java.util.List;
import java.util.Map;

public interface DynamicOps<T> {
    T createNumeric(Number value);

    T createBoolean(boolean value);

    T createString(String value);

    T createList(List<T> values);

    T createMap(Map<String, T> entries);

    DataResult<Number> getNumberValue(T input);

    DataResult<Boolean> getBooleanValue(T input);

    DataResult<String> getStringValue(T input);

    DataResult<List<T>> getList(T input);

    DataResult<Map<String, T>> getMap(T input);

    /** The same data in another format; null for an input that has no value (JSON null). */
    <U> U convertTo(DynamicOps<U> out, T input);
}
