/*
 * Checks, for every block-entity type with a registered renderer and every menu type with a bound
 * screen, that something is actually drawn. Each loop pass calls client to build a fresh client
 * level, floor and player on the shared client instance, so nothing placed in one pass carries
 * into the next. Every block entity is loaded from the one tag built by contents. A renderer
 * counts as drawing if it emitted vertices or grew the item or block draw lists. A screen counts
 * if it blits a texture at least 176 wide, centred on the screen.
 */
package com.zenlalix.colonialdelight.client;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenlalix.colonialdelight.Host;
import com.zenlalix.colonialdelight.block.StewStoveBlock;
import com.zenlalix.colonialdelight.block.StoveVessel;
import com.zenlalix.colonialdelight.registry.CDBlockEntities;
import com.zenlalix.colonialdelight.registry.CDBlocks;
import com.zenlalix.colonialdelight.registry.CDItems;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.class_1262;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1935;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2302;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3917;
import net.minecraft.class_3929;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5616;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.minecraft.class_827;

import org.junit.jupiter.api.Test;

/** The client start: every registered block-entity renderer draws a filled block entity, every bound screen its background. */
class ClientStartTest {
    private static final class_2338 POS = new class_2338(0, 0, 0);

    /** A client level with a floor, its player south of the origin facing it, and the camera at the player's eyes. */
    private static class_746 client() {
        Host.boot();
        class_638 level = new class_638();
        // Lays a 9 by 9 floor at y = -1, x and z from -4 to 4, under the origin where each block
        // is placed.
        for (int x = -4; x <= 4; x++) {
            for (int z = -4; z <= 4; z++) level.method_8501(new class_2338(x, -1, z), class_2246.field_10161.method_9564());
        }
        class_746 player = new class_746(level);
        player.method_5814(0.5, 0, 3.5);
        player.method_36456(180);
        class_310 mc = class_310.method_1551();
        mc.field_1687 = level;
        mc.field_1724 = player;
        mc.field_1773.method_19418().method_19322(player.method_33571());
        return player;
    }

    @Test
    @SuppressWarnings("unchecked")
    void eachRegisteredRendererDrawsItsFilledBlockEntity() {
        Host.boot();
        // Both registries are asserted non-empty first, because an empty loop would pass without
        // checking anything.
        assertFalse(class_5616.types().isEmpty());
        for (class_2591<?> type : class_5616.types()) {
            class_746 player = client();
            // The first block listed for the type is the one placed for it.
            class_2248 block = type.field_19315.iterator().next();
            if (block instanceof class_2302 crop) {
                // A vine's contents are its fruit, shown once it is grown.
                player.method_37908().method_8501(POS, crop.method_9828(crop.method_9827()));
            } else {
                Host.place(player, block.method_8389(), POS);
            }
            class_1937 level = player.method_37908();
            if (type == CDBlockEntities.STEW_STOVE) {
                // The stove's vessel is part of its block state.
                level.method_8501(POS, level.method_8320(POS).method_11657(StewStoveBlock.VESSEL, StoveVessel.POT));
            }
            class_2586 be = level.method_8321(POS);
            // Loading replaces the new block entity's data with the shared tag, so its renderer
            // sees filled contents.
            be.method_11014(contents());
            class_4597.class_4598 buffers = new class_4597.class_4598();
            class_310 mc = class_310.method_1551();
            // The item and block renderers are shared by all passes, so their draw-list sizes are
            // taken before rendering and only growth counts.
            int items = mc.method_1480().drawn.size(), blocks = mc.method_1541().drawn.size();
            ((class_827<class_2586>) class_5616.create((class_2591<class_2586>) type))
                    .method_3569(be, 0f, new class_4587(), buffers, 0xF000F0, 0);
            // Any one of the three outputs is enough, so a renderer that only goes through item or
            // block rendering still passes.
            assertTrue(!buffers.allVertices().isEmpty() || mc.method_1480().drawn.size() > items
                    || mc.method_1541().drawn.size() > blocks, "nothing drawn for " + class_7923.field_41181.method_10221(type));
        }
    }

    /** One tag with the keys the stations read (each reads its own), with 16 cod in slot 0 and on the shelf. */
    private static class_2487 contents() {
        class_2487 tag = new class_2487();
        // The same one-stack list is written at the top level of the tag and again under Shelves,
        // so readers of either find 16 field_8429 in slot 0.
        class_2371<class_1799> slot0 = class_2371.method_10213(1, new class_1799(class_1802.field_8429, 16));
        class_1262.method_5426(tag, slot0);
        tag.method_10566("Shelves", class_1262.method_5426(new class_2487(), slot0));
        put(tag, "Fuel", class_1802.field_8583, 8);
        put(tag, "Milk", class_1802.field_8103, 1);
        put(tag, "Butter", CDItems.BUTTER, 2);
        put(tag, "Fruit", class_1802.field_8279, 4);
        put(tag, "Juice", CDItems.APPLE_JUICE, 1);
        put(tag, "Wash", CDItems.HARD_CIDER, 1);
        put(tag, "Spirit", CDItems.APPLE_BRANDY, 1);
        put(tag, "Base", CDItems.APPLE_JUICE, 1);
        put(tag, "Drink", CDItems.HARD_CIDER, 1);
        put(tag, "BoardItem", class_1802.field_8429, 1);
        // Plain int and boolean keys are set alongside the item keys, in the same tag.
        tag.method_10569("Water", 2);
        tag.method_10556("Lit", true);
        tag.method_10556("Running", true);
        tag.method_10556("Sealed", true);
        return tag;
    }

    private static void put(class_2487 tag, String key, class_1935 item, int count) {
        // Each stack is saved into its own new compound and stored under the key.
        tag.method_10566(key, new class_1799(item, count).method_7953(new class_2487()));
    }

    @Test
    void eachBoundScreenOpensOnItsMenuAndDrawsItsBackground() {
        Host.boot();
        // As with renderers, an empty list of bound screens would let the loop pass unchecked.
        assertFalse(class_3929.types().isEmpty());
        for (class_3917<?> type : class_3929.types()) {
            class_746 player = client();
            // The stove's menu is opened with the stove's position, as its server factory writes it.
            Host.place(player, CDBlocks.STEW_STOVE, POS);
            // Extended types are created from a buffer holding POS; others from sync id 1 and the
            // player's inventory alone.
            class_1703 menu = type instanceof ExtendedScreenHandlerType<?> extended
                    ? extended.create(1, player.method_31548(), new class_2540().method_10807(POS))
                    : type.create(1, player.method_31548());
            // The title text is arbitrary; only the background drawn is checked.
            class_437 screen = class_3929.open(menu, player.method_31548(), class_2561.method_43470("t"));
            assertNotNull(screen);
            class_332 graphics = new class_332();
            screen.method_25394(graphics, 0, 0, 0);
            // The background: a texture blit of the panel, centred on the screen.
            assertTrue(graphics.drawn.stream().anyMatch(d -> d.kind().equals("texture") && d.width() >= 176
                    && d.x() == (screen.field_22789 - d.width()) / 2 && d.y() == (screen.field_22790 - d.height()) / 2),
                    "no background for " + class_7923.field_41187.method_10221(type));
        }
    }
}
