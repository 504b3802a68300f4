// Stand-in of the host: Brigadier's CommandContext, the source and parsed arguments of a running command.
package com.mojang.brigadier.context;

import java.util.Map;

public class CommandContext<S> {
    private final S source;
    private final Map<String, Object> arguments;

    public CommandContext(S source, Map<String, Object> arguments) {
        this.source = source;
        this.arguments = arguments;
    }

    public S getSource() {
        return source;
    }

    public <V> V getArgument(String name, Class<V> klasse) {
        Object wert = arguments.get(name);
        if (wert == null) {
            throw new IllegalArgumentException("No such argument '" + name + "' exists on this command");
        }
        // Primitive classes such as int.class always fail here; Brigadier maps them to their
        // wrappers first.
        if (!klasse.isInstance(wert)) {
            throw new IllegalArgumentException("Argument '" + name + "' is " + wert.getClass().getSimpleName()
                    + ", not " + klasse.getSimpleName());
        }
        return klasse.cast(wert);
    }
}
