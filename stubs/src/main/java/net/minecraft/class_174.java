// Stand-in for Minecraft 1.20.1 (intermediary class_174, Criteria): the advancement triggers Colonial Delight fires, recorded.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_174 {
    public static final Placed field_1191 = new Placed();

    /** The placed-block trigger: keeps what fired it. */
    public static final class Placed {
        public final List<String> fired = new ArrayList<>();

        public void method_23889(class_3222 player, class_2338 pos, class_1799 stack) {
            fired.add(player + " placed " + stack + " at " + pos);
        }
    }
}
