package com.torvirex.chairborne;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Player;

/**
 * Per-player sit state: a tag on the player plus the seat armor stand each player rides.
 */
public final class ChairborneState {
    private ChairborneState() {}

    // ── Player tag-based state ──

    public static boolean isSitting(Player player) {
        return player.entityTags().contains(ChairborneConfig.SIT_TAG);
    }

    /**
     * Same result as isSitting. Callers that use this name share the same single tag check.
     */
    public static boolean isSittingOrLaying(Player player) {
        return isSitting(player);
    }

    /**
     * The tag is the only sitting flag. The seat map is tracked separately and is not touched
     * here.
     */
    public static void setSitting(Player player, boolean sitting) {
        if (sitting) {
            player.addTag(ChairborneConfig.SIT_TAG);
        } else {
            player.removeTag(ChairborneConfig.SIT_TAG);
        }
    }

    /**
     * Removes only the tag. The seat entity and its map entry are left for the caller to handle.
     */
    public static void stand(Player player) {
        player.removeTag(ChairborneConfig.SIT_TAG);
    }

    // ── Seat armor stand tracking ──

    private static final Map<UUID, UUID> seatEntityByPlayer = new ConcurrentHashMap<>();

    public static void setSeatEntity(UUID playerId, UUID entityId) {
        seatEntityByPlayer.put(playerId, entityId);
    }

    public static UUID getSeatEntity(UUID playerId) {
        return seatEntityByPlayer.get(playerId);
    }

    public static void clearSeatEntity(UUID playerId) {
        seatEntityByPlayer.remove(playerId);
    }

    /**
     * Create an invisible armor stand and mount the player on it.
     * The seat is placed two blocks below the player's position.
     */
    public static void sitPlayer(ServerPlayer player) {
        // The seat is added to the level before the player mounts it. Its UUID is recorded so both
        // stand-up paths can find and discard it.
        ServerLevel level = player.level();

        // Invisible, gravity-free armor stand as the seat
        ArmorStand seat = new ArmorStand(level, player.getX(), player.getY() - 2.0, player.getZ());
        seat.setInvisible(true);
        seat.setNoGravity(true);
        seat.setNoBasePlate(true);
        seat.setShowArms(false);
        // Copies yaw so the seat faces the player's current direction.
        seat.setYRot(player.getYRot());
        level.addFreshEntity(seat);

        player.startRiding(seat);
        setSitting(player, true);
        setSeatEntity(player.getUUID(), seat.getUUID());
    }

    /** Inverse of sitPlayer — stop riding, discard seat, clear tags. */
    public static void standUpPlayer(ServerPlayer player) {
        // Dismount and seat cleanup happen only when the tag is present. The tag is cleared in
        // every case.
        if (isSitting(player)) {
            // Exceptions are swallowed so the seat discard, map removal and tag removal still run.
            try { player.stopRiding(); } catch (Exception ignored) {}
            UUID seatId = getSeatEntity(player.getUUID());
            if (seatId != null) {
                ServerLevel level = player.level();
                Entity seat = level.getEntity(seatId);
                // If the seat is already gone, getEntity returns null and only the map entry is
                // cleared.
                if (seat != null) {
                    try { seat.discard(); } catch (Exception ignored) {}
                }
            }
            clearSeatEntity(player.getUUID());
        }
        stand(player);
    }
}
