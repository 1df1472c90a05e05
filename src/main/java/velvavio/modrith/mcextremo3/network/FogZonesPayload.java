/*
 * Carries a list of fog zones from server to client, each zone being a block-aligned box or an
 * ellipse with a dimension id, a density and a shape. write and read form the codec, and they must
 * handle the same fields in the same order, because the buffer holds no field tags. On both sides
 * the zone count is capped at MAX_ZONES and each string at MAX_STRING_LENGTH. Every Zone,
 * including one rebuilt by read, passes through Zone's compact constructor, so bounds, density and
 * shape are already normalized when client code calls contains.
 */
package velvavio.modrith.mcextremo3.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record FogZonesPayload(List<Zone> zones) implements class_8710 {
    /**
     * Both write and read use this cap. Zones past the 64th are silently left out of the packet.
     */
    private static final int MAX_ZONES = 64;
    /**
     * This limit is passed to both the string writer and the string reader, so the two values must
     * stay equal or encoding and decoding will disagree.
     */
    private static final int MAX_STRING_LENGTH = 64;

    public static final class_8710.class_9154<FogZonesPayload> ID = new class_8710.class_9154<>(
            class_2960.method_60655("mcextremo3", "fog_zones")
    );
    /**
     * Built from the two static methods below, so the wire layout is exactly what write emits and
     * read consumes.
     */
    public static final class_9139<class_9129, FogZonesPayload> CODEC = class_9139.method_56437(
            FogZonesPayload::write,
            FogZonesPayload::read
    );

    public FogZonesPayload {
        // List.copyOf makes the payload's list immutable and detached from the caller's list, and
        // it throws NullPointerException for a null list or a null zone.
        zones = List.copyOf(zones);
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }

    private static void write(class_9129 buf, FogZonesPayload payload) {
        // For example, 70 zones gives a count of 64, and only the first 64 are written, in list
        // order.
        int count = Math.min(MAX_ZONES, payload.zones().size());
        buf.method_10804(count);
        for (int i = 0; i < count; i++) {
            Zone zone = payload.zones().get(i);
            // Field order here (id, dimension, min XYZ, max XYZ, density, shape) must match the
            // argument order of the Zone constructor call in read.
            buf.method_10788(zone.id(), MAX_STRING_LENGTH);
            buf.method_10788(zone.dimensionId(), MAX_STRING_LENGTH);
            buf.method_10804(zone.minX());
            buf.method_10804(zone.minY());
            buf.method_10804(zone.minZ());
            buf.method_10804(zone.maxX());
            buf.method_10804(zone.maxY());
            buf.method_10804(zone.maxZ());
            buf.method_10804(zone.density());
            buf.method_10788(zone.shape(), MAX_STRING_LENGTH);
        }
    }

    private static FogZonesPayload read(class_9129 buf) {
        // The count is clamped into 0..64, so a negative or oversized value cannot make the loop
        // run wild.
        int count = Math.max(0, Math.min(MAX_ZONES, buf.method_10816()));
        List<Zone> zones = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Arguments are evaluated left to right, so the buffer is read in the same order write
            // produced it.
            zones.add(new Zone(
                    buf.method_10800(MAX_STRING_LENGTH),
                    buf.method_10800(MAX_STRING_LENGTH),
                    buf.method_10816(),
                    buf.method_10816(),
                    buf.method_10816(),
                    buf.method_10816(),
                    buf.method_10816(),
                    buf.method_10816(),
                    buf.method_10816(),
                    buf.method_10800(MAX_STRING_LENGTH)
            ));
        }
        return new FogZonesPayload(zones);
    }

    public record Zone(
            String id,
            String dimensionId,
            int minX,
            int minY,
            int minZ,
            int maxX,
            int maxY,
            int maxZ,
            int density,
            String shape
    ) {
        public static final String SHAPE_SQUARE = "square";
        public static final String SHAPE_CIRCLE = "circle";

        /**
         * Null ids become empty strings, and each axis is sorted so that min is at most max: minX
         * 10 and maxX 2 become minX 2 and maxX 10.
         */
        public Zone {
            id = id == null ? "" : id;
            dimensionId = dimensionId == null ? "" : dimensionId;
            shape = normalizeShape(shape);
            int normalizedMinX = Math.min(minX, maxX);
            int normalizedMinY = Math.min(minY, maxY);
            int normalizedMinZ = Math.min(minZ, maxZ);
            int normalizedMaxX = Math.max(minX, maxX);
            int normalizedMaxY = Math.max(minY, maxY);
            int normalizedMaxZ = Math.max(minZ, maxZ);
            minX = normalizedMinX;
            minY = normalizedMinY;
            minZ = normalizedMinZ;
            maxX = normalizedMaxX;
            maxY = normalizedMaxY;
            maxZ = normalizedMaxZ;
            // Density is clamped to 1..100, so 0 becomes 1 and 250 becomes 100.
            density = Math.max(1, Math.min(100, density));
        }

        public boolean matchesDimension(String currentDimensionId) {
            // An exact, case-sensitive match. A null argument returns false, because dimensionId
            // is never null.
            return dimensionId.equals(currentDimensionId);
        }

        // Bounds are block coordinates, so the max edge covers the whole block (+1.0).
        public boolean contains(double x, double y, double z) {
            // The vertical test is always box-shaped, including for circles. With minY 5 and maxY
            // 7, y must lie in 5.0..8.0.
            if (y < minY || y > maxY + 1.0) {
                return false;
            }
            if (isCircle()) {
                // The ellipse fills the block-aligned box. With minX 0 and maxX 9, centerX is 5.0
                // and radiusX is 5.0, so x 9.5 gives a normalized value of 0.9, which is inside. A
                // single block at 3 gives center 3.5 and radius 0.5.
                double centerX = (minX + maxX + 1.0) * 0.5;
                double centerZ = (minZ + maxZ + 1.0) * 0.5;
                double radiusX = Math.max(0.5, (maxX - minX + 1.0) * 0.5);
                double radiusZ = Math.max(0.5, (maxZ - minZ + 1.0) * 0.5);
                double normalizedX = (x - centerX) / radiusX;
                double normalizedZ = (z - centerZ) / radiusZ;
                return normalizedX * normalizedX + normalizedZ * normalizedZ <= 1.0;
            }
            // The far edges are inclusive at max+1.0: with minX 2 and maxX 4, x can range over
            // 2.0..5.0.
            return x >= minX && x <= maxX + 1.0 && z >= minZ && z <= maxZ + 1.0;
        }

        public boolean isCircle() {
            return SHAPE_CIRCLE.equals(shape);
        }

        /**
         * Trimmed, case-insensitive input: "circle", "circulo" and "circular" map to circle, and
         * everything else, including null or an empty string, maps to square.
         */
        public static String normalizeShape(String shape) {
            if (shape == null) {
                return SHAPE_SQUARE;
            }

            String normalized = shape.trim().toLowerCase();
            if (SHAPE_CIRCLE.equals(normalized) || "circulo".equals(normalized) || "circular".equals(normalized)) {
                return SHAPE_CIRCLE;
            }

            return SHAPE_SQUARE;
        }
    }
}
