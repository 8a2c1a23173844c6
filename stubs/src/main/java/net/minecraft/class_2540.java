// Stand-in for Minecraft 1.20.1 (intermediary class_2540, PacketByteBuf): an in-memory buffer; values are read back in the order written.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2540 {
    /**
     * Objects are stored, not bytes, so reading the wrong type throws ClassCastException instead
     * of decoding other bytes.
     */
    private final List<Object> values = new ArrayList<>();
    private int readIndex;

    private class_2540 write(Object value) {
        values.add(value);
        return this;
    }

    private <T> T read(Class<T> type) {
        if (readIndex >= values.size()) throw new IndexOutOfBoundsException("Nothing left to read");
        return type.cast(values.get(readIndex++));
    }

    public class_2540 writeInt(int value) {
        return write(value);
    }

    public int readInt() {
        return read(Integer.class);
    }

    public class_2540 writeBoolean(boolean value) {
        return write(value);
    }

    public boolean readBoolean() {
        return read(Boolean.class);
    }

    public class_2540 method_10807(class_2338 pos) {
        return write(pos);
    }

    public class_2338 method_10811() {
        return read(class_2338.class);
    }

    /** Writes a copy of the compound, or null. */
    public class_2540 method_10794(class_2487 nbt) {
        return write(nbt == null ? null : nbt.method_10553());
    }

    public class_2487 method_10798() {
        class_2487 nbt = read(class_2487.class);
        return nbt == null ? null : nbt.method_10553();
    }
}
