/*
 * Lets the user enter a prime p, a base g and two private keys, and shows the public-key formulas
 * A = g^x mod p and B = g^y mod p while they type. Four TextWatchers re-run validation and key
 * generation whenever a field changes. Each TextInputLayout's error state is the validity flag
 * that later code reads back. Results go into static strings. When the proceed control is tapped,
 * checkProceed validates again, secret derives both sides' shared value, and goToResult passes
 * everything to ResultSimple as intent extras. The hosting activity must implement
 * OnFragmentInteractionListener, which provides logging and favorite storage.
 */
package com.beltalia.michael.cryptotools.functions;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltalia.michael.cryptotools.R;
import com.beltalia.michael.cryptotools.data.Favorite;
import com.beltalia.michael.cryptotools.result.ResultSimple;
import com.beltalia.michael.cryptotools.support.CryptoMath;

import io.github.kexanie.library.MathView;

import java.math.BigInteger;

/**
 * Ein {@link Fragment} für den Diffie-Hellman Schlüsseltausch.
 * Aus der Primzahl \( p \), der Zahl \( g \) und den privaten Schlüsseln von Alice und Bob
 * werden die öffentlichen Schlüssel und das gemeinsame Geheimnis berechnet.
 */
public class DiffieHellmanFragment extends Fragment {
    /**
     * Put under the "sender" extra in goToResult so the result intent carries this tag alongside
     * the key values.
     */
    private static final String SENDER = "DH";

