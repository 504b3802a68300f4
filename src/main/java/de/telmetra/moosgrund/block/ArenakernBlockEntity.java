package de.telmetra.moosgrund.block;

import de.telmetra.moosgrund.registry.ModBlockEntities;
import de.telmetra.moosgrund.registry.ModEntities;
import de.telmetra.moosgrund.registry.ModItems;
import de.telmetra.moosgrund.world.Ansehen;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.BossEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/**
 * Der Kern der Arena im Palast. Eine Begegnung besteht aus fünf
 * Wellen, die letzte mit dem Moos-Boss. Wir verfolgen die Gegner,
 * zeigen den Fortschritt in einer Bossleiste und geben die Beute am
 * Ende aus.
 *
 * <p>Ist kein Spieler mehr in der Nähe, werden die Gegner entfernt und
 * die Begegnung abgebrochen.</p>
 */
public class ArenakernBlockEntity extends BlockEntity {

    /** Maximale Anzahl der Wellen; am Ende steht der Moos-Boss. */
    public static final int WELLEN = 5;

    /** Der Radius, in dem Gegner auftauchen. */
    private static final int RADIUS = 9;

    /** Wie lange der Kern zwischen zwei Wellen pausiert, in Spieltakten. */
    private static final int PAUSE = 60;

    /**
     * Wie viele Blöcke ein Spieler maximal entfernt sein darf, ehe wir
     * die Begegnung abbrechen.
     */
    private static final double AUFGABE = 48.0;

    /** Wie oft der Kern nachschaut, in Spieltakten. */
    private static final int TAKT = 5;

    /** Welche Wesen als gewöhnliche Gegner in Frage kommen. */
    private static final EntityType<?>[] GEGNER = {
            ModEntities.SPORLING,
            ModEntities.MOOSLING,
            ModEntities.TIEFENSCHRECK,
            ModEntities.SAMMLER,
            ModEntities.AXOLOTL_DIENER,
            ModEntities.STEINWAECHTER
    };

    /**
     * 0 means idle; 1 to WELLEN is the running wave. laeuft() and the early return in tick() rely
     * on this.
     */
    private int welle;

    /**
     * Ticks left before the current wave spawns. It counts down in steps of TAKT, so PAUSE 60
     * takes 12 checks.
     */
    private int pause;

    /**
     * Runtime counter only; it is not saved.
     */
    private int takt;

    /** Die Gegner der aktuellen Welle, nach UUID. */
    private final List<UUID> gegner = new ArrayList<>();

    /** Die Bossleiste, die den Fortschritt der Begegnung zeigt. */
    private ServerBossEvent leiste;

    public ArenakernBlockEntity(BlockPos position, BlockState zustand) {
        super(ModBlockEntities.ARENAKERN, position, zustand);
    }

    /** Ob der Kern gerade eine Begegnung leitet. */
    public boolean laeuft() {
        return welle > 0;
    }

    public int welle() {
        return welle;
    }

    /** Beginnt die Begegnung mit der ersten Welle. */
    public void starte(ServerLevel welt, BlockPos pos) {
        welle = 1;
        pause = PAUSE;
        gegner.clear();
        setChanged();
        welt.playSound(null, pos, SoundEvents.RAID_HORN.value(), SoundSource.BLOCKS, 1.0f, 1.0f);
    }

    /**
     * Takt des Kerns. Wir prüfen, ob Spieler in der Nähe sind, zeigen
     * den Fortschritt, zählen die Gegner und setzen die nächste Welle
     * ab, wenn die alte geräumt ist.
     */
    public static void tick(ServerLevel welt, BlockPos pos, BlockState zustand, ArenakernBlockEntity kern) {
        if (kern.welle <= 0) {
            return;
        }
        // The body below runs only every TAKT ticks, so every fifth game tick.
        kern.takt++;
        if (kern.takt < TAKT) {
            return;
        }
        kern.takt = 0;

        List<ServerPlayer> spieler = kern.spielerInDerNaehe(welt, pos);
        // Nobody is within AUFGABE blocks, so the encounter is aborted. raeumeAuf must run before
        // beende, because beende clears the UUID list the cleanup needs.
        if (spieler.isEmpty()) {
            kern.raeumeAuf(welt);
            kern.beende(null);
            return;
        }
        kern.zeigeLeiste(welt, pos);

        // The wave spawns only when the countdown reaches zero or below, never during the pause.
        if (kern.pause > 0) {
            kern.pause -= TAKT;
            if (kern.pause <= 0) {
                kern.setzeWelle(welt, pos);
            }
            return;
        }
        if (kern.lebendeGegner(welt) > 0) {
            return; // Die Welle ist noch nicht geschafft.
        }
        // The last wave is cleared, so the reward is handed out before the state is reset.
        if (kern.welle >= WELLEN) {
            kern.belohne(welt, pos);
            kern.beende(welt);
            return;
        }
        // The next wave number is set before the message, so players see the new number.
        kern.welle++;
        kern.pause = PAUSE;
        kern.setChanged();
        for (ServerPlayer spieler_ : kern.spielerInDerNaehe(welt, pos)) {
            spieler_.sendSystemMessage(Component.literal(
                    "§6Welle " + kern.welle + " von " + WELLEN + " §7– gleich geht es weiter."));
        }
    }

