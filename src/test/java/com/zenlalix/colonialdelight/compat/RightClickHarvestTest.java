/*
 * Builds a corn plant at a fixed spot, sets its age, then uses the block above it from
 * class_2350.field_11035 through Host.use. At age 7 the use succeeds, the stalk is reset to age 0,
 * the top position no longer holds the top and a dropped CDItems.CORN entity appears. At age 5 the
 * use returns class_1269.field_5811, both blocks stay as they were and no item entity exists. Each
 * test gets its own level from cornAt.
 */
package com.zenlalix.colonialdelight.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenlalix.colonialdelight.Host;
import com.zenlalix.colonialdelight.registry.CDBlocks;
import com.zenlalix.colonialdelight.registry.CDItems;

import net.minecraft.class_1269;
import net.minecraft.class_1542;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3218;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Right Click Harvest on corn: a click on the top harvests the stalk below when it is ripe. */
class RightClickHarvestTest {
    /**
     * The stalk sits at the origin, and the position given by method_10084 of it is where the top
     * block is expected.
     */
    private static final class_2338 STALK = new class_2338(0, 0, 0);

    @BeforeAll
    static void boot() {
        Host.boot();
    }

    @Test
    void aRipeCornTopHarvestsTheStalkByRightClick() {
        class_3218 level = cornAt(7);
        assertTrue(Host.use(Host.player(level), STALK.method_10084(), class_2350.field_11035).method_23665());
        assertEquals(CDBlocks.CORN.method_9828(0), level.method_8320(STALK));
        assertTrue(level.method_8320(STALK.method_10084()).method_26215());
        // The harvest must leave at least one class_1542 in the level whose stack is CDItems.CORN.
        assertTrue(level.entities.stream().anyMatch(e -> e instanceof class_1542 item
                && item.method_6983().method_31574(CDItems.CORN)));
    }

    @Test
    void anUnripeCornTopDoesNotHarvest() {
        class_3218 level = cornAt(5);
        assertEquals(class_1269.field_5811, Host.use(Host.player(level), STALK.method_10084(), class_2350.field_11035));
        // The unripe stalk keeps age 5 exactly, so the refused use changes no state.
        assertEquals(CDBlocks.CORN.method_9828(5), level.method_8320(STALK));
        assertTrue(level.method_8320(STALK.method_10084()).method_27852(CDBlocks.CORN_TOP));
        assertTrue(level.entities.stream().noneMatch(e -> e instanceof class_1542));
    }

    /** Corn planted from its seeds on farmland, then grown to the age (from age 4 it carries its top). */
    private static class_3218 cornAt(int age) {
        class_3218 level = Host.level();
        // The block under the stalk is set first so that the seeds can be placed on it.
        level.method_8652(STALK.method_10074(), class_2246.field_10362.method_9564(), 3);
        Host.place(Host.player(level), CDItems.CORN_SEEDS, STALK);
        // The planted state is checked at age 0 before the age is forced, so a failed placement is
        // not hidden by the direct set below.
        assertEquals(CDBlocks.CORN.method_9828(0), level.method_8320(STALK));
        // Setting the age directly skips random growth; the top must then be present for both ages
        // used here, 5 and 7, since each is at least 4.
        level.method_8652(STALK, CDBlocks.CORN.method_9828(age), 3);
        assertTrue(level.method_8320(STALK.method_10084()).method_27852(CDBlocks.CORN_TOP));
        return level;
    }
}
