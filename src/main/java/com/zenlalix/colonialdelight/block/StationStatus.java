package com.zenlalix.colonialdelight.block;

import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_5250;

import org.jspecify.annotations.Nullable;

/** Builds a station's status line: what is ready, what is waiting and when it finishes. */
public final class StationStatus {

    private StationStatus() {}

    /**
     * {@code fire} is a tick count shown as a fire note when below {@code next}, or -1 for none; {@code whenShut} adds the when-shut note.
     */
    public record Tally(int ready, int waiting, int next, @Nullable class_2561 paused, int fire, boolean whenShut) {}

    /** Shows the status line in the player's action bar. */
    public static void report(class_1657 player, Tally tally) {
        player.method_7353(line(tally), true);
    }

    /** The action-bar read-out, one line for the whole station. */
    public static class_2561 line(Tally t) {
        // With nothing waiting, the line only says empty or how many are ready.
        if (t.waiting() == 0) return t.ready() == 0 ? message("empty") : message("ready", t.ready());
        // A negative next means no waiting item is advancing. Without a given reason, the fire is
        // taken to be out.
        if (t.next() < 0) {
            class_2561 why = t.paused() != null ? t.paused() : reason("fire_out");
            return t.ready() > 0 ? message("ready_paused", t.ready(), why) : message("paused", why);
        }
        class_5250 line = t.ready() > 0 ? message("ready_next", t.ready(), time(t.next()))
                : message("next", time(t.next()));
        // The fire note only shows when the fire ends before the next item finishes.
        if (t.fire() >= 0 && t.fire() < t.next()) line.method_10852(message("fire_first", time(t.fire())));
        if (t.whenShut()) line.method_10852(message("when_shut"));
        return line;
    }

    /** Translated reason why progress is paused. */
    public static class_2561 reason(String key) {
        return class_2561.method_43471("message.colonialdelight.status.reason." + key);
    }

    /** A tick count as rounded text: seconds under a minute, else minutes and tens of seconds. */
    public static class_2561 time(int ticks) {
        // Ticks round up to whole seconds. For example, 21 ticks become 2 s.
        int s = (ticks + 19) / 20;
        // Below 10 s the exact value shows, and never less than 1. Above that it rounds up to
        // fives, so 23 s shows as 25.
        if (s < 60) return message("time.s", s < 10 ? Math.max(1, s) : (s + 4) / 5 * 5);
        // Rounds up to tens of seconds. For example, 125 s gives 13 tens, which shows as 2 min 10
        // s.
        int tens = (s + 9) / 10, min = tens / 6, sec = tens % 6 * 10;
        return sec == 0 ? message("time.min", min) : message("time.min_s", min, sec);
    }

    private static class_5250 message(String key, Object... args) {
        return class_2561.method_43469("message.colonialdelight.status." + key, args);
    }
}
