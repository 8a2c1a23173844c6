// Stand-in for Minecraft 1.20.1 (intermediary class_1333, LookControl): only what Colonial Delight uses; turns the
// mob to face the point at once.
package net.minecraft;

public class class_1333 {
    private final class_1314 mob;

    class_1333(class_1314 mob) { this.mob = mob; }

    public void method_19615(class_243 at) {
        class_243 d = at.method_1020(mob.method_33571());
        double flat = Math.sqrt(d.field_1352 * d.field_1352 + d.field_1350 * d.field_1350);
        mob.method_36456((float) Math.toDegrees(Math.atan2(-d.field_1352, d.field_1350)));
        mob.method_36457((float) Math.toDegrees(-Math.atan2(d.field_1351, flat)));
    }
}
