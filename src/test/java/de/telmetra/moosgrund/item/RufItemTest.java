/*
 * Walks every registered item and uses each RufItem on its own cobblestone floor, collecting the
 * entity types that appear. It then compares that set with all moosgrund types whose created
 * instance is a Mob. Each egg must spawn exactly one mob on top of the clicked face and cost one
 * egg. A final creative use must cost none.
 */
package de.telmetra.moosgrund.item;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

import standin.Host;

/** C19 Spawn-Eier: jedes Ei ruft sein Wesen auf die angeklickte Seite; jedes feste und Bauplan-Wesen hat eines. */
class RufItemTest {
    @Test
    void jedesWesenHatEinEiDasEsRuft() {
        Host host = Host.start();
        ServerPlayer p = host.join("Rufer");
        Set<EntityType<?>> gerufen = new HashSet<>();
        int x = 0;
        for (Identifier id : BuiltInRegistries.ITEM.keySet()) {
            Item ei = BuiltInRegistries.ITEM.getValue(id);
            if (!(ei instanceof RufItem)) {
                continue;
            }
            // Each egg gets a spot 64 blocks further along x, so mobs from earlier eggs never fall
            // into the next check's box.
            x += 64;
            BlockPos boden = new BlockPos(x, 63, 0);
            p.level().setBlock(boden, Blocks.COBBLESTONE.defaultBlockState(), 3);
            p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ei, 2));
            host.useOn(p, InteractionHand.MAIN_HAND, boden, Direction.UP);
            assertEquals(1, p.getMainHandItem().getCount(), id + " verbraucht ein Ei");
            // The box is the single block above the floor, so the spawned mob must stand on the
            // clicked face.
            List<Mob> da = p.level().getEntitiesOfClass(Mob.class, new AABB(boden.above()));
            assertEquals(1, da.size(), id.toString());
            // Y 64 is the top of the floor block at 63, so the mob stands directly on it.
            assertEquals(64.0, da.getFirst().getY());
            gerufen.add(da.getFirst().getType());
        }
        // The last egg, now a stack of one, is used again in creative mode and must not shrink.
        p.getAbilities().instabuild = true;
        host.useOn(p, InteractionHand.MAIN_HAND, new BlockPos(x, 63, 0), Direction.UP);
        assertEquals(1, p.getMainHandItem().getCount(), "Kreativ behält das Ei");
        Set<EntityType<?>> wesen = new HashSet<>();
        for (Identifier id : BuiltInRegistries.ENTITY_TYPE.keySet()) {
            EntityType<?> typ = BuiltInRegistries.ENTITY_TYPE.getValue(id);
            // Creating an instance is how this test tells whether a type is a Mob; types whose
            // instance is not a Mob are left out.
            if (id.getNamespace().equals("moosgrund") && typ.create(p.level(), EntitySpawnReason.SPAWN_ITEM_USE) instanceof Mob) {
                wesen.add(typ);
            }
        }
        // Set equality fails both for a mob without an egg and for an egg whose mob is outside
        // this set.
        assertEquals(wesen, gerufen);
    }
}
