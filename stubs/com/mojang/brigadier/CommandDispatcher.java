// Stand-in of the host: Brigadier's CommandDispatcher, holding the command tree and running command lines.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final LiteralCommandNode<S> root = new LiteralCommandNode<>("", null, s -> true);

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    /** Parses the line (without a leading slash) down the tree and runs the command it reaches. */
    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        Map<String, Object> arguments = new HashMap<>();
        CommandNode<S> node = finde(root, reader, source, arguments, true);
        if (node == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }

    /**
     * The node with a command where the line ends, trying the children in order (fixed words
     * before arguments) and backing out of branches that do not fit; null if none fits.
     */
    private CommandNode<S> finde(CommandNode<S> node, StringReader reader, S source,
            Map<String, Object> arguments, boolean wurzel) {
        if (!reader.canRead()) {
            return node.getCommand() != null ? node : null;
        }
        if (!wurzel) {
            if (reader.peek() != ' ') {
                return null;
            }
            reader.skip();
        }
        int start = reader.getCursor();
        for (boolean woerter : new boolean[] {true, false}) {
            for (CommandNode<S> kind : node.getChildren()) {
                if ((kind instanceof LiteralCommandNode) != woerter || !kind.canUse(source)) {
                    continue;
                }
                Map<String, Object> versuch = new HashMap<>(arguments);
                try {
                    kind.parse(reader, versuch);
                    if (!reader.canRead() || reader.peek() == ' ') {
                        CommandNode<S> treffer = finde(kind, reader, source, versuch, false);
                        if (treffer != null) {
                            arguments.putAll(versuch);
                            return treffer;
                        }
                    }
                } catch (CommandSyntaxException passtNicht) {
                    // This child does not fit; try the next one.
                }
                reader.setCursor(start);
            }
        }
        return null;
    }
}
