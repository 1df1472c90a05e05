// Stand-in of Minecraft's ItemStackArgumentType: an item id (namespace optional).
package net.minecraft;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;

public final class class_2287 implements ArgumentType<class_2290> {
    private static final DynamicCommandExceptionType UNKNOWN = new DynamicCommandExceptionType(id -> new LiteralMessage("Unknown item '" + id + "'"));

    public static class_2287 method_9776(class_7157 registryAccess) {
        return new class_2287();
    }

    @Override
    public class_2290 parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        // Reads everything up to a space as the id, so item components in brackets, which
        // Minecraft parses, give an unknown item.
        while (reader.canRead() && reader.peek() != ' ') {
            reader.skip();
        }
        String text = reader.getString().substring(start, reader.getCursor());
        class_2960 id = class_2960.method_12829(text);
        class_1792 item = id == null ? null : class_7923.field_41178.method_10223(id);
        if (item == null) {
            reader.setCursor(start);
            throw UNKNOWN.createWithContext(reader, text);
        }
        return new class_2290(item);
    }

    public static class_2290 method_9777(CommandContext<class_2168> context, String name) {
        return context.getArgument(name, class_2290.class);
    }
}
