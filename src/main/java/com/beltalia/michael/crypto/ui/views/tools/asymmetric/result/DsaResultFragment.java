/*
 * Demonstrates DSA signing and verification step by step for a parameter set passed in the
 * arguments. onCreate reads p, q, g and the key pair into longs, and onViewCreated wires a message
 * field and a nonce field whose watchers re-run on each edit. When the nonce satisfies 1 < k < q
 * and the message is all digits, signWithNonce computes (r, s) and displaySignature renders it. If
 * neither value is zero, displayVerification recomputes v and marks it green or red against r.
 * Empty or rejected input hides both result sections, and all arithmetic is on longs, so
 * intermediate products must fit in 64 bits.
 */
package com.beltalia.michael.crypto.ui.views.tools.asymmetric.result;

import app.certificate.KeyAlgorithmInfo;

import app.ui.binding.QuestionBinding2;

import content.ContentType;

import storage.AsymmetricParameterSetStore;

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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.beltalia.michael.crypto.R;

import io.github.kexanie.library.MathView;

import java.math.BigInteger;

public class DsaResultFragment extends Fragment {
    private QuestionBinding2 binding;
    private KeyAlgorithmInfo parameterSet;

    /**
     * All five stay 0 unless the set's algorithm is "dsa". With subgroupOrder 0, isNonceValid
     * rejects every nonce, so no signature is ever shown.
     */
    private long prime, subgroupOrder, generator, privateKey, publicKey;

    /**
     * Both watchers read both fields, so a signature appears only when both fields are filled.
     */
    private EditText messageInput, nonceInput;
    private TextInputLayout messageInputLayout, nonceInputLayout;

    /**
     * Parameter views are filled once in showParameters. The r, s, w, u1, u2, v and verdict views
     * are refilled on each valid edit.
     */
    private MathView qView, pView, gView, privateKeyView, publicKeyView,
            rView, sView, wView, u1View, u2View, vView, verdictView;

    /**
     * The two sections are toggled together on failure. Verification can be hidden while the
     * signature section stays visible.
     */
    private LinearLayout signatureLayout, verificationLayout;
    private ImageButton resetButton;

    private String textColor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            parameterSet = (KeyAlgorithmInfo) getArguments().getSerializable("parameter_set");

