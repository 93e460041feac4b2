/*
 * Shows one image picked by the post index from the launching intent, lets the user play that same
 * URL in a video view, download it to external storage and share the downloaded copy. onCreate
 * turns link[post] into imageUrl through MainApplication.storageUrl, loads it into a Fresco view
 * and wires every button. The download button runs DownloadFileAsync, which copies imageUrl to the
 * file from downloadedFile() while the horizontal dialog built in onCreateDialog shows the
 * percent. Only when that task ends without error does onPostExecute set DownloadChecker to 1.
 * Each share path checks that flag, then sends the same file as an ACTION_SEND stream through a
 * chooser.
 */
package com.peltator.Allahknameseilaj;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Its fields are shared between onCreate, the click handlers and the download task. The task and
 * the share paths meet only through DownloadChecker and the file path built from post, so changing
 * either one affects both sides.
 */
public class Download_And_Share_Activity extends Activity {
    /**
     * Plays imageUrl once the placeholder is tapped; it gets the same URL that the still Fresco
     * view shows.
     */
    VideoView videoview;
    public SimpleDraweeView imageCopy;
    /**
     * Set once in onCreate from link[post]; the Fresco view, the video view and the download task
     * all read this one value.
     */
    String imageUrl;
    ImageView imageBuffer;
    /**
     * Buffering dialog for the video view, made anew on each tap of imageBuffer and closed by the
     * prepared or error listener.
     */
    ProgressDialog pDialog;
    /**
     * Remote image URLs indexed from 0 by the post extra. There are 100 entries, so valid indexes
     * run from 0 to 99, and index i holds the entry for image i+1; post 5 selects the image6
     * entry.
     */
    String[] link ={"https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage1.png?alt=media&token=YOUR_TOKEN"

            ,"https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage2.png?alt=media&token=YOUR_TOKEN"

        ,"https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage3.png?alt=media&token=YOUR_TOKEN",

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage4.png?alt=media&token=YOUR_TOKEN",

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage5.png?alt=media&token=YOUR_TOKEN",

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage6.png?alt=media&token=YOUR_TOKEN",

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage7.png?alt=media&token=YOUR_TOKEN",

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage8.png?alt=media&token=YOUR_TOKEN",


        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage9.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage10.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage11.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage12.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage13.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage14.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage15.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage16.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage17.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage18.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage19.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage20.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage21.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage22.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage23.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage24.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage25.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage26.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage27.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage28.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage29.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage30.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage31.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage32.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage33.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage34.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage35.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage36.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage37.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage38.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage39.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage40.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage41.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage42.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage43.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage44.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage45.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage46.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage47.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage48.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage49.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage50.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage51.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage52.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage53.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage54.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage55.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage56.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage57.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage58.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage59.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage60.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage61.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage62.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage63.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage64.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage65.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage66.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage67.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage68.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage69.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage70.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage71.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage72.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage73.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage74.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage75.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage76.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage77.png?alt=media&token=YOUR_TOKEN" ,

       "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage78.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage79.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage80.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage81.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage82.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage83.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage84.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage85.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage86.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage87.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage88.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage89.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage90.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage91.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage92.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage93.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage94.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage95.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage96.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage97.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage98.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage99.png?alt=media&token=YOUR_TOKEN" ,

        "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/99%20Names%2Fimage100.png?alt=media&token=YOUR_TOKEN"




    };
    /**
     * Rebuilt by each share call before use, so no extra or target from an earlier share carries
     * over.
     */
    Intent shareImageIntent;
    File file;
    /**
     * Holds the last file handed to a share intent; every share path overwrites it with
     * downloadedFile() before building its URI.
     */
    File f=null;
    // Progress Dialog
    private ProgressDialog mProgressDialog;

