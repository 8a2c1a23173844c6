// Stand-in for Minecraft 1.20.1 (intermediary class_2514, AbstractNbtNumber): base of the numeric NBT tags.
package net.minecraft;

public abstract class class_2514 implements class_2520 {
    private final Number value;
    private final byte type;
    private final String suffix;

    class_2514(Number value, int type, String suffix) {
        this.value = value;
        this.type = (byte) type;
        this.suffix = suffix;
    }

    public Number method_10702() {
        return value;
    }

    public byte method_10711() {
        return type;
    }

    public class_2520 method_10707() {
        return this;
    }

    @Override
    public boolean equals(Object o) {
        // Float and double values compare by Number.equals here, parting 0.0 from -0.0; the game's
        // tags use ==.
        return o instanceof class_2514 n && n.type == type && n.value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode() * 31 + type;
    }

    @Override
    public String toString() {
        return value + suffix;
    }
}
