/*
 * Runs an ElGamal key tool screen where the user enters a prime p, a generator g and a private key
 * x, and the screen shows y = g^x mod p. Three text watchers validate the inputs in a chain: a
 * change to p rechecks g and clears x, a change to g clears x, and an accepted x triggers
 * computeResult, which stores p, g, x and y in paramValues. showParamValid, showParamError and
 * resetParamState keep the validity flags, error texts, label styles, status text and the generate
 * button's enabled state in step. Listener classes built with this fragment call back into its
 * public methods, which open the result screen with the stored values, reset the form or fetch a
 * parameter set from a picker screen.
 */
package com.beltalia.michael.crypto.ui.views.tools.asymmetric;

import app.billing.FragmentTransitions;

import app.ui.binding.FormulaEditorBinding;

import content.ContentType;

import app.crypto.MathUtils;

import app.share.AppUtils;

import app.certificate.KeyAlgorithmInfo;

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

import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.beltalia.michael.crypto.R;

import app.viewmodel.AdViewModel;

import io.github.kexanie.library.MathView;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

import base.BaseToolFragment;

import app.asymmetric.listeners.ElGamalBooleanObserver;
import app.asymmetric.listeners.ElGamalClickListener;
import app.asymmetric.listeners.ElGamalContinueToResultClickListener;
import app.asymmetric.listeners.ElGamalResetInputsClickListener;
import app.asymmetric.listeners.ElGamalPickParametersClickListener;
import app.asymmetric.listeners.ElGamalMenuItemListener;
import app.asymmetric.listeners.ElGamalResultListener;
import app.asymmetric.listeners.ElGamalScrollListener;
import app.asymmetric.listeners.ElGamalWindowInsetsListener;

/**
 * Extends BaseToolFragment, which supplies toggleFavorite, openToolInfo, setupFavoriteItem,
 * updateAdView and the toolId field used here.
 */
public class ElGamalFragment extends BaseToolFragment {
    private FormulaEditorBinding binding;
    private AdViewModel viewModel;
    /**
     * Becomes true only in showParamValid once all three flags are set; every showParamError or
     * resetParamState call sets it back to false, and continueToResult ignores clicks while it is
     * false.
     */
    private boolean canGenerate;
    /**
     * Per-parameter validity flags, written only by showParamValid, showParamError and
     * resetParamState.
     */
    private boolean gValid;
    private boolean pValid;
    private boolean xValid;
    private EditText primeInput;
    private EditText generatorInput;
    private EditText privateKeyInput;
    private ImageButton helpButton;
    private MathView constraintView;
    private MathView resultView;
    private String textColor;
    /**
     * Raw map keyed by "param_p", "param_g", "param_x" and "param_y", filled with boxed longs only
     * by computeResult and read by openResult.
     */
    private Map paramValues;
    /**
     * Error text per parameter: index 0 for p, 1 for g, 2 for x; null means no error, and
     * updateStatusText shows the first non-null entry.
     */
    private String[] paramErrors = new String[3];
    private TextWatcher primeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // An empty prime resets p's state instead of marking it as an error.
            if (!primeInput.getText().toString().isEmpty()) {
                if (primeInput.getText().toString().matches("^[0-9]+$")) {
                    if (MathUtils.isPrime(primeInput.getText().toString())) {
                        showParamValid("param_p");
                    } else {
                        showParamError("param_p");
                    }
                } else {
                    // Text containing anything other than digits is handed to
                    // AppUtils.sanitizeDigits without being validated.
                    AppUtils.sanitizeDigits(getActivity(), primeInput);
                }
            } else {
                resetParamState("param_p");
            }
            // Whether g is valid depends on p, so the generator check is rerun against the new
            // prime, for example turning g=7 invalid when p changes from 11 to 5.
            generatorWatcher.onTextChanged(generatorInput.getText(), 0, 0, 0);
            // Clearing x fires privateKeyWatcher, which resets x's state and hides the result, so
            // a y computed for the old p cannot remain on screen.
            privateKeyInput.setText("");
            resultView.setVisibility(View.GONE);
            // The help button is hidden only while both p and g are empty.
            if (primeInput.getText().toString().isEmpty() && generatorInput.getText().toString().isEmpty()) {
                helpButton.setVisibility(View.INVISIBLE);
            } else {
                helpButton.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };
    private TextWatcher generatorWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // An empty g has its state reset; when only p is empty, g's flag and error text keep
            // whatever they held before.
            if (generatorInput.getText().toString().isEmpty() || primeInput.getText().toString().isEmpty()) {
                if (generatorInput.getText().toString().isEmpty()) {
                    resetParamState("param_g");
                }
            } else {
                if (generatorInput.getText().toString().matches("^[0-9]+$")) {
                    // Check if the generator is valid
                    if (pValid) {
                        // The range check runs only while p is valid, so with an invalid p a
                        // digit-only g keeps its earlier state. Example: with p=11, g=5 passes
                        // because 1 < 5 < 11, while g=11 fails.
                        if (isValidGenerator(MathUtils.parseOrMax(generatorInput.getText().toString()), Long.parseLong(primeInput.getText().toString()))) {
                            showParamValid("param_g");
                        } else {
                            showParamError("param_g");
                        }
                    }
                } else {
                    AppUtils.sanitizeDigits(getActivity(), generatorInput);
                }
            }
            // As in primeWatcher, any change to g discards x and the shown result, since y depends
            // on g.
            privateKeyInput.setText("");
            resultView.setVisibility(View.GONE);
            if (primeInput.getText().toString().isEmpty() && generatorInput.getText().toString().isEmpty()) {
                helpButton.setVisibility(View.INVISIBLE);
            } else {
                helpButton.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };
    private CardView paramsCard;
    private TextWatcher privateKeyWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (!privateKeyInput.getText().toString().isEmpty()) {
                if (privateKeyInput.getText().toString().matches("^[0-9]+$")) {
                    // x is judged only once p and g are both valid; otherwise a digit-only x
                    // leaves its state untouched.
                    if (pValid && gValid) {
                        boolean keyAccepted;
                        // Long.parseLong throws NumberFormatException for digit strings beyond the
                        // long range, such as twenty nines, and that case is handled as an invalid
                        // key.
                        try {
                            keyAccepted = isValidPrivateKey(Long.parseLong(privateKeyInput.getText().toString()), Long.parseLong(primeInput.getText().toString()));
                        } catch (NumberFormatException e) {
                            keyAccepted = false;
                        }
                        if (keyAccepted) {
                            showParamValid("param_x");
                            // computeResult both shows y and refreshes paramValues, so each
                            // accepted key leaves stored values that match the fields for
                            // openResult.
                            computeResult();
                        } else {
                            showParamError("param_x");
                            resultView.setVisibility(View.GONE);
                        }
                    }
                } else {
                    AppUtils.sanitizeDigits(getActivity(), privateKeyInput);
                }
            } else {
                resetParamState("param_x");
                resultView.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };
    private TextView pLabel;
    private TextView gLabel;
    private TextView xLabel;
    private TextView statusText;

