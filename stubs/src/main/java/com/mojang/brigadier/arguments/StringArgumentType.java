// Stand-in of Brigadier: StringArgumentType, a single word or the rest of the line.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringArgumentType implements ArgumentType<String> {
    /**
     * Only word and greedy kinds exist; Brigadier's quotable-phrase kind made by string() is
     * absent here.
     */
    private enum Kind { WORD, GREEDY }

    private final Kind kind;

    private StringArgumentType(Kind kind) {
        this.kind = kind;
    }

    public static StringArgumentType word() {
        return new StringArgumentType(Kind.WORD);
    }

    public static StringArgumentType greedyString() {
        return new StringArgumentType(Kind.GREEDY);
    }

    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }

    @Override
    public String parse(StringReader reader) throws CommandSyntaxException {
        switch (kind) {
            case GREEDY: {
                String rest = reader.getRemaining();
                reader.setCursor(reader.getString().length());
                return rest;
            }
            default:
                return reader.readUnquotedString();
        }
    }

    @Override
    public String toString() {
        return "string(" + kind.name().toLowerCase() + ")";
    }
}
