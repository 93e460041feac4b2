/*
 * Configures Fresco once at process start, and maps storage links to whichever server the
 * storage.origin setting names; the tests point that setting at a local server.
 */
package com.peltator.Allahknameseilaj;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;

/**
 * Starts Fresco before any screen inflates a SimpleDraweeView. Java memory chunks and the Java
 * transcoder need no native library, so images decode wherever the app runs.
 */
public class MainApplication extends Application {

    /** The storage server that every entry of link names. */
    static final String STORAGE_ORIGIN = "https://firebasestorage.googleapis.com";

    @Override
    public void onCreate() {
        super.onCreate();
        // Fresco.initialize must run before any Fresco view or pipeline call, and
        // Application.onCreate runs before any activity is created.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                .build());
    }

    /**
     * The URL a screen loads for an entry of link: the setting "storage.origin" (a system
     * property) replaces the storage server's origin; without it the link stays as it is.
     */
    static String storageUrl(String link) {
        // The property is read on every call, so a value set later still takes effect. For
        // example, with storage.origin set to O, STORAGE_ORIGIN + "/v0/b/x/o/y" becomes O +
        // "/v0/b/x/o/y", and a link without that origin comes back unchanged.
        return link.replace(STORAGE_ORIGIN, System.getProperty("storage.origin", STORAGE_ORIGIN));
    }
}
