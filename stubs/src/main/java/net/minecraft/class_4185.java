// Stand-in for Minecraft 1.20.1 (intermediary class_4185, ButtonWidget): a box that runs its action on a left click (or
// Enter/Space while focused) when visible and active; shows its tooltip while hovered.
package net.minecraft;

public class class_4185 implements class_364 {
    protected int x;
    protected int y;
    protected final int width;
    protected final int height;
    private class_2561 message;
    private final class_4241 onPress;
    private class_7919 tooltip;
    /** Hidden buttons are neither drawn nor clicked. */
    public boolean field_22764 = true;
    /** Inactive buttons are drawn greyed and ignore clicks. */
    public boolean field_22763 = true;

    protected class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
        this.onPress = onPress;
    }

    public static class_7840 method_46430(class_2561 message, class_4241 onPress) {
        return new class_7840(message, onPress);
    }

    public void method_48229(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void method_46421(int x) {
        this.x = x;
    }

    public void method_46419(int y) {
        this.y = y;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public void method_47400(class_7919 tooltip) {
        this.tooltip = tooltip;
    }

    protected boolean isHovered(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        if (!field_22764) return;
        boolean hovered = isHovered(mouseX, mouseY);
        // Fills a flat rectangle where the real button draws its texture.
        graphics.method_25294(x, y, x + width, y + height, !field_22763 ? 0xFF2F2F2F : hovered ? 0xFFA0A0A0 : 0xFF6F6F6F);
        class_327 font = class_310.method_1551().field_1772;
        graphics.method_51439(font, message, x + (width - font.method_27525(message)) / 2, y + (height - 8) / 2,
                field_22763 ? 0xFFFFFF : 0xA0A0A0, true);
        if (hovered && tooltip != null) graphics.method_51438(font, tooltip.content(), mouseX, mouseY);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (!field_22764 || !field_22763 || button != 0 || !isHovered(mouseX, mouseY)) return false;
        // No click sound is played here, unlike the real button.
        onPress.onPress(this);
        return true;
    }

    @Override
    public boolean method_25404(int key, int scancode, int modifiers) {
        if (!field_22764 || !field_22763 || key != 257 && key != 32 && key != 335) return false;
        // Plays no press sound, which the real button does before acting.
        onPress.onPress(this);
        return true;
    }

    @FunctionalInterface
    public interface class_4241 {
        void onPress(class_4185 button);
    }

    public static class class_7840 {
        private final class_2561 message;
        private final class_4241 onPress;
        private int x;
        private int y;
        private int width = 150;
        private int height = 20;

        class_7840(class_2561 message, class_4241 onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public class_7840 method_46433(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        public class_7840 method_46432(int width) {
            this.width = width;
            return this;
        }

        public class_7840 method_46434(int x, int y, int width, int height) {
            this.height = height;
            return method_46433(x, y).method_46432(width);
        }

        public class_4185 method_46431() {
            return new class_4185(x, y, width, height, message, onPress);
        }
    }
}
