/*
 * Runs an Euler totient screen with two separate calculators. The first takes a single n and shows
 * the result of MathUtils.eulerPhi. The second takes p and q, requires each to pass
 * MathUtils.isPrime, and then shows the product and the totient of the product. Three TextWatchers
 * react to every edit by validating digits, parsing to long and writing LaTeX strings, tinted with
 * textColor, into MathView outputs. The p and q watchers share state through the error-enabled
 * flag of each TextInputLayout: a field feeds the product result only when the other field is
 * non-empty and not flagged.
 */
package com.beltalia.michael.crypto.ui.views.tools.mathematics;

import app.crypto.MathUtils;

import app.ui.binding.MathInputBinding;

import app.share.AppUtils;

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

import androidx.navigation.fragment.NavHostFragment;

import com.beltalia.michael.crypto.R;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.github.kexanie.library.MathView;

import java.math.BigInteger;

import base.BaseToolFragment;

import app.mathematics.listeners.EulerBackClickListener;
import app.mathematics.listeners.EulerInsetsListener;
import app.mathematics.listeners.EulerMenuItemListener;
import app.mathematics.listeners.EulerObserver;
import app.mathematics.listeners.EulerScrollListener;
import app.mathematics.listeners.EulerClearTotientClickListener;
import app.mathematics.listeners.EulerClearProductClickListener;

public class EulerFragment extends BaseToolFragment
{

    private MathInputBinding binding;
    private EditText totientInput;
    private EditText pInput;
    private EditText qInput;
    private TextInputLayout pInputLayout;
    private TextInputLayout qInputLayout;
    private MathView totientOutput;
    private MathView productOutput;
    private MathView phiOutput;
    private ImageButton totientClearButton;
    private ImageButton pqClearButton;
    /**
     * Set once in onViewCreated to "white" or "black" and placed inside each LaTeX \color command,
     * so every output string depends on it being assigned first.
     */
    private String textColor;

    /**
     * Recomputes phi(n) on every keystroke in the first field, showing or hiding its clear button
     * to match.
     */
    private final TextWatcher totientWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {

        }

        @Override
        public void onTextChanged(final CharSequence charSequence, final int start, final int before,
                                  final int count) {
            // Reads the field itself rather than charSequence; an empty field hides the clear
            // button and blanks the output.
            if (!totientInput.getText().toString().isEmpty())
            {
                // Accepts only one or more ASCII digits, so signs, spaces and decimal points go to
                // AppUtils.sanitizeDigits and nothing is computed on that pass.
                if (totientInput.getText().toString().matches("^[0-9]+$"))
                {
                    totientClearButton.setVisibility(View.VISIBLE);
                    try
                    {
                        // The regex rules out every format error except overflow: for example
                        // "9223372036854775808" is all digits but exceeds Long.MAX_VALUE, so
                        // parseLong throws and the output is blanked while the clear button stays
                        // visible.
                        final long n = Long.parseLong(totientInput.getText().toString());
                        showTotient(MathUtils.eulerPhi(n));
                    }
                    catch (final NumberFormatException e)
                    {
                        totientOutput.setText("");
                    }
                }
                else
                {
                    AppUtils.sanitizeDigits(getActivity(), totientInput);
                }
            }
            else
            {
                totientClearButton.setVisibility(View.GONE);
                totientOutput.setText("");
            }
        }

