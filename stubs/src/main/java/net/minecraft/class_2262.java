// Stand-in of Minecraft's BlockPosArgumentType: three absolute or ~relative coordinates.
package net.minecraft;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

public final class class_2262 implements ArgumentType<class_2262.Pos> {
    private static final SimpleCommandExceptionType INCOMPLETE = new SimpleCommandExceptionType(new LiteralMessage("Incomplete (expected 3 coordinates)"));

    public static class_2262 method_9698() {
        return new class_2262();
    }

    @Override
    public Pos parse(StringReader reader) throws CommandSyntaxException {
        double[] values = new double[3];
        boolean[] relative = new boolean[3];
        for (int i = 0; i < 3; i++) {
            if (i > 0) {
                if (!reader.canRead() || reader.peek() != ' ') {
                    throw INCOMPLETE.createWithContext(reader);
                }
                reader.skip();
            }
            // No ^ local coordinates here; Minecraft's block position argument also reads them,
            // relative to the source's facing.
            if (reader.canRead() && reader.peek() == '~') {
                reader.skip();
                relative[i] = true;
                values[i] = reader.canRead() && reader.peek() != ' ' ? reader.readDouble() : 0.0;
            } else {
                values[i] = reader.readInt();
            }
        }
        return new Pos(values, relative);
    }

    public static class_2338 method_48299(CommandContext<class_2168> context, String name) {
        return context.getArgument(name, Pos.class).resolve(context.getSource());
    }

    /** The parsed coordinates, resolved against the source's position. */
    public record Pos(double[] values, boolean[] relative) {
        class_2338 resolve(class_2168 source) {
            class_243 origin = source.method_9222();
            double[] base = {origin.field_1352, origin.field_1351, origin.field_1350};
            return class_2338.method_49637(
                    relative[0] ? base[0] + values[0] : values[0],
                    relative[1] ? base[1] + values[1] : values[1],
                    relative[2] ? base[2] + values[2] : values[2]);
        }
    }
}
