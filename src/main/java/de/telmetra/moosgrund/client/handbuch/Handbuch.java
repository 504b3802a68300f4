package de.telmetra.moosgrund.client.handbuch;

import de.telmetra.moosgrund.registry.ModItems;

import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;

/**
 * Öffnet das Handbuch, wenn man das Handbuch-Item auf der Client-Seite benutzt.
 */
public final class Handbuch {
    private Handbuch() {}

    public static void initialize() {
        UseItemCallback.EVENT.register((player, world, hand) -> {
            // Only client-side use of the Handbuch item is handled. Everything else returns PASS,
            // so other handlers and normal item use still run.
            if (!world.isClientSide() || !player.getItemInHand(hand).is(ModItems.HANDBUCH)) {
                return InteractionResult.PASS;
            }
            // Nur die Haupthand meldet SUCCESS, die Nebenhand verbraucht den Klick.
            Minecraft.getInstance().execute(() -> Minecraft.getInstance().setScreenAndShow(new HandbuchScreen()));
            return hand == InteractionHand.MAIN_HAND ? InteractionResult.SUCCESS : InteractionResult.CONSUME;
        });
    }
}
