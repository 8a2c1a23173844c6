// Stand-in for Minecraft 1.20.1 (intermediary class_293, VertexFormat): only what Colonial Delight uses.
package net.minecraft;

public final class class_293 {
    private final int bytes;

    class_293(int bytes) { this.bytes = bytes; }

    public int method_1362() { return bytes; }
}
