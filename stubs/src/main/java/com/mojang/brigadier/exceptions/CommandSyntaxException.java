// Stand-in of Brigadier: CommandSyntaxException, the error of a typed line (its message is shown to the player).
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;

public class CommandSyntaxException extends Exception {
    private static final long serialVersionUID = 1L;

    private final transient Message message;
    private final String input;
    private final int cursor;

    CommandSyntaxException(Message message) {
        this(message, null, -1);
    }

    CommandSyntaxException(Message message, String input, int cursor) {
        super(message.getString());
        this.message = message;
        this.input = input;
        this.cursor = cursor;
    }

    /** The plain message text. */
    @Override
    public String getMessage() {
        return message.getString();
    }

    public Message getRawMessage() {
        return message;
    }

    /** The typed line the error refers to, or null when created without context. */
    public String getInput() {
        return input;
    }

    /** The position in the typed line, or -1 when created without context. */
    public int getCursor() {
        return cursor;
    }
}
