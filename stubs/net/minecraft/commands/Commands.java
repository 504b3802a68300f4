// Stand-in of the host: Minecraft's Commands, the server's command tree (mods add theirs) and the builders for it.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Predicate;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.network.chat.Component;
import net.minecraft.server.permissions.Permission;
import net.minecraft.server.permissions.PermissionCheck;
import net.minecraft.server.permissions.PermissionLevel;

public class Commands {
    /** Operators of level 2 and up. */
    public static final PermissionCheck LEVEL_GAMEMASTERS =
            new PermissionCheck.Require(new Permission.HasCommandLevel(PermissionLevel.GAMEMASTERS));

    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    /** Builds the command tree: every CommandRegistrationCallback listener adds its commands. */
    public Commands(CommandSelection selection, CommandBuildContext context) {
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, context, selection);
    }

    /**
     * Runs one command line (a leading slash is dropped). A line that does not parse, or a
     * command that throws, is reported to the source and printed; it never stops the server.
     */
    public void performPrefixedCommand(CommandSourceStack source, String line) {
        String befehl = line.startsWith("/") ? line.substring(1) : line;
        try {
            dispatcher.execute(befehl, source);
        } catch (CommandSyntaxException e) {
            source.sendFailure(Component.literal(e.getMessage()));
        } catch (RuntimeException e) {
            System.err.println("Befehl fehlgeschlagen: /" + befehl);
            e.printStackTrace();
            source.sendFailure(Component.literal("An unexpected error occurred trying to execute that command"));
        }
    }

    /** A requirement that passes for sources whose permission set passes the check. */
    public static Predicate<CommandSourceStack> hasPermission(PermissionCheck check) {
        return source -> check.check(source.permissions());
    }

    public static LiteralArgumentBuilder<CommandSourceStack> literal(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> argument(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    /** Which kind of server the commands are built for. */
    public enum CommandSelection {
        INTEGRATED
    }
}
