package com.zenlalix.colonialdelight;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.impl.launch.Launcher;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1935;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.standin.Play;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/**
 * The tests' side of the stand-in host: boots once per JVM (client and common), then acts as a player.
 * As a launcher session listener it boots before any test class is looked at, so the mixin targets
 * that test methods name load only once the mixins are in place.
 */
public final class Host implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        boot();
    }

    public static void boot() {
        try {
            Launcher.boot(EnvType.CLIENT);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A server level with a floor of planks at y = -1 under x, z in [-4, 4]. */
    public static class_3218 level() {
        boot();
        class_3218 level = new class_3218();
        for (int x = -4; x <= 4; x++) {
            for (int z = -4; z <= 4; z++) {
                level.method_8652(new class_2338(x, -1, z), class_2246.field_10161.method_9564(), 3);
            }
        }
        return level;
    }

    /** A survival player standing south of the origin, facing north (towards -z). */
    public static class_3222 player(class_3218 level) {
        class_3222 player = new class_3222(level);
        player.method_5814(0.5, 0, 3.5);
        player.method_36456(180);
        return player;
    }

    /** Puts the stack in the player's main hand. */
    public static class_1799 hold(class_1657 player, class_1799 stack) {
        player.method_6122(class_1268.field_5808, stack);
        return stack;
    }

    public static class_1799 hold(class_1657 player, class_1935 item, int count) {
        return hold(player, new class_1799(item, count));
    }

    /** Places the block item onto the top of the block below pos, as the player would. */
    public static class_1269 place(class_1657 player, class_1935 item, class_2338 pos) {
        hold(player, item, 1);
        return Play.placeItem(player, class_1268.field_5808, Play.hit(pos.method_10074(), class_2350.field_11036));
    }

    /** Right-clicks the given face of the block at pos with whatever the player holds. */
    public static class_1269 use(class_1657 player, class_2338 pos, class_2350 side) {
        return Play.use(player, Play.hit(pos, side));
    }

    public static void tick(class_1937 level, int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.tick();
        }
    }
}
