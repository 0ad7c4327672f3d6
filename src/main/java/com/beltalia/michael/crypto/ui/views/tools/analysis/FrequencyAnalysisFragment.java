/*
 * Builds a letter-frequency screen that recounts A–Z in the input on every text change, draws the
 * 26 counts as a bar chart and fills six rows of shift candidates from the three most frequent
 * letters. The text watcher drives the path: countLetters feeds buildFrequencyEntries, which feeds
 * setupChart, which feeds updateStatistics, and an empty field hides all results instead. The view
 * fields are looked up in onViewCreated and must be set before the first text change reaches the
 * watcher. The toolbar, paste, clear and action buttons, scroll handling and ad visibility are
 * wired up in the same method.
 */
package com.beltalia.michael.crypto.ui.views.tools.analysis;

import app.ui.binding.DashboardBinding;

import app.share.AppUtils;

import app.billing.SurfaceColors;

import base.BaseToolFragment;

import com.beltalia.michael.crypto.R;

import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.navigation.fragment.NavHostFragment;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.google.android.material.chip.Chip;
import com.google.android.material.color.MaterialColors;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class FrequencyAnalysisFragment extends BaseToolFragment {
    private DashboardBinding binding;
    private EditText inputField;
    private TextView topLettersText;
    private TextView topRangeText;
    private TextView secondRangeText;
    private TextView thirdRangeText;
    private TextView fourthRangeText;
    private TextView fifthRangeText;
    private TextView sixthRangeText;
    private BarChart barChart;
    private Group resultsGroup;
    private View resultsView;
    private TextView lengthText;
    private boolean hasInitialInput;
    /**
     * Recomputes the chart and statistics on every edit, so each keystroke rebuilds the data set
     * and replays the bar animation.
     */
    private final TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads the field itself rather than s. Any non-empty text, even text with no letters,
            // shows results. Clearing the field hides them.
            if (!inputField.getText().toString().isEmpty()) {
                setupChart();
                showResults();
            } else {
                hideResults();
            }
        }
    };

    /**
     * Index i is the label of the bar with x = i and the letter named by a shift value i.
     * updateStatistics indexes it with the top-three x values, which are always in 0..25.
     */
    private static final String[] alphabet = {
            "a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m",
            "n", "o", "p", "q", "r", "s", "t", "u", "v", "w", "x", "y", "z"};
    /**
     * Each row's pair prefixes the two lines of one statistics row: index 0 the first line and
     * index 1 the second. The tabs and the extra space on one-digit entries keep the columns lined
     * up.
     */
    private static final String[] firstLabels = {"17%: \t\t\t", "10%: \t\t\t"};

    /**
     * Pads the scroll view's bottom by the system window inset so content can scroll clear of the
     * navigation bar. It returns the insets unchanged.
     */
    static WindowInsets applyBottomInset(View view1, WindowInsets insets1) {
        view1.setPadding(0, 0, 0, insets1.getSystemWindowInsetBottom());
        return insets1;
    }

    private static final String[] secondLabels = {"13%: \t\t\t", "9%: \t\t\t "};
    private static final String[] thirdLabels = {"15%: \t\t\t", "8%: \t\t\t "};
    private static final String[] fourthLabels = {"14%: \t\t\t", "13%: \t\t\t"};
    private static final String[] fifthLabels = {"12%: \t\t\t", "12%: \t\t\t"};
    private static final String[] sixthLabels = {"8%: \t\t\t ", "7%: \t\t\t "};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // toolId must be set before the log call, since the event name is built from it as
        // "view_tool_frequency_analysis".
        toolId = "frequency_analysis";
        FirebaseAnalytics.getInstance(requireContext()).logEvent("view_tool_" + toolId, new Bundle());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept in a field because the later lifecycle callbacks, the scroll
        // listener, setPremiumVisible and applyTintColor all reach views through it.
        binding = DashboardBinding.inflate(inflater, container, false);
        return binding.getRootCoordinator();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        applyTintColor();
        binding.summaryInclude.titleText.setText(R.string.menu_title_frequency_analysis);
        binding.summaryInclude.toolbar.setNavigationOnClickListener(this::navigateUp);
        binding.summaryInclude.toolbar.inflateMenu(R.menu.menu_analysis_calculators);
        binding.summaryInclude.toolbar.setOnMenuItemClickListener(this::onMenuItem);

        Menu menu = binding.summaryInclude.toolbar.getMenu();
        menu.findItem(R.id.item_show_history).setEnabled(true).setVisible(true);
        setupFavoriteItem(menu.findItem(R.id.item_show_hidden), "frequency_analysis");
        // The bottom padding is applied from the insets rather than fixed, so it follows the
        // device's navigation bar height.
        binding.scrollView.setOnApplyWindowInsetsListener(FrequencyAnalysisFragment::applyBottomInset);
        // Every scroll re-checks whether the in-content title is visible so the toolbar title can
        // swap with it.
        binding.scrollView.setOnScrollChangeListener((View.OnScrollChangeListener) this::updateFloatingVisibility);

        View rootView = binding.getRootCoordinator();
        inputField = rootView.findViewById(R.id.input_text_field);
        // The watcher is registered before the argument text is set further down, so a preset
        // input produces results at once.
        inputField.addTextChangedListener(inputWatcher);

        topRangeText = rootView.findViewById(R.id.top_rang_text);
        secondRangeText = rootView.findViewById(R.id.second_rang_text);
        thirdRangeText = rootView.findViewById(R.id.third_rang_text);
        fourthRangeText = rootView.findViewById(R.id.fourth_rang_text);
        fifthRangeText = rootView.findViewById(R.id.fifth_rang_text);
        sixthRangeText = rootView.findViewById(R.id.sixth_rang_text);
        resultsGroup = rootView.findViewById(R.id.second_result_group);
        resultsView = rootView.findViewById(R.id.button_result);
        Chip pasteButton = rootView.findViewById(R.id.button_paste);
        pasteButton.setOnClickListener(this::focusInput);
        Chip clearButton = rootView.findViewById(R.id.button_clear);
        clearButton.setOnClickListener(this::clearInput);
        binding.actionButton.setOnClickListener(this::openWithInput);
        lengthText = rootView.findViewById(R.id.length_text);
        topLettersText = rootView.findViewById(R.id.text_top3_letters_text);

        // barChart, the range texts, the groups and lengthText must all be assigned before setText
        // below, because that call fires the watcher, which uses every one of them.
        barChart = rootView.findViewById(R.id.chart_frequency);

        String inputValue = getArguments() != null ? getArguments().getString("input", null) : null;
        if (inputValue != null) {
            // Setting the text runs onTextChanged synchronously, so a fragment opened with an
            // "input" argument shows its chart and statistics immediately.
            inputField.setText(inputValue);
            hasInitialInput = true;
        }

        // Observed with the view lifecycle, so updates stop when the view is destroyed and resume
        // for a recreated view.
        adViewModel.getAdFreeState().observe(getViewLifecycleOwner(), this::setPremiumVisible);
    }

    
    private boolean onMenuItem(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.item_show_hidden) {
            toggleFavorite("frequency_analysis", menuItem);
        } else if (menuItem.getItemId() == R.id.item_show_history) {
            openToolInfo("frequency_analysis");
        }
        // Returns false for both items and for any other id, after acting on the two known ones.
        return false;
    }

    
    private void updateFloatingVisibility(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Rect bounds = new Rect();
        // getLocalVisibleRect below writes the title's own visible area into bounds, replacing
        // this hit rect. Only its boolean result decides the branch.
        view.getHitRect(bounds);
        // While any part of the in-content title is on screen, the toolbar title is hidden, so
        // only one of the two is shown at a time.
        if (binding.titleText.getLocalVisibleRect(bounds))
            binding.summaryInclude.titleText.setVisibility(View.GONE);
        else
            binding.summaryInclude.titleText.setVisibility(View.VISIBLE);
    }

    
    private void focusInput(View view) {
        AppUtils.pasteIntoField(getActivity(), inputField);
    }

    
    private void clearInput(View view) {
        // Setting empty text fires the watcher, which hides the chart and the result groups. No
        // separate hide call is needed.
        inputField.setText("");
        AppUtils.hideKeyboard(getActivity());
    }

    
    private void openWithInput(View view) {
        Bundle args = new Bundle();
        // The whole raw field text is passed, including non-letters, under the same "input" key
        // this fragment reads from its own arguments.
        args.putString("input", inputField.getText().toString());
        NavHostFragment.findNavController(this).navigate(R.id.action_to_vigenere_decode_fragment, args);
    }

    private void setPremiumVisible(Boolean value) {
        // Unboxing means a null value from the observable would throw NullPointerException here.
        if (value) {
            updateAdView(true, binding.headerInclude.adView);
        } else {
            // A false value shows the ad view only once an ad has been shown. Otherwise the ad view
            // is left as it is.
            if (adViewModel.isAdShown())
                updateAdView(false, binding.headerInclude.adView);
        }
    }

    private void setupChart() {
        ArrayList<BarEntry> entries = buildFrequencyEntries();

        BarDataSet dataSet = new BarDataSet(entries, getString(R.string.bar_chart_label));
        // Colours are resolved from theme attributes, with 0 as the fallback if an attribute is
        // missing.
        dataSet.setColor(MaterialColors.getColor(requireContext(), R.attr.colorPrimary, 0));
        dataSet.setHighLightColor(MaterialColors.getColor(requireContext(), R.attr.colorTertiaryContainer, 0));
        dataSet.setValueTextColor(MaterialColors.getColor(requireContext(), android.R.attr.textColorPrimary, 0));

        BarData barData = new BarData(dataSet);
        barData.setBarWidth(0.8f);
        barData.setValueTextSize(10f);
        barData.setValueTextColor(MaterialColors.getColor(requireContext(), android.R.attr.textColorPrimary, 0));
        // Bar values are counts, so the "#" pattern prints them with no decimals. A new
        // DecimalFormat is created for each value formatted.
        barData.setValueFormatter((value, entry, dataSetIndex, viewPortHandler) ->
                new DecimalFormat("#").format(value));
        barChart.setData(barData);
        // Runs on every call, so the bars grow again over one second after each edit.
        barChart.animateY(1000);
        barChart.getDescription().setEnabled(false);
        barChart.getLegend().setTextColor(MaterialColors.getColor(requireContext(), android.R.attr.textColorPrimary, 0));

        ArrayList<String> labels = toList(alphabet);
        XAxis xAxis = barChart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Granularity 1 keeps the x labels on whole indices, so IndexAxisValueFormatter maps each
        // bar x to exactly one letter.
        xAxis.setGranularity(1f);
        xAxis.setGranularityEnabled(true);
        xAxis.setTextColor(MaterialColors.getColor(requireContext(), android.R.attr.textColorSecondary, 0));
        // IndexAxisValueFormatter turns x = i into labels[i], so 0 shows "a" and 25 shows "z".
        xAxis.setValueFormatter(new IndexAxisValueFormatter(labels));

        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawLabels(false);
        leftAxis.setSpaceBottom(0f);
        // Adds headroom above the tallest bar so its value label fits. The bottom spacing of 0
        // keeps the bars starting on the axis.
        leftAxis.setSpaceTop(2f);
        leftAxis.setValueFormatter((value, axis) -> String.valueOf((int) Math.floor(value)));
        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawLabels(false);

        // The same entries drive both the chart and the statistics, so the rows always match what
        // is drawn.
        updateStatistics(entries);
    }

    private ArrayList toList(String[] alphabet) {
        // Copies the array into a new modifiable list, so the chart's label list does not share
        // the static alphabet array.
        return new ArrayList<>(Arrays.asList(alphabet));
    }

    // Each row lists the shifts (mod 26) that map the three most frequent letters
    // onto the two most frequent letters of one language
    private void updateStatistics(ArrayList<BarEntry> data) {
        // For "Hello!" the counts are e=1, h=1, l=2, o=1. The scan gives l, e, h, so this holds
        // {11, 4, 7}.
        float[] topThree = findTopThreeFrequencies(data);
        topLettersText.setText(getString(R.string.frequency_top_3_text,
                String.valueOf(alphabet[(int) topThree[0]]),
                String.valueOf(alphabet[(int) topThree[1]]),
                String.valueOf(alphabet[(int) topThree[2]])));

        // Each shift is a letter index minus the index of a target letter in alphabet (4 is "e").
        // Adding 26 once wraps a negative result into 0..25, since no offset here is above 19. For
        // {11, 4, 7}, the result is 7, 0, 3.
        int topShift = (int) topThree[0] - 4;
        int secondShift = (int) topThree[1] - 4;
        int thirdShift = (int) topThree[2] - 4;
        int topShiftNeg = topShift >= 0 ? topShift : topShift + 26;
        int secondShiftNeg = secondShift >= 0 ? secondShift : secondShift + 26;
        int thirdShiftNeg = thirdShift >= 0 ? thirdShift : thirdShift + 26;
        // The second line uses offset 13, "n" in alphabet. For {11, 4, 7}, -2, -9 and -6 wrap to
        // 24, 17 and 20.
        int topSqrtNeg = (int) topThree[0] - 13;
        int secondSqrtNeg = (int) topThree[1] - 13;
        int thirdSqrtNeg = (int) topThree[2] - 13;
        int topSqrt = topSqrtNeg >= 0 ? topSqrtNeg : topSqrtNeg + 26;
        int secondSqrt = secondSqrtNeg >= 0 ? secondSqrtNeg : secondSqrtNeg + 26;
        int thirdSqrt = thirdSqrtNeg >= 0 ? thirdSqrtNeg : thirdSqrtNeg + 26;
        // For "Hello!" this row reads "17%: 7, 0, 3" over "10%: 24, 17, 20", with tabs after each
        // colon.
        topRangeText.setText(firstLabels[0] + topShiftNeg + ", " + secondShiftNeg + ", " + thirdShiftNeg + "\n"
                + firstLabels[1] + topSqrt + ", " + secondSqrt + ", " + thirdSqrt);

        topShift = (int) topThree[0] - 4;
        secondShift = (int) topThree[1] - 4;
        thirdShift = (int) topThree[2] - 4;
        topShiftNeg = topShift >= 0 ? topShift : topShift + 26;
        secondShiftNeg = secondShift >= 0 ? secondShift : secondShift + 26;
        thirdShiftNeg = thirdShift >= 0 ? thirdShift : thirdShift + 26;
        // Offset 19 is "t". For {11, 4, 7}, the results wrap to 18, 11 and 14.
        topSqrtNeg = (int) topThree[0] - 19;
        secondSqrtNeg = (int) topThree[1] - 19;
        thirdSqrtNeg = (int) topThree[2] - 19;
        topSqrt = topSqrtNeg >= 0 ? topSqrtNeg : topSqrtNeg + 26;
        secondSqrt = secondSqrtNeg >= 0 ? secondSqrtNeg : secondSqrtNeg + 26;
        thirdSqrt = thirdSqrtNeg >= 0 ? thirdSqrtNeg : thirdSqrtNeg + 26;
        secondRangeText.setText(secondLabels[0] + topShiftNeg + ", " + secondShiftNeg + ", " + thirdShiftNeg + "\n"
                + secondLabels[1] + topSqrt + ", " + secondSqrt + ", " + thirdSqrt);

        topShift = (int) topThree[0] - 4;
        secondShift = (int) topThree[1] - 4;
        thirdShift = (int) topThree[2] - 4;
        topShiftNeg = topShift >= 0 ? topShift : topShift + 26;
        secondShiftNeg = secondShift >= 0 ? secondShift : secondShift + 26;
        thirdShiftNeg = thirdShift >= 0 ? thirdShift : thirdShift + 26;
        // Offset 18 is "s". For {11, 4, 7}, the results wrap to 19, 12 and 15.
        topSqrtNeg = (int) topThree[0] - 18;
        secondSqrtNeg = (int) topThree[1] - 18;
        thirdSqrtNeg = (int) topThree[2] - 18;
        topSqrt = topSqrtNeg >= 0 ? topSqrtNeg : topSqrtNeg + 26;
        secondSqrt = secondSqrtNeg >= 0 ? secondSqrtNeg : secondSqrtNeg + 26;
        thirdSqrt = thirdSqrtNeg >= 0 ? thirdSqrtNeg : thirdSqrtNeg + 26;
        thirdRangeText.setText(thirdLabels[0] + topShiftNeg + ", " + secondShiftNeg + ", " + thirdShiftNeg + "\n"
                + thirdLabels[1] + topSqrt + ", " + secondSqrt + ", " + thirdSqrt);

        topShift = (int) topThree[0] - 4;
        secondShift = (int) topThree[1] - 4;
        thirdShift = (int) topThree[2] - 4;
        topShiftNeg = topShift >= 0 ? topShift : topShift + 26;
        secondShiftNeg = secondShift >= 0 ? secondShift : secondShift + 26;
        thirdShiftNeg = thirdShift >= 0 ? thirdShift : thirdShift + 26;
        // Offset 0 is "a", so the values pass through unchanged, because an index is never
        // negative.
        topSqrtNeg = (int) topThree[0];
        secondSqrtNeg = (int) topThree[1];
        thirdSqrtNeg = (int) topThree[2];
        topSqrt = topSqrtNeg >= 0 ? topSqrtNeg : topSqrtNeg + 26;
        secondSqrt = secondSqrtNeg >= 0 ? secondSqrtNeg : secondSqrtNeg + 26;
        thirdSqrt = thirdSqrtNeg >= 0 ? thirdSqrtNeg : thirdSqrtNeg + 26;
        fourthRangeText.setText(fourthLabels[0] + topShiftNeg + ", " + secondShiftNeg + ", " + thirdShiftNeg + "\n"
                + fourthLabels[1] + topSqrt + ", " + secondSqrt + ", " + thirdSqrt);

        topShift = (int) topThree[0] - 4;
        secondShift = (int) topThree[1] - 4;
        thirdShift = (int) topThree[2] - 4;
        topShiftNeg = topShift >= 0 ? topShift : topShift + 26;
        secondShiftNeg = secondShift >= 0 ? secondShift : secondShift + 26;
        thirdShiftNeg = thirdShift >= 0 ? thirdShift : thirdShift + 26;
        // The offsets match the fourth row's, so the fifth row shows the same numbers under its
        // own labels.
        topSqrtNeg = (int) topThree[0];
        secondSqrtNeg = (int) topThree[1];
        thirdSqrtNeg = (int) topThree[2];
        topSqrt = topSqrtNeg >= 0 ? topSqrtNeg : topSqrtNeg + 26;
        secondSqrt = secondSqrtNeg >= 0 ? secondSqrtNeg : secondSqrtNeg + 26;
        thirdSqrt = thirdSqrtNeg >= 0 ? thirdSqrtNeg : thirdSqrtNeg + 26;
        fifthRangeText.setText(fifthLabels[0] + topShiftNeg + ", " + secondShiftNeg + ", " + thirdShiftNeg + "\n"
                + fifthLabels[1] + topSqrt + ", " + secondSqrt + ", " + thirdSqrt);

        // Both lines of this row use offsets other than "e": 0 ("a") on the first line and 14
        // ("o") on the second.
        topShift = (int) topThree[0];
        secondShift = (int) topThree[1];
        thirdShift = (int) topThree[2];
        topShiftNeg = topShift >= 0 ? topShift : topShift + 26;
        secondShiftNeg = secondShift >= 0 ? secondShift : secondShift + 26;
        thirdShiftNeg = thirdShift >= 0 ? thirdShift : thirdShift + 26;
        // For {11, 4, 7}, -3, -10 and -7 wrap to 23, 16 and 19.
        topSqrtNeg = ((int) topThree[0]) - 14;
        secondSqrtNeg = ((int) topThree[1]) - 14;
        thirdSqrtNeg = ((int) topThree[2]) - 14;
        topSqrt = topSqrtNeg >= 0 ? topSqrtNeg : topSqrtNeg + 26;
        secondSqrt = secondSqrtNeg >= 0 ? secondSqrtNeg : secondSqrtNeg + 26;
        thirdSqrt = thirdSqrtNeg >= 0 ? thirdSqrtNeg : thirdSqrtNeg + 26;
        sixthRangeText.setText(sixthLabels[0] + topShiftNeg + ", " + secondShiftNeg + ", " + thirdShiftNeg + "\n"
                + sixthLabels[1] + topSqrt + ", " + secondSqrt + ", " + thirdSqrt);
    }

    /**
     * Keeps the three entries with the largest getY() and returns their getX() values. Strict >
     * keeps the earlier entry on ties, and the seeds, whose getY() is 0, remain if fewer than three entries
     * exceed them.
     */
    private float[] findTopThreeFrequencies(ArrayList<BarEntry> entries) {
        // The seeds sit at x 0, 1, 2 with count 0. If the text has no letters, for example "123",
        // no entry beats them and the result is a, b, c.
        BarEntry first = new BarEntry(0f, 0f);
        BarEntry second = new BarEntry(1f, 0f);
        BarEntry third = new BarEntry(2f, 0f);
        // Entries are visited in x order. Because each comparison is strict, a later letter with
        // an equal count never displaces an earlier one.
        for (BarEntry entry : entries) {
            if (entry.getY() > first.getY()) {
                third = second;
                second = first;
                first = entry;
            } else if (entry.getY() > second.getY()) {
                third = second;
                second = entry;
            } else if (entry.getY() > third.getY()) {
                third = entry;
            }
        }
        // Only x values are returned. They are floats holding whole letter indices, and the caller
        // casts them to int.
        return new float[]{first.getX(), second.getX(), third.getX()};
    }

    /**
     * Always yields 26 entries, one per letter with x = its index, zeros included, so the chart
     * always has a full alphabet of bars.
     */
    private ArrayList<BarEntry> buildFrequencyEntries() {
        ArrayList<BarEntry> entries = new ArrayList<>();
        int[] counts = countLetters();
        for (int i = 0; i < counts.length; i++) {
            entries.add(new BarEntry(i, counts[i]));
        }
        return entries;
    }

    private int[] countLetters() {
        // normalizeLetters works in upper case. Lowering afterwards lets the index math below
        // subtract 'a' (97).
        String normalized = normalizeLetters(inputField.getText().toString()).toLowerCase(Locale.ROOT);
        int[] counts = new int[26];
        for (int i = 0; i < normalized.length(); i++) {
            // A '\0' slot from normalizeLetters gives -97, and the range check skips it. Letters
            // such as 'a' give 0.
            int letterIndex = normalized.charAt(i) - 97;
            if (letterIndex < 0 || letterIndex > 25) continue;
            counts[letterIndex]++;
        }
        return counts;
    }

    private void hideResults() {
        barChart.setVisibility(View.GONE);
        resultsGroup.setVisibility(View.GONE);
        resultsView.setVisibility(View.GONE);
    }

    private void showResults() {
        // The reported length counts every character of the raw input, including spaces and
        // punctuation, not only the letters counted for the chart.
        lengthText.setText(getString(R.string.text_length_text,
                String.valueOf(inputField.getText().toString().length())));
        barChart.setVisibility(View.VISIBLE);
        resultsGroup.setVisibility(View.VISIBLE);
        resultsView.setVisibility(View.VISIBLE);
    }

    // Keeps only A-Z at their positions; every other position stays '\0'
    private String normalizeLetters(String input) {
        char letter;
        String upper = input.toUpperCase(Locale.ROOT);
        // The extra slot means the returned string always ends with one '\0' beyond the input's
        // length. countLetters discards it along with the other '\0' slots.
        char[] result = new char[upper.length() + 1];
        int i = 0;
        for (char current : upper.toCharArray()) {
            if (current >= 65 && current <= 90) {
                // letter is 0..25, so letter % 26 + 65 gives back the same upper-case letter.
                letter = (char) (current - 65);
                result[i] = (char) ((letter % 26) + 65);
            }
            // i advances for every character, letter or not, which is what keeps each letter at
            // its original position.
            i++;
        }
        return String.valueOf(result);
    }

    private void navigateUp(View view) {
        NavHostFragment.findNavController(this).navigateUp();
    }


    private void applyTintColor() {
        // Only rowOne is tinted. Its background takes the surface-2 colour computed for the
        // current context.
        SurfaceColors surfaceColors = new SurfaceColors(requireContext());
        binding.rowOne.setBackgroundTintList(ColorStateList.valueOf(surfaceColors.getSurface2()));
    }
}
