// Stand-in for Minecraft 1.20.1 (intermediary class_1314, PathAwareEntity; with MobEntity's parts): only what Colonial
// Delight uses. Mobs walk in a straight line to a navigation target or to their brain's walk target.
package net.minecraft;

public abstract class class_1314 extends class_1309 {
    private final class_1408 navigation = new class_1408();
    private final class_1333 lookControl = new class_1333(this);

    protected class_1314(class_1299<? extends class_1314> type, class_1937 world) { super(type, world); }

    public class_1408 method_5942() { return navigation; }
    public class_1333 method_5988() { return lookControl; }
    public boolean method_5987() { return false; }

    @Override
    public void method_5773() {
        super.method_5773();
        if (method_5765()) return;
        class_4142 walk = brain.walkTarget();
        if (walk != null) {
            class_2338 p = walk.pos();
            if (step(new class_243(p.method_10263() + 0.5, p.method_10264(), p.method_10260() + 0.5), walk.speed(), walk.completionRange() + 0.5)) brain.forget(class_4140.field_18445);
        } else if (navigation.target != null && step(navigation.target, navigation.speed, 0.5)) {
            navigation.target = null;
        }
    }

    /** Moves up to 0.25 × speed blocks toward the target; true once within reach of it. */
    private boolean step(class_243 target, double speed, double reach) {
        class_243 d = target.method_1020(method_19538());
        double dist = Math.sqrt(d.method_1027());
        if (dist <= reach) return true;
        double move = Math.min(dist, 0.25 * speed);
        class_243 to = method_19538().method_1019(d.method_1021(move / dist));
        method_5814(to.field_1352, to.field_1351, to.field_1350);
        return dist - move <= reach;
    }
}
