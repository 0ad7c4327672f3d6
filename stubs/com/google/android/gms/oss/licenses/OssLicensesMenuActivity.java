// Stand-in for Google Play services' OssLicensesMenuActivity: a plain scrolling text page that
// lists the open-source libraries the app is built with and their licences.
package com.google.android.gms.oss.licenses;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

public class OssLicensesMenuActivity extends Activity {

    /** Library name and licence, one entry per library the app ships. */
    private static final String[][] LIBRARIES = {
            {"AndroidX libraries (AppCompat, Core, Activity, Fragment, Lifecycle, Navigation,"
                    + " RecyclerView, ConstraintLayout, Preference, Room, SQLite, DataStore,"
                    + " Biometric, WebKit)", "Apache License 2.0"},
            {"Material Components for Android", "Apache License 2.0"},
            {"Kotlin Standard Library", "Apache License 2.0"},
            {"kotlinx.coroutines", "Apache License 2.0"},
            {"kotlinx.serialization", "Apache License 2.0"},
            {"ZXing", "Apache License 2.0"},
            {"Barcode Scanner (me.dm7.barcodescanner)", "Apache License 2.0"},
            {"Gson", "Apache License 2.0"},
            {"Spongy Castle (Bouncy Castle)", "Bouncy Castle Licence (MIT-style)"},
    };

    /**
     * Builds one fixed, non-clickable text from LIBRARIES with only names and licence titles,
     * unlike the library's activity, which lists entries from plugin-generated resources and opens
     * each licence's full text when tapped.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Open source licenses");

        StringBuilder text = new StringBuilder("Open source licenses\n");
        for (String[] library : LIBRARIES) {
            text.append('\n').append(library[0]).append("\n    ").append(library[1]).append('\n');
        }

        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        TextView textView = new TextView(this);
        textView.setPadding(padding, padding, padding, padding);
        textView.setText(text);

        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(textView);
        setContentView(scrollView);
    }
}
