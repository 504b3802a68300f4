// Stand-in of the host: the host's part shared by the launcher and the tests (load the mod, start a server, join, tick, run commands, use items and blocks).
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public final class Host {
    private static boolean geladen;

    /** The running stand-in server. */
    public final MinecraftServer server;

    private Host(MinecraftServer server) {
        this.server = server;
    }

    /**
     * Loads the mod as Fabric Loader does, once per JVM (the registries are global): reads
     * fabric.mod.json from the classpath, creates every "main" entrypoint and calls it, then
     * every "client" entrypoint.
     */
    public static synchronized void loadMod() {
        if (geladen) {
            return;
        }
        geladen = true;
        JsonObject mod;
        try (InputStream in = Daten.lader().getResourceAsStream("fabric.mod.json")) {
            if (in == null) {
                throw new IllegalStateException("fabric.mod.json fehlt auf dem Klassenpfad");
            }
            mod = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (Object einstieg : einstiege(mod, "main")) {
            ((ModInitializer) einstieg).onInitialize();
        }
        for (Object einstieg : einstiege(mod, "client")) {
            ((ClientModInitializer) einstieg).onInitializeClient();
        }
    }

    private static List<Object> einstiege(JsonObject mod, String art) {
        List<Object> einstiege = new ArrayList<>();
        JsonObject alle = mod.getAsJsonObject("entrypoints");
        if (alle == null || !alle.has(art)) {
            return einstiege;
        }
        for (JsonElement eintrag : alle.getAsJsonArray(art)) {
            String klasse = eintrag.isJsonObject() ? eintrag.getAsJsonObject().get("value").getAsString() : eintrag.getAsString();
            try {
                einstiege.add(Class.forName(klasse, true, Daten.lader()).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Einstiegspunkt " + klasse + " lässt sich nicht erzeugen", e);
            }
        }
        return einstiege;
    }

    /** Loads the mod (if not yet done) and starts a new server with the overworld and the mod's dimensions. */
    public static Host start() {
        loadMod();
        return new Host(new MinecraftServer());
    }

    /** A new player joins in the overworld at 0.5 / 64 / 0.5; the JOIN listeners run. */
    public ServerPlayer join(String name) {
        ServerLevel oberwelt = server.overworld();
        ServerPlayer spieler = new ServerPlayer(server, oberwelt, name);
        spieler.setPos(0.5, 64.0, 0.5);
        join(spieler);
        return spieler;
    }

    /** A player joins (again, after leave): the JOIN listeners run. */
    public void join(ServerPlayer spieler) {
        server.getPlayerList().placeNewPlayer(spieler);
    }

    public void leave(ServerPlayer spieler) {
        server.getPlayerList().remove(spieler);
    }

    /** Runs the server on by n ticks. */
    public void tick(int n) {
        for (int i = 0; i < n; i++) {
            server.tickStandin();
        }
    }

    /** Runs one command line as the player (permission 4 for an operator, else 0); errors are reported, not thrown. */
    public void command(ServerPlayer spieler, String zeile) {
        int stufe = server.getPlayerList().isOp(spieler) ? 4 : 0;
        CommandSourceStack quelle = new CommandSourceStack(server, (ServerLevel) spieler.level(), spieler, stufe);
        server.getCommands().performPrefixedCommand(quelle, zeile);
    }

    /**
     * The player uses the item in that hand in the air: UseItemCallback first, then the item's use,
     * unless the item is on cooldown (then PASS).
     */
    public InteractionResult use(ServerPlayer spieler, InteractionHand hand) {
        InteractionResult ergebnis = UseItemCallback.EVENT.invoker().interact(spieler, spieler.level(), hand);
        if (ergebnis != InteractionResult.PASS) {
            return ergebnis;
        }
        ItemStack stapel = spieler.getItemInHand(hand);
        if (spieler.getCooldowns().isOnCooldown(stapel)) {
            return InteractionResult.PASS;
        }
        return stapel.getItem().use(spieler.level(), spieler, hand);
    }

    /**
     * The player eats or drinks the item in that hand to the end: its use, then finishUsingItem;
     * an item on cooldown is not started (PASS).
     */
    public InteractionResult eat(ServerPlayer spieler, InteractionHand hand) {
        if (spieler.getCooldowns().isOnCooldown(spieler.getItemInHand(hand))) {
            return InteractionResult.PASS;
        }
        InteractionResult ergebnis = use(spieler, hand);
        ItemStack stapel = spieler.getItemInHand(hand);
        if (ergebnis != InteractionResult.FAIL && !stapel.isEmpty()) {
            spieler.setItemInHand(hand, stapel.getItem().finishUsingItem(stapel, spieler.level(), spieler));
        }
        return ergebnis;
    }

    /**
     * The player uses that hand on a face of the block at pos: UseBlockCallback, then (unless
     * sneaking with an item) the block's use, then the item's useOn unless the item is on cooldown.
     */
    public InteractionResult useOn(ServerPlayer spieler, InteractionHand hand, BlockPos pos, Direction seite) {
        BlockHitResult treffer = new BlockHitResult(new Vec3(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5), seite, pos, false);
        InteractionResult ergebnis = UseBlockCallback.EVENT.invoker().interact(spieler, spieler.level(), hand, treffer);
        if (ergebnis != InteractionResult.PASS) {
            return ergebnis;
        }
        ItemStack stapel = spieler.getItemInHand(hand);
        if (hand == InteractionHand.MAIN_HAND && !(spieler.isShiftKeyDown() && !stapel.isEmpty())) {
            ergebnis = spieler.level().getBlockState(pos).useWithoutItem(spieler.level(), spieler, treffer);
            if (ergebnis != InteractionResult.PASS) {
                return ergebnis;
            }
        }
        if (stapel.isEmpty() || spieler.getCooldowns().isOnCooldown(stapel)) {
            return InteractionResult.PASS;
        }
        return stapel.getItem().useOn(new UseOnContext(spieler, hand, treffer));
    }
}
