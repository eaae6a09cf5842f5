// Stand-in for Minecraft's ParticleTypes: a particle type is named by its id here.
package net.minecraft.core.particles;

public final class ParticleTypes {
    private ParticleTypes() {}

    public static final String CLOUD = "cloud";
}