        @Override
        public void afterTextChanged(final Editable editable) {

        }
    };

    /**
     * Validates p as a prime and, when q is already valid, shows n and phi(n) for the pair.
     */
    private final TextWatcher pWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
            // Nothing
        }

        @Override
        public void onTextChanged(final CharSequence charSequence, final int start, final int before,
                                  final int count) {
            if (!pInput.getText().toString().isEmpty())
            {
                if (pInput.getText().toString().matches("^[0-9]+$"))
                {
                    try
                    {
                        final long p = Long.parseLong(pInput.getText().toString());
                        // Non-primes flag this layout with a message and clear the product
                        // outputs.
                        if (!MathUtils.isPrime(BigInteger.valueOf(p)))
                        {
                            pInputLayout.setErrorEnabled(true);
                            pInputLayout.setError(getString(R.string.euler_error_invalid_p));
                            clearProductResults();
                        }
                        else
                        {
                            pInputLayout.setErrorEnabled(false);
                            pInputLayout.setError(null);
                            // The result appears only when qInputLayout is not flagged, so an
                            // invalid q blocks display even though p is prime.
                            if (!pInput.getText().toString().isEmpty()
                                    && !qInput.getText().toString().isEmpty()
                                    && !qInputLayout.isErrorEnabled())
                            {
                                final long q = Long.parseLong(qInput.getText().toString());
                                showProductResult(MathUtils.multiply(p, q), MathUtils.totientOfProduct(p, q));
                            }
                        }
                    }
                    catch (final NumberFormatException e)
                    {
                        // Reached only on overflow; the layout is flagged with no message text,
                        // and that flag still blocks the q watcher from showing a result.
                        pInputLayout.setErrorEnabled(true);
                        clearProductResults();
                    }
                }
                else
                {
                    AppUtils.sanitizeDigits(getActivity(), pInput);
                }
            }
            else
            {
                clearProductResults();
                pInputLayout.setErrorEnabled(false);
                pInputLayout.setError(null);
            }
            // The clear button depends on both fields, so it stays visible while either one holds
            // text; INVISIBLE keeps its layout space.
            if (pInput.getText().toString().isEmpty()
                    && qInput.getText().toString().isEmpty())
            {
                pqClearButton.setVisibility(View.INVISIBLE);
            }
            else
            {
                pqClearButton.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(final Editable editable) {

        }
    };

    /**
     * Mirrors pWatcher with the roles of p and q swapped, using pInputLayout's error flag as the
     * gate.
     */
    private final TextWatcher qWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {

        }

        @Override
        public void onTextChanged(final CharSequence charSequence, final int start, final int before,
                                  final int count) {
            if (!qInput.getText().toString().isEmpty())
            {
                if (qInput.getText().toString().matches("^[0-9]+$"))
                {
                    try
                    {
                        final long q = Long.parseLong(qInput.getText().toString());
                        if (!MathUtils.isPrime(BigInteger.valueOf(q)))
                        {
                            qInputLayout.setErrorEnabled(true);
                            qInputLayout.setError(getString(R.string.euler_error_invalid_q));
                            clearProductResults();
                        }
                        else
                        {
                            qInputLayout.setErrorEnabled(false);
                            qInputLayout.setError(null);
                            if (!pInput.getText().toString().isEmpty()
                                    && !qInput.getText().toString().isEmpty()
                                    && !pInputLayout.isErrorEnabled())
                            {
                                final long p = Long.parseLong(pInput.getText().toString());
                                showProductResult(MathUtils.multiply(p, q), MathUtils.totientOfProduct(p, q));
                            }
                        }
                    }
                    catch (final NumberFormatException e)
                    {
                        qInputLayout.setErrorEnabled(true);
                        clearProductResults();
                    }
                }
                else
                {
                    AppUtils.sanitizeDigits(getActivity(), qInput);
                }
            }
            else
            {
                clearProductResults();
                qInputLayout.setErrorEnabled(false);
                qInputLayout.setError(null);
            }
            if (pInput.getText().toString().isEmpty()
                    && qInput.getText().toString().isEmpty())
            {
                pqClearButton.setVisibility(View.INVISIBLE);
            }
            else
            {
                pqClearButton.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public void afterTextChanged(final Editable editable) {

        }
    };

    /**
     * Blanks only the two product outputs; the p and q fields and their error states are left as
     * they are.
     */
    private void clearProductResults()
    {
        productOutput.setText("");
        phiOutput.setText("");
    }


    /**
     * Every path returns false. The favorite toggle and the info screen are both keyed by the tool
     * id "toitent".
     */
    public boolean onMenuItemClicked(final MenuItem item) {
        final int id = item.getItemId();
        if (id == R.id.action_tool_menu) {
            toggleFavorite("toitent", item);
            return false;
        }
        else if (id == R.id.action_tool_log) {
            openToolInfo("toitent");
        }
        return false;
    }

    // Shows the toolbar title once the header has scrolled out of view
    public void onScrollChanged(final View view, final int i, final int i1, final int i2, final int i3) {
        // getLocalVisibleRect returns false once no part of the description is on screen, which is
        // when the title is shown.
        final Rect scrollBounds = new Rect();
        view.getHitRect(scrollBounds);
        if (!binding.descriptionText.getLocalVisibleRect(scrollBounds)) {
            binding.contentBar.titleText.setVisibility(View.VISIBLE);
        }
        else {
            binding.contentBar.titleText.setVisibility(View.GONE);
        }

    }

    /**
     * Setting empty text fires totientWatcher, whose empty branch also hides the clear button.
     */
    public void onClearTotientClicked(final View view) {
        totientInput.setText("");
        totientOutput.setText("");
    }

    /**
     * Each setText fires its own watcher. Once both fields are empty, the watchers clear the error
     * flags and set the button to INVISIBLE.
     */
    public void onClearProductClicked(final View view) {
        pInput.setText("");
        qInput.setText("");
        clearProductResults();
    }
    /**
     * True always updates the app bar. False updates it only when adViewModel.isAdShown() holds,
     * and otherwise leaves it as it is.
     */
    public void onFlagChanged(final Boolean aBoolean) {
        if (aBoolean)
        {
            updateAdView(true, binding.appBar.adView);
        }
        else if (adViewModel.isAdShown())
        {
            updateAdView(false, binding.appBar.adView);
        }
    }

    /**
     * Pops this destination from the navigation back stack.
     */
    public void onBackClicked(final View view) {
        NavHostFragment.findNavController(this).navigateUp();
    }

    /**
     * For example, with textColor "black" and 4 this produces "\( \color{ black }{ \phi (n) = 4 }
     * \)".
     */
    private void showTotient(long phiLong)
    {
        String phiText = "\\(" +
            " \\color{ " + textColor + " }{ " + "\\phi (n) = " + phiLong + " }" +
            " \\)";
        totientOutput.setText(phiText);
    }

    /**
     * The first argument is the value from MathUtils.multiply and the second the value from
     * MathUtils.totientOfProduct, whatever the parameter names say. With textColor "white" and a
     * first argument of 15, nText is "\( \color{ white }{ n = p * q = 15 } \)".
     */
    private void showProductResult(long pLong, long qLong)
    {
        String nText = "\\(" +
                " \\color{ " + textColor + " }{ " + "n = p * q = " + pLong + " }" +
                " \\)";
        String phiText = "\\(" +
                " \\color{ " + textColor + " }{ " + "\\phi (n) = (p-1) * (q-1) = " + qLong + " }" +
                " \\)";
        productOutput.setText(nText);
        phiOutput.setText(phiText);
    }
    /**
     * Sets the bottom padding to the system window inset and resets left, top and right padding to
     * zero. It returns the insets unconsumed.
     */
    public static WindowInsets applyBottomInset(View view, WindowInsets windowInsets) {
        view.setPadding(0, 0, 0, windowInsets.getSystemWindowInsetBottom());
        return windowInsets;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // toolId must be set before logging, because the event name is built from it, giving
        // "view_tool_toitent".
        toolId = "toitent";
        FirebaseAnalytics.getInstance(requireContext()).logEvent("view_tool_" + toolId, new Bundle());
    }

    /**
     * Inflates without attaching to the container; the binding kept here is what onViewCreated and
     * the scroll and flag handlers read.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = MathInputBinding.inflate(inflater, container, false);
        return binding.getRoot();


    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Wires the toolbar: title, navigation, the options menu, and the favorite icon state for
        // "toitent".
        binding.contentBar.titleText.setText(R.string.label_euler_totient_title);
        binding.contentBar.toolbar.setNavigationOnClickListener(new EulerBackClickListener(this));
        binding.contentBar.toolbar.inflateMenu(R.menu.menu_tool_options);
        binding.contentBar.toolbar.setOnMenuItemClickListener(new EulerMenuItemListener(this));
        setupFavoriteItem(binding.contentBar.toolbar.getMenu().findItem(R.id.action_tool_menu),"toitent");
        // Scroll and inset listeners are created with this fragment or on their own; the
        // onScrollChanged and applyBottomInset methods above hold the logic they need.
        binding.scrollView.setOnApplyWindowInsetsListener(new EulerInsetsListener());
        binding.scrollView.setOnScrollChangeListener(new EulerScrollListener(this));
        final View root = binding.getRoot();
        // The ids are generic layout names. Input layouts and edit texts for n, p and q are looked
        // up by them and mapped to the fields the watchers read.
        pInputLayout = root.findViewById(R.id.secondInputText);
        qInputLayout = root.findViewById(R.id.thirdInputText);
        totientInput = root.findViewById(R.id.firstValueInput);
        pInput = root.findViewById(R.id.secondValueInput);
        qInput = root.findViewById(R.id.thirdValueInput);
        // Watchers are attached here but only run on later edits. They read the output views and
        // buttons assigned just below, all of which are set before this method returns.
        totientInput.addTextChangedListener(totientWatcher);
        pInput.addTextChangedListener(pWatcher);
        qInput.addTextChangedListener(qWatcher);
        totientOutput = root.findViewById(R.id.totientOutput);
        // productOutput receives the n = p * q line and phiOutput the totient line of the product
        // calculator.
        productOutput = root.findViewById(R.id.questionView);
        phiOutput = root.findViewById(R.id.secondAnswerView);
        totientClearButton = root.findViewById(R.id.leftButton);
        pqClearButton = root.findViewById(R.id.rightButton);
        totientClearButton.setOnClickListener(new EulerClearTotientClickListener(this));
        pqClearButton.setOnClickListener(new EulerClearProductClickListener(this));

        // Chooses the LaTeX color from the current theme so the rendered math contrasts with the
        // background.
        if (AppUtils.isDarkTheme(requireContext()))
        {
            textColor = "white";
        }
        else
        {
            textColor = "black";
        }

        // Fixed labels for the n, p and q rows, built with the same \color wrapper as the computed
        // outputs.
        String nText = "\\(" +
                " \\color{ " + textColor + " }{ " + "n =" + " }" +
                " \\)";
        String pText = "\\(" +
                " \\color{ " + textColor + " }{ " + "p =" + " }" +
                " \\)";
        String qText = "\\(" +
                " \\color{ " + textColor + " }{ " + "q =" + " }" +
                " \\)";

        MathView nMathView = root.findViewById(R.id.firstAnswerView);
        MathView pMathView = root.findViewById(R.id.fourthAnswerView);
        MathView qMathView = root.findViewById(R.id.thirdAnswerView);

        nMathView.setText(nText);
        pMathView.setText(pText);
        qMathView.setText(qText);

        // Observing with the view lifecycle owner stops delivery when the view is destroyed, so
        // the observer never touches a stale binding.
        adViewModel.getAdFreeState().observe(getViewLifecycleOwner(), new EulerObserver(this));

    }
}
