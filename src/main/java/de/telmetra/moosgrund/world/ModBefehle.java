/*
 * Registers the /moosgrund command tree with Fabric's command callback, and each branch runs one
 * of the private handlers below. The handlers read stored data from ModAnhaenge, Bauwerksliste,
 * ZooFortschritt, Ansehen and the server's advancements, then answer the command source in chat.
 * By Brigadier convention they return 1 on success and 0 when they sent a failure. The subcommands
 * exist only once initialize has registered the callback. The tip, difficulty, structure and biome
 * branches also work from a non-player source, while todesort, zoo and ansehen require a player.
 */
package de.telmetra.moosgrund.world;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import de.telmetra.moosgrund.Moosgrund;

import java.util.Map;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.advancements.CriterionProgress;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/**
 * Der Befehl {@code /moosgrund}: Tipps, Todesort, Schwierigkeit, Bauwerke,
 * Biome, Zoo und Ansehen.
 */
public final class ModBefehle {

    /**
     * Only static members are used, so the class is never instantiated.
     */
    private ModBefehle() {
    }

    /**
     * Plain text without colour codes; the portal and the command add them. Must never be empty,
     * because callers pick an entry with nextInt(TIPPS.length).
     */
    public static final String[] TIPPS = {
            "Ein Rahmen aus moosigen Steinziegeln, innen mindestens 2×3 groß, wird mit einem Axolotl-Eimer zum Portal in den Moosgrund.",
            "Im Sporensturm liegt Gift in der Luft – die Sporenmaske oder ein Dach über dem Kopf schützt dich.",
            "Schleich dich an den Axolotl-Händler und klick ihn an: Er gibt dir einen Auftrag, und beim nächsten Mal nimmt er die Ware ab.",
            "Jeder Moosbeerkuchen schenkt dir dauerhaft ein Herz mehr – fünfmal.",
            "Trag die Smaragdkrone, wenn du einen Boss besiegst: Sie wächst jedes Mal um eine Stufe, bis Stufe 5.",
            "Zeigen mindestens drei Rätselsteine dasselbe Zeichen, verschwinden die Rätselriegel in der Nähe.",
            "Ein Axolotl-Diener folgt dir, wenn du ihm eine Axolotl-Schuppe gibst – aber nur, wenn du die Smaragdkrone trägst.",
            "Aufträge, Rätsel und Bosse bringen Ansehen; je höher dein Rang, desto mehr zeigt dir der Händler.",
            "Wo du stirbst, wächst eine Trauerblume. /moosgrund todesort sagt dir, wo."
    };

    /** Der Fortschritt „Zoo" mit einem Kriterium je Wesen. */
    private static final Identifier ZOO = Moosgrund.id("zoo");

