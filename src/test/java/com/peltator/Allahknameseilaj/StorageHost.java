/*
 * Each test constructs one host before its activity and closes it afterwards. idleUntil is the
 * shared way to wait on work the app posts to the main looper.
 */
package com.peltator.Allahknameseilaj;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.drawee.backends.pipeline.Fresco;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import storage.StorageServer;

/**
 * The storage stand-in serving a folder with one small PNG per entry, each of its own colour,
 * with the app's "storage.origin" setting pointed at it and Fresco's caches emptied.
 */
class StorageHost implements AutoCloseable {
    final Path folder;
    final StorageServer server;

    StorageHost() throws IOException {
        folder = Files.createTempDirectory("storage");
        Files.createDirectories(folder.resolve("99 Names"));
        for (int i = 1; i <= 100; i++) {
            BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
            // Only pixel (0,0) is coloured, and every component stays within 0..255 for i up to
            // 100; for example, i = 100 gives (200, 55, 100).
            image.setRGB(0, 0, new Color(i * 2, 255 - i * 2, i).getRGB());
            ImageIO.write(image, "png", entry(i - 1).toFile());
        }
        server = new StorageServer(folder);
        System.setProperty("storage.origin", server.origin());
        // Without this, an image cached by an earlier test could show without any request reaching
        // the server.
        Fresco.getImagePipeline().clearCaches();
    }

    /** The file that the stand-in serves for link[post]. */
    Path entry(int post) {
        // For example, post 4 gives 99 Names/image5.png.
        return folder.resolve("99 Names/image" + (post + 1) + ".png");
    }

    /** Runs the main looper until condition holds, for at most ten seconds; says if it held. */
    static boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
        // 400 rounds of 25 ms make up the ten-second limit.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        return condition.getAsBoolean();
    }

    @Override
    public void close() {
        server.close();
        // Clearing the setting lets later code see the real origin again.
        System.clearProperty("storage.origin");
    }
}
