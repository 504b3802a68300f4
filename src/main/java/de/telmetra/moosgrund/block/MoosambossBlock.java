/*
 * Repairs the damaged item in the player's main hand when the block is used with an empty hand,
 * paying with axolotl scales from anywhere in the inventory at up to 250 damage points per scale.
 * On the server, zaehleSchuppen first counts the scales, the repair cost is computed and capped by
 * that count, the damage is lowered, and only then does nimmSchuppen remove the scales used. The
 * client only reports success. A missing tool or missing scales ends with a chat hint and consumes
 * the click without changing anything.
 */
package de.telmetra.moosgrund.block;

import de.telmetra.moosgrund.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/** Moos-Amboss: jede Axolotl-Schuppe bessert bis zu 250 Schadenspunkte des
 *  Gegenstands in der Haupthand aus. */
public class MoosambossBlock extends Block {

    private static final int PRO_SCHUPPE = 250;
    /**
     * Shape returned by getShape: a 12 by 12 pixel footprint inset two pixels from each side, 12
     * pixels tall and flush with the bottom.
     */
    private static final VoxelShape FORM =
            Block.box(2, 0, 2, 14, 12, 14);

    public MoosambossBlock(Properties props) {
        super(props);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return FORM;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos,
                                               Player player, BlockHitResult hit) {
        // Only the server repairs; the client returns SUCCESS so the hand swing plays without any
        // local change.
        if (level.isClientSide()) return InteractionResult.SUCCESS;

        ItemStack werkzeug = player.getMainHandItem();
        if (werkzeug.isEmpty() || !werkzeug.isDamaged()) {
            player.sendSystemMessage(Component.literal(
                    "§7Halte etwas Beschädigtes in der Hand, dann bessert der Amboss es aus."));
            return InteractionResult.CONSUME;
        }

        int schaden = werkzeug.getDamageValue();
        // Ceiling division: damage 600 needs (600 + 249) / 250 = 3 scales, and damage 250 needs
        // exactly 1.
        int braucht = Math.max(1, (schaden + PRO_SCHUPPE - 1) / PRO_SCHUPPE);
        int hat = zaehleSchuppen(player);
        if (hat == 0) {
            player.sendSystemMessage(Component.literal(
                    "§7Der Amboss braucht Axolotl-Schuppen. Du hast keine dabei."));
            return InteractionResult.CONSUME;
        }

        // With fewer scales than needed the repair is partial: damage 600 with 2 scales leaves 600
        // − 500 = 100, and the message then says something is still missing.
        int nutze = Math.min(braucht, hat);
        // The min keeps damage from going negative when the last scale overshoots: damage 600 with
        // 3 scales subtracts min(600, 750) = 600 and ends at 0.
        werkzeug.setDamageValue(schaden - Math.min(schaden, nutze * PRO_SCHUPPE));
        // nutze never exceeds the count from zaehleSchuppen, so the removal loop can always take
        // the whole amount.
        nimmSchuppen(player, nutze);
        level.playSound(null, pos, SoundEvents.ANVIL_USE, SoundSource.BLOCKS, 0.9F, 1.3F);
        player.sendSystemMessage(Component.literal(
                "§2Ausgebessert §7– " + nutze + " Schuppe" + (nutze == 1 ? "" : "n")
                        + " verbraucht." + (werkzeug.isDamaged() ? " Es fehlt noch etwas." : " Wie neu.")));
        return InteractionResult.SUCCESS;
    }

    private static int zaehleSchuppen(Player player) {
        int n = 0;
        // Walks every slot the inventory reports, so stacks outside the hotbar count as well.
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            ItemStack st = player.getInventory().getItem(i);
            if (st.is(ModItems.AXOLOTL_SCHUPPE)) n += st.getCount();
        }
        return n;
    }

    private static void nimmSchuppen(Player player, int zuNehmen) {
        int rest = zuNehmen;
        // Takes scales from the lowest slot index upward and stops as soon as the requested amount
        // is gone; a stack larger than the remainder is only shrunk.
        for (int i = 0; i < player.getInventory().getContainerSize() && rest > 0; i++) {
            ItemStack st = player.getInventory().getItem(i);
            if (st.is(ModItems.AXOLOTL_SCHUPPE)) {
                int abziehen = Math.min(rest, st.getCount());
                st.shrink(abziehen);
                rest -= abziehen;
            }
        }
    }
}
