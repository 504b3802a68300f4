// Stand-in of the host: Minecraft's Component, chat text; getString() gives the plain text.
package net.minecraft.network.chat;

public interface Component {
    /** The plain text, translations resolved through assets/<ns>/lang/en_us.json. */
    String getString();

    static MutableComponent literal(String text) {
        return new MutableComponent(text, null, new Object[0]);
    }

    static MutableComponent translatable(String key) {
        return new MutableComponent(null, key, new Object[0]);
    }
}
