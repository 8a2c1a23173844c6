package com.zenlalix.colonialdelight.mixin;

import com.zenlalix.colonialdelight.registry.CDBlocks;

import java.util.function.Predicate;

import net.minecraft.class_11574;
import net.minecraft.class_2680;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_11574.class)
public abstract class CopperGolemAiMixin {
    /**
     * Mutable lets the injected static initialiser reassign this final field.
     */
    @Shadow
    @Final
    @Mutable
    private static Predicate<class_2680> field_61284;

    /**
     * Wraps the copper golem's container-block predicate once the class is
     * initialised, so that the feeding trough also counts as a destination
     * alongside the blocks already accepted.
     */
    @Inject(method = "<clinit>", at = @At("TAIL"))
    private static void colonialdelight$troughIsADestination(CallbackInfo ci) {
        // Capture the old predicate in a local first, because a lambda that read the field itself
        // would call the new predicate and recurse forever.
        var chests = field_61284;

        // Blocks already accepted short-circuit the check.
        field_61284 = (it) ->
                chests.test(it) || it.method_27852(CDBlocks.FEEDING_TROUGH);
    }
}
