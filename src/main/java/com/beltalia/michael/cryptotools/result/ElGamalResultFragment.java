/*
 * Shows an ElGamal signature worked through step by step for the parameters p, g, x and y passed
 * in as arguments. Typing a message m and a nonce k fires a text watcher. The watcher validates k
 * with checkK, signs with signature (modpow plus inverse), draws the formulas in setSignature,
 * then checks the result in setVerification and shows an icon when both sides match. Any change to
 * either input recomputes everything from the current text, and empty or invalid input hides the
 * result and verification cards. The toggle buttons keep their expand state in sigToggle and
 * verToggle, while setInputFocusability and inputTouchListener take input focus away and give it
 * back.
 */
package com.beltalia.michael.cryptotools.result;

import android.app.Fragment;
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.beltalia.michael.cryptotools.R;
import com.beltalia.michael.cryptotools.support.Animations;

import io.github.kexanie.library.MathView;

import java.math.BigInteger;

public class ElGamalResultFragment extends Fragment {
    /**
     * Matches only a non-empty run of ASCII digits, so minus signs, decimal points and commas all
     * fail it.
     */
    private static final String REGEX_NUMBERS = "^[0-9]+$";
    MathView q_math;
    MathView p_math;
    MathView g_math;
    MathView x_math;
    MathView y_math;
    MathView r_math;
    MathView s_math;
    MathView v1_math;
    MathView v2_math;
    MathView v3_math;
    LinearLayout sigFormulaLayout;
    LinearLayout verFormulaLayout;
    LinearLayout sigResultLayout;
    CardView verificationCard;
    ImageView iconVerified;
    ImageButton moreSig;
    ImageButton moreVer;
    ImageButton clear;
    EditText mInput;
    EditText kInput;
    TextInputLayout inputLayoutM;
    TextInputLayout inputLayoutK;
    /**
     * Set once in onCreateView from the argument bundle and read by every formula and signing
     * step; a key missing from the bundle reads as 0 from getLong.
     */
    private long p, g, x, y;
    /**
     * 0 means the matching formula layout is collapsed and 1 means expanded; each click animates
     * and then flips the value, so starting at 0 makes the first click expand.
     */
    private int sigToggle = 0, verToggle = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_el_gamal_result, container, false);
        getActivity().setTitle(getString(R.string.title_elgamal_result));

        // get arguments
        Bundle b = getArguments();
        p = b.getLong("p");
        g = b.getLong("g");
        x = b.getLong("x");
        y = b.getLong("y");

        verificationCard = (CardView) v.findViewById(R.id.cardview_dsa_verification);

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

        v1_math = (MathView) v.findViewById(R.id.formula_elgamal_v1);
        v2_math = (MathView) v.findViewById(R.id.formula_elgamal_v2);
        v3_math = (MathView) v.findViewById(R.id.formula_elgamal_v3);

        sigFormulaLayout = (LinearLayout) v.findViewById(R.id.layout_elgamal_sig_formula);
        sigResultLayout = (LinearLayout) v.findViewById(R.id.layout_elgamal_sig_result);
        verFormulaLayout = (LinearLayout) v.findViewById(R.id.layout_elgamal_ver_formula);

        iconVerified = (ImageView) v.findViewById(R.id.icon_verified);

        // Toggle signature formula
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

        // Toggle verification formula
        moreVer = (ImageButton) v.findViewById(R.id.button_more_ver);
        moreVer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the keyboard and removing focusability first means neither input keeps
                // focus while the layout animates; touching an input later restores it through
                // inputTouchListener.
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

        // Clear inputs
        clear = (ImageButton) v.findViewById(R.id.button_clear);
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing both texts fires both watchers with empty input, which ends with the
                // result and verification cards hidden and the k error cleared.
                setInputFocusability();
                mInput.setText("");
                kInput.setText("");
            }
        });

        // Listener to make inputs focusable again
        mInput.setOnTouchListener(inputTouchListener);
        kInput.setOnTouchListener(inputTouchListener);

        /*
               Verify signature
         */
        mInput.addTextChangedListener(mTextWatcher);
        kInput.addTextChangedListener(kTextWatcher);

        // Only p, g, x and y are drawn up front; r, s and the check values wait for valid input.
        setParameter();

        return v;
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // k is read without the digit test here, so text with other characters makes parseK
            // return 0, which checkK rejects, and the k error is shown.
            if (!kInput.getText().toString().isEmpty()) {
                long k = parseK(kInput.getText().toString());

                if (!checkK(k)) {
                    inputLayoutK.setErrorEnabled(true);
                    inputLayoutK.setError(getString(R.string.error_elgamal_k_invalid));
                    sigResultLayout.setVisibility(View.GONE);
                    verificationCard.setVisibility(View.GONE);
                } else {
                    inputLayoutK.setErrorEnabled(false);
                    inputLayoutK.setError(null);
                    if (!mInput.getText().toString().isEmpty()) {
                        // A digit-only m is signed; otherwise the stripped text is written back
                        // with setText, which fires this watcher again with the cleaned value.
                        if (mInput.getText().toString().matches(REGEX_NUMBERS)) {
                            signMessage(k);
                        }
                        // If user enter float number delete . , -
                        else {
                            // For example "12.5" becomes "125" and "-7" becomes "7"; the value is
                            // changed, not rounded.
                            String s2 = mInput.getText().toString().replaceAll("\\.", "");
                            s2 = s2.replaceAll("\\-", "");
                            s2 = s2.replaceAll("\\,", "");
                            mInput.setText(s2);
                        }
                    } else {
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
        public void afterTextChanged(Editable s) {
        }
    };

    private TextWatcher kTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // This mirrors mTextWatcher, but here the digit-only test is applied to k, and m is
            // parsed only when it is all digits.
            if (!kInput.getText().toString().isEmpty()) {

                // Non-digit k is cleaned the same way as m in mTextWatcher, and the setText call
                // re-enters this watcher with the cleaned text.
                if (kInput.getText().toString().matches(REGEX_NUMBERS)) {
                    long k = parseK(kInput.getText().toString());

                    if (!checkK(k)) {
                        inputLayoutK.setErrorEnabled(true);
                        inputLayoutK.setError(getString(R.string.error_elgamal_k_invalid));
                        sigResultLayout.setVisibility(View.GONE);
                        verificationCard.setVisibility(View.GONE);
                    } else {
                        inputLayoutK.setErrorEnabled(false);
                        inputLayoutK.setError(null);

                        // An empty m also fails the digit test, so no separate empty check is
                        // needed on this path.
                        if (mInput.getText().toString().matches(REGEX_NUMBERS)) {
                            signMessage(k);
                        } else {
                            sigResultLayout.setVisibility(View.GONE);
                            verificationCard.setVisibility(View.GONE);
                        }
                    }
                } else {
                    String s2 = kInput.getText().toString().replaceAll("\\.", "");
                    s2 = s2.replaceAll("\\-", "");
                    s2 = s2.replaceAll("\\,", "");
                    kInput.setText(s2);
                }
            } else {
                inputLayoutK.setErrorEnabled(false);
                inputLayoutK.setError(null);

                sigResultLayout.setVisibility(View.GONE);
                verificationCard.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private View.OnTouchListener inputTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Undoes setInputFocusability for the touched input only; returning false leaves the
            // touch unconsumed, so the EditText still receives and handles it.
            v.setFocusable(true);
            v.setFocusableInTouchMode(true);
            return false;
        }
    };

    private void setParameter() {
        // Each string is TeX wrapped in \( \) inline delimiters so MathView renders it as a
        // formula.
        p_math.setText("\\( p = " + p + "\\)");
        g_math.setText("\\( g = " + g + "\\)");
        x_math.setText("\\( \\text{Private Key} \\ x = " + x + "\\)");
        y_math.setText("\\( \\text{Public Key} \\ y = " + y + "\\)");

    }

    /**
     * Draws r and s with the numbers substituted and runs verification only when both are nonzero;
     * the result layout is shown in either case, and the given array is returned unchanged.
     */
    private long[] setSignature(long[] signature, long k, long m) {
        long r = signature[0], s = signature[1];
        r_math.setText("\\( r = " + g + "^{" + k + "} \\ mod \\ " + p + " = " + r + " \\)");
        // With the example in signature this reads s = ( 4 - 6 * 10 ) * 3^{-1} mod 22 = 18.
        s_math.setText("\\( s = \\big( " + m + " - " + x + " * " + r + " \\big) * "
                + k + "^{-1} \\ mod \\ " + (p - 1) + " = " + s + " \\)");

        // r und s dürfen nicht = 0 sein
        if (r == 0 || s == 0) {
            inputLayoutK.setErrorEnabled(true);
            inputLayoutK.setError(getString(R.string.error_elgamal_k_invalid));
        }
        // r und s sind gültig
        else {
            // show verification
            setVerification(signature, m);
        }

        sigResultLayout.setVisibility(View.VISIBLE);

        return signature;
    }

    /**
     * The icon appears only when y^r * r^s mod p equals g^m mod p. Continuing the signature
     * example with y = 5^6 mod 23 = 8, both sides come to 5^4 mod 23 = 4.
     */
    private long[] setVerification(long[] signature, long m) {
        // check signature
        long[] v = verification(m, signature);

        // set formulas
        v1_math.setText("\\( " + y + "^{" + signature[0] + "} * " + signature[0] + "^{" + signature[1]
                + "} \\ mod \\ " + p + " = " + v[0] + " \\)");
        v2_math.setText("\\( " + g + "^{" + m + "} \\ mod \\ " + p + " = " + v[1] + " \\)");

        // show icon if signature is valid
        if (v[0] == v[1]) {
            iconVerified.setVisibility(View.VISIBLE);
        } else {
            iconVerified.setVisibility(View.GONE);
        }
        verificationCard.setVisibility(View.VISIBLE);
        return v;
    }

    /**
     * Leaves neither input able to take focus; inputTouchListener is where focusability comes
     * back.
     */
    private void setInputFocusability() {
        hideKeyboard();
        mInput.setFocusable(false);
        kInput.setFocusable(false);
    }

    private void hideKeyboard() {
        // Hide soft keyboard if the view exists
        View view = getView();
        // getView is null before onCreateView returns or after the view is destroyed, so the
        // keyboard call is skipped then.
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    // Signs the digits in m; a digit string too long for a long hides the results instead.
    private void signMessage(long k) {
        try {
            // Callers reach this only after checkK accepted k and m matched REGEX_NUMBERS, so m is
            // nonnegative and k has an inverse mod p-1.
            long m = Long.parseLong(mInput.getText().toString());

            setSignature(signature(m, k), k, m);
        } catch (NumberFormatException e) {
            sigResultLayout.setVisibility(View.GONE);
            verificationCard.setVisibility(View.GONE);
        }
    }

    // A digit string too long for a long gives 0, which checkK refuses.
    private static long parseK(String digits) {
        try {
            return Long.parseLong(digits);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /*
            Check if 1 < k <= p-3 and ggt(k, p-1) == 1
     */
    private boolean checkK(long k) {
        // Example with p = 23: k = 3 gives gcd(3, 22) = 1 and passes, k = 4 gives gcd 2 and fails,
        // and k = 21 fails the range test. For p of 3 or less the range test rejects every k.
        long m = p - 1;
        long t;

        // The loop is Euclid's algorithm, with k ending as the last nonzero remainder, so k == 1
        // means k and p-1 are coprime, which the inverse in signature needs.
        if (k > 1 && k < m && k <= m - 2) {
            while (m != 0) {
                t = k % m;
                k = m;
                m = t;
            }
            return k == 1;
        }

        return false;
    }

    /*
                    generate SIGNATURE
         */
    private long[] signature(long m, long k) {
        // Example with p = 23, g = 5, x = 6, k = 3, m = 4: r = 125 mod 23 = 10 and k_inv = 15,
        // since 3 * 15 = 45 = 2 * 22 + 1. Then s = (4 - 60 % 22) * 15 = -180, and -180 % 22 = -4, which
        // becomes 18.
        long[] result = new long[2];
        long r, s, k_inv;

        // r = ((g ^ k) mod p)
        r = modpow(g, k, p);

        // k^-1 mod (p-1)
        k_inv = inverse(k, (p - 1));

        // s = ( (m - x*r) * k_inv) mod (p-1))
        s = (((m % (p - 1)) - ((x * r) % (p - 1))) * k_inv) % (p - 1);
        // Java's % keeps the sign of the dividend, so s lies strictly between -(p-1) and p-1 here;
        // adding p-1 when s <= 0 maps it into 1 through p-1.
        if (s <= 0) {
            s = (p - 1) + s;
        }

        result[0] = r;
        result[1] = s;

        return result;
    }

    /*
            verify signature and get check result
     */
    private long[] verification(long m, long[] signature) {
        // Returns {y^r * r^s mod p, g^m mod p}. Given y = g^x mod p, a valid signature makes the
        // two equal, because r = g^k and s*k equals m - x*r modulo p-1.
        long[] result = new long[2];

        // v1 = ((y^r mod p)*(r^s mod p)) mod p
        long v1 = modpow(y, signature[0], p);
        long v2 = modpow(signature[0], signature[1], p);
        // Both factors are already below p, so the product is reduced once more to give a residue
        // mod p.
        v1 *= v2;
        v1 %= p;

        // v2 = (g^m mod p)
        long v3 = modpow(g, m, p);

        result[0] = v1;
        result[1] = v3;

        return result;
    }

    /**
     * Uses square-and-multiply, each product reduced mod p, and returns 1 when b is 0. For example,
     * 5^3 mod 23 is 10.
     */
    private long modpow(long a, long b, long p) {
        long result = 1;
        while (b > 0) {
            if ((b & 1) == 1)
                result = (result * a) % p;
            a = (a * a) % p;
            b >>= 1;
        }

        return result;
    }

    private long inverse(long a, long b) {
        // BigInteger.modInverse throws ArithmeticException when a has no inverse mod b; checkK's
        // gcd test ensures one exists for every k that reaches this point.
        BigInteger ba = new BigInteger(String.valueOf(a));
        BigInteger bb = new BigInteger(String.valueOf(b));
        BigInteger bc = ba.modInverse(bb);
        return bc.longValue();
    }


}
