/*
 * Keeps a dresser's 54-slot cupboard inventory next to three shelf stacks, a board stack and an
 * ingredient on that board. Opening and closing go through the openers counter, whose callbacks
 * play a sound and write OPEN onto this block and the upper half. clientTick then feeds OPEN into
 * the door animation each tick. The shelf and worktop setters mark the entity changed and send a
 * block update, so clients get the update tag, which holds only the shelves, board and ingredient.
 * cutWith cuts the ingredient with the held tool, and removal drops all four groups of stacks.
 */
package com.zenlalix.colonialdelight.block;

import com.zenlalix.colonialdelight.ColonialDelight;
import com.zenlalix.colonialdelight.port.ContainerHelper;
import com.zenlalix.colonialdelight.port.ContainerOpenersCounter;
import com.zenlalix.colonialdelight.port.ContainerUser;
import com.zenlalix.colonialdelight.port.ProblemReporter;
import com.zenlalix.colonialdelight.port.Removal;
import com.zenlalix.colonialdelight.port.TagValueOutput;
import com.zenlalix.colonialdelight.port.ValueInput;
import com.zenlalix.colonialdelight.port.ValueOutput;
import com.zenlalix.colonialdelight.registry.CDBlockEntities;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_1264;
import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1707;
import net.minecraft.class_1799;
import net.minecraft.class_1890;
import net.minecraft.class_1893;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2371;
import net.minecraft.class_2392;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2596;
import net.minecraft.class_2621;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_2756;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5560;
import net.minecraft.class_7923;

import vectorwing.farmersdelight.common.crafting.CuttingBoardRecipe;
import vectorwing.farmersdelight.common.registry.ModRecipeTypes;
import vectorwing.farmersdelight.refabricated.inventory.ItemStackHandler;
import vectorwing.farmersdelight.refabricated.inventory.RecipeWrapper;

/**
 * Dresser block entity: 54 cupboard slots, plus three shelf slots and a
 * cutting board with an ingredient that can be cut in place.
 *
 * Shelf and board changes are pushed to clients with block updates; the
 * vanilla door openness system animates the doors.
 */
public class DresserBlockEntity extends class_2621 implements Removal.SideEffects {
    /**
     * Sets the container size and the size items is rebuilt to on load; 54 is six rows of nine,
     * matching the menu built in method_5465.
     */
    public static final int CUPBOARD_SLOTS = 54;
    public static final int SHELF_SLOTS = 3;

    /** Pixel X for each shelf slot. */
    public static final double[] SHELF_X = {12, 8, 4};
    /** Shelf surface Y. */
    public static final double SHELF_FLOOR = 7.0;
    /**
     * One depth shared by all three shelf slots, unlike the per-slot X values.
     */
    public static final double SHELF_Z = 10.5;
    /** Board Z position. */
    public static final double BOARD_Z = 7.0;
    /** Ingredient item X on the board. */
    public static final double BOARD_X = 6.5;

    /**
     * Not final because method_11281 and loading both replace the whole list.
     */
    private class_2371<class_1799> items = class_2371.method_10213(CUPBOARD_SLOTS, class_1799.field_8037);
    /**
     * Final and cleared in place. getShelves returns this same list, so writes through it skip the
     * save mark and the block update that setShelf does.
     */
    private final class_2371<class_1799> shelves = class_2371.method_10213(SHELF_SLOTS, class_1799.field_8037);
    /**
     * The board stack itself; whether it is empty drives the BOARD state and gates cutWith.
     */
    private class_1799 board = class_1799.field_8037;
    /**
     * The ingredient resting on the board; a successful cut clears it.
     */
    private class_1799 boardItem = class_1799.field_8037;
    long shelfChangedAt = -0x4000_0000_0000_0000L;
    long worktopChangedAt = -0x4000_0000_0000_0000L;

    final StationTargets.Hold hold = new StationTargets.Hold();

    // --- open/close animation + vanilla door animation flag ------------

    private final class_5560 doors = new class_5560();
    /**
     * Each callback pairs a sound with an OPEN change: opening plays at pitch 0.95 and sets OPEN
     * true, closing plays at 0.85 and sets it false. The count-change callback does nothing.
     */
    private final ContainerOpenersCounter openers = new ContainerOpenersCounter() {
        protected void method_31681(class_1937 level, class_2338 pos, class_2680 state) {
            playSound(class_3417.field_17604, 0.95F);
            setOpen(true);
        }

        protected void method_31683(class_1937 level, class_2338 pos, class_2680 state) {
            playSound(class_3417.field_17603, 0.85F);
            setOpen(false);
        }

        protected void method_31682(class_1937 level, class_2338 pos, class_2680 state, int previous, int current) {
        }

        @Override
        public boolean method_31679(class_1657 player) {
            // A player counts as a viewer only while their open menu is a chest-style menu backed
            // by this very entity. A player who has moved to another container drops out when the
            // count is rechecked.
            return player.field_7512 instanceof class_1707 menu && menu.method_7629() == DresserBlockEntity.this;
        }
    };

