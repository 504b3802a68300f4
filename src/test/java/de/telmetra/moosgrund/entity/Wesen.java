package de.telmetra.moosgrund.entity;

import de.telmetra.moosgrund.entity.basis.Bauplan;
import de.telmetra.moosgrund.registry.ModItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;

import standin.Host;

/** Hilfen der Wesen-Tests: ein Wesen per Spawn-Ei rufen. */
final class Wesen {
    private Wesen() {
    }

    /** Der Spieler wendet das Ei auf den Block unter (dx, 63, dz) an; gibt das gerufene Wesen. */
    static <T extends Entity> T ruf(Host host, ServerPlayer p, Item ei, Class<T> art, int dx, int dz) {
        p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ei));
        BlockPos boden = new BlockPos(dx, 63, dz);
        host.useOn(p, InteractionHand.MAIN_HAND, boden, Direction.UP);
        List<T> gerufen = p.level().getEntitiesOfClass(art, new AABB(boden.above()).inflate(0.5));
        return gerufen.get(gerufen.size() - 1);
    }

    /** Ruft ein Bauplan-Wesen mit seinem Ei aus ModItems.BAUSATZ_EIER. */
    static Mob ruf(Host host, ServerPlayer p, Bauplan plan, int dx, int dz) {
        return ruf(host, p, ModItems.BAUSATZ_EIER.get(plan.name() + "_spawn_egg"), Mob.class, dx, dz);
    }
}
