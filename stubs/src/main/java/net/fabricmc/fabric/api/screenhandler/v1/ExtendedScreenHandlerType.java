// Stand-in for Fabric API screen-handler-v1 ExtendedScreenHandlerType: only what Colonial Delight uses.
package net.fabricmc.fabric.api.screenhandler.v1;

import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_2540;
import net.minecraft.class_3917;
import net.minecraft.class_7701;

public class ExtendedScreenHandlerType<T extends class_1703> extends class_3917<T> {
    private final ExtendedFactory<T> factory;

    public ExtendedScreenHandlerType(ExtendedFactory<T> factory) {
        super((id, inventory) -> {
            throw new UnsupportedOperationException("this menu is built from its opening data");
        }, class_7701.field_40182);
        this.factory = factory;
    }

    /** The client's menu, read from what the server's factory wrote (ExtendedScreenHandlerFactory.writeScreenOpeningData). */
    public T create(int syncId, class_1661 inventory, class_2540 buf) {
        return factory.create(syncId, inventory, buf);
    }

    @FunctionalInterface
    public interface ExtendedFactory<T extends class_1703> {
        T create(int syncId, class_1661 inventory, class_2540 buf);
    }
}