    // Navigiert zurueck
    public void navigateBack(View v) {
        NavHostFragment.findNavController(this).navigateUp();
    }

    // Behandelt Menu-Klicks
    public boolean handleMenuItem(MenuItem item) {
        // action_create_share toggles the favourite state and action_share opens the tool info;
        // every branch returns false, including unknown ids.
        int id = item.getItemId();
        if (id == R.id.action_create_share) {
            toggleFavorite("elgamal", item);
            return false;
        } else if (id == R.id.action_share) {
            openToolInfo("elgamal");
            return false;
        }
        return false;
    }

    // Blendet den Toolbar-Titel abhaengig von der Scrollposition ein oder aus
    public void updateScrollVisibility(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // getLocalVisibleRect overwrites rect and reports whether any part of titleView is
        // visible, so the toolbar title appears only after the in-content title has scrolled out
        // of view.
        Rect rect = new Rect();
        v.getHitRect(rect);
        if (binding.titleView.getLocalVisibleRect(rect)) {
            binding.toolbarLayout.titleText.setVisibility(View.GONE);
        } else {
            binding.toolbarLayout.titleText.setVisibility(View.VISIBLE);
        }
    }

    // Oeffnet die Ergebnisansicht
    public void continueToResult(View v) {
        // The button is also disabled while canGenerate is false, but this check guards any other
        // path to the click.
        if (canGenerate) {
            openResult();
            AppUtils.hideKeyboard(getActivity());
        }
    }

    // Setzt Eingaben zurueck
    public void resetInputs(View v) {
        // Each setText fires its watcher; clearing p first reruns the generator check and clears
        // x, and the later calls reset g and x explicitly.
        primeInput.setText("");
        generatorInput.setText("");
        privateKeyInput.setText("");
        resultView.setVisibility(View.GONE);
        AppUtils.hideKeyboard(getActivity());
    }

    // Oeffnet die Auswahl eines Parametersatzes
    public void pickParameters(View v) {
        navigateToParameterPicker();
    }

