/*
 * Gives German names to 17 existing vanilla mob effects so other code can refer to them by these
 * names. Each field is the same Holder as the MobEffects entry it is assigned from, and no new
 * effect is registered here.
 */
package de.telmetra.moosgrund.effect;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;

public final class ModEffekte {

    /**
     * The private constructor means the class is never instantiated; it only holds constants.
     */
    private ModEffekte() {}

    // Vanilla-Effekte, von uns thematisch besetzt
    public static final Holder<MobEffect> TEMPO = MobEffects.SPEED;
    public static final Holder<MobEffect> LANGSAMKEIT = MobEffects.SLOWNESS;
    public static final Holder<MobEffect> SPRUNGKRAFT = MobEffects.JUMP_BOOST;
    public static final Holder<MobEffect> REGENERATION = MobEffects.REGENERATION;
    public static final Holder<MobEffect> SAETTIGUNG = MobEffects.SATURATION;
    public static final Holder<MobEffect> UNTERWASSERATMUNG = MobEffects.WATER_BREATHING;
    public static final Holder<MobEffect> SCHWEBEN = MobEffects.SLOW_FALLING;
    public static final Holder<MobEffect> WIDERSTAND = MobEffects.RESISTANCE;
    public static final Holder<MobEffect> DELFINSGUNST = MobEffects.DOLPHINS_GRACE;
    public static final Holder<MobEffect> NACHTSICHT = MobEffects.NIGHT_VISION;
    public static final Holder<MobEffect> GIFT = MobEffects.POISON;
    public static final Holder<MobEffect> SCHWAECHE = MobEffects.WEAKNESS;
    public static final Holder<MobEffect> UEBELKEIT = MobEffects.NAUSEA;
    public static final Holder<MobEffect> BLINDHEIT = MobEffects.BLINDNESS;
    public static final Holder<MobEffect> STAERKE = MobEffects.STRENGTH;
    public static final Holder<MobEffect> EILE = MobEffects.HASTE;
    public static final Holder<MobEffect> FEUERSCHUTZ = MobEffects.FIRE_RESISTANCE;
}