    private void setzeWelle(ServerLevel welt, BlockPos pos) {
        gegner.clear();
        // Wave 1 gets 3 enemies and wave 5 gets 7. In the last wave the first slot is always the
        // boss.
        int anzahl = 2 + welle;
        for (int i = 0; i < anzahl; i++) {
            EntityType<?> typ = GEGNER[welt.getRandom().nextInt(GEGNER.length)];
            if (welle >= WELLEN && i == 0) {
                typ = ModEntities.MOOSBOSS;
            }
            BlockPos platz = suchePlatz(welt, pos);
            // Types whose create() does not yield a Mob are skipped. Spawns rejected by
            // addFreshEntity are not tracked, so they cannot hold up the wave.
            Entity wesen = typ.create(welt, EntitySpawnReason.MOB_SUMMONED);
            if (wesen instanceof Mob mob) {
                mob.snapTo(platz.getX() + 0.5, platz.getY(), platz.getZ() + 0.5,
                        welt.getRandom().nextFloat() * 360.0f, 0.0f);
                mob.finalizeSpawn(welt, welt.getCurrentDifficultyAt(platz),
                        EntitySpawnReason.MOB_SUMMONED, null);
                if (welt.addFreshEntity(mob)) {
                    gegner.add(mob.getUUID());
                }
            }
        }
        setChanged();
        welt.playSound(null, pos, SoundEvents.EVOKER_PREPARE_SUMMON, SoundSource.BLOCKS, 1.0f, 0.8f);
    }

    /** Sucht im Umkreis einen freien Platz auf festem Boden; sonst direkt über dem Kern. */
    private static BlockPos suchePlatz(ServerLevel welt, BlockPos pos) {
        // Tries 24 random columns with dx and dz in -9..9. It skips the 3×3 columns around the
        // core. If all tries fail, the enemy spawns directly above the core.
        for (int versuch = 0; versuch < 24; versuch++) {
            int dx = welt.getRandom().nextInt(RADIUS * 2 + 1) - RADIUS;
            int dz = welt.getRandom().nextInt(RADIUS * 2 + 1) - RADIUS;
            if (Math.abs(dx) < 2 && Math.abs(dz) < 2) {
                continue;
            }
            // Scans from 3 above to 3 below. A spot needs a solid block underneath and two air
            // blocks for the mob's height.
            for (int dy = 3; dy >= -3; dy--) {
                BlockPos ziel = pos.offset(dx, dy, dz);
                boolean boden = welt.getBlockState(ziel.below()).isSolidRender();
                boolean frei = welt.getBlockState(ziel).isAir() && welt.getBlockState(ziel.above()).isAir();
                if (boden && frei) {
                    return ziel;
                }
            }
        }
        return pos.above();
    }

    /** Zählt die Gegner der aktuellen Welle, die noch stehen. */
    private int lebendeGegner(ServerLevel welt) {
        int zaehler = 0;
        for (UUID uuid : gegner) {
            // An unknown UUID, for example a removed or unloaded entity, counts as defeated.
            Entity wesen = welt.getEntity(uuid);
            if (wesen != null && wesen.isAlive()) {
                zaehler++;
            }
        }
        return zaehler;
    }

    /** Entfernt alle Gegner der aktuellen Welle, wenn die Begegnung endet. */
    private void raeumeAuf(ServerLevel welt) {
        for (UUID uuid : gegner) {
            Entity wesen = welt.getEntity(uuid);
            if (wesen != null && wesen.isAlive()) {
                wesen.discard();
            }
        }
        gegner.clear();
    }

