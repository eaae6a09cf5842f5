package com.torvirex.chairborne;

import static com.torvirex.chairborne.ChairborneState.isSitting;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import host.StandInServer;

import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.decoration.ArmorStand;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Each case plays on a fresh server; the mod is loaded once, through fabric.mod.json. */
class ChairborneTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server. This field is
     * set after loadMods, so the mod's listener is already registered when the constructor fires
     * command registration.
     */
    private final MinecraftServer server = new MinecraftServer();

    @BeforeAll
    static void loadMod() throws Exception {
        StandInServer.loadMods();
    }

    /** Types the command, then runs the tick that carries out its queued task. */
    private void type(ServerPlayer player, String command) throws CommandSyntaxException {
        server.command(player, command);
        server.tick();
    }

    /** Holds sneak for the given ticks, then releases it in the next one. */
    private void sneakFor(ServerPlayer player, int ticks) {
        player.shiftKeyDown = true;
        for (int i = 0; i < ticks; i++) server.tick();
        player.shiftKeyDown = false;
        // Releasing costs one more tick, so sneakFor(p, 6) advances 7 ticks.
        server.tick();
    }

    @Test
    void loadedModRegistersSitAndStand() throws Exception {
        ServerPlayer player = server.join("Loader");
        // Each registered command returns 1 here. A name the dispatcher lacks would throw
        // CommandSyntaxException instead.
        assertEquals(1, server.command(player, "/sit"));
        assertEquals(1, server.command(player, "/stand"));
    }

    @Test
    void sitSeatsAStandingPlayerOnce() throws Exception {
        ServerPlayer player = server.join("Sitter");
        player.setYRot(45);
        type(player, "/sit");
        Entity seat = player.vehicle;
        assertTrue(isSitting(player));
        assertTrue(seat instanceof ArmorStand && seat.invisible && seat.noGravity);
        assertSame(seat, player.level().getEntity(seat.getUUID()));
        // The player joins at y 64, so a seat at 62.0 is 2 below the feet. The sound plays at 64.0
        // and the particles 0.2 higher, at 64.2.
        assertEquals(62.0, seat.getY());
        assertEquals(45f, seat.getYRot());
        assertTrue(server.shown.containsAll(List.of("[Sitter chat] Chairborne You sit down.",
                "sound entity.horse.saddle (PLAYERS, volume 0.5, pitch 1.2) at 0.0 64.0 0.0",
                "8 cloud particles at 0.0 64.2 0.0")));

        type(player, "/sit");
        assertTrue(server.shown.contains("[Sitter chat] You are already sitting."));
        // The repeated /sit must not spawn a second stand, so the level still holds one entity.
        assertEquals(1, player.level().entities.size());
        // A console source has no player and fails inside the command itself, so it throws without
        // any tick.
        assertThrows(CommandSyntaxException.class, () -> server.command(null, "/sit"));
    }

    @Test
    void standRemovesTheSeat() throws Exception {
        ServerPlayer player = server.join("Stander");
        type(player, "/stand");
        assertTrue(server.shown.contains("[Stander chat] You are not sitting."));

        type(player, "/sit");
        type(player, "/stand");
        assertFalse(isSitting(player));
        assertNull(player.vehicle);
        assertTrue(player.level().entities.isEmpty());
        assertNull(ChairborneState.getSeatEntity(player.getUUID()));
        assertTrue(server.shown.containsAll(List.of("[Stander chat] Chairborne You stand up.",
                "sound ui.button.click (PLAYERS, volume 1.0, pitch 1.0) at 0.0 64.0 0.0",
                "5 cloud particles at 0.0 64.2 0.0")));
    }

    @Test
    void lookingDownAndTappingSneakSits() {
        ServerPlayer player = server.join("Gesturer");
        // The test pins the gesture: at pitch 60 a one-tick tap leaves the player standing, and so
        // does a seven-tick hold at pitch 70. The six-tick hold after that seats the player.
        player.xRot = 60;
        sneakFor(player, 1);
        assertFalse(isSitting(player));

        player.xRot = 70;
        sneakFor(player, 7);
        assertFalse(isSitting(player));
        sneakFor(player, 6);
        assertTrue(isSitting(player));
        assertTrue(server.shown.contains("[Gesturer chat] Chairborne You sit down."));
    }

    @Test
    void sneakingWhileSeatedStandsWithoutSittingAgain() throws Exception {
        ServerPlayer player = server.join("Sneaker");
        // Pitch 90 would qualify for the sit gesture, so this checks that the tap used to stand up
        // is not also read as a new sit.
        player.xRot = 90;
        type(player, "/sit");
        sneakFor(player, 1);
        assertFalse(isSitting(player));
        assertNull(player.vehicle);
        assertTrue(server.shown.contains("[Sneaker chat] Chairborne You stand up."));
    }

    @Test
    void seatedPlayerSeesHowToGetUp() throws Exception {
        ServerPlayer player = server.join("Hinted");
        type(player, "/sit");
        assertEquals("Chairborne | Press Sneak or type /stand to get up (sitting)", player.actionBar);
    }

    @Test
    void joiningPlayerIsWelcomedOnTheNextTick() {
        server.join("Newcomer");
        // Nothing reaches the new player at join time. The welcome arrives with the following
        // tick, as the last shown line.
        assertFalse(server.shown.stream().anyMatch(line -> line.startsWith("[Newcomer chat]")));
        server.tick();
        String welcome = server.shown.get(server.shown.size() - 1);
        assertTrue(welcome.startsWith("[Newcomer chat] --- Chairborne ---"));
        assertTrue(welcome.contains("/sit") && welcome.contains("/stand"));
    }

    @Test
    void leavingRemovesTheSeatAndForgetsASneakPress() throws Exception {
        ServerPlayer player = server.join("Leaver");
        type(player, "/sit");
        server.leave(player);
        assertFalse(isSitting(player));
        assertTrue(player.level().entities.isEmpty());
        assertNull(ChairborneState.getSeatEntity(player.getUUID()));

        player = server.join("Leaver");
        player.xRot = 70;
        player.shiftKeyDown = true;
        server.tick();
        server.leave(player);
        player = server.join("Leaver");
        player.xRot = 70;
        server.tick();
        assertFalse(isSitting(player));
    }
}