    public DresserBlockEntity(class_2338 pos, class_2680 state) {
        super(CDBlockEntities.DRESSER, pos, state);
    }

    // --- container ------------------------------------------------------

    public int method_5439() {
        return CUPBOARD_SLOTS;
    }

    protected class_2371<class_1799> method_11282() {
        return items;
    }

    protected void method_11281(class_2371<class_1799> items) {
        this.items = items;
    }

    protected class_2561 method_17823() {
        // The menu title is the block's own name.
        return method_11010().method_26204().method_9518();
    }

    protected class_1703 method_5465(int containerId, class_1661 inventory) {
        return class_1707.method_19247(containerId, inventory, this);
    }

    @Override
    public void method_5435(class_1657 player) {
        startOpen(ContainerUser.of(player));
    }

    public void startOpen(ContainerUser user) {
        // Nothing is counted once the entity is flagged removed, or for spectators, so neither can
        // open the doors.
        if (!field_11865 && !user.getLivingEntity().method_7325()) {
            this.openers.incrementOpeners(user.getLivingEntity(), method_10997(), method_11016(), method_11010(),
                    user.getContainerInteractionRange());
        }
    }

    @Override
    public void method_5432(class_1657 player) {
        stopOpen(ContainerUser.of(player));
    }

    public void stopOpen(ContainerUser user) {
        if (!field_11865 && !user.getLivingEntity().method_7325()) {
            this.openers.decrementOpeners(user.getLivingEntity(), method_10997(), method_11016(), method_11010());
        }
    }

    public List<ContainerUser> getEntitiesWithContainerOpen() {
        return this.openers.getEntitiesWithContainerOpen(method_10997(), method_11016());
    }

    public void recheckOpen() {
        if (!field_11865) {
            // Recounts viewers with method_31679 and fires the open or close callback if the count
            // crossed zero.
            this.openers.method_31686(method_10997(), method_11016(), method_11010());
        }
    }

    private void setOpen(boolean open) {
        // Without a world there is no block state to write, so nothing happens.
        if (field_11863 == null) {
            return;
        }
        class_2338 pos = method_11016();
        class_2680 state = method_11010();
        // The lower half is written only when it is still a dresser and OPEN differs, which avoids
        // a redundant update with flags 3.
        if (state.method_26204() instanceof DresserBlock
                && state.method_11654(DresserBlock.OPEN) != open) {
            field_11863.method_8652(pos, state.method_11657(DresserBlock.OPEN, open), 3);
        }
        // Mirror onto the top half.
        class_2680 above = field_11863.method_8320(pos.method_10084());
        // Only an upper-half dresser directly above is touched, so a different block stacked on
        // top is left alone.
        if (above.method_26204() instanceof DresserBlock && above.method_11654(DresserBlock.HALF) == class_2756.field_12609) {
            field_11863.method_8652(pos.method_10084(), above.method_11657(DresserBlock.OPEN, open), 3);
        }
    }

    private void playSound(class_3414 sound, float pitch) {
        if (field_11863 != null) {
            class_2338 pos = method_11016();
            // Sound plays from the block centre at volume 0.7 with the given pitch.
            field_11863.method_43128(null, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5,
                    sound, class_3419.field_15245, 0.7F, pitch);
        }
    }

    // --- kitchen extras (not part of the slot container) ---------------

    public class_1799 getShelf(int shelf) {
        // An out-of-range index returns an empty stack instead of throwing; for example,
        // getShelf(3) is empty.
        return shelf >= 0 && shelf < SHELF_SLOTS ? this.shelves.get(shelf) : class_1799.field_8037;
    }

    public class_2371<class_1799> getShelves() {
        return this.shelves;
    }

    public void setShelf(int shelf, class_1799 stack) {
        // Bad indexes are ignored silently, with no save mark and no update.
        if (shelf < 0 || shelf >= SHELF_SLOTS) {
            return;
        }
        this.shelves.set(shelf, stack);
        // Marks the entity changed so the new shelf stack is saved.
        method_5431();
        if (this.field_11863 != null) {
            // Send a block update so clients render the change.
            this.field_11863.method_8413(method_11016(), method_11010(), method_11010(), 3);
        }
    }

