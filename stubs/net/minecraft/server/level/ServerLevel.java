// Stand-in for Minecraft's ServerLevel: holds the entities added to it; the sounds and particles
// played in it are shown on the server console.
package net.minecraft.server.level;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class ServerLevel {
    private final MinecraftServer server;
    public final Map<UUID, Entity> entities = new LinkedHashMap<>();

    public ServerLevel(MinecraftServer server) {
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public boolean addFreshEntity(Entity entity) {
        entities.put(entity.getUUID(), entity);
        server.show(entity.name + " spawned at " + at(entity.getX(), entity.getY(), entity.getZ()));
        return true;
    }

    public Entity getEntity(UUID id) {
        return entities.get(id);
    }

    /** A null player means nobody is left out of hearing it. */
    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source,
                          float volume, float pitch) {
        server.show("sound " + sound.location() + " (" + source + ", volume " + volume + ", pitch " + pitch
                + ") at " + at(x, y, z));
    }

    public void sendParticles(String type, double x, double y, double z, int count,
                              double spreadX, double spreadY, double spreadZ, double speed) {
        server.show(count + " " + type + " particles at " + at(x, y, z));
    }

    private static String at(double x, double y, double z) {
        return x + " " + y + " " + z;
    }
}