    /**
     * Accepts one or more ASCII digits and nothing else, so a sign, separator or empty string
     * fails. Each watcher checks for empty text before applying it.
     */
    private static final String REGEX_NUMBERS = "^[0-9]+$";
    /**
     * These strings are written by generateKeyAlice, generateKeyBob and secret, and read by secret
     * and goToResult. Being static, they outlive the fragment's views and are shared by every
     * instance. They stay empty until the first key is computed.
     */
    private static String publicKeyStringAlice = "";
    private static String publicKeyStringBob = "";
    private static String privateKeyStringAlice = "";
    private static String privateKeyStringBob = "";
    private static String p = "";
    private static String g = "";
    private static String secretAliceString = "";
    private static String secretBobString = "";
    /**
     * mathAlice and mathBob show the live public-key formulas; p_math and g_math only hold the
     * fixed labels set in setupStaticFormulas.
     */
    MathView mathAlice;
    MathView mathBob;
    MathView p_math;
    MathView g_math;
    MathView x_math_alice;
    MathView x_math_bob;
    MathView y_math_alice;
    MathView y_math_bob;
    /**
     * Whether an error is enabled on these layouts is read by checkParameters,
     * generateKeyAlice/Bob and checkProceed, so setting or clearing an error changes behaviour,
     * not just what is displayed.
     */
    TextInputLayout inputLayoutPrime;
    TextInputLayout inputLayoutNumber;
    TextInputLayout inputLayoutPrivateAlice;
    TextInputLayout inputLayoutPrivateBob;
    /**
     * Assigned in onAttach; used for logging and the favorite menu.
     */
    OnFragmentInteractionListener mListener;
    LinearLayout headerPubKeyAlice;
    LinearLayout headerPubKeyBob;
    ImageButton clear;
    EditText primeP;
    EditText numberG;
    EditText privateKeyAlice;
    EditText privateKeyBob;
    /**
     * Activity-owned proceed control; this fragment shows and hides it in onResume, onPause and
     * onStop.
     */
    private LinearLayout proceed;
    /**
     * Handles edits to p. It validates p, then recomputes whichever public keys already have a
     * private key and a base, because changing p changes both the results and the allowed key
     * range.
     */
    private final TextWatcher primeInputTextwatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!primeP.getText().toString().isEmpty()) {
                if (primeP.getText().toString().matches(REGEX_NUMBERS)) {
                    // Parsing to BigInteger first lets size and primality be tested without
                    // overflow. The long p is only used in the branch where that test has passed.
                    BigInteger bigNumberP = new BigInteger(primeP.getText().toString());
                    final long p = bigNumberP.longValue();
                    // A composite passes this test with probability at most 2^-20, and a value too
                    // large for a long is rejected; on failure both public key formulas are hidden.
                    if (bigNumberP.bitLength() > 63 || !bigNumberP.isProbablePrime(20)) {
                        inputLayoutPrime.setErrorEnabled(true);
                        inputLayoutPrime.setError(getString(R.string.error_dh_prime));
                        hidePublicKeyAlice();
                        hidePublicKeyBob();
                    } else {
                        inputLayoutPrime.setErrorEnabled(false);
                        inputLayoutPrime.setError(null);
                        // generateKeyAlice runs first, while the old error state still applies.
                        // The range check that follows then either clears the error and computes
                        // again, so the formula becomes visible, or sets the error, which blanks
                        // the formula text.
                        if (!privateKeyAlice.getText().toString().isEmpty() && !numberG.getText().toString().isEmpty()) {
                            generateKeyAlice(Long.parseLong(privateKeyAlice.getText().toString()));
                            long privateKeyA = Long.parseLong(privateKeyAlice.getText().toString());
                            // From this watcher, Alice's key must be below p - 1; with p = 23 that
                            // accepts up to 21.
                            if (privateKeyA < (p - 1)) {
                                disablePrivateKeyAliceError(privateKeyA);
                            } else {
                                setPrivateKeyAliceError();
                            }
                        }
                        // Same sequence for Bob, using his key field and his own error layout.
                        if (!privateKeyBob.getText().toString().isEmpty() && !numberG.getText().toString().isEmpty()) {
                            generateKeyBob(Long.parseLong(privateKeyBob.getText().toString()));
                            long privateKeyB = Long.parseLong(privateKeyBob.getText().toString());
                            if (privateKeyB < (p - 1)) {
                                disablePrivateKeyBobError(privateKeyB);
                            } else {
                                setPrivateKeyBobError();
                            }
                        }
                    }
                } else {
                    // Strips dots, minus signs and commas. setText fires this watcher again with
                    // the stripped text, so "1.009" comes back as "1009" and is tested as a
                    // number.
                    String clean = primeP.getText().toString().replaceAll("\\.", "").replaceAll("\\-", "").replaceAll("\\,", "");
                    primeP.setText(clean);
                }
            } else {
                inputLayoutPrime.setErrorEnabled(false);
                inputLayoutPrime.setError(null);
            }
            // The clear button depends only on p and g: when both are empty it is hidden, even if
            // a private key field still holds text.
            if (primeP.getText().toString().isEmpty() && numberG.getText().toString().isEmpty()) {
                clear.setVisibility(View.GONE);
            } else {
                clear.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * Handles edits to g. It only acts when both g and p are filled, so while p is empty g is
     * neither validated nor stripped.
     */
    private final TextWatcher numberInputTextwatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!numberG.getText().toString().isEmpty() && !primeP.getText().toString().isEmpty()) {
                if (numberG.getText().toString().matches(REGEX_NUMBERS)) {
                    inputLayoutNumber.setErrorEnabled(false);
                    inputLayoutNumber.setError(null);
                    // p is taken as entered; its primality is judged by the prime watcher and by
                    // checkProceed.
                    final long p = Long.parseLong(primeP.getText().toString());
                    if (!privateKeyAlice.getText().toString().isEmpty() && !primeP.getText().toString().isEmpty()) {
                        generateKeyAlice(Long.parseLong(privateKeyAlice.getText().toString()));
                        long privateKeyA = Long.parseLong(privateKeyAlice.getText().toString());
                        if (privateKeyA < (p - 1)) {
                            disablePrivateKeyAliceError(privateKeyA);
                        } else {
                            setPrivateKeyAliceError();
                        }

                    }
                    if (!privateKeyBob.getText().toString().isEmpty() && !primeP.getText().toString().isEmpty()) {
                        generateKeyBob(Long.parseLong(privateKeyBob.getText().toString()));
                        long privateKeyB = Long.parseLong(privateKeyBob.getText().toString());
                        if (privateKeyB < (p - 1)) {
                            disablePrivateKeyBobError(privateKeyB);
                        } else {
                            setPrivateKeyBobError();
                        }
                    }
                } else {
                    String clean = numberG.getText().toString().replaceAll("\\.", "").replaceAll("\\-", "").replaceAll("\\,", "");
                    numberG.setText(clean);
                }

            }
            if (primeP.getText().toString().isEmpty() && numberG.getText().toString().isEmpty()) {
                clear.setVisibility(View.GONE);
            } else {
                clear.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * Handles edits to Alice's key. checkParameters lets it act only when p and g are filled and
     * neither has an error, so keys typed earlier are picked up later by the p and g watchers.
     */
    private final TextWatcher privateKeyAliceInputTextwatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (checkParameters()) {
                if (!privateKeyAlice.getText().toString().isEmpty()) {
                    if (privateKeyAlice.getText().toString().matches(REGEX_NUMBERS)) {
                        final long privateKey = Long.parseLong(privateKeyAlice.getText().toString());
                        // The key must be below p - 1. With p = 11, values 0 to 9 pass and 10 sets
                        // the "X < p-1" error; 0 is accepted because the pattern allows it.
                        if (privateKey < (Long.parseLong(primeP.getText().toString()) -1)) {
                            disablePrivateKeyAliceError(privateKey);
                        } else {
                            setPrivateKeyAliceError();
                        }
                    } else {
                        // Same separator stripping as for p; the resulting setText re-enters this
                        // watcher.
                        String clean = privateKeyAlice.getText().toString().replaceAll("\\.", "").replaceAll("\\-", "").replaceAll("\\,", "");
                        privateKeyAlice.setText(clean);
                    }
                } else {
                    // An emptied key field hides Alice's formula. Her stored key strings are left
                    // as they were.
                    hidePublicKeyAlice();
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * Mirrors Alice's watcher for Bob's field, his formula and his "Y < p-1" error.
     */
    private final TextWatcher privateKeyBobInputTextwatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (checkParameters()) {
                if (!privateKeyBob.getText().toString().isEmpty()) {
                    if (privateKeyBob.getText().toString().matches(REGEX_NUMBERS)) {
                        final long privateKey = Long.parseLong(privateKeyBob.getText().toString());
                        if (privateKey < (Long.parseLong(primeP.getText().toString()) -1)) {
                            disablePrivateKeyBobError(privateKey);
                        } else {
                            setPrivateKeyBobError();
                        }
                    } else {
                        String clean = privateKeyBob.getText().toString().replaceAll("\\.", "").replaceAll("\\-", "").replaceAll("\\,", "");
                        privateKeyBob.setText(clean);
                    }
                } else {
                    hidePublicKeyBob();
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * Pairs with setInputFocusability: after fields lose focusability on proceed or clear,
     * touching one makes it focusable again.
     */
    private View.OnTouchListener inputTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            v.setFocusable(true);
            v.setFocusableInTouchMode(true);
            // Returning false leaves the touch unconsumed, so the EditText still handles it and
            // can take focus and place the cursor.
            return false;
        }
    };

    /**
     * Erstellt eine neue Instanz des Fragments
     */
    public DiffieHellmanFragment() {
        // Required empty public constructor
    }

    /**
     * The activity is cast to the listener once here. An activity without the interface fails
     * immediately with a ClassCastException naming it.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_diffie_hellman, container, false);
        // The scroll view, app bar, FAB and proceed bar belong to the activity, not this layout,
        // so this fragment reconfigures shared views each time its view is created.
        getActivity().setTitle(getString(R.string.title_dh));
        final NestedScrollView scrollView = (NestedScrollView) getActivity().findViewById(R.id.nested_scroll_view);
        scrollView.setNestedScrollingEnabled(true);
        final AppBarLayout appBarLayout = (AppBarLayout) getActivity().findViewById(R.id.appbar);
        appBarLayout.setExpanded(true, true);
        // The FAB is hidden, but it gets the same proceed handler as the proceed bar in case it is
        // shown.
        final FloatingActionButton fab = (FloatingActionButton) getActivity().findViewById(R.id.fab_simple);
        fab.setVisibility(View.GONE);
        fab.setImageResource(R.drawable.ic_chevron_right_white_24dp);
        // checkProceed must come first: on success it fills the secret strings that goToResult
        // sends. Focus and keyboard are dropped afterwards.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean proceed = checkProceed();
                if (proceed) {
                    goToResult();
                    setInputFocusability();
                }
            }
        });
        // Passing null removes any long-click handler already attached to this activity-owned
        // button.
        fab.setOnLongClickListener(null);
        proceed = (LinearLayout) getActivity().findViewById(R.id.layout_proceed_fab_style);
        proceed.setVisibility(View.VISIBLE);
        proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean proceed = checkProceed();
                if (proceed) {
                    goToResult();
                    setInputFocusability();
                }
            }
        });
        final TextView proceedText = (TextView) getActivity().findViewById(R.id.action_proceed_text);
        proceedText.setText(getString(R.string.action_apply_dh));

        // Elemente holen
        inputLayoutPrime = (TextInputLayout) v.findViewById(R.id.input_layout_prime_p);
        inputLayoutNumber = (TextInputLayout) v.findViewById(R.id.input_layout_number_g);
        inputLayoutPrivateAlice = (TextInputLayout) v.findViewById(R.id.input_layout_private_key_alice);
        inputLayoutPrivateBob = (TextInputLayout) v.findViewById(R.id.input_layout_private_key_bob);
        primeP = (EditText) v.findViewById(R.id.prime_p_input);
        numberG = (EditText) v.findViewById(R.id.number_g_input);
        privateKeyAlice = (EditText) v.findViewById(R.id.private_key_alice_input);
        privateKeyBob = (EditText) v.findViewById(R.id.private_key_bob_input);
        mathAlice = (MathView) v.findViewById(R.id.formula_y_alice);
        mathBob = (MathView) v.findViewById(R.id.formula_y_bob);
        p_math = (MathView) v.findViewById(R.id.formula_p);
        g_math = (MathView) v.findViewById(R.id.formula_g);
        // Called only after all four MathViews are found, since it writes to p_math, g_math and
        // mathAlice.
        setupStaticFormulas();
        clear = (ImageButton) v.findViewById(R.id.button_clear);
        // Empties every field; each setText fires that field's watcher.
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                primeP.setText("");
                numberG.setText("");
                privateKeyAlice.setText("");
                privateKeyBob.setText("");
                // Hiding the formulas explicitly is needed here. By the time the key fields are
                // cleared, p and g are already empty, so checkParameters fails and the key
                // watchers never reach hidePublicKeyAlice/Bob.
                mathAlice.setVisibility(View.GONE);
                mathBob.setVisibility(View.GONE);
                setInputFocusability();
            }
        });

        // Watchers are attached only after every view is looked up, because each watcher reads
        // several fields, the error layouts and the clear button.
        primeP.addTextChangedListener(primeInputTextwatcher);
        numberG.addTextChangedListener(numberInputTextwatcher);
        privateKeyAlice.addTextChangedListener(privateKeyAliceInputTextwatcher);
        privateKeyBob.addTextChangedListener(privateKeyBobInputTextwatcher);

        // One shared touch listener restores focusability on any of the four fields.
        primeP.setOnTouchListener(inputTouchListener);
        numberG.setOnTouchListener(inputTouchListener);
        privateKeyAlice.setOnTouchListener(inputTouchListener);
        privateKeyBob.setOnTouchListener(inputTouchListener);

        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);


        return v;
    }

    /**
     * The proceed bar lives in the activity, so it is hidden whenever this fragment is paused and
     * shown again in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        proceed.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        proceed.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStop() {
        // Hidden again on stop as well as on pause.
        super.onStop();
        proceed.setVisibility(View.GONE);
    }

    /**
     * Sets the fixed TeX labels for p and g, written between \( and \) delimiters.
     */
    private void setupStaticFormulas () {
        p_math.setEngine(0);
        p_math.setText("\\(p = \\)");
        g_math.setEngine(0);
        g_math.setText("\\(g = \\)");
        mathAlice.setEngine(0);
    }

    /**
     * Enables the error and blanks the formula text but leaves its visibility unchanged. The
     * enabled error also stops later generateKeyAlice calls from showing a formula and makes
     * checkProceed reject Alice's key.
     */
    private void setPrivateKeyAliceError() {
        inputLayoutPrivateAlice.setErrorEnabled(true);
        inputLayoutPrivateAlice.setError("X < p-1");
        mathAlice.setText("");
    }

    /**
     * Bob's counterpart, with error text "Y < p-1".
     */
    private void setPrivateKeyBobError() {
        inputLayoutPrivateBob.setErrorEnabled(true);
        inputLayoutPrivateBob.setError("Y < p-1");
        mathBob.setText("");
    }

    /**
     * The error must be cleared before generateKeyAlice runs, because it shows the formula only
     * when no error is enabled.
     */
    private void disablePrivateKeyAliceError(long privateKeyA) {
        inputLayoutPrivateAlice.setErrorEnabled(false);
        inputLayoutPrivateAlice.setError(null);
        generateKeyAlice(privateKeyA);
    }

    private void disablePrivateKeyBobError(long privateKeyB) {
        inputLayoutPrivateBob.setErrorEnabled(false);
        inputLayoutPrivateBob.setError(null);
        generateKeyBob(privateKeyB);
    }

    /**
     * The formula is built from the current field texts plus the computed value. With g = 5, x =
     * 6, p = 23 it reads A = 5^{6} mod 23 followed by the result, and 5^6 = 15625 leaves 8 modulo
     * 23.
     */
    private void showPublicKeyAlice(String publicKey) {
        String formula = "\\( A = " + numberG.getText().toString() + "^{" + privateKeyAlice.getText().toString() + "} \\ mod \\ " + primeP.getText().toString() + " =" + publicKey + "\\)";
        mathAlice.setText(formula);
        mathAlice.setVisibility(View.VISIBLE);
    }

    /**
     * Same layout for Bob; with g = 5, y = 15, p = 23 the term is 5^{15} mod 23, which is 19.
     */
    private void showPublicKeyBob(String publicKey) {
        String formula = "\\( B = " + numberG.getText().toString() + "^{" + privateKeyBob.getText().toString() + "} \\ mod \\ " + primeP.getText().toString() + " =" + publicKey + "\\)";
        mathBob.setText(formula);
        mathBob.setVisibility(View.VISIBLE);
    }

    /**
     * Empties the text as well as hiding the view, so no stale formula reappears if visibility is
     * restored elsewhere.
     */
    private void hidePublicKeyAlice() {
        mathAlice.setVisibility(View.GONE);
        mathAlice.setText("");
    }

    private void hidePublicKeyBob() {
        mathBob.setVisibility(View.GONE);
        mathBob.setText("");
    }

    /**
     * Hides the keyboard, then makes all four fields non-focusable so none keeps focus.
     * inputTouchListener makes a field focusable again when it is touched.
     */
    private void setInputFocusability() {
        hideKeyboard();
        primeP.setFocusable(false);
        numberG.setFocusable(false);
        privateKeyAlice.setFocusable(false);
        privateKeyBob.setFocusable(false);
    }

    /**
     * Reads p and g from the fields on every call and passes g, the private key and p to
     * CryptoMath.modpow; both fields must hold digits that fit in a long.
     */
    private void generateKeyAlice(long privateKey) {
        final long a;
        final long p = Long.parseLong(primeP.getText().toString());
        final long g = Long.parseLong(numberG.getText().toString());
        a = CryptoMath.modpow(g, privateKey, p);
        String publicKey = String.valueOf(a);
        // Whatever the error state, the value is computed and stored below; the error state only
        // decides whether the formula is shown.
        if (!inputLayoutPrivateAlice.isErrorEnabled()) {
            showPublicKeyAlice(publicKey);
        }
        // The private key string is copied from the field, not from the argument; every caller
        // parses the argument from that same field.
        privateKeyStringAlice = privateKeyAlice.getText().toString();
        publicKeyStringAlice = publicKey;
    }

    private void generateKeyBob(long privateKey) {
        final long b;
        final long p = Long.parseLong(primeP.getText().toString());
        final long g = Long.parseLong(numberG.getText().toString());
        b = CryptoMath.modpow(g, privateKey, p);
        final String publicKey = String.valueOf(b);
        if (!inputLayoutPrivateBob.isErrorEnabled()) {
            showPublicKeyBob(publicKey);
        }
        privateKeyStringBob = privateKeyBob.getText().toString();
        publicKeyStringBob = publicKey;
    }

    /**
     * Each side combines the other's stored public key with its own private key from the fields.
     * This relies on generateKeyAlice/Bob having stored both public keys, since parsing an empty
     * string throws NumberFormatException.
     */
    private void secret() {
        long x = Long.parseLong(privateKeyAlice.getText().toString());
        long y = Long.parseLong(privateKeyBob.getText().toString());
        long a = Long.parseLong(publicKeyStringAlice);
        long b = Long.parseLong(publicKeyStringBob);
        long p = Long.parseLong(primeP.getText().toString());

        // With the displayed formula's meaning, B = 19, x = 6, p = 23 gives 19^6 mod 23 = 2, and A
        // = 8, y = 15 gives 8^15 mod 23 = 2, so both strings hold "2".
        long secretAlice = CryptoMath.modpow(b, x, p);
        long secretBob = CryptoMath.modpow(a, y, p);

        secretAliceString = String.valueOf(secretAlice);
        secretBobString = String.valueOf(secretBob);
    }

    private void hideKeyboard() {
        // Only hide the keyboard if some view has focus
        View view = this.getView();
        // The keyboard is hidden using the focused view's window token, so nothing happens when no
        // view has focus or the fragment has no view.
        View focus = getActivity().getCurrentFocus();
        if (view != null && focus != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Logs the event, then sends p and g as currently typed together with the static key and
     * secret strings; the request code is ResultSimple.ID.
     */
    private void goToResult() {
        mListener.logOther("DH Ergebnis anzeigen");
        Intent i = new Intent(getActivity(), ResultSimple.class);
        i.putExtra("sender", SENDER);
        i.putExtra("privateAlice", privateKeyStringAlice);
        i.putExtra("publicAlice", publicKeyStringAlice);
        i.putExtra("privateBob", privateKeyStringBob);
        i.putExtra("publicBob", publicKeyStringBob);
        i.putExtra("p", primeP.getText().toString());
        i.putExtra("g", numberG.getText().toString());
        i.putExtra("secretAlice", secretAliceString);
        i.putExtra("secretBob", secretBobString);
        startActivityForResult(i, ResultSimple.ID);
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one field is flagged per
     * tap. If Alice's key is empty and Bob's is out of range, only Alice is flagged until her key
     * is fixed.
     */
    private boolean checkProceed() {
        if (primeP.getText().toString().isEmpty()) {
            inputLayoutPrime.setErrorEnabled(true);
            inputLayoutPrime.setError(getString(R.string.error_dh_prime));
        } else if (!CryptoMath.isPrime(Long.parseLong(primeP.getText().toString()))) {
            inputLayoutPrime.setErrorEnabled(true);
            inputLayoutPrime.setError(getString(R.string.error_dh_prime));
            mathAlice.setText("");
            mathBob.setText("");
        } else if (numberG.getText().toString().isEmpty()) {
            inputLayoutNumber.setErrorEnabled(true);
            inputLayoutNumber.setError(getString(R.string.error_dh_number));
        } else if (privateKeyAlice.getText().toString().isEmpty() || inputLayoutPrivateAlice.isErrorEnabled()) {
            setPrivateKeyAliceError();
        } else if (privateKeyBob.getText().toString().isEmpty() || inputLayoutPrivateBob.isErrorEnabled()) {
            setPrivateKeyBobError();
        } else {
            // Only when every check passes are all four errors cleared and the secrets computed.
            // Any other path returns false and leaves the secret strings as they were.
            inputLayoutPrime.setErrorEnabled(false);
            inputLayoutPrime.setError(null);
            inputLayoutNumber.setErrorEnabled(false);
            inputLayoutNumber.setError(null);
            inputLayoutPrivateAlice.setErrorEnabled(false);
            inputLayoutPrivateAlice.setError(null);
            inputLayoutPrivateBob.setErrorEnabled(false);
            inputLayoutPrivateBob.setError(null);
            secret();
            return true;
        }
        return false;
    }

    /**
     * Gate for the private-key watchers: p and g must be non-empty and neither layout may show an
     * error. It does not look at the private-key fields themselves.
     */
    private boolean checkParameters() {
        return !inputLayoutPrime.isErrorEnabled() && !inputLayoutNumber.isErrorEnabled() && !primeP.getText().toString().isEmpty() && !numberG.getText().toString().isEmpty();
    }

    /**
     * Initialize the contents of the Activity's standard options menu.  You
     * should place your menu items in to <var>menu</var>.  For this method
     * to be called, you must have first called {@link #setHasOptionsMenu}.  See
     * {@link Activity#onCreateOptionsMenu(Menu) Activity.onCreateOptionsMenu}
     * for more information.
     *
     * @param menu     The options menu in which you place your items.
     * @param inflater The inflater for the menu.
     * @see #setHasOptionsMenu
     * @see #onPrepareOptionsMenu
     * @see #onOptionsItemSelected
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // findItem returns null for an id not in the menu, so the menu passed in must already
        // contain the analysis, favorite and info items.
        MenuItem analysis = menu.findItem(R.id.action_analysis);
        analysis.setEnabled(false).setVisible(false);
        MenuItem favorite = menu.findItem(R.id.action_favorite);
        // The favorite key is the class's simple name, the same key used in onOptionsItemSelected
        // and buildFavorite, so the icon reflects the stored state.
        if (mListener.isFavorite(DiffieHellmanFragment.class.getSimpleName())) {
            favorite.setIcon(R.drawable.ic_favorite_white_24dp);
        } else {
            favorite.setIcon(R.drawable.ic_favorite_border_white_24dp);
        }
        MenuItem info = menu.findItem(R.id.action_info);
        info.setEnabled(true).setVisible(true);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * This hook is called whenever an item in your options menu is selected.
     * The default implementation simply returns false to have the normal
     * processing happen (calling the item's Runnable or sending a message to
     * its Handler as appropriate).  You can use this method for any items
     * for which you would like to do processing without those other
     * facilities.
     *
     * @param item The menu item that was selected.
     * @return boolean Return false to allow normal menu processing to
     * proceed, true to consume it here.
     * @see #onCreateOptionsMenu
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            case R.id.action_favorite:
                // Toggles the stored favorite and swaps the icon to match; removeFavorite is
                // called with isUndoOperation false.
                if (mListener.isFavorite(DiffieHellmanFragment.class.getSimpleName())) {
                    mListener.removeFavorite(DiffieHellmanFragment.class.getSimpleName(), false);
                    item.setIcon(R.drawable.ic_favorite_border_white_24dp);
                } else {
                    mListener.saveFavorite(buildFavorite());
                    item.setIcon(R.drawable.ic_favorite_white_24dp);
                }
                result = true;
                break;
            // Analysis, info and any other item return false, leaving them to normal menu
            // processing.
            case R.id.action_analysis:
            case R.id.action_info:
            default:
                break;
        }
        return result;
    }

    /**
     * The name must equal the key passed to isFavorite and removeFavorite, or the saved entry
     * would not be found again.
     */
    private Favorite buildFavorite() {
        Favorite favorite = new Favorite();
        String name = DiffieHellmanFragment.class.getSimpleName();
        String title = getString(R.string.title_dh);
        String subtitle = null;
        favorite.setName(name);
        favorite.setTitle(title);
        favorite.setSubtitle(subtitle);
        // The entry is filed under the category "asymmetric", with a null subtitle and extra.
        favorite.setCategory("asymmetric");
        favorite.setExtra(null);
        return favorite;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {

        /**
         * Loggt ein Ereignis.
         *
         * @param status Der Status
         */
        void logOther(String status);

        /**
         * Prüft, ob die aktuelle Funktion als Favorit gespeichert ist oder nicht.
         * Wird für das Favoritenmenü benötigt.
         *
         * @param sender Der Favorit, denn es zu überprüfen gilt.
         * @return true, wenn es ein Favorit ist, sonst false.
         */
        boolean isFavorite(String sender);

        /**
         * Entfernt einen Favorit.
         *
         * @param fav             der Name des Favoriten
         * @param isUndoOperation true, wenn die Operation eine Undo Operation ist
         */
        void removeFavorite(String fav, boolean isUndoOperation);

        /**
         * Speichert einen Favorit.
         *
         * @param fav Der Favorit, den es zu speichern gilt.
         */
        void saveFavorite(Favorite fav);

    }

}