    public void applyBusyState(Boolean isLoading) {
        // A true value calls updateAdView with true; a false value calls it with false only when
        // the view model reports an ad as shown.
        if (isLoading) {
            updateAdView(true, binding.appBarLayout.adView);
        } else if (viewModel.isAdShown()) {
            updateAdView(false, binding.appBarLayout.adView);
        }
    }

    // Schreibt ausgewaehlte Parameter ins Formular
    public void applyParameterSet(String requestKey, Bundle result) {
        // Fields are filled in the order p, g, x because the p and g watchers clear the private
        // key field; setting x last keeps it. p comes from getPrimeBits, g from getSubprimeBits
        // and x from getGeneratorBits. A null payload or an algorithm other than "elgamal" shows a
        // toast and leaves the inputs unchanged.
        KeyAlgorithmInfo keyAlgorithmInfo = (KeyAlgorithmInfo) result.getSerializable("content");
        if (keyAlgorithmInfo != null && keyAlgorithmInfo.getAlgorithm().equals("elgamal")) {
            primeInput.setText(String.valueOf(keyAlgorithmInfo.getPrimeBits()));
            generatorInput.setText(String.valueOf(keyAlgorithmInfo.getSubprimeBits()));
            privateKeyInput.setText(String.valueOf(keyAlgorithmInfo.getGeneratorBits()));
        } else {
            Toast.makeText(getActivity(), R.string.invalidEncryption, Toast.LENGTH_SHORT).show();
        }
    }

    private boolean isValidGenerator(long value, long p) {
        // Only a range check: with p=11 any g from 2 to 10 is accepted.
        return 1 < value && value < p;
    }

    private boolean isValidPrivateKey(long value, long p) {
        // Same open range as the generator: with p=11, x from 2 to 10 is accepted, matching the
        // constraint shown by renderFormulas.
        return value > 1 && value < p;
    }

    private void openResult() {
        // Copies the four values stored by computeResult into a KeyAlgorithmInfo, p as primeBits,
        // g as subprimeBits, x as generatorBits and y as valueBits, and passes it under
        // "parameter_set" to the result destination.
        FragmentTransitions.instance.setHorizontalAnimations(this, true);
        KeyAlgorithmInfo keyAlgorithmInfo = new KeyAlgorithmInfo("elgamal");
        keyAlgorithmInfo.setPrimeBits((Long) paramValues.get("param_p"));
        keyAlgorithmInfo.setSubprimeBits((Long) paramValues.get("param_g"));
        keyAlgorithmInfo.setGeneratorBits((Long) paramValues.get("param_x"));
        keyAlgorithmInfo.setValueBits((Long) paramValues.get("param_y"));
        Bundle bundle = new Bundle();
        bundle.putSerializable("parameter_set", keyAlgorithmInfo);
        NavHostFragment.findNavController(this).navigate(R.id.openResultElGamalAction, bundle);
    }

    private void navigateToParameterPicker() {
        // The listener is registered on the parent fragment manager under this request key before
        // navigating, so a result posted with that key from the picker reaches
        // ElGamalResultListener.
        getParentFragmentManager().setFragmentResultListener("result_key_select_asymmetric_parameter_set", this,
                new ElGamalResultListener(this));
        Bundle bundle = new Bundle();
        bundle.putSerializable("content_type", ContentType.ASYMMETRIC_PARAMETER_SET);
        NavHostFragment.findNavController(this).navigate(R.id.openSelectParameterSetAction, bundle);
    }

    private void showParamError(String paramName) {
        // Marks one parameter as an error: styles its label with -1, stores its help text in
        // paramErrors and clears its flag.
        switch (paramName) {
            case "param_p":
                AppUtils.styleButtonByState(getActivity(), -1, pLabel);
                paramErrors[0] = getString(R.string.primeHelp);
                pValid = false;
                break;
            case "param_g":
                AppUtils.styleButtonByState(getActivity(), -1, gLabel);
                paramErrors[1] = getString(R.string.valueG);
                gValid = false;
                break;
            case "param_x":
                AppUtils.styleButtonByState(getActivity(), -1, xLabel);
                paramErrors[2] = getString(R.string.privateKeyHelp);
                xValid = false;
                break;
        }
        // Any error clears canGenerate regardless of the other two parameters.
        canGenerate = false;
        updateStatusText();
        updateGenerateButton();
    }

