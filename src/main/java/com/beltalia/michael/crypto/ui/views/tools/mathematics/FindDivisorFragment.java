/*
 * Finds the divisors of a whole number typed by the user and shows them in a grid, with their
 * count, the number's bit length and the search time. calculate starts a DivisorTask. On a
 * background thread it tries every candidate from two up to the square root, publishes rough
 * progress to a ProgressDialog and hands its list back to the main thread. showDivisors and
 * populateGrid then turn each found divisor d into a pair of cells, d and n / d. The view fields
 * are looked up in onViewCreated and shared by the text watcher, the task callbacks and the
 * listener objects built with this fragment. Editing the number hides earlier results, and
 * destroying the view cancels a running search.
 */
package com.beltalia.michael.crypto.ui.views.tools.mathematics;

import app.crypto.MathUtils;

import com.google.android.material.color.MaterialColors;

import app.ui.binding.GridFormBinding;

import app.share.AppUtils;

import app.share.ClipboardHelper;

import app.billing.SurfaceColors;

import base.BaseToolFragment;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.beltalia.michael.crypto.R;

import java.math.BigInteger;
import java.util.ArrayList;

import app.mathematics.listeners.FindDivisorCalculateClickListener;
import app.mathematics.listeners.FindDivisorScrollToTopClickListener;
import app.mathematics.listeners.FindDivisorClearInputClickListener;
import app.mathematics.listeners.FindDivisorCopyTextOnLongClickListener;
import app.mathematics.listeners.FindDivisorInsetsListener;
import app.mathematics.listeners.FindDivisorLongClickListener;
import app.mathematics.listeners.FindDivisorMenuItemListener;
import app.mathematics.listeners.FindDivisorObserver;
import app.mathematics.listeners.FindDivisorRunnable;
import app.mathematics.listeners.FindDivisorScrollListener;
import app.mathematics.listeners.FindDivisorNavigateUpClickListener;
import app.mathematics.listeners.FindDivisorCopyTextOnKeyLongClickListener;
import app.mathematics.listeners.FindDivisorToggleColumnsClickListener;
import app.mathematics.listeners.FindDivisorCopyTextOnActionLongClickListener;

/**
 * The view fields below stay null until onViewCreated assigns them, so the watcher and the task
 * callbacks rely on that method having run first.
 */
public class FindDivisorFragment extends BaseToolFragment {

    // global constants
    private static final BigInteger ZERO = new BigInteger("0");
    /**
     * ONE is the bound a number must exceed before a search starts, and TWO is the first candidate
     * tried and the divisor used to halve the root.
     */
    private static final BigInteger ONE = new BigInteger("1");
    private static final BigInteger TWO = new BigInteger("2");

    // global variables
    private GridFormBinding binding;

    private TextView bitLengthText;
    private Button calculateButton;
    private GridLayout resultsGrid;
    private LinearLayout hintLayout;
    private LinearLayout controlsLayout;
    private EditText numberInput;
    private LinearLayout summaryLayout;
    private TextView elapsedText;
    private TextView divisorCountText;
    /**
     * Divisors found by the last search, as decimal strings in ascending order and only up to the
     * square root; each partner n / d is computed again whenever the grid is built, not stored.
     */
    private ArrayList<String> divisorStrings;
    private TextInputLayout inputLayout;
    private ImageButton clearButton;
    private TextView noResultsText;
    private LinearLayout idleLayout;
    private TextView moreResultsText;
    /**
     * The most recently started task, kept so onDestroyView can cancel it and close its dialog.
     */
    private DivisorTask divisorTask;

    // strips separators from the number field and resets shown results on edit
    private final TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {}

        @Override
        public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

