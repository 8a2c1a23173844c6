// Stand-in for Minecraft 1.20.1 (intermediary class_2392, ItemStackParticleEffect): only what Colonial Delight uses.
package net.minecraft;

public class class_2392 implements class_2394 {
    private final class_2396<class_2392> type;
    final class_1799 stack;

    public class_2392(class_2396<class_2392> type, class_1799 stack) {
        this.type = type;
        this.stack = stack.method_7972();
    }

    @Override public class_2396<class_2392> method_10295() { return type; }
    /**
     * Writes the stack as an NBT compound, while Minecraft's effect writes it with writeItemStack.
     */
    @Override public void method_10294(class_2540 buf) { buf.method_10794(stack.method_7953(new class_2487())); }
    @Override public String method_10293() { return class_7923.field_41180.method_10221(type) + " " + stack; }
    @Override public String toString() { return method_10293(); }
}
