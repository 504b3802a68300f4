/*
 * A right-click on the server turns the overworld clock time into a day number and an hour, then
 * sends them together with the text of the running event from Ereignisse.laufendesEreignis; the
 * client side just reports success.
 */
package de.telmetra.moosgrund.item;

import de.telmetra.moosgrund.world.Ereignisse;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

/** Die Moosgrund-Uhr: zeigt Tag, Stunde und das laufende Ereignis. */
public class MoosgrunduhrItem extends Item {

	public MoosgrunduhrItem(Properties properties) {
		super(properties);
	}

	@Override
	public InteractionResult use(Level level, Player spieler, InteractionHand hand) {
		if (level.isClientSide()) {
			return InteractionResult.SUCCESS;
		}
		ServerLevel serverWelt = (ServerLevel) level;
		var uhr = serverWelt.getOverworldClockTime();
		// One day is 24000 ticks and one hour is 1000 ticks. For example, 50500 gives day 2 and
		// hour 1, because 50500 % 24000 is 2500.
		long tag = uhr / 24000L;
		long stunde = (uhr % 24000L) / 1000L;
		spieler.sendSystemMessage(Component.literal(
				"§2§lMoosgrund-Uhr §r§7– Tag " + tag + ", Stunde " + stunde + "."));
		spieler.sendSystemMessage(Component.literal("§7" + Ereignisse.laufendesEreignis(serverWelt)));
		return InteractionResult.SUCCESS;
	}
}
