/*
 * Drives an interactive DSA key-parameter form. The user enters q, p, g and x in that order. A
 * TextWatcher on each field checks the value, clears the fields after it, and enables the next
 * field only when the value passes. The mark* helpers keep the per-field valid flags, the label
 * styles, the error array, the status line and the continue button in step. Once x is accepted, y
 * = g^x mod p is computed and every value goes into paramValues. The continue action sends those
 * values to the next screen as a KeyAlgorithmInfo, and a parameter-set picker can fill the form
 * through the same watchers.
 */
package com.beltalia.michael.crypto.ui.views.tools.asymmetric;

import content.ContentType;
import app.ui.binding.QuizFormBinding;
import base.BaseToolFragment;
import app.crypto.MathUtils;
import app.certificate.KeyAlgorithmInfo;
import app.billing.FragmentTransitions;
import app.share.AppUtils;
import app.viewmodel.AdViewModel;
import app.asymmetric.listeners.DsaBooleanObserver;
import app.asymmetric.listeners.DsaClickListener;
import app.asymmetric.listeners.DsaResetClickListener;
import app.asymmetric.listeners.DsaHelpClickListener;
import app.asymmetric.listeners.DsaBackClickListener;
import app.asymmetric.listeners.DsaMenuItemListener;
import app.asymmetric.listeners.DsaResultListener;
import app.asymmetric.listeners.DsaScrollListener;
import app.asymmetric.listeners.DsaWindowInsetsListener;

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
import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.beltalia.michael.crypto.R;

import io.github.kexanie.library.MathView;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

public class DsaFragment extends BaseToolFragment {

    /**
     * The four inputs are filled in the order q, p, g, x. Each one after q stays disabled until
     * the field before it holds an accepted value.
     */
    private EditText pInput;
    private EditText qInput;
    private EditText gInput;
    private EditText xInput;
    private TextView pLabel;
    private TextView qLabel;
    private TextView gLabel;
    private TextView xLabel;
    private TextView statusText;
    /**
     * Renders the fixed rule for x as a LaTeX formula; setFormulaLabels sets its text once, when
     * the view is created.
     */
    private MathView rangeFormula;
    private MathView yResultView;
    private ImageButton clearButton;
    private CardView cardContainer;
    private AdViewModel adViewModel;

    /**
     * Becomes true only in markParamValid, and only when the q, p, g and x flags are all true.
     * Both other mark helpers reset it, and it alone decides whether the continue button is
     * enabled and whether onContinueClicked navigates.
     */
    private boolean allParamsValid;
    private boolean pValid;
    private boolean qValid;
    private boolean gValid;
    private boolean xValid;

    /**
     * A raw map from "param_q", "param_p", "param_g", "param_x" and "param_y" to boxed Long
     * values. computePublicKey writes it, and navigateToParameterSet casts each entry back to
     * Long.
     */
    private Map paramValues;
    /**
     * The colour name ("white" or "black") inserted into every LaTeX \color{} string, so the
     * formulas stay readable on the current theme.
     */
    private String textColor;
    private MathView modResultView;
    private QuizFormBinding binding;

    // 0: q, 1: p, 2: g, 3: x
    private String[] paramErrors = new String[4];