    /**
     * Returns one parameter to its neutral state: label styled with 0, no error text and a false
     * flag.
     */
    private void resetParamState(String paramName) {
        switch (paramName) {
            case "param_p":
                AppUtils.styleButtonByState(getActivity(), 0, pLabel);
                paramErrors[0] = null;
                pValid = false;
                break;
            case "param_g":
                AppUtils.styleButtonByState(getActivity(), 0, gLabel);
                paramErrors[1] = null;
                gValid = false;
                break;
            case "param_x":
                AppUtils.styleButtonByState(getActivity(), 0, xLabel);
                paramErrors[2] = null;
                xValid = false;
                break;
        }
        canGenerate = false;
        updateStatusText();
        updateGenerateButton();
    }

    /**
     * Marks one parameter as valid: label styled with 1, error text cleared and flag set.
     */
    private void showParamValid(String paramName) {
        switch (paramName) {
            case "param_p":
                AppUtils.styleButtonByState(getActivity(), 1, pLabel);
                paramErrors[0] = null;
                pValid = true;
                break;
            case "param_g":
                AppUtils.styleButtonByState(getActivity(), 1, gLabel);
                paramErrors[1] = null;
                gValid = true;
                break;
            case "param_x":
                AppUtils.styleButtonByState(getActivity(), 1, xLabel);
                paramErrors[2] = null;
                xValid = true;
                break;
        }
        // canGenerate is only raised here, never lowered, so the error and reset paths are what
        // clear it.
        if (pValid && gValid && xValid) {
            canGenerate = true;
        }
        updateStatusText();
        updateGenerateButton();
    }

    private void updateGenerateButton() {
        // The generate button tracks canGenerate directly, so it is enabled only when p, g and x
        // are all valid.
        binding.headerLayout.actionButton.setEnabled(canGenerate);
    }

    private void bindLabels() {
        // Labels are looked up inside paramsCard, which must be assigned before this runs; the y
        // label is hidden because y is shown in resultView instead.
        pLabel = paramsCard.findViewById(R.id.labelParamPView);
        gLabel = paramsCard.findViewById(R.id.labelParamGView);
        xLabel = paramsCard.findViewById(R.id.labelParamXView);
        statusText = paramsCard.findViewById(R.id.statusTextView);
        TextView yLabel = paramsCard.findViewById(R.id.labelParamYView);
        yLabel.setVisibility(View.GONE);
        pLabel.setText(R.string.primeModulo);
        gLabel.setText(R.string.generatorModulo);
        xLabel.setText(R.string.privateKey);
        statusText.setText(getString(R.string.generateEnter, "3"));
        // The three resets leave every flag false, every error null and the button disabled before
        // any watcher is attached.
        resetParamState("param_p");
        resetParamState("param_g");
        resetParamState("param_x");
    }

    // Berechnet y = g^x mod p durch modulare Potenzierung
    private void computeResult() {
        // The values are parsed afresh from the fields, which the watchers have already confirmed
        // hold digit strings.
        long g = Long.parseLong(generatorInput.getText().toString());
        long x = Long.parseLong(privateKeyInput.getText().toString());
        long p = Long.parseLong(primeInput.getText().toString());
        // Computes g^x mod p by modular exponentiation. For example g=2, x=5, p=11 gives y=10.
        long y = BigInteger.valueOf(g).modPow(BigInteger.valueOf(x), BigInteger.valueOf(p)).longValue();
        // Example: g=3, x=4, p=7 renders "y = 3^{4} mod 7 = 4", since 81 = 11·7 + 4.
        resultView.setText("\\( \\color{ " + textColor + " }{ y = " + g + "^{" + x + "} \\ mod \\ " + p + " = " + y + " } \\)");
        resultView.setVisibility(View.VISIBLE);
        // These entries are what openResult sends on, so they always describe the last accepted
        // key.
        paramValues.put("param_x", x);
        paramValues.put("param_y", y);
        paramValues.put("param_p", p);
        paramValues.put("param_g", g);
    }

    private void renderFormulas(View ui) {
        MathView pFormula = ui.findViewById(R.id.pFormula);
        MathView gFormula = ui.findViewById(R.id.gFormula);
        MathView xFormula = ui.findViewById(R.id.xFormula);
        MathView yFormula = ui.findViewById(R.id.yFormula);
        // Each label is LaTeX wrapped in \color with textColor, so textColor must be set before
        // this runs.
        pFormula.setText("\\( \\color{ " + textColor + " }{ p = } \\)");
        gFormula.setText("\\( \\color{ " + textColor + " }{ g = } \\)");
        xFormula.setText("\\( \\color{ " + textColor + " }{ x = } \\)");
        // The displayed constraint matches the open range enforced by isValidPrivateKey.
        constraintView.setText("\\( \\color{ " + textColor + " }{ x := 1 < x < p } \\)");
        yFormula.setText("\\( \\color{ " + textColor + " }{ y = g^{x} \\ mod \\ p } \\)");
    }

