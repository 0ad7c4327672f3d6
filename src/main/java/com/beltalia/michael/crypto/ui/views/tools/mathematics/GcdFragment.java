package com.beltalia.michael.crypto.ui.views.tools.mathematics;

import app.crypto.MathUtils;

import app.share.AppUtils;

import app.ui.binding.EquationEditorBinding;

import base.BaseToolFragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.fragment.NavHostFragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.beltalia.michael.crypto.R;

import io.github.kexanie.library.MathView;

import app.mathematics.listeners.GcdClearGcdInputsClickListener;
import app.mathematics.listeners.GcdInsetsListener;
import app.mathematics.listeners.GcdMenuItemListener;
import app.mathematics.listeners.GcdObserver;
import app.mathematics.listeners.GcdScrollListener;
import app.mathematics.listeners.GcdClearInverseInputsClickListener;
import app.mathematics.listeners.GcdNavigateUpClickListener;

/**
 * The {@code GcdFragment} class represents a tool for calculating the greatest common divisor
 * of two numbers together with the coefficients of Bézout, and the modular inverse of a number.
 *
 * <p>The fragment contains four input fields for entering the numbers, three MathView elements
 * for displaying the results of the calculations, and two ImageButtons for clearing the input fields.</p>
 *
 * <p>When the user enters a number that is not a valid integer, the input is passed to
 * {@link AppUtils#sanitizeDigits}. When both numbers of a calculation are entered, the fragment
 * performs the calculation and displays the result in the MathView elements.</p>
 *
 * <p>When the user clicks a clear button, the respective input fields are reset.</p>
 */
public class GcdFragment extends BaseToolFragment {

    private EquationEditorBinding binding;
    private EditText firstNumberInput;
    private EditText secondNumberInput;
    private EditText firstInverseInput;
    private EditText secondInverseInput;
    private MathView gcdResultView;
    private MathView bezoutResultView;
    private MathView inverseResultView;
    private TextView resultLabel;

    private ImageButton clearGcdButton;
    private ImageButton clearBezoutButton;