    /**
     * Hides the reset button only when p, q and g are all empty; any text in one of them makes it
     * visible.
     */
    private void updateClearButtonVisibility() {
        if ((pInput.getText().toString().isEmpty() &&
                qInput.getText().toString().isEmpty()) &&
                gInput.getText().toString().isEmpty()) {
            clearButton.setVisibility(View.INVISIBLE);
        } else {
            clearButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * check if g is a generator: 1 < g < p and g^q mod p = 1.
     */
    private boolean isGeneratorValid(long g, long p, long q) {
        // For example, with p = 23 and q = 11, g = 4 passes because 4^11 mod 23 = 1. g = 5 fails
        // because 5^11 mod 23 = 22. g = 1 fails the lower bound even though any power of 1 is 1.
        return (1 < g && g < p && (MathUtils.modPow(g, q, p) == 1));
    }

    /**
     * check if q is a divisor of p-1.
     */
    private boolean isQDivisorOfPMinusOne(long p, long q) {
        // For example, q = 11 divides p - 1 = 22 for p = 23, but not 28 for p = 29, so p = 29 is
        // rejected even though it is prime.
        return MathUtils.isDivisible(p - 1, q);
    }

    /**
     * check if 1 < x < q.
     */
    private boolean isXInRange(long x, long q) {
        // Both bounds are exclusive, so for q = 11 only x from 2 to 10 is accepted; x = 1 and x =
        // 11 fail.
        return x > 1 && x < q;
    }

    //region -- UI cleanup
    private void resetInputs() {
        // Disables the fields before clearing them. Each setText("") still runs that field's
        // watcher, which marks the parameter unset and keeps the following field disabled, so only
        // q remains editable.
        pInput.setEnabled(false);
        gInput.setEnabled(false);
        xInput.setEnabled(false);
        pInput.setText("");
        gInput.setText("");
        xInput.setText("");
    }
    // endregion

    // region -- Fragment lifecycle
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scoped to the activity, so this fragment shares one AdViewModel instance with anything
        // else that asks the same activity for it.
        adViewModel = new ViewModelProvider(requireActivity()).get(AdViewModel.class);

        // toolId is an inherited field; it forms the analytics event name "view_tool_dsa", which
        // is logged with an empty bundle each time the fragment is created.
        toolId = "dsa";
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext());
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("view_tool_" + toolId, bundle);
        FragmentTransitions.instance.setHorizontalAnimations(this, true);
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        // The layout is inflated without attaching it to the container; the fragment framework
        // attaches the returned root itself.
        binding = QuizFormBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The horizontal animations are set again on every resume, not only in onCreate, so they
        // are in place whenever the fragment comes back to the foreground.
        FragmentTransitions.instance.setHorizontalAnimations(this, true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.infoBinding.titleText.setText(R.string.dsa_tool_title);

        binding.infoBinding.toolbar.setNavigationOnClickListener(new DsaBackClickListener(this));
        binding.infoBinding.toolbar.inflateMenu(R.menu.content_menu);
        binding.infoBinding.toolbar.setOnMenuItemClickListener(new DsaMenuItemListener(this));

        MenuItem itemAdFreeSettings =
                binding.infoBinding.toolbar.getMenu().findItem(R.id.navigation_view_ads_paid);
        setupFavoriteItem(itemAdFreeSettings, "dsa");

        binding.scrollView.setOnApplyWindowInsetsListener(new DsaWindowInsetsListener());

        binding.scrollView.setOnScrollChangeListener(new DsaScrollListener(this));

        // cardContainer has to be assigned before bindParameterLabels, because every label and the
        // status text are looked up inside it.
        cardContainer = binding.contentBinding.cardView;
        binding.contentBinding.actionButton.setOnClickListener(new DsaClickListener(this));

        // bindParameterLabels marks all four parameters unset, leaving allParamsValid false, so
        // the following call starts the continue button disabled.
        bindParameterLabels();
        updateContinueButton();

        View fragmentView = binding.getRoot();

        pInput = fragmentView.findViewById(R.id.dsa_input_p);
        qInput = fragmentView.findViewById(R.id.dsa_input_q);
        gInput = fragmentView.findViewById(R.id.dsa_input_g);
        xInput = fragmentView.findViewById(R.id.dsa_input_x);
        rangeFormula = fragmentView.findViewById(R.id.dsa_range_formula);
        yResultView = fragmentView.findViewById(R.id.dsa_result_y);
        modResultView = fragmentView.findViewById(R.id.dsa_mod_result);

        // The watchers are attached before resetInputs runs, so clearing the dependent fields
        // below goes through their unset logic.
        pInput.addTextChangedListener(pWatcher);
        qInput.addTextChangedListener(qWatcher);
        gInput.addTextChangedListener(gWatcher);
        xInput.addTextChangedListener(xWatcher);

        clearButton = fragmentView.findViewById(R.id.dsa_btn_reset);
        clearButton.setOnClickListener(new DsaResetClickListener(this));

        binding.submitButton.setOnClickListener(new DsaHelpClickListener(this));

        // disable the dependent inputs while p is still empty
        if (pInput.getText().toString().isEmpty()) {
            resetInputs();
        }

        // Created after resetInputs; that is safe because the watchers it triggers only read
        // paramValues through computePublicKey, which needs a non-empty x.
        paramValues = new HashMap();
        // Must be set before setFormulaLabels and before any watcher builds a formula string,
        // since they all read textColor.
        if (AppUtils.isDarkTheme(requireContext())) {
            textColor = "white";
        } else {
            textColor = "black";
        }
        setFormulaLabels(fragmentView);

        // Observed with the view lifecycle owner, so updates stop when the view is destroyed while
        // the fragment itself lives on.
        adViewModel.getAdFreeState().observe(getViewLifecycleOwner(), new DsaBooleanObserver(this));
    }
    // endregion

    public static WindowInsets applyBottomInset(View v, WindowInsets insets) {
        // Pads the view at the bottom by the system window's bottom inset and hands back the same
        // insets object.
        v.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
        return insets;
    }

    public void onAdFreeStateChanged(Boolean isAdsFree) {
        // The ad view is switched to its ad-free state whenever the flag is true. When the flag is
        // false, it is switched back only if the view model says ads should show; otherwise it is
        // left as it is.
        if (isAdsFree) {
            updateAdView(true, binding.headerBinding.adView);
        } else if (adViewModel.shouldShowAds()) {
            updateAdView(false, binding.headerBinding.adView);
        }
    }

    //region -- Parameter set handling
    private void navigateToParameterSet() {
        FragmentTransitions.instance.setHorizontalAnimations(this, true);
        // The valid flags are cleared before leaving, but allParamsValid, the field texts and
        // paramValues are left unchanged.
        xValid = false;
        pValid = false;
        gValid = false;
        qValid = false;
        KeyAlgorithmInfo params = new KeyAlgorithmInfo("dsa");
        // The entries exist here because allParamsValid needs xValid, and the x watcher calls
        // computePublicKey right after marking x valid. The q, g and x values go through the same
        // KeyAlgorithmInfo setters that onParameterSetReceived reads back with the matching
        // getters.
        params.setPrimeBits((Long) paramValues.get("param_p"));
        params.setExponentBits((Long) paramValues.get("param_q"));
        params.setSubprimeBits((Long) paramValues.get("param_g"));
        params.setGeneratorBits((Long) paramValues.get("param_x"));
        params.setValueBits((Long) paramValues.get("param_y"));
        Bundle bundleParameter = new Bundle();
        bundleParameter.putSerializable("parameter_set", params);
        // The parameter set travels as a Serializable under "parameter_set" in the navigation
        // arguments.
        NavHostFragment.findNavController(this).navigate(
                R.id.action_dsaFragment_to_dsaParameterSetFragment, bundleParameter);
    }
    // endregion

    //region -- Navigation and menu handling
    public void onBackClicked(View view) {
        NavHostFragment.findNavController(this).navigateUp();
    }

    public boolean handleMenuSelection(MenuItem item) {
        final int itemId = item.getItemId();
        // Every branch returns false, including the two handled items.
        if (itemId == R.id.navigation_view_ads_paid) {
            toggleFavorite("dsa", item);
            return false;
        } else if (itemId == R.id.navigation_dsa_dialog) {
            openToolInfo("dsa");
            return false;
        }
        return false;
    }
    // endregion

    public void updateTitleVisibility(
            View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Rect scrollBounds = new Rect();
        view.getHitRect(scrollBounds);
        // getLocalVisibleRect returns true while any part of formulaView is on screen. The toolbar
        // title is hidden during that time and shown once the formula has scrolled out of view.
        if (binding.formulaView.getLocalVisibleRect(scrollBounds)) {
            binding.infoBinding.titleText.setVisibility(View.GONE);
        } else {
            binding.infoBinding.titleText.setVisibility(View.VISIBLE);
        }
    }

    public void onContinueClicked(@NonNull View view) {
        // Does nothing until all four parameters are valid.
        if (allParamsValid) {
            navigateToParameterSet();
            AppUtils.hideKeyboard(getActivity());
        }
    }

    public void onResetClicked(@NonNull View view) {
        // Clearing q also makes its watcher clear p, g and x and disable p, so the other setText
        // calls only repeat that reset. y is hidden directly as well.
        pInput.setText("");
        qInput.setText("");
        gInput.setText("");
        xInput.setText("");
        yResultView.setVisibility(View.GONE);
        AppUtils.hideKeyboard(getActivity());
    }

    public void onHelpClicked(@NonNull View view) {
        openParameterSetPicker();
    }

    public void onParameterSetReceived(String requestKey, @NonNull Bundle bundle) {
        KeyAlgorithmInfo params =
                (KeyAlgorithmInfo) bundle.getSerializable("content");
        // The bundle's "content" entry is accepted only when it is a KeyAlgorithmInfo for "dsa"; a
        // missing entry or any other algorithm shows an error toast instead.
        if (params != null && params.getAlgorithm().equals("dsa")) {
            // q must be set first, because the q watcher clears p, g and x. Each later setText
            // then runs its own watcher, which checks the value and enables the next field. For
            // the same reason, p must come before g, and g before x.
            qInput.setText(String.valueOf(params.getExponentBits()));
            pInput.setText(String.valueOf(params.getPrimeBits()));
            gInput.setText(String.valueOf(params.getSubprimeBits()));
            xInput.setText(String.valueOf(params.getGeneratorBits()));
        } else {
            Toast.makeText(this.getActivity(), R.string.error_parameter_set_invalid, Toast.LENGTH_SHORT).show();
        }
    }

    private void openParameterSetPicker() {
        // The result listener is registered before the bottom sheet opens, with this fragment as
        // its lifecycle owner, so a result under this key is only delivered while the fragment is
        // at least started.
        getParentFragmentManager().setFragmentResultListener("result_key_select_asymmetric_parameter_set",
                this,
                new DsaResultListener(this));

        Bundle bundle = new Bundle();
        bundle.putSerializable("content_type",
                ContentType.ASYMMETRIC_PARAMETER_SET);
        NavHostFragment.findNavController(this).navigate(
                R.id.selectAsymmetricParameterBottomSheetFragment, bundle);
    }

    private void markParamInvalid(String label) {
        // The error index follows paramErrors' order (0 q, 1 p, 2 g, 3 x), and state -1 styles the
        // label as invalid. Any other label string only clears allParamsValid and refreshes the
        // status and button.
        switch (label) {
            case "param_q":
                AppUtils.styleButtonByState(getActivity(), -1, qLabel);
                paramErrors[0] = getString(R.string.dsa_error_invalid_q);
                qValid = false;
                break;
            case "param_p":
                AppUtils.styleButtonByState(getActivity(), -1, pLabel);
                paramErrors[1] = getString(R.string.dsa_error_invalid_p);
                pValid = false;
                break;
            case "param_g":
                AppUtils.styleButtonByState(getActivity(), -1, gLabel);
                paramErrors[2] = getString(R.string.dsa_error_invalid_g);
                gValid = false;
                break;
            case "param_x":
                AppUtils.styleButtonByState(getActivity(), -1, xLabel);
                paramErrors[3] = getString(R.string.dsa_error_invalid_x);
                xValid = false;
                break;
        }
        // One invalid field is enough to block the continue button, whatever the other flags hold.
        allParamsValid = false;
        updateStatusText();
        updateContinueButton();
    }

    // region -- Private helpers

    private void showGeneratorCheck() {
        // All three fields are parsed again from their text. The g watcher calls this only after
        // it has parsed the same text without an exception. The result is shown whether or not g
        // passed, so the user sees why g was rejected.
        long p = Long.parseLong(pInput.getText().toString());
        long q = Long.parseLong(qInput.getText().toString());
        long g = Long.parseLong(gInput.getText().toString());
        long result = MathUtils.modPow(g, q, p);
        String formulaText =
                "\\( \\color{ " + textColor + " }{ "
                        + g + "^{" + q + "} \\ mod \\ " + p
                        + " = " + result + " } \\)";
        modResultView.setText(formulaText);
        modResultView.setVisibility(View.VISIBLE);
    }

    private void markParamUnset(String label) {
        // Like markParamInvalid but with state 0 and a null error: the field counts as still to be
        // filled rather than wrong.
        switch (label) {
            case "param_q":
                AppUtils.styleButtonByState(getActivity(), 0, qLabel);
                paramErrors[0] = null;
                qValid = false;
                break;
            case "param_p":
                AppUtils.styleButtonByState(getActivity(), 0, pLabel);
                paramErrors[1] = null;
                pValid = false;
                break;
            case "param_g":
                AppUtils.styleButtonByState(getActivity(), 0, gLabel);
                paramErrors[2] = null;
                gValid = false;
                break;
            case "param_x":
                AppUtils.styleButtonByState(getActivity(), 0, xLabel);
                paramErrors[3] = null;
                xValid = false;
                break;
        }
        allParamsValid = false;
        updateStatusText();
        updateContinueButton();
    }

    private void markParamValid(String label) {
        // State 1 styles the label as accepted. allParamsValid becomes true only when this call
        // completes the fourth valid flag; it is never set to false here.
        switch (label) {
            case "param_q":
                AppUtils.styleButtonByState(getActivity(), 1, qLabel);
                paramErrors[0] = null;
                qValid = true;
                break;
            case "param_p":
                AppUtils.styleButtonByState(getActivity(), 1, pLabel);
                paramErrors[1] = null;
                pValid = true;
                break;
            case "param_g":
                AppUtils.styleButtonByState(getActivity(), 1, gLabel);
                paramErrors[2] = null;
                gValid = true;
                break;
            case "param_x":
                AppUtils.styleButtonByState(getActivity(), 1, xLabel);
                paramErrors[3] = null;
                xValid = true;
                break;
        }
        // For example, with q, p and g already valid, accepting x sets allParamsValid and the
        // status changes to the ready message.
        if (pValid && gValid && xValid && qValid) {
            allParamsValid = true;
        }
        updateStatusText();
        updateContinueButton();
    }

    private void updateContinueButton() {
        // The continue button is enabled exactly when allParamsValid is true.
        binding.contentBinding.actionButton.setEnabled(allParamsValid);
    }

    private void bindParameterLabels() {
        // The shared card has four generic label slots; q uses slot 4, p slot 3, g slot 2 and x
        // slot 1. x's slot is made visible explicitly.
        qLabel = cardContainer.findViewById(R.id.param_label_4);
        pLabel = cardContainer.findViewById(R.id.param_label_3);
        gLabel = cardContainer.findViewById(R.id.param_label_2);
        xLabel = cardContainer.findViewById(R.id.param_label_1);
        xLabel.setVisibility(View.VISIBLE);
        pLabel.setText(R.string.dsa_tool_prime_p_input_label);
        gLabel.setText(R.string.dsa_tool_subprime_g_input_label);
        xLabel.setText(R.string.dsa_tool_generator_x_input_label);
        qLabel.setText(R.string.dsa_tool_exponent_q_input_label);
        // statusText must be found before the markParamUnset calls below, because each of them
        // calls updateStatusText.
        statusText = cardContainer.findViewById(R.id.status_text);
        statusText.setText(getString(R.string.review_cert_status_nwarnings, "4"));
        // After these four calls every flag is false and every error is null, so updateStatusText
        // writes a count of 4.
        markParamUnset("param_p");
        markParamUnset("param_q");
        markParamUnset("param_g");
        markParamUnset("param_x");
    }
    // endregion

    // region -- TextWatchers
    private TextWatcher qWatcher =
            new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // clear following inputs even if q is empty
                    xInput.setText("");
                    pInput.setText("");
                    gInput.setText("");
                    // Changing q in any way, even to empty, clears p, g and x through their
                    // watchers. So any edit to q invalidates everything after it.
                    if (!qInput.getText().toString().isEmpty()) {
                        // Text that is not purely ASCII digits is handed to
                        // AppUtils.sanitizeDigits and not checked here. Any check happens when
                        // that call changes the text and the watcher runs again.
                        if (!qInput.getText().toString().matches("^[0-9]+$")) {
                            AppUtils.sanitizeDigits(getActivity(), qInput);
                        } else {
                            // The primality test gets the digit string, so q is not limited to the
                            // long range at this point.
                            if (MathUtils.isPrime(qInput.getText().toString())) {
                                markParamValid("param_q");
                                pInput.setEnabled(true);
                            } else {
                                markParamInvalid("param_q");
                                pInput.setEnabled(false);
                            }
                        }
                    } else {
                        markParamUnset("param_q");
                        pInput.setEnabled(false);
                    }
                    updateClearButtonVisibility();
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            };

