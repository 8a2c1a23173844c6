/*
 * Builds the mod's particles through their factories in Fabric's ParticleFactoryRegistry from what
 * a client level emits, then ticks and draws them. spawn turns an emitted record into a particle,
 * draw renders one with the game camera at partial tick 1, and coloured compares the drawn RGB.
 * The still test follows a drip from a lit copper still until it lands and a splash is emitted.
 * The smoke test follows one white smoke particle until the manager drops it.
 */
package com.zenlalix.colonialdelight.client;

import static com.zenlalix.colonialdelight.client.Scene.MC;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenlalix.colonialdelight.Host;
import com.zenlalix.colonialdelight.block.CopperStillBlockEntity;
import com.zenlalix.colonialdelight.registry.CDBlocks;
import com.zenlalix.colonialdelight.registry.CDItems;
import com.zenlalix.colonialdelight.registry.CDParticles;

import java.util.HashSet;
import java.util.Set;

import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_287;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4003;
import net.minecraft.class_638;

import org.junit.jupiter.api.Test;

/** The mod's particles, made by their registered factories from what the level emits, ticked and drawn. */
class ParticlesTest {
    private static final ParticleFactoryRegistry PARTICLES = ParticleFactoryRegistry.getInstance();

    /** The particle manager's share: builds the emitted particle through its factory. */
    private static class_4003 spawn(class_638 level, class_1937.Particle emitted) {
        // Passes the emitted effect, position and velocity straight to the registry; the cast
        // holds only for factories that build this particle type.
        return (class_4003) PARTICLES.spawn(emitted.effect(), level, emitted.x(), emitted.y(), emitted.z(), emitted.dx(), emitted.dy(), emitted.dz());
    }

    private static class_287 draw(class_4003 particle) {
        class_287 quad = new class_287();
        // Partial tick 1.0 draws the particle at its current tick's position.
        particle.method_3074(quad, MC.field_1773.method_19418(), 1.0F);
        return quad;
    }

    /** Whether every vertex has this RGB, give or take the float round trip. */
    private static boolean coloured(class_287 quad, int rgb) {
        // Each channel may differ by 1: a red of 0xBA passes for drawn reds 0xB9 to 0xBB. Alpha is
        // ignored, and a quad with no vertices passes.
        return quad.vertices.stream().allMatch(v -> Math.abs((v.argb() >> 16 & 0xFF) - (rgb >> 16 & 0xFF)) <= 1
                && Math.abs((v.argb() >> 8 & 0xFF) - (rgb >> 8 & 0xFF)) <= 1 && Math.abs((v.argb() & 0xFF) - (rgb & 0xFF)) <= 1);
    }

    @Test
    void aStillsSpiritDripsInTheSpiritsColourAndSplashesInItOnLanding() {
        class_3218 level = Host.level();
        class_3222 player = Host.player(level);
        Host.place(player, CDBlocks.COPPER_STILL_ITEM, new class_2338(0, 0, 0));
        CopperStillBlockEntity still = (CopperStillBlockEntity) level.method_8321(new class_2338(0, 0, 0));
        // Four pours, one fuel stack and light() set the still going; 30 server ticks, then a
        // client copy and 40 client ticks, give it time to emit a drip.
        for (int i = 0; i < 4; i++) still.pour(level, player, new class_1799(CDItems.MOLASSES_BEER));
        still.addFuel(new class_1799(class_1802.field_8583), player);
        still.light();
        Host.tick(level, 30);
        class_638 client = Scene.client(level);
        Host.tick(client, 40);
        class_1937.Particle emitted = client.particles.stream().filter(p -> p.effect().method_10295() == CDParticles.SPIRIT_DRIP).findFirst().orElseThrow();
        // The drip is expected in the colour spiritColor gives a rum stack.
        int rum = CopperStillBlockEntity.spiritColor(new class_1799(CDItems.RUM));
        class_4003 drip = spawn(client, emitted);
        assertTrue(coloured(draw(drip), rum));

        client.particles.clear();
        // Clearing the emissions first means the next one comes from the ticking particles; up to
        // 100 manager ticks run until something is emitted.
        for (int tick = 0; tick < 100 && client.particles.isEmpty(); tick++) PARTICLES.tick();
        assertFalse(PARTICLES.particles.contains(drip), "the drip is gone once it lands");
        class_1937.Particle splashed = client.particles.get(0);
        assertEquals(CDParticles.SPIRIT_SPLASH, splashed.effect().method_10295());
        // The landed drip's drawn Y is compared with a fresh particle built from the same
        // emission, so the difference is how far it fell.
        assertTrue(draw(drip).vertices.get(0).y() < draw(spawn(client, emitted)).vertices.get(0).y(), "it fell");
        assertTrue(coloured(draw(spawn(client, splashed)), rum));
    }

    @Test
    void whiteSmokeRisesThroughItsFramesAndFades() {
        class_638 client = Scene.client(Host.level());
        // Spawned at 0.5, 1.2, 0.5 with an upward speed of 0.03.
        class_4003 smoke = (class_4003) PARTICLES.spawn(CDParticles.WHITE_SMOKE, client, 0.5, 1.2, 0.5, 0, 0.03, 0);
        class_287 first = draw(smoke);
        assertTrue(coloured(first, 0xBAB1C2), "light grey");
        Set<String> frames = new HashSet<>();
        // The first vertex's UV marks the animation frame; the loop stops once the manager drops
        // the smoke or after 200 ticks, so the last assertion needs it gone within that many.
        for (int tick = 0; tick < 200 && PARTICLES.particles.contains(smoke); tick++) {
            frames.add(draw(smoke).vertices.get(0).u() + "," + draw(smoke).vertices.get(0).v());
            PARTICLES.tick();
        }
        assertTrue(draw(smoke).vertices.get(0).y() > first.vertices.get(0).y() + 0.1, "it rises");
        assertTrue(frames.size() > 1, "it moves on through its frames");
        assertFalse(PARTICLES.particles.contains(smoke), "it fades away");
    }
}
