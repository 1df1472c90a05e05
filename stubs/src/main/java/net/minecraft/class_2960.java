// Stand-in of Minecraft's Identifier: a namespace and a path.
package net.minecraft;

public final class class_2960 implements Comparable<class_2960> {
    private final String namespace;
    private final String path;

    private class_2960(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    /**
     * The characters are not checked, where the game throws on an invalid namespace or path.
     */
    public static class_2960 method_60655(String namespace, String path) {
        return new class_2960(namespace, path);
    }

    public static class_2960 method_60654(String id) {
        class_2960 parsed = method_12829(id);
        if (parsed == null) {
            throw new IllegalArgumentException("Invalid id: " + id);
        }
        return parsed;
    }

    /** Parses "ns:path" (or "path" in the minecraft namespace); null when the text is no valid id. */
    public static class_2960 method_12829(String id) {
        if (id == null) {
            return null;
        }
        int colon = id.indexOf(':');
        String namespace = colon >= 0 ? id.substring(0, colon) : "minecraft";
        String path = colon >= 0 ? id.substring(colon + 1) : id;
        if (namespace.isEmpty()) {
            namespace = "minecraft";
        }
        if (!namespace.matches("[a-z0-9_.-]+") || !path.matches("[a-z0-9_./-]+")) {
            return null;
        }
        return new class_2960(namespace, path);
    }

    public String method_12836() {
        return namespace;
    }

    public String method_12832() {
        return path;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof class_2960 id && id.namespace.equals(namespace) && id.path.equals(path);
    }

    @Override
    public int hashCode() {
        return namespace.hashCode() * 31 + path.hashCode();
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }

    @Override
    public int compareTo(class_2960 other) {
        // Orders by the whole "namespace:path" text; the game compares paths first, then
        // namespaces.
        return toString().compareTo(other.toString());
    }
}
