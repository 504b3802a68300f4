// Stand-in of the host: Brigadier's CommandNode, one word or argument of the command tree.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

public abstract class CommandNode<S> {
    private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
    private final Command<S> command;
    private final Predicate<S> requirement;

    protected CommandNode(Command<S> command, Predicate<S> requirement) {
        this.command = command;
        this.requirement = requirement;
    }

    public abstract String getName();

    /** Reads this node's part of the line, storing a parsed argument; a mismatch throws. */
    public abstract void parse(StringReader reader, Map<String, Object> arguments) throws CommandSyntaxException;

    public Command<S> getCommand() {
        return command;
    }

    public boolean canUse(S source) {
        return requirement.test(source);
    }

    public Collection<CommandNode<S>> getChildren() {
        return children.values();
    }

    /** Adds a child; a child of the same name gets the new one's children merged in. */
    public void addChild(CommandNode<S> node) {
        CommandNode<S> vorhanden = children.get(node.getName());
        if (vorhanden == null) {
            children.put(node.getName(), node);
            return;
        }
        if (node.getCommand() != null && vorhanden.getCommand() == null) {
            children.put(node.getName(), node);
            vorhanden.getChildren().forEach(node::addChild);
        } else {
            node.getChildren().forEach(vorhanden::addChild);
        }
    }
}
