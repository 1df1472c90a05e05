// Stand-in of Brigadier: CommandSyntaxException, the error of a typed line (its message is shown to the player).
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;

public class CommandSyntaxException extends Exception {
    private final transient Message message;
    private final int cursor;

    CommandSyntaxException(Message message) {
        this(message, -1);
    }

    CommandSyntaxException(Message message, int cursor) {
        super(message.getString());
        this.message = message;
        this.cursor = cursor;
    }

    /** The plain message text. */
    @Override
    public String getMessage() {
        // Brigadier appends the position and the surrounding input here.
        return message.getString();
    }

    /** The position in the typed line, or -1 when created without context. */
    public int getCursor() {
        return cursor;
    }
}
