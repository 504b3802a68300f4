// Stand-in of the host: Minecraft's MinecraftServer, keeping its levels, players, tick counter, advancements and commands.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.registry.FuelRegistryEvents;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.Commands;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.FuelValues;

import standin.Daten;

public class MinecraftServer {
    private final RegistryAccess registryAccess = new RegistryAccess();
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList(this);
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();
    private final Commands commands;
    private final FuelValues fuelValues;
    private int tickCount;

    /**
     * Starts with the overworld and one level per data/<ns>/dimension/<path>.json on the
     * classpath, reads the advancements, and builds the commands and the fuel values (mods'
     * listeners included).
     */
    public MinecraftServer() {
        levels.put(Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD));
        for (Identifier id : Daten.lade("dimension").keySet()) {
            ResourceKey<Level> key = ResourceKey.create(Registries.DIMENSION, id);
            levels.putIfAbsent(key, new ServerLevel(this, key));
        }
        commands = new Commands(Commands.CommandSelection.INTEGRATED, new CommandBuildContext());
        FuelValues.Builder brennstoffe = new FuelValues.Builder();
        FuelRegistryEvents.BUILD.invoker().build(brennstoffe, new FuelRegistryEvents.Context() { });
        fuelValues = brennstoffe.build();
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    public ServerLevel overworld() {
        return levels.get(Level.OVERWORLD);
    }

    /** The level of this dimension, or null when the server has none. */
    public ServerLevel getLevel(ResourceKey<Level> key) {
        return levels.get(key);
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public ServerAdvancementManager getAdvancements() {
        return advancements;
    }

    public Commands getCommands() {
        return commands;
    }

    public FuelValues fuelValues() {
        return fuelValues;
    }

    public int getTickCount() {
        return tickCount;
    }

    /**
     * Stand-in only: one server tick. Each level notes its entities, then each level ticks (block
     * entities, those entities, time), then the END_SERVER_TICK listeners run.
     */
    public void tickStandin() {
        tickCount++;
        List<ServerLevel> welten = new ArrayList<>(levels.values());
        for (ServerLevel level : welten) {
            level.beginTickStandin();
        }
        for (ServerLevel level : welten) {
            level.tickStandin();
        }
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }
}
