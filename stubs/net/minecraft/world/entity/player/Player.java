// Stand-in for Minecraft's Player: the entity of a person playing.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.Entity;

public abstract class Player extends Entity {}
