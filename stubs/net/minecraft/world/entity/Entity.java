// Stand-in for Minecraft's Entity: a thing in a level with an id, a position, rotations and tags,
// that can ride another. Mounting, dismounting and removal are shown on the server console.
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.level.ServerLevel;

public abstract class Entity {
    public ServerLevel level;
    public String name;
    public UUID uuid = UUID.randomUUID();
    public double x, y, z;
    /** xRot is the pitch (90 looks straight down), yRot the yaw. */
    public float xRot, yRot;
    public boolean invisible, noGravity;
    public Entity vehicle;
    private final Set<String> tags = new HashSet<>();

    public ServerLevel level() {
        return level;
    }

    public UUID getUUID() {
        return uuid;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public float getXRot() {
        return xRot;
    }

    public float getYRot() {
        return yRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public void setInvisible(boolean invisible) {
        this.invisible = invisible;
    }

    public void setNoGravity(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public Set<String> entityTags() {
        return tags;
    }

    public boolean addTag(String tag) {
        return tags.add(tag);
    }

    public boolean removeTag(String tag) {
        return tags.remove(tag);
    }

    public boolean startRiding(Entity vehicle) {
        this.vehicle = vehicle;
        level.getServer().show(name + " mounts " + vehicle.name);
        return true;
    }

    public void stopRiding() {
        if (vehicle != null) level.getServer().show(name + " dismounts " + vehicle.name);
        vehicle = null;
    }

    public void discard() {
        level.entities.remove(uuid);
        level.getServer().show(name + " removed");
    }
}
