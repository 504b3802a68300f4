/*
 * Runs a daily world event for the Moosgrund dimension. Once per second the server checks whether
 * a new in-game day has begun, rolls that day's event, announces it to the players there, and then
 * applies the running event to each player in that dimension. The running event and the day last
 * rolled are both persistent attachments on the holder that ModAnhaenge.ziel returns for the
 * overworld, so every reader sees the same state. The event codes double as indexes into NAMEN and
 * TEXTE.
 */
package de.telmetra.moosgrund.world;

import com.mojang.serialization.Codec;

import de.telmetra.moosgrund.Moosgrund;
import de.telmetra.moosgrund.dimension.ModDimensionen;
import de.telmetra.moosgrund.effect.ModEffekte;
import de.telmetra.moosgrund.registry.ModItems;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.level.block.BonemealableBlock;

/**
 * Jeden Morgen würfelt der Moosgrund: Blütezeit, Sporensturm oder Kristallnacht.
 *
 * Blütezeit: in der Nähe der Spieler wächst zufällig etwas, als wäre Knochenmehl im Spiel.
 * Sporensturm: die Luft steht giftig im Land. Drinnen oder mit Sporenmaske ist es nichts;
 * alle anderen bekommen Gift.
 * Kristallnacht: alle Spieler im Moosgrund haben Nachtsicht.
 */
public final class Ereignisse {

    /**
     * Codes must stay 0 to 3 and contiguous, because they index NAMEN and TEXTE directly.
     */
    public static final int KEINES = 0;
    public static final int BLUETEZEIT = 1;
    public static final int SPORENSTURM = 2;
    public static final int KRISTALLNACHT = 3;

    private Ereignisse() {
    }

    private static final String[] NAMEN = { "Ruhiger Tag", "Blütezeit", "Sporensturm", "Kristallnacht" };
    private static final String[] TEXTE = {
            "",
            "§aBlütezeit! §7Alles wächst heute doppelt so schnell.",
            "§5Sporensturm! §7Draußen liegt Gift in der Luft – setz die Sporenmaske auf.",
            "§bKristallnacht! §7Der ganze Moosgrund leuchtet."
    };

    /** Laufendes Ereignis, gespeichert an der Oberwelt. */
    public static final AttachmentType<Integer> LAUFEND = AttachmentRegistry.builder()
            .persistent(Codec.INT)
            .initializer(() -> 0)
            .buildAndRegister(Moosgrund.id("ereignis"));

    /** Der Tag, an dem zuletzt gewürfelt wurde – einer je Tag. */
    public static final AttachmentType<Integer> LETZTER_TAG = AttachmentRegistry.builder()
            .persistent(Codec.INT)
            .initializer(() -> -1)
            .buildAndRegister(Moosgrund.id("ereignis_tag"));

    /** Laufendes Ereignis, aus der Oberwelt gelesen. */
    public static int laufend(ServerLevel welt) {
        // Always reads through the server's overworld, so the level passed in only serves to reach
        // the server.
        Integer wert = ModAnhaenge.ziel(welt.getServer().overworld()).getAttached(LAUFEND);
        return wert == null ? KEINES : wert;
    }

    public static String name(int ereignis) {
        return NAMEN[Math.max(0, Math.min(NAMEN.length - 1, ereignis))];
    }

    /** Was liegt heute in der Luft? */
    public static String laufendesEreignis(ServerLevel welt) {
        int ereignis = laufend(welt);
        return ereignis == KEINES ? "Heute ist ein ganz gewöhnlicher Tag." : "Heute läuft: " + name(ereignis) + ".";
    }

