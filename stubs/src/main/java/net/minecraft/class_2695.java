// Stand-in for Minecraft 1.20.1 (intermediary class_2695, CraftFailedResponseS2CPacket): the ghost recipe shown in a menu.
package net.minecraft;

public record class_2695(int syncId, class_2960 recipe) implements class_2596<Object> {
    public class_2695(int syncId, class_1860<?> recipe) { this(syncId, recipe.method_8114()); }
}
