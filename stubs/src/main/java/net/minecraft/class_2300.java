// Stand-in of Minecraft's EntitySelector for players, resolved against the command source.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

public final class class_2300 {
    private static final SimpleCommandExceptionType NOT_FOUND = new SimpleCommandExceptionType(new LiteralMessage("No player was found"));

    private final String token;

    class_2300(String token) {
        this.token = token;
    }

    Collection<class_3222> players(class_2168 source) throws CommandSyntaxException {
        List<class_3222> all = source.method_9211().method_3760().method_14571();
        List<class_3222> found = new ArrayList<>();
        switch (token) {
            case "@a" -> found.addAll(all);
            case "@s" -> {
                if (source.method_44023() != null) {
                    found.add(source.method_44023());
                }
            }
            case "@p" -> all.stream()
                    .min(Comparator.comparingDouble(player -> player.method_5707(source.method_9222())))
                    .ifPresent(found::add);
            default -> {
                class_3222 player = source.method_9211().method_3760().method_14566(token);
                if (player != null) {
                    found.add(player);
                }
            }
        }
        if (found.isEmpty()) {
            throw NOT_FOUND.create();
        }
        return found;
    }

    class_3222 single(class_2168 source) throws CommandSyntaxException {
        Collection<class_3222> players = players(source);
        if (players.size() > 1) {
            throw class_2186.TOO_MANY.create();
        }
        return players.iterator().next();
    }
}
