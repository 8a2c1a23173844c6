// Stand-in for Minecraft 1.20.1 (intermediary class_1914, TradeOffer): only what Colonial Delight uses.
package net.minecraft;

/**
 * Only fixed terms are kept, with no use count, demand or special price as vanilla offers have.
 */
public class class_1914 {
    private final class_1799 buy, sell;
    private final int maxUses, experience;
    private final float multiplier;

    public class_1914(class_1799 buy, class_1799 sell, int maxUses, int experience, float multiplier) {
        this.buy = buy;
        this.sell = sell;
        this.maxUses = maxUses;
        this.experience = experience;
        this.multiplier = multiplier;
    }

    public class_1799 method_8246() { return buy.method_7972(); }
    public class_1799 method_8250() { return sell.method_7972(); }
    public int method_8248() { return maxUses; }
    public int method_19279() { return experience; }
    public float method_19278() { return multiplier; }
}
