// Stand-in for Minecraft's ArmorStand: an entity the mod uses as a seat.
package net.minecraft.world.entity.decoration;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

/**
 * Unlike Minecraft's, these flags are plain fields; nothing falls or renders.
 */
public class ArmorStand extends Entity {
    public boolean noBasePlate, showArms;

    public ArmorStand(ServerLevel level, double x, double y, double z) {
        this.level = level;
        this.name = "armor stand";
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void setNoBasePlate(boolean noBasePlate) {
        this.noBasePlate = noBasePlate;
    }

    public void setShowArms(boolean showArms) {
        this.showArms = showArms;
    }
}
