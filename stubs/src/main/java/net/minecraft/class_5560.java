// Stand-in for Minecraft 1.20.1 (intermediary class_5560, ChestLidAnimator): only what Colonial Delight uses.
package net.minecraft;

public class class_5560 {
    private boolean open;
    private float progress, lastProgress;

    public void method_31672() {
        lastProgress = progress;
        progress = open ? Math.min(progress + 0.1F, 1.0F) : Math.max(progress - 0.1F, 0.0F);
    }

    public float method_31673(float delta) { return lastProgress + delta * (progress - lastProgress); }
    public void method_31674(boolean open) { this.open = open; }
}
