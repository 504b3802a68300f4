package de.telmetra.moosgrund.block;

import de.telmetra.moosgrund.entity.AxolotlDienerEntity;
import de.telmetra.moosgrund.registry.ModBlockEntities;
import de.telmetra.moosgrund.registry.ModBlocks;
import de.telmetra.moosgrund.registry.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/**
 * Der Kern eines Dorfes: Er baut in langsamem Takt Häuser und setzt
 * Axolotl-Diener als Bewohner hinein, bis fünf Häuser stehen.
 */
public class DorfkernBlockEntity extends BlockEntity {

    /** Maximale Anzahl der Häuser, die dieser Kern errichtet. */
    public static final int HAEUSER = 5;

    /** Wie oft der Kern baut, in Spieltakten. */
    private static final int BAUTAKT = 2400;

    /** Radius um den Kern, in dem Häuser stehen dürfen. */
    private static final int RADIUS = 14;

    /** Wie viele Häuser dieser Kern schon errichtet hat. */
    private int gebaut;

    /** Zählt die Takte zwischen zwei Bauten. */
    private int wartet;

    public DorfkernBlockEntity(BlockPos position, BlockState zustand) {
        super(ModBlockEntities.DORFKERN, position, zustand);
    }

    /**
     * Takt des Dorfkerns. Nach jeder Bauzeit versucht der Kern, ein neues
     * Haus hinzustellen – bis die fünf Häuser erreicht sind.
     */
    public static void tick(ServerLevel welt, BlockPos pos, BlockState zustand, DorfkernBlockEntity kern) {
        // Once five houses stand, the core does nothing more; gebaut is saved, so this holds
        // across reloads.
        if (kern.gebaut >= HAEUSER) {
            return;
        }
        // 2400 ticks is two minutes at 20 ticks per second.
        kern.wartet++;
        if (kern.wartet < BAUTAKT) {
            return;
        }
        // Reset before the attempt, so a failed search waits a full BAUTAKT again.
        kern.wartet = 0;
        if (kern.baueHaus(welt, pos)) {
            kern.gebaut++;
            kern.setChanged();
            for (ServerPlayer spieler : welt.players()) {
                // Only players within 64 blocks, squared as 4096, get the message.
                if (spieler.blockPosition().distSqr(pos) < 64.0 * 64.0) {
                    spieler.sendSystemMessage(Component.literal(
                            "§2Das Dorf wächst. §7Haus " + kern.gebaut + " von " + HAEUSER + " steht."));
                }
            }
        }
    }

    /**
     * Sucht einen freien Platz in der Nähe und stellt dort ein kleines
     * Haus hin. Nimmt sich dafür bis zu 24 Versuche; findet sich keine
     * passende Stelle, gibt der Kern für diesmal auf.
     * Gibt {@code true} zurück, wenn ein Haus entstanden ist.
     */
    private boolean baueHaus(ServerLevel welt, BlockPos pos) {
        for (int versuch = 0; versuch < 24; versuch++) {
            int dx = welt.getRandom().nextInt(RADIUS * 2 + 1) - RADIUS;
            int dz = welt.getRandom().nextInt(RADIUS * 2 + 1) - RADIUS;
            // dx, dz is the house's corner; skips houses within three blocks of the core.
            if (Math.abs(dx + 3) < 7 && Math.abs(dz + 3) < 7) {
                continue; // Nicht direkt am Kern bauen.
            }
            // boden() scans ±6 blocks around the core's height and may return null.
            BlockPos platz = boden(welt, pos.offset(dx, 0, dz));
            if (platz == null || !istFrei(welt, platz)) {
                continue;
            }
            stelleHin(welt, platz);
            setzeBewohner(welt, platz);
            return true;
        }
        return false;
    }

    /**
     * Sucht vom gegebenen Punkt von oben nach unten, bis eine solide
     * Fläche mit Luft darüber gefunden ist. Gibt die Stelle zurück, auf
     * der das Haus anfängt: genau ein Block über der Fläche.
     */
    private static BlockPos boden(ServerLevel welt, BlockPos pos) {
        // Goes from 6 above to 6 below and takes the highest solid block with air on top. It
        // returns null if none is found in these 13 layers.
        for (int hoehe = 6; hoehe >= -6; hoehe--) {
            BlockPos ziel = pos.offset(0, hoehe, 0);
            if (welt.getBlockState(ziel).isSolidRender() && welt.getBlockState(ziel.above()).isAir()) {
                return ziel.above();
            }
        }
        return null;
    }

