// Stand-in of Minecraft's Resource: one resource file that can be opened.
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;

public class class_3298 {
    private final Callable<InputStream> opener;

    public class_3298(Callable<InputStream> opener) {
        this.opener = opener;
    }

    /** getInputStream: opens the resource anew. */
    public InputStream method_14482() throws IOException {
        try {
            return opener.call();
        } catch (IOException exception) {
            throw exception;
        } catch (Exception exception) {
            throw new IOException(exception);
        }
    }
}
