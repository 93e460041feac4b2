/*
 * Sets up the launcher screen by inflating activity_main and giving its list an
 * Excercise_Adapter12 backed by a 100-slot array of nulls.
 */
package com.peltator.Allahknameseilaj;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

/** Launcher: lists the 100 entries through Excercise_Adapter12. */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before findViewById, which finds nothing until a layout is set.
        setContentView(R.layout.activity_main);
        // One header element per entry of link; the adapter never shows their text.
        ((ListView) findViewById(R.id.list)).setAdapter(new Excercise_Adapter12(this, new String[100]));
    }
}
