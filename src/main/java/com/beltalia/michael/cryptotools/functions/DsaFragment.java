/*
 * Collects the DSA parameters q, p and g and the private key x as decimal text, checks each one as
 * it is typed, and shows the public key y = g^x mod p once every check passes. Four TextWatchers
 * share the EditTexts, the error flags on their TextInputLayouts and the y field, and each watcher
 * re-runs the checks that depend on the field it watches. Input is forced into the order q, then p
 * and x, then g: p, g and x start disabled, a valid q enables p and x, and g is enabled only when
 * p passes checkP. The proceed layout calls checkProceed, which reads the error flags the watchers
 * left, and only then calls goToResult, which sends p, q, g, x and the stored y to ResultSimple.
 * The host activity must implement OnFragmentInteractionListener, which is used for logging and
 * favorites.
 */
package com.beltalia.michael.cryptotools.functions;

import android.app.Activity;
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
import android.view.MenuInflater;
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

public class DsaFragment extends android.app.Fragment {

    /**
     * Sent as the "sender" extra so ResultSimple receives this tag with the parameters.
     */
    private static final String SENDER = "DSA";
    /**
     * Set in onAttach; goToResult and the menu callbacks call it, so they rely on the fragment
     * being attached.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Matches one or more ASCII digits only, so signs, separators and spaces fail; the watchers
     * test for empty text before applying it.
     */
    private static final String REGEX_NUMBERS = "^[0-9]+$";

    /**
     * This layout belongs to the activity, so this fragment shows and hides it in step with its
     * own lifecycle.
     */
    private LinearLayout proceed;
    /**
     * Last value stored by publicKey, or 0 if publicKey has not run; goToResult sends it as is.
     */
    private long y;

    EditText p;
    TextInputLayout inputLayoutP;
    EditText q;
    TextInputLayout inputLayoutQ;
    EditText g;
    TextInputLayout inputLayoutG;
    EditText x;
    TextInputLayout inputLayoutX;
    ImageButton clear;
    /**
     * x_math shows the fixed range rule for x; y_math shows the computed key and is hidden
     * whenever a check fails.
     */
    MathView x_math;
    MathView y_math;

    public DsaFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //Inflate the view for this fragment
        View v = inflater.inflate(R.layout.fragment_dsa, container, false);

        //set the title for this fragment
        getActivity().setTitle(getString(R.string.title_dsa));

        // The scroll view and app bar are looked up in the activity, not in the inflated view,
        // because they sit outside this fragment's layout.
        NestedScrollView scrollView = (NestedScrollView) getActivity().findViewById(R.id.nested_scroll_view);
        scrollView.setNestedScrollingEnabled(true);
        AppBarLayout appBarLayout = (AppBarLayout) getActivity().findViewById(R.id.appbar);
        appBarLayout.setExpanded(true, true);

