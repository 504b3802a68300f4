// Stand-in of the host: Minecraft's ParticleType, a registered kind of particle.
package net.minecraft.core.particles;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public class ParticleType<T extends ParticleOptions> {
    /** Its registry id as text, e.g. "minecraft:heart". */
    @Override
    public String toString() {
        Identifier id = BuiltInRegistries.PARTICLE_TYPE.getKey(this);
        return id == null ? super.toString() : id.toString();
    }
}
