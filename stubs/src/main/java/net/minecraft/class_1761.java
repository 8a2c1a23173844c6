// Stand-in for Minecraft 1.20.1 (intermediary class_1761, ItemGroup): only what Colonial Delight uses.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class class_1761 {
    private final class_2561 name;
    private final Supplier<class_1799> icon;
    private final class_7914 entries;

    private class_1761(class_2561 name, Supplier<class_1799> icon, class_7914 entries) {
        this.name = name;
        this.icon = icon;
        this.entries = entries;
    }

    public class_2561 method_7737() { return name; }
    /**
     * Calls the icon supplier on every request, whereas Minecraft's ItemGroup calls it once and
     * keeps the stack.
     */
    public class_1799 method_7747() { return icon.get(); }

    /** The tab's stacks, collected afresh from its entries callback. */
    public List<class_1799> method_47313() {
        List<class_1799> stacks = new ArrayList<>();
        entries.accept(new class_8128(), item -> stacks.add(new class_1799(item)));
        return stacks;
    }

    public static class class_7913 {
        private class_2561 name = class_2561.method_43473();
        private Supplier<class_1799> icon = () -> class_1799.field_8037;
        private class_7914 entries = (context, out) -> {};

        public class_7913 method_47320(Supplier<class_1799> icon) { this.icon = icon; return this; }
        public class_7913 method_47321(class_2561 name) { this.name = name; return this; }
        public class_7913 method_47317(class_7914 entries) { this.entries = entries; return this; }
        public class_1761 method_47324() { return new class_1761(name, icon, entries); }
    }

    @FunctionalInterface
    public interface class_7914 {
        void accept(class_8128 context, class_7704 entries);
    }

    @FunctionalInterface
    public interface class_7704 {
        void method_45421(class_1935 item);
    }

    /**
     * Empty here, whereas Minecraft's DisplayContext carries enabled features, an operator flag
     * and a registry lookup.
     */
    public static final class class_8128 {}
}
