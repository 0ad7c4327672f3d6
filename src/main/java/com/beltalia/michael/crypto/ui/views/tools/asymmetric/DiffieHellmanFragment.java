package com.beltalia.michael.crypto.ui.views.tools.asymmetric;

import app.crypto.MathUtils;

import app.ui.binding.QuestionBinding;

import content.ContentType;

import app.billing.FragmentTransitions;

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
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.beltalia.michael.crypto.R;

import app.viewmodel.AdViewModel;

import app.certificate.KeyAlgorithmInfo;

import io.github.kexanie.library.MathView;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

import base.BaseToolFragment;

import app.asymmetric.listeners.DiffieHellmanBooleanObserver;
import app.asymmetric.listeners.DiffieHellmanClickListener;
import app.asymmetric.listeners.DiffieHellmanNextClickListener;
import app.asymmetric.listeners.DiffieHellmanResetClickListener;
import app.asymmetric.listeners.DiffieHellmanSelectParameterClickListener;
import app.asymmetric.listeners.DiffieHellmanMenuItemListener;
import app.asymmetric.listeners.DiffieHellmanResultListener;
import app.asymmetric.listeners.DiffieHellmanScrollListener;
import app.asymmetric.listeners.DiffieHellmanWindowInsetsListener;

/**
 * Tool fragment for a Diffie-Hellman key exchange.
 * Takes p, g and both private values X and Y, shows the
 * public values A and B and passes the parameter set and
 * both shared secrets on to the result screen.
 */
