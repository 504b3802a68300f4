package de.telmetra.moosgrund.dimension;

import de.telmetra.moosgrund.Moosgrund;
import de.telmetra.moosgrund.registry.ModBlocks;
import de.telmetra.moosgrund.world.ModBefehle;
import de.telmetra.moosgrund.world.ModStatistik;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.portal.TeleportTransition;
import net.minecraft.world.phys.Vec3;

/**
 * Herzstück des Moosgrund-Portals: aktiviert wird es nicht mit Obsidian,
 * sondern mit einem Axolotl-Eimer - und getragen wirds wie ein Nether-Portal.
 * Drei Dinge gehören zusammen:
 * <ul>
 *   <li>Benutzen mit Axolotl-Eimer an moosigen Steinziegeln zündet das Portal,
 *       sofern ein vollständiger Rahmen vorhanden ist</li>
 *   <li>Spieler im Portal werden mit Splash-Geräusch zwischen Oberwelt und
 *       Moosdimension überwechselt, mit gebauter Landeplattform</li>
 *   <li>Beim Betreten des Moosgrunds gibt es einen Willkommensgruß</li>
 * </ul>
 */
public final class MoosportalLogik {
	private MoosportalLogik() {
	}

	/** Der Rahmen-Block wird auf dem Gegenstück automatisch neu erzeugt. */
	private static final Block RAHMENBLOCK = Blocks.MOSSY_STONE_BRICKS;

	/** Mindest- und Höchstmaße des Innenraums. */
	private static final int MIN_BREITE = 2;
	/**
	 * These are inner sizes. The frame adds one block on each side, so the smallest frame is 4
	 * wide and 5 tall.
	 */
	private static final int MIN_HOEHE = 3;
	private static final int MAX_BREITE = 21;
	private static final int MAX_HOEHE = 21;

	/** Abklingzeit in Ticks nach einem Dimensionswechsel (kein Teleportieren im Portal). */
	private static final int ABKLINGZEIT = 120;

	/** Spieler -> verbleibende Abklingzeit. */
	private static final Map<UUID, Integer> ABKLINGEND = new HashMap<>();

	/**
	 * The cooldown map is touched only from the server tick and needs no locking there.
	 */
	public static void initialize() {
		UseBlockCallback.EVENT.register((spieler, welt, hand, treffer) -> {
			ItemStack stack = spieler.getItemInHand(hand);
			if (!stack.is(Items.AXOLOTL_BUCKET)) {
				return InteractionResult.PASS;
			}
			// The clicked block must be frame; the interior is its neighbour on the clicked face.
			if (!welt.getBlockState(treffer.getBlockPos()).is(RAHMENBLOCK)) {
				return InteractionResult.PASS;
			}
			if (welt instanceof ServerLevel serverWelt) {
				BlockPos innen = treffer.getBlockPos().relative(treffer.getDirection());
				if (zuendePortal(serverWelt, innen)) {
					// Der Eimer ist leer - der Axolotl ist losgeschwommen.
					serverWelt.playSound(null, innen, SoundEvents.AXOLOTL_SPLASH, SoundSource.BLOCKS, 1.2f, 0.7f);
					// Creative players keep the full bucket.
					if (!spieler.getAbilities().instabuild) {
						spieler.setItemInHand(hand, new ItemStack(Items.BUCKET));
					}
					return InteractionResult.SUCCESS;
				}
				// Kein vollständiger Rahmen vorhanden: normal weitermachen.
				return InteractionResult.PASS;
			}
			// On the client the click is always claimed, so the bucket does not start placing its
			// axolotl there. The server decides whether a frame exists.
			return InteractionResult.SUCCESS;
		});

		// Runs after every server tick; this also drives the cooldown countdown.
		ServerTickEvents.END_SERVER_TICK.register(MoosportalLogik::pruefeSpieler);
	}

	/**
	 * Findet einen freien Rahmen in einer der beiden Achsenrichtungen, der die
	 * angeklickte Öffnung einschließt, und füllt ihn mit Portalblöcken.
	 *
	 * @return true, wenn ein Portal entstanden ist.
	 */
	public static boolean zuendePortal(ServerLevel welt, BlockPos innerhalb) {
		// If the clicked opening is blocked, neither axis is searched.
		if (!istFuellbar(welt, innerhalb)) {
			return false;
		}
		// X is tried before Z, and the first complete frame wins.
		for (Direction.Axis achse : new Direction.Axis[] {Direction.Axis.X, Direction.Axis.Z}) {
			List<BlockPos> flaeche = sucheFlaeche(welt, innerhalb, achse);
			if (flaeche != null) {
				for (BlockPos pos : flaeche) {
					// Blocks are placed only after the whole frame has been checked, so a failed
					// search changes nothing.
					welt.setBlockAndUpdate(pos, ModBlocks.MOOSPORTAL.defaultBlockState());
				}
				return true;
			}
		}
		return false;
	}

