/*
 * Runs an interactive RSA worksheet. Three text fields take p, q and e. Text watchers check each
 * edit and show the derived n, phi(n) and d as coloured LaTeX in MathViews. Each parameter's state
 * lives in pValid, qValid, eValid and fieldErrors. The mark and clear helpers update these
 * together with the label style, the status line and the submit button. Editing p or q empties e
 * and hides d, so d is only recomputed from the current primes. Submitting copies the entered and
 * derived values from params into a KeyAlgorithmInfo and navigates on. A chosen parameter set
 * refills the fields through the same watchers.
 */
package com.beltalia.michael.crypto.ui.views.tools.asymmetric;

import app.crypto.MathUtils;

import app.ui.binding.ExpressionFormBinding;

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
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.beltalia.michael.crypto.R;

import io.github.kexanie.library.MathView;

import java.util.HashMap;
import java.util.Map;

import base.BaseToolFragment;

import app.certificate.KeyAlgorithmInfo;

import app.asymmetric.listeners.RsaBooleanObserver;
import app.asymmetric.listeners.RsaClickListener;
import app.asymmetric.listeners.RsaSubmitClickListener;
import app.asymmetric.listeners.RsaClickListener3;
import app.asymmetric.listeners.RsaSelectClickListener;
import app.asymmetric.listeners.RsaMenuItemListener;
import app.asymmetric.listeners.RsaResultListener;
import app.asymmetric.listeners.RsaScrollListener;
import app.asymmetric.listeners.RsaWindowInsetsListener;

public class RsaFragment extends BaseToolFragment {
    /**
     * True only after markFieldValidByKey has seen p, q and e all valid. Any invalidation or
     * cleared field sets it back to false, and it drives both the submit button and the "ready"
     * status.
     */
    private boolean canSubmit;
    private CardView parameterCard;
    private TextView pLabel;
    private TextView qLabel;
    private TextView eLabel;
    private TextView statusText;
    private boolean pValid;
    private boolean qValid;
    private boolean eValid;
    /**
     * One message slot per parameter: index 0 is p, 1 is q, 2 is e. A null slot means that
     * parameter has no error. updateStatusText shows the first non-null slot.
     */
    private String[] fieldErrors = new String[3];
    private ExpressionFormBinding binding;
    private EditText pField;
    private EditText qField;
    private EditText eField;
    private TextInputLayout inputLayout;
    private MathView nDisplay;
    private MathView phiDisplay;
    private MathView dDisplay;
    private ImageButton clearButton;
    /**
     * Holds the values as boxed Long under keys param_n, param_phi, param_d, param_p, param_q and
     * param_e. It is filled by the compute methods and by submitParameters, then read back when
     * building the KeyAlgorithmInfo.
     */
    private Map params;
    /**
     * Either "white" or "black", chosen from the theme in onViewCreated. It is spliced into every
     * LaTeX \color{} string so formulas stay readable on the current background.
     */
    private String colorName;


