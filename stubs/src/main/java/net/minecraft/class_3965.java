// Stand-in for Minecraft 1.20.1 (intermediary class_3965, BlockHitResult): only what Colonial Delight uses.
package net.minecraft;

public class class_3965 extends class_239 {
    private final class_2350 side;
    private final class_2338 blockPos;
    private final boolean insideBlock;

    public class_3965(class_243 pos, class_2350 side, class_2338 blockPos, boolean insideBlock) {
        super(pos);
        this.side = side;
        this.blockPos = blockPos;
        this.insideBlock = insideBlock;
    }

    public class_3965 method_29328(class_2338 pos) { return new class_3965(field_1329, side, pos, insideBlock); }
    public class_2338 method_17777() { return blockPos; }
    public class_2350 method_17780() { return side; }
    /**
     * Always reports a block hit; the real class can report a miss.
     */
    @Override public class_239.class_240 method_17783() { return class_239.class_240.field_1332; }
}
