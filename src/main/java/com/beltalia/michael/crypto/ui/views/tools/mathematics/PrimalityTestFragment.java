/*
 * Runs two independent checks on one screen. A single number in the third field is parsed as a
 * BigInteger and tested with MathUtils.isPrime, which sets a prime or composite chip and mode
 * label. A pair of fields (n first, base a second) runs a Fermat check, a^(n-1) mod n via
 * MathUtils.modPow, and shows the formula with a pass chip when the result is 1. onViewCreated
 * binds the views and attaches listener objects that call back into the public methods, and
 * onDestroyView drops every view reference.
 */
package com.beltalia.michael.crypto.ui.views.tools.mathematics;

import app.crypto.MathUtils;

import app.share.AppUtils;

import app.ui.binding.ExpressionEditorBinding;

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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.beltalia.michael.crypto.R;

import io.github.kexanie.library.MathView;

import java.math.BigInteger;

import app.mathematics.listeners.PrimalityNavigateUpClickListener;
import app.mathematics.listeners.PrimalityClearThirdInputClickListener;
import app.mathematics.listeners.PrimalityInsetsListener;
import app.mathematics.listeners.PrimalityMenuItemListener;
import app.mathematics.listeners.PrimalityObserver;
import app.mathematics.listeners.PrimalityScrollListener;
import app.mathematics.listeners.PrimalityClearThirdInputAndKeyboardClickListener;
import app.mathematics.listeners.PrimalityClearFirstAndSecondClickListener;

/**
 * The view fields are only usable between onViewCreated, which assigns them, and onDestroyView,
 * which sets them back to null.
 */
public class PrimalityTestFragment extends BaseToolFragment {
    private ExpressionEditorBinding binding;
    private EditText firstInput;
    private EditText secondInput;
    private EditText thirdInput;
    private MathView resultView;
    private MathView nLabelView;
    private MathView aLabelView;
    private LinearLayout resultContainer;
    private LinearLayout resultCard;
    private ImageButton clearButton;
    private TextView modeLabel;
    private Chip primeChip;
    private Chip compositeChip;
    private Chip fermatPassChip;
    private Chip fermatFailChip;

