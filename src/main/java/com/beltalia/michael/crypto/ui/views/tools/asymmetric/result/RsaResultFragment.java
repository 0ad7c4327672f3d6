/*
 * Shows a worked RSA example for one parameter set. onCreate reads the two exponents and the
 * modulus from the "parameter_set" argument. onViewCreated binds the views and writes the key
 * values and formula labels as inline LaTeX for MathView. Two text watchers react to each edit of
 * the secret and message fields: they check the input and render signing (S^d, then back with e)
 * or encryption (M^e, then back with d), coloring the round-trip value green or red. A toggle
 * switches between the sign and encrypt panels, and the second button saves the set and opens the
 * asymmetric hub.
 */
package com.beltalia.michael.crypto.ui.views.tools.asymmetric.result;

import app.crypto.MathUtils;

import app.certificate.KeyAlgorithmInfo;

import storage.AsymmetricParameterSetStore;

import app.ui.binding.MathScreenBinding;

import content.ContentType;

import app.billing.FragmentTransitions;

import app.share.AppUtils;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.beltalia.michael.crypto.R;

import io.github.kexanie.library.MathView;

public class RsaResultFragment extends Fragment {
    private KeyAlgorithmInfo parameterSet;
    private MathScreenBinding binding;
    private TextInputLayout secretLayout;
    private TextInputLayout messageLayout;
    private EditText secretInput;
    private EditText messageInput;
    private MathView signatureView;
    private MathView verifiedSecretView;
    private MathView encryptedView;
    private MathView decryptedView;
    private MathView publicKeyView;
    private MathView privateKeyView;
    private MathView modulusView;
    private LinearLayout secretResultLayout;
    private LinearLayout messageResultLayout;
    private LinearLayout signLayout;
    private LinearLayout encryptLayout;
    /**
     * Key values used by every formula and watcher check; they stay at the long default 0 unless
     * onCreate finds a set whose algorithm is "rsa".
     */
    private long publicExponent;
    private long privateExponent;
    private long modulus;
    /**
     * Both are set to 0 in onViewCreated, and the watchers compare them with 0 to decide whether
     * to reveal the result panel.
     */
    private long secretValue;
    private long messageValue;
    /**
     * LaTeX color name, "white" or "black" by theme; it must be set before any formula string is
     * built, since each one embeds it.
     */
    private String textColor;

    private void hideSecretResult() {
        secretResultLayout.setVisibility(View.GONE);

    }

    private void hideMessageResult() {
        messageResultLayout.setVisibility(View.GONE);
    }

    /**
     * Each string is inline LaTeX delimited by \( and \), wrapped in \color so MathView draws it
     * in the theme's text color.
     */
    private void showKeyParameters(long e, long d, long m) {
        publicKeyView.setText("\\( \\color{ " + textColor + " }{ \\text{Public Key} \\ e = " + e + " } \\)");
        privateKeyView.setText("\\( \\color{ " + textColor + " }{ \\text{Private Key} \\ d = " + d + " } \\)");
        modulusView.setText("\\( \\color{ " + textColor + " }{ n = " + m + " } \\)");
    }

    private void showSecretResult() {
        secretResultLayout.setVisibility(View.VISIBLE);
    }

    private void showMessageResult() {
        messageResultLayout.setVisibility(View.VISIBLE);
    }

