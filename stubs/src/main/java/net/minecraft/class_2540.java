// Stand-in of Minecraft's PacketByteBuf: a growable byte buffer with the game's encodings.
package net.minecraft;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * A buffer made with no bytes can only be written and one made from bytes can only be read, since
 * each side has its own stream; the game's buffer reads back what was written to it. toByteArray
 * gives only the written bytes.
 */
public class class_2540 {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);
    private final DataInputStream in;

    public class_2540() {
        this.in = null;
    }

    public class_2540(byte[] data) {
        this.in = new DataInputStream(new ByteArrayInputStream(data));
    }

    public byte[] toByteArray() {
        return bytes.toByteArray();
    }

    private interface Write {
        void run() throws IOException;
    }

    private interface Read<T> {
        T run() throws IOException;
    }

    private class_2540 write(Write write) {
        try {
            write.run();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return this;
    }

    private <T> T read(Read<T> read) {
        try {
            return read.run();
        } catch (IOException e) {
            throw new IllegalStateException("Packet too short", e);
        }
    }

    public class_2540 method_10804(int value) {
        return write(() -> {
            int rest = value;
            while ((rest & ~0x7F) != 0) {
                out.writeByte((rest & 0x7F) | 0x80);
                rest >>>= 7;
            }
            out.writeByte(rest);
        });
    }

    public int method_10816() {
        return read(() -> {
            int value = 0;
            int shift = 0;
            byte current;
            do {
                current = in.readByte();
                value |= (current & 0x7F) << shift;
                shift += 7;
                if (shift > 35) {
                    throw new IllegalStateException("VarInt too big");
                }
            } while ((current & 0x80) != 0);
            return value;
        });
    }

    public class_2540 method_10788(String value, int maxLength) {
        if (value.length() > maxLength) {
            throw new IllegalStateException("String too big (was " + value.length() + " characters, max " + maxLength + ")");
        }
        byte[] encoded = value.getBytes(StandardCharsets.UTF_8);
        method_10804(encoded.length);
        return write(() -> out.write(encoded));
    }

    public String method_10800(int maxLength) {
        int length = method_10816();
        // A length past the end yields a shorter string instead of an error, because readNBytes
        // stops at the end; the game throws on a short read.
        String value = read(() -> new String(in.readNBytes(length), StandardCharsets.UTF_8));
        if (value.length() > maxLength) {
            throw new IllegalStateException("The received string is longer than the maximum allowed (" + value.length() + " > " + maxLength + ")");
        }
        return value;
    }

    public class_2540 method_10797(UUID uuid) {
        return write(() -> {
            out.writeLong(uuid.getMostSignificantBits());
            out.writeLong(uuid.getLeastSignificantBits());
        });
    }

    public UUID method_10790() {
        return read(() -> new UUID(in.readLong(), in.readLong()));
    }

    public class_2540 method_52964(boolean value) {
        return write(() -> out.writeBoolean(value));
    }

    public boolean readBoolean() {
        return read(in::readBoolean);
    }

    public class_2540 method_52974(long value) {
        return write(() -> out.writeLong(value));
    }

    public long readLong() {
        return read(in::readLong);
    }

    public class_2540 method_52940(double value) {
        return write(() -> out.writeDouble(value));
    }

    public double readDouble() {
        return read(in::readDouble);
    }
}