	/** Füllbar heißt: Luft oder schon ein Moosportal (Teile neben dem angeklickten). */
	private static boolean istFuellbar(ServerLevel welt, BlockPos pos) {
		// An existing portal counts as free, so relighting a partly filled frame works.
		return welt.getBlockState(pos).isAir() || welt.getBlockState(pos).is(ModBlocks.MOOSPORTAL);
	}

	/**
	 * Sucht eine rechteckige, ausgefüllte Innenfläche um `innerhalb`, gerahmt
	 * aus Moosigen Steinziegeln, aufgespannt auf der gegebenen Achse.
	 */
	private static List<BlockPos> sucheFlaeche(ServerLevel welt, BlockPos innerhalb, Direction.Axis achse) {
		Direction seite = achse == Direction.Axis.X ? Direction.WEST : Direction.NORTH;
		Direction gegenseite = seite.getOpposite();

		// Breite: Abstand zu den Rahmen links/rechts bestimmen.
		int links = zaehleFrei(welt, innerhalb, seite);
		int rechts = zaehleFrei(welt, innerhalb, gegenseite);
		// For example, 1 free block to the left and 0 to the right gives a width of 2.
		int breite = links + rechts + 1;
		if (breite < MIN_BREITE || breite > MAX_BREITE) {
			return null;
		}
		BlockPos linkeKante = innerhalb.relative(seite, links);

		// Höhe entsprechend an der linken Kante.
		int unten = zaehleFrei(welt, linkeKante, Direction.DOWN);
		// The height is measured only at the left column; the loops below check every cell and the
		// frame.
		int oben = zaehleFrei(welt, linkeKante, Direction.UP);
		int hoehe = unten + oben + 1;
		if (hoehe < MIN_HOEHE || hoehe > MAX_HOEHE) {
			return null;
		}
		BlockPos untereEcke = linkeKante.relative(Direction.DOWN, unten);

		List<BlockPos> fuellung = new ArrayList<>();
		// Innenraum muss frei (bzw. schon Portal) sein.
		for (int x = 0; x < breite; x++) {
			for (int y = 0; y < hoehe; y++) {
				BlockPos pruef = untereEcke.relative(gegenseite, x).relative(Direction.UP, y);
				if (!istFuellbar(welt, pruef)) {
					return null;
				}
				fuellung.add(pruef);
			}
		}
		// Rahmen vollständig aus Moosigen Steinziegeln?
		for (int x = 0; x < breite; x++) {
			BlockPos unterKante = untereEcke.relative(gegenseite, x).below();
			// above(hoehe) is the row just over the interior. The four corner blocks are never
			// checked.
			BlockPos oberKante = untereEcke.relative(gegenseite, x).above(hoehe);
			if (!welt.getBlockState(unterKante).is(RAHMENBLOCK) || !welt.getBlockState(oberKante).is(RAHMENBLOCK)) {
				return null;
			}
		}
		for (int y = 0; y < hoehe; y++) {
			BlockPos linkeSeite = untereEcke.relative(Direction.UP, y).relative(seite);
			// Stepping breite blocks from the first column lands on the right frame column.
			BlockPos rechteSeite = untereEcke.relative(gegenseite, breite).relative(Direction.UP, y);
			if (!welt.getBlockState(linkeSeite).is(RAHMENBLOCK) || !welt.getBlockState(rechteSeite).is(RAHMENBLOCK)) {
				return null;
			}
		}
		return fuellung;
	}

	/** Zählt freie Blöcke in einer Richtung, bis Rahmen/grenze erreicht ist (max. 22). */
	private static int zaehleFrei(ServerLevel welt, BlockPos pos, Direction richtung) {
		int anzahl = 0;
		// The count stops after at most 22 blocks; any count above 21 is rejected by the caller's
		// size check.
		while (anzahl < MAX_BREITE + 1) {
			// The count stops at any blocked block, not only frame blocks; frame blocks are
			// checked later.
			if (!istFuellbar(welt, pos.relative(richtung, anzahl + 1))) {
				break;
			}
			anzahl++;
		}
		return anzahl;
	}

	private static void pruefeSpieler(MinecraftServer server) {
		// Abklingzeiten herunterzählen.
		ABKLINGEND.replaceAll((id, restzeit) -> restzeit - 1);
		ABKLINGEND.values().removeIf(restzeit -> restzeit <= 0);

		for (ServerPlayer spieler : server.getPlayerList().getPlayers()) {
			if (ABKLINGEND.containsKey(spieler.getUUID())) {
				continue;
			}
			// Only the block at the player's feet counts as being in the portal.
			if (!spieler.level().getBlockState(spieler.blockPosition()).is(ModBlocks.MOOSPORTAL)) {
				continue;
			}
			// The cooldown is set before teleporting, so standing in the target's portal does not
			// send the player straight back.
			ABKLINGEND.put(spieler.getUUID(), ABKLINGZEIT);
			springe(server, spieler);
		}
	}

