/*
 * Lets the user sign and verify a hash with DSA parameters q, p, g, x and y taken as longs from
 * the arguments, and shows each step as a LaTeX formula. Each edit to the m or k field goes
 * through a TextWatcher that checks 1 < k < q and that m is all digits. When both pass, signature
 * computes (r, s) and setSignature renders it; when neither r nor s is zero, setVerification
 * computes and renders (w, u1, u2, v) and compares v with r. Two buttons expand or collapse the
 * formula sections, and a third clears both inputs. Button clicks make the inputs unfocusable, and
 * touching an input makes it focusable again.
 */
package com.beltalia.michael.cryptotools.result;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.beltalia.michael.cryptotools.R;
import com.beltalia.michael.cryptotools.support.Animations;

import io.github.kexanie.library.MathView;

import java.math.BigInteger;

/**
 * Shows the Digital Signature Algorithm with the generated parameters and allows
 * the signature and the verification.
 */
public class DsaResultFragment extends Fragment {
    /**
     * Matches one or more ASCII digits across the whole string, so an empty string and any sign,
     * dot or comma fail it.
     */
    private static final String REGEX_NUMBERS = "^[0-9]+$";
    EditText mInput;
    EditText kInput;
    TextInputLayout inputLayoutM;
    TextInputLayout inputLayoutK;

    MathView q_math;
    MathView p_math;
    MathView g_math;
    MathView x_math;
    MathView y_math;
    MathView r_math;
    MathView s_math;
    MathView w_math;
    MathView u1_math;
    MathView u2_math;
    MathView v_math;
    MathView vr_math;

    LinearLayout sigFormulaLayout, sigResultLayout, verFormulaLayout;
    CardView verificationCard;
    ImageButton moreSig, moreVer, clear;
    /**
     * 0 means collapsed and 1 means expanded; each click of the matching button flips the value,
     * so with the initial 0 the first click expands the section.
     */
    private int sigToggle = 0;
    private int verToggle = 0;

    /**
     * Read once in onCreateView; Bundle.getLong returns 0 for a missing key.
     */
    private long q = 0;
    private long p = 0;
    private long g = 0;
    private long x = 0;
    private long y = 0;
    private long[] signature;

