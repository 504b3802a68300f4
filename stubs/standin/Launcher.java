// Stand-in of the host: the launcher that loads the mod as Fabric Loader would and lets one player type commands.
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.minecraft.server.level.ServerPlayer;

public class Launcher {
    public static void main(String[] args) throws IOException {
        Host host = Host.start();
        ServerPlayer spieler = host.join("Spieler");
        // The one player owns this world, as in single player, so operator commands work.
        host.server.getPlayerList().setOpStandin(spieler, true);
        host.tick(20);
        int gezeigt = zeige(spieler, 0);
        System.out.println("Befehle eingeben (z. B. /moosgrund tipp), Ende mit Strg+D:");
        BufferedReader eingabe = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String zeile; (zeile = eingabe.readLine()) != null;) {
            if (zeile.isBlank()) {
                continue;
            }
            System.out.println("> " + zeile.strip());
            host.command(spieler, zeile.strip());
            host.tick(5);
            gezeigt = zeige(spieler, gezeigt);
        }
    }

    /** Prints the player's chat messages from index von on, without colour codes; returns the new count. */
    private static int zeige(ServerPlayer spieler, int von) {
        for (int i = von; i < spieler.messages.size(); i++) {
            System.out.println(spieler.messages.get(i).getString().replaceAll("§.", ""));
        }
        return spieler.messages.size();
    }
}
