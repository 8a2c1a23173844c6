// Stand-in for Minecraft 1.20.1 (intermediary class_465, HandledScreen): a menu's screen. The panel is centred; render draws
// the background, widgets, each slot's item (at panel + slot position), the hovered slot's highlight, the labels and the
// cursor stack into class_332's recording. A click on a slot is a PICKUP (QUICK_MOVE while shift is held) carried out on
// the menu through the client's interaction manager for the player whose inventory the screen shows.
package net.minecraft;

public abstract class class_465<T extends class_1703> extends class_437 {
    protected int field_2792 = 176;
    protected int field_2779 = 166;
    protected int field_2776;
    protected int field_2800;
    protected final T field_2797;
    private final class_1661 inventory;
    private final class_2561 inventoryTitle;
    protected int field_25267 = 8;
    protected int field_25268 = 6;
    protected int field_25269 = 8;
    protected int field_25270;
    protected class_1735 field_2787;

    protected class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        this.field_2797 = handler;
        this.inventory = inventory;
        this.inventoryTitle = class_2561.method_43471("container.inventory");
        this.field_25270 = field_2779 - 94;
    }

    class_1657 player() {
        return inventory.field_7546;
    }

    @Override
    protected void method_25426() {
        field_2776 = (field_22789 - field_2792) / 2;
        field_2800 = (field_22790 - field_2779) / 2;
    }

    protected abstract void method_2389(class_332 graphics, float partialTick, int mouseX, int mouseY);

    /** Labels; drawn at the panel's position plus the label offsets. */
    protected void method_2388(class_332 graphics, int mouseX, int mouseY) {
        graphics.method_51439(field_22793, field_22785, field_2776 + field_25267, field_2800 + field_25268, 0x404040, false);
        graphics.method_51439(field_22793, inventoryTitle, field_2776 + field_25269, field_2800 + field_25270, 0x404040, false);
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        method_2389(graphics, partialTick, mouseX, mouseY);
        super.method_25394(graphics, mouseX, mouseY, partialTick);
        field_2787 = null;
        for (class_1735 slot : field_2797.field_7761) {
            int sx = field_2776 + slot.field_7873, sy = field_2800 + slot.field_7872;
            graphics.method_51427(slot.method_7677(), sx, sy);
            graphics.method_51431(field_22793, slot.method_7677(), sx, sy);
            if (method_2378(slot.field_7873, slot.field_7872, 16, 16, mouseX, mouseY)) {
                field_2787 = slot;
                graphics.method_25294(sx, sy, sx + 16, sy + 16, 0x80FFFFFF);
            }
        }
        method_2388(graphics, mouseX, mouseY);
        class_1799 cursor = field_2797.method_34255();
        if (!cursor.method_7960()) {
            graphics.method_51427(cursor, mouseX - 8, mouseY - 8);
            graphics.method_51431(field_22793, cursor, mouseX - 8, mouseY - 8);
        }
    }

    protected void method_2380(class_332 graphics, int mouseX, int mouseY) {
        if (field_2797.method_34255().method_7960() && field_2787 != null && field_2787.method_7681())
            graphics.method_51446(field_22793, field_2787.method_7677(), mouseX, mouseY);
    }

    /** Whether the point lies in the rectangle given relative to the panel (one pixel of slack on each side). */
    protected boolean method_2378(int x, int y, int width, int height, double mouseX, double mouseY) {
        double px = mouseX - field_2776, py = mouseY - field_2800;
        return px >= x - 1 && px < x + width + 1 && py >= y - 1 && py < y + height + 1;
    }

    protected boolean method_2381(double mouseX, double mouseY, int left, int top, int button) {
        return mouseX < left || mouseY < top || mouseX >= left + field_2792 || mouseY >= top + field_2779;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (super.method_25402(mouseX, mouseY, button)) return true;
        class_1735 slot = null;
        for (class_1735 s : field_2797.field_7761)
            if (method_2378(s.field_7873, s.field_7872, 16, 16, mouseX, mouseY)) slot = s;
        int slotId = slot != null ? field_2797.field_7761.indexOf(slot)
                : method_2381(mouseX, mouseY, field_2776, field_2800, button) ? -999 : -1;
        if (slotId != -1)
            method_2383(slot, slotId, button, slot != null && method_25442() ? class_1713.field_7794 : class_1713.field_7790);
        return true;
    }

    public boolean method_25403(double mouseX, double mouseY, int button, double dx, double dy) {
        return false;
    }

    public boolean method_25406(double mouseX, double mouseY, int button) {
        return !method_2381(mouseX, mouseY, field_2776, field_2800, button);
    }

    protected void method_2383(class_1735 slot, int slotId, int button, class_1713 type) {
        field_22787.field_1761.method_2906(field_2797.field_7763, slotId, button, type, player());
    }

    @Override
    public final void method_25393() {
        if (player().method_5805()) method_37432();
        else method_25419();
    }

    protected void method_37432() {
    }

    /** Closing the screen closes the menu for its player. */
    @Override
    public void method_25419() {
        player().method_7346();
        super.method_25419();
    }
}