    public class_1799 getBoard() {
        return this.board;
    }

    public class_1799 getBoardItem() {
        return this.boardItem;
    }

    public void setBoard(class_1799 stack) {
        this.board = stack;
        // BOARD follows emptiness: placing a board sets it true on both halves, and an empty stack
        // clears it. The ingredient is left untouched.
        setBoardState(!stack.method_7960());
        worktopChanged();
    }

    /** Mirrors board presence into the BOARD state of both halves. */
    private void setBoardState(boolean present) {
        if (field_11863 == null) {
            return;
        }
        class_2338 pos = method_11016();
        class_2680 state = method_11010();
        if (state.method_26204() instanceof DresserBlock && state.method_11654(DresserBlock.BOARD) != present) {
            field_11863.method_8652(pos, state.method_11657(DresserBlock.BOARD, present), 3);
        }
        class_2680 above = field_11863.method_8320(pos.method_10084());
        // The upper half must be a dresser and differ in BOARD before it is rewritten.
        if (above.method_26204() instanceof DresserBlock && above.method_11654(DresserBlock.HALF) == class_2756.field_12609
                && above.method_11654(DresserBlock.BOARD) != present) {
            field_11863.method_8652(pos.method_10084(), above.method_11657(DresserBlock.BOARD, present), 3);
        }
    }

    public void setBoardItem(class_1799 stack) {
        this.boardItem = stack;
        worktopChanged();
    }

    /**
     * Shared by setBoard and setBoardItem. Passing the same state as old and new carries no state
     * change, so the update only makes clients refresh the entity data.
     */
    private void worktopChanged() {
        method_5431();
        if (this.field_11863 != null) {
            this.field_11863.method_8413(method_11016(), method_11010(), method_11010(), 3);
        }
    }

    /**
     * Cuts the board's ingredient with a matching cutting-board recipe,
     * dropping the results in front of the dresser. Returns whether a cut happened.
     */
    public boolean cutWith(class_3218 level, class_1799 tool, class_3222 player) {
        // A cut needs a board, an ingredient and a non-empty tool; otherwise it returns false with
        // no side effects.
        if (this.board.method_7960() || this.boardItem.method_7960() || tool.method_7960()) {
            return false;
        }
        // A one-slot handler holding a copy of the ingredient, so recipe matching cannot change
        // the stored stack.
        ItemStackHandler handler = new ItemStackHandler(1);
        handler.setStackInSlot(0, this.boardItem.method_7972());
        RecipeWrapper wrapper = new RecipeWrapper(handler);
        // Among the recipes matching the ingredient, takes the first whose tool ingredient accepts
        // the held tool; matches for other tools are ignored.
        Optional<CuttingBoardRecipe> match = level.method_8433()
                .method_17877(ModRecipeTypes.CUTTING.get(), wrapper, level)
                .stream().filter(recipe -> recipe.getTool().method_8093(tool)).findFirst();
        if (match.isEmpty()) {
            return false;
        }

        CuttingBoardRecipe recipe = match.get();
        // The enchantment level read from the tool is passed to rollResults as the fortune bonus.
        int fortune = class_1890.method_8225(class_1893.field_9130, tool);
        class_2350 facing = method_11010().method_11654(DresserBlock.FACING);
        class_2338 pos = method_11016();
        // Drops land 0.7 blocks out from the centre toward the front. Facing north (x step 0, z
        // step -1) gives x = px + 0.5, z = pz - 0.2, y = py + 1.1.
        double x = pos.method_10263() + 0.5 + facing.method_10148() * 0.7;
        double y = pos.method_10264() + 1.1;
        double z = pos.method_10260() + 0.5 + facing.method_10165() * 0.7;

        for (class_1799 result : recipe.rollResults(level.method_8409(), fortune, wrapper)) {
            class_1264.method_5449(level, x, y, z, result);
        }
        // Six item particles of the ingredient are shown before it is cleared.
        level.method_14199(new class_2392(class_2398.field_11218, this.boardItem), x, y, z, 6, 0.1, 0.1, 0.1, 0.05);
        String soundId = recipe.getSoundEventID();
        // An empty sound id skips the registry lookup. Both that case and an id the registry does
        // not resolve fall back to the default sound.
        class_3414 sound = soundId.isEmpty() ? null : class_7923.field_41172.method_10223(new class_2960(soundId));
        level.method_8396(null, pos, sound != null ? sound : class_3417.field_14808, class_3419.field_15245, 0.9F, 1.0F);

        // Clears the whole stored stack, whatever its count, and sends the worktop update.
        setBoardItem(class_1799.field_8037);
        // Damages the tool by 1; if it breaks, the break effect is shown for the main hand.
        tool.method_7956(1, player, broken -> broken.method_20236(class_1268.field_5808));
        return true;
    }