    public DsaResultFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_dsa_result, container, false);
        getActivity().setTitle(getString(R.string.title_dsa_result));

        // getArguments must return a bundle here, or the getLong calls throw.
        Bundle b = getArguments();
        q = b.getLong("q");
        p = b.getLong("p");
        g = b.getLong("g");
        x = b.getLong("x");
        y = b.getLong("y");

        verificationCard = v.findViewById(R.id.cardview_dsa_verification);
        mInput = (EditText) v.findViewById(R.id.input_dsa_m);
        kInput = (EditText) v.findViewById(R.id.input_dsa_k);
        inputLayoutM = (TextInputLayout) v.findViewById(R.id.input_layout_dsa_m);
        inputLayoutK = (TextInputLayout) v.findViewById(R.id.input_layout_dsa_k);
        q_math = (MathView) v.findViewById(R.id.formula_dsa_result_q);
        p_math = (MathView) v.findViewById(R.id.formula_dsa_result_p);
        g_math = (MathView) v.findViewById(R.id.formula_dsa_result_g);
        x_math = (MathView) v.findViewById(R.id.formula_dsa_result_x);
        y_math = (MathView) v.findViewById(R.id.formula_dsa_result_y);
        r_math = (MathView) v.findViewById(R.id.formula_dsa_result_r);
        s_math = (MathView) v.findViewById(R.id.formula_dsa_result_s);
        w_math = (MathView) v.findViewById(R.id.formula_dsa_result_w);
        u1_math = (MathView) v.findViewById(R.id.formula_dsa_result_u1);
        u2_math = (MathView) v.findViewById(R.id.formula_dsa_result_u2);
        v_math = (MathView) v.findViewById(R.id.formula_dsa_result_v);
        vr_math = (MathView) v.findViewById(R.id.formula_dsa_result_vr);
        sigFormulaLayout = (LinearLayout) v.findViewById(R.id.layout_dsa_sig_formula);
        sigResultLayout = (LinearLayout) v.findViewById(R.id.layout_dsa_sig_result);
        verFormulaLayout = (LinearLayout) v.findViewById(R.id.layout_dsa_ver_formula);
        moreSig = (ImageButton) v.findViewById(R.id.button_more_sig);
        moreSig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sigToggle == 0) {
                    Animations.expand(sigFormulaLayout, 1);
                    sigToggle = 1;
                } else {
                    Animations.collapse(sigFormulaLayout, 1);
                    sigToggle = 0;
                }
            }
        });
        moreVer = (ImageButton) v.findViewById(R.id.button_more_ver);
        moreVer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops focus and the keyboard before the section animates, so the keyboard does
                // not cover the expanding formulas.
                setInputFocusability();
                if (verToggle == 0) {
                    Animations.expand(verFormulaLayout, 1);
                    verToggle = 1;
                } else {
                    Animations.collapse(verFormulaLayout, 1);
                    verToggle = 0;
                }
            }
        });
        clear = (ImageButton) v.findViewById(R.id.button_clear);
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting both fields to empty runs both watchers; with k empty, the k watcher
                // clears its error and hides both result sections.
                setInputFocusability();
                mInput.setText("");
                kInput.setText("");
            }
        });
        // Restores the focusability that setInputFocusability removes, so a tap lets the user type
        // again.
        mInput.setOnTouchListener(inputTouchListener);
        kInput.setOnTouchListener(inputTouchListener);
        // Each field has its own watcher, and both watchers read both fields, so editing either
        // one recomputes the signature.
        mInput.addTextChangedListener(mTextWatcher);
        kInput.addTextChangedListener(kTextWatcher);

        setParameter();

        return v;
    }

    /**
     * Set the basic parameters for the Digital Signature Algorithm.
     */
    private void setParameter() {
        // Renders the fixed parameters once; they are not recomputed when the inputs change.
        q_math.setText("\\( q = " + q + "\\)");
        p_math.setText("\\( p = " + p + "\\)");
        g_math.setText("\\( g = " + g + "\\)");
        x_math.setText("\\( \\text{Private Key} \\ x = " + x + "\\)");
        y_math.setText("\\( \\text{Public Key} \\ y = " + y + "\\)");
    }

    /**
     * Generates the signature as equation.
     *
     * @param signature Generated signature.
     * @param k         Internal random factor, generated by user input.
     * @param m         Prepared hash value.
     * @return Generated signature as long array.
     */
    private long[] setSignature(long[] signature, long k, long m) {
        // The values r and s are already computed by signature(); k and m are passed here only to
        // be printed in the formulas.
        long r = signature[0];
        long s = signature[1];
        r_math.setText("\\( r = \\big( " + g + "^{" + k + "} \\ mod \\ " + p + " \\big)" +
                " \\ mod \\ " + q + " = " + r + " \\)");
        // The escaped sequence \big) is split across two string literals ("\\" and "big)"), and
        // together they still form one LaTeX \big) token.
        s_math.setText("\\( s = \\big(" + k + "^{-1} * \\big( " + m + " + " + r + " * " + x + " \\" +
                "big)" +
                " \\big) \\ mod \\ " + q + " = " + s + " \\)");
        // A zero r or s cannot be verified, because verification needs the inverse of s mod q and
        // BigInteger.modInverse throws for zero; so the verification card is hidden and the k
        // field shows an error.
        if (r == 0 || s == 0) {
            verificationCard.setVisibility(View.GONE);
            inputLayoutK.setErrorEnabled(true);
            inputLayoutK.setError(getString(R.string.error_dsa_rs_zero));
        } else {
            setVerification(signature, m);
        }
        // The signature formulas are shown even when r or s is zero, so the user can see which one
        // is zero.
        sigResultLayout.setVisibility(View.VISIBLE);
        return signature;
    }

    /**
     * Generates the verification as equation.
     *
     * @param signature Generated signature.
     * @param m         Prepared hash value.
     * @return Generated verification as long array.
     */
    private long[] setVerification(long[] signature, long m) {
        // v holds w, u1, u2 and the computed v, in that order.
        long[] v = verification(m, signature);
        w_math.setText("\\( w = " + signature[1] + "^{-1} \\ mod \\ " + q + " = " + v[0] + "\\)");
        u1_math.setText("\\( u_1 = " + m + " * " + v[0] + " \\ mod \\ " + q + " = " + v[1] + "" +
                "\\)");
        u2_math.setText("\\( u_2 = " + signature[0] + " * " + v[0] + " \\ mod \\ " + q + " = " +
                "" + v[2] + "\\)");
        v_math.setText("\\( v = \\big( " + g + "^{" + v[1] + "} * " + y + "^{" + v[2] + "} \\ mod" +
                " \\ " + p + " \\big) \\ mod \\ " + q + " = " + v[3] + "\\)");
        // The signature verifies when v equals r; in the example given at signature, v = 5 matches
        // r = 5.
        if (v[3] == signature[0]) {
            vr_math.setText("$$ \\color{green}{v = r = " + signature[0] + "} $$");
        } else {
            vr_math.setText("$$ \\color{red}{v ≠ r ≠ " + signature[0] + "} $$");
        }
        verificationCard.setVisibility(View.VISIBLE);
        return v;
    }

    /**
     * Makes the inputs unfocusable and hides the keyboard.
     */
    private void setInputFocusability() {
        // The keyboard is hidden first, using the view that currently has focus, before
        // focusability is removed from both inputs.
        hideKeyboard();
        mInput.setFocusable(false);
        kInput.setFocusable(false);
    }

    /**
     * Asks the system to hide the keyboard.
     */
    private void hideKeyboard() {
        // getView is null before onCreateView returns or after the view is destroyed; in that case
        // nothing is done.
        View view = this.getView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            View focus = getActivity().getCurrentFocus();
            // With no focused view there is no window token to pass, so the keyboard is left
            // alone.
            if (focus != null) {
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
    }

    /**
     * Checks, if k is greater than 1 and smaller than the parameter q.
     * Indicates, if k are not too big or small.
     *
     * @param k Internal random factor, generated by user input.
     * @return True, if 1 < k < q.
     */
    private boolean checkK(long k) {
        // Both bounds are exclusive: with q = 11, values of k from 2 to 10 pass, while 1 and 11
        // fail.
        return k > 1 && k < q;
    }

    /**
     * Calculates the signature.
     * r := ((g^k)   mod p )   mod q
     * s := (k^-1 * (m + x * r)) mod q
     *
     * @param m Prepared hash value.
     * @param k Internal random factor, generated by user input.
     * @return Signature (r, s) as long array.
     */
    private long[] signature(long m, long k) {
        // For example, with q = 11, p = 23, g = 4, x = 3, m = 5 and k = 2: r = (4^2 mod 23) mod 11
        // = 16 mod 11 = 5, k^-1 mod 11 = 6, and s = 6 * (5 + 3 * 5) mod 11 = 120 mod 11 = 10.
        long[] result = new long[2];
        long r = (modpow(g, k, p)) % q;
        // BigInteger.modInverse throws ArithmeticException unless k and q are coprime; checkK
        // enforces only the range of k.
        long i = inverse(k, q);
        // The product x * r + m is formed in BigInteger, so it cannot wrap before reduction; the
        // result lies in [0, q), so longValue keeps it exact.
        long s = BigInteger.valueOf(x).multiply(BigInteger.valueOf(r)).add(BigInteger.valueOf(m))
                .multiply(BigInteger.valueOf(i)).mod(BigInteger.valueOf(q)).longValue();

        result[0] = r;
        result[1] = s;
        return result;
    }

    /**
     * Calculates the verification.
     * w  := s^-1  mod q
     * u1 := (m *  w)  mod q
     * u2 := (r *  w)  mod q
     * v  := ((g^u1 * y^u2)   mod p )   mod q
     *
     * @param m         Prepared hash value.
     * @param signature Generated signature.
     * @return Verification (w, u1, u2, v) as long array.
     */
    private long[] verification(long m, long[] signature) {
        long[] result = new long[4];
        // s is nonzero here, because setSignature calls verification only after ruling out zero.
        long w = inverse(signature[1], q);
        long u1 = BigInteger.valueOf(m).multiply(BigInteger.valueOf(w))
                .mod(BigInteger.valueOf(q)).longValue();
        // Both r and w are already reduced below q before this long multiplication.
        long u2 = (signature[0] * w) % q;
        // Each power is reduced mod p by BigInteger.modPow, and their product is reduced again mod
        // p. In the example given at signature, w = 10 and u1 = u2 = 6, with y = 18: 4^6 mod 23 =
        // 2, 18^6 mod 23 = 8, and the product 16 mod 23 = 16.
        long i = BigInteger.valueOf(g).modPow(BigInteger.valueOf(u1), BigInteger.valueOf(p))
                .multiply(BigInteger.valueOf(y).modPow(BigInteger.valueOf(u2), BigInteger.valueOf(p)))
                .mod(BigInteger.valueOf(p)).longValue();
        // i is already below p, so i % p leaves it unchanged; the final % q gives v, which is 16
        // mod 11 = 5 in the example.
        long v = (i % p) % q;

        result[0] = w;
        result[1] = u1;
        result[2] = u2;
        result[3] = v;
        return result;
    }

    /**
     * Modulo power for modular exponentiation with integer.
     *
     * @param a   Base of the power function.
     * @param b   Exponent of the power function.
     * @param mod Modulo parameter.
     * @return e := (a^b) mod mod
     */
    private long modpow(long a, long b, long mod) {
        // Multiplies b times and reduces after each step, so e stays below mod and the work grows
        // linearly with b; with b = 0 the result is 1. For example, 4^2 mod 23 takes the steps 4
        // and then 16.
        long e = 1;
        for (int i = 0; i < b; i++) {
            e = (e * a) % mod;
        }
        return e;
    }

    /**
     * Calculates the modular multiplicative inverse.
     *
     * @param a   Number, that inverse is generated.
     * @param mod Modulo parameter q.
     * @return a^-1.
     */
    private long inverse(long a, long mod) {
        // The conversion goes through decimal strings into BigInteger; modInverse returns a value
        // in [0, mod) or throws ArithmeticException when a has no inverse.
        BigInteger bi1 = new BigInteger(String.valueOf(a));
        BigInteger bi2 = new BigInteger(String.valueOf(mod));
        BigInteger bi3 = bi1.modInverse(bi2);
        return bi3.longValue();
    }

    /** Listens for a Touch event. */
    private View.OnTouchListener inputTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            v.setFocusable(true);
            v.setFocusableInTouchMode(true);
            // Returning false leaves the touch unconsumed, so the EditText still handles it
            // normally to place the cursor and open the keyboard.
            return false;
        }
    };

    /** Listens for a change in the k-EditText. */
    private TextWatcher kTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // If k is all digits, it is parsed and range-checked; digit strings too long for a
            // long become 0 and fail checkK. A valid k together with an all-digit m recomputes the
            // signature. A k containing other characters is cleaned instead.
            long k;
            if (!kInput.getText().toString().isEmpty()) {
                if (kInput.getText().toString().matches(REGEX_NUMBERS)) {
                    try {
                        k = Long.parseLong(kInput.getText().toString());
                    } catch (NumberFormatException e) {
                        k = 0;
                    }
                    if (!checkK(k)) {
                        inputLayoutK.setErrorEnabled(true);
                        inputLayoutK.setError(getString(R.string.error_dsa_k_invalid));
                        sigResultLayout.setVisibility(View.GONE);
                        verificationCard.setVisibility(View.GONE);
                    } else {
                        inputLayoutK.setErrorEnabled(false);
                        inputLayoutK.setError(null);
                        if (mInput.getText().toString().matches(REGEX_NUMBERS)) {
                            long m = Long.parseLong(mInput.getText().toString());
                            setSignature(signature(m, k), k, m);
                        } else {
                            sigResultLayout.setVisibility(View.GONE);
                            verificationCard.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // Strips dots, minus signs and commas, so "1.5" becomes "15"; setText
                    // re-enters this watcher with the cleaned text.
                    String clean = kInput.getText().toString()
                            .replaceAll("\\.", "")
                            .replaceAll("\\-", "")
                            .replaceAll("\\,", "");
                    kInput.setText(clean);
                }
            } else {
                // An emptied k field clears the error and hides both result sections.
                inputLayoutK.setErrorEnabled(false);
                inputLayoutK.setError(null);
                sigResultLayout.setVisibility(View.GONE);
                verificationCard.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) { }
    };

    /** Listens for a change in the m-EditText. */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Here k is parsed without the digit pattern; text that fails to parse becomes 0 and
            // fails checkK, and a parsed negative number also fails it.
            long k;
            if (!kInput.getText().toString().isEmpty()) {
                try {
                    k = Long.parseLong(kInput.getText().toString());
                } catch (NumberFormatException e) {
                    k = 0;
                }
                if (!checkK(k)) {
                    inputLayoutK.setErrorEnabled(true);
                    inputLayoutK.setError(getString(R.string.error_dsa_k_invalid));
                    sigResultLayout.setVisibility(View.GONE);
                    verificationCard.setVisibility(View.GONE);
                } else {
                    inputLayoutK.setErrorEnabled(false);
                    inputLayoutK.setError(null);
                    if (!mInput.getText().toString().isEmpty()) {
                        if (mInput.getText().toString().matches(REGEX_NUMBERS)) {
                            long m = Long.parseLong(mInput.getText().toString());
                            setSignature(signature(m, k), k, m);
                        } else {
                            // Same cleaning as for k; setText re-enters this watcher with the
                            // cleaned m.
                            String clean = mInput.getText().toString()
                                    .replaceAll("\\.", "")
                                    .replaceAll("\\-", "")
                                    .replaceAll("\\,", "");
                            mInput.setText(clean);
                        }
                    } else {
                        // With a valid k but an empty m, there is nothing to sign, so both result
                        // sections are hidden.
                        sigResultLayout.setVisibility(View.GONE);
                        verificationCard.setVisibility(View.GONE);
                    }
                }
            } else {
                inputLayoutK.setErrorEnabled(false);
                inputLayoutK.setError(null);
                sigResultLayout.setVisibility(View.GONE);
                verificationCard.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) { }
    };
}