        //set up the fab (hide it to display proceed text and the proceed layout to click)
        final FloatingActionButton fab = (FloatingActionButton) getActivity().findViewById(R.id.fab_simple);
        // The fab is hidden, but it gets the same guarded handler as the proceed layout, so both
        // paths run the same checks.
        fab.setVisibility(View.GONE);
        fab.setImageResource(R.drawable.ic_chevron_right_white_24dp);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // checkProceed must pass first, because goToResult calls Long.parseLong on all
                // four fields and that throws on empty text.
                if (checkProceed()) {
                    goToResult();
                    // After launching the result, the keyboard is hidden and the fields lose
                    // focusability; touching a field restores it through inputTouchListener.
                    setInputFocusability();
                }
            }
        });
        // Clears any long-click handler still attached to the shared fab.
        fab.setOnLongClickListener(null);

        //to enable the layout to be clickable
        proceed = (LinearLayout) getActivity().findViewById(R.id.layout_proceed_fab_style);
        proceed.setVisibility(View.VISIBLE);
        proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkProceed()) {
                    goToResult();
                    setInputFocusability();
                }
            }
        });

        //set text for this fragment
        TextView proceedText = (TextView) getActivity().findViewById(R.id.action_proceed_text);
        proceedText.setText(getString(R.string.action_apply_dsa));

        //init the layout elements
        inputLayoutP = (TextInputLayout) v.findViewById(R.id.input_layout_dsa_p);
        inputLayoutQ = (TextInputLayout) v.findViewById(R.id.input_layout_dsa_q);
        inputLayoutG = (TextInputLayout) v.findViewById(R.id.input_layout_dsa_g);
        inputLayoutX = (TextInputLayout) v.findViewById(R.id.input_layout_dsa_x);

        p = (EditText) v.findViewById(R.id.input_dsa_p);
        q = (EditText) v.findViewById(R.id.input_dsa_q);
        g = (EditText) v.findViewById(R.id.input_dsa_g);
        x = (EditText) v.findViewById(R.id.input_dsa_x);

        x_math = (MathView) v.findViewById(R.id.formula_dsa_x);
        y_math = (MathView) v.findViewById(R.id.formula_dsa_y);

        //register a TextWatcher for the EditText elements
        p.addTextChangedListener(pTextWatcher);
        q.addTextChangedListener(qTextWatcher);
        g.addTextChangedListener(gTextWatcher);
        x.addTextChangedListener(xTextWatcher);

        //register a TouchListener for the EditText elements
        p.setOnTouchListener(inputTouchListener);
        q.setOnTouchListener(inputTouchListener);
        g.setOnTouchListener(inputTouchListener);
        x.setOnTouchListener(inputTouchListener);

        clear = (ImageButton) v.findViewById(R.id.button_clear);
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //clear input layout and text
                p.setText("");
                q.setText("");
                g.setText("");
                x.setText("");
                y_math.setVisibility(View.GONE);
                setInputFocusability();
            }
        });

        //ensure, that the parameter can't be entered the wrong order
        if (p.getText().toString().isEmpty()) {
            disableParams();
        }

        //set formula
        setupStaticFormulas();

        //init the menu
        this.setHasOptionsMenu(true);

        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
        // proceed is shared with the activity, so it is hidden while this fragment is paused or
        // stopped and shown again in onResume.
        proceed.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        proceed.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStop() {
        super.onStop();
        proceed.setVisibility(View.GONE);
    }

    private void setupStaticFormulas() {
        x_math.setEngine(0);
        // Shows the same open bounds that checkX enforces.
        x_math.setText("\\( x := 1 < x < q \\)");
    }

    private void setInputFocusability() {
        // The keyboard is hidden before focusability is removed, while the view still has a window
        // token.
        hideKeyboard();
        p.setFocusable(false);
        q.setFocusable(false);
        g.setFocusable(false);
        x.setFocusable(false);
    }

    private void setPublicKey() {
        // Builds a LaTeX line from the raw field text and the computed key. For example, g=4, x=3,
        // p=23 gives \( y = 4^{3} \ mod \ 23 = 18 \). Calling publicKey here also updates the y
        // field.
        y_math.setText(
                "\\( y = " +
                        g.getText().toString() +
                        "^{" +
                        x.getText().toString() +
                        "} \\ mod \\ " +
                        p.getText().toString() +
                        " = " +
                        publicKey() +
                        " \\)"
        );
        y_math.setVisibility(View.VISIBLE);
    }

    /**
     * enable the edittext of p and x
     */
    private void enableParams() {
        // g is left out here; the p and q watchers enable g only after p passes checkP against q.
        p.setEnabled(true);
        x.setEnabled(true);
    }

    /**
     * disable the edittext p, g and x and clear their text
     */
    private void disableParams() {
        // q stays enabled. Each setText("") fires that field's watcher with empty text, which
        // resets its error and, for g and x, hides y_math.
        p.setEnabled(false);
        g.setEnabled(false);
        x.setEnabled(false);
        p.setText("");
        g.setText("");
        x.setText("");
    }

    /**
     * Automatically hide the keyboard when the input is complete
     */
    private void hideKeyboard() {
        // getView is null before onCreateView returns and after the view is destroyed; the
        // keyboard is left alone in those cases.
        View view = this.getView();
        if(view != null) {
            InputMethodManager imm=(InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private boolean checkProceed() {
        // Fields are checked in the order q, p, g, x. Each one must be non-empty and have no error
        // flag set by its watcher. The first field that fails gets an error message, later fields
        // are not examined, and false is returned. The maths is not re-run here; it relies on the
        // flags.
        if (!q.getText().toString().isEmpty() && !inputLayoutQ.isErrorEnabled()) {
            inputLayoutQ.setErrorEnabled(false);
            inputLayoutQ.setError(null);
            if (!p.getText().toString().isEmpty() && !inputLayoutP.isErrorEnabled()) {
                inputLayoutP.setErrorEnabled(false);
                inputLayoutP.setError(null);
                if (!g.getText().toString().isEmpty() && !inputLayoutG.isErrorEnabled()) {
                    inputLayoutG.setErrorEnabled(false);
                    inputLayoutG.setError(null);
                    if (!x.getText().toString().isEmpty() && !inputLayoutX.isErrorEnabled()) {
                        inputLayoutX.setErrorEnabled(false);
                        inputLayoutX.setError(null);
                        return true;
                    } else {
                        inputLayoutX.setErrorEnabled(true);
                        inputLayoutX.setError(getString(R.string.error_dsa_x_invalid));
                    }
                } else {
                    inputLayoutG.setErrorEnabled(true);
                    inputLayoutG.setError(getString(R.string.error_dsa_g_invalid));
                }
            } else {
                inputLayoutP.setErrorEnabled(true);
                inputLayoutP.setError(getString(R.string.error_dsa_p_invalid));
            }
        } else {
            inputLayoutQ.setErrorEnabled(true);
            inputLayoutQ.setError(getString(R.string.error_dsa_q_prime));
        }
        return false;
    }

    private void goToResult() {
        // The listener logs the event before the result activity is started.
        mListener.logOther("DSA Ergebnis anzeigen");
        Intent intent = new Intent(getActivity(), ResultSimple.class);
        // Every field is known to be non-empty, but its text must also be digits that fit in a
        // long, or parseLong throws.
        long p = Long.parseLong(this.p.getText().toString());
        long q = Long.parseLong(this.q.getText().toString());
        long g = Long.parseLong(this.g.getText().toString());
        long x = Long.parseLong(this.x.getText().toString());
        intent.putExtra("sender", SENDER);
        intent.putExtra("p", p);
        intent.putExtra("q", q);
        intent.putExtra("g", g);
        intent.putExtra("x", x);
        // y is not recomputed here; it is the value publicKey stored the last time setPublicKey
        // ran.
        intent.putExtra("y", y);
        startActivityForResult(intent, ResultSimple.ID);
    }
    
    /**
     * Implemented by the host activity. Favorites are keyed by a string, and this fragment always
     * passes its simple class name.
     */
    public interface OnFragmentInteractionListener {
        void logOther(String msg);
        void saveFavorite(Favorite favorite);
        boolean isFavorite(String Favorite);
        void removeFavorite(String Favorite, boolean refresh);
    }

    private boolean checkP(long p, long q) {
        // Asks CryptoMath.isMultiple about p-1 and q. With q=11 and p=23 the call is
        // isMultiple(22, 11).
        return CryptoMath.isMultiple(p-1, q);
    }
    
    private boolean checkG(long g, long p, long q) {
        // The range test comes first, so modpow runs only when 1 < g < p. Example: q=11, p=23, g=4
        // gives 4^11 mod 23 = 1, so g passes; g=1 or g=23 fails the range test.
        return (1 < g && g < p) && CryptoMath.modpow(g , q, p) == 1;
    }
    
    private boolean checkX(long x, long q) {
        // Both bounds are exclusive. With q=11, only x from 2 to 10 passes.
        return (x > 1 && x < q);
    }

    /*
     * Computes the public key y = g^x mod p.
     */
    private long publicKey() {
        // Starts at g^0 = 1 and multiplies by g once per loop turn, reducing mod p each time, so e
        // is g^x mod p after x turns. Example: g=4, x=3, p=23 gives e = 4, 16, 64 mod 23 = 18.
        long e = 1;
        long g = (long) Long.parseLong(this.g.getText().toString());
        long x = (long) Long.parseLong(this.x.getText().toString());
        long p = (long) Long.parseLong(this.p.getText().toString());
        for (int i=0; i<x; i++) {
            // The product goes through BigInteger so that two factors below p cannot overflow a
            // long before the reduction; the remainder is below p and fits back into a long.
            e = BigInteger.valueOf(e).multiply(BigInteger.valueOf(g)).mod(BigInteger.valueOf(p)).longValue();
        }
        // The value is kept in the y field so that goToResult can send it without recomputing.
        y = e;
        return e;
    }

    //************** listener **************

    private TextWatcher qTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Empty q takes the final else, which clears its error and calls disableParams,
            // because p, g and x are only meaningful for a given q.
            if (!q.getText().toString().isEmpty()) {
                if (q.getText().toString().matches(REGEX_NUMBERS)) {
                    // longValue is taken before the range test. A q above Long.MAX_VALUE is cut
                    // short here, but the next test rejects it before this value is used.
                    long q = new BigInteger(DsaFragment.this.q.getText().toString()).longValue();
                    // q must fit in a long and pass isProbablePrime(20), which wrongly accepts a
                    // composite with probability at most 2^-20. For example, 12 is rejected and 11
                    // is accepted. Rejection clears p, g and x through disableParams.
                    if (new BigInteger(DsaFragment.this.q.getText().toString()).compareTo(BigInteger.valueOf(Long.MAX_VALUE)) > 0
                            || !(new BigInteger(DsaFragment.this.q.getText().toString())).isProbablePrime(20)) {
                        inputLayoutQ.setErrorEnabled(true);
                        inputLayoutQ.setError(getString(R.string.error_dsa_q_prime));
                        disableParams();
                    } else if (!p.getText().toString().isEmpty() && !g.getText().toString().isEmpty()) {
                        long g = Long.parseLong(DsaFragment.this.g.getText().toString());
                        long p = Long.parseLong(DsaFragment.this.p.getText().toString());
                        if (!checkP(p, q)) {
                            inputLayoutP.setErrorEnabled(true);
                            inputLayoutP.setError(getString(R.string.error_dsa_p_invalid));
                            // g depends on p, so a p that no longer fits q disables g and empties
                            // it.
                            DsaFragment.this.g.setEnabled(false);
                            DsaFragment.this.g.setText("");
                        } else if (!checkG(g, p, q)) {
                            inputLayoutG.setErrorEnabled(true);
                            inputLayoutG.setError(getString(R.string.error_dsa_g_invalid));
                            y_math.setVisibility(View.GONE);
                        } else if (!x.getText().toString().isEmpty()) {
                            if (checkX(Long.parseLong(DsaFragment.this.x.getText().toString()), q)) {
                                setPublicKey();
                            } else {
                                inputLayoutX.setErrorEnabled(true);
                                inputLayoutX.setError(getString(R.string.error_dsa_x_invalid));
                                y_math.setVisibility(View.GONE);
                            }
                        } else {
                            inputLayoutG.setErrorEnabled(false);
                            inputLayoutG.setError(null);
                            inputLayoutP.setErrorEnabled(false);
                            inputLayoutP.setError(null);
                        }
                    } else if (!p.getText().toString().isEmpty()) {
                        long p = Long.parseLong(DsaFragment.this.p.getText().toString());
                        if (!checkP(p, q)) {
                            inputLayoutP.setErrorEnabled(true);
                            inputLayoutP.setError(getString(R.string.error_dsa_p_invalid));
                            DsaFragment.this.g.setEnabled(false);
                            DsaFragment.this.g.setText("");
                        } else {
                            inputLayoutP.setErrorEnabled(false);
                            inputLayoutP.setError(null);
                            g.setEnabled(true);
                        }
                    } else {
                        inputLayoutQ.setErrorEnabled(false);
                        inputLayoutQ.setError(null);
                        enableParams();
                    }
                } else {
                    // Removes only '.', '-' and ','; setText runs this watcher again on the
                    // cleaned text. Any other non-digit character stays, and the text still fails
                    // the regex.
                    String text = q.getText().toString();
                    text = text.replaceAll("\\.", "").replaceAll("\\-", "").replaceAll("\\,", "");
                    q.setText(text);
                }

            } else {
                inputLayoutQ.setErrorEnabled(false);
                inputLayoutQ.setError(null);
                disableParams();
            }
            // The clear button is shown while p, q or g holds text; x is not taken into account.
            if (p.getText().toString().isEmpty()
                    && q.getText().toString().isEmpty()
                    && g.getText().toString().isEmpty()) {
                clear.setVisibility(View.GONE);
            } else {
                clear.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private TextWatcher pTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!p.getText().toString().isEmpty()) {
                if (p.getText().toString().matches(REGEX_NUMBERS)) {
                    // q is parsed without an empty check, so this branch assumes q already holds
                    // digits.
                    long p = Long.parseLong(DsaFragment.this.p.getText().toString());
                    long q = Long.parseLong(DsaFragment.this.q.getText().toString());
                    // A failed p clears g. That fires gTextWatcher with empty text, which hides
                    // y_math.
                    if (!checkP(p, q)) {
                        inputLayoutP.setErrorEnabled(true);
                        inputLayoutP.setError(getString(R.string.error_dsa_p_invalid));
                        DsaFragment.this.g.setEnabled(false);
                        DsaFragment.this.g.setText("");
                    } else if (!x.getText().toString().isEmpty() && !g.getText().toString().isEmpty()) {
                        long g = Long.parseLong(DsaFragment.this.g.getText().toString());
                        long x = Long.parseLong(DsaFragment.this.x.getText().toString());
                        if (!checkG(g, p, q)) {
                            inputLayoutG.setErrorEnabled(true);
                            inputLayoutG.setError(getString(R.string.error_dsa_g_invalid));
                            y_math.setVisibility(View.GONE);
                        } else if (checkX(x, q)) {
                            setPublicKey();
                        }
                        // The p error is cleared and g is enabled whatever the g and x checks
                        // above decided.
                        inputLayoutP.setErrorEnabled(false);
                        inputLayoutP.setError(null);
                        DsaFragment.this.g.setEnabled(true);
                    } else {
                        inputLayoutP.setErrorEnabled(false);
                        inputLayoutP.setError(null);
                        g.setEnabled(true);
                    }
                } else {
                    // Same separator stripping as for q, and it re-enters this watcher.
                    String text = p.getText().toString();
                    text = text.replaceAll("\\.", "").replaceAll("\\-", "").replaceAll("\\,", "");
                    p.setText(text);
                }
            } else {
                // Emptying p also empties and disables g, because g is checked against p.
                inputLayoutP.setErrorEnabled(false);
                inputLayoutP.setError(null);
                DsaFragment.this.g.setEnabled(false);
                DsaFragment.this.g.setText("");
            }
            if (p.getText().toString().isEmpty()
                    && q.getText().toString().isEmpty()
                    && g.getText().toString().isEmpty()) {
                clear.setVisibility(View.GONE);
            } else {
                clear.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private TextWatcher gTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!g.getText().toString().isEmpty()) {
                if (g.getText().toString().matches(REGEX_NUMBERS)) {
                    // q and p are parsed without empty checks; g is only enabled after p has
                    // passed, so both normally hold digits here.
                    long q = Long.parseLong(DsaFragment.this.q.getText().toString());
                    long g = Long.parseLong(DsaFragment.this.g.getText().toString());
                    long p = Long.parseLong(DsaFragment.this.p.getText().toString());
                    // An invalid g hides y, so no stale key stays on screen.
                    if (!checkG(g, p, q)) {
                        inputLayoutG.setErrorEnabled(true);
                        inputLayoutG.setError(getString(R.string.error_dsa_g_invalid));
                        y_math.setVisibility(View.GONE);
                    } else if (!x.getText().toString().isEmpty()) {
                        long x = Long.parseLong(DsaFragment.this.x.getText().toString());
                        if (checkX(x, q)) {
                            setPublicKey();
                        }
                        inputLayoutG.setErrorEnabled(false);
                        inputLayoutG.setError(null);
                    } else {
                        inputLayoutG.setErrorEnabled(false);
                        inputLayoutG.setError(null);
                        y_math.setVisibility(View.GONE);
                    }
                } else {
                    // Same separator stripping as for q, and it re-enters this watcher.
                    String text = g.getText().toString();
                    text = text.replaceAll("\\.", "").replaceAll("\\-", "").replaceAll("\\,", "");
                    g.setText(text);
                }
            } else {
                // Empty g clears its error and hides the key.
                inputLayoutG.setErrorEnabled(false);
                inputLayoutG.setError(null);
                y_math.setVisibility(View.GONE);
            }
            if (p.getText().toString().isEmpty()
                    && q.getText().toString().isEmpty()
                    && g.getText().toString().isEmpty()) {
                clear.setVisibility(View.GONE);
            } else {
                clear.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private TextWatcher xTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Unlike the other three watchers, this one never updates the clear button.
            if (!x.getText().toString().isEmpty()) {
                if (x.getText().toString().matches(REGEX_NUMBERS)) {
                    // x is checked only against q, which is parsed without an empty check.
                    long q = Long.parseLong(DsaFragment.this.q.getText().toString());
                    long x = Long.parseLong(DsaFragment.this.x.getText().toString());
                    // An x outside 1 < x < q hides y and flags the field, and checkProceed then
                    // refuses to continue.
                    if (!checkX(x, q)) {
                        inputLayoutX.setErrorEnabled(true);
                        inputLayoutX.setError(getString(R.string.error_dsa_x_invalid));
                        y_math.setVisibility(View.GONE);
                    } else if (!g.getText().toString().isEmpty() && !p.getText().toString().isEmpty()) {
                        long g = Long.parseLong(DsaFragment.this.g.getText().toString());
                        long p = Long.parseLong(DsaFragment.this.p.getText().toString());
                        if (checkG(g, p, q) && checkP(p, q)) {
                            setPublicKey();
                        }
                        inputLayoutX.setErrorEnabled(false);
                        inputLayoutX.setError(null);
                    } else {
                        inputLayoutX.setErrorEnabled(false);
                        inputLayoutX.setError(null);
                    }
                } else {
                    // Same separator stripping as for q, and it re-enters this watcher.
                    String text = x.getText().toString();
                    text = text.replaceAll("\\.", "").replaceAll("\\-", "").replaceAll("\\,", "");
                    x.setText(text);
                }
            } else {
                // Empty x clears its error and hides the key.
                inputLayoutX.setErrorEnabled(false);
                inputLayoutX.setError(null);
                y_math.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private android.view.View.OnTouchListener inputTouchListener = new android.view.View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Restores both focus flags, because setInputFocusability turned them off.
            v.setFocusable(true);
            v.setFocusableInTouchMode(true);
            // Returning false leaves the touch unconsumed, so the EditText still handles it
            // normally.
            return false;
        }
    };

    //************** menu **************


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast fails fast if the host does not implement the listener, and the rethrown
        // exception names the activity.
        try {
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreateOptionsMenu(android.view.Menu menu, MenuInflater inflater) {
        //settings menu layout
        android.view.MenuItem analysis = menu.findItem(R.id.action_analysis);
        analysis.setEnabled(false).setVisible(false);
        
        android.view.MenuItem favorite = menu.findItem(R.id.action_favorite);
        if (mListener.isFavorite(DsaFragment.class.getSimpleName())) {
            favorite.setIcon(R.drawable.ic_favorite_white_24dp);
        } else {
            favorite.setIcon(R.drawable.ic_favorite_border_white_24dp);
        }
        
        android.view.MenuItem info = menu.findItem(R.id.action_info);
        info.setEnabled(true).setVisible(true);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // Only the favorite item is handled here; false for other items lets normal menu handling
        // continue.
        boolean ret = false;
        //switch to the selected menu item
        switch (item.getItemId()) {
            case R.id.action_favorite:
                // Toggles the favorite and swaps the icon to match the new state.
                if (mListener.isFavorite(DsaFragment.class.getSimpleName())) {
                    // Removes the favorite with refresh set to false.
                    mListener.removeFavorite(DsaFragment.class.getSimpleName(), false);
                    item.setIcon(R.drawable.ic_favorite_border_white_24dp);
                } else {
                    mListener.saveFavorite(buildFavorite());
                    item.setIcon(R.drawable.ic_favorite_white_24dp);
                }
                ret = true;
                break;
        }
        return ret;
    }
    
    /**
     * The name is the simple class name, the same key that isFavorite and removeFavorite use. The
     * category is fixed to "asymmetric" and no extra data is attached.
     */
    private Favorite buildFavorite() {
        Favorite favorite = new Favorite();
        String name = DsaFragment.class.getSimpleName();
        String title = getString(R.string.title_dsa);
        String subtitle = getString(R.string.function_subtitle_dsa);
        favorite.setName(name);
        favorite.setTitle(title);
        favorite.setSubtitle(subtitle);
        favorite.setCategory("asymmetric");
        favorite.setExtra(null);
        return favorite;
    }
}
