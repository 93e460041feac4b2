/*
 * Robolectric tests of the launcher list against a fresh StorageHost. The list has 100 rows whose
 * visible images are fetched from the local server. A row's button opens the entry screen for that
 * row's position, and that screen then requests only its entry's image.
 */
package com.peltator.Allahknameseilaj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ListScreenTest {
    private StorageHost host;
    private MainActivity main;
    private ListView list;

    @Before
    public void startLauncher() throws Exception {
        host = new StorageHost();
        main = Robolectric.setupActivity(MainActivity.class);
        list = main.findViewById(R.id.list);
    }

    @After
    public void stop() {
        host.close();
    }

    private SimpleDraweeView image(int row) {
        // Child indexes count from the first visible row, which is position 0 while the list is
        // unscrolled.
        return list.getChildAt(row).findViewById(R.id.imagePlan);
    }

    @Test
    public void launcherListsEveryEntryWithEachRowsImageFromTheStandIn() throws Exception {
        assertEquals(100, list.getAdapter().getCount());
        assertTrue(StorageHost.idleUntil(() -> list.getChildCount() > 1
                && image(0).getHierarchy().hasImage() && image(1).getHierarchy().hasImage()));
        List<String> requested = host.server.requested;
        // The server records decoded object names, and row 0 shows link[0], which StorageHost
        // serves as image1.png.
        assertTrue(requested.toString(), requested.contains("99 Names/image1.png"));
        assertTrue(requested.toString(), requested.contains("99 Names/image2.png"));
    }

    @Test
    public void rowButtonOpensTheEntryScreenShowingThatEntry() throws Exception {
        assertTrue(StorageHost.idleUntil(() -> list.getChildCount() > 1));
        list.getChildAt(1).findViewById(R.id.downloads).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(Download_And_Share_Activity.class.getName(), opened.getComponent().getClassName());
        // Row 1's button passes its position as the post extra.
        assertEquals(1, opened.getIntExtra("post", -1));

        // Clearing the log leaves only the entry screen's requests to check.
        host.server.requested.clear();
        Download_And_Share_Activity entry =
                Robolectric.buildActivity(Download_And_Share_Activity.class, opened).setup().get();
        assertTrue(StorageHost.idleUntil(() -> entry.imageCopy.getHierarchy().hasImage()));
        // Exactly one request is expected, for post 1's file image2.png.
        assertEquals(List.of("99 Names/image2.png"), host.server.requested);
    }
}