    /**
     * Chosen once in onViewCreated from the current theme as "white" or "black" and spliced into
     * every LaTeX \color expression, so labels and formulas take the theme's text color.
     */
    private String colorName;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // toolId must be set before logging, because the event name is built from it, giving
        // "view_tool_primality_test".
        toolId = "primality_test";
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(
                requireContext());
        firebaseAnalytics.logEvent("view_tool_" + toolId, new Bundle());
    }

    @Override
    @NonNull
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment framework attaches the
        // returned root, and onViewCreated reads all views through this binding.
        binding = ExpressionEditorBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.toolbar.titleText.setText(R.string.title_primality_test);
        binding.toolbar.toolbar.setNavigationOnClickListener(new PrimalityNavigateUpClickListener(this));
        binding.toolbar.toolbar.inflateMenu(R.menu.toolbar_menu);
        binding.toolbar.toolbar.setOnMenuItemClickListener(new PrimalityMenuItemListener(this));
        MenuItem favorite = binding.toolbar.toolbar.getMenu().findItem(R.id.action_favorite);
        // The key "primality_test" is the same string onMenuItemSelected passes to openToolInfo
        // and toggleFavorite, so the favorite state and the menu actions refer to one tool.
        setupFavoriteItem(favorite, "primality_test");

        binding.scrollView.setOnApplyWindowInsetsListener(new PrimalityInsetsListener());
        // The scroll listener routes scroll changes to updateScrollVisibility, which toggles the
        // toolbar title.
        binding.scrollView.setOnScrollChangeListener(new PrimalityScrollListener(this));
        View toolRoot = binding.getRoot();
        firstInput = toolRoot.findViewById(R.id.input_n);
        secondInput = toolRoot.findViewById(R.id.input_a);
        thirdInput = toolRoot.findViewById(R.id.number_test);
        resultView = toolRoot.findViewById(R.id.modular_power_formula);
        clearButton = toolRoot.findViewById(R.id.clear_first_and_second_button);
        resultContainer = toolRoot.findViewById(R.id.second_layout);
        modeLabel = toolRoot.findViewById(R.id.test_mode);
        primeChip = toolRoot.findViewById(R.id.testChip1);
        compositeChip = toolRoot.findViewById(R.id.testChip2);
        fermatPassChip = toolRoot.findViewById(R.id.testChpmk1);
        fermatFailChip = toolRoot.findViewById(R.id.testChpm2);
        resultCard = toolRoot.findViewById(R.id.modular_power_card);
        TextInputLayout textInputLayout = toolRoot.findViewById(R.id.textInputLayout5);
        // The end icon clears the third field and also hides the keyboard, while tapping the field
        // itself (set just below) only empties its text.
        textInputLayout.setEndIconOnClickListener(new PrimalityClearThirdInputAndKeyboardClickListener(this));
        clearButton.setOnClickListener(new PrimalityClearFirstAndSecondClickListener(this));
        thirdInput.setOnClickListener(new PrimalityClearThirdInputClickListener(this));
        // Watchers are attached only after all three fields are assigned, because every watcher
        // reads the other fields too.
        firstInput.addTextChangedListener(firstInputWatcher);
        secondInput.addTextChangedListener(secondInputWatcher);
        thirdInput.addTextChangedListener(thirdInputWatcher);
        // colorName must be set before the label texts below, which embed it.
        if (AppUtils.isDarkTheme(requireContext())) {
            colorName = "white";
        } else {
            colorName = "black";
        }
        nLabelView = toolRoot.findViewById(R.id.mathView18);
        aLabelView = toolRoot.findViewById(R.id.mathView6);
        nLabelView.setText("\\( \\color{ " + colorName + " }{ n = } \\)");
        aLabelView.setText("\\( \\color{ " + colorName + " }{ a = } \\)");
        // The observer is bound to the view lifecycle owner, so it stops receiving updates when
        // the view is destroyed.
        adViewModel.getAdFreeState().observe(getViewLifecycleOwner(), new PrimalityObserver(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, all view fields are null until the next onViewCreated, so any method that
        // touches them needs a live view.
        binding = null;
        firstInput = null;
        secondInput = null;
        thirdInput = null;
        resultView = null;
        nLabelView = null;
        aLabelView = null;
        resultContainer = null;
        resultCard = null;
        clearButton = null;
        modeLabel = null;
        primeChip = null;
        compositeChip = null;
        fermatPassChip = null;
        fermatFailChip = null;
    }

    public static WindowInsets applyBottomInset(View v, WindowInsets insets) {
        // Only bottom padding is set, equal to the system window inset (for example a 48 px
        // navigation bar gives 48 px), and left, top and right become 0; the insets are returned
        // unconsumed.
        v.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
        return insets;
    }

    private final TextWatcher firstInputWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1,
                                      int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            // Sanitizing runs only for non-empty text that is not all digits, so clearing the
            // field does not trigger it.
            if (!firstInput.getText().toString().isEmpty() && !firstInput.getText().toString()
                    .matches("^[0-9]+$")) {
                AppUtils.sanitizeDigits(getActivity(), firstInput);
            }
            // Both fields must be non-empty to compute. If parseLong fails, for example on a
            // 20-digit value beyond the long range, the result card is hidden instead.
            if (!firstInput.getText().toString().isEmpty() && !secondInput.getText()
                    .toString()
                    .isEmpty()) {
                // The clear button shows whenever both fields have text, even when parsing then
                // fails.
                clearButton.setVisibility(View.VISIBLE);
                try {
                    long first = Long.parseLong(firstInput.getText().toString());
                    long second = Long.parseLong(secondInput.getText().toString());
                    computeModularPower(first, second);
                } catch (NumberFormatException e) {
                    hideResultCard();
                }
            } else {
                clearButton.setVisibility(View.INVISIBLE);
                hideResultCard();
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };
    /**
     * Unlike the first watcher, this one reacts in afterTextChanged; both run the same check, so
     * editing either field recomputes the result.
     */
    private final TextWatcher secondInputWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1,
                                      int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {

            if (!secondInput.getText().toString().isEmpty() && !secondInput.getText().toString()
                    .matches("^[0-9]+$")) {
                AppUtils.sanitizeDigits(getActivity(), secondInput);
            }
            if (!firstInput.getText().toString().isEmpty() && !secondInput.getText()
                    .toString()
                    .isEmpty()) {
                clearButton.setVisibility(View.VISIBLE);
                try {
                    long first = Long.parseLong(firstInput.getText().toString());
                    long second = Long.parseLong(secondInput.getText().toString());
                    computeModularPower(first, second);
                } catch (NumberFormatException e) {
                    hideResultCard();
                }
            } else {
                clearButton.setVisibility(View.INVISIBLE);
                hideResultCard();
            }
        }
    };
    private final TextWatcher thirdInputWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1,
                                      int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Strips dots, minus signs and commas and writes the text back. That setText re-enters
            // this watcher with the cleaned text, which then takes the normal path.
            if (!thirdInput.getText().toString().isEmpty() && !thirdInput.getText()
                    .toString()
                    .matches("^[0-9]+$")) {
                Toast.makeText(getActivity(), R.string.warning_not_a_valid_number, Toast.LENGTH_SHORT)
                        .show();
                String result = thirdInput.getText().toString();
                result = result.replaceAll("\\.", "");
                result = result.replaceAll("\\-", "");
                result = result.replaceAll("\\,", "");
                thirdInput.setText(result);
            }
            // An empty field hides the prime/composite container rather than testing anything.
            if (thirdInput.getText().toString().isEmpty()) {
                hideResultContainer();
            } else {
                // BigInteger accepts any length of digits, unlike the long parsing used for the
                // Fermat fields.
                BigInteger number = new BigInteger(thirdInput.getText().toString());
                if (MathUtils.isPrime(number)) {
                    showPrimeState();
                } else {
                    showCompositeState();
                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    // Fermat test with the first input as modulus and the second input as base
    private void computeModularPower(long a, long n) {
        // Parameter a holds the first input (the modulus n) and parameter n holds the second (the
        // base). Example: first=7, second=3 gives 3^6 mod 7 = 729 mod 7 = 1, a pass; first=9,
        // second=2 gives 2^8 mod 9 = 256 mod 9 = 4, a fail.
        long fermatResult = MathUtils.modPow(n, a - 1, a);
        showFermatResult(fermatResult);
    }

    private void hideResultCard() {
        resultCard.setVisibility(View.GONE);
    }

    private void hideResultContainer() {
        resultContainer.setVisibility(View.GONE);
    }

    public void navigateUp(View view) {
        NavHostFragment.findNavController(this).navigateUp();
    }

    public boolean onMenuItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.action_settings) {
            openToolInfo("primality_test");
        } else if (itemId == R.id.action_favorite) {
            toggleFavorite("primality_test", menuItem);
        }
        return false;
    }

    public void updateScrollVisibility(View scroll, int x, int y, int oldx, int oldy) {
        Rect scrollBounds = new Rect();
        scroll.getHitRect(scrollBounds);
        // getLocalVisibleRect is true while any part of titleView is on screen; the toolbar title
        // is then hidden and reappears once titleView scrolls fully out of view.
        if (binding.titleView.getLocalVisibleRect(scrollBounds)) {
            binding.toolbar.titleText.setVisibility(View.GONE);
        } else {
            binding.toolbar.titleText.setVisibility(View.VISIBLE);
        }
    }

    public void clearThirdInputAndKeyboard(View view) {
        // The keyboard is hidden before the text is emptied; the emptied text then makes the
        // watcher hide the result container.
        AppUtils.hideKeyboard(getActivity());
        this.thirdInput.setText("");

    }

    public void clearFirstAndSecond(View view) {
        // Emptying the fields makes their watchers hide the card and the clear button as well, so
        // the card stays hidden either way.
        hideResultCard();
        this.firstInput.setText("");
        this.secondInput.setText("");
    }

    public void clearThirdInput(View view) {
        this.thirdInput.setText("");
    }

    public void applyThemeState(Boolean isDarkTheme) {
        // True hides the ad view. False shows it only when adViewModel.isAdShown(); otherwise the
        // ad view's state is left unchanged.
        if (isDarkTheme) {
            updateAdView(true, binding.adBanner.adView);
        } else if (adViewModel.isAdShown()) {
            updateAdView(false, binding.adBanner.adView);
        }
    }

    /**
     * Composite and prime chips are swapped here, so after either state method exactly one of the
     * two is visible.
     */
    private void showCompositeState() {
        primeChip.setVisibility(View.GONE);
        compositeChip.setVisibility(View.VISIBLE);
        modeLabel.setText(R.string.af_mode_composite);
        resultContainer.setVisibility(View.VISIBLE);
    }

    private void showPrimeState() {
        compositeChip.setVisibility(View.GONE);
        primeChip.setVisibility(View.VISIBLE);
        modeLabel.setText(R.string.af_mode_prime);
        resultContainer.setVisibility(View.VISIBLE);
    }


    private void showFermatResult(long test) {
        String fermat;
        // Both branches build the same formula text; only the chip choice differs, and a result of
        // exactly 1 selects the pass chip.
        if (test == 1) {
            fermat = "\\( \\color{ " + colorName + " }{ a^{n-1} \\ mod \\ n = " + test + " } \\)";
            fermatFailChip.setVisibility(View.GONE);
            fermatPassChip.setVisibility(View.VISIBLE);
        } else {
            fermat = "\\( \\color{ " + colorName + " }{ a^{n-1} \\ mod \\ n = " + test + " } \\)";
            fermatPassChip.setVisibility(View.GONE);
            fermatFailChip.setVisibility(View.VISIBLE);
        }
        resultView.setText(fermat);
        // The card is made visible only after the formula text is set, so it appears with the new
        // result.
        resultCard.setVisibility(View.VISIBLE);
    }
}
