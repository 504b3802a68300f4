// Stand-in of the host: Minecraft's Identifier, a namespace and a path such as "moosgrund:moosportal".
package net.minecraft.resources;

public final class Identifier implements Comparable<Identifier> {
    private final String namespace;
    private final String path;

    private Identifier(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    public static Identifier fromNamespaceAndPath(String namespace, String path) {
        return new Identifier(namespace, path);
    }

    public static Identifier withDefaultNamespace(String path) {
        return new Identifier("minecraft", path);
    }

    /** "ns:path", or "path" in the minecraft namespace. */
    public static Identifier parse(String text) {
        // No character check here, while the host's parse throws on invalid characters.
        int doppelpunkt = text.indexOf(':');
        if (doppelpunkt < 0) {
            return withDefaultNamespace(text);
        }
        return new Identifier(text.substring(0, doppelpunkt), text.substring(doppelpunkt + 1));
    }

    /** Like parse, but null for text that is no valid identifier. */
    public static Identifier tryParse(String text) {
        if (text == null || !text.matches("([a-z0-9_.-]+:)?[a-z0-9_./-]+")) {
            return null;
        }
        return parse(text);
    }

    public String getNamespace() {
        return namespace;
    }

    public String getPath() {
        return path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Identifier other && namespace.equals(other.namespace) && path.equals(other.path);
    }

    @Override
    public int hashCode() {
        return 31 * namespace.hashCode() + path.hashCode();
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }

    @Override
    public int compareTo(Identifier o) {
        // Compares the whole "ns:path" text, while the host compares paths first and then
        // namespaces.
        return toString().compareTo(o.toString());
    }
}
