// Stand-in of Brigadier: ImmutableStringReader, the read-only view of a StringReader (used for error context).
package com.mojang.brigadier;

public interface ImmutableStringReader {
    String getString();

    int getCursor();

    boolean canRead();

    boolean canRead(int length);

    char peek();

    String getRemaining();
}