    /** Ob an der Stelle ein Haus mit 7×7 Grundfläche und fünf Blöcken Höhe Platz hat. */
    private static boolean istFrei(ServerLevel welt, BlockPos pos) {
        for (int x = 0; x < 7; x++) {
            for (int z = 0; z < 7; z++) {
                // Every block under the 7×7 footprint must be solid, so the house never hangs over
                // a gap.
                if (!welt.getBlockState(pos.offset(x, -1, z)).isSolidRender()) {
                    return false;
                }
                // Heights 0 to 4 cover the four wall layers and the roof layer.
                for (int y = 0; y < 5; y++) {
                    BlockState zustand = welt.getBlockState(pos.offset(x, y, z));
                    // Replaceable blocks such as grass count as free space.
                    if (!zustand.isAir() && !zustand.canBeReplaced()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Stellt ein kleines Haus aus Moosstein-Ziegeln hin: 7×7 Grundfläche,
     * vier Blöcke hohe Wände, ein Eingang in der Wand bei z = 0, je ein
     * Fenster in der Mitte jeder Wand, ein Dach aus bemoostem Bruchstein
     * und drinnen eine Sporenlampe, eine Truhe und Moosteppich.
     */
    private static void stelleHin(ServerLevel welt, BlockPos pos) {
        BlockState wand = Blocks.MOSSY_STONE_BRICKS.defaultBlockState();
        BlockState boden = Blocks.MOSS_BLOCK.defaultBlockState();
        BlockState dach = Blocks.MOSSY_COBBLESTONE.defaultBlockState();
        BlockState fenster = ModBlocks.MOOSGLAS.defaultBlockState();

        for (int x = 0; x < 7; x++) {
            for (int z = 0; z < 7; z++) {
                // Boden
                welt.setBlockAndUpdate(pos.offset(x, -1, z), boden);
                // Rahmen
                for (int y = 0; y < 4; y++) {
                    // Only the outer ring gets walls; the inner cells are left as they are.
                    boolean seite = x == 0 || x == 6 || z == 0 || z == 6;
                    if (!seite) {
                        continue;
                    }
                    // On the ring, x == 3 or z == 3 marks the middle of each side. The window sits
                    // at y = 2, so it is also above the door.
                    boolean fensterstelle = (y == 2) && (x == 3 || z == 3);
                    // The door is a two-block-high opening at x = 3 in the z = 0 wall.
                    boolean tuer = (z == 0) && (x == 3) && (y < 2);
                    if (tuer) {
                        welt.setBlockAndUpdate(pos.offset(x, y, z), Blocks.AIR.defaultBlockState());
                    } else {
                        welt.setBlockAndUpdate(pos.offset(x, y, z), fensterstelle ? fenster : wand);
                    }
                }
            }
        }
        // Dach
        for (int x = 0; x < 7; x++) {
            for (int z = 0; z < 7; z++) {
                welt.setBlockAndUpdate(pos.offset(x, 4, z), dach);
            }
        }
        // Innenausbau: Sporenlampe unter der Decke, Truhe an der Rückwand.
        welt.setBlockAndUpdate(pos.offset(3, 3, 3), ModBlocks.SPORENLAMPE.defaultBlockState());
        welt.setBlockAndUpdate(pos.offset(5, 0, 5), Blocks.CHEST.defaultBlockState());
        // Moosteppich an der Rückwand.
        welt.setBlockAndUpdate(pos.offset(1, 0, 5), ModBlocks.MOOSTEPPICH.defaultBlockState());
        welt.setBlockAndUpdate(pos.offset(2, 0, 5), ModBlocks.MOOSTEPPICH.defaultBlockState());
    }

    private static void setzeBewohner(ServerLevel welt, BlockPos pos) {
        // If create fails, the house still counts but gets no resident.
        AxolotlDienerEntity bewohner = ModEntities.AXOLOTL_DIENER.create(welt,
                EntitySpawnReason.STRUCTURE);
        if (bewohner == null) {
            return;
        }
        // The 3.5 offsets place the resident in the middle of the house. Persistence keeps it from
        // despawning.
        bewohner.snapTo(pos.getX() + 3.5, pos.getY(), pos.getZ() + 3.5, 0.0f, 0.0f);
        bewohner.setPersistenceRequired();
        welt.addFreshEntity(bewohner);
    }

    @Override
    protected void loadAdditional(ValueInput eingabe) {
        super.loadAdditional(eingabe);
        // Missing keys start at 0, so an old core begins with no houses and a fresh wait.
        gebaut = eingabe.getIntOr("Gebaut", 0);
        wartet = eingabe.getIntOr("Wartet", 0);
    }

    @Override
    protected void saveAdditional(ValueOutput ausgabe) {
        super.saveAdditional(ausgabe);
        ausgabe.putInt("Gebaut", gebaut);
        ausgabe.putInt("Wartet", wartet);
    }

    /** Wie viele Häuser bereits gebaut wurden. */
    public int gebaut() {
        return gebaut;
    }
}