    /**
     * Without its argument, the structure or biome branch lists all known names. With a name, it
     * looks up that one entry and falls back to the list when the name is unknown.
     */
    public static void initialize() {
        // The lambda builds and registers the full tree every time the callback fires, so one
        // registration covers each dispatcher the server creates.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, umgebung) -> dispatcher.register(
                Commands.literal("moosgrund")
                        .then(Commands.literal("tipp").executes(ModBefehle::tipp))
                        .then(Commands.literal("todesort").executes(ModBefehle::todesort))
                        .then(Commands.literal("schwierigkeit")
                                .executes(ModBefehle::zeigeSchwierigkeit)
                                // Only operators may change the difficulty; everybody may read it.
                                .then(Commands.argument("stufe", StringArgumentType.word())
                                        .requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
                                        .executes(ModBefehle::setzeSchwierigkeit)))
                        .then(Commands.literal("bauwerk")
                                .executes(kontext -> listeBauwerke(kontext.getSource(), "§7Bauwerke: "))
                                .then(Commands.argument("name", StringArgumentType.word())
                                        .executes(ModBefehle::bauwerk)))
                        .then(Commands.literal("biom")
                                .executes(kontext -> listeBiome(kontext.getSource(), "§7Biome: "))
                                .then(Commands.argument("name", StringArgumentType.word())
                                        .executes(ModBefehle::biom)))
                        .then(Commands.literal("zoo").executes(ModBefehle::zoo))
                        .then(Commands.literal("ansehen").executes(ModBefehle::ansehen))));
    }

    private static int tipp(CommandContext<CommandSourceStack> kontext) {
        CommandSourceStack quelle = kontext.getSource();
        // The random source is the level's own, and nextInt(TIPPS.length) gives 0 to 8 for the
        // nine tips, so each tip is equally likely.
        String tipp = TIPPS[quelle.getLevel().getRandom().nextInt(TIPPS.length)];
        // The false flag keeps the tip from being echoed to operators as an admin message.
        quelle.sendSuccess(() -> Component.literal("§2Tipp: §7" + tipp), false);
        return 1;
    }

    private static int todesort(CommandContext<CommandSourceStack> kontext) throws CommandSyntaxException {
        // A non-player source such as the console makes this throw, and Brigadier reports it as a
        // command error.
        ServerPlayer spieler = kontext.getSource().getPlayerOrException();
        String ort = ModAnhaenge.todesort(spieler);
        // A null location means nothing has been stored for this player, so the handler sends a
        // failure and returns 0.
        if (ort == null) {
            kontext.getSource().sendFailure(Component.literal("Kein Todesort gespeichert – du bist noch nie gestorben."));
            return 0;
        }
        // Stored by merkeTodesort as "x,y,z,dimension".
        String[] teile = ort.split(",");
        // The four parts are used by index, so a stored "10,64,-5,dim" prints as X 10 / Y 64 / Z
        // -5 in dim.
        kontext.getSource().sendSuccess(() -> Component.literal("§7Dein letzter Todesort: §fX " + teile[0]
                + " / Y " + teile[1] + " / Z " + teile[2] + " §7in " + teile[3]), false);
        return 1;
    }

    private static int zeigeSchwierigkeit(CommandContext<CommandSourceStack> kontext) {
        String name = ModAnhaenge.name(ModAnhaenge.schwierigkeit(kontext.getSource().getLevel()));
        kontext.getSource().sendSuccess(() -> Component.literal("§7Schwierigkeit: §f" + name), false);
        return 1;
    }

    private static int setzeSchwierigkeit(CommandContext<CommandSourceStack> kontext) {
        // The word argument is compared exactly, so "Hart" does not match "hart".
        String name = StringArgumentType.getString(kontext, "stufe");
        // The level is the one whose name matches: sanft 0, normal 1, hart 2.
        for (int stufe = 0; stufe <= 2; stufe++) {
            // The first level whose name equals the input is stored. "hart" matches at stufe 2,
            // and an unknown word leaves the loop and gets the failure below.
            if (ModAnhaenge.name(stufe).equals(name)) {
                ModAnhaenge.setzeSchwierigkeit(kontext.getSource().getLevel(), stufe);
                // The true flag broadcasts the change to operators, because it alters the world's
                // difficulty for later bosses.
                kontext.getSource().sendSuccess(() -> Component.literal(
                        "§2Schwierigkeit ist jetzt §f" + name + "§2. §7Sie gilt für neu erscheinende Bosse."), true);
                return 1;
            }
        }
        kontext.getSource().sendFailure(Component.literal("Unbekannte Stufe: " + name + " (sanft, normal oder hart)"));
        return 0;
    }

    private static int bauwerk(CommandContext<CommandSourceStack> kontext) {
        String name = StringArgumentType.getString(kontext, "name");
        Bauwerksliste.Eintrag eintrag = Bauwerksliste.finde(name);
        // An unknown name still returns 1, because listeBauwerke reports success, only with a
        // different introduction.
        if (eintrag == null) {
            return listeBauwerke(kontext.getSource(), "§7Unbekanntes Bauwerk „" + name + "\". Bekannt sind: ");
        }
        kontext.getSource().sendSuccess(() -> Component.literal("§2" + eintrag.name() + "§7: "
                + eintrag.beschreibung() + " – in " + Bauwerksliste.dimensionsname(eintrag.dimension()) + "."), false);
        return 1;
    }

    private static int listeBauwerke(CommandSourceStack quelle, String einleitung) {
        // The names are joined with ", ", so two entries print as "a, b" after the given
        // introduction.
        String namen = String.join(", ", Bauwerksliste.namen());
        quelle.sendSuccess(() -> Component.literal(einleitung + "§f" + namen), false);
        return 1;
    }

    private static int biom(CommandContext<CommandSourceStack> kontext) {
        String name = StringArgumentType.getString(kontext, "name");
        // biomdimension returns null for names it does not know, which selects the list fallback.
        ResourceKey<Level> dimension = Bauwerksliste.biomdimension(name);
        if (dimension == null) {
            return listeBiome(kontext.getSource(), "§7Unbekanntes Biom „" + name + "\". Bekannt sind: ");
        }
        kontext.getSource().sendSuccess(() -> Component.literal("§2" + name + " §7liegt in "
                + Bauwerksliste.dimensionsname(dimension) + "."), false);
        return 1;
    }

    private static int listeBiome(CommandSourceStack quelle, String einleitung) {
        String namen = String.join(", ", Bauwerksliste.biomnamen());
        quelle.sendSuccess(() -> Component.literal(einleitung + "§f" + namen), false);
        return 1;
    }

    private static int zoo(CommandContext<CommandSourceStack> kontext) throws CommandSyntaxException {
        ServerPlayer spieler = kontext.getSource().getPlayerOrException();
        // The advancement is looked up by id. If the loaded data has none, there is nothing to
        // check, so the handler fails with 0.
        AdvancementHolder holder = kontext.getSource().getServer().getAdvancements().get(ZOO);
        if (holder == null) {
            kontext.getSource().sendFailure(Component.literal("Den Zoo gibt es in dieser Welt nicht."));
            return 0;
        }
        // getOrStartProgress also yields progress for players who have not started the advancement
        // yet, with every criterion still open.
        AdvancementProgress fortschritt = spieler.getAdvancements().getOrStartProgress(holder);
        int gesehen = 0;
        kontext.getSource().sendSuccess(() -> Component.literal("§2§lZoo des Moosgrunds"), false);
        // Each creature's criterion in the advancement is named as its key in ZooFortschritt.
        for (Map.Entry<String, EntityType<?>> wesen : ZooFortschritt.wesen().entrySet()) {
            CriterionProgress kriterium = fortschritt.getCriterion(wesen.getKey());
            // A criterion missing from the advancement counts as not seen rather than causing an
            // error.
            boolean erledigt = kriterium != null && kriterium.isDone();
            if (erledigt) {
                gesehen++;
            }
            String name = wesen.getValue().getDescription().getString();
            kontext.getSource().sendSuccess(() -> Component.literal((erledigt ? "§a✔ §7" : "§8✘ ") + name), false);
        }
        // gesehen changes inside the loop and cannot be captured by the lambda, so its final count
        // is copied into an effectively final local.
        int anzahl = gesehen;
        kontext.getSource().sendSuccess(() -> Component.literal("§7" + anzahl + " von "
                + ZooFortschritt.wesen().size() + " gesehen."), false);
        return 1;
    }

    private static int ansehen(CommandContext<CommandSourceStack> kontext) throws CommandSyntaxException {
        ServerPlayer spieler = kontext.getSource().getPlayerOrException();
        // Points and rank are read separately: rang turns the player's standing into a level, and
        // rangName turns that level into the displayed title.
        int punkte = Ansehen.punkte(spieler);
        String rang = Ansehen.rangName(Ansehen.rang(spieler));
        kontext.getSource().sendSuccess(() -> Component.literal("§7Ansehen: §f" + punkte + " Punkte §7– Rang: §6" + rang), false);
        return 1;
    }
}
