// Stand-in for Minecraft 1.20.1 (intermediary class_811, ModelTransformationMode): the display contexts the mod names, with their model-JSON keys.
package net.minecraft;

public enum class_811 {
    field_4315("none"),
    field_4319("fixed");

    private final String name;

    class_811(String name) { this.name = name; }

    /** The key of this context under a model's "display". */
    public String method_15434() { return name; }
}
