// Stand-in for Minecraft 1.20.1 (intermediary class_124, Formatting): only the constants named (GOLD, BOLD, GRAY, WHITE, AQUA, BLUE, RED).
package net.minecraft;

public enum class_124 {
    field_1065(0xFFAA00),
    field_1067(-1),
    field_1080(0xAAAAAA),
    field_1068(0xFFFFFF),
    field_1075(0x55FFFF),
    field_1078(0x5555FF),
    field_1061(0xFF5555);

    /** RGB colour, or -1 for a modifier (BOLD). */
    final int color;

    class_124(int color) {
        this.color = color;
    }
}
