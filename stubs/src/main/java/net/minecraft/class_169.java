// Stand-in for Minecraft 1.20.1 (intermediary class_169, LootContextParameter): a typed key of a loot context.
package net.minecraft;

public final class class_169<T> {
    private final String name;

    class_169(String name) { this.name = name; }

    @Override public String toString() { return "<parameter " + name + ">"; }
}