    private final TextWatcher secretWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable value) {
            // Three paths: empty input clears the error and hides the result, all-digit input is
            // range-checked, and anything else is sanitized and written back.
            if (!secretInput.getText().toString().isEmpty()) {
                if (secretInput.getText().toString().matches("^[0-9]+$")) {
                    // The bound keeps S below n, so it is a residue mod n. For example, with n =
                    // 33, entering 40 shows the "S < n" error and hides the result, while 4 is
                    // accepted and signed.
                    if (MathUtils.parseOrMax(secretInput.getText().toString()) < modulus) {
                        secretLayout.setErrorEnabled(false);
                        secretLayout.setError(null);
                        displaySecretSignature(Long.parseLong(secretInput.getText().toString()));
                        // secretValue is only ever set to 0 in the shown code, so every accepted
                        // value reveals the secret result panel.
                        if (secretValue == 0)
                            showSecretResult();
                    } else {
                        secretLayout.setErrorEnabled(true);
                        secretLayout.setError("S: S < n");
                        hideSecretResult();
                    }
                } else {
                    // Strips dots, hyphens and commas, so "1,2-3" becomes "123". setText then
                    // fires this watcher again with the cleaned text.
                    String message = secretInput.getText().toString().replaceAll("\\.", "").replaceAll("\\-", "").replaceAll("\\,", "");
                    secretInput.setText(message);
                }
            } else {
                secretLayout.setErrorEnabled(false);
                secretLayout.setError(null);
                hideSecretResult();
            }
        }
    };


    private void navigateBack(View view) {
        NavHostFragment.findNavController(this).navigateUp();
    }

    /**
     * Computes the view's hit rect, then asks whether resultLabel is visible within it. The panel
     * title is hidden while the result label is on screen and shown once it scrolls away.
     */
    private void updateScrollButtonVisibility(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Rect rect = new Rect();
        view.getHitRect(rect);
        if (binding.resultLabel.getLocalVisibleRect(rect))
            binding.panelBinding.titleText.setVisibility(View.GONE);
        else
            binding.panelBinding.titleText.setVisibility(View.VISIBLE);

    }

    /**
     * Only checked events act, so the uncheck event for the previously selected button changes
     * nothing. sign_button shows the sign panel, and any other button id shows the encrypt panel.
     */
    private void updateToggleVisibility(View view, MaterialButtonToggleGroup materialButtonToggleGroup, int i, boolean b) {
        if (b) {
            AppUtils.vibrateIfEnabled(getActivity(), view, true);
            if (i == R.id.sign_button) {
                encryptLayout.setVisibility(View.GONE);
                signLayout.setVisibility(View.VISIBLE);
            } else {
                signLayout.setVisibility(View.GONE);
                encryptLayout.setVisibility(View.VISIBLE);
            }
        }

    }

    private void saveAsParameterSet(View view) {
        // The new name numbers past the stored count; for example, with 2 saved asymmetric sets
        // the string resource is filled with "3".
        int size = new AsymmetricParameterSetStore(requireContext()).getAll().size();
        String name = getString(R.string.import_content_name, String.valueOf(size + 1));
        parameterSet.setName(name);
        parameterSet.setDescription(parameterSet.toDisplayString(requireContext()));
        Bundle bundle = new Bundle();
        bundle.putSerializable("content_type", ContentType.ASYMMETRIC_PARAMETER_SET);
        bundle.putSerializable("asymmetric_parameter_set", parameterSet);
        // The hub receives the content type and the renamed, described parameter set under these
        // two bundle keys.
        NavHostFragment.findNavController(this).navigate(R.id.asymmetricHubFragment, bundle);
    }

    // Pads the scroll view by the bottom system inset
    private static WindowInsets applyBottomInset(View view, WindowInsets insets) {
        view.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
        return insets;
    }

    private final TextWatcher messageWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Applies the same checks as the secret watcher to M and the modulus, but leads to
            // encryption with e instead of signing with d.
            if (!messageInput.getText().toString().isEmpty()) {
                if (messageInput.getText().toString().matches("^[0-9]+$")) {
                    if (MathUtils.parseOrMax(messageInput.getText().toString()) < modulus) {
                        messageLayout.setErrorEnabled(false);
                        messageLayout.setError(null);
                        displayMessageCipher(Long.parseLong(messageInput.getText().toString()));
                        if (messageValue == 0)
                            showMessageResult();
                    } else {
                        messageLayout.setErrorEnabled(true);
                        messageLayout.setError("S: S < n");
                        hideMessageResult();
                    }
                } else {
                    String message = messageInput.getText().toString().replaceAll("\\.", "").replaceAll("\\-", "").replaceAll("\\,", "");
                    messageInput.setText(message);
                }
            } else {
                messageLayout.setErrorEnabled(false);
                messageLayout.setError(null);
                hideMessageResult();
            }
        }
    };

    /**
     * The six labels depend only on textColor, not on the key, so they are built once each time
     * the view is created.
     */
    private void setupFormulaLabels(View view) {
        io.github.kexanie.library.MathView secretMath, secretMath2, secretMath3, messageMath, messageMath2, messageMath3;
        secretMath = view.findViewById(R.id.secretFormula);
        secretMath2 = view.findViewById(R.id.secretFormula2);
        secretMath3 = view.findViewById(R.id.secretFormula3);
        messageMath = view.findViewById(R.id.messageFormula);
        messageMath2 = view.findViewById(R.id.messageFormula2);
        messageMath3 = view.findViewById(R.id.messageFormula3);
        secretMath.setText("\\( \\color{ " + textColor + " }{ \\text{Secret} \\ S = } \\)");
        secretMath2.setText("\\( \\color{ " + textColor + " }{ C = S^d \\ mod \\ n } \\)");
        secretMath3.setText("\\( \\color{ " + textColor + " }{ S = C^{e} \\ mod \\ n } \\)");
        messageMath.setText("\\( \\color{ " + textColor + " }{ \\text{Message} \\ M = } \\)");
        messageMath2.setText("\\( \\color{ " + textColor + " }{C = M^e \\ mod \\ n } \\)");
        messageMath3.setText("\\( \\color{ " + textColor + " }{ M = C^{d} \\ mod \\ n } \\)");

    }

    /**
     * Signs with the private exponent, then verifies with the public one. Taking modPow as
     * base^exp mod n, as the labels show: with n = 33, e = 3, d = 7 and S = 4, C = 4^7 mod 33 =
     * 16384 mod 33 = 16, and 16^3 mod 33 = 4096 mod 33 = 4.
     */
    private void displaySecretSignature(long secret) {
        long signature = MathUtils.modPow(secret, privateExponent, modulus);
        String result = "\\( \\color{ " + textColor + " }{ C = " + secret + "^{ " + privateExponent + "} \\ mod \\ " + modulus + " = " + signature + " } \\)";
        signatureView.setText(result);
        long verified = MathUtils.modPow(signature, publicExponent, modulus);
        // Green when the verified value equals the original secret, red otherwise, so a mismatched
        // key pair is visible at once.
        if (verified == secret)
            result = "\\( \\color{ " + textColor + " }{ S = " + signature + "^{ " + publicExponent + "} \\ mod \\ " + modulus + " = } \\color{green}{ " + verified + " } \\)";
        else
            result = "\\( \\color{ " + textColor + " }{ S = " + signature + "^{ " + publicExponent + "} \\ mod \\ " + modulus + " = } \\color{red}{ " + verified + " } \\)";
        verifiedSecretView.setText(result);
    }

    /**
     * Encrypts with the public exponent, then decrypts with the private one. With n = 33, e = 3, d
     * = 7 and M = 4, C = 4^3 mod 33 = 31, and 31^7 mod 33 = 4, which is shown in green.
     */
    private void displayMessageCipher(long message) {
        long cipher = MathUtils.modPow(message, publicExponent, modulus);
        String result = "\\( \\color{ " + textColor + " }{ C = " + message + "^{ " + publicExponent + "} \\ mod \\ " + modulus + " = " + cipher + " } \\)";
        encryptedView.setText(result);
        long verified = MathUtils.modPow(cipher, privateExponent, modulus);
        if (verified == message)
            result = "\\( \\color{ " + textColor + " }{ M = " + cipher + "^{ " + privateExponent + "} \\ mod \\ " + modulus + " = } \\color{green}{ " + verified + " } \\)";
        else
            result = "\\( \\color{ " + textColor + " }{ M = " + cipher + "^{ " + privateExponent + "} \\ mod \\ " + modulus + " = } \\color{red}{ " + verified + " } \\)";
        decryptedView.setText(result);
    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept in a field because onViewCreated and the scroll listener read its
        // toolbar, title, scroll view, toggle group and button.
        binding = MathScreenBinding.inflate(inflater, container, false);
        // Inflate the layout for this fragment
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.panelBinding.titleText.setText(R.string.asymmetric_result_label);
        binding.panelBinding.toolbar.setNavigationOnClickListener(this::navigateBack);
        // Pads the scroll view by the bottom inset each time insets are dispatched; the scroll
        // listener toggles the title as the result label enters or leaves view.
        binding.scrollView.setOnApplyWindowInsetsListener(RsaResultFragment::applyBottomInset);
        binding.scrollView.setOnScrollChangeListener((View.OnScrollChangeListener) this::updateScrollButtonVisibility);
        View root = binding.getRoot();
        secretInput = root.findViewById(R.id.editTextSecret);
        secretLayout = root.findViewById(R.id.textInputLayoutSecret);
        messageInput = root.findViewById(R.id.editTextMessage);
        messageLayout = root.findViewById(R.id.textInputLayoutMessage);
        // Watchers are attached before the result views below are looked up. This order works
        // because the watchers run only on later edits, by which time every field they use is
        // assigned.
        secretInput.addTextChangedListener(secretWatcher);
        messageInput.addTextChangedListener(messageWatcher);
        signatureView = root.findViewById(R.id.digitalSignature);
        verifiedSecretView = root.findViewById(R.id.verifiedSecret);
        encryptedView = root.findViewById(R.id.encryptedMessage);
        decryptedView = root.findViewById(R.id.decryptedMessage);
        publicKeyView = root.findViewById(R.id.publicKey);
        privateKeyView = root.findViewById(R.id.privateKey);
        modulusView = root.findViewById(R.id.keyModulus);
        secretResultLayout = root.findViewById(R.id.secretResultLayout);
        messageResultLayout = root.findViewById(R.id.messageResultLayout);
        signLayout = root.findViewById(R.id.signLayout);
        encryptLayout = root.findViewById(R.id.encryptLayout);
        secretValue = 0;
        messageValue = 0;
        binding.toggleGroup.addOnButtonCheckedListener((group, checkedId, isChecked) ->
                updateToggleVisibility(view, group, checkedId, isChecked));
        binding.secondButton.setOnClickListener(this::saveAsParameterSet);
        // textColor is chosen here, before showKeyParameters and setupFormulaLabels, which both
        // embed it in their LaTeX.
        if (AppUtils.isDarkTheme(requireContext()))
            textColor = "white";
        else
            textColor = "black";
        // Uses the exponents and modulus read in onCreate, which runs before onViewCreated.
        showKeyParameters(publicExponent, privateExponent, modulus);
        setupFormulaLabels(root);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read the RSA parameter set passed in the arguments
        if (getArguments() != null) {
            // The argument is cast to KeyAlgorithmInfo. Key fields are read only when it is
            // present and its algorithm equals "rsa"; otherwise they remain 0.
            parameterSet = (KeyAlgorithmInfo) getArguments().getSerializable("parameter_set");
            if (parameterSet != null) {
                if (parameterSet.getAlgorithm().equals("rsa")) {
                    // The public exponent comes from getModulusBits, the private exponent from
                    // getPublicExponentBits, and the modulus from getSignatureBits, exactly as
                    // assigned here.
                    publicExponent = parameterSet.getModulusBits();
                    privateExponent = parameterSet.getPublicExponentBits();
                    modulus = parameterSet.getSignatureBits();
                }
            }
        }
        // Logs a "view_asymmetric_result_rsa" analytics event with an empty bundle, then applies
        // the horizontal slide transition to this fragment.
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireContext());
        mFirebaseAnalytics.logEvent("view_asymmetric_result_rsa", new android.os.Bundle());
        FragmentTransitions.instance.applySlideHorizontal(this);
    }
}
