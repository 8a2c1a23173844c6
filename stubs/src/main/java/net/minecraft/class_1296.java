// Stand-in for Minecraft 1.20.1 (intermediary class_1296, PassiveEntity): only what Colonial Delight uses. A negative
// breeding age is a baby counting up to 0; a positive one is an adult's breeding cooldown counting down.
package net.minecraft;

public abstract class class_1296 extends class_1314 {
    private int breedingAge;

    protected class_1296(class_1299<? extends class_1296> type, class_1937 world) { super(type, world); }

    public int method_5618() { return breedingAge; }
    public void method_5614(int age) { breedingAge = age; }
    public boolean method_6109() { return breedingAge < 0; }

    /** Grows a baby by {@code seconds} × 20 ticks, never past adulthood. */
    public void method_5620(int seconds, boolean overGrow) {
        if (breedingAge < 0) breedingAge = Math.min(0, breedingAge + seconds * 20);
    }

    public static int method_41321(int ticksLeft) { return (int) ((ticksLeft / 20) * 0.1f); }

    @Override
    public void method_5773() {
        super.method_5773();
        if (breedingAge < 0) breedingAge++;
        else if (breedingAge > 0) breedingAge--;
    }
}
