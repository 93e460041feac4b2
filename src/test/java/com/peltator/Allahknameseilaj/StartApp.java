/*
 * Points storage.origin at the server before building the launcher activity, whose class comes
 * from the manifest's launch intent. It then waits for the visible rows' images and prints each
 * row's position, rewritten URL and load state, followed by the server's request log. The try
 * block stops the server at the end.
 */
package com.peltator.Allahknameseilaj;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.nio.file.Paths;

import storage.StorageServer;

/**
 * Not a test: the README's start. Serves the folder named by -Dstorage.folder through the storage
 * stand-in, starts the app's launcher activity under Robolectric and prints what the list shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // This fails with a NullPointerException when storage.folder is not set, because Paths.get
        // is then given null.
        try (StorageServer server = new StorageServer(Paths.get(System.getProperty("storage.folder")))) {
            System.setProperty("storage.origin", server.origin());
            String pkg = RuntimeEnvironment.getApplication().getPackageName();
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
            Activity launcher = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                    .setup().get();
            ListView list = launcher.findViewById(R.id.list);
            // The cast assumes the launcher's list uses Excercise_Adapter12, whose link array is
            // read below.
            Excercise_Adapter12 adapter = (Excercise_Adapter12) list.getAdapter();
            // Waits up to ten seconds for the rows on screen to load their images.
            StorageHost.idleUntil(() -> allLoaded(list));
            // The wait's result is ignored, so output is printed even after a timeout, with
            // unloaded rows marked "no image".
            System.out.println(launch.getComponent().getClassName() + ": " + adapter.getCount()
                    + " rows, " + list.getChildCount() + " on screen");
            for (int row = 0; row < list.getChildCount(); row++) {
                // Child indexes are relative to the first visible row. With the first visible
                // position at 3, child 2 is position 5 and prints link[5].
                int position = list.getFirstVisiblePosition() + row;
                boolean loaded = image(list, row).getHierarchy().hasImage();
                System.out.println("row " + position + ": " + MainApplication.storageUrl(adapter.link[position])
                        + (loaded ? " -> image loaded" : " -> no image"));
            }
            System.out.println("objects requested from the stand-in: " + server.requested);
        }
    }

    private static SimpleDraweeView image(ListView list, int row) {
        return list.getChildAt(row).findViewById(R.id.imagePlan);
    }

    private static boolean allLoaded(ListView list) {
        for (int row = 0; row < list.getChildCount(); row++) {
            if (!image(list, row).getHierarchy().hasImage()) {
                return false;
            }
        }
        // An empty list counts as not loaded, so the wait continues until rows are laid out.
        return list.getChildCount() > 0;
    }
}