    private TextWatcher pWatcher =
            new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // clear following inputs even if p is empty
                    xInput.setText("");
                    gInput.setText("");
                    if (!pInput.getText().toString().isEmpty()) {
                        if (!pInput.getText().toString().matches("^[0-9]+$")) {
                            AppUtils.sanitizeDigits(getActivity(), pInput);
                        } else {
                            long p;
                            long q;
                            // q was only checked as a digit string, so either value can overflow a
                            // long; an empty q also throws. In those cases p is marked invalid and
                            // g stays disabled.
                            try {
                                p = Long.parseLong(pInput.getText().toString());
                                q = Long.parseLong(qInput.getText().toString());
                            } catch (NumberFormatException e) {
                                markParamInvalid("param_p");
                                gInput.setEnabled(false);
                                updateClearButtonVisibility();
                                return;
                            }
                            // p must be prime and q must divide p - 1; for example, q = 11 with p
                            // = 23 passes.
                            if (MathUtils.isPrime(pInput.getText().toString())
                                    && isQDivisorOfPMinusOne(p, q)) {
                                markParamValid("param_p");
                                gInput.setEnabled(true);
                            } else {
                                markParamInvalid("param_p");
                                gInput.setEnabled(false);
                            }
                        }
                    } else {
                        markParamUnset("param_p");
                        gInput.setEnabled(false);
                    }
                    updateClearButtonVisibility();
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            };

    private TextWatcher gWatcher =
            new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // clear following inputs even if g is empty
                    xInput.setText("");
                    if (!gInput.getText().toString().isEmpty()) {
                        if (!gInput.getText().toString().matches("^[0-9]+$")) {
                            AppUtils.sanitizeDigits(getActivity(), gInput);
                        } else if (new BigInteger(gInput.getText().toString()).bitLength() > 63) {
                            // A g beyond the long range fails like any g of p or more.
                            markParamInvalid("param_g");
                            xInput.setEnabled(false);
                            modResultView.setVisibility(View.GONE);
                        } else {
                            // Values of 63 bits or less fit in a long. p and q are parsed again
                            // from their fields; p's own watcher has already parsed both before
                            // enabling g.
                            long g = Long.parseLong(gInput.getText().toString());
                            long p = Long.parseLong(pInput.getText().toString());
                            long q = Long.parseLong(qInput.getText().toString());
                            if (isGeneratorValid(g, p, q)) {
                                markParamValid("param_g");
                                xInput.setEnabled(true);
                            } else {
                                markParamInvalid("param_g");
                                xInput.setEnabled(false);
                            }
                            // Runs after both the valid and the invalid branch, so the g^q mod p
                            // line is visible in either case.
                            showGeneratorCheck();
                        }
                    } else {
                        markParamUnset("param_g");
                        xInput.setEnabled(false);
                        modResultView.setVisibility(View.GONE);
                    }
                    updateClearButtonVisibility();
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            };

    private TextWatcher xWatcher =
            new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Unlike the other watchers, this one clears no field, because nothing depends
                    // on x. It does not update the reset button either.
                    if (!xInput.getText().toString().isEmpty()) {
                        if (!xInput.getText().toString().matches("^[0-9]+$")) {
                            AppUtils.sanitizeDigits(getActivity(), xInput);
                        } else {
                            // q is parsed again because x's range depends on the current q.
                            long q = Long.parseLong(qInput.getText().toString());
                            // The digit string goes through MathUtils.parseOrMax before the range
                            // check, not through Long.parseLong.
                            if (isXInRange(MathUtils.parseOrMax(xInput.getText().toString()), q)) {
                                markParamValid("param_x");
                                // Runs only after x is marked valid, so paramValues is filled
                                // whenever allParamsValid can become true.
                                computePublicKey();
                            } else {
                                markParamInvalid("param_x");
                                yResultView.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        markParamUnset("param_x");
                        yResultView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            };

    // endregion

    private void computePublicKey() {
        // Parses all four fields again, which assumes the watchers have already accepted them.
        long p = Long.parseLong(pInput.getText().toString());
        long q = Long.parseLong(qInput.getText().toString());
        long g = Long.parseLong(gInput.getText().toString());
        long x = (Long.parseLong(xInput.getText().toString()));
        // Equation y = g^x mod p, that is g to the power of x mod p
        long result = 1;
        // BigInteger modPow reduces modulo p as it goes, so g^x never has to be held in full. For
        // g = 4, x = 3 and p = 23, 64 mod 23 gives y = 18.
        result = BigInteger.valueOf(g)
                .modPow(BigInteger.valueOf(x), BigInteger.valueOf(p)).longValue();
        String formulaText =
                "\\( \\color{ " + textColor + " }{ "
                        + "y = " + g + "^{" + x + "} \\ mod \\ " + p
                        + " = " + result + " } \\)";
        yResultView.setText(formulaText);
        yResultView.setVisibility(View.VISIBLE);
        // The long values are autoboxed to Long, which is the type navigateToParameterSet casts
        // each entry back to.
        paramValues.put("param_q", q);
        paramValues.put("param_p", p);
        paramValues.put("param_g", g);
        paramValues.put("param_x", x);
        paramValues.put("param_y", result);
    }

    private void setFormulaLabels(@NonNull View fragmentView) {
        // Each label is a LaTeX string coloured with textColor, so this must run after textColor
        // is chosen. The range label reads rangeFormula, so it must also run after that field is
        // assigned.
        MathView pFormula = fragmentView.findViewById(R.id.dsa_label_p);
        MathView qFormula = fragmentView.findViewById(R.id.dsa_label_q);
        MathView gFormula = fragmentView.findViewById(R.id.dsa_label_g);
        MathView xFormula = fragmentView.findViewById(R.id.dsa_label_x);
        MathView yFormula = fragmentView.findViewById(R.id.dsa_label_y);
        String label = "\\( \\color{ " + textColor + " }{ p = } \\)";
        pFormula.setText(label);
        label = "\\( \\color{ " + textColor + " }{ q = } \\)";
        qFormula.setText(label);
        label = "\\( \\color{ " + textColor + " }{ g = } \\)";
        gFormula.setText(label);
        label = "\\( \\color{ " + textColor + " }{ x = } \\)";
        xFormula.setText(label);
        label = "\\( \\color{ " + textColor + " }{ x := 1 < x < q } \\)";
        rangeFormula.setText(label);
        label = "\\( \\color{ " + textColor + " }{ y = g^{x} \\ mod \\ p } \\)";
        yFormula.setText(label);
    }

    private void updateStatusText() {
        // Errors take priority in the order q, p, g, x, so only the first field in that order with
        // an error has its message shown.
        if (paramErrors[0] != null) {
            statusText.setText(paramErrors[0]);
            return;
        }
        if (paramErrors[1] != null) {
            statusText.setText(paramErrors[1]);
            return;
        }
        if (paramErrors[2] != null) {
            statusText.setText(paramErrors[2]);
            return;
        }
        if (paramErrors[3] != null) {
            statusText.setText(paramErrors[3]);
            return;
        }
        if (allParamsValid) {
            statusText.setText(R.string.ready_to_continue);
        } else {
            // Counts the fields whose flag is not yet true; for example, with q and p valid and g
            // and x unset, the status shows 2.
            int remaining = (qValid ? 0 : 1) + (pValid ? 0 : 1) + (gValid ? 0 : 1) + (xValid ? 0 : 1);
            statusText.setText(getString(R.string.review_cert_status_nwarnings,
                    String.valueOf(remaining)));
        }
    }
}
