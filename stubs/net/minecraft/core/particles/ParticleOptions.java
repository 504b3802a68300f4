// Stand-in of the host: Minecraft's ParticleOptions, what a particle sent to clients is made of.
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> getType();
}