    /**
     * Sets toolId before logging, so the analytics event is named "view_tool_rsa". The same
     * horizontal transition setup is repeated in onResume and submitParameters.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.toolId = "rsa";
        FirebaseAnalytics.getInstance(requireContext()).logEvent("view_tool_" + this.toolId, new Bundle());
        FragmentTransitions.instance.setHorizontalAnimations(this, true);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Keeps the binding in a field because onViewCreated and the click handlers reach every
        // view through it.
        this.binding = ExpressionFormBinding.inflate(layoutInflater, viewGroup, false);
        return this.binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the horizontal transition setup each time the fragment comes back to the
        // foreground.
        FragmentTransitions.instance.setHorizontalAnimations(this, true);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.binding.sectionFooter.titleText.setText(R.string.label_rsa_title);
        this.binding.sectionFooter.toolbar.setNavigationOnClickListener(new RsaClickListener(this));
        this.binding.sectionFooter.toolbar.inflateMenu(R.menu.menu_tool_options);
        this.binding.sectionFooter.toolbar.setOnMenuItemClickListener(new RsaMenuItemListener(this));
        MenuItem findItem = this.binding.sectionFooter.toolbar.getMenu().findItem(R.id.action_tool_menu);
        setupFavoriteItem(findItem, "rsa");
        this.binding.scrollView.setOnApplyWindowInsetsListener(new RsaWindowInsetsListener());
        this.binding.scrollView.setOnScrollChangeListener(new RsaScrollListener(this));
        // parameterCard must be assigned before bindResultViews, which looks up the labels and
        // status text inside it.
        this.parameterCard = this.binding.sectionKeypad.cardView;
        this.binding.sectionKeypad.actionButton.setOnClickListener(new RsaSubmitClickListener(this));
        // Runs before the EditTexts are bound. It only touches the card labels, the status text
        // and the submit button, and it leaves the submit button disabled because canSubmit is
        // still false.
        bindResultViews();
        updateSubmitButton();


        View inflate = this.binding.getRoot();
        EditText editText = inflate.findViewById(R.id.eText1);
        this.pField = editText;
        EditText editText2 = inflate.findViewById(R.id.eText2);
        this.qField = editText2;
        EditText editText3 = inflate.findViewById(R.id.eText3);
        this.eField = editText3;
        this.inputLayout = inflate.findViewById(R.id.inputLayout);
        this.nDisplay = inflate.findViewById(R.id.n);
        this.phiDisplay = inflate.findViewById(R.id.phi);
        this.dDisplay = inflate.findViewById(R.id.d);
        ImageButton imageButton = inflate.findViewById(R.id.info_button);
        this.clearButton = imageButton;
        imageButton.setOnClickListener(new RsaClickListener3(this));
        this.binding.confirmButton.setOnClickListener(new RsaSelectClickListener(this));
        // The watchers are attached before params and colorName are set. No text change reaches
        // them until the user types or a parameter set is applied, by which time both are ready.
        this.pField.addTextChangedListener(this.pWatcher);
        this.qField.addTextChangedListener(this.qWatcher);
        this.eField.addTextChangedListener(this.eWatcher);
        this.params = new HashMap();
        // The colour must be known before renderFormulaLabels and before any n, phi or d text is
        // built.
        if (AppUtils.isDarkTheme(requireContext())) {
            this.colorName = "white";
        } else {
            this.colorName = "black";
        }
        renderFormulaLabels(inflate);
        // Observed with the view lifecycle owner, so the observer is dropped when the view is
        // destroyed, not the fragment.
        this.adViewModel.getAdFreeState().observe(getViewLifecycleOwner(), new RsaBooleanObserver(this));
    }

    /**
     * Validates p on every edit. It first empties e, because d depends on phi, which changes with
     * p.
     */
    private final TextWatcher pWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            // setText("") on e fires eWatcher, which then hides d and clears the e error a second
            // time. The explicit clearDisplayD here hides d right away.
            if (!RsaFragment.this.eField.getText().toString().isEmpty()) {
                RsaFragment.clearDisplayD(RsaFragment.this);
                RsaFragment.this.eField.setText("");
            }
            if (!RsaFragment.this.pField.getText().toString().isEmpty()) {
                if (!RsaFragment.this.pField.getText().toString().matches("^[0-9]+$")) {
                    Toast.makeText(RsaFragment.this.getActivity(), R.string.error_invalid_number, Toast.LENGTH_SHORT).show();
                    // Strips dots, minus signs and commas and writes the text back. This fires
                    // this watcher again with the stripped text, which then takes the digits-only
                    // branch.
                    RsaFragment.this.pField.setText(RsaFragment.this.pField.getText().toString().replaceAll("\\.", "").replaceAll("\\-", "").replaceAll("\\,", ""));
                } else if (MathUtils.isPrime(RsaFragment.this.pField.getText().toString())) {
                    RsaFragment.markFieldValid(RsaFragment.this, "param_p");
                    // Unlike qWatcher, this also requires q's text to be non-empty before
                    // computing n and phi from both fields.
                    if (RsaFragment.isQValid(RsaFragment.this) && !RsaFragment.this.qField.getText().toString().isEmpty()) {
                        RsaFragment.computeNAndPhi(RsaFragment.this);
                    }
                } else {
                    RsaFragment.clearNAndPhi(RsaFragment.this);
                    RsaFragment.markFieldInvalid(RsaFragment.this, "param_p");
                }
            } else {
                // An empty p drops n and phi, and resets p to neutral with pValid false. It does
                // not mark p as an error.
                RsaFragment.clearNAndPhi(RsaFragment.this);
                RsaFragment.clearFieldError(RsaFragment.this, "param_p");
            }
            // The clear button is shown whenever either prime field has text. For example, p = "7"
            // with q empty leaves it visible.
            if (RsaFragment.this.pField.getText().toString().isEmpty() && RsaFragment.this.qField.getText().toString().isEmpty()) {
                // INVISIBLE, so the button keeps its layout space.
                RsaFragment.getClearButton(RsaFragment.this).setVisibility(View.INVISIBLE);
            } else {
                RsaFragment.getClearButton(RsaFragment.this).setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }
    };
    /**
     * Mirror of pWatcher for q. It empties e first, then checks digits and primality. It computes
     * n and phi when p is already valid.
     */
    private final TextWatcher qWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            if (!RsaFragment.this.eField.getText().toString().isEmpty()) {
                RsaFragment.clearDisplayD(RsaFragment.this);
                RsaFragment.this.eField.setText("");
            }
            if (!RsaFragment.this.qField.getText().toString().isEmpty()) {
                if (!RsaFragment.this.qField.getText().toString().matches("^[0-9]+$")) {
                    Toast.makeText(RsaFragment.this.getActivity(), R.string.error_invalid_number, Toast.LENGTH_SHORT).show();
                    RsaFragment.this.qField.setText(RsaFragment.this.qField.getText().toString().replaceAll("\\.", "").replaceAll("\\-", "").replaceAll("\\,", ""));
                } else if (MathUtils.isPrime(RsaFragment.this.qField.getText().toString())) {
                    RsaFragment.markFieldValid(RsaFragment.this, "param_q");
                    // Relies on pValid alone. pValid is only true after pWatcher accepted a
                    // non-empty prime.
                    if (RsaFragment.isPValid(RsaFragment.this)) {
                        RsaFragment.computeNAndPhi(RsaFragment.this);
                    }
                } else {
                    RsaFragment.clearNAndPhi(RsaFragment.this);
                    RsaFragment.markFieldInvalid(RsaFragment.this, "param_q");
                }
            } else {
                RsaFragment.clearNAndPhi(RsaFragment.this);
                RsaFragment.clearFieldError(RsaFragment.this, "param_q");
            }
            if (RsaFragment.this.pField.getText().toString().isEmpty() && RsaFragment.this.qField.getText().toString().isEmpty()) {
                RsaFragment.getClearButton(RsaFragment.this).setVisibility(View.INVISIBLE);
            } else {
                RsaFragment.getClearButton(RsaFragment.this).setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }
    };
    /**
     * Checks e only when it has text and both primes are valid. Otherwise it hides d and resets e
     * to neutral, so an e typed before the primes is left unchecked.
     */
    private final TextWatcher eWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            if (!RsaFragment.this.eField.getText().toString().isEmpty() && RsaFragment.isPValid(RsaFragment.this) && RsaFragment.isQValid(RsaFragment.this)) {
                if (!RsaFragment.this.eField.getText().toString().matches("^[0-9]+$")) {
                    Toast.makeText(RsaFragment.this.getActivity(), R.string.error_invalid_number, Toast.LENGTH_SHORT).show();
                    RsaFragment.this.eField.setText(RsaFragment.this.eField.getText().toString().replaceAll("\\.", "").replaceAll("\\-", "").replaceAll("\\,", ""));
                } else if (RsaFragment.isValidPublicExponent(RsaFragment.this, MathUtils.parseOrMax(RsaFragment.this.eField.getText().toString()))) {
                    RsaFragment.markFieldValid(RsaFragment.this, "param_e");
                    // e is marked valid before d is computed. If p and q are also valid, this step
                    // has already enabled submit.
                    RsaFragment.computePrivateExponent(RsaFragment.this, Long.parseLong(RsaFragment.this.eField.getText().toString()));
                } else {
                    RsaFragment.clearDisplayD(RsaFragment.this);
                    RsaFragment.markFieldInvalid(RsaFragment.this, "param_e");
                }
            } else {
                RsaFragment.clearDisplayD(RsaFragment.this);
                RsaFragment.clearFieldError(RsaFragment.this, "param_e");
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }
    };

    /**
     * Binds the three parameter labels and the status line inside the card, then hides the card's
     * title. It sets the default "exponent" hint with argument "3". It then resets all three
     * parameters to neutral, leaving canSubmit false.
     */
    private void bindResultViews() {
        this.pLabel = this.parameterCard.findViewById(R.id.parameterText1);
        this.qLabel = this.parameterCard.findViewById(R.id.parameterText2);
        this.eLabel = this.parameterCard.findViewById(R.id.parameterText3);
        this.statusText = this.parameterCard.findViewById(R.id.resultText);
        ((TextView) this.parameterCard.findViewById(R.id.resultTitle)).setVisibility(View.GONE);
        this.pLabel.setText(R.string.rsa_label_p);
        this.qLabel.setText(R.string.rsa_label_q);
        this.eLabel.setText(R.string.rsa_label_e);
        this.statusText.setText(getString(R.string.rsa_status_exponent, "3"));
        clearFieldErrorByKey("param_p");
        clearFieldErrorByKey("param_q");
        clearFieldErrorByKey("param_e");
    }

    /**
     * Writes the fixed left-hand labels and the two rule lines (gcd(e, phi(n)) = 1 and d = e^-1
     * mod phi(n)) in the theme colour. With colorName "black", the p label becomes "\( \color{
     * black }{p = } \)".
     */
    private void renderFormulaLabels(View root) {
        MathView pFormula = root.findViewById(R.id.text_rsa_prime_1_line_0);
        MathView qFormula = root.findViewById(R.id.text_rsa_prime_2_line_0);
        MathView eFormula = root.findViewById(R.id.text_rsa_public_exponent_line_0);
        MathView gcdFormula = root.findViewById(R.id.text_rsa_coprime_condition_line_0);
        MathView dFormula = root.findViewById(R.id.text_rsa_private_exponent_line_0);
        pFormula.setText("\\( \\color{ " + this.colorName + " }{p = } \\)");
        qFormula.setText("\\( \\color{ " + this.colorName + " }{q = } \\)");
        eFormula.setText("\\( \\color{ " + this.colorName + " }{e = } \\)");
        gcdFormula.setText("\\( \\color{ " + this.colorName + " }{ e = gcd \\big( e, \\phi (n) \\big) = 1 } \\)");
        dFormula.setText("\\( \\color{ " + this.colorName + " }{ d = e^{-1} \\ mod \\ \\phi (n) } \\)");
    }

    /**
     * Styles the label with state -1, stores that parameter's error message and clears its valid
     * flag. Any invalid parameter disables submission.
     */
    private void markFieldInvalidByKey(String key) {
        switch (key) {
            case "param_p":
                AppUtils.styleButtonByState(getActivity(), -1, this.pLabel);
                this.fieldErrors[0] = getString(R.string.rsa_error_invalid_p);
                this.pValid = false;
                break;
            case "param_q":
                AppUtils.styleButtonByState(getActivity(), -1, this.qLabel);
                this.fieldErrors[1] = getString(R.string.rsa_error_invalid_q);
                this.qValid = false;
                break;
            case "param_e":
                AppUtils.styleButtonByState(getActivity(), -1, this.eLabel);
                this.fieldErrors[2] = getString(R.string.rsa_error_invalid_e);
                this.eValid = false;
                break;
        }
        // canSubmit is cleared unconditionally, so even an unknown key disables the submit button.
        this.canSubmit = false;
        updateStatusText();
        updateSubmitButton();
    }

    /**
     * Returns a parameter to the neutral state 0 with no message. It still sets the valid flag to
     * false, so a cleared field counts as not yet valid.
     */
    private void clearFieldErrorByKey(String key) {
        switch (key) {
            case "param_p":
                AppUtils.styleButtonByState(getActivity(), 0, this.pLabel);
                this.fieldErrors[0] = null;
                this.pValid = false;
                break;
            case "param_q":
                AppUtils.styleButtonByState(getActivity(), 0, this.qLabel);
                this.fieldErrors[1] = null;
                this.qValid = false;
                break;
            case "param_e":
                AppUtils.styleButtonByState(getActivity(), 0, this.eLabel);
                this.fieldErrors[2] = null;
                this.eValid = false;
                break;
        }
        this.canSubmit = false;
        updateStatusText();
        updateSubmitButton();
    }

    /**
     * Styles the label with state 1, clears that parameter's message and sets its flag.
     */
    private void markFieldValidByKey(String key) {
        switch (key) {
            case "param_p":
                AppUtils.styleButtonByState(getActivity(), 1, this.pLabel);
                this.fieldErrors[0] = null;
                this.pValid = true;
                break;
            case "param_q":
                AppUtils.styleButtonByState(getActivity(), 1, this.qLabel);
                this.fieldErrors[1] = null;
                this.qValid = true;
                break;
            case "param_e":
                AppUtils.styleButtonByState(getActivity(), 1, this.eLabel);
                this.fieldErrors[2] = null;
                this.eValid = true;
                break;
        }
        // canSubmit only becomes true here, once all three flags hold. This method never sets it
        // back to false.
        if (this.pValid && this.qValid && this.eValid) {
            this.canSubmit = true;
        }
        updateStatusText();
        updateSubmitButton();
    }

    /**
     * Parses both prime fields, so it must only run once both hold digits. The watchers call it
     * only after primality passed.
     */
    private void computeNAndPhiDisplay() {

        // The result is shown as "n = p * q = <value>". With p = 5 and q = 11, the label reads
        // whatever MathUtils.modulus returns for (5, 11).
        long n = MathUtils.modulus(Long.parseLong(pField.getText().toString()),
                        Long.parseLong(qField.getText().toString()));
        String n_text = "\\( \\color{ "+ this.colorName + " }" +
                        "{ n = p * q \\ = " + n + " } \\)";
        this.nDisplay.setText(n_text);

        long phi = MathUtils.totient(Long.parseLong(pField.getText().toString()),
                Long.parseLong(qField.getText().toString()));
        String phi_text = "\\( \\color{ "+ this.colorName + " }" +
                "{ \\phi (n) = " + phi + " } \\)";
        this.phiDisplay.setText(phi_text);

        this.nDisplay.setVisibility(View.VISIBLE);
        this.phiDisplay.setVisibility(View.VISIBLE);

        // Stored for submitParameters, which copies param_n and param_phi into the
        // KeyAlgorithmInfo.
        this.params.put("param_n", n);
        this.params.put("param_phi", phi);
    }

    /**
     * Empties and hides both MathViews. The stored param_n and param_phi stay in params until they
     * are overwritten.
     */
    private void clearNAndPhiFields() {
        this.nDisplay.setText("");
        this.phiDisplay.setText("");
        this.nDisplay.setVisibility(View.GONE);
        this.phiDisplay.setVisibility(View.GONE);
    }

    /**
     * Recomputes phi from the current fields instead of reading params, then takes the modular
     * inverse of e. With e = 3 and phi = 40, the label reads "d = 3^{-1} mod 40 = " followed by
     * MathUtils.modInverse(3, 40).
     */
    private void computePrivateExponentDisplay(long e) {
        long phi = MathUtils.totient(Long.parseLong(pField.getText().toString()),
                Long.parseLong(qField.getText().toString()));
        long d = MathUtils.modInverse(e,phi);
        String d_text = "\\( \\color{ "+ this.colorName + " }" +
                        "{ d = " + e + "^{-1} \\ mod \\ " + phi + " = " + d + " } \\)";
        this.dDisplay.setText(d_text);
        this.dDisplay.setVisibility(View.VISIBLE);
        // param_d is what submitParameters passes to setPublicExponentBits.
        this.params.put("param_d", d);
    }

    /**
     * Hides the d line but leaves param_d in params.
     */
    private void clearDisplayDField() {
        this.dDisplay.setText("");
        this.dDisplay.setVisibility(View.GONE);
    }

    /**
     * Accepts e only if it is at most phi - 2 and gcd(e, phi) is 1. For phi = 40, e = 39 is
     * rejected by the range check, and e = 38 passes it but fails the gcd.
     */
    private boolean isCoprimeWithPhi(long e) {

        long phi = MathUtils.totient(Long.parseLong(pField.getText().toString()),
                Long.parseLong(qField.getText().toString()));

        // Range guard before the gcd loop. For example, e = 41 with phi = 40 returns false without
        // running the loop.
        if(e > phi - 2){
            return false;
        }

        long a = e;
        long b = phi;

        // Euclidean algorithm: gcd(e, phi) must be 1
        while( b != 0 ){
            long c = a % b;
            a = b;
            b = c;
        }

        return a == 1;
    }

    static boolean isPValid(RsaFragment fragment) {
        return fragment.pValid;
    }

    static boolean isQValid(RsaFragment fragment) {
        return fragment.qValid;
    }

    /**
     * Shows at most one message, in priority p, q, e. With no errors it shows "ready" when
     * submission is allowed, and otherwise the default exponent hint.
     */
    private void updateStatusText() {
        if (this.fieldErrors[0] != null) {
            this.statusText.setText(this.fieldErrors[0]);
        } else if (this.fieldErrors[1] != null) {
            this.statusText.setText(this.fieldErrors[1]);
        } else if (this.fieldErrors[2] != null) {
            this.statusText.setText(this.fieldErrors[2]);
        } else if (this.canSubmit) {
            this.statusText.setText(R.string.rsa_status_ready);
        } else {
            this.statusText.setText(getString(R.string.rsa_status_exponent, "3"));
        }
    }

    /**
     * Hides the soft keyboard and takes focus off all three fields, so no field keeps the cursor
     * after submit or clear.
     */
    private void lockFieldsAndHideKeyboard() {
        AppUtils.hideKeyboard(getActivity());
        this.pField.setFocusable(false);
        this.qField.setFocusable(false);
        this.eField.setFocusable(false);
        // Dropping focusability takes the focus away; touch focus is given back so that the
        // fields can be typed into again after Clear.
        this.pField.setFocusableInTouchMode(true);
        this.qField.setFocusableInTouchMode(true);
        this.eField.setFocusableInTouchMode(true);
    }

    private void updateSubmitButton() {
        // The button's enabled state mirrors canSubmit. Every path that changes canSubmit calls
        // this afterwards.
        this.binding.sectionKeypad.actionButton.setEnabled(this.canSubmit);

    }

    /**
     * Reads all three fields as long. It relies on onSubmitClick calling it only while canSubmit
     * is true, which means all three fields hold validated digits.
     */
    private void submitParameters() {
        FragmentTransitions.instance.setHorizontalAnimations(this, true);
        this.params.put("param_p", Long.parseLong(this.pField.getText().toString()));
        this.params.put("param_q", Long.parseLong(this.qField.getText().toString()));
        this.params.put("param_e", Long.parseLong(this.eField.getText().toString()));
        // The flags are reset but canSubmit is not, so the submit button keeps its current state.
        this.pValid = false;
        this.qValid = false;
        this.eValid = false;

        KeyAlgorithmInfo keyAlgorithmInfo = new KeyAlgorithmInfo("rsa");

        // The values go into KeyAlgorithmInfo setters as p to PrimeBits, q to ExponentBits, e to
        // ModulusBits, d to PublicExponentBits, n to SignatureBits and phi to MaxSizeBits.
        // onParameterSetResult reads p, q and e back through the same getters.
        keyAlgorithmInfo.setPrimeBits((Long) this.params.get("param_p"));
        keyAlgorithmInfo.setExponentBits((Long) this.params.get("param_q"));
        keyAlgorithmInfo.setModulusBits((Long) this.params.get("param_e"));

        keyAlgorithmInfo.setPublicExponentBits((Long) this.params.get("param_d"));
        keyAlgorithmInfo.setSignatureBits((Long) this.params.get("param_n"));
        keyAlgorithmInfo.setMaxSizeBits((Long) this.params.get("param_phi"));

        Bundle bundle = new Bundle();
        // The info object travels under "parameter_set" to the rsa_to_rsa_info destination.
        bundle.putSerializable("parameter_set", keyAlgorithmInfo);
        NavHostFragment.findNavController(this).navigate(R.id.rsa_to_rsa_info, bundle);
    }

    /**
     * Goes back one level in the navigation graph.
     */
    public void onNavigationClick(View view) {
        NavHostFragment.findNavController(this).navigateUp();
    }

    /**
     * Handles the favourite toggle and the tool-info entry. It returns false for both, so the
     * click is not reported as consumed.
     */
    public boolean onMenuItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_tool_menu) {
            toggleFavorite("rsa", item);
        } else if (itemId == R.id.action_tool_log) {
            openToolInfo("rsa");
        }
        return false;
    }

    /**
     * Pads only the bottom by the system window inset and returns the insets unchanged. Any top or
     * side padding on the view is reset to 0.
     */
    public static WindowInsets applyBottomInset(View view, WindowInsets insets) {
        view.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
        return insets;
    }

    // Shows the toolbar title only once the header has scrolled out of view
    public void onScrollChanged(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Rect rect = new Rect();
        view.getHitRect(rect);
        // The hit rect of the scrolled view is reused as the out-parameter for the header title's
        // visible rect.
        if (this.binding.titleText.getLocalVisibleRect(rect)) {
            this.binding.sectionFooter.titleText.setVisibility(View.GONE);
            return;
        }
        this.binding.sectionFooter.titleText.setVisibility(View.VISIBLE);
    }

    /**
     * Submission happens first, while the fields still hold their text. Only then do the fields
     * lose the focus.
     */
    public void onSubmitClick(View view) {
        if (this.canSubmit) {
            submitParameters();
            lockFieldsAndHideKeyboard();
        }
    }

    /**
     * n and phi are hidden first. Emptying p then fires pWatcher, which empties e, hides d and
     * resets p. Emptying q and e resets those as well, so every flag ends false and submit is
     * disabled.
     */
    public void onClearClick(View view) {
        clearNAndPhiFields();
        this.pField.setText("");
        this.qField.setText("");
        this.eField.setText("");
        // Only the text is cleared here. Hiding the d view is left to the watchers.
        this.dDisplay.setText("");
        lockFieldsAndHideKeyboard();
    }

    public void onSelectClick(View view) {
        selectParameterSet();
    }

    /**
     * When inactive, the ad view is only updated once an ad has been shown.
     */
    public void onStateChanged(Boolean active) {
        // A true value always refreshes the ad view. A false value does so only if the view model
        // reports that an ad was shown.
        if (active) {
            updateAdView(true, this.binding.sectionHeader.adView);
            return;
        }
        if (this.adViewModel.isAdShown()) {
            updateAdView(false, this.binding.sectionHeader.adView);
        }
    }

    /**
     * Accepts only a non-null KeyAlgorithmInfo whose algorithm is "rsa". Any other value shows a
     * toast and leaves the fields untouched.
     */
    public void onParameterSetResult(String requestKey, Bundle bundle) {
        KeyAlgorithmInfo parameterSet = (KeyAlgorithmInfo) bundle.getSerializable("content");
        if (parameterSet != null && parameterSet.getAlgorithm().equals("rsa")) {
            // Order matters. Setting p runs pWatcher, and setting q runs qWatcher, which computes
            // n and phi once p is valid. Setting e last lets eWatcher see both primes valid and
            // compute d.
            this.pField.setText(String.valueOf(parameterSet.getPrimeBits()));
            this.qField.setText(String.valueOf(parameterSet.getExponentBits()));
            this.eField.setText(String.valueOf(parameterSet.getModulusBits()));
            return;
        }
        Toast.makeText(getActivity(), R.string.rsa_error_invalid_parameter_set, Toast.LENGTH_SHORT).show();
    }

    /**
     * The result listener is registered on the parent fragment manager, with this fragment as
     * lifecycle owner, before navigating. This way the listener is in place for a result posted
     * under this key while the picker is open.
     */
    private void selectParameterSet() {
        getParentFragmentManager().setFragmentResultListener("result_key_select_asymmetric_parameter_set", this, new RsaResultListener(this));
        Bundle bundle = new Bundle();
        // Tells the picker to list asymmetric parameter sets.
        bundle.putSerializable("content_type", ContentType.ASYMMETRIC_PARAMETER_SET);
        NavHostFragment.findNavController(this).navigate(R.id.action_rsa_to_select_parameter_set, bundle);
    }

    /**
     * Static forwarders like this one let the anonymous watchers reach the private helpers through
     * an explicit fragment argument.
     */
    static boolean isValidPublicExponent(RsaFragment fragment, long eValue) {
        return fragment.isCoprimeWithPhi(eValue);
    }

    static void clearDisplayD(RsaFragment fragment) {
        fragment.clearDisplayDField();
    }

    static void clearNAndPhi(RsaFragment fragment) {
        fragment.clearNAndPhiFields();
    }

    static void markFieldInvalid(RsaFragment fragment, String fieldKey) {
        fragment.markFieldInvalidByKey(fieldKey);
    }

    static void markFieldValid(RsaFragment fragment, String fieldKey) {
        fragment.markFieldValidByKey(fieldKey);
    }

    static void clearFieldError(RsaFragment fragment, String fieldKey) {
        fragment.clearFieldErrorByKey(fieldKey);
    }

    static void computeNAndPhi(RsaFragment fragment) {
        fragment.computeNAndPhiDisplay();
    }

    static void computePrivateExponent(RsaFragment fragment, long eValue) {
        fragment.computePrivateExponentDisplay(eValue);
    }

    /**
     * Exposes the button whose visibility the p and q watchers toggle.
     */
    static ImageButton getClearButton(RsaFragment fragment) {
        return fragment.clearButton;
    }
}
