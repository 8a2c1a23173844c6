// Stand-in for Minecraft 1.20.1 (intermediary class_1292, StatusEffectUtil): only what Colonial Delight uses.
package net.minecraft;

public final class class_1292 {
    private class_1292() {}

    /** The effect's remaining time as mm:ss (h:mm:ss past an hour), the duration scaled by {@code multiplier}. */
    public static class_2561 method_5577(class_1293 effect, float multiplier) {
        int seconds = (int) Math.floor(effect.method_5584() * multiplier) / 20;
        int minutes = seconds / 60, hours = minutes / 60;
        String text = hours > 0 ? String.format("%02d:%02d:%02d", hours, minutes % 60, seconds % 60)
                : String.format("%02d:%02d", minutes, seconds % 60);
        return class_2561.method_43470(text);
    }
}
