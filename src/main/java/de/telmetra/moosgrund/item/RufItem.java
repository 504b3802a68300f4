package de.telmetra.moosgrund.item;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;

/**
 * Ruf: das Spawn-Ei eines Moosgrund-Wesens. Auf einen Block angewandt, ruft es
 * sein Wesen an die angeklickte Seite.
 */
public class RufItem extends Item {

    /** Das Wesen, das dieses Ei ruft. */
    private final EntityType<? extends Mob> typ;

    public RufItem(EntityType<? extends Mob> typ, Properties properties) {
        super(properties);
        this.typ = typ;
    }

    @Override
    public InteractionResult useOn(UseOnContext kontext) {
        // The client only reports success. The creature is created on the server alone.
        if (!(kontext.getLevel() instanceof ServerLevel server)) {
            return InteractionResult.SUCCESS;
        }
        // The creature stands in the block on the clicked face, not inside the clicked block.
        BlockPos platz = kontext.getClickedPos().relative(kontext.getClickedFace());
        Mob wesen = typ.create(server, EntitySpawnReason.SPAWN_ITEM_USE);
        if (wesen == null) {
            return InteractionResult.FAIL;
        }
        wesen.snapTo(platz.getX() + 0.5, platz.getY(), platz.getZ() + 0.5,
                server.getRandom().nextFloat() * 360.0f, 0.0f);
        // finalizeSpawn lets each creature pick its own start values, such as a colour variant.
        wesen.finalizeSpawn(server, server.getCurrentDifficultyAt(platz),
                EntitySpawnReason.SPAWN_ITEM_USE, null);
        server.addFreshEntity(wesen);

        Player spieler = kontext.getPlayer();
        // Without a player the egg is still used up. Creative players keep theirs.
        if (spieler == null || !spieler.getAbilities().instabuild) {
            kontext.getItemInHand().shrink(1);
        }
        return InteractionResult.SUCCESS;
    }
}
