// Stand-in of Brigadier: CommandDispatcher, holds the command tree and parses and runs typed lines through it.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parsing: from a node, a literal child equal to the next word is the only one tried (literals win
 * over arguments); otherwise the argument children are tried in the order they were added. A child
 * whose requirement fails for the source is skipped. An argument matches when its type reads a
 * value there. Either must be followed by a single space and more
 * text, or by the end of the line. The first child whose whole remaining parse reaches the end of
 * the line at a node with a command wins; otherwise the next child is tried. When every child
 * fails, the reported error is chosen among the failures: an error thrown by an argument type
 * beats a structural one (unknown/incomplete command, trailing text), and among the same kind the
 * one furthest into the line wins, the first tried on a tie.
 */
public class CommandDispatcher<S> {
    private static final SimpleCommandExceptionType UNKNOWN_COMMAND =
            new SimpleCommandExceptionType(new LiteralMessage("Unknown or incomplete command, see below for error"));
    private static final SimpleCommandExceptionType INCORRECT_ARGUMENT =
            new SimpleCommandExceptionType(new LiteralMessage("Incorrect argument for command"));

    private final RootCommandNode<S> root = new RootCommandNode<>();

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        // On a merge this returns the node already in the tree, whereas Brigadier returns the
        // newly built node.
        return (LiteralCommandNode<S>) root.addChild(command.build());
    }

    /** Parses {@code input} (without a leading slash) and runs the command it reaches. */
    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        Map<String, Object> arguments = new LinkedHashMap<>();
        Outcome<S> outcome = walk(root, reader, source, arguments);
        if (outcome.failure != null) {
            // Brigadier throws a recorded parse error only when exactly one was recorded and
            // otherwise throws a generic unknown-command or unknown-argument error; this stub
            // throws the best failure by the rules above.
            throw outcome.failure;
        }
        CommandContext<S> context = new CommandContext<>(source, arguments);
        return outcome.node.getCommand().run(context);
    }

    /** Result of parsing the rest of the line below one node: the node reached, or the error. */
    private static final class Outcome<S> {
        final CommandNode<S> node;
        final CommandSyntaxException failure;
        final int position;
        final boolean fromArgumentType;

        Outcome(CommandNode<S> node, CommandSyntaxException failure, int position, boolean fromArgumentType) {
            this.node = node;
            this.failure = failure;
            this.position = position;
            this.fromArgumentType = fromArgumentType;
        }

        static <S> Outcome<S> success(CommandNode<S> node) {
            return new Outcome<>(node, null, -1, false);
        }

        static <S> Outcome<S> fail(CommandSyntaxException failure, int position, boolean fromArgumentType) {
            return new Outcome<>(null, failure, position, fromArgumentType);
        }
    }

    private static <S> Outcome<S> better(Outcome<S> best, Outcome<S> candidate) {
        if (best == null) {
            return candidate;
        }
        if (candidate.fromArgumentType != best.fromArgumentType) {
            return candidate.fromArgumentType ? candidate : best;
        }
        return candidate.position > best.position ? candidate : best;
    }

    /**
     * The reader stands at the start of the text for the children of {@code node} (or at the end
     * of the line). Arguments of the successful path are left in {@code arguments}.
     */
    private Outcome<S> walk(CommandNode<S> node, StringReader reader, S source, Map<String, Object> arguments) {
        int start = reader.getCursor();
        if (!reader.canRead()) {
            if (node.getCommand() != null) {
                return Outcome.success(node);
            }
            return Outcome.fail(UNKNOWN_COMMAND.createWithContext(reader), start, false);
        }

        Outcome<S> best = null;
        String word = reader.getRemaining().split(" ", 2)[0];
        java.util.Collection<CommandNode<S>> children = node.getChildren();
        for (CommandNode<S> child : node.getChildren()) {
            if (child instanceof LiteralCommandNode && ((LiteralCommandNode<S>) child).getLiteral().equals(word)) {
                children = java.util.List.of(child);
                break;
            }
        }
        for (CommandNode<S> child : children) {
            if (!child.canUse(source)) {
                continue;
            }
            reader.setCursor(start);
            Object value = null;
            if (child instanceof LiteralCommandNode) {
                if (!matchLiteral(((LiteralCommandNode<S>) child).getLiteral(), reader)) {
                    continue;
                }
            } else if (child instanceof ArgumentCommandNode) {
                try {
                    value = ((ArgumentCommandNode<S, ?>) child).getType().parse(reader);
                } catch (CommandSyntaxException e) {
                    best = better(best, Outcome.fail(e, e.getCursor() >= 0 ? e.getCursor() : start, true));
                    continue;
                }
            } else {
                continue;
            }

            int end = reader.getCursor();
            if (reader.canRead()) {
                // A value must be followed by one space and more text, or by the end of the line.
                if (reader.peek() != ' ' || !reader.canRead(2)) {
                    best = better(best, Outcome.fail(INCORRECT_ARGUMENT.createWithContext(reader), end, false));
                    continue;
                }
                reader.skip();
            }

            boolean isArgument = child instanceof ArgumentCommandNode;
            boolean hadPrevious = isArgument && arguments.containsKey(child.getName());
            Object previous = isArgument ? arguments.get(child.getName()) : null;
            if (isArgument) {
                arguments.put(child.getName(), value);
            }

            Outcome<S> below = walk(child, reader, source, arguments);
            if (below.failure == null) {
                return below;
            }
            if (isArgument) {
                if (hadPrevious) {
                    arguments.put(child.getName(), previous);
                } else {
                    arguments.remove(child.getName());
                }
            }
            best = better(best, below);
        }

        if (best == null) {
            // No visible child took the next word.
            reader.setCursor(start);
            CommandSyntaxException error = node == root
                    ? UNKNOWN_COMMAND.createWithContext(reader)
                    : INCORRECT_ARGUMENT.createWithContext(reader);
            best = Outcome.fail(error, start, false);
        }
        return best;
    }

    /** Moves past {@code literal} when the next word equals it; leaves the cursor otherwise. */
    private static boolean matchLiteral(String literal, StringReader reader) {
        String remaining = reader.getRemaining();
        if (!remaining.startsWith(literal)) {
            return false;
        }
        if (remaining.length() > literal.length() && remaining.charAt(literal.length()) != ' ') {
            return false;
        }
        reader.setCursor(reader.getCursor() + literal.length());
        return true;
    }
}
