/*
 * Runs after every server tick over all online players. A sitting player stands as soon as they
 * sneak; otherwise their action-bar hint is resent. For a standing player, a per-player sneak
 * record notes when a press began; a release within the click limit while looking down sits them.
 * standUp and doSit are shared with the commands and pair each state change with effects and a
 * chat line.
 */
package com.torvirex.chairborne.event;

import com.torvirex.chairborne.ChairborneConfig;
import com.torvirex.chairborne.ChairborneEffects;
import com.torvirex.chairborne.ChairborneState;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/**
 * Server tick hook.
 * Handles sneak-gesture sit detection and sitting action bar hints.
 */
public final class ChairborneTickHandler {
    private ChairborneTickHandler() {}

    /**
     * sneaking is the last seen key state and pressTick is the tick the press began; pressTick 0
     * marks a press that must never count as a click.
     */
    private record SneakState(boolean sneaking, int pressTick) {}

    /**
     * Keyed by player UUID. An entry exists only while a sneak is held, and it is removed on
     * release or when the player leaves.
     */
    private static final Map<UUID, SneakState> sneakState = new ConcurrentHashMap<>();

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(ChairborneTickHandler::onEndTick);
    }

    private static void onEndTick(MinecraftServer server) {
        int now = server.getTickCount();
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            if (player == null) continue;

            boolean isSneaking = player.isShiftKeyDown();

            // 1) Sitting: sneak to stand
            if (ChairborneState.isSitting(player)) {
                if (isSneaking) {
                    // The record written next has pressTick 0, so releasing this same sneak is
                    // ignored instead of being read as a click that would sit the player right
                    // back down.
                    standUp(player);
                    sneakState.put(player.getUUID(), new SneakState(true, 0));
                    continue;
                }

                // Sitting action-bar hint
                Component hint = Component.empty()
                    .append(Component.literal("Chairborne ").withStyle(ChatFormatting.YELLOW, ChatFormatting.BOLD))
                    .append(Component.literal("| Press ").withStyle(ChatFormatting.GRAY))
                    .append(Component.literal("Sneak ").withStyle(ChatFormatting.WHITE))
                    .append(Component.literal("or type ").withStyle(ChatFormatting.GRAY))
                    .append(Component.literal("/stand ").withStyle(ChatFormatting.WHITE))
                    .append(Component.literal("to get up ").withStyle(ChatFormatting.GRAY))
                    .append(Component.literal("(sitting)").withStyle(ChatFormatting.DARK_GRAY));
                // The true flag targets the action bar, and resending every tick keeps the hint
                // visible.
                player.sendSystemMessage(hint, true);

                continue;
            }

            // 2) Standing: sneak-click + look-down to sit
            SneakState prev = sneakState.get(player.getUUID());

            // Only the edge from no record or not sneaking to sneaking stores a start tick.
            // Holding sneak on later ticks matches neither branch and changes nothing.
            if (isSneaking && (prev == null || !prev.sneaking)) {
                // Sneak just started
                sneakState.put(player.getUUID(), new SneakState(true, now));
                continue;
            }

            if (!isSneaking && prev != null && prev.sneaking) {
                // Sneak just released — check if it was a click
                int heldTicks = now - prev.pressTick;
                sneakState.remove(player.getUUID());

                if (prev.pressTick == 0 || heldTicks > ChairborneConfig.SNEAK_CLICK_MAX_TICKS) continue;

                float pitch = player.getXRot(); // vanilla pitch: 90=down, -90=up
                // The pitch must be strictly above 60 degrees downward, so exactly 60 does not
                // sit.
                if (pitch > ChairborneConfig.LOOK_DOWN_PITCH) {
                    doSit(player);
                }
            }
        }
    }

    /**
     * standUpPlayer dismounts and removes the seat before the effects play, so they play at the
     * player's position after leaving the seat.
     */
    public static void standUp(ServerPlayer player) {
        ChairborneState.standUpPlayer(player);
        ChairborneEffects.playStandEffects(player);
        player.sendSystemMessage(Component.empty()
            .append(Component.literal("Chairborne ").withStyle(ChatFormatting.GREEN, ChatFormatting.BOLD))
            .append(Component.literal("You stand up.").withStyle(ChatFormatting.GREEN)));
    }

    /**
     * doSit does not check the tag itself; the tick loop reaches it only for untagged players, and
     * /sit checks first.
     */
    public static void doSit(ServerPlayer player) {
        ChairborneState.sitPlayer(player);
        ChairborneEffects.playSitEffects(player);
        player.sendSystemMessage(Component.empty()
            .append(Component.literal("Chairborne ").withStyle(ChatFormatting.GREEN, ChatFormatting.BOLD))
            .append(Component.literal("You sit down.").withStyle(ChatFormatting.GREEN)));
    }

    public static void onPlayerLeave(UUID playerId) {
        // Called from the leave handler; without it a stale press record could linger for the
        // UUID.
        sneakState.remove(playerId);
    }
}
