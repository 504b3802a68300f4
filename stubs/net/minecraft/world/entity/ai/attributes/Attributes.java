// Stand-in of the host: Minecraft's Attributes, only those the mod names, registered under minecraft:.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class Attributes {
    /**
     * The host caps most of these attributes at finite maxima, such as armor at 30, but here they
     * are open, so sanitizeValue never lowers them.
     */
    private static final double OFFEN = Double.MAX_VALUE;

    public static final Holder<Attribute> MAX_HEALTH = register("max_health", 20.0, 1.0, OFFEN);
    public static final Holder<Attribute> MOVEMENT_SPEED = register("movement_speed", 0.7, 0.0, OFFEN);
    public static final Holder<Attribute> FLYING_SPEED = register("flying_speed", 0.4, 0.0, OFFEN);
    public static final Holder<Attribute> ATTACK_DAMAGE = register("attack_damage", 2.0, 0.0, OFFEN);
    public static final Holder<Attribute> ARMOR = register("armor", 0.0, 0.0, OFFEN);
    public static final Holder<Attribute> ARMOR_TOUGHNESS = register("armor_toughness", 0.0, 0.0, OFFEN);
    public static final Holder<Attribute> KNOCKBACK_RESISTANCE = register("knockback_resistance", 0.0, 0.0, 1.0);
    public static final Holder<Attribute> FOLLOW_RANGE = register("follow_range", 32.0, 0.0, OFFEN);
    public static final Holder<Attribute> TEMPT_RANGE = register("tempt_range", 10.0, 0.0, OFFEN);
    public static final Holder<Attribute> SCALE = register("scale", 1.0, 0.0625, 16.0);
    public static final Holder<Attribute> STEP_HEIGHT = register("step_height", 0.6, 0.0, 10.0);

    private static Holder<Attribute> register(String name, double defaultValue, double min, double max) {
        return Registry.registerForHolder(BuiltInRegistries.ATTRIBUTE, Identifier.withDefaultNamespace(name),
                new Attribute("attribute.name." + name, defaultValue, min, max));
    }
}