public class DiffieHellmanFragment extends BaseToolFragment {
    private EditText pInput;
    private EditText gInput;
    private EditText xInput;
    private EditText yInput;
    private MathView aText;
    private MathView bText;
    private TextView pLabel;
    private TextView gLabel;
    private TextView xLabel;
    private TextView yLabel;
    private TextView resultLabel;
    private CardView parameterCard;
    private ImageButton clearButton;
    private Map<String, Long> params;
    private AdViewModel viewModel;
    private QuestionBinding binding;
    private String colorName ;
    /**
     * Error messages by index: 0 = p, 1 = g, 2 = X, 3 = Y. A null entry means that parameter has
     * no error.
     */
    private String[] errors = new String[4];
    private boolean readyToSubmit;
    private boolean pSet;
    private boolean gSet;
    private boolean xSet;
    private boolean ySet;
    private final TextWatcher pWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        /**
         * Validates p, updates the public values and
         * resets both private values.
         *
         * @param s       the char sequence
         * @param start   position to start
         * @param before  data / state before
         * @param changed changed data
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int changed) {
            if (!pInput.getText().toString().isEmpty()) {
                // Any non-digit, including a sign or a space, goes to sanitizeDigits, and the
                // value is not validated in this pass. Digit-only text still has to fit in a long
                // for the parseLong calls further on.
                if (!pInput.getText().toString().matches("^[0-9]+$")) {
                    AppUtils.sanitizeDigits(getActivity(), pInput);
                } else {
                    // Only p is checked for primality. A rejected p also clears pSet, which keeps
                    // X and Y from being validated until p is fixed.
                    if (MathUtils.isPrime(pInput.getText().toString())) {
                        markParamValidState("param_p");
                        if (xSet && gSet) {
                            showAResult();
                        }
                        if (ySet && gSet) {
                            showBResult();
                        }
                    } else {
                        setParamErrorState("param_p");
                        clearAResult();
                        clearBResult();
                    }
                }
                // Any accepted change to p invalidates both private values. Setting X to empty
                // re-enters xWatcher, which hides A and returns X to the unset state, so the user
                // has to enter X and Y again for the new p.
                if (!xInput.getText().toString().isEmpty()) {
                    clearAResult();
                    xInput.setText("");
                }
                if (!yInput.getText().toString().isEmpty()) {
                    clearBResult();
                    yInput.setText("");
                }
                // Here the clear button's visibility is only updated while p is non-empty.
                // Emptying p leaves it as it was.
                if (pInput.getText().toString().isEmpty() && gInput.getText().toString().isEmpty()) {
                    clearButton.setVisibility(View.INVISIBLE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
            } else {
                clearParamErrorState("param_p");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    private final TextWatcher gWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        /**
         * Validates g, updates the public values and
         * resets both private values.
         *
         * @param s       char sequence
         * @param start   position to start
         * @param before  before state
         * @param changed changes
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int changed) {
            if (!gInput.getText().toString().isEmpty()) {
                if (!gInput.getText().toString().matches("^[0-9]+$")) {
                    AppUtils.sanitizeDigits(getActivity(), gInput);
                } else if (new BigInteger(gInput.getText().toString()).bitLength() > 63) {
                    // A g beyond the long range that A and B are computed in is refused.
                    setParamErrorState("param_g");
                } else {
                    // Any all-digit g is accepted here; no group check is made on g in this
                    // watcher.
                    markParamValidState("param_g");
                    if (xSet && pSet) {
                        showAResult();
                    }
                    if (ySet && pSet) {
                        showBResult();
                    }
                }
            } else {
                clearParamErrorState("param_g");
            }
            // Unlike p, this reset runs even when g is emptied, so any edit of g clears X and Y
            // together with A and B.
            if (!xInput.getText().toString().isEmpty()) {
                clearAResult();
                xInput.setText("");
            }

            if (!yInput.getText().toString().isEmpty()) {
                clearBResult();
                yInput.setText("");
            }
            if (pInput.getText().toString().isEmpty() && gInput.getText().toString().isEmpty()) {
                clearButton.setVisibility(View.INVISIBLE);
            } else {
                clearButton.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private final TextWatcher xWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        /**
         * Validates X against p and shows A when it is valid.
         *
         * @param s       char sequence
         * @param start   position to start
         * @param before  before state
         * @param changed changes
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int changed) {
            if (!xInput.getText().toString().isEmpty()) {
                if (!xInput.getText().toString().matches("^[0-9]+$")) {
                    AppUtils.sanitizeDigits(getActivity(), xInput);
                } else {
                    // X is only judged once p and g are both valid. Typed earlier, it is neither
                    // marked valid nor flagged, so xSet stays false and submitting stays blocked.
                    if (pSet && gSet) {
                        if (isSecretTextValid(xInput.getText().toString())) {
                            // A is computed before X is marked valid, so whenever xSet is true,
                            // params already holds param_x and param_a for computeSecrets.
                            showAResult();
                            markParamValidState("param_x");
                        } else {
                            clearAResult();
                            setParamErrorState("param_x");
                        }
                    }

                }
            } else {
                clearAResult();
                clearParamErrorState("param_x");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    private final TextWatcher yWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        /**
         * Validates Y against p and shows B when it is valid.
         *
         * @param s       char sequence
         * @param start   position to start
         * @param before  before state
         * @param changed changes
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int changed) {
            if (!yInput.getText().toString().isEmpty()) {
                if (!yInput.getText().toString().matches("^[0-9]+$")) {
                    AppUtils.sanitizeDigits(getActivity(), yInput);
                } else {
                    if (pSet && gSet) {
                        if (isSecretTextValid(yInput.getText().toString())) {
                            showBResult();
                            markParamValidState("param_y");
                        } else {
                            clearBResult();
                            setParamErrorState("param_y");
                        }
                    }
                }
            } else {
                clearBResult();
                clearParamErrorState("param_y");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Calculates the shared secret of both parties and stores it
     * together with p and g in the parameter map.
     */
    private void computeSecrets() {
        // These unboxings rely on showAResult and showBResult having stored X, A, Y and B. That
        // holds whenever all four flags were set, which submitting requires.
        long x = params.get("param_x");
        long y = params.get("param_y");
        long a = params.get("param_a");
        long b = params.get("param_b");
        long p = Long.parseLong(pInput.getText().toString());
        long g = Long.parseLong(gInput.getText().toString());

        // Each party raises the other's public value to its own private value mod p
        long secretAlice = MathUtils.modPow(b, x, p);
        long secretBob = MathUtils.modPow(a, y, p);
        params.put("param_secret_alice", secretAlice);
        params.put("param_secret_bob", secretBob);
        // p and g are copied from the fields into params so that navigateToResult can read the
        // whole set from one map.
        params.put("param_p", p);
        params.put("param_g", g);
    }

