// Stand-in of Brigadier: CommandNode, one node of the command tree (children in the order added, requirement, command).
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

public abstract class CommandNode<S> {
    private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
    private final Predicate<S> requirement;
    private Command<S> command;

    protected CommandNode(Command<S> command, Predicate<S> requirement) {
        this.command = command;
        this.requirement = requirement;
    }

    public abstract String getName();

    public Command<S> getCommand() {
        return command;
    }

    public boolean canUse(S source) {
        return requirement.test(source);
    }

    /** Children in the order they were added. */
    public Collection<CommandNode<S>> getChildren() {
        return Collections.unmodifiableCollection(children.values());
    }

    /**
     * Adds a child; a child of the same kind and name as an existing one is merged into it (its
     * command, if any, replaces the old one and its own children are added below the existing
     * node). Returns the node that is now in the tree.
     */
    public CommandNode<S> addChild(CommandNode<S> node) {
        // Keyed by kind and name, so a literal and an argument can share a name. Brigadier keys by
        // name alone.
        String key = node.getClass().getSimpleName() + ":" + node.getName();
        CommandNode<S> existing = children.get(key);
        if (existing == null) {
            children.put(key, node);
            return node;
        }
        if (node.command != null) {
            existing.command = node.command;
        }
        for (CommandNode<S> grandChild : node.children.values()) {
            existing.addChild(grandChild);
        }
        return existing;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "<" + getName() + ">";
    }
}
