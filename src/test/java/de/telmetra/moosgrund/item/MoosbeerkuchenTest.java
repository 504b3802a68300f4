/*
 * Feeds one player six cakes in turn and checks that maximum health grows by two per cake up to
 * 30, while the sixth cake is still eaten but only sends a message.
 */
package de.telmetra.moosgrund.item;

import static org.junit.jupiter.api.Assertions.*;

import de.telmetra.moosgrund.registry.ModItems;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import standin.Host;

/** C12 Moosbeerkuchen: je Kuchen ein Herz mehr, höchstens fünf, danach nur eine Nachricht. */
class MoosbeerkuchenTest {
    @Test
    void fuenfKuchenFuenfHerzenDerSechsteNurNachricht() {
        Host host = Host.start();
        ServerPlayer p = host.join("Naschkatze");
        for (int i = 1; i <= 6; i++) {
            // The hand is refilled to two each round, so one remaining cake proves exactly one was
            // eaten.
            p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.MOOSBEERKUCHEN, 2));
            host.eat(p, InteractionHand.MAIN_HAND);
            assertEquals(1, p.getMainHandItem().getCount(), "ein Kuchen gegessen");
            // Expected: 20 plus 2 per cake, capped at five cakes; for i = 6 it stays 20 + 10 = 30.
            assertEquals(20.0F + 2 * Math.min(i, 5), p.getMaxHealth());
        }
        assertEquals(30.0F, p.getHealth());
        // The second-last message is the fifth cake's notice, because the sixth cake only adds the
        // refusal after it.
        assertEquals("§2Ein Herz mehr, für immer. §7(5 von 5)", p.messages.get(p.messages.size() - 2).getString());
        assertTrue(p.messages.getLast().getString().contains("mehr Herzen verträgt niemand"));
    }
}
