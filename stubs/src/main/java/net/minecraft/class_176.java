// Stand-in for Minecraft 1.20.1 (intermediary class_176, LootContextType): a named kind of loot context.
package net.minecraft;

public final class class_176 {
    private final String name;

    class_176(String name) { this.name = name; }

    @Override public String toString() { return name; }
}
