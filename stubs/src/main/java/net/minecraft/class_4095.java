// Stand-in for Minecraft 1.20.1 (intermediary class_4095, Brain): only what Colonial Delight uses. Only memory types
// the brain was made with can be remembered.
package net.minecraft;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import org.jetbrains.annotations.Nullable;

public class class_4095<E extends class_1309> {
    private final Map<class_4140<?>, Optional<?>> memories = new HashMap<>();

    public class_4095(Collection<class_4140<?>> registered) {
        for (class_4140<?> type : registered) memories.put(type, Optional.empty());
    }

    public boolean method_18876(class_4140<?> type, class_4141 state) {
        return state == class_4141.field_18458 && memories.containsKey(type);
    }

    /**
     * Stores the bare value; real Brain wraps it as a memory and clears the slot when given an
     * empty collection.
     */
    public <U> void method_18878(class_4140<U> type, @Nullable U value) {
        if (memories.containsKey(type)) memories.put(type, Optional.ofNullable(value));
    }

    @Nullable class_4142 walkTarget() {
        Optional<?> walk = memories.get(class_4140.field_18445);
        return walk == null ? null : (class_4142) walk.orElse(null);
    }

    void forget(class_4140<?> type) {
        if (memories.containsKey(type)) memories.put(type, Optional.empty());
    }
}