        // Runs on every edit, including the one made by setText below, which fires this method
        // again with the cleaned text. When the field holds anything besides digits, a toast
        // appears and dots, hyphens and commas are removed, so "1,000.5" becomes "10005".
        @Override
        public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            if (!numberInput.getText().toString().isEmpty()
                    && !numberInput.getText().toString().matches("^[0-9]+$")) {
                Toast.makeText(getActivity(), R.string.error_invalid_number, Toast.LENGTH_SHORT).show();
                String cleaned = numberInput.getText().toString().replaceAll("\\.", "")
                        .replaceAll("\\-", "").replaceAll("\\,", "");
                numberInput.setText(cleaned);
            }
            // Any edit after a search clears the grid and the summary, so the divisors shown
            // always belong to the number in the field.
            if (summaryLayout.getVisibility() == View.VISIBLE) {
                hideResults();
            }
        }
    };

    /**
     * Tints the app bar background with the surface color from SurfaceColors; it is called once,
     * at the start of onViewCreated.
     */
    private void applyTint() {

        SurfaceColors surfaceColors = new SurfaceColors(requireContext());
        int tintColor = surfaceColors.getSurfaceColor();

        ColorStateList colorStateList = ColorStateList.valueOf(tintColor);
        binding.innerBar.appBar.setBackgroundTintList(colorStateList);
    }

    /**
     * Returns the screen to its idle state: idleLayout is the only block left visible, and the
     * grid loses its child views, so the next populateGrid starts from an empty grid.
     */
    private void hideResults()// hide elements and clear previous content
    {
        summaryLayout.setVisibility(View.GONE);
        controlsLayout.setVisibility(View.GONE);
        hintLayout.setVisibility(View.GONE);
        resultsGrid.setVisibility(View.GONE);
        resultsGrid.removeAllViews();
        moreResultsText.setVisibility(View.GONE);
        noResultsText.setVisibility(View.GONE);
        idleLayout.setVisibility(View.VISIBLE);

    }

    /**
     * Copies the view's text to the clipboard under the set_clip_label label. A Snackbar on
     * form_layout confirms it only when ClipboardHelper.shouldShowCopyFeedback allows. It always
     * returns true, which a long-click handler reads as the event being consumed; the view
     * parameter is not read.
     */
    public boolean copyTextOnAction(TextView text, View view) {

        ClipboardHelper.copy(requireContext(),
                getString(R.string.set_clip_label),
                text.getText().toString());

        if (ClipboardHelper.shouldShowCopyFeedback()) {
            Snackbar.make(requireActivity().findViewById(R.id.form_layout),
                getString(R.string.copied_to_clip, text.getText().toString()),
                Snackbar.LENGTH_SHORT).show();

        }
        return true;
    }

    /**
     * Same steps as copyTextOnAction, including the unconditional true result.
     */
    public boolean copyTextOnTouch(TextView holdText, View view) {

        ClipboardHelper.copy(requireContext(),
                getString(R.string.set_clip_label),
                holdText.getText().toString());

        if (ClipboardHelper.shouldShowCopyFeedback()) {
            Snackbar.make(requireActivity().findViewById(R.id.form_layout),
                getString(R.string.copied_to_clip, holdText.getText().toString()),
                Snackbar.LENGTH_SHORT).show();

        }
        return true;
    }

    /**
     * Same steps as copyTextOnAction, with the same true result.
     */
    public boolean copyTextOnKey(TextView holdText, View view) {

        ClipboardHelper.copy(requireContext(),
                getString(R.string.set_clip_label),
                holdText.getText().toString());

        if (ClipboardHelper.shouldShowCopyFeedback()) {
            Snackbar.make(requireActivity().findViewById(R.id.form_layout),
                getString(R.string.copied_to_clip, holdText.getText().toString()),
                Snackbar.LENGTH_SHORT).show();

        }
        return true;
    }

    /**
     * Same steps as copyTextOnAction, with the same true result.
     */
    public boolean copyTextOnLongClick(TextView holdText, View view) {

        ClipboardHelper.copy(requireContext(),
                getString(R.string.set_clip_label),
                holdText.getText().toString());

        if (ClipboardHelper.shouldShowCopyFeedback()) {
            Snackbar.make(requireActivity().findViewById(R.id.form_layout),
                getString(R.string.copied_to_clip, holdText.getText().toString()),
                Snackbar.LENGTH_SHORT).show();

        }
        return true;
    }

    /**
     * Smoothly scrolls the form back to its top, which brings the number field into view; the
     * clicked view is not used.
     */
    public void scrollToTop(View inputView) {

        binding.scrollView.smoothScrollTo(0, 0);
    }

    public void navigateUp(View view) {
        NavHostFragment.findNavController(this).navigateUp();
    }

    /**
     * The help item goes to toggleFavorite and the feedback item to openToolInfo, both keyed by
     * the tool id. Returning false leaves the click unconsumed for any later handler.
     */
    public boolean onMenuItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == R.id.menu_help) {
            toggleFavorite("find_divisors", item);
        } else if (id == R.id.menu_feedback) {
            openToolInfo("find_divisors");
        }
        return false;
    }

    /**
     * getLocalVisibleRect reports whether any part of headerText is on screen. The floating action
     * button therefore appears only once the header has fully scrolled out of sight, and hides
     * again as soon as part of it returns.
     */
    public void updateFabVisibility(View scrollView, int scrollX, int scrollY,
                                     int oldScrollX, int oldScrollY) {
        Rect rect = new Rect();
        scrollView.getHitRect(rect);
        View input = binding.headerText;
        if (input.getLocalVisibleRect(rect)) {
            binding.actionButton.setVisibility(View.GONE);
        } else {
            binding.actionButton.setVisibility(View.VISIBLE);
        }
    }

    public void toggleColumns(View view) {

        // cycle through column layouts, 2 -> 4 -> 6 -> 2 ...
        switch (resultsGrid.getColumnCount()) {
            // Each press widens the grid so more divisor pairs fit in a row: two pairs per row at
            // 4 columns, three at 6. Going back to 2 rebuilds the grid from divisorStrings and the
            // number in the field. Any other column count leaves the grid as it is.
            case 2:
                resultsGrid.setColumnCount(4);
                break;
            case 4:
                resultsGrid.setColumnCount(6);
                break;
            case 6:
                resultsGrid.removeAllViews();
                resultsGrid.setColumnCount(2);
                populateGrid(new BigInteger(numberInput.getText().toString()));
                break;
        }
    }

    public void clearInput(View view) {
        // Empty text still goes through the watcher, which skips cleaning for empty input but
        // hides any shown results.
        numberInput.setText("");
    }

    public void calculate(View view) {

        if (!numberInput.getText().toString().isEmpty()) // number ok
        {
            // hide Keyboard and hide results
            AppUtils.hideKeyboard(getActivity());
            // Results are cleared before parsing, so a new search always starts from the idle
            // layout.
            hideResults();

            // create new output if cofactor is greater 1
            BigInteger cofactor = new BigInteger(numberInput.getText().toString());

            // Only numbers above one start a task: 0 and 1 leave the idle layout with no toast and
            // no search. The field is passed as a string and parsed again on the background
            // thread.
            if (cofactor.compareTo(ONE) > 0) {
                divisorTask = new DivisorTask();
                divisorTask.execute(new String[]{numberInput.getText().toString()});
            }

        } else // no number entered
        {
            Toast.makeText(getActivity(), R.string.toast_enter_number, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * True hides the ad view. False shows it only when adViewModel.isAdShown(); otherwise the ad
     * view is left as it is.
     */
    public void setLoadingState(Boolean isInProgress) {

        if (isInProgress) {
            updateAdView(true, binding.innerSection.adView);
        } else {
            if (adViewModel.isAdShown()) {
                updateAdView(false, binding.innerSection.adView);
            }
        }
    }

    /**
     * Swaps the idle block for the grid, its column controls and the hint; onResultReady makes the
     * summary block visible separately.
     */
    public void showResultsLayout() {

        idleLayout.setVisibility(View.GONE);
        controlsLayout.setVisibility(View.VISIBLE);
        hintLayout.setVisibility(View.VISIBLE);
        resultsGrid.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the grid in reading order with pairs of cells: a divisor d from divisorStrings, then
     * cofactor / d, where cofactor is the searched number itself. With 2 columns each pair is one
     * row, so for 36 the rows are 2|18, 3|12, 4|9 and 6|6. Only the first 5000 divisors are shown;
     * when there are more, the grid stops there and moreResultsText is revealed.
     */
    private void populateGrid(BigInteger cofactor) {

        // below the limit, show every divisor
        if (divisorStrings.size() < 5000) {

            // add all divisors to output results
            for (String divisorString : divisorStrings) {

                // add each divisor to the result grid
                TextView text = new TextView(getActivity());
                // Left cell: the divisor in the primary text color, right-aligned so its digits
                // line up against its partner.
                text.setText(divisorString);
                text.setTextColor(MaterialColors.getColor(requireContext(),
                    android.R.attr.textColorPrimary, 0));
                text.setTextSize(16);
                text.setGravity(Gravity.END);
                text.setOnLongClickListener(new FindDivisorCopyTextOnActionLongClickListener(this, text));
                resultsGrid.addView(text);

                // calculate division and add to result grid
                BigInteger division = cofactor.divide(new BigInteger(divisorString));

                // The division is exact because d came from a zero remainder, so divide loses
                // nothing; this cell keeps the default text color.
                TextView divisionText = new TextView(getActivity());
                divisionText.setText(String.valueOf(division));
                divisionText.setTextSize(16);
                divisionText.setOnLongClickListener(new FindDivisorLongClickListener(this, divisionText));
                resultsGrid.addView(divisionText);
            }

        } else {

            // Builds the same two cells as above, for the first 5000 entries only, which caps the
            // grid at 10000 views; these cells use the key and long-click copy listeners.
            for (int divisor = 0; divisor < 5000; divisor++) {

                // add each divisor to the result grid
                TextView text = new TextView(getActivity());
                text.setText(divisorStrings.get(divisor));
                text.setTextColor(MaterialColors.getColor(requireContext(),
                    android.R.attr.textColorPrimary, 0));
                text.setTextSize(16);
                text.setGravity(Gravity.END);
                text.setOnLongClickListener(new FindDivisorCopyTextOnKeyLongClickListener(this, text));
                resultsGrid.addView(text);

                // calculate division and add to result grid
                BigInteger division = cofactor.divide(
                    new BigInteger(divisorStrings.get(divisor)));

                TextView divisionText = new TextView(getActivity());
                divisionText.setText(String.valueOf(division));
                divisionText.setTextSize(16);
                divisionText.setOnLongClickListener(new FindDivisorCopyTextOnLongClickListener(this, divisionText));
                resultsGrid.addView(divisionText);
            }

            moreResultsText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * sortedDivisors holds the divisors from 2 up to the square root, so each entry stands for
     * itself and its partner n / d. When the list is empty, no divisor lies in that range and the
     * summary reports zero.
     */
    private void showDivisors(ArrayList<String> sortedDivisors, BigInteger searchNumber,
                              long elapsedTime, boolean multi) {

        // Copied into a new list, so later changes to the task's list do not reach the grid.
        divisorStrings = new ArrayList<>(sortedDivisors);
        if (divisorStrings.size() > 0) {
            // get number of divisors, set output text to header
            BigInteger lastDivisor = new BigInteger(divisorStrings.get(divisorStrings.size() - 1));
            // The count doubles the list to include the partners, minus one when the largest
            // divisor is the exact square root and so is its own partner. For 36 the list is 2, 3,
            // 4, 6; since 6 * 6 = 36, the count is 4 * 2 - 1 = 7, with 1 and 36 not counted.
            boolean isSquare = lastDivisor.multiply(lastDivisor)
                    .equals(new BigInteger(numberInput.getText().toString()));
            String divisorCount = String.valueOf(divisorStrings.size() * 2 - (isSquare ? 1 : 0));
            divisorCountText.setText(Html.fromHtml(getString(R.string.text_found_divisors, divisorCount)));

            // get bit length and time elapsed, set output text to header
            // The bit length is that of the searched number, which the field still holds.
            String[] bitLengthArgs = new String[]{
                    String.valueOf(new BigInteger(numberInput.getText().toString()).bitLength())};
            // The array is cast to Object[] so getString spreads it into format arguments instead
            // of taking it as a single argument.
            bitLengthText.setText(Html.fromHtml(getString(R.string.text_bit_length, (Object[]) bitLengthArgs)));
            elapsedText.setText(Html.fromHtml(getString(R.string.text_elapsed_time, String.valueOf(elapsedTime))));

            // activity will show 2 columns output per default
            resultsGrid.setColumnCount(2);

            // add space between elements in grid
            resultsGrid.setUseDefaultMargins(true);

            // The grid always restarts at 2 columns, so toggleColumns begins its cycle from there.
            populateGrid(new BigInteger(numberInput.getText().toString()));

            new Handler().postDelayed(new FindDivisorRunnable(this), 500);

        } else // prime number, no divisors
        {
            // Summary for a search that found nothing: zero divisors, and noResultsText shown in
            // place of the idle block instead of a grid.
            divisorCountText.setText(Html.fromHtml(getString(R.string.text_found_divisors, "0")));
            bitLengthText.setText(Html.fromHtml(getString(R.string.text_bit_length,
                    String.valueOf(new BigInteger(numberInput.getText().toString()).bitLength()))));
            elapsedText.setText(Html.fromHtml(getString(R.string.text_elapsed_time, String.valueOf(elapsedTime))));
            idleLayout.setVisibility(View.GONE);
            noResultsText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Pads the view's bottom by the system window inset, such as the navigation bar, so its last
     * content can scroll clear of it; left, top and right padding are set to zero. The insets are
     * returned unchanged.
     */
    public static WindowInsets applyBottomInset(View view, WindowInsets windowInsets) {
        int bottomInset = windowInsets.getSystemWindowInsetBottom();
        view.setPadding(0, 0, 0, bottomInset);

        return windowInsets;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // toolId must be set before logging, because the event name view_tool_find_divisors is
        // built from it.
        toolId = "find_divisors";

        FirebaseAnalytics.getInstance(requireContext()).logEvent("view_tool_"
            + toolId, new Bundle());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with attachToRoot false; the fragment returns the root and the container
        // attaches it.
        binding = GridFormBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        applyTint();

        binding.actionButton.setText(R.string.menu_calculate_now);
        binding.actionButton.setOnClickListener(new FindDivisorScrollToTopClickListener(this));

        binding.innerBar.toolbar.setNavigationOnClickListener(new FindDivisorNavigateUpClickListener(this));

        binding.innerBar.toolbar.inflateMenu(R.menu.main_menu);
        MenuItem helpItem = binding.innerBar.toolbar.getMenu().findItem(R.id.menu_help);
        binding.innerBar.toolbar.setOnMenuItemClickListener(new FindDivisorMenuItemListener(this));

        setupFavoriteItem(helpItem, "find_divisors");

        binding.scrollView.setOnApplyWindowInsetsListener(new FindDivisorInsetsListener());
        binding.scrollView.setOnScrollChangeListener(new FindDivisorScrollListener(this));

        View root = binding.getRoot();

        // Views are looked up only after the binding exists. summaryLayout must be assigned before
        // the watcher is attached to the number field, because the watcher reads it on each edit.
        summaryLayout = root.findViewById(R.id.layout_summary);
        controlsLayout = root.findViewById(R.id.layout_controls);
        idleLayout = root.findViewById(R.id.layout_declaration);
        hintLayout = root.findViewById(R.id.layout_hint);
        moreResultsText = root.findViewById(R.id.text_more_results);
        noResultsText = root.findViewById(R.id.text_no_result);
        resultsGrid = root.findViewById(R.id.form_results);

        divisorCountText = root.findViewById(R.id.text_divisor_count);
        bitLengthText = root.findViewById(R.id.text_bit_length);
        elapsedText = root.findViewById(R.id.text_elapsed_time);

        numberInput = root.findViewById(R.id.editText_number);
        numberInput.addTextChangedListener(inputWatcher);

        inputLayout = root.findViewById(R.id.input_layout);

        clearButton = root.findViewById(R.id.button_clear);
        // The button with id button_clear gets the column toggle, while the field's end icon
        // clears the text.
        clearButton.setOnClickListener(new FindDivisorToggleColumnsClickListener(this));

        inputLayout.setEndIconOnClickListener(new FindDivisorClearInputClickListener(this));

        calculateButton = root.findViewById(R.id.button_calculate);
        calculateButton.setOnClickListener(new FindDivisorCalculateClickListener(this));

        // Observed with the view lifecycle owner, so updates stop once the view is destroyed.
        adViewModel.getAdFreeState().observe(getViewLifecycleOwner(),
            new FindDivisorObserver(this));

    }

    @Override
    public void onDestroyView() {
        // cancel(false) does not interrupt the thread; the loop stops at its next isCancelled
        // check. Dismissing the dialog here keeps it from outliving the view it was shown over.
        if (divisorTask != null) {
            divisorTask.cancel(false);
            if (divisorTask.progressDialog != null) {
                divisorTask.progressDialog.dismiss();
            }
        }
        super.onDestroyView();
    }

    // background task
    class DivisorTask extends AsyncTask {

        /**
         * Raw AsyncTask: its parameter is a one-element String array, its progress values are
         * Integer percentages and its result is the list of divisor strings. progressDialog is
         * created in onPreExecute on the main thread. cofactor is set only when a divisor is
         * found, to the search number divided by the smallest divisor.
         */
        ProgressDialog progressDialog;
        BigInteger cofactor;

        /**
         * startTime is taken on the background thread when findDivisors begins, and endTime on the
         * main thread in onResultReady. The difference therefore includes the wait before delivery
         * but not the later half-second delay.
         */
        long startTime, endTime;

        @Override
        protected Object doInBackground(Object[] objects) {

            return findDivisors((String[]) objects);
        }

        /**
         * Trial division tests every integer from 2 up to MathUtils.sqrt of the number and
         * collects those leaving no remainder, in ascending order. isCancelled is checked before
         * each candidate, so a cancelled task returns the divisors found so far.
         */
        protected ArrayList findDivisors(String... input) {

            ArrayList<String> output = new ArrayList<>();

            // start timer
            startTime = System.currentTimeMillis();

            // initialize search number and tenths for progress intervals
            BigInteger searchNumber = new BigInteger(input[0]);
            BigInteger rootNumber = MathUtils.sqrt(searchNumber);

            // Progress thresholds as fractions of the root r, using integer division: tenths is r
            // / 10, then r / 5, 3r/10, 2r/5 and r / 2, then onward in steps of tenths up to
            // quarterNumber near 9r/10. For r = 100 they are 10, 20, 30, 40, 50, 60, 70, 80 and
            // 90.
            BigInteger tenths = rootNumber.divide(new BigInteger("10"));
            BigInteger firstIntervals = rootNumber.divide(new BigInteger("5"));
            BigInteger firstPlusTenths = firstIntervals.add(tenths);
            BigInteger secondIntervals = firstIntervals.multiply(TWO);
            BigInteger halfNumber = rootNumber.divide(TWO);
            BigInteger halfPlusTenths = halfNumber.add(tenths);
            BigInteger HalfIntervals = halfPlusTenths.add(tenths);
            BigInteger ThreeQrIntervals = HalfIntervals.add(tenths);
            BigInteger quarterNumber = ThreeQrIntervals.add(tenths);

            // cofactor output
            BigInteger publishCofactor;

            // define divisor p
            BigInteger divisorInteger;

            // smallest divisor found so far
            BigInteger smallestDivisor = searchNumber;

            // try every candidate from 2 up to the square root
            for (divisorInteger = TWO;
                 divisorInteger.compareTo(rootNumber) <= 0
                     && !isCancelled();
                 divisorInteger = divisorInteger.add(ONE)) {

                // A candidate strictly between two thresholds publishes that band's percentage, so
                // with r = 100 candidate 15 reports 10 and candidate 95 reports 90. A candidate
                // exactly on a threshold, or at or below tenths, publishes nothing.
                BigInteger publishInteger;
                BigInteger dividend;

                // remainder of searchNumber divided by p
                dividend = searchNumber.mod(divisorInteger);

                // if no remainder, add to divisor list
                if (dividend.equals(ZERO)) {
                    // Candidates rise from 2, so the first hit is the smallest divisor and the
                    // check below never replaces it afterwards.
                    publishInteger = divisorInteger;
                    output.add(String.valueOf(publishInteger));

                    // if divisor smaller smallestDivisor then use it
                    if (divisorInteger.compareTo(smallestDivisor) < 0) {
                        smallestDivisor = divisorInteger;
                    }
                }

                // publish progress every 10 percent
                if (divisorInteger.compareTo(quarterNumber) > 0
                    && divisorInteger.compareTo(rootNumber) < 0) {
                    publishProgress(new Integer[]{90});
                }
                if (divisorInteger.compareTo(quarterNumber) < 0
                    && divisorInteger.compareTo(ThreeQrIntervals) > 0) {
                    publishProgress(new Integer[]{80});
                }
                if (divisorInteger.compareTo(ThreeQrIntervals) < 0
                    && divisorInteger.compareTo(HalfIntervals) > 0) {
                    publishProgress(new Integer[]{70});
                }
                if (divisorInteger.compareTo(HalfIntervals) < 0
                    && divisorInteger.compareTo(halfPlusTenths) > 0) {
                    publishProgress(new Integer[]{60});
                }
                if (divisorInteger.compareTo(halfPlusTenths) < 0
                    && divisorInteger.compareTo(halfNumber) > 0) {
                    publishProgress(new Integer[]{50});
                }
                if (divisorInteger.compareTo(halfNumber) < 0
                    && divisorInteger.compareTo(secondIntervals) > 0) {
                    publishProgress(new Integer[]{40});
                }
                if (divisorInteger.compareTo(secondIntervals) < 0
                    && divisorInteger.compareTo(firstPlusTenths) > 0) {
                    publishProgress(new Integer[]{30});
                }
                if (divisorInteger.compareTo(firstPlusTenths) < 0
                    && divisorInteger.compareTo(firstIntervals) > 0) {
                    publishProgress(new Integer[]{20});
                }
                if (divisorInteger.compareTo(firstIntervals) < 0
                    && divisorInteger.compareTo(tenths) > 0) {
                    publishProgress(new Integer[]{10});
                }
                // True only on the last pass, when the candidate reaches the root, so 100 is
                // published once unless cancellation ends the loop early.
                if (divisorInteger.compareTo(rootNumber) >= 0) {
                    publishProgress(new Integer[]{100});
                }
            }

            // if number not prime, then dividing number by
            // the smallest divisor returns the biggest divisor
            if (!smallestDivisor.equals(searchNumber)) {
                // The smallest divisor pairs with the largest proper divisor: for 36, smallest 2
                // gives cofactor 18. When no divisor is found, smallestDivisor still equals the
                // number and cofactor stays as it was.
                publishCofactor = searchNumber.divide(smallestDivisor);
                cofactor = publishCofactor;
            }

            return output;
        }

        /**
         * Runs on the main thread through onProgressUpdate and applies only the first value of
         * each publish.
         */
        protected void updateProgress(Integer... progress) {
            progressDialog.setProgress(progress[0]);
        }

        /**
         * Runs on the main thread after a search that was not cancelled. It reveals the summary
         * block and passes the list to a delayed runnable instead of showing it at once.
         */
        protected void onResultReady(ArrayList result) {
            super.onPostExecute(result);

            // calculate end time and time difference
            endTime = System.currentTimeMillis();
            long deltaTime = endTime - startTime;

            summaryLayout.setVisibility(View.VISIBLE);

            if (progressDialog != null) {
                new Handler().postDelayed(new FindDivisorResultRunnable(this, result, deltaTime), 500);
            }
        }

        /**
         * Closes the dialog first so it never stays open, then stops if the view is gone, because
         * the fields below point into a destroyed layout. The task's cofactor is passed as
         * searchNumber, but the grid reads the number from the field.
         */
        void showResult(ArrayList result, long deltaTime) {
            progressDialog.dismiss();
            if (getView() == null) {
                return;
            }
            showDivisors(result, cofactor, deltaTime, false);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The dialog cannot be cancelled and has a horizontal bar with no number text, so back
            // presses and outside taps do not close it; its negative button is the only control.
            progressDialog = new ProgressDialog(getActivity(),
                R.style.ThemeOverlay_App_ProgressDialog_WithoutCancel);

            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setProgressNumberFormat(null);

            progressDialog.setMessage(getString(R.string.prime_working));
            progressDialog.setCancelable(false);

            progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                getString(R.string.cancel_button),
                new FindDivisorCancelListener(this));

            progressDialog.show();

        }

        /**
         * Cancels the fragment's current task. Once doInBackground returns, AsyncTask then calls
         * onCancelled instead of onPostExecute, so no results are shown. The dialog button also
         * dismisses the dialog itself.
         */
        void cancelTask(DialogInterface dialog, int which) {
            // Canceling the operation
            divisorTask.cancel(false);
        }

        @Override
        protected void onPostExecute(Object result) {
            // Bridges the raw AsyncTask callbacks to the typed helpers, casting the result and
            // progress arrays.
            onResultReady((ArrayList) result);
        }

        @Override
        protected void onProgressUpdate(Object[] values) {
            updateProgress((Integer[]) values);
        }

        @Override
        protected void onCancelled() {
            // Skipped when the view is gone, which covers cancellation from onDestroyView; a
            // cancel from the dialog button shows the toast.
            if (getView() == null) {
                return;
            }
            Toast.makeText(getActivity(),
                getString(R.string.calc_stopped),
                Toast.LENGTH_SHORT).show();
        }
    }

}
