// Stand-in of Brigadier: IntegerArgumentType, an int within optional bounds.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

public class IntegerArgumentType implements ArgumentType<Integer> {
    private final int minimum;
    private final int maximum;

    private IntegerArgumentType(int minimum, int maximum) {
        this.minimum = minimum;
        this.maximum = maximum;
    }

    public static IntegerArgumentType integer(int min, int max) {
        return new IntegerArgumentType(min, max);
    }

    public static int getInteger(CommandContext<?> context, String name) {
        return context.getArgument(name, Integer.class);
    }

    @Override
    public Integer parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        return inRange(reader, start, reader.readInt(), minimum, maximum, "Integer");
    }

    /** The value, or a range error (named by kind) with the cursor back at start. */
    static <T extends Comparable<T>> T inRange(StringReader reader, int start, T value, T minimum, T maximum, String kind)
            throws CommandSyntaxException {
        // Comparing boxed values with compareTo ranks -0.0 below 0.0, so a float minimum of 0
        // rejects "-0" here, while Brigadier's primitive comparison accepts it.
        String bound = value.compareTo(minimum) < 0 ? "less than " + minimum : value.compareTo(maximum) > 0 ? "more than " + maximum : null;
        if (bound != null) {
            reader.setCursor(start);
            throw new SimpleCommandExceptionType(new LiteralMessage(kind + " must not be " + bound + ", found " + value)).createWithContext(reader);
        }
        return value;
    }
}
