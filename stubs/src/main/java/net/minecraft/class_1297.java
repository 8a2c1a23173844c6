// Stand-in for Minecraft 1.20.1 (intermediary class_1297, Entity): only what Colonial Delight uses; also carries
// Fabric's attachment target methods (getAttached/setAttached), as Fabric's interface injection does.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import org.jetbrains.annotations.Nullable;

public abstract class class_1297 {
    private final class_1299<?> type;
    protected class_1937 world;
    public boolean field_5960;
    private double x, y, z;
    protected float yaw, pitch;
    private final UUID uuid = UUID.randomUUID();
    boolean removed;
    private boolean sneaking;
    private final List<class_1297> passengers = new ArrayList<>();
    @Nullable private class_1297 vehicle;
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        method_5693();
    }

    protected abstract void method_5693();

    protected abstract void method_5749(class_2487 nbt);

    protected abstract void method_5652(class_2487 nbt);

    /** One game tick: riders are carried along at the seat height. */
    public void method_5773() {
        for (class_1297 p : passengers) p.method_5814(x, y + method_5621(), z);
    }

    public class_1937 method_37908() { return world; }
    public class_1299<?> method_5864() { return type; }
    public UUID method_5667() { return uuid; }

    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public class_243 method_19538() { return new class_243(x, y, z); }
    public class_2338 method_24515() { return class_2338.method_49638(method_19538()); }
    public void method_5814(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void method_36456(float yaw) { this.yaw = yaw; }
    public void method_36457(float pitch) { this.pitch = pitch; }

    /**
     * Built from the type's fixed size on each call, where the game keeps a stored box that
     * follows the entity's current dimensions.
     */
    public class_238 method_5829() {
        double w = type.width / 2;
        return new class_238(x - w, y, z - w, x + w, y + type.height, z + w);
    }

    protected float eyeHeight() { return type.height * 0.85f; }
    public class_243 method_33571() { return new class_243(x, y + eyeHeight(), z); }
    /**
     * The tick delta is ignored here, where the game interpolates between the previous and current
     * position.
     */
    public class_243 method_5836(float tickDelta) { return method_33571(); }

    /**
     * The tick delta is ignored here, where the game interpolates pitch and yaw between ticks.
     */
    public class_243 method_5828(float tickDelta) {
        double p = Math.toRadians(pitch), w = Math.toRadians(-yaw);
        return new class_243(Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
    }

    public double method_5707(class_243 v) {
        double dx = x - v.field_1352, dy = y - v.field_1351, dz = z - v.field_1350;
        return dx * dx + dy * dy + dz * dz;
    }

    public boolean method_5805() { return !removed; }
    public void method_31472() {
        method_5772();
        stopRiding();
        removed = true;
    }

    public boolean method_5715() { return sneaking; }
    public void method_5660(boolean sneaking) { this.sneaking = sneaking; }
    public boolean method_7325() { return false; }
    public boolean method_5863() { return false; }
    public boolean method_5643(class_1282 source, float amount) { return false; }

    public List<class_1297> method_5685() { return List.copyOf(passengers); }
    public boolean method_5782() { return !passengers.isEmpty(); }
    public boolean method_5765() { return vehicle != null; }
    protected boolean method_5818(class_1297 passenger) { return passengers.isEmpty(); }
    public double method_5621() { return type.height * 0.75; }

    /**
     * The game also refuses a vehicle whose own chain of vehicles leads back to this entity; no
     * such check is made here.
     */
    public boolean method_5804(class_1297 entity) {
        if (entity == vehicle || entity == this || !entity.method_5818(this)) return false;
        stopRiding();
        vehicle = entity;
        entity.passengers.add(this);
        method_5814(entity.x, entity.y + entity.method_5621(), entity.z);
        return true;
    }

    /** Gets off the vehicle, landing where the vehicle says (method_24829). */
    void stopRiding() {
        if (vehicle == null) return;
        class_1297 v = vehicle;
        v.passengers.remove(this);
        vehicle = null;
        if (this instanceof class_1309 living) {
            class_243 at = v.method_24829(living);
            method_5814(at.field_1352, at.field_1351, at.field_1350);
        }
    }

    public void method_5772() {
        for (class_1297 p : List.copyOf(passengers)) p.stopRiding();
    }

    public class_243 method_24829(class_1309 passenger) { return new class_243(x, method_5829().field_1325, z); }

    @SuppressWarnings("unchecked")
    @Nullable public <A> A getAttached(AttachmentType<A> type) { return (A) attachments.get(type); }

    @SuppressWarnings("unchecked")
    @Nullable public <A> A setAttached(AttachmentType<A> type, @Nullable A value) {
        return (A) (value == null ? attachments.remove(type) : attachments.put(type, value));
    }

    @Override public String toString() {
        return getClass().getSimpleName() + "[" + type.id + " at " + x + ", " + y + ", " + z + "]";
    }
}
