/*
 * Robolectric tests of Download_And_Share_Activity opened on one entry and backed by StorageHost.
 * They check that a download saves the served bytes, that a failed download toasts and keeps
 * sharing locked, that tapping the preview buffers and then plays the entry's URL, and that each
 * share button sends the saved file only after a download. Each test builds a fresh host before
 * the activity, so the activity's URLs already point at it.
 */
package com.peltator.Allahknameseilaj;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EntryScreenTest {
    /**
     * Entry 4 is served as 99 Names/image5.png, because StorageHost.entry adds one to the post.
     */
    private static final int POST = 4;
    private StorageHost host;
    private Download_And_Share_Activity entry;

    @Before
    public void openEntry() throws Exception {
        host = new StorageHost();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Download_And_Share_Activity.class)
                .putExtra("post", POST);
        // setup() takes the activity through create, start and resume, so its views and listeners
        // exist before any click.
        entry = Robolectric.buildActivity(Download_And_Share_Activity.class, intent).setup().get();
    }

    @After
    public void stop() {
        host.close();
    }

    /**
     * Clicks download and checks that the progress dialog opens and then closes around the work.
     * It returns where the saved file is expected, which is downloadedfile4.gif in external
     * storage for POST 4.
     */
    private File download() throws Exception {
        entry.findViewById(R.id.downloads).performClick();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // idleUntil keeps running the main looper, so results posted back from background work are
        // delivered while it waits.
        assertTrue(StorageHost.idleUntil(() -> entry.DownloadChecker == 1));
        assertFalse(progress.isShowing());
        return new File(Environment.getExternalStorageDirectory(), "downloadedfile" + POST + ".gif");
    }

    @Test
    public void downloadSavesTheEntrysBytesFromTheStandIn() throws Exception {
        File saved = download();
        assertArrayEquals(Files.readAllBytes(host.entry(POST)), Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void aFailedDownloadSaysSoAndKeepsSharingLocked() throws Exception {
        // With the file gone, the server answers 404, which drives the failure path.
        Files.delete(host.entry(POST));
        entry.findViewById(R.id.downloads).performClick();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        // Waits on the dialog rather than on DownloadChecker, because this test expects the
        // download never to complete.
        assertTrue(StorageHost.idleUntil(() -> !progress.isShowing()));
        assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
        entry.findViewById(R.id.ShareImage).performClick();
        assertEquals("Download Song First", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(entry).getNextStartedActivity());
    }

    @Test
    public void tappingThePreviewBuffersThenPlaysTheEntrysUrl() {
        entry.findViewById(R.id.imageBuffer).performClick();
        ProgressDialog buffering = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(buffering.isShowing());
        assertEquals("Buffering...", shadowOf(buffering).getMessage());
        ShadowVideoView video = shadowOf(entry.videoview);
        // The link's origin is replaced by the local server's while %20 and %2F stay encoded, so
        // the server decodes the object to 99 Names/image5.png.
        assertEquals(host.server.origin() + "/v0/b/example-bucket/o/99%20Names%2Fimage5.png?alt=media&token=YOUR_TOKEN",
                video.getVideoURIString());

        // Robolectric's video view never prepares a source itself, so the prepared callback is
        // fired by hand.
        video.getOnPreparedListener().onPrepared(null);
        assertFalse(buffering.isShowing());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals(View.GONE, entry.imageCopy.getVisibility());
    }

    @Test
    public void aSourceThePlayerCannotPrepareClosesTheBufferingDialog() {
        entry.findViewById(R.id.imageBuffer).performClick();
        ProgressDialog buffering = (ProgressDialog) ShadowDialog.getLatestDialog();
        // The error callback is likewise fired by hand, with an unknown-error code.
        shadowOf(entry.videoview).getOnErrorListener().onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertFalse(buffering.isShowing());
    }

    @Test
    public void everyShareButtonSendsTheDownloadedFileToItsTarget() throws Exception {
        Uri saved = Uri.fromFile(download());
        // Each row holds a button id, the package the send intent must name, and its component in
        // short form. A null means the intent must leave that field unset.
        Object[][] targets = {
                {R.id.ShareImage, null, null},
                {R.id.WhatsApp, "com.whatsapp", null},
                {R.id.whatsapp, "com.whatsapp", null},
                {R.id.FaceBook, null, "com.twitter.android/.PostActivity"},
                {R.id.IstaGram, "com.instagram.android", null},
        };
        for (Object[] target : targets) {
            entry.findViewById((int) target[0]).performClick();
            // getNextStartedActivity removes the intent it returns, so each button is checked
            // against its own chooser.
            Intent chooser = shadowOf(entry).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("image/*", send.getType());
            assertEquals(saved, send.getParcelableExtra(Intent.EXTRA_STREAM));
            assertEquals(target[1], send.getPackage());
            assertEquals(target[2], send.getComponent() == null ? null : send.getComponent().flattenToShortString());
        }
    }

    @Test
    public void sharingBeforeADownloadIsRefused() {
        for (int id : new int[] {R.id.ShareImage, R.id.WhatsApp, R.id.whatsapp, R.id.FaceBook, R.id.IstaGram}) {
            entry.findViewById(id).performClick();
            assertEquals("Download Song First", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(entry).getNextStartedActivity());
        }
        // Exactly five toasts, one per button, shows that no other toast appeared.
        assertEquals(5, ShadowToast.shownToastCount());
    }
}
