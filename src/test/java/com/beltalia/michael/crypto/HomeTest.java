package com.beltalia.michael.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** Home shows the category cards, and typing a tool name lists that tool. */
    @Test
    public void homeShowsCategoriesAndSearchFindsATool() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("pref_is_first_start", false).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        for (int card : new int[] {R.id.cardFour, R.id.cardTwo, R.id.cardFive, R.id.cardSix,
                R.id.cardThree, R.id.cardSeven}) {
            assertNotNull(activity.findViewById(card));
        }

        EditText search = activity.findViewById(R.id.searchInput);
        search.setText("Vigen");
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView results = activity.findViewById(R.id.secondaryList);
        assertEquals(View.VISIBLE, results.getVisibility());
        results.measure(0, 0);
        results.layout(0, 0, 1000, 2000);
        assertEquals(1, results.getAdapter().getItemCount());
        TextView title = results.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.titleView4);
        assertEquals(activity.getString(R.string.vigenere), title.getText().toString());
    }
}