    /** Interpolated door openness. */
    public float getOpenness(float partialTicks) {
        // Blends the previous and current openness by partialTicks for smooth rendering.
        return this.doors.method_31673(partialTicks);
    }

    public static void clientTick(class_1937 level, class_2338 pos, class_2680 state, DresserBlockEntity dresser) {
        // Sets the door target from the synced OPEN state, then steps the animation one tick.
        dresser.doors.method_31674(state.method_11654(DresserBlock.OPEN));
        dresser.doors.method_31672();
    }

    // --- persistence (cupboard items go through the shared port) -------

    @Override
    protected void method_11007(class_2487 tag) {
        super.method_11007(tag);
        ValueOutput output = ValueOutput.of(tag);
        // When this call reports that it handled the tag, the cupboard items are not written.
        if (!method_11286(output.tag())) {
            ContainerHelper.saveAllItems(output, this.items);
        }
        // Shelves are always written under "Shelves". The board and ingredient are written only
        // when non-empty, so a missing key reads back as empty.
        ContainerHelper.saveAllItems(output.child("Shelves"), this.shelves, true);
        if (!this.board.method_7960()) {
            output.store("Board", class_1799.field_24671, this.board);
        }
        if (!this.boardItem.method_7960()) {
            output.store("BoardItem", class_1799.field_24671, this.boardItem);
        }
    }

    @Override
    public void method_11014(class_2487 tag) {
        super.method_11014(tag);
        ValueInput input = ValueInput.of(tag);
        // Rebuilding the list before loading makes slots missing from the tag come back empty
        // instead of keeping old stacks.
        this.items = class_2371.method_10213(method_5439(), class_1799.field_8037);
        if (!method_11283(input.tag())) {
            ContainerHelper.loadAllItems(input, this.items);
        }
        // Cleared in place because the field is final; shelves missing from the tag stay empty.
        this.shelves.clear();
        ContainerHelper.loadAllItems(input.childOrEmpty("Shelves"), this.shelves);
        // A missing key yields an empty stack through orElse.
        this.board = input.read("Board", class_1799.field_24671).orElse(class_1799.field_8037);
        this.boardItem = input.read("BoardItem", class_1799.field_24671).orElse(class_1799.field_8037);
    }

    public class_2622 getUpdatePacket() {
        return class_2622.method_38585(this);
    }

    /**
     * Only the visible contents go to clients; cupboard items are never part of this tag.
     */
    public class_2487 method_16887() {
        // The client only needs the visible contents.
        try (ProblemReporter.ScopedCollector collector = new ProblemReporter.ScopedCollector(null, ColonialDelight.LOGGER)) {
            TagValueOutput output = TagValueOutput.createWithContext(collector);
            ContainerHelper.saveAllItems(output.child("Shelves"), this.shelves, true);
            if (!this.board.method_7960()) {
                output.store("Board", class_1799.field_24671, this.board);
            }
            if (!this.boardItem.method_7960()) {
                output.store("BoardItem", class_1799.field_24671, this.boardItem);
            }
            return output.buildResult();
        }
    }

    /**
     * Empties all four groups, not just the cupboard slots.
     */
    public void method_5448() {
        this.items.clear();
        this.shelves.clear();
        this.board = class_1799.field_8037;
        this.boardItem = class_1799.field_8037;
    }

    @Override
    public void preRemoveSideEffects(class_2338 pos, class_2680 state) {
        if (this.field_11863 != null) {
            // Drops the cupboard, then the shelves, board and ingredient; the last two drop at the
            // block's corner coordinates rather than its centre.
            class_1264.method_5451(this.field_11863, pos, this);
            class_1264.method_17349(this.field_11863, pos, this.shelves);
            class_1264.method_5449(this.field_11863, pos.method_10263(), pos.method_10264(), pos.method_10260(), this.board);
            class_1264.method_5449(this.field_11863, pos.method_10263(), pos.method_10264(), pos.method_10260(), this.boardItem);
        }
    }

    public class_2596 method_38235() {
        // Returns the same packet as getUpdatePacket, built from the update tag.
        return getUpdatePacket();
    }
}