	/** Wechselt den Spieler zwischen Oberwelt und Moosdimension. */
	private static void springe(MinecraftServer server, ServerPlayer spieler) {
		// Every dimension except the moss dimension leads there, and the moss dimension leads to
		// the overworld.
		boolean zumMoosgrund = !spieler.level().dimension().equals(ModDimensionen.MOOSDIMENSION);
		ServerLevel ziel = server.getLevel(zumMoosgrund ? ModDimensionen.MOOSDIMENSION : Level.OVERWORLD);
		// The cooldown is already set, so a missing level is logged only once per 120 ticks per
		// player.
		if (ziel == null) {
			Moosgrund.LOGGER.warn("Zieldimension nicht gefunden - ist das Datenpaket vollstaendig?");
			return;
		}
		// The same X and Z are used, with no coordinate scaling between dimensions.
		BlockPos platz = sucheLandeplatz(ziel, spieler.blockPosition());
		// The platform and portal are rebuilt on every jump and overwrite whatever stood there.
		baueGegenstueck(ziel, platz);
		// Lands at the block centre with zero velocity, keeping the current look direction.
		spieler.teleport(new TeleportTransition(ziel, new Vec3(platz.getX() + 0.5, platz.getY(), platz.getZ() + 0.5),
				Vec3.ZERO, spieler.getYRot(), spieler.getXRot(), TeleportTransition.DO_NOTHING));

		// Splash für alle - und ein Willkommensgruß beim Betreten des Moosgrunds.
		if (zumMoosgrund) {
			ModStatistik.zaehle(spieler, ModStatistik.MOOSGRUND_BETRETEN);
			// ModBefehle.TIPPS must not be empty, or nextInt throws.
			String tipp = ModBefehle.TIPPS[spieler.getRandom().nextInt(ModBefehle.TIPPS.length)];
			spieler.sendSystemMessage(Component.literal("§2§lWillkommen im Moosgrund."));
			spieler.sendSystemMessage(Component.literal("§7" + tipp + " §8(mehr davon mit /moosgrund tipp)"));
		}
		ziel.playSound(null, platz, SoundEvents.AXOLOTL_SPLASH, SoundSource.PLAYERS, 1.0f, 0.6f);
		ziel.sendParticles(ParticleTypes.HAPPY_VILLAGER, platz.getX() + 0.5, platz.getY() + 1.0, platz.getZ() + 0.5, 40, 0.8, 1.2, 0.8, 0.0);
	}

	/** Freier Platz in der Zielwelt nahe der gleichen Koordinate - von oben nach unten. */
	private static BlockPos sucheLandeplatz(ServerLevel welt, BlockPos von) {
		int x = von.getX();
		int z = von.getZ();
		// Lädt bzw. generiert den Chunk falls nötig.
		welt.getChunk(new BlockPos(x, 64, z));
		// Scans from 250 down to -59. Any non-air block counts as ground, including water, and two
		// air blocks are needed above it.
		for (int y = 250; y > -60; y--) {
			BlockPos boden = new BlockPos(x, y, z);
			if (!welt.getBlockState(boden).isAir() && welt.getBlockState(boden.above()).isAir() && welt.getBlockState(boden.above(2)).isAir()) {
				return boden.above();
			}
		}
		// Kein Boden gefunden: auf Höhe 70 landen, die Plattform entsteht danach.
		return new BlockPos(x, 70, z);
	}

	/** Baut ein kleines Gegenstück-Portal - so kommt man immer mit derselben Bewegung zurück. */
	private static void baueGegenstueck(ServerLevel welt, BlockPos fuss) {
		// The layer under the feet becomes the platform, replacing the ground.
		BlockPos mitte = fuss.below();
		// 5x5-Plattform aus Moosigen Steinziegeln, Luft darüber.
		for (int x = -2; x <= 2; x++) {
			for (int z = -2; z <= 2; z++) {
				welt.setBlockAndUpdate(mitte.offset(x, 0, z), RAHMENBLOCK.defaultBlockState());
				// Clears four blocks above each of the 25 platform cells.
				for (int y = 1; y <= 4; y++) {
					BlockPos raum = mitte.offset(x, y, z);
					if (!welt.getBlockState(raum).isAir()) {
						welt.setBlockAndUpdate(raum, Blocks.AIR.defaultBlockState());
					}
				}
			}
		}
		// Kleiner 4x5-Rahmen als Portal.
		for (int z = -1; z <= 2; z++) {
			// Builds the frame on the platform's x = +2 edge, with a 2x3 opening, the minimum
			// size. The player lands at the centre, outside the portal.
			for (int y = 0; y <= 4; y++) {
				boolean rand = z == -1 || z == 2 || y == 0 || y == 4;
				BlockPos pos = mitte.offset(2, y, z);
				if (rand) {
					// The bottom frame row overwrites platform blocks with the same block.
					welt.setBlockAndUpdate(pos, RAHMENBLOCK.defaultBlockState());
				} else {
					welt.setBlockAndUpdate(pos, ModBlocks.MOOSPORTAL.defaultBlockState());
				}
			}
		}
	}
}
