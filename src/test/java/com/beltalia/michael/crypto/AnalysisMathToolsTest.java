package com.beltalia.michael.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/** The analysis and mathematics tools, each opened from MainActivity by its tool id. */
@RunWith(RobolectricTestRunner.class)
public class AnalysisMathToolsTest {

    @Before
    public void resetStorage() {
        AppDriver.resetStorage();
    }

    /** Runs the screens' AsyncTasks on a worker thread the test can wait for. */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    private AppDriver open(String toolId) {
        ShadowPausedAsyncTask.overrideExecutor(worker);
        AppDriver app = AppDriver.start();
        app.openTool(toolId);
        return app;
    }

    private void type(AppDriver app, int id, String text) {
        EditText field = app.view(id);
        field.setText(text);
        app.idle();
    }

    /**
     * Waits until the background task has finished, then runs what it posted to the main thread:
     * its result, and the screen's two delayed steps (each at most {@code delay} later) that
     * close the progress dialog and show the result views.
     */
    private void awaitWorker(Duration delay) throws InterruptedException {
        worker.shutdown();
        assertTrue(worker.awaitTermination(20, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(delay);
        shadowOf(Looper.getMainLooper()).idleFor(delay);
    }

    private static List<String> cells(GridLayout grid) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            texts.add(((TextView) grid.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    /**
     * Letter counts of "Hello World" as bars (one per letter a-z) and as the top-3 list; the text
     * is handed to Break Caesar.
     */
    @Test
    public void frequencyAnalysisCountsLetters() {
        AppDriver app = open("frequency_analysis");
        app.type(R.id.input_text_field, "Hello World");

        BarChart chart = app.view(R.id.chart_frequency);
        assertEquals(View.VISIBLE, chart.getVisibility());
        BarDataSet bars = chart.getData().getDataSetByIndex(0);
        assertEquals(26, bars.getEntryCount());
        assertEquals(3f, bars.getEntryForIndex('l' - 'a').getY(), 0f);
        assertEquals(2f, bars.getEntryForIndex('o' - 'a').getY(), 0f);
        assertEquals(0f, bars.getEntryForIndex('z' - 'a').getY(), 0f);
        assertEquals(app.activity.getString(R.string.frequency_top_3_text, "l", "o", "d"),
                app.text(R.id.text_top3_letters_text));
        assertEquals(app.activity.getString(R.string.text_length_text, "11"), app.text(R.id.length_text));

        app.click(R.id.action_button);
        assertEquals(R.id.breakCaesarFragment, app.currentDestination());
        assertEquals("Hello World", app.text(R.id.input_field));
    }

    /** "KHOOR ZRUOG" shifted back by 3 reads "HELLO WORLD". */
    @Test
    public void breakCaesarShiftsBack() {
        AppDriver app = open("break_caesar");
        ((android.widget.CompoundButton) app.view(R.id.switch_text_option)).setChecked(true);
        app.type(R.id.input_field, "KHOOR ZRUOG");
        ((SeekBar) app.view(R.id.seek_bar)).setProgress(3);
        app.idle();

        assertEquals(View.VISIBLE, app.view(R.id.result_columns).getVisibility());
        assertEquals("HELLO WORLD", app.text(R.id.text_result));
        assertEquals("3", app.text(R.id.row_title));
    }

    /** 8051 = 83 * 97, found on the worker thread and shown as a pair. */
    @Test
    public void factorizationFindsBothPrimeFactors() throws Exception {
        AppDriver app = open("factorization");
        app.type(R.id.input_field, "8051");
        app.click(R.id.submit_button);
        awaitWorker(Duration.ofSeconds(1));

        assertEquals(View.VISIBLE, app.view(R.id.second_row).getVisibility());
        assertEquals(new HashSet<>(Arrays.asList("83", "97")),
                new HashSet<>(Arrays.asList(app.text(R.id.label_one), app.text(R.id.label_two))));
    }

    /** A factorization still running when the screen is rebuilt (a turn) finishes quietly. */
    @Test
    public void factorizationOutlivesItsScreen() throws Exception {
        AppDriver app = open("factorization");
        app.type(R.id.input_field, "8051");
        app.click(R.id.submit_button);
        app.activity.recreate();
        awaitWorker(Duration.ofSeconds(1));

        assertTrue(app.activity.isDestroyed());
    }

    /** An empty number is refused with a message and starts no calculation. */
    @Test
    public void factorizationRefusesEmptyInput() {
        AppDriver app = open("factorization");
        app.click(R.id.submit_button);

        assertEquals(app.activity.getString(R.string.error_fill_input), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, app.view(R.id.third_row).getVisibility());
    }

    /** 7919 is prime, 7917 = 3 * 7 * 13 * 29 is not; the Fermat test of base 2 mod 7 passes. */
    @Test
    public void primalityTestTellsPrimeFromComposite() {
        AppDriver app = open("primality_test");
        app.type(R.id.number_test, "7919");
        assertEquals(app.activity.getString(R.string.af_mode_prime), app.text(R.id.test_mode));
        assertEquals(View.VISIBLE, app.view(R.id.testChip1).getVisibility());

        app.type(R.id.number_test, "7917");
        assertEquals(app.activity.getString(R.string.af_mode_composite), app.text(R.id.test_mode));
        assertEquals(View.VISIBLE, app.view(R.id.testChip2).getVisibility());

        app.type(R.id.input_n, "7");
        app.type(R.id.input_a, "2");
        assertTrue(app.text(R.id.modular_power_formula).contains("a^{n-1} \\ mod \\ n = 1 "));
        assertEquals(View.VISIBLE, app.view(R.id.testChpmk1).getVisibility());
        app.assertShownChipsAct();
    }

    /** gcd(240, 46) = 2 = 240 * (-9) + 46 * 47, and 17^-1 mod 3120 = 2753. */
    @Test
    public void gcdShowsBezoutPairAndInverse() {
        AppDriver app = open("gcd");
        app.type(R.id.first_number, "240");
        app.type(R.id.second_number, "46");
        assertTrue(app.text(R.id.gcd_formula).contains("gcd = 2 "));
        assertTrue(app.text(R.id.bezout_inverse_formula).contains("g = 2, \\ \\ s = -9, \\ \\ t = 47 "));

        app.type(R.id.first_number_inverse, "3120");
        app.type(R.id.second_number_inverse, "17");
        assertTrue(app.text(R.id.gcd_inverse_formula).contains("e^{-1} \\ mod \\ n = 2753 "));
    }

    /** A letter typed into a number field is refused: a message, and the field keeps its digits. */
    @Test
    public void gcdRefusesNonNumericInput() {
        AppDriver app = open("gcd");
        app.type(R.id.first_number, "24x");

        assertEquals(app.activity.getString(R.string.error_invalid_number), ShadowToast.getTextOfLatestToast());
        assertEquals("24", app.text(R.id.first_number));
    }

    /** phi(36) = 12, and for the primes 61 and 53: n = 3233, phi(n) = 3120. */
    @Test
    public void eulerTotient() {
        AppDriver app = open("toitent");
        app.type(R.id.firstValueInput, "36");
        assertTrue(app.text(R.id.totientOutput).contains("\\phi (n) = 12 "));

        app.type(R.id.secondValueInput, "61");
        app.type(R.id.thirdValueInput, "53");
        assertTrue(app.text(R.id.questionView).contains("n = p * q = 3233 "));
        assertTrue(app.text(R.id.secondAnswerView).contains("= 3120 "));
    }

    /** The primes from 10 to 30, searched on the worker thread. */
    @Test
    public void primeSearchListsPrimesInRange() throws Exception {
        AppDriver app = open("prime_search");
        app.type(R.id.startInput, "10");
        app.type(R.id.endInput, "30");
        app.click(R.id.searchButton);
        awaitWorker(Duration.ofMillis(500));

        assertEquals(Arrays.asList("11", "13", "17", "19", "23", "29"), cells(app.view(R.id.keypadGrid)));
        assertEquals(View.VISIBLE, app.view(R.id.keypadGrid).getVisibility());
    }

    /** A range with no prime (24 to 28) says so, and the progress area goes away. */
    @Test
    public void primeSearchReportsAnEmptyRange() throws Exception {
        AppDriver app = open("prime_search");
        app.type(R.id.startInput, "24");
        app.type(R.id.endInput, "28");
        app.click(R.id.searchButton);
        awaitWorker(Duration.ofMillis(500));

        assertTrue(app.view(R.id.noResultsText).isShown());
        assertFalse(app.view(R.id.row2).isShown());
    }

    /** The cancel button of the progress dialog stops the search: a message, and no primes. */
    @Test
    public void primeSearchCanBeCancelled() {
        AppDriver app = open("prime_search");
        List<Runnable> notStarted = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(notStarted::add);
        app.type(R.id.startInput, "1");
        app.type(R.id.endInput, "100000");
        app.click(R.id.searchButton);

        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        app.click(progress.getButton(DialogInterface.BUTTON_NEGATIVE));
        notStarted.forEach(Runnable::run);
        app.idle();

        assertFalse(progress.isShowing());
        assertEquals(app.activity.getString(R.string.prime_search_cancelled), ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((GridLayout) app.view(R.id.keypadGrid)).getChildCount());
    }

    /** The divisors of 36 up to its root, each beside its cofactor; the root 6 counts once. */
    @Test
    public void findDivisorsListsDivisorPairs() throws Exception {
        AppDriver app = open("find_divisors");
        app.type(R.id.editText_number, "36");
        app.click(R.id.button_calculate);
        awaitWorker(Duration.ofMillis(500));

        assertEquals(Arrays.asList("2", "18", "3", "12", "4", "9", "6", "6"), cells(app.view(R.id.form_results)));
        assertEquals(View.VISIBLE, app.view(R.id.form_results).getVisibility());
        assertTrue(app.text(R.id.text_divisor_count).contains("7"));
    }
}
