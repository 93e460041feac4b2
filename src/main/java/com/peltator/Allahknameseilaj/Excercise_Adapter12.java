/*
 * Builds one row view per header entry by inflating twelve_data_model once per recycled slot and
 * caching its image view and button in a Holder stored as the view's tag. On every bind, getView
 * passes the link entry at the row's index through MainApplication.storageUrl and hands the result
 * to Fresco to display in the SimpleDraweeView. It then attaches a fresh click listener that
 * starts Download_And_Share_Activity with the row index as the int extra "post". The constructor's
 * context is shared by the inflater setup and the click handler, and the row index is the only
 * link between the displayed image and what the started activity receives.
 */
package com.peltator.Allahknameseilaj;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

/**
 * Grid or list adapter that shows one remote image per row, plus a button that opens
 * Download_And_Share_Activity for that row. The adapter's data is the header array, so its length sets
 * the row count. The image for each row comes from link by the same index, not from header.
 */
public class Excercise_Adapter12 extends ArrayAdapter<String> {

    /**
     * Created once in the constructor and used by getView only when the list supplies no recycled
     * view, so inflation happens at most once per on-screen row slot rather than once per bind.
     */
    private LayoutInflater mInflater;
    /**
     * Kept so the click handler can start an activity; if it is not an Activity, startActivity
     * without FLAG_ACTIVITY_NEW_TASK throws an AndroidRuntimeException on Android, so callers
     * should pass an Activity.
     */
    Context context;
    /**
     * The same array given to ArrayAdapter, so getView receives positions from 0 to header.length
     * - 1; its contents are not read by this class.
     */
    String[] header;
    String imageUrl,get[];
    File f=null;
    File file;

    Intent shareImageIntent;
    int addChoser;

    /**
     * Holds 100 entries, and entry i is the image for row i. Because position runs up to
     * header.length - 1 and indexes this array directly, header must have at most 100 entries or
     * link[position] throws ArrayIndexOutOfBoundsException. Reordering entries changes which image
     * a row shows but not the index the button sends.
     */
    String link[] = {

            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage1.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage2.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage3.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage4.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage5.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage6.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage7.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage8.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage9.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage10.png?alt=media&token=DOWNLOAD_TOKEN",


            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage11.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage12.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage13.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage14.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage15.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage16.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage17.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage18.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage19.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage20.png?alt=media&token=DOWNLOAD_TOKEN",


            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage21.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage22.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage23.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage24.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage25.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage26.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage27.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage28.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage29.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage30.png?alt=media&token=DOWNLOAD_TOKEN",



            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage31.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage32.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage33.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage34.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage35.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage36.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage37.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage38.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage39.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage40.png?alt=media&token=DOWNLOAD_TOKEN",



            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage41.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage42.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage43.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage44.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage45.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage46.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage47.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage48.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage49.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage50.png?alt=media&token=DOWNLOAD_TOKEN",



            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage51.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage52.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage53.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage54.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage55.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage56.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage57.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage58.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage59.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage60.png?alt=media&token=DOWNLOAD_TOKEN",



            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage61.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage62.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage63.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage64.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage65.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage66.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage67.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage68.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage69.png?alt=media&token=DOWNLOAD_TOKEN",



            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage70.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage71.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage72.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage73.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage74.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage75.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage76.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage77.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage78.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage79.png?alt=media&token=DOWNLOAD_TOKEN",



            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage80.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage81.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage82.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage83.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage84.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage85.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage86.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage87.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage88.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage89.png?alt=media&token=DOWNLOAD_TOKEN",



            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage90.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage91.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage92.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage93.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage94.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage95.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage96.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage97.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage98.png?alt=media&token=DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage99.png?alt=media&token=DOWNLOAD_TOKEN",






            "https://firebasestorage.googleapis.com/v0/b/sample-images.example/o/99%20Names%2Fimage100.png?alt=media&token=DOWNLOAD_TOKEN",

    };

    /**
     * The context must be usable for both inflating views and starting activities; header fixes
     * the row count for the adapter's lifetime, since nothing here replaces it.
     */
    public Excercise_Adapter12(Context context, String[] header) {
        // ArrayAdapter derives getCount() from header.length and getItem(i) from header[i]. The
        // layout id passed here is unused by this adapter's own getView, which inflates the same
        // layout itself.
        super(context, R.layout.twelve_data_model, header);
        this.header = header;

        this.context = context;
        this.get = header;
        // getContext() returns the context just handed to super, so the inflater comes from the
        // same context stored in the context field.
        mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    /**
     * Called by the list for every row that scrolls into view, including rows it has already
     * shown, so all per-row state must be reset here on each call: image, controller and click
     * listener are all set unconditionally below. For example, position 4 loads the fifth link
     * entry (image5) and its button sends post = 4.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Filled either from a fresh inflate or from the tag of a recycled view; both paths leave
        // it non-null before use.
        Holder holder;

        // A null convertView means no row view is available for reuse, so a new one is built and
        // its child lookups are cached.
        if (convertView == null) {
            // attachToRoot is false because AdapterView adds the returned view itself; attaching
            // here would throw. Passing parent still lets the layout's root layout params be
            // resolved.
            convertView = mInflater.inflate(R.layout.twelve_data_model, parent, false);
            holder = new Holder();
            // Both lookups rely on twelve_data_model containing imagePlan as a SimpleDraweeView
            // and downloads as a Button; other view types would fail with ClassCastException.
            holder.draweeView=convertView.findViewById(R.id.imagePlan);
            holder.download=convertView.findViewById(R.id.downloads);
            // Storing the holder on the view lets later binds skip findViewById entirely.
            convertView.setTag(holder);
        } else {
            // The cast holds because every view this adapter returns was tagged with a Holder at
            // inflate time, and there is only one row layout, so no foreign view is recycled into
            // this slot.
            holder = (Holder)convertView.getTag();

        }
        // imageUrl is a field, so it only holds the URL of the most recently bound row. The click
        // handler below uses position, not imageUrl, so it is not affected when another row binds
        // later.
        imageUrl=MainApplication.storageUrl(link[position]);

        // Starts loading the resolved URL into the recycled image view, replacing whatever image
        // the previous row bound to this view showed.
        holder.draweeView.setImageURI(imageUrl);
        // Builds a second controller for the same URI whose only added setting is auto-play, so
        // animated images start playing as soon as they load.
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(imageUrl)
                .setAutoPlayAnimations(true)
                .build();
        // This controller replaces the one that setImageURI attached, so it is the one that
        // decides how the row's image is displayed.
        holder.draweeView.setController(controller);

        // A new listener is set on every bind, replacing the one from the view's previous row;
        // without this, a recycled button would open the activity for the row it showed earlier.
        holder.download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the stored context rather than the view's own context; the target activity
                // is expected to be declared in the manifest.
                Intent intent=new Intent(context,Download_And_Share_Activity.class);
                // Sends the list index, not the URL, under the key "post" as an int, so the
                // receiving activity must read an int extra with that key and map it back to an
                // image itself.
                intent.putExtra("post",position);
                // Runs on the main thread when the button is tapped; the adapter does no
                // downloading itself.
                context.startActivity(intent);
            }
        });
        // Returns the same view whether freshly inflated or recycled, now showing this position's
        // image and wired to this position's index.
        return convertView;
    }
    /**
     * Static so each cached holder keeps no reference to the adapter; it lives as long as the row
     * view whose tag holds it.
     */
    private static class Holder {
        public SimpleDraweeView draweeView;
        public Button download;

    }
}