            // Only an exact "dsa" algorithm string loads the numbers.
            if (parameterSet != null && parameterSet.getAlgorithm().equals("dsa")) {
                prime = parameterSet.getPrimeBits();
                subgroupOrder = parameterSet.getExponentBits();
                generator = parameterSet.getSubprimeBits();
                privateKey = parameterSet.getGeneratorBits();
                publicKey = parameterSet.getValueBits();
            }
        }

        final FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext());
        firebaseAnalytics.logEvent("view_asymmetric_result_dsa", new Bundle());
        FragmentTransitions.instance.applySlideHorizontal(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = QuestionBinding2.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.headerBinding.titleText.setText(R.string.digital_signature_algorithm);

        binding.headerBinding.toolbar.setNavigationOnClickListener(v -> onBackClick(this, v));

        // Scrollview
        binding.scrollView.setOnApplyWindowInsetsListener(DsaResultFragment::applyBottomInset);
        binding.scrollView.setOnScrollChangeListener(
                (View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) ->
                        onScrollChanged(this, v, scrollX, scrollY, oldScrollX, oldScrollY));

        View rootView = binding.getRoot();

        verificationLayout = rootView.findViewById(R.id.verification_layout);
        messageInput = rootView.findViewById(R.id.message_input);
        nonceInput = rootView.findViewById(R.id.k_input);
        messageInputLayout = rootView.findViewById(R.id.message_input_layout);
        nonceInputLayout = rootView.findViewById(R.id.k_input_layout);
        qView = rootView.findViewById(R.id.q_mathview);
        pView = rootView.findViewById(R.id.p_mathview);
        gView = rootView.findViewById(R.id.g_mathview);
        privateKeyView = rootView.findViewById(R.id.private_key_mathview);
        publicKeyView = rootView.findViewById(R.id.public_key_mathview);
        rView = rootView.findViewById(R.id.r_mathview);
        sView = rootView.findViewById(R.id.s_mathview);
        wView = rootView.findViewById(R.id.w_mathview);
        u1View = rootView.findViewById(R.id.u1_mathview);
        u2View = rootView.findViewById(R.id.u2_mathview);
        vView = rootView.findViewById(R.id.v_mathview);
        verdictView = rootView.findViewById(R.id.signature_verdict_view);
        signatureLayout = rootView.findViewById(R.id.signature_layout);

        // The reset button clears both inputs, and the text watchers then hide the result
        // sections.
        resetButton = rootView.findViewById(R.id.reset_collapsed);
        resetButton.setOnClickListener(v -> onResetClick(this, v));
        binding.submitButton.setOnClickListener(v -> onSaveClick(this, v));

        // Registered after every view field is assigned, because the watchers touch those fields
        // on their first callback.
        messageInput.addTextChangedListener(messageWatcher);
        nonceInput.addTextChangedListener(nonceWatcher);

        // Must be set before showParameters and showFormulas, whose LaTeX embeds it.
        if (AppUtils.isDarkTheme(requireContext())) {
            textColor = "white";
        } else {
            textColor = "black";
        }

        // Zeige Parameter direkt an
        showParameters();
        // Only the parameter values and symbolic formulas are drawn now. Numeric signature rows
        // appear only once the watchers accept input.
        showFormulas(rootView);
    }

    /**
     * The scroll offsets are ignored. getLocalVisibleRect replaces the hit rectangle with the page
     * title's visible area, and the toolbar title shows only while that title is off screen.
     */
    private void updateButtonVisibility(View scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        final Rect scrollBounds = new Rect();
        scrollView.getHitRect(scrollBounds);
        if (binding.titleText.getLocalVisibleRect(scrollBounds)) {
            binding.headerBinding.titleText.setVisibility(View.GONE);
        } else {
            binding.headerBinding.titleText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * setText("") fires both watchers with empty text, which clears the nonce error and hides both
     * sections.
     */
    private void clearInputs(View view) {
        hideKeyboard();
        messageInput.setText("");
        nonceInput.setText("");
    }

    private void saveAndNavigate(View v) {
        AsymmetricParameterSetStore transaction = new AsymmetricParameterSetStore(requireContext());
        // Counts stored sets only to build the next name, for example 2 stored gives "3". The set
        // itself is handed to the configure destination.
        int number = transaction.getAll().size();
        parameterSet.setName(getString(R.string.parameters_name, String.valueOf(number + 1)));
        parameterSet.setDescription(parameterSet.toDisplayString(requireContext()));
        final Bundle bundle = new Bundle();
        bundle.putSerializable("content_type", ContentType.ASYMMETRIC_PARAMETER_SET);
        bundle.putSerializable("asymmetric_parameter_set", parameterSet);
        NavHostFragment.findNavController(this).navigate(R.id.action_global_nav_crypto_configure, bundle);
    }

    /**
     * Runs the whole sign-and-verify path. The nonce watcher also calls it directly, so both
     * fields lead here.
     */
    private final TextWatcher messageWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The nonce is validated first, so an empty or invalid nonce hides results no matter
            // what the message is.
            if (!nonceInput.getText().toString().isEmpty()) {
                // A digit string too long for a long, such as 20 nines, becomes -1, which
                // isNonceValid rejects.
                long nonce = parseLongOrInvalid(nonceInput.getText().toString());
                if (!isNonceValid(nonce)) {
                    nonceInputLayout.setErrorEnabled(true);
                    nonceInputLayout.setError(getString(R.string.error_invalid_nonce));
                    signatureLayout.setVisibility(View.GONE);
                    verificationLayout.setVisibility(View.GONE);
                    return;
                } else {
                    nonceInputLayout.setErrorEnabled(false);
                    nonceInputLayout.setError(null);
                }
                if (!messageInput.getText().toString().isEmpty()) {
                    // Only plain digits pass, so signs, separators and letters all take the
                    // rejection branch.
                    if (!messageInput.getText().toString().matches("^[0-9]+$"))  {
                        // Handle the case where the message is not a number
                        Toast.makeText(getActivity(), R.string.error_invalid_message, Toast.LENGTH_SHORT).show();
                        // Only '.', '-' and ',' are removed. setText fires this watcher again with
                        // the cleaned text, for example "12.5" becomes "125".
                        String value = messageInput.getText().toString().replaceAll("\\.", "")
                                .replaceAll("\\-", "")
                                .replaceAll("\\,", "");
                        messageInput.setText(value);
                    } else {
                        // The text is all digits here, so a negative value can only be the -1
                        // returned when the number overflows a long.
                        long message = parseLongOrInvalid(messageInput.getText().toString());
                        if (message < 0) {
                            Toast.makeText(getActivity(), R.string.error_invalid_message, Toast.LENGTH_SHORT).show();
                            signatureLayout.setVisibility(View.GONE);
                            verificationLayout.setVisibility(View.GONE);
                        } else {
                            // The raw message number is used directly where the formula shows
                            // H(m).
                            displaySignature(signWithNonce(message, nonce), nonce, message);
                        }
                    }
                } else {
                    // A valid nonce with an empty message still hides both sections.
                    signatureLayout.setVisibility(View.GONE);
                    verificationLayout.setVisibility(View.GONE);
                }
            } else {
                // An empty nonce clears any earlier nonce error as well as hiding results.
                nonceInputLayout.setErrorEnabled(false);
                nonceInputLayout.setError(null);
                signatureLayout.setVisibility(View.GONE);
                verificationLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Validates the nonce text and, when it is valid, delegates signing to messageWatcher so the
     * sign path exists once.
     */
    private final TextWatcher nonceWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!nonceInput.getText().toString().isEmpty()) {
                String value = nonceInput.getText().toString();
                    // Same digit-only rule as the message field. Stripping and setText re-enter
                    // this watcher.
                    if (!value.matches("^[0-9]+$")) {
                        Toast.makeText(getActivity(), R.string.error_invalid_message, Toast.LENGTH_SHORT).show();
                        value = nonceInput.getText().toString()
                                .replaceAll("\\.", "")
                                .replaceAll("\\-", "")
                                .replaceAll("\\,", "");
                        nonceInput.setText(value);
                    } else {
                        long nonce = parseLongOrInvalid(value);
                        if (!isNonceValid(nonce)) {
                            nonceInputLayout.setErrorEnabled(true);
                            nonceInputLayout.setError(getString(R.string.error_invalid_nonce));
                            signatureLayout.setVisibility(View.GONE);
                            verificationLayout.setVisibility(View.GONE);
                        } else {
                            nonceInputLayout.setErrorEnabled(false);
                            nonceInputLayout.setError(null);
                            if (!messageInput.getText().toString().isEmpty()) {
                                // Called with dummy positions, which messageWatcher ignores. It
                                // re-reads and re-validates the nonce itself before signing.
                                messageWatcher.onTextChanged(messageInput.getText(), 0, 0, 0);
                            } else {
                                signatureLayout.setVisibility(View.GONE);
                                verificationLayout.setVisibility(View.GONE);
                            }
                        }
                    }
            } else {
                nonceInputLayout.setErrorEnabled(false);
                nonceInputLayout.setError(null);
                signatureLayout.setVisibility(View.GONE);
                verificationLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * The range is exclusive at both ends. With q = 11, nonces 2 through 10 pass, and 0, 1, 11 and
     * the overflow marker -1 fail.
     */
    private boolean isNonceValid(long k) {
        return k > 1 && k < subgroupOrder;
    }

    // Returns -1 when the digits do not fit in a long.
    private long parseLongOrInvalid(String text) {
        // Long.parseLong accepts a leading minus sign, but callers pass only digit-only text.
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return -1L;
        }
    }

    // base^exp mod mod by square-and-multiply
    private long modPow(long base, long exp, long mod) {
        // This squares and multiplies once per bit of exp, and an exp of 0 or less returns 1. Each
        // step multiplies before reducing, so result * base and base * base have to fit in a long.
        long result = 1L;
        while (exp > 0) {
            // Example: modPow(4, 5, 23) multiplies at bits 1 and 4 of exp, giving 4, then 4 * 3 =
            // 12, which equals 4^5 mod 23.
            if ((exp & 1L) == 1L) {
                result = (result * base) % mod;
            }
            base = (base * base) % mod;
            exp >>= 1;
        }
        return result;
    }

    /**
     * BigInteger.modInverse returns a value in [0, n) and throws ArithmeticException when a and n
     * are not coprime or n is not positive.
     */
    private long modInverse2(long a, long n) {
        return new BigInteger(String.valueOf(a)).modInverse(new BigInteger(String.valueOf(n))).longValue();
    }

    private void hideKeyboard() {
        AppUtils.hideKeyboard(getActivity());
    }

    private void showParameters() {
        // Each value is concatenated as a decimal long into an inline LaTeX expression.
        qView.setText("\\( \\color{ " + textColor + " }{ q = " + subgroupOrder + " } \\)");
        pView.setText("\\( \\color{ " + textColor + " }{ p = " + prime + " } \\)");
        gView.setText("\\( \\color{ " + textColor + " }{ g = " + generator + " } \\)");
        privateKeyView.setText("\\( \\color{ " + textColor + " }{ \\text{Private Key} \\ x = " + privateKey + " } \\)");
        publicKeyView.setText("\\( \\color{ " + textColor + " }{ \\text{Public Key} \\ y = " + publicKey + " } \\)");
    }

    /**
     * Example: p = 23, q = 11, g = 4, x = 3, k = 2 and m = 8 give g^k mod p = 16, so r = 5. Then
     * k^-1 = 6 and (8 + 3 * 5) mod 11 = 1, so s = 6.
     */
    private long[] signWithNonce(long message, long nonce) {
        long r = modPow(generator, nonce, prime) % subgroupOrder;
        long nInverse = modInverse2(nonce, subgroupOrder);
        // The message is reduced mod q before adding x * r. nInverse times a value below q must
        // still fit in a long.
        long s = (nInverse * ((message % subgroupOrder + privateKey * r) % subgroupOrder)) % subgroupOrder;
        return new long[]{r, s};
    }

    /**
     * The returned array is the input unchanged, and callers ignore it.
     */
    private long[] displaySignature(long[] result, long nonce, long message) {
        long r = result[0];
        long s = result[1];

        rView.setText("\\( \\color{ " + textColor + " }{ r = \\big( " + generator + "^{" + nonce + "} \\ mod \\ " + prime + " \\big) \\ mod \\ " + subgroupOrder + " = " + r + " } \\)");
        sView.setText("\\( \\color{ " + textColor + " }{ s = \\big(" + nonce + "^{-1} * \\big( " + message + " + " + r + " * " + privateKey + " \\big) \\big) \\ mod \\ " + subgroupOrder + " = " + s + " } \\)");

        // An r or s of 0 is not a usable signature, and s = 0 has no inverse for w. Verification
        // is therefore skipped and hidden and the error shown instead, though the signature section
        // is still made visible.
        if (r == 0 || s == 0) {
            // Example: with the parameters above, m = 7 gives 7 + 15 = 22, which is 0 mod 11, so s
            // = 0 and this branch runs.
            verificationLayout.setVisibility(View.GONE);
            nonceInputLayout.setErrorEnabled(true);
            nonceInputLayout.setError(getString(R.string.error_invalid_signature));
        } else {
            displayVerification(result, message);
        }

        // Shown in both branches, so the r and s rows stay visible even when the error is set.
        signatureLayout.setVisibility(View.VISIBLE);
        return result;
    }

    /**
     * Continuing the example r = 5, s = 6, m = 8: w = 2 and u1 = 16 mod 11 = 5. Then u2 = 10 and v
     * = (4^5 * 18^10 mod 23) mod 11 = (12 * 9 mod 23) mod 11 = 16 mod 11 = 5, which equals r.
     */
    private long[] computeVerificationValues(long message, long[] result) {
        long r = result[0];
        long s = result[1];
        long w = modInverse2(s, subgroupOrder);
        long u1 = (message % subgroupOrder * w) % subgroupOrder;
        long u2 = (r * w) % subgroupOrder;
        // Each modPow result is below p, so their product needs p^2 to fit in a long. It is
        // reduced mod p first and then mod q.
        long v = modPow(generator, u1, prime) * modPow(publicKey, u2, prime) % prime % subgroupOrder;
        return new long[]{w, u1, u2, v};
    }

    private long[] displayVerification(long[] result, long message) {
        long[] verification = computeVerificationValues(message, result);

        // result[1] is s and verification[0] is w. The layout depends on the array order w, u1,
        // u2, v.
        wView.setText("\\( \\color{ " + textColor + " }{ w = " + result[1] + "^{-1} \\ mod \\ " + subgroupOrder + " = " + verification[0] + " } \\)");
        u1View.setText("\\( \\color{ " + textColor + " }{ u_1 = " + message + " * " + verification[0] + " \\ mod \\ " + subgroupOrder + " = " + verification[1] + " } \\)");
        u2View.setText("\\( \\color{ " + textColor + " }{ u_2 = " + result[0] + " * " + verification[0] + " \\ mod \\ " + subgroupOrder + " = " + verification[2] + " } \\)");
        vView.setText("\\( \\color{ " + textColor + " }{ v = \\big( " + generator + "^{" + verification[1] + "} * " + publicKey + "^{" + verification[2] + "} \\ mod \\ " + prime + " \\big) \\ mod \\ " + subgroupOrder + " = " + verification[3] + " } \\)");

        // This compares v with r exactly as computed. A match gives a green equality line and a
        // mismatch gives a red one.
        if (verification[3] == result[0]) {
            verdictView.setText("$$ \\color{green}{v = r = " + result[0] + "} $$");
        } else {
            verdictView.setText("$$ \\color{red}{v ≠ r ≠ " + result[0] + "} $$");
        }

        verificationLayout.setVisibility(View.VISIBLE);
        return verification;
    }

    /**
     * Looked up locally because these views are written once and never updated.
     */
    private void showFormulas(View rootView) {
        MathView mFormula = rootView.findViewById(R.id.m_mathview);
        MathView kFormula = rootView.findViewById(R.id.k_mathview);
        MathView rFormula = rootView.findViewById(R.id.r_formula);
        MathView sFormula = rootView.findViewById(R.id.s_formula);
        MathView wFormula = rootView.findViewById(R.id.w_formula);
        MathView u1Formula = rootView.findViewById(R.id.u1_formula);
        MathView u2Formula = rootView.findViewById(R.id.u2_formula);
        MathView vFormula = rootView.findViewById(R.id.v_formula);

        mFormula.setText("\\( \\color{ " + textColor + " }{ m = } \\)");
        kFormula.setText("\\( \\color{ " + textColor + " }{ k = } \\)");
        rFormula.setText("\\( \\color{ " + textColor + " }{ {r = \\big( g^{k} \\ mod \\ p \\big) \\ mod \\ q } } \\)");
        // The symbolic s formula writes H(m), while the numeric row shows the message value
        // itself.
        sFormula.setText("\\( \\color{ " + textColor + " }{ {s = k^{-1} * \\big( H(m) + r * x \\big) \\ mod \\ q } } \\)");
        wFormula.setText("\\( \\color{ " + textColor + " }{ {w = s^{-1} \\ \\ mod \\ q} } \\)");
        u1Formula.setText("\\( \\color{ " + textColor + " }{ {u_1 = H(m) * w \\ \\ mod \\ q} } \\)");
        u2Formula.setText("\\( \\color{ " + textColor + " }{ {u_2 = r * w \\ \\ mod \\ q} } \\)");
        vFormula.setText("\\( \\color{ " + textColor + " }{ {v = \\big( g^{u_1} * y^{u_2} \\ mod \\ p \\big) \\ mod \\ q} } \\)");
    }

    /**
     * The scroll offsets are passed through, but updateButtonVisibility does not use them.
     */
    public static void onScrollChanged(DsaResultFragment fragment,
                                       View scrollView, int scrollX,
                                       int scrollY, int oldScrollX, int oldScrollY) {
        fragment.updateButtonVisibility(scrollView, scrollX, scrollY, oldScrollX, oldScrollY);
    }

    public static void onSaveClick(DsaResultFragment fragment, View v) {
        fragment.saveAndNavigate(v);
    }

    public static void onBackClick(DsaResultFragment fragment, View v) {
        fragment.navigateUp(v);
    }

    /**
     * The clicked view is passed along, and clearInputs does not read it.
     */
    public static void onResetClick(DsaResultFragment fragment, View v) {
        fragment.clearInputs(v);
    }

    /**
     * The bottom system inset becomes the scroll view's bottom padding, other sides are set to 0,
     * and the insets are returned unconsumed.
     */
    public static WindowInsets applyBottomInset(View view, WindowInsets windowInsets) {
        view.setPadding(0, 0, 0, windowInsets.getSystemWindowInsetBottom());
        return windowInsets;
    }

    /**
     * Pops the navigation stack without saving. The parameter set is only handed on through
     * saveAndNavigate.
     */
    private void navigateUp(View v) {
        NavHostFragment.findNavController(this).navigateUp();
    }
}
