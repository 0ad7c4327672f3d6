/*
 * Lets the user build a small RSA key pair from two primes p and q and a public exponent e,
 * validating each input as it is typed and rendering the derived values as formulas. Three text
 * watchers carry the flow: p or q clears e and, once both are valid, shows n, its bit length and
 * phi(n). The e watcher then checks e against phi(n) and shows d. A TextInputLayout's error flag
 * marks its field as invalid, and the other watchers and checkProceed read that flag. The static
 * globals collect the last computed values, which goToResult sends to ResultSimple once
 * checkProceed passes.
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
 * This class represents the RSA function of the application
 */
public class RsaFragment extends Fragment {

    /**
     * Matches one or more ASCII digits only, so signs, separators and the empty string fail.
     */
    private static final String REGEX_NUMBERS = "^[0-9]+$";
    /**
     * Sent under the "sender" extra, apparently so ResultSimple can tell which function started
     * it.
     */
    private static final String SENDER = "RSA";

    /**
     * Static, so these values are shared across fragment instances. showN sets N and Phi, showD
     * sets D, and goToResult sets P, Q and E just before sending all six.
     */
    private static long globalP;
    private static long globalQ;
    private static long globalE;
    private static long globalN;
    private static long globalPhi;
    private static long globalD;

    /**
     * The host activity, cast in onAttach; the favorites menu and goToResult's logging go through
     * it.
     */
    OnFragmentInteractionListener mListener;

    //Define EditText fields
    EditText p, q, e;
    TextView bits;

    //Define MathView fields
    MathView nProduct, phi, d;
    MathView p_math, q_math, e_math, e_math_header, d_math_header, d_math;

    //Define other fields
    ImageButton clear;

    //Define TextInputLayout containers
    TextInputLayout inputLayoutRsaP, inputLayoutRsaQ, inputLayoutRsaE;
    /**
     * Belongs to the activity layout, not this fragment's view, so the lifecycle methods below
     * show and hide it.
     */
    private LinearLayout proceed;