    /**
     * Computes the secrets and opens the result screen
     * with the parameter set and both secrets.
     */
    private void navigateToResult() {
        FragmentTransitions.instance.setHorizontalAnimations(this, true);
        // The flags and readyToSubmit are cleared before leaving.
        readyToSubmit = false;
        xSet = false;
        ySet = false;
        pSet = false;
        gSet = false;
        computeSecrets();
        KeyAlgorithmInfo info = new KeyAlgorithmInfo("dh");
        info.setPrimeBits(params.get("param_p"));
        info.setSubprimeBits(params.get("param_g"));
        info.setGeneratorBits(params.get("param_x"));
        info.setPrivateKeyBits(params.get("param_a"));
        info.setValueBits(params.get("param_y"));
        info.setGroupBits(params.get("param_b"));


        // Create the bundle
        Bundle bundle = new Bundle();
        // The result screen receives the parameter set and both secrets under these keys. They are
        // read back under the same names.
        bundle.putSerializable("parameter_set", info);
        bundle.putLong("secret_alice", (long) params.get("param_secret_alice"));
        bundle.putLong("secret_bob", (long) params.get("param_secret_bob"));

        NavHostFragment.findNavController(this).navigate(R.id.action_diffieHellmanFragment_to_diffieHellmanResultFragment,
                bundle);

    }

    /**
     * Hides and clears the public value A.
     */
    private void clearAResult() {
        aText.setVisibility(View.GONE);
        aText.setText("");
    }

    /**
     * Hides and clears the public value B.
     */
    private void clearBResult() {
        bText.setVisibility(View.GONE);
        bText.setText("");
    }

    /**
     * Checks that a private value is positive and less than p - 2.
     *
     * @param secret The secret value to validate.
     *
     * @return true if the secret is positive and less than p - 2, false otherwise.
     */
    private boolean isSecretValid(long secret) {
        // For p = 23 the bound is 21, so X or Y is accepted from 1 to 20. The input regex admits
        // 0, but 0 fails this check.
        long max = Long.parseLong(pInput.getText().toString()) - 2;

        return secret > 0 && secret < max;
    }

    private boolean isSecretTextValid(String text) {
        try {
            return isSecretValid(Long.parseLong(text));
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Handles the up navigation click and navigates back.
     *
     * @param v the view.
     */
    public void navigateUp(View v) {
        NavHostFragment.findNavController(this).navigateUp();
    }

    /**
     * Handles the clicks on the options menu items.
     *
     * @param item The menu item that was clicked.
     *
     * @return Always return false in this implementation.
     */
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.menu_item_share) {
            toggleFavorite("dh", item);
        } else if (item.getItemId() == R.id.menu_item_information) {
            openToolInfo("dh");
        }
        return false;
    }

