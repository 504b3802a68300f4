package de.telmetra.moosgrund.item;

import de.telmetra.moosgrund.effect.ModEffekte;
import de.telmetra.moosgrund.registry.ModItems;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;

/**
 * Effekte getragener und gehaltener Gegenstände: Die Smaragdkrone gewährt je nach
 * Kronenstufe Unterwasseratmung, Sprungkraft (ab Stufe IV verstärkt), Widerstand
 * (ab Stufe III) und Regeneration (Stufe V). Dazu das Schuppenschild: blockt der
 * <b>Spieler</b> damit, wird der Angreifer vergiftet.
 */
public final class ModFaehigkeiten {

    /**
     * Not instantiable; only static registration lives here.
     */
    private ModFaehigkeiten() {
    }

    /** Kurze Laufzeit je Auffrischung – die Effekte bleiben, solange der Gegenstand getragen wird. */
    private static final int DAUER = 45;

    /**
     * Call only once, because each call registers both listeners again.
     */
    public static void initialize() {
        schildGift();
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Prüfung alle 20 Ticks; die Effektdauer überbrückt die Lücke
            if (server.getTickCount() % 20 != 0) {
                return;
            }
            for (ServerPlayer spielerin : server.getPlayerList().getPlayers()) {
                // Read once and reused for the set check below.
                boolean krone = spielerin.getItemBySlot(EquipmentSlot.HEAD).is(ModItems.SMARAGDKRONE);
                if (krone) {
                    // A crown without a stored stage counts as 0. It then gives only water
                    // breathing and jump boost I, plus any gem effect.
                    int stufe = spielerin.getItemBySlot(EquipmentSlot.HEAD)
                            .getOrDefault(ModKomponenten.KRONENSTUFE, 0);
                    gib(spielerin, ModEffekte.UNTERWASSERATMUNG, 0);
                    // Amplifier 1, i.e. level II, from stage 4 on.
                    gib(spielerin, ModEffekte.SPRUNGKRAFT, stufe >= 4 ? 1 : 0);
                    if (stufe >= 3) {
                        gib(spielerin, ModEffekte.WIDERSTAND, 0);
                    }
                    if (stufe >= 5) {
                        gib(spielerin, ModEffekte.REGENERATION, 0);
                    }
                    edelstein(spielerin);
                }
                // This item sits in the same slot as the crown, so this block and the crown block
                // never both apply.
                if (spielerin.getItemBySlot(EquipmentSlot.HEAD).is(ModItems.TAUCHERHELM)) {
                    gib(spielerin, ModEffekte.UNTERWASSERATMUNG, 0);
                }
                if (spielerin.getItemBySlot(EquipmentSlot.HEAD).is(ModItems.SPORENMASKE)) {
                    // Die Maske hält Gift und Übelkeit fern
                    spielerin.removeEffect(ModEffekte.GIFT);
                    // Effects gained between checks can act for up to 20 ticks before they are
                    // removed.
                    spielerin.removeEffect(ModEffekte.UEBELKEIT);
                }
                // The item counts in either hand.
                if (haelt(spielerin, ModItems.MOOSGRUND_HERZ)) {
                    gib(spielerin, ModEffekte.REGENERATION, 0);
                    gib(spielerin, ModEffekte.SAETTIGUNG, 0);
                    gib(spielerin, ModEffekte.TEMPO, 0);
                }
                if (haelt(spielerin, ModItems.SPORENHERZ)) {
                    gib(spielerin, ModEffekte.NACHTSICHT, 0);
                    gib(spielerin, ModEffekte.WIDERSTAND, 0);
                }
                // Effects already given above are only refreshed here.
                pruefeSchuppenset(spielerin, krone);
            }
        });
    }

    /** Schuppenset: Krone, Panzer, Beinschutz und Stiefel zusammen getragen. */
    private static void pruefeSchuppenset(ServerPlayer spielerin, boolean krone) {
        boolean ganz = krone
                && spielerin.getItemBySlot(EquipmentSlot.CHEST).is(ModItems.SCHUPPENPANZER)
                && spielerin.getItemBySlot(EquipmentSlot.LEGS).is(ModItems.SCHUPPENBEINSCHUTZ)
                && spielerin.getItemBySlot(EquipmentSlot.FEET).is(ModItems.SCHUPPENSTIEFEL);
        if (!ganz) {
            return;
        }
        gib(spielerin, ModEffekte.UNTERWASSERATMUNG, 0);
        gib(spielerin, ModEffekte.DELFINSGUNST, 0);
        gib(spielerin, ModEffekte.WIDERSTAND, 0);
        // Geprüft wird nur alle 20 Ticks, daher ein Fenster statt eines genauen Ticks
        if (spielerin.tickCount % 200 < 20) {
            // A player's tick count advances with the server, so about one check falls in each
            // 200-tick window. The message therefore repeats roughly every 10 seconds while the
            // full set is worn.
            spielerin.sendSystemMessage(Component.literal(
                    "§a§lSchuppenset vollständig §r§7– Unterwasseratmung, Delfinsgunst und Widerstandskraft."));
        }
    }

    /** Der Edelstein der Krone gewährt einen zusätzlichen Effekt. */
    private static void edelstein(ServerPlayer spielerin) {
        String stein = spielerin.getItemBySlot(EquipmentSlot.HEAD).get(ModKomponenten.EDELSTEIN);
        if (stein == null) {
            return;
        }
        // Unknown gem names give no effect.
        switch (stein) {
            case "smaragd" -> gib(spielerin, ModEffekte.STAERKE, 0);
            case "amethyst" -> gib(spielerin, ModEffekte.NACHTSICHT, 0);
            case "diamant" -> gib(spielerin, ModEffekte.WIDERSTAND, 0);
            case "lapis" -> gib(spielerin, ModEffekte.EILE, 0);
            case "redstone" -> gib(spielerin, ModEffekte.TEMPO, 0);
            default -> {
            }
        }
    }

    /** Serverseitig nach Schaden: blockte der Spieler mit dem Schuppenschild in der Hand, wird der lebende Angreifer vergiftet. */
    private static void schildGift() {
        ServerLivingEntityEvents.AFTER_DAMAGE.register((ziel, quelle, baseDamage, damageTaken, blocked) -> {
            // Only players whose damage was blocked are handled.
            if (!blocked || !(ziel instanceof ServerPlayer spielerin)) {
                return;
            }
            // The shield counts in either hand, even when the other hand did the blocking.
            boolean schild = spielerin.getMainHandItem().is(ModItems.SCHUPPENSCHILD)
                    || spielerin.getOffhandItem().is(ModItems.SCHUPPENSCHILD);
            if (!schild) {
                return;
            }
            // getEntity is the causing entity, so for projectiles the shooter is poisoned, not the
            // projectile. Sources without a living cause give nothing.
            if (quelle.getEntity() instanceof LivingEntity angreifer) {
                // 100 ticks (5 s) at level I.
                angreifer.addEffect(new MobEffectInstance(ModEffekte.GIFT, 100, 0));
            }
        });
    }

    private static boolean haelt(ServerPlayer spielerin, Item gegenstand) {
        // True if either hand holds the item.
        return spielerin.getMainHandItem().is(gegenstand) || spielerin.getOffhandItem().is(gegenstand);
    }

    /**
     * DAUER (45 ticks) outlasts the 20-tick check interval, so effects stay unbroken. They end
     * within 45 ticks after the item is removed; night vision within 245, regeneration within 100.
     */
    private static void gib(ServerPlayer spielerin, Holder<MobEffect> effekt, int stufe) {
        // Regeneration heals only when its remaining time is a multiple of 50, so it runs its
        // 100 ticks out before it is given again: one heal every 50 ticks.
        if (effekt == ModEffekte.REGENERATION && spielerin.hasEffect(effekt)) {
            return;
        }
        // Night vision with 200 ticks or less left flickers on the client.
        int dauer = effekt == ModEffekte.REGENERATION ? 100
                : effekt == ModEffekte.NACHTSICHT ? 200 + DAUER : DAUER;
        // ambient und ohne Partikel, aber mit Symbol
        spielerin.addEffect(new MobEffectInstance(effekt, dauer, stufe, true, false, true));
    }
}
