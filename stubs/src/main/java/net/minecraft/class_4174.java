// Stand-in for Minecraft 1.20.1 (intermediary class_4174, FoodComponent): only what Colonial Delight uses.
package net.minecraft;

/**
 * Carries no status effects or meat flag, unlike the real FoodComponent.
 */
public class class_4174 {
    private final int hunger;
    private final float saturation;
    private final boolean alwaysEdible, snack;

    private class_4174(int hunger, float saturation, boolean alwaysEdible, boolean snack) {
        this.hunger = hunger;
        this.saturation = saturation;
        this.alwaysEdible = alwaysEdible;
        this.snack = snack;
    }

    public int method_19230() { return hunger; }
    public float method_19231() { return saturation; }
    public boolean method_19233() { return alwaysEdible; }
    public boolean method_19234() { return snack; }

    public static class class_4175 {
        private int hunger;
        private float saturation;
        private boolean alwaysEdible, snack;

        public class_4175 method_19238(int hunger) { this.hunger = hunger; return this; }
        public class_4175 method_19237(float saturation) { this.saturation = saturation; return this; }
        public class_4175 method_19240() { alwaysEdible = true; return this; }
        public class_4175 method_19241() { snack = true; return this; }
        public class_4174 method_19242() { return new class_4174(hunger, saturation, alwaysEdible, snack); }
    }
}