    /**
     * Shows or hides the header title on the scrolling.
     *
     * @param v        The current view
     * @param scrollX  The delta by which the content has been scrolled horizontally.
     * @param scrollY  The delta by which the content has been scrolled vertically.
     * @param oldScrollX The previous horizontal scroll origin.
     * @param oldScrollY The previous vertical scroll origin.
     */
    public void updateScrollVisibility(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Rect scrollBounds = new Rect();
        v.getHitRect(scrollBounds);
        // getLocalVisibleRect is true while any part of the in-page title is on screen. The
        // toolbar title is shown only once that title has scrolled fully out of view.
        if (binding.titleText.getLocalVisibleRect(scrollBounds)) {
            binding.appBar.titleText.setVisibility(View.GONE);
        } else {
            binding.appBar.titleText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the parameters to the result fragment.
     *
     * @param view (button that was clicked)
     */
    public void onNextClick(View view) {
        // The action button is also disabled while not ready. This check guards against a click
        // that arrives anyway.
        if (readyToSubmit) {
            navigateToResult();
            AppUtils.hideKeyboard(getActivity());
        }
    }

    /**
     * Clears all input fields and hides the public values.
     *
     * @param view the button
     */
    public void onResetClick(View view) {
        // Emptying p and g fires their watchers, which reset their state. The g watcher also
        // empties X and Y before they are cleared here. params keeps its old values, but they are
        // written again before any later submit.
        pInput.setText("");
        gInput.setText("");
        xInput.setText("");
        yInput.setText("");
        aText.setVisibility(View.GONE);
        bText.setVisibility(View.GONE);
        AppUtils.hideKeyboard(getActivity());

    }

    /**
     * Opens the parameter set selector.
     *
     * @param view the button
     */
    public void onSelectParameterClick(View view) {
        openParameterSetSelector();
    }

    /**
     * Handles the loading state change.
     *
     * @param loaded the loaded.
     */
    public void onLoadingStateChanged(Boolean loaded) {
        // true hides the ad view. false shows it only after viewModel reports isAdShown().
        if (loaded) {
            updateAdView(true, binding.header.adView);
        } else if (viewModel.isAdShown()) {
            updateAdView(false, binding.header.adView);
        }
    }

    /**
     * Handles the result of a parameter set selection.
     *
     * @param key         The request key.
     * @param bundle      The result bundle containing the selected parameter set.
     */
    public void onParameterSetResult(String key, Bundle bundle) {
        KeyAlgorithmInfo info = (KeyAlgorithmInfo) bundle.getSerializable("content");
        // Only parameter sets for "dh" are applied. A null result or another algorithm leaves the
        // fields unchanged and shows a mismatch message.
        if (info != null && info.getAlgorithm().equals("dh")) {
            pInput.setText(String.valueOf(info.getPrimeBits()));
            gInput.setText(String.valueOf(info.getSubprimeBits()));
            // Order matters here: setting p or g fires their watchers, which empty X and Y, so X
            // and Y have to be filled last or the selected private values would be wiped straight
            // away.
            xInput.setText(String.valueOf(info.getGeneratorBits()));
            yInput.setText(String.valueOf(info.getValueBits()));
        } else {
            Toast.makeText(getActivity(), R.string.one_key_algorithm_mismatch, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the DH parameter set selector and
     * listens for the selected parameter set.
     */
    private void openParameterSetSelector() {
        // Set up a listener for the result
        this.getParentFragmentManager().setFragmentResultListener("result_key_select_asymmetric_parameter_set", this, new DiffieHellmanResultListener(this));
        Bundle bundle = new Bundle();
        bundle.putSerializable("content_type", ContentType.ASYMMETRIC_PARAMETER_SET);
        NavHostFragment.findNavController(this).navigate(R.id.action_diffieHellmanFragment_to_selectParameterSetDialogFragment, bundle);
    }

    /**
     * Marks a parameter as invalid and stores its error message.
     *
     * @param param param name
     */
    private void setParamErrorState(String param) {
        switch (param) {
            case "param_p":
                AppUtils.styleButtonByState(getActivity(), -1, pLabel);
                errors[0] = getString(R.string.view_must_be_prime);
                pSet = false;
                break;
            case "param_g":
                AppUtils.styleButtonByState(getActivity(), -1, gLabel);
                errors[1] = getString(R.string.view_must_be_cyclic_group);
                gSet = false;
                break;
            case "param_x":
                AppUtils.styleButtonByState(getActivity(), -1, xLabel);
                errors[2] = getString(R.string.view_invalid_x_message);
                xSet = false;
                break;
            case "param_y":
                AppUtils.styleButtonByState(getActivity(), -1, yLabel);
                errors[3] = getString(R.string.view_invalid_y_message);
                ySet = false;
                break;
            default:

        }
        readyToSubmit = false;
        updateResultLabel();
        updateSubmitButton();
    }

    /**
     * Resets a parameter to the neutral, unset state.
     *
     * @param label param name
     */
    private void clearParamErrorState(String label) {
        switch (label) {
            case "param_p":
                AppUtils.styleButtonByState(getActivity(), 0, pLabel);
                errors[0] = null;
                pSet = false;
                break;
            case "param_g":
                AppUtils.styleButtonByState(getActivity(), 0, gLabel);
                errors[1] = null;
                gSet = false;
                break;
            case "param_x":
                AppUtils.styleButtonByState(getActivity(), 0, xLabel);
                errors[2] = null;
                xSet = false;
                break;
            case "param_y":
                AppUtils.styleButtonByState(getActivity(), 0, yLabel);
                errors[3] = null;
                ySet = false;
                break;
            default:
        }
        readyToSubmit = false;
        updateResultLabel();
        updateSubmitButton();
    }

    /**
     * Changes the style from a input field to valid state.
     *
     * @param param The name of the parameter to mark as valid.
     */
    private void markParamValidState(String param) {
        switch (param) {
            case "param_p":
                AppUtils.styleButtonByState(getActivity(), 1, pLabel);
                errors[0] = null;
                pSet = true;
                break;
            case "param_g":
                AppUtils.styleButtonByState(getActivity(), 1, gLabel);
                errors[1] = null;
                gSet = true;
                break;
            case "param_x":
                AppUtils.styleButtonByState(getActivity(), 1, xLabel);
                errors[2] = null;
                xSet = true;
                break;
            case "param_y":
                AppUtils.styleButtonByState(getActivity(), 1, yLabel);
                errors[3] = null;
                ySet = true;
                break;
            default:
        }
        // readyToSubmit only becomes true here, once all four flags hold. Every error or clear
        // path sets it back to false.
        if (pSet && gSet && xSet && ySet) {
            readyToSubmit = true;
        }
        updateResultLabel();
        updateSubmitButton();
    }

    private void updateSubmitButton() {
        binding.footer.actionButton.setEnabled(readyToSubmit);
    }

    /**
     * Initializes the parameter labels referencing the parameter card view
     * to find labels.
     */
    private void bindLabels() {
        pLabel = parameterCard.findViewById(R.id.p_label);
        gLabel = parameterCard.findViewById(R.id.g_label);
        xLabel = parameterCard.findViewById(R.id.x_label);
        yLabel = parameterCard.findViewById(R.id.y_label);
        yLabel.setVisibility(View.VISIBLE);
        pLabel.setText(R.string.dh_param_p);
        gLabel.setText(R.string.dh_param_g);
        xLabel.setText(R.string.dh_param_x);
        yLabel.setText(R.string.dh_param_y);
        resultLabel = parameterCard.findViewById(R.id.result_label);
        // resultLabel must be bound before the clear calls below, because each of them rewrites it
        // and updates the submit button.
        resultLabel.setText(getString(R.string.view_algorithm_parameters_needed, "4"));


        // Starts all four parameters in the neutral state with readyToSubmit false. This does not
        // touch the input fields, which are bound later in onViewCreated.
        clearParamErrorState("param_p");
        clearParamErrorState("param_g");
        clearParamErrorState("param_y");
        clearParamErrorState("param_x");
    }

    /**
     * Calculates A = g^X mod p and displays it as a LaTeX string.
     */
    private void showAResult() {
        long p = Long.parseLong(pInput.getText().toString());
        long g = Long.parseLong(gInput.getText().toString());
        long x = Long.parseLong(xInput.getText().toString());

        long a = MathUtils.modPow(g,
                x, p);
        // Renders, for example, "A = 5^{4} mod 23 = 4" in the theme colour. colorName must be set
        // before the first call.
        String latex = "\\( \\color{ " + colorName + " }{ A = " + g + "^{"+x+"} \\ mod \\ "+p+" =" + a + " } \\)";
        aText.setText(latex);
        aText.setVisibility(View.VISIBLE);
        // The last value shown is the one that computeSecrets and the result screen use.
        params.put("param_x", x);
        params.put("param_a", a);
    }

    /**
     * Calculates B = g^Y mod p and displays it as a LaTeX string.
     */
    private void showBResult() {
        long p = Long.parseLong(pInput.getText().toString());
        long g = Long.parseLong(gInput.getText().toString());
        long y = Long.parseLong(yInput.getText().toString());

        long b = MathUtils.modPow(g,
                y, p);
        String latex = "\\( \\color{ " + colorName + " }{ B = " + g + "^{"+y+"} \\ mod \\ "+p+" =" + b + " } \\)";
        bText.setText(latex);
        bText.setVisibility(View.VISIBLE);
        params.put("param_y", y);
        params.put("param_b", b);
    }

    /**
     * Sets LaTeX-formatted labels for p, g, X, Y and the formulas of A and B
     * in the current text color.
     *
     * @param v The parent view containing the MathViews to label.
     */
    private void setMathLabels(View v) {
        // Define MathView elements
        MathView pLabel = v.findViewById(R.id.p_text);
        MathView gLabel = v.findViewById(R.id.g_text);
        MathView xLabel = v.findViewById(R.id.x_text);
        MathView yLabel = v.findViewById(R.id.y_text);
        MathView aLabel = v.findViewById(R.id.a_text);
        MathView bLabel = v.findViewById(R.id.b_text);

        // Set LaTeX formatted text
        pLabel.setText("\\( \\color{ " + colorName + " }{ p = } \\)");
        gLabel.setText("\\( \\color{ " + colorName + " }{ g = } \\)");
        xLabel.setText("\\( \\color{ " + colorName + " }{ X = } \\)");
        yLabel.setText("\\( \\color{ " + colorName + " }{ Y = } \\)");
        aLabel.setText("\\( \\color{ " + colorName + " }{ A = g^{X} \\ mod \\ p } \\)");
        bLabel.setText("\\( \\color{ " + colorName + " }{ B = g^{Y} \\ mod \\ p } \\)");
    }

    /**
     * Updates the result label based on the current error state or readiness.
     */
    private void updateResultLabel() {
        // Only one message is shown at a time. Errors are checked in the order p, g, X, Y, so an
        // error in p hides any later one.
        if (errors[0] != null) {
            resultLabel.setText(errors[0]);
        } else if (errors[1] != null) {
            resultLabel.setText(errors[1]);
        } else if (errors[2] != null) {
            resultLabel.setText(errors[2]);
        } else if (errors[3] != null) {
            resultLabel.setText(errors[3]);
        } else if (readyToSubmit) {
            resultLabel.setText(R.string.view_algorithm_parameters_entered);
        } else {
            resultLabel.setText(getString(R.string.view_algorithm_parameters_needed, "4"));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        viewModel = new ViewModelProvider(requireActivity()).get(AdViewModel.class);
        toolId = "dh";
        FirebaseAnalytics.getInstance(requireContext()).logEvent("view_tool_" + toolId, new Bundle());
        FragmentTransitions.instance.setHorizontalAnimations(this, true);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        binding = QuestionBinding.inflate(layoutInflater, viewGroup, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentTransitions.instance.setHorizontalAnimations(this, true);
    }

    /**
     * Called after the view is created.
     *
     * @param view               of this fragment
     * @param savedInstanceState the instance state
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Setup the toolbar
        binding.appBar.titleText.setText(R.string.view_diffie_hellman_dialog_title);
        binding.appBar.toolbar.setNavigationOnClickListener(new DiffieHellmanClickListener(this));
        binding.appBar.toolbar.inflateMenu(R.menu.options_menu);
        binding.appBar.toolbar.setOnMenuItemClickListener(new DiffieHellmanMenuItemListener(this));

        // Setup the dynamic share action
        MenuItem shareItem = binding.appBar.toolbar.getMenu().findItem(R.id.menu_item_share);
        setupFavoriteItem(shareItem, "dh");

        // Handle window insets to apply padding for system bars
        binding.scrollView.setOnApplyWindowInsetsListener(new DiffieHellmanWindowInsetsListener());

        // Listener to hide/show the header title on scroll
        binding.scrollView.setOnScrollChangeListener(new DiffieHellmanScrollListener(this));

        // Set up the card and its elements
        parameterCard = binding.footer.cardView;
        binding.footer.actionButton.setOnClickListener(new DiffieHellmanNextClickListener(this));
        bindLabels();
        updateSubmitButton();
        View inflater = binding.getRoot();
        pInput = inflater.findViewById(R.id.p_field);
        gInput = inflater.findViewById(R.id.g_field);
        xInput = inflater.findViewById(R.id.x_field);
        yInput = inflater.findViewById(R.id.y_field);
        aText = inflater.findViewById(R.id.a_text_field);
        bText = inflater.findViewById(R.id.b_text_field);
        clearButton = inflater.findViewById(R.id.clear_button);
        clearButton.setOnClickListener(new DiffieHellmanResetClickListener(this));
        binding.submitButton.setOnClickListener(new DiffieHellmanSelectParameterClickListener(this));
        pInput.addTextChangedListener(pWatcher);
        gInput.addTextChangedListener(gWatcher);
        xInput.addTextChangedListener(xWatcher);
        yInput.addTextChangedListener(yWatcher);
        // Created before any text change can reach showAResult, because no field text is set
        // between adding the watchers and this line.
        params = new HashMap<>();

        // The LaTeX labels and results take this colour name, so it must be set before
        // setMathLabels and before any result is shown.
        if (AppUtils.isDarkTheme(requireContext())) {
            colorName = "white";
        } else {
            colorName = "black";
        }

        setMathLabels(inflater);
        viewModel.getAdFreeState().observe(getViewLifecycleOwner(), new DiffieHellmanBooleanObserver(this));
    }

    /**
     * Pads the scroll content by the bottom system inset so that the last fields are not hidden
     * behind the navigation bar. The insets are returned unconsumed.
     */
    public static WindowInsets applyBottomInsets(View v, WindowInsets insets) {
        v.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
        return insets;
    }

}
