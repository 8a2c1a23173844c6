package com.zenlalix.colonialdelight.mixin;

import com.zenlalix.colonialdelight.Host;

import static org.junit.jupiter.api.Assertions.assertFalse;

import net.minecraft.class_1268;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3922;
import net.minecraft.standin.Play;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MixinsTest {
    @BeforeAll
    static void boot() {
        Host.boot();
    }

    @Test
    void aCampfireIsPlacedUnlit() {
        class_3222 player = new class_3222(new class_3218());
        class_1750 context = new class_1750(player, class_1268.field_5808, class_1799.field_8037,
                Play.hit(new class_2338(0, 0, 0), class_2350.field_11036));
        assertFalse(class_2246.field_17350.method_9605(context).method_11654(class_3922.field_17352));
    }
}
