/*
 * Reacts to players joining and leaving. On join it queues a multi-line welcome chat message
 * describing the commands and the sneak gesture. On leave it discards the player's recorded seat
 * armor stand, clears the seat map entry and the sit tag, and drops the tick handler's sneak
 * record. This keeps neither per-player map holding entries for departed players and leaves no
 * seat entity behind.
 */
package com.torvirex.chairborne.event;

import com.torvirex.chairborne.ChairborneState;

import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

/**
 * Handles player join/leave events, including welcome messages with credits.
 */
public final class ChairbornePlayerHandler {
    private ChairbornePlayerHandler() {}

    public static void register() {
        ServerPlayerEvents.JOIN.register(ChairbornePlayerHandler::onPlayerJoin);
        ServerPlayerEvents.LEAVE.register(ChairbornePlayerHandler::onPlayerLeave);
    }

    private static void onPlayerJoin(ServerPlayer player) {
        MinecraftServer server = player.level().getServer();
        // Without a server there is nowhere to queue the message, so the welcome is skipped.
        if (server == null) return;
        // The message is deferred onto the server's task queue rather than sent inside the join
        // callback itself.
        server.execute(() -> sendWelcomeMessage(player));
    }

    private static void sendWelcomeMessage(ServerPlayer player) {
        // Built as one component from styled literal segments, so it arrives as a single chat
        // message with per-segment colors and bold; the embedded newlines split it into lines.
        Component msg = Component.empty()
            .append(Component.literal("--- Chairborne ---\n")
                .withStyle(ChatFormatting.GREEN, ChatFormatting.BOLD))
            .append(Component.literal("by ").withStyle(ChatFormatting.GRAY))
            .append(Component.literal("Acme Crafters")
                .withStyle(ChatFormatting.YELLOW, ChatFormatting.BOLD))
            .append(Component.literal(" (All rights reserved)\n").withStyle(ChatFormatting.GRAY))
            .append(Component.literal("Available on ").withStyle(ChatFormatting.GRAY))
            .append(Component.literal("CurseForge").withStyle(ChatFormatting.AQUA))
            .append(Component.literal(" and ").withStyle(ChatFormatting.GRAY))
            .append(Component.literal("Modrinth\n\n").withStyle(ChatFormatting.AQUA))
            .append(Component.literal("Commands:\n").withStyle(ChatFormatting.GREEN))
            .append(Component.literal("  /sit").withStyle(ChatFormatting.WHITE))
            .append(Component.literal("  - Sit down anywhere\n").withStyle(ChatFormatting.GRAY))
            .append(Component.literal("  /stand").withStyle(ChatFormatting.WHITE))
            .append(Component.literal(" - Stand back up\n\n").withStyle(ChatFormatting.GRAY))
            .append(Component.literal("Gestures:\n").withStyle(ChatFormatting.GREEN))
            .append(Component.literal("  Look down + sneak-click -> sit\n\n").withStyle(ChatFormatting.GRAY))
            .append(Component.literal("Press ").withStyle(ChatFormatting.GRAY))
            .append(Component.literal("sneak").withStyle(ChatFormatting.WHITE))
            .append(Component.literal(" or type ").withStyle(ChatFormatting.GRAY))
            .append(Component.literal("/stand").withStyle(ChatFormatting.WHITE))
            .append(Component.literal(" to get up.\n").withStyle(ChatFormatting.GRAY))
            .append(Component.literal("/lay has been removed (caused camera issues). Will return in a future update.")
                .withStyle(ChatFormatting.GRAY));

        // The single-argument call puts the message in chat rather than in the action bar used by
        // the tick hint.
        player.sendSystemMessage(msg);
    }

    private static void onPlayerLeave(ServerPlayer player) {
        // Auto-stand players who disconnect while sitting
        UUID seatId = ChairborneState.getSeatEntity(player.getUUID());
        // Cleanup goes by the recorded seat id rather than the sit tag, so a mapping left without
        // a tag is also removed.
        if (seatId != null) {
            ServerLevel level = player.level();
            // getEntity returns null when the seat is not loaded in this level; then only the map
            // entry is cleared.
            Entity seat = level.getEntity(seatId);
            if (seat != null) {
                // A failure while discarding is swallowed so the remaining cleanup still runs.
                try { seat.discard(); } catch (Exception ignored) {}
            }
            ChairborneState.clearSeatEntity(player.getUUID());
        }
        // The tag is removed even when no seat was recorded.
        ChairborneState.stand(player);
        // Clears any half-tracked sneak press so the next session starts fresh.
        ChairborneTickHandler.onPlayerLeave(player.getUUID());
    }
}
