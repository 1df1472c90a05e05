package velvavio.modrith.mcextremo3.client;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageInputStream;

import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3298;

/**
 * A GIF resource played as a row of textures, decoded on first use: each frame is drawn over the
 * ones before it and registered as its own dynamic texture. While no frame exists (no client yet,
 * missing or unreadable file) the lookups return null.
 */
final class GifAnimation {
    /** Frames with a delay of 0 or 1 hundredths are shown for 100 ms, as browsers do. */
    private static final int DEFAULT_DELAY_MILLIS = 100;

    private final class_2960 resourceId;
    private final String texturePrefix;
    private final List<Frame> frames = new ArrayList<>();
    /**
     * The running end time of each frame, in step with frames. For delays of 50, 100 and 80 ms it
     * holds 50, 150 and 230, and the last entry is the whole duration.
     */
    private final List<Long> frameEndMillis = new ArrayList<>();
    /**
     * Set before the file is read, so a missing or broken file is tried only once.
     */
    private boolean loaded;

    GifAnimation(class_2960 resourceId, String texturePrefix) {
        this.resourceId = resourceId;
        this.texturePrefix = texturePrefix;
    }

    /** The frame shown after the elapsed time, looping. */
    Frame frameAt(long elapsedMillis) {
        long duration = durationMillis();
        if (duration <= 0L) {
            return null;
        }
        // A negative time counts as 0. With a duration of 230, an elapsed 500 becomes 40, which is
        // the first frame.
        long time = Math.max(0L, elapsedMillis) % duration;
        for (int index = 0; index < frames.size(); index++) {
            if (time < frameEndMillis.get(index)) {
                return frames.get(index);
            }
        }
        return frames.get(frames.size() - 1);
    }

    /** Plays once: past the duration the last frame stays. */
    Frame frameAtOnce(long elapsedMillis) {
        long duration = durationMillis();
        if (duration <= 0L) {
            return null;
        }
        return elapsedMillis >= duration ? frames.get(frames.size() - 1) : frameAt(elapsedMillis);
    }

    /** The length of one play; 0 while no frame is available. */
    long durationMillis() {
        load();
        return frameEndMillis.isEmpty() ? 0L : frameEndMillis.get(frameEndMillis.size() - 1);
    }

    private void load() {
        class_310 client = class_310.method_1551();
        // Without a client there is no resource or texture manager yet; the next call tries again.
        if (loaded || client == null) {
            return;
        }
        loaded = true;
        Optional<class_3298> resource = client.method_1478().method_14486(resourceId);
        if (resource.isEmpty()) {
            return;
        }
        try (InputStream in = resource.get().method_14482(); ImageInputStream stream = ImageIO.createImageInputStream(in)) {
            // Without a GIF reader, next() throws, the catch below absorbs it, and the animation
            // stays without frames.
            ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
            reader.setInput(stream);
            BufferedImage canvas = null;
            long end = 0L;
            for (int index = 0; index < reader.getNumImages(true); index++) {
                BufferedImage image = reader.read(index);
                IIOMetadataNode root = (IIOMetadataNode) reader.getImageMetadata(index).getAsTree("javax_imageio_gif_image_1.0");
                IIOMetadataNode descriptor = child(root, "ImageDescriptor");
                IIOMetadataNode control = child(root, "GraphicControlExtension");
                int left = descriptor == null ? 0 : Integer.parseInt(descriptor.getAttribute("imageLeftPosition"));
                int top = descriptor == null ? 0 : Integer.parseInt(descriptor.getAttribute("imageTopPosition"));
                // The first frame and its offset fix the canvas size. Later frames are clipped to
                // that size.
                if (canvas == null) {
                    canvas = new BufferedImage(left + image.getWidth(), top + image.getHeight(), BufferedImage.TYPE_INT_ARGB);
                }
                Graphics2D graphics = canvas.createGraphics();
                graphics.drawImage(image, left, top, null);
                graphics.dispose();

                // The GIF delay is in hundredths of a second. For example, 5 gives 50 ms, while 0
                // or 1 falls back to DEFAULT_DELAY_MILLIS.
                int delayMillis = control == null ? 0 : Integer.parseInt(control.getAttribute("delayTime")) * 10;
                end += delayMillis <= 10 ? DEFAULT_DELAY_MILLIS : delayMillis;
                // The upload copies the pixels, so drawing the next frame over the same canvas
                // leaves this texture unchanged.
                frames.add(upload(client, canvas));
                frameEndMillis.add(end);
            }
            reader.dispose();
        } catch (IOException | RuntimeException exception) {
            // An unreadable file keeps the frames read before the error.
        }
    }

    private Frame upload(class_310 client, BufferedImage canvas) {
        class_1011 image = new class_1011(canvas.getWidth(), canvas.getHeight(), false);
        for (int y = 0; y < canvas.getHeight(); y++) {
            for (int x = 0; x < canvas.getWidth(); x++) {
                int argb = canvas.getRGB(x, y);
                // NativeImage stores ABGR, so red and blue swap places.
                image.method_4305(x, y, (argb & 0xFF00FF00) | ((argb >> 16) & 0xFF) | ((argb & 0xFF) << 16));
            }
        }
        // Every frame becomes its own dynamic texture under the same prefix.
        class_2960 textureId = client.method_1531().method_4617(texturePrefix, new class_1043(image));
        return new Frame(textureId, canvas.getWidth(), canvas.getHeight());
    }

    /**
     * The first direct child with that node name, or null when there is none.
     */
    private static IIOMetadataNode child(IIOMetadataNode parent, String name) {
        for (int index = 0; index < parent.getLength(); index++) {
            if (parent.item(index).getNodeName().equals(name)) {
                return (IIOMetadataNode) parent.item(index);
            }
        }
        return null;
    }

    record Frame(class_2960 textureId, int width, int height) {
    }
}
