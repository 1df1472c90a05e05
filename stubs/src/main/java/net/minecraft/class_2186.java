// Stand-in of Minecraft's EntityArgumentType for players: a name, @a, @p or @s.
package net.minecraft;

import java.util.Collection;
import java.util.List;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

public final class class_2186 implements ArgumentType<class_2300> {
    static final SimpleCommandExceptionType TOO_MANY = new SimpleCommandExceptionType(new LiteralMessage("Only one player is allowed, but the provided selector allows more than one"));

    private static final SimpleCommandExceptionType INVALID = new SimpleCommandExceptionType(new LiteralMessage("Invalid name or UUID"));

    private final boolean single;

    private class_2186(boolean single) {
        this.single = single;
    }

    public static class_2186 method_9305() {
        return new class_2186(true);
    }

    public static class_2186 method_9308() {
        return new class_2186(false);
    }

    @Override
    public class_2300 parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        if (reader.canRead() && reader.peek() == '@') {
            reader.skip();
        }
        String token = reader.getString().substring(start, reader.getCursor()) + reader.readUnquotedString();
        // Only a plain name, @a, @p or @s passes here; Minecraft also reads @r, bracketed selector
        // arguments and UUIDs.
        if (token.isEmpty() || token.startsWith("@") && !List.of("@a", "@p", "@s").contains(token)) {
            reader.setCursor(start);
            throw INVALID.createWithContext(reader);
        }
        if (single && token.equals("@a")) {
            throw TOO_MANY.create();
        }
        return new class_2300(token);
    }

    public static class_3222 method_9315(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        return context.getArgument(name, class_2300.class).single(context.getSource());
    }

    public static Collection<class_3222> method_9312(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        return context.getArgument(name, class_2300.class).players(context.getSource());
    }
}
