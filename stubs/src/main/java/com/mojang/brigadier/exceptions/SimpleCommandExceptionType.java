// Stand-in of Brigadier: SimpleCommandExceptionType, a fixed message that makes CommandSyntaxExceptions.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.ImmutableStringReader;
import com.mojang.brigadier.Message;

public class SimpleCommandExceptionType {
    private final Message message;

    public SimpleCommandExceptionType(Message message) {
        this.message = message;
    }

    public CommandSyntaxException create() {
        return new CommandSyntaxException(message);
    }

    /**
     * Keeps only the cursor; Brigadier also records the input text.
     */
    public CommandSyntaxException createWithContext(ImmutableStringReader reader) {
        return new CommandSyntaxException(message, reader.getCursor());
    }

    @Override
    public String toString() {
        return message.getString();
    }
}
