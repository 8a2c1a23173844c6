// Stand-in for Minecraft 1.20.1 (intermediary class_636, ClientPlayerInteractionManager): the reach; no network: a screen's click is
// carried out at once on the open menu (the client and server share it in-process), for the player who opened it.
// A failed recipe fill's ghost-recipe answer (class_2695) is handed straight back to the open screen's recipe book.
package net.minecraft;

public class class_636 {
    /** How far the client's player reaches: 5 blocks in creative, else 4.5. */
    public float method_2904() {
        class_746 player = class_310.method_1551().field_1724;
        return player != null && player.method_7337() ? 5.0f : 4.5f;
    }

    public void method_2900(int syncId, int buttonId) {
        class_1657 player = playerOf(syncId);
        if (player != null) player.field_7512.method_7604(player, buttonId);
    }

    public void method_2906(int syncId, int slotId, int button, class_1713 type, class_1657 player) {
        if (player.field_7512 != null && player.field_7512.field_7763 == syncId)
            player.field_7512.method_7593(slotId, button, type, player);
    }

    public void method_2912(int syncId, class_1860<?> recipe, boolean craftAll) {
        if (!(playerOf(syncId) instanceof class_3222 player) || !(player.field_7512 instanceof class_1729<?> menu)) return;
        int sent = player.field_13987.sent.size();
        menu.method_17697(craftAll, recipe, player);
        for (Object packet : player.field_13987.sent.subList(sent, player.field_13987.sent.size())) {
            if (packet instanceof class_2695 failed && failed.syncId() == syncId
                    && class_310.method_1551().field_1755 instanceof class_518 provider)
                provider.method_2659().method_2596(recipe, menu.field_7761);
        }
    }

    /** The player of the open container screen whose menu has this sync id and is still the player's open menu. */
    private static class_1657 playerOf(int syncId) {
        if (!(class_310.method_1551().field_1755 instanceof class_465<?> screen)) return null;
        class_1657 player = screen.player();
        return player.field_7512 == screen.field_2797 && screen.field_2797.field_7763 == syncId ? player : null;
    }
}
