/*
 * Plays sound and cloud-particle feedback at a server player's position when they sit or stand.
 * Each of the two public entry points makes one playSound call and one spawnParticles call, both
 * at the player's current coordinates.
 */
package com.torvirex.chairborne;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;

/**
 * Sound and particle effects for sit/stand actions.
 */
public final class ChairborneEffects {
    private ChairborneEffects() {}

    public static void playSound(ServerPlayer player, SoundEvent sound, float volume, float pitch) {
        ServerLevel level = player.level();
        // Passing null as the excluded player sends the sound to every nearby client, including
        // the acting player, on the players sound channel.
        level.playSound(null, player.getX(), player.getY(), player.getZ(),
                sound, SoundSource.PLAYERS, volume, pitch);
    }

    public static void spawnParticles(ServerLevel level, double x, double y, double z, int count) {
        // Particles appear 0.2 above the given y and spread 0.3 horizontally and 0.2 vertically at
        // speed 0.05.
        level.sendParticles(ParticleTypes.CLOUD, x, y + 0.2, z,
                count, 0.3, 0.2, 0.3, 0.05);
    }

    public static void playSitEffects(ServerPlayer player) {
        playSound(player, SoundEvents.HORSE_SADDLE.value(), 0.5f, 1.2f);
        // Sitting shows 8 puffs, while standing shows 5.
        spawnParticles(player.level(), player.getX(), player.getY(), player.getZ(), 8);
    }

    public static void playStandEffects(ServerPlayer player) {
        playSound(player, SoundEvents.UI_BUTTON_CLICK.value(), 1.0f, 1.0f);
        spawnParticles(player.level(), player.getX(), player.getY(), player.getZ(), 5);
    }
}