    private List<ServerPlayer> spielerInDerNaehe(ServerLevel welt, BlockPos pos) {
        List<ServerPlayer> nah = new ArrayList<>();
        for (ServerPlayer spieler : welt.players()) {
            // Compares squared distances: 48 × 48 = 2304.
            if (spieler.blockPosition().distSqr(pos) < AUFGABE * AUFGABE) {
                nah.add(spieler);
            }
        }
        return nah;
    }

    private void zeigeLeiste(ServerLevel welt, BlockPos pos) {
        // Created lazily and never saved, so after a reload a new bar with a new UUID appears.
        if (leiste == null) {
            leiste = new ServerBossEvent(UUID.randomUUID(), Component.literal("Arena des Palasts"),
                    BossEvent.BossBarColor.YELLOW, BossEvent.BossBarOverlay.NOTCHED_10);
        }
        leiste.setName(Component.literal("Arena des Palasts – Welle " + welle + " von " + WELLEN));
        // Progress equals wave / WELLEN. Wave 2 shows 0.4, and the clamp keeps the value within
        // 0..1.
        leiste.setProgress(Math.clamp(welle / (float) WELLEN, 0.0f, 1.0f));
        List<ServerPlayer> nah = spielerInDerNaehe(welt, pos);
        // Iterates over a copy because removePlayer changes the bar's own player set.
        for (ServerPlayer spieler : List.copyOf(leiste.getPlayers())) {
            if (!nah.contains(spieler)) {
                leiste.removePlayer(spieler);
            }
        }
        for (ServerPlayer spieler : nah) {
            leiste.addPlayer(spieler);
        }
    }

    /**
     * Beendet die Begegnung und nimmt die Bossleiste zurück. Die Gegner
     * werden hier nicht entfernt; beim Abbruch übernimmt das der
     * Aufrufer vorher.
     */
    private void beende(ServerLevel welt) {
        // welt may be null here; the abort path passes null.
        welle = 0;
        pause = 0;
        gegner.clear();
        setChanged();
        if (leiste != null) {
            leiste.removeAllPlayers();
            leiste.setVisible(false);
            leiste = null;
        }
    }

    private void belohne(ServerLevel welt, BlockPos pos) {
        welt.playSound(null, pos, SoundEvents.PLAYER_LEVELUP, SoundSource.BLOCKS, 1.0f, 1.0f);
        for (ServerPlayer spieler : spielerInDerNaehe(welt, pos)) {
            spieler.sendSystemMessage(Component.literal(
                    "§6§lAlle fünf Wellen geschafft! §r§7Die Arena schweigt wieder."));
            // Every nearby player gets 12 Ansehen, but the loot below drops only once.
            Ansehen.gib(spieler, 12, "die Arena bezwungen");
        }
        wirf(welt, pos, new ItemStack(ModItems.SUPERMOOSKERN, 1));
        wirf(welt, pos, new ItemStack(ModItems.AXOLOTL_SCHUPPE, 6));
        wirf(welt, pos, new ItemStack(Items.DIAMOND, 3));
        wirf(welt, pos, new ItemStack(Items.EMERALD, 8));
    }

    private static void wirf(ServerLevel welt, BlockPos pos, ItemStack beute) {
        // Drops the loot centred on the core, 1.2 blocks above its base.
        welt.addFreshEntity(new ItemEntity(welt, pos.getX() + 0.5, pos.getY() + 1.2, pos.getZ() + 0.5, beute));
    }

    @Override
    protected void loadAdditional(ValueInput eingabe) {
        super.loadAdditional(eingabe);
        // Missing keys read as 0, which means idle.
        welle = eingabe.getIntOr("Welle", 0);
        pause = eingabe.getIntOr("Pause", 0);
        // Enemy UUIDs are not saved, so the list starts empty. Forcing a pause makes a running
        // wave spawn again PAUSE ticks after loading.
        gegner.clear();
        if (welle > 0 && pause <= 0) {
            pause = PAUSE;
        }
    }

    @Override
    protected void saveAdditional(ValueOutput ausgabe) {
        super.saveAdditional(ausgabe);
        ausgabe.putInt("Welle", welle);
        ausgabe.putInt("Pause", pause);
    }

    @Override
    public void setRemoved() {
        // Without this, players would keep seeing the bar after the core is gone.
        super.setRemoved();
        if (leiste != null) {
            leiste.removeAllPlayers();
            leiste = null;
        }
    }
}