    private void updateStatusText() {
        // Errors take priority in the order p, g, x; only with no error does the text show either
        // the ready message or the prompt to enter the inputs.
        if (paramErrors[0] != null) {
            statusText.setText(paramErrors[0]);
        } else if (paramErrors[1] != null) {
            statusText.setText(paramErrors[1]);
        } else if (paramErrors[2] != null) {
            statusText.setText(paramErrors[2]);
        } else if (canGenerate) {
            statusText.setText(R.string.formula_generateable);
        } else {
            statusText.setText(getString(R.string.generateEnter, "3"));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to the activity, so its ad state is shared with other fragments
        // of the same activity.
        viewModel = new ViewModelProvider(requireActivity()).get(AdViewModel.class);
        toolId = "elgamal";
        // Logs an analytics event named "view_tool_elgamal" each time the fragment is created.
        FirebaseAnalytics.getInstance(requireContext()).logEvent("view_tool_" + toolId, new Bundle());
        FragmentTransitions.instance.setHorizontalAnimations(this, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FormulaEditorBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The horizontal transitions are applied again on every resume as well as in onCreate.
        FragmentTransitions.instance.setHorizontalAnimations(this, true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.toolbarLayout.titleText.setText(R.string.ElGamalSharedTitle);
        binding.toolbarLayout.toolbar.setNavigationOnClickListener(new ElGamalClickListener(this));
        binding.toolbarLayout.toolbar.inflateMenu(R.menu.tool_menu);
        binding.toolbarLayout.toolbar.setOnMenuItemClickListener(new ElGamalMenuItemListener(this));
        MenuItem menuItem = binding.toolbarLayout.toolbar.getMenu().findItem(R.id.action_create_share);
        setupFavoriteItem(menuItem, "elgamal");
        // Unteren Systemabstand als Padding uebernehmen
        binding.scrollView.setOnApplyWindowInsetsListener(new ElGamalWindowInsetsListener());
        binding.scrollView.setOnScrollChangeListener(new ElGamalScrollListener(this));
        // paramsCard has to be set before bindLabels, which finds the labels and status text
        // inside it.
        paramsCard = binding.headerLayout.cardView;
        binding.headerLayout.actionButton.setOnClickListener(new ElGamalContinueToResultClickListener(this));
        // Labels and button state are initialised before the watchers are attached, so the initial
        // resets do not run into the input fields.
        bindLabels();
        updateGenerateButton();
        View ui = binding.getRoot();
        primeInput = ui.findViewById(R.id.primeEditText);
        generatorInput = ui.findViewById(R.id.generatorEditText);
        privateKeyInput = ui.findViewById(R.id.privateKeyEditText);
        constraintView = ui.findViewById(R.id.constraintMathView);
        resultView = ui.findViewById(R.id.resultMathView);
        helpButton = ui.findViewById(R.id.showPeriodsView);
        helpButton.setOnClickListener(new ElGamalResetInputsClickListener(this));
        binding.submitButton.setOnClickListener(new ElGamalPickParametersClickListener(this));
        // Watchers are attached only after all input, result and help views are found, because
        // each watcher touches several of them.
        primeInput.addTextChangedListener(primeWatcher);
        generatorInput.addTextChangedListener(generatorWatcher);
        privateKeyInput.addTextChangedListener(privateKeyWatcher);
        // The map exists before any user input can reach computeResult.
        this.paramValues = new HashMap();
        // The formula color follows the theme: white on a dark theme, black otherwise.
        if (AppUtils.isDarkTheme(requireContext())) {
            textColor = "white";
        } else {
            textColor = "black";
        }
        renderFormulas(ui);
        // Changes to the ad-free state reach applyBusyState through ElGamalBooleanObserver for as
        // long as this view exists.
        viewModel.getAdFreeState().observe(getViewLifecycleOwner(), new ElGamalBooleanObserver(this));
    }

    // Unteren Systemabstand als Padding uebernehmen. The insets are returned unconsumed, so other
    // views still receive them.
    public static WindowInsets applyBottomInset(View v, WindowInsets insets) {
        // Left, top and right padding are set to zero, replacing any padding the view had from its
        // layout.
        v.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
        return insets;
    }
}