    public static void initialize() {
        // Jede Sekunde den Tageswechsel prüfen und das laufende Ereignis wirken lassen.
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Server tick count modulo 20: the body runs on one tick in twenty, about once per
            // second at the normal tick rate.
            if (server.getTickCount() % 20 != 0) {
                return;
            }
            ServerLevel md = server.getLevel(ModDimensionen.MOOSDIMENSION);
            if (md == null) {
                return;
            }
            pruefeTageswechsel(server.overworld(), md);
            wirke(md);
        });
    }

    /** Würfelt in den ersten 200 Ticks eines Tages einmal das Ereignis des Tages aus. */
    private static void pruefeTageswechsel(ServerLevel oberwelt, ServerLevel md) {
        long zeit = md.getOverworldClockTime();
        // One day is 24000 ticks; for example, time 48150 gives day 2, and since 150 is below 200
        // it counts as morning.
        int tag = (int) (zeit / 24000L);
        boolean morgen = zeit % 24000L < 200L;
        Integer letzter = ModAnhaenge.ziel(oberwelt).getAttached(LETZTER_TAG);
        // The 200-tick window holds about ten of the once-per-second checks, and LETZTER_TAG lets
        // only the first of them roll; a day whose window passes unchecked keeps the previous
        // event.
        if (!morgen || letzter != null && letzter == tag) {
            return;
        }
        // The day is stored before rolling, so the next check within the same window returns
        // early.
        ModAnhaenge.ziel(oberwelt).setAttached(LETZTER_TAG, tag);
        // nextInt(6) gives 0 to 5; 3, 4 and 5 each select one event, each with a chance of one in
        // six.
        int neu = switch (md.getRandom().nextInt(6)) {
            case 3 -> BLUETEZEIT;
            case 4 -> SPORENSTURM;
            case 5 -> KRISTALLNACHT;
            default -> KEINES; // drei von sechs Tagen ohne Besonderheit
        };
        ModAnhaenge.ziel(oberwelt).setAttached(LAUFEND, neu);
        if (neu == KEINES) {
            return;
        }
        for (ServerPlayer spieler : md.players()) {
            spieler.sendSystemMessage(Component.literal(TEXTE[neu]));
            md.playSound(null, spieler.blockPosition(),
                    neu == SPORENSTURM ? SoundEvents.AMBIENT_CAVE.value()
                            : SoundEvents.AMETHYST_BLOCK_CHIME,
                    SoundSource.AMBIENT, 0.8F,
                    neu == SPORENSTURM ? 0.6F : 1.4F);
        }
    }

    private static void wirke(ServerLevel md) {
        int ereignis = laufend(md);
        if (ereignis == KEINES) {
            return;
        }
        // Only players inside the Moosgrund dimension are affected, and because this runs every
        // second, effects are refreshed rather than applied once.
        for (ServerPlayer spieler : md.players()) {
            switch (ereignis) {
                case BLUETEZEIT -> bluete(md, spieler);
                // 260 ticks outlasts the 20-tick refresh, so night vision never runs out while the
                // event lasts; the flags make it ambient, with no particles and no icon.
                case KRISTALLNACHT -> spieler.addEffect(new MobEffectInstance(
                        ModEffekte.NACHTSICHT, 260, 0, true, false, false));
                case SPORENSTURM -> sturm(md, spieler);
                default -> {
                }
            }
        }
    }

    /** Sechs Knochenmehl-Versuche an zufälligen Orten um den Spieler. */
    private static void bluete(ServerLevel md, ServerPlayer spieler) {
        var mitte = spieler.blockPosition();
        for (int v = 0; v < 6; v++) {
            var zufall = md.getRandom();
            // Offsets of -8 to 8 horizontally and -2 to 2 vertically pick a block in a 17 by 5 by
            // 17 box around the player.
            var ort = mitte.offset(zufall.nextInt(17) - 8, zufall.nextInt(5) - 2, zufall.nextInt(17) - 8);
            var zustand = md.getBlockState(ort);
            // Mirrors the checks a bonemeal use makes: the block must accept bonemeal at this spot
            // and pass its own success roll before it grows.
            if (zustand.getBlock() instanceof BonemealableBlock wachs
                    && wachs.isValidBonemealTarget(md, ort, zustand)
                    && wachs.isBonemealSuccess(md, zufall, ort, zustand)) {
                wachs.performBonemeal(md, zufall, ort, zustand);
                md.sendParticles(ParticleTypes.HAPPY_VILLAGER,
                        ort.getX() + 0.5, ort.getY() + 0.9, ort.getZ() + 0.5, 4, 0.3, 0.3, 0.3, 0);
            }
        }
    }

    /** Sporen um den Spieler; wer ohne Maske unter freiem Himmel steht, bekommt Gift. */
    private static void sturm(ServerLevel md, ServerPlayer spieler) {
        md.sendParticles(ParticleTypes.SPORE_BLOSSOM_AIR,
                spieler.getX(), spieler.getY() + 2.0, spieler.getZ(), 8, 6.0, 3.0, 6.0, 0);
        boolean geschuetzt = spieler.getItemBySlot(EquipmentSlot.HEAD).is(ModItems.SPORENMASKE);
        // Sky visibility is tested at the player's block position, so a covered spot counts as
        // indoors.
        boolean drinnen = !md.canSeeSky(spieler.blockPosition());
        if (geschuetzt || drinnen || spieler.isCreative() || spieler.isSpectator()) {
            return;
        }
        // Poison lasts 60 ticks and is refreshed each second while the player stays exposed, so it
        // wears off about three seconds after reaching cover.
        spieler.addEffect(new MobEffectInstance(ModEffekte.GIFT, 60, 0, true, true, true));
    }
}