    /**
     * Chosen once per view from the app theme and inserted into every LaTeX string, so labels and
     * results share one text colour.
     */
    private String colorName;
    /**
     * Results of the last computeExtendedEuclid call; showGcdResults only reads them, so the
     * computation must run first.
     */
    private long s;
    private long t;
    private long d;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolId = "gcd";
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(
                requireContext());
        firebaseAnalytics.logEvent("view_tool_" + toolId, new Bundle());
    }

    @Override
    @NonNull
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = EquationEditorBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.toolbar.titleText.setText(R.string.title_gcd);
        binding.toolbar.toolbar.setNavigationOnClickListener(new GcdNavigateUpClickListener(this));
        binding.toolbar.toolbar.inflateMenu(R.menu.toolbar_menu);
        binding.toolbar.toolbar.setOnMenuItemClickListener(new GcdMenuItemListener(this));
        MenuItem favorite = binding.toolbar.toolbar.getMenu().findItem(R.id.action_favorite);
        setupFavoriteItem(favorite, "gcd");

        binding.scrollView.setOnApplyWindowInsetsListener(new GcdInsetsListener());
        binding.scrollView.setOnScrollChangeListener(new GcdScrollListener(this));
        View toolRoot = binding.getRoot();
        firstNumberInput = toolRoot.findViewById(R.id.first_number);
        secondNumberInput = toolRoot.findViewById(R.id.second_number);
        firstInverseInput = toolRoot.findViewById(R.id.first_number_inverse);
        secondInverseInput = toolRoot.findViewById(R.id.second_number_inverse);
        gcdResultView = toolRoot.findViewById(R.id.gcd_formula);
        bezoutResultView = toolRoot.findViewById(R.id.bezout_inverse_formula);
        inverseResultView = toolRoot.findViewById(R.id.gcd_inverse_formula);
        resultLabel = toolRoot.findViewById(R.id.divider);
        firstNumberInput.addTextChangedListener(gcdInputWatcher);
        secondNumberInput.addTextChangedListener(gcdInputWatcher);
        firstInverseInput.addTextChangedListener(inverseInputWatcher);
        secondInverseInput.addTextChangedListener(inverseInputWatcher);
        clearGcdButton = toolRoot.findViewById(R.id.clear_gcd_button);
        clearBezoutButton = toolRoot.findViewById(R.id.clear_bezout_button);
        clearGcdButton.setOnClickListener(new GcdClearGcdInputsClickListener(this));
        clearBezoutButton.setOnClickListener(new GcdClearInverseInputsClickListener(this));
        if (AppUtils.isDarkTheme(requireContext())) {
            colorName = "white";
        } else {
            colorName = "black";
        }
        MathView firstNumberLabel = toolRoot.findViewById(R.id.mathView2);
        MathView secondNumberLabel = toolRoot.findViewById(R.id.mathView14);
        MathView secondInverseLabel = toolRoot.findViewById(R.id.mathView7);
        MathView firstInverseLabel = toolRoot.findViewById(R.id.mathView16);
        // LaTeX labels are set here, after colorName is known, because the colour is part of the
        // markup.
        firstNumberLabel.setText("\\( \\color{ " + colorName + " }{ n = } \\)");
        secondNumberLabel.setText("\\( \\color{ " + colorName + " }{ m = } \\)");
        firstInverseLabel.setText("\\( \\color{ " + colorName + " }{ n = } \\)");
        secondInverseLabel.setText("\\( \\color{ " + colorName + " }{ e = } \\)");
        adViewModel.getAdFreeState().observe(getViewLifecycleOwner(), new GcdObserver(this));
    }

    /**
     * The {@code gcdInputWatcher} TextWatcher listens to the input of the two EditText elements
     * for the greatest common divisor calculation.
     *
     * <p>The first and second number are obtained from the input of the two EditText elements.
     * The greatest common divisor is then calculated and displayed in the MathView elements.</p>
     *
     * <p>If the input does not match the regex pattern "^[0-9]+$", it is passed to
     * {@link AppUtils#sanitizeDigits}.</p>
     *
     * <p>If both input fields are filled, the calculation is performed. Otherwise, the result is cleared
     * and the clear button is hidden.</p>
     */

    private final TextWatcher gcdInputWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1,
                                      int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            // Only one field goes to sanitizeDigits per change. When the first field holds a
            // non-digit, the else-if skips the second field in this call.
            if (!firstNumberInput.getText().toString().isEmpty() && !firstNumberInput.getText()
                    .toString()
                    .matches("^[0-9]+$")) {
                AppUtils.sanitizeDigits(getActivity(), firstNumberInput);
            } else if (!secondNumberInput.getText().toString().isEmpty()
                    && !secondNumberInput.getText()
                    .toString()
                    .matches("^[0-9]+$")) {
                AppUtils.sanitizeDigits(getActivity(), secondNumberInput);
            }

            // Both fields must be non-empty before parsing, since Long.parseLong throws on an
            // empty string.
            if (!secondNumberInput.getText().toString().isEmpty() && !firstNumberInput.getText()
                    .toString()
                    .isEmpty()) {
                try {
                    long first = Long.parseLong(firstNumberInput.getText().toString());
                    long second = Long.parseLong(secondNumberInput.getText().toString());
                    // Must come before showGcdResults, which formats s, t and d.
                    computeExtendedEuclid(first, second);
                    showGcdResults();
                } catch (NumberFormatException e) {
                    hideGcdResults();
                }
                clearGcdButton.setVisibility(View.VISIBLE);
            } else {
                hideGcdResults();
                clearGcdButton.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    /**
     * The {@code inverseInputWatcher} TextWatcher listens to the input of the two EditText elements
     * for the modular inverse calculation.
     *
     * <p>The first and second number are obtained from the input of the two EditText elements.
     * The result of the modular inverse calculation is then displayed in the MathView element.</p>
     *
     * <p>If the input does not match the regex pattern "^[0-9]+$", it is passed to
     * {@link AppUtils#sanitizeDigits}.</p>
     *
     * <p>If both input fields are filled, the calculation is performed. Otherwise, the result
     * is cleared and the clear button is hidden.</p>
     */

    private final TextWatcher inverseInputWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1,
                                      int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            if (!firstInverseInput.getText().toString().isEmpty() && !firstInverseInput.getText()
                    .toString()
                    .matches("^[0-9]+$")) {
                AppUtils.sanitizeDigits(getActivity(), firstInverseInput);
            } else if (!secondInverseInput.getText().toString().isEmpty()
                    && !secondInverseInput.getText()
                    .toString()
                    .matches("^[0-9]+$")) {
                AppUtils.sanitizeDigits(getActivity(), secondInverseInput);
            }

            if (!firstInverseInput.getText().toString().isEmpty() && !secondInverseInput.getText()
                    .toString()
                    .isEmpty()) {
                // The clear button is shown as soon as both fields hold text, even if parsing
                // below fails.
                clearBezoutButton.setVisibility(View.VISIBLE);
                try {
                    long first = Long.parseLong(firstInverseInput.getText().toString());
                    long second = Long.parseLong(secondInverseInput.getText().toString());
                    // The first inverse field holds n and the second e, so e^-1 mod n is
                    // modInverse(second, first).
                    long inverse = MathUtils.modInverse(second, first);
                    showInverseResult(inverse);
                } catch (NumberFormatException e) {
                    clearInverseResult();
                    Toast.makeText(getActivity(), "Error", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            } else {
                clearBezoutButton.setVisibility(View.INVISIBLE);
                clearInverseResult();
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    /**
     * Calculates the Greatest Common Divisor (GCD) and Bézout coefficients of two given numbers using
     * the extended Euclidean algorithm.
     *
     * <p>The result is stored in the instance fields {@code s}, {@code t} and {@code d}.</p>
     *
     * <p>Note that the calculated Bézout coefficients can be negative.
     * The GCD and Bézout coefficients can be displayed using {@link #showGcdResults()}.</p>
     *
     * @param a The first number for which the GCD and Bézout coefficients are calculated.
     * @param b The second number for which the GCD and Bézout coefficients are calculated.
     */

    private void computeExtendedEuclid(long a, long b) {
        // s and t are seeded first because oldS and oldT copy them. The rows start as (a, 1, 0)
        // and (b, 0, 1), so each row satisfies a * S + b * T = R.
        s = 1;
        t = 0;
        long oldR = a, r = b;
        long oldS = s, newS = 0;
        long oldT = t, newT = 1;
        // r > 0 also guards the division. With b = 0 the loop is skipped and the result is d = a,
        // s = 1, t = 0. Inputs are digit-only, so neither value is negative.
        while (r > 0) {
            // Each step replaces (old, new) with (new, old - quotient * new) in all three columns,
            // which keeps a * S + b * T = R true for both rows.
            long quotient = oldR / r;
            long tempS = oldS - quotient * newS;
            oldS = newS;
            newS = tempS;
            long tempT = oldT - quotient * newT;
            oldT = newT;
            newT = tempT;
            long tempR = oldR - quotient * r;
            oldR = r;
            r = tempR;
        }
        // oldR is the last non-zero remainder, the gcd. For example, a = 240, b = 46 gives d = 2,
        // s = -9, t = 47, and 240 * -9 + 46 * 47 = 2.
        s = oldS;
        t = oldT;
        d = oldR;
    }

    /**
     * Displays the Greatest Common Divisor (GCD) and the Bézout coefficients in the {@code gcdResultView}
     * and {@code bezoutResultView} MathViews.
     */
    private void showGcdResults() {
        // "$$" renders display math, while the labels use inline "\\(".
        String formula1 = "$$ \\color{ " + colorName + " }{ gcd = " + (d) + " } $$";
        this.gcdResultView.setText(formula1);
        gcdResultView.setVisibility(View.VISIBLE);
        resultLabel.setVisibility(View.VISIBLE);
        String formula = "$$ \\color{ " + colorName + " }{ g = " + (d) +
                ", \\ \\ s = " + (s) +
                ", \\ \\ t = " + (t) +
                " } $$";
        this.bezoutResultView.setText(formula);
        bezoutResultView.setVisibility(View.VISIBLE);
    }

    /**
     * Displays the result of the modular inverse calculation in the {@code inverseResultView}.
     *
     * @param inverse The calculated modular inverse.
     */
    private void showInverseResult(long inverse) {
        String formula = "\\( \\color{ " + colorName + " }{ e^{-1} \\ mod \\ n = " + inverse + " } " +
                "\\)";
        this.inverseResultView.setText(formula);
    }

    /**
     * Hides the GCD and Bézout coefficients displayed in the {@code gcdResultView} and {@code bezoutResultView}
     * MathViews.
     */
    private void hideGcdResults() {
        // Text is cleared as well as hidden, so stale values never reappear when the views are
        // shown again.
        this.gcdResultView.setText("");
        this.bezoutResultView.setText("");
        gcdResultView.setVisibility(View.GONE);
        bezoutResultView.setVisibility(View.GONE);
        resultLabel.setVisibility(View.GONE);

    }

    private void clearInverseResult() {
        this.inverseResultView.setText("");
    }

    /**
     * Pads the bottom by the system window inset so the last rows can scroll clear of the
     * navigation bar.
     */
    public static WindowInsets applyBottomInset(View v, WindowInsets insets) {
        v.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
        return insets;
    }

    public void navigateUp(View view) {
        NavHostFragment.findNavController(this).navigateUp();
    }

    public boolean onMenuItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.action_settings) {
            openToolInfo("gcd");
        } else if (itemId == R.id.action_favorite) {
            toggleFavorite("gcd", menuItem);
        }
        // Returning false reports the click as unhandled to the toolbar.
        return false;
    }

    public void updateScrollVisibility(View scroll, int x, int y, int oldx, int oldy) {
        Rect scrollBounds = new Rect();
        scroll.getHitRect(scrollBounds);
        // The toolbar title is shown only once the subtitle view has scrolled out of the visible
        // area.
        if (binding.subtitleView.getLocalVisibleRect(scrollBounds)) {
            binding.toolbar.titleText.setVisibility(View.GONE);
        } else {
            binding.toolbar.titleText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Emptying the fields fires gcdInputWatcher, which hides the results and this button.
     */
    public void clearGcdInputs(View view) {
        this.firstNumberInput.setText("");
        this.secondNumberInput.setText("");
    }

    public void clearInverseInputs(View view) {
        this.firstInverseInput.setText("");
        this.secondInverseInput.setText("");
    }

    public void applyThemeState(Boolean isDarkTheme) {
        // True hides the ad view. False shows it only when adViewModel.isAdShown(); otherwise its
        // state is left unchanged.
        if (isDarkTheme) {
            updateAdView(true, binding.adBanner.adView);
        } else if (adViewModel.isAdShown()) {
            updateAdView(false, binding.adBanner.adView);
        }
    }
}
