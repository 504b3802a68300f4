/*
 * Points the player toward the nearest structure in the BAUWERKE tag using the server's
 * map-structure search. The cooldown is set first on both sides, so it applies whether or not
 * anything is found. Only the server searches. On a miss it sends a quiet message and a low note,
 * with no durability cost. On a hit it reports the eight-way direction from himmelsrichtung, the
 * rounded distance and the target's X and Z. It then plays a chime and takes one durability point
 * outside creative mode.
 */
package de.telmetra.moosgrund.item;

import de.telmetra.moosgrund.Moosgrund;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.Structure;

/**
 * Wünschelrute – weist dem Spieler den Weg zum nächsten Bauwerk in
 * der Umgebung (grober Kompass über der /locate-Strukturlogik). Das Tag
 * {@link #BAUWERKE} bestimmt, welche Bauwerke geortet werden.
 */
public class WuenschelruteItem extends Item {

    /** Bauwerke, die die Rute findet. */
    public static final TagKey<Structure> BAUWERKE = TagKey.create(Registries.STRUCTURE,
            Moosgrund.id("wuenschelrute"));

    /**
     * Radius is counted in chunks, as findNearestMapStructure expects, not in blocks.
     */
    private static final int SUCHRADIUS = 100;     // Chunks
    /**
     * 100 ticks, about five seconds at 20 ticks per second.
     */
    private static final int ABKUEHLUNG = 100;     // ~5 s

    public WuenschelruteItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        player.getCooldowns().addCooldown(stack, ABKUEHLUNG);

        if (level instanceof ServerLevel serverLevel) {
            BlockPos start = player.blockPosition();
            BlockPos ziel = serverLevel.findNearestMapStructure(BAUWERKE, start, SUCHRADIUS, false);
            // Null means no tagged structure lies within the search radius; the miss branch still
            // returns SUCCESS, so the cooldown set above stands.
            if (ziel == null) {
                player.sendSystemMessage(Component.literal(
                        "\u00a77Die Rute bleibt still. Hier in der N\u00e4he ist nichts."));
                level.playSound(null, player.getX(), player.getY(), player.getZ(),
                        SoundEvents.NOTE_BLOCK_BASS.value(), SoundSource.PLAYERS, 0.7f, 0.7f);
                return InteractionResult.SUCCESS;
            }

            // distSqr covers all three axes including height, and the cast truncates; for example,
            // offsets of 30 and 40 on flat ground give 50.
            int distanz = (int) Math.sqrt(start.distSqr(ziel));
            player.sendSystemMessage(Component.literal("\u00a72Die Rute zieht nach "
                    + himmelsrichtung(ziel.getX() - start.getX(), ziel.getZ() - start.getZ())
                    + " \u00a77\u2013 etwa " + distanz + " Bl\u00f6cke, bei X " + ziel.getX()
                    + " / Z " + ziel.getZ() + "."));
            level.playSound(null, player.getX(), player.getY(), player.getZ(),
                    SoundEvents.NOTE_BLOCK_CHIME.value(), SoundSource.PLAYERS, 0.9f, 1.4f);
            if (!player.getAbilities().instabuild) {
                stack.hurtAndBreak(1, player, hand.asEquipmentSlot());
            }
        }
        return InteractionResult.SUCCESS;
    }

    /** Grobe 8er-Himmelsrichtung für einen Versatz von Start zu Ziel. */
    private static String himmelsrichtung(int dx, int dz) {
        // Minecraft: -Z = Norden, +X = Osten
        double winkel = Math.toDegrees(Math.atan2(dx, -dz));
        // atan2 returns -180 to 180 degrees, so negatives are shifted into 0 to 360; due west (dx
        // -1, dz 0) gives -90, which becomes 270 and index 6, Westen.
        if (winkel < 0) {
            winkel += 360;
        }
        String[] richtungen = {"Norden", "Nordosten", "Osten", "S\u00fcdosten",
                "S\u00fcden", "S\u00fcdwesten", "Westen", "Nordwesten"};
        // Each sector is 45 degrees centred on its direction. Southeast (dx 10, dz 10) gives 135,
        // so the index is 3, Südosten. An angle of 350 rounds to 8, and the modulo wraps it back
        // to 0, Norden.
        return richtungen[(int) Math.round(winkel / 45) % 8];
    }
}