    //TextWatcher for input of p. Resets e and recalculates n and phi after the input has changed.
    private final TextWatcher pInputTextwatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // A changed p makes any earlier e suspect, because e was checked against the old
            // phi(n). Clearing e also re-enters the e watcher, which hides d and drops e's error.
            if (!e.getText().toString().isEmpty()) {
                hideD();
                e.setText("");
            }
            if (!p.getText().toString().isEmpty()) {
                // bitLength below 64 guarantees the digits fit in a non-negative long, so the
                // later Long.parseLong calls cannot overflow. isProbablePrime(20) lets a composite
                // through with probability at most 2^-20.
                if (p.getText().toString().matches(REGEX_NUMBERS)) {
                    if (new BigInteger(p.getText().toString()).bitLength() < 64
                            && new BigInteger(p.getText().toString()).isProbablePrime(20)) {
                        inputLayoutRsaP.setErrorEnabled(false);
                        inputLayoutRsaP.setError(null);
                        // n is shown only when q is also present and not flagged, because showN
                        // parses both fields.
                        if (!q.getText().toString().isEmpty() && !inputLayoutRsaQ.isErrorEnabled()) {
                            showN();
                        }
                    } else {
                        hideN();
                        inputLayoutRsaP.setErrorEnabled(true);
                        inputLayoutRsaP.setError(getString(R.string.error_dh_prime));
                    }
                } else {
                    // Input with dots, minus signs or commas is stripped of them. The setText
                    // below re-enters this watcher with the cleaned text, which is then validated
                    // normally.
                    final String clean = p.getText().toString()
                            .replaceAll("\\.", "")
                            .replaceAll("\\-", "")
                            .replaceAll("\\,", "");
                    p.setText(clean);
                }
            } else {
                // An empty p is not an error, but n and phi(n) can no longer be shown.
                hideN();
                inputLayoutRsaP.setErrorEnabled(false);
                inputLayoutRsaP.setError(null);
            }
            // The clear button is shown whenever p or q has text.
            if (p.getText().toString().isEmpty() && q.getText().toString().isEmpty()) {
                clear.setVisibility(View.GONE);
            } else {
                clear.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    //TextWatcher for input of q. Resets e and recalculates n and phi after the input has changed.
    private final TextWatcher qInputTextwatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Mirrors the p watcher: any change to q clears e and d first.
            if (!e.getText().toString().isEmpty()) {
                hideD();
                e.setText("");
            }
            if (!q.getText().toString().isEmpty()) {
                if (q.getText().toString().matches(REGEX_NUMBERS)) {
                    if (new BigInteger(q.getText().toString()).bitLength() < 64
                            && new BigInteger(q.getText().toString()).isProbablePrime(20)) {
                        inputLayoutRsaQ.setErrorEnabled(false);
                        inputLayoutRsaQ.setError(null);
                        // Runs showN only if p is present and not flagged, since showN needs both
                        // primes.
                        if (!p.getText().toString().isEmpty() && !inputLayoutRsaP.isErrorEnabled())
                            showN();
                    } else {
                        hideN();
                        inputLayoutRsaQ.setErrorEnabled(true);
                        inputLayoutRsaQ.setError(getString(R.string.error_dh_prime_q));
                    }
                } else {
                    final String clean = q.getText().toString()
                            .replaceAll("\\.", "")
                            .replaceAll("\\-", "")
                            .replaceAll("\\,", "");
                    q.setText(clean);
                }
            } else {
                hideN();
                inputLayoutRsaQ.setErrorEnabled(false);
                inputLayoutRsaQ.setError(null);
            }
            if (p.getText().toString().isEmpty() && q.getText().toString().isEmpty()) {
                clear.setVisibility(View.GONE);
            } else {
                clear.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    //TextWatcher for input of e. Checks e and calculates d after the input has changed.
    private final TextWatcher eInputTextwatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // e is judged only once both primes are entered, because checkE and showD parse p and
            // q. Otherwise the branch below hides d without flagging e.
            if (!e.getText().toString().isEmpty() && !p.getText().toString().isEmpty() && !q.getText().toString().isEmpty()) {
                if (e.getText().toString().matches(REGEX_NUMBERS)) {
                    // The bitLength test comes first, so Long.parseLong only sees values that fit.
                    // Short-circuiting also skips checkE for oversized input.
                    if (new BigInteger(e.getText().toString()).bitLength() < 64
                            && checkE(Long.parseLong(e.getText().toString()))) {
                        inputLayoutRsaE.setErrorEnabled(false);
                        inputLayoutRsaE.setError(null);
                        showD(Long.parseLong(e.getText().toString()));
                    } else {
                        hideD();
                        inputLayoutRsaE.setErrorEnabled(true);
                        inputLayoutRsaE.setError(getString(R.string.error_rsa_public_key));
                    }
                } else {
                    // Same cleanup as for p and q: separators are removed and setText re-enters
                    // this watcher.
                    final String clean = e.getText().toString()
                            .replaceAll("\\.", "")
                            .replaceAll("\\-", "")
                            .replaceAll("\\,", "");
                    e.setText(clean);
                }
            } else {
                hideD();
                inputLayoutRsaE.setErrorEnabled(false);
                inputLayoutRsaE.setError(null);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * setInputFocusability makes the inputs non-focusable after submitting or clearing. Touching
     * one restores focus. Returning false lets the EditText still handle the touch itself.
     */
    private View.OnTouchListener inputTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            v.setFocusable(true);
            v.setFocusableInTouchMode(true);
            return false;
        }
    };

    public RsaFragment() {
        // Required empty public constructor
    }

    /**
     * Must be implemented by the hosting activity; favorites are keyed by the fragment's simple
     * class name.
     */
    public interface OnFragmentInteractionListener {
        void saveFavorite(Favorite favorite);

        void removeFavorite(String simpleName, boolean toast);

        boolean isFavorite(String simpleName);

        void logOther(String name);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that doesn't implement the listener fails here at attach time, with a message
            // naming the activity.
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View v = inflater.inflate(R.layout.fragment_rsa, container, false);

        //Set the title for the MainActivity
        getActivity().setTitle(getString(R.string.title_rsa));

        //Force fixed header
        final NestedScrollView scrollView = (NestedScrollView) getActivity().findViewById(R.id.nested_scroll_view);
        // The scroll view, app bar, FAB and proceed layout all come from the activity, so
        // getActivity() must already hold that layout.
        scrollView.setNestedScrollingEnabled(true);
        final AppBarLayout appBarLayout = (AppBarLayout) getActivity().findViewById(R.id.appbar);
        appBarLayout.setExpanded(true, true);

        //Setup the FAB button
        FloatingActionButton fab = (FloatingActionButton) getActivity().findViewById(R.id.fab_simple);
        // The FAB is hidden but still gets the same submit handler as the proceed layout.
        fab.setVisibility(View.GONE);
        fab.setImageResource(R.drawable.ic_chevron_right_white_24dp);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Submits only when checkProceed passes. Inputs then lose focus and the keyboard
                // is hidden.
                if (checkProceed()) {
                    goToResult();
                    setInputFocusability();
                }
            }
        });
        // Clears any long-click handler an earlier screen may have set on the shared FAB.
        fab.setOnLongClickListener(null);

        //Setup the proceed button for MainActivity
        proceed = (LinearLayout) getActivity().findViewById(R.id.layout_proceed_fab_style);
        proceed.setVisibility(View.VISIBLE);
        // Same flow as the FAB: validate, open the result screen, then drop input focus.
        proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (checkProceed()) {
                    goToResult();
                    setInputFocusability();
                }
            }
        });
        final TextView proceedText = (TextView) getActivity().findViewById(R.id.action_proceed_text);
        proceedText.setText(getString(R.string.action_apply_rsa));

        //Setup the TextInputLayouts
        inputLayoutRsaP = (TextInputLayout) v.findViewById(R.id.input_layout_rsa_p);
        inputLayoutRsaQ = (TextInputLayout) v.findViewById(R.id.input_layout_rsa_q);
        inputLayoutRsaE = (TextInputLayout) v.findViewById(R.id.input_layout_rsa_e);

        //Setup the EditTexts
        p = (EditText) v.findViewById(R.id.rsa_input_p);
        q = (EditText) v.findViewById(R.id.rsa_input_q);
        e = (EditText) v.findViewById(R.id.rsa_input_e);

        //Setup the MathViews
        nProduct = (MathView) v.findViewById(R.id.formula_n_product_rsa);
        phi = (MathView) v.findViewById(R.id.formula_rsa_phi);
        d = (MathView) v.findViewById(R.id.formula_d_rsa);

        p_math = (MathView) v.findViewById(R.id.formula_p_rsa);
        q_math = (MathView) v.findViewById(R.id.formula_q_rsa);
        e_math = (MathView) v.findViewById(R.id.formula_e_rsa);

        e_math_header = (MathView) v.findViewById(R.id.formula_rsa_public_key_header);
        d_math_header = (MathView) v.findViewById(R.id.formula_rsa_private_key_header);

        // Must run after the five MathViews are bound, because it writes to them directly.
        setupStaticFormulas();

        bits = (TextView) v.findViewById(R.id.bits);

        //Setup the "clean" button
        clear = (ImageButton) v.findViewById(R.id.button_clear);
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Each setText("") below re-enters that field's watcher, which also resets its
                // error state. d and bits are cleared directly as well.
                hideN();
                p.setText("");
                q.setText("");
                e.setText("");
                d.setText("");
                bits.setText("");
                setInputFocusability();
            }
        });

        //Setup the TextWatchers to the EditTexts
        p.addTextChangedListener(pInputTextwatcher);
        q.addTextChangedListener(qInputTextwatcher);
        e.addTextChangedListener(eInputTextwatcher);

        //Make the inputs focusable again when touched
        p.setOnTouchListener(inputTouchListener);
        q.setOnTouchListener(inputTouchListener);
        e.setOnTouchListener(inputTouchListener);

        //Make the option menu available
        setHasOptionsMenu(true);

        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The proceed layout is shared with the activity, so it is hidden whenever this fragment
        // is not in front.
        proceed.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shown again on return, balancing onPause and onStop.
        proceed.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStop() {
        super.onStop();
        proceed.setVisibility(View.GONE);
    }


    /**
     * Writes the fixed labels and header formulas once per view creation. Each MathView gets
     * engine 0 before its text is set.
     */
    private void setupStaticFormulas() {
        p_math.setEngine(0);
        p_math.setText("\\(p = \\)");
        q_math.setEngine(0);
        q_math.setText("\\(q = \\)");
        e_math.setEngine(0);
        e_math.setText("\\(e = \\)");
        e_math_header.setEngine(0);
        e_math_header.setText("\\( e = gcd \\big( e, \\phi (n) \\big) = 1 \\)");
        d_math_header.setEngine(0);
        d_math_header.setText("\\( d = e^{-1} \\ mod \\ \\phi (n) \\)");
    }

    /**
     * Callers ensure both fields hold valid primes below 2^63. n comes from CryptoMath.productN,
     * and its bit count is shown next to it.
     */
    private void showN() {
        long n = CryptoMath.productN(Long.parseLong(p.getText().toString()), Long.parseLong(q.getText().toString()));
        long b = getBits(n);
        String nString = "\\( n = p * q \\ = " + n + "\\)";
        nProduct.setText(nString);
        String bitString = "(" + b + " Bit)";
        bits.setText(bitString);

        // The value CryptoMath.phiPrime returns for p and q is shown as phi(n). checkE and showD
        // compute it again rather than reading globalPhi.
        long nn = CryptoMath.phiPrime(Long.parseLong(p.getText().toString()), Long.parseLong(q.getText().toString()));
        String phiString = "\\( \\phi (n) = " + nn + " \\)";
        phi.setText(phiString);

        nProduct.setVisibility(View.VISIBLE);
        phi.setVisibility(View.VISIBLE);
        bits.setVisibility(View.VISIBLE);
        // Kept for goToResult; hideN does not reset these, so they hold the last values shown.
        globalN = n;
        globalPhi = nn;
    }

    /**
     * Removes the n, phi(n) and bit-count views from the layout. Text is cleared too, so stale
     * formulas never reappear.
     */
    private void hideN() {
        nProduct.setText("");
        phi.setText("");
        bits.setText("");
        nProduct.setVisibility(View.GONE);
        phi.setVisibility(View.GONE);
        bits.setVisibility(View.GONE);
    }

    /**
     * The e parameter shadows the EditText field, and d is built as CryptoMath.inverse(e, phi). It
     * runs only after checkE accepts e, so e is coprime to phi.
     */
    private void showD(long e) {
        long phi = CryptoMath.phiPrime(Long.parseLong(p.getText().toString()), Long.parseLong(q.getText().toString()));
        long mi = CryptoMath.inverse(e, phi);
        String dString = "\\(d = " + e + "^{-1} \\ mod \\ " + phi + " = " + mi + "\\)";
        d.setText(dString);
        globalD = mi;
    }

    /**
     * Only the d formula is cleared; globalD keeps its previous value.
     */
    private void hideD() {
        d.setText("");
    }

    /**
     * The keyboard is hidden first, while the focused view still holds its window token.
     */
    private void setInputFocusability() {
        hideKeyboard();
        p.setFocusable(false);
        q.setFocusable(false);
        e.setFocusable(false);
    }

    /**
     * Does nothing when the fragment has no view or nothing is focused, so it can run at any
     * point.
     */
    private void hideKeyboard() {
        View view = getView();
        if (view != null) {
            View focus = getActivity().getCurrentFocus();
            if (focus != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
    }

    /**
     * p, q and e are parsed here; checkProceed has already made sure they are non-empty and
     * unflagged.
     */
    private void goToResult() {
        mListener.logOther("RSA Ergebnis anzeigen");

        final Intent intent = new Intent(getActivity(), ResultSimple.class);

        globalP = Long.parseLong(p.getText().toString());
        globalQ = Long.parseLong(q.getText().toString());
        globalE = Long.parseLong(e.getText().toString());

        intent.putExtra("sender", SENDER);
        intent.putExtra("p", globalP);
        intent.putExtra("q", globalQ);
        // n, phi and d are not recomputed; they are the values last stored by showN and showD.
        intent.putExtra("n", globalN);
        intent.putExtra("phi", globalPhi);
        intent.putExtra("e", globalE);
        intent.putExtra("d", globalD);

        startActivityForResult(intent, ResultSimple.ID);
    }

    /**
     * Accepts e only if e is at most phi - 2 and gcd(e, phi) = 1. Example with phi = 20 and e = 3:
     * the pairs go (20,3), (3,2), (2,1), (1,0), ending at e = 1, so e is accepted. With e = 4:
     * (20,4), (4,0) ends at 4, so it is rejected.
     */
    private boolean checkE(long e) {
        long phi = CryptoMath.phiPrime(Long.parseLong(p.getText().toString()), Long.parseLong(q.getText().toString()));
        if (e > phi - 2) {
            return false;
        }
        // Euclidean algorithm: e must be coprime to phi
        while (phi != 0) {
            long r = e % phi;
            e = phi;
            phi = r;
        }
        return e == 1;
    }

    /**
     * Checks p, q and e in that order and stops at the first failure. Only that field is flagged,
     * and the fields before it are cleared. Empty fields count as failures here, unlike in the
     * watchers.
     */
    private boolean checkProceed() {
        if (p.getText().toString().isEmpty() || inputLayoutRsaP.isErrorEnabled()) {
            inputLayoutRsaP.setErrorEnabled(true);
            inputLayoutRsaP.setError(getString(R.string.error_dh_prime));
            return false;
        }
        inputLayoutRsaP.setErrorEnabled(false);
        inputLayoutRsaP.setError(null);

        if (q.getText().toString().isEmpty() || inputLayoutRsaQ.isErrorEnabled()) {
            inputLayoutRsaQ.setErrorEnabled(true);
            inputLayoutRsaQ.setError(getString(R.string.error_dh_prime_q));
            return false;
        }
        inputLayoutRsaQ.setErrorEnabled(false);
        inputLayoutRsaQ.setError(null);

        if (e.getText().toString().isEmpty() || inputLayoutRsaE.isErrorEnabled()) {
            inputLayoutRsaE.setErrorEnabled(true);
            inputLayoutRsaE.setError(getString(R.string.error_rsa_public_key));
            return false;
        }
        inputLayoutRsaE.setErrorEnabled(false);
        inputLayoutRsaE.setError(null);

        return true;
    }

    /**
     * The length of the binary string, with no leading zeros. For example, n = 15 gives "1111", so
     * 4 bits; n = 0 gives "0", so 1.
     */
    private int getBits(long n) {
        String s = Long.toBinaryString(n);
        return s.length();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The options menu is shared with the activity; analysis is hidden here and info is shown.
        MenuItem analysis = menu.findItem(R.id.action_analysis);
        analysis.setEnabled(false).setVisible(false);

        MenuItem favorite = menu.findItem(R.id.action_favorite);
        // The icon is filled or outlined depending on whether this function is already saved,
        // keyed by the simple class name.
        if (mListener.isFavorite(RsaFragment.class.getSimpleName())) {
            favorite.setIcon(R.drawable.ic_favorite_white_24dp);
        } else {
            favorite.setIcon(R.drawable.ic_favorite_border_white_24dp);
        }

        final MenuItem info = menu.findItem(R.id.action_info);
        info.setEnabled(true).setVisible(true);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean action = false;

        // Only the favorite item is handled. Other items return false, so the activity can still
        // process them.
        switch (item.getItemId()) {
            case R.id.action_favorite:
                if (mListener.isFavorite(RsaFragment.class.getSimpleName())) {
                    // Passing false for the toast flag removes the favorite without a toast.
                    mListener.removeFavorite(RsaFragment.class.getSimpleName(), false);
                    item.setIcon(R.drawable.ic_favorite_border_white_24dp);
                } else {
                    mListener.saveFavorite(buildFavorite());
                    item.setIcon(R.drawable.ic_favorite_white_24dp);
                }
                action = true;
                break;
        }
        return action;
    }

    /**
     * The name is the same simple class name that isFavorite and removeFavorite use as the key.
     * The category is fixed to "asymmetric", and no extra is attached.
     */
    private Favorite buildFavorite() {
        final Favorite favorite = new Favorite();

        final String name = RsaFragment.class.getSimpleName();
        final String title = getString(R.string.title_rsa);
        final String subtitle = getString(R.string.function_subtitle_rsa);

        favorite.setName(name);
        favorite.setTitle(title);
        favorite.setSubtitle(subtitle);
        favorite.setCategory("asymmetric");
        favorite.setExtra(null);

        return favorite;
    }
}