    // Progress dialog type (0 - for Horizontal progress bar)
    public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
/**
 * Each of these buttons starts one share path, and every one of them needs DownloadChecker to be 1
 * before it sends anything.
 */
Button ShareImage , WhatsApp , Twitter , IstaGram;
    /**
     * download starts DownloadFileAsync; share sends to a fixed package, with the same steps as
     * Share_image_WhatsApp.
     */
    Button download, share;
    /**
     * Index into link and suffix of the local file name. It is read once from the intent and not
     * changed afterwards, which keeps the download and all shares on the same file.
     */
    int post;
    /**
     * This stays 0 until a download task has copied the whole file, and is 1 after that. Every share
     * path refuses to send until it is 1.
     */
    int DownloadChecker;
    /**
     * Binds the views, resolves the URL for the chosen post, shows the image and registers the
     * click handlers. No download or playback starts here; each one waits for a tap.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Full screen is requested only below N_MR1; on newer versions the window keeps its
        // default flags.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // The layout must be set before any findViewById call, or every lookup below returns null
        // and the listener calls fail.
        setContentView(R.layout.download_share);
        videoview = findViewById(R.id.VideoView);
        imageBuffer= findViewById(R.id.imageBuffer);
        ShareImage=findViewById(R.id.ShareImage);
        WhatsApp=findViewById(R.id.WhatsApp);
        // The field named Twitter is bound to the view with id FaceBook, and its click opens
        // Share_image_Twitter.
        Twitter=findViewById(R.id.FaceBook);
        IstaGram=findViewById(R.id.IstaGram);
        download=findViewById(R.id.downloads);
        // The share button is bound to the view with id whatsapp. Its handler repeats the logic of
        // Share_image_WhatsApp.
        share=findViewById(R.id.whatsapp);
        // A missing extra gives 0, the first link; a value outside 0 to 99 throws
        // ArrayIndexOutOfBoundsException on the next line, before any view is filled.
        post = getIntent().getIntExtra("post", 0);
        // Download and playback use this result of MainApplication.storageUrl, not the raw entry
        // from link.
        imageUrl=MainApplication.storageUrl(link[post]);
        imageCopy = findViewById(R.id.imagePlan);
        // setImageURI starts a load at once; the controller set below replaces it with one that
        // also plays animated images on its own.
        imageCopy.setImageURI(imageUrl);
        // setAutoPlayAnimations makes an animated image, such as a GIF, start moving as soon as it
        // is decoded, with no tap needed.
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(imageUrl)
                .setAutoPlayAnimations(true)
                .build();
        imageCopy.setController(controller);
        // Tapping the placeholder swaps it for video playback of imageUrl.
        imageBuffer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The placeholder is hidden first, so while it is gone a second tap cannot open
                // another buffering dialog.
                imageBuffer.setVisibility(View.GONE);
                pDialog = new ProgressDialog(Download_And_Share_Activity.this);
                pDialog.setTitle("After Buffer Auto Play");
                pDialog.setMessage("Buffering...");
                pDialog.setIndeterminate(false);
                pDialog.setCancelable(false);
                pDialog.show();
                // Only the media controller setup and setVideoURI are inside the try; after a
                // failure here the error is logged and the code still requests focus and sets the
                // listeners.
                try {
                    //set media controller object for a video view
                    MediaController mediaController = new
                            MediaController(Download_And_Share_Activity.this);
                    // Anchoring to the video view places the playback controls over it.
                    mediaController.setAnchorView(videoview);
                    Uri video = Uri.parse(imageUrl);
                    videoview.setMediaController(mediaController);
                    // Setting the URI makes the VideoView begin preparing the source, which in
                    // time calls one of the listeners below.
                    videoview.setVideoURI(video);

                } catch (Exception e) {
                    Log.e("Error", e.getMessage());
                    e.printStackTrace();
                }
                // Focus lets the video view and its controller receive key events.
                videoview.requestFocus();
                //we also set an setOnPreparedListener in order to know when the video file is ready for playback
                videoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        // The buffering dialog cannot be cancelled, so it closes here, when the
                        // player reports it is ready, or in onError below.
                        pDialog.dismiss();
                        // Playback starts only once the player is prepared; the still Fresco image
                        // is then hidden so the video takes its place.
                        videoview.start();
                        imageCopy.setVisibility(View.GONE);

                    }
                });
                // A source the player cannot prepare never reaches onPrepared, so the dialog is
                // closed here; returning false lets the VideoView report the error itself.
                videoview.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                        pDialog.dismiss();
                        return false;
                    }
                });
            }
        });

        // Each tap starts a new task; FileOutputStream opens without append, so the file is
        // written again from its first byte each time.
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDownload();
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DownloadChecker == 1) {
                    f = downloadedFile();

                    shareImageIntent = new Intent(android.content.Intent.ACTION_SEND);
                    // Construct a ShareIntent with link to image
                    shareImageIntent.setType("image/*");
                    // setPackage limits the send to activities in that one package, so the chooser
                    // offers nothing outside it.
                    shareImageIntent.setPackage("com.whatsapp");
                    // Launch sharing dialog for image
                    Uri uri = Uri.fromFile(f);
                    shareImageIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    // createChooser wraps the send intent, so the user picks the target before the
                    // file is sent.
                    startActivity(Intent.createChooser(shareImageIntent, "Share Image"));

                } else {
                    // Shown whenever no download task has finished with success in this activity
                    // instance.
                    Toast.makeText(Download_And_Share_Activity.this, "Download Song First", Toast.LENGTH_SHORT).show();
                }

            }
        });
        ShareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Share_image();

            }
        });
        WhatsApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Share_image_WhatsApp();

            }
        });

        Twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Share_image_Twitter();

            }
        });
        IstaGram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Share_image_Instagram();

            }
        });
    }
    /**
     * Sends the downloaded file to the package set below; before a download has finished it only
     * shows a toast.
     */
    public void Share_image_WhatsApp() {
        if (DownloadChecker == 1) {
            // The path is built again from post rather than kept from the task, and it matches the
            // file DownloadFileAsync wrote because both call downloadedFile().
            f = downloadedFile();

            shareImageIntent = new Intent(android.content.Intent.ACTION_SEND);
            // Construct a ShareIntent with link to image
            shareImageIntent.setType("image/*");
            shareImageIntent.setPackage("com.whatsapp");
            // Launch sharing dialog for image
            Uri uri = Uri.fromFile(f);
            // The stream extra is a file URI, so the receiving app opens the file by its path in
            // external storage.
            shareImageIntent.putExtra(Intent.EXTRA_STREAM, uri);
            // The title string is what the chooser shows above its list of targets.
            startActivity(Intent.createChooser(shareImageIntent, "Share Image"));

        } else {
            Toast.makeText(this, "Download Song First", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same flow as Share_image_WhatsApp, but setClassName names a single activity by package and
     * class instead of a whole package.
     */
    public void Share_image_Twitter() {
        if (DownloadChecker == 1) {

            f = downloadedFile();

            shareImageIntent = new Intent(android.content.Intent.ACTION_SEND);

// Construct a ShareIntent with link to image
            shareImageIntent.setType("image/*");
            // Targets that exact activity; if no activity with this class exists, the chooser has
            // no target for it.
            shareImageIntent.setClassName("com.twitter.android", "com.twitter.android.PostActivity");
// Launch sharing dialog for image
            Uri uri = Uri.fromFile(f);
            shareImageIntent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(shareImageIntent, "Share Image"));

        } else {
            Toast.makeText(this, "Download Song First", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same flow as Share_image_WhatsApp, with a different package set on the intent.
     */
    public void Share_image_Instagram() {
        if (DownloadChecker == 1) {

            f = downloadedFile();

            shareImageIntent = new Intent(android.content.Intent.ACTION_SEND);
            // Construct a ShareIntent with link to image
            shareImageIntent.setType("image/*");
            shareImageIntent.setPackage("com.instagram.android");
            // Launch sharing dialog for image
            Uri uri = Uri.fromFile(f);
            shareImageIntent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(shareImageIntent, "Share Image"));

        } else {
            Toast.makeText(this, "Download Song First", Toast.LENGTH_SHORT).show();
        }
    }
    public void Share_image() {
        if (DownloadChecker == 1) {

            f = downloadedFile();

            shareImageIntent = new Intent(android.content.Intent.ACTION_SEND);
            // Construct a ShareIntent with link to image
            shareImageIntent.setType("image/*");
            // Launch sharing dialog for image
            Uri uri = Uri.fromFile(f);
            shareImageIntent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(shareImageIntent, "Share Image"));

        } else {
            Toast.makeText(this, "Download Song First", Toast.LENGTH_SHORT).show();
        }
    }
    /** The file that the download writes and every share sends, named by post. */
    private File downloadedFile() {
        // The name depends only on post, so each post has its own file; post 7 gives
        // downloadedfile7.gif in the external storage root. The .gif suffix stays fixed whatever
        // format the remote content has.
        return new File(Environment.getExternalStorageDirectory(), "downloadedfile" + post + ".gif");
    }

    /**
     * Runs the copy on the AsyncTask background thread with imageUrl as its one argument, as
     * resolved in onCreate.
     */
    private void startDownload() {
        new DownloadFileAsync().execute(imageUrl);
    }

    /**
     * Showing Dialog
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        // Only DIALOG_DOWNLOAD_PROGRESS is handled; any other id gets null, so no dialog appears.
        switch (id) {
            case DIALOG_DOWNLOAD_PROGRESS: // we set this to 0
                // Stored in mProgressDialog so that onProgressUpdate can set the bar from the
                // task.
                mProgressDialog = new ProgressDialog(this);
                mProgressDialog.setMessage("Downloading file..");
                // The horizontal bar has a default maximum of 100, which matches the percent that
                // doInBackground publishes.
                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                // Not cancelable, so it stays until onPostExecute dismisses it.
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                return mProgressDialog;
            default:
                return null;
        }
    }


    /**
     * Copies the URL given as the first argument to a local file. Its type parameters are the URL
     * string, the progress percent as a string, and the error, which is null once the copy finished.
     */
    class DownloadFileAsync extends AsyncTask<String, String, String> {

        /**
         * Runs on the UI thread before the copy starts, so the progress dialog exists before the
         * first progress update arrives.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showDialog(DIALOG_DOWNLOAD_PROGRESS); // ends up in onCreateDialog(int id)
        }

        /**
         * Opens the URL and copies it in chunks of at most 1024 bytes, publishing a percent after
         * each read. It returns null when the copy and the closing of both streams succeed, and
         * the exception text otherwise; onPostExecute uses that result to decide whether sharing
         * is allowed.
         */
        @Override
        protected String doInBackground(String... aurl) {
            int count;

            try {

                URL url = new URL(aurl[0]);
                URLConnection conexion = url.openConnection();
                // This connection is used only to read the content length; the bytes come from a
                // second stream opened by url.openStream().
                conexion.connect();

                // Used only as the divisor of the progress percent; the copy loop itself stops at
                // end of stream, not at this length.
                int lenghtOfFile = conexion.getContentLength();
                Log.d("ANDRO_ASYNC", "Lenght of file: " + lenghtOfFile);

                // Both streams are closed when the copy ends, also when a read or write throws.
                try (InputStream input = new BufferedInputStream(url.openStream());
                     // The share methods send this same file, found again only by post.
                     OutputStream output = new FileOutputStream(downloadedFile())) {

                    // Each read fills at most this buffer, and one progress update goes out per
                    // read.
                    byte data[] = new byte[1024];

                    // A long, so total * 100 cannot overflow; with an int this would go wrong past
                    // about 21 million bytes.
                    long total = 0;

                    while ((count = input.read(data)) != -1) {
                        // For a 3000-byte file, after one full read total is 1024, and the percent
                        // is 102400 / 3000 = 34, cut down by integer division.
                        total += count;
                        // publishing the progress....
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                        // Only count bytes are written, because the last read can fill the buffer
                        // just in part.
                        output.write(data, 0, count);
                    }

                    // An exception from flush or from closing the streams still reaches the catch
                    // below and becomes an error result.
                    output.flush();
                }
            } catch (Exception e) {
                // Any failure ends here, from a malformed URL to a write error. Nothing deletes a
                // partly written file, and DownloadChecker is left as it was.
                Log.e("ANDRO_ASYNC", "Download failed", e);
                return e.toString();
            }
            return null;
        }

        /**
         * Runs on the UI thread with the percent string from publishProgress; parseInt turns it
         * back into the bar value.
         */
        protected void onProgressUpdate(String... progress) {
            Log.d("ANDRO_ASYNC", progress[0]);
            mProgressDialog.setProgress(Integer.parseInt(progress[0]));


        }

        @Override
        protected void onPostExecute(String error) {
            // Closes the progress dialog whether the copy worked or not.
            dismissDialog(DIALOG_DOWNLOAD_PROGRESS);
            // The share actions check only this flag, not the file itself, so it is set only when
            // the copy finished; a failed download says so instead.
            if (error == null) {
                // From here on every share path may send the file. The flag is an instance field,
                // so a new instance of this activity starts at 0 again even if the file is already
                // there.
                DownloadChecker = 1;
            } else {
                Toast.makeText(Download_And_Share_Activity.this, "Download failed", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
