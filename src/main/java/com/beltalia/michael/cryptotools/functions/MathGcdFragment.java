/*
 * Computes the gcd of two whole numbers with the Bezout coefficients from the extended Euclidean
 * algorithm, and the modular inverse of e for a modulus via CryptoMath.inverse, and shows both as
 * LaTeX rendered by MathView. Each of the four input fields has its own TextWatcher that reacts on
 * every keystroke. Once both fields of a pair are non-empty and the edited one holds only digits,
 * the watcher parses both as long and redraws the pair's result. Otherwise it strips dots, minus
 * signs and commas from the edited field, or hides the result when a field is empty.
 * extendedEuklid stores its results in the static fields g, u and vPhi, so showGcd must run after
 * it to read them. The host activity must implement OnFragmentInteractionListener, which backs the
 * favorite toggle in the options menu.
 */
package com.beltalia.michael.cryptotools.functions;

import android.app.Activity;
import android.app.Fragment;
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.beltalia.michael.cryptotools.R;
import com.beltalia.michael.cryptotools.support.CryptoMath;

import io.github.kexanie.library.MathView;

/**
 * MathGcdFragment presents user with Extended Euklid, calculations,
 * auto-calculates on text changed.
 * <p/>
 * TextViews are MathView instances that render LaTeX formulas on device.
 */
public class MathGcdFragment extends Fragment {
    /**
     * Host activity, cast in onAttach; the menu callbacks dereference it, so they rely on onAttach
     * having run first.
     */
    OnFragmentInteractionListener mListener;

    /**
     * Matches one or more ASCII digits and nothing else, so a sign, a decimal point, a separator
     * or an empty string fails and sends the watcher into its cleanup branch.
     */
    private static final String REGEX_NUMBERS = "^[0-9]+$";
    /**
     * Targets for the gcd line and the g, s, t line; they are set to GONE while either of n and m
     * is empty.
     */
    MathView gcd;
    MathView euklidExtended;
    EditText m;
    EditText n;


    /**
     * TextInputLayout including input fields.
     */
    TextInputLayout inputLayoutN, inputLayoutM, inputLayoutE, inputLayoutMod;

    /**
     * Results of the last extendedEuklid call: g is the gcd, u the coefficient of its first
     * argument and vPhi that of its second. Being static, they are shared by all instances and
     * hold a current value only right after extendedEuklid has run.
     */
    private static long g, u, vPhi;

    EditText e, mod;
    MathView mi;
    /**
     * Each clear button is shown only while its pair of fields holds input; the watchers toggle
     * its visibility.
     */
    ImageButton clearGcd, clearMi;
    /**
     * Just a simple Title TextView.
     */
    TextView euklidHeader;

    /**
     * Listener that checks for user-input on {@link #n} input data.
     */
    private final TextWatcher nInputTextwatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Both fields must be filled before anything is computed; with only one filled, the
            // else branch hides the result and the clear button.
            if (!m.getText().toString().isEmpty() && !n.getText().toString().isEmpty()) {
                // Only n is checked against the pattern here. If m holds non-digits or more digits
                // than a long can hold, Long.parseLong throws and the Error toast appears instead
                // of a result.
                if (n.getText().toString().matches(REGEX_NUMBERS)) {
                    try {
                        // The n field goes in as extendedEuklid's first parameter and m as its
                        // second, so the shown s belongs to n and t to m. Example: n = 5 and m = 3
                        // show g = 1, s = -1, t = 2, since 5 * (-1) + 3 * 2 = 1.
                        extendedEuklid(Long.parseLong(n.getText().toString()), Long.parseLong(m
                                .getText().toString()));
                        showGcd();
                        clearGcd.setVisibility(View.VISIBLE);
                    } catch (NumberFormatException exception) {
                        Toast.makeText(getActivity(), "Error", Toast.LENGTH_SHORT).show();
                        exception.printStackTrace();
                    }

                } else {
                    // Removes dots, minus signs and commas. setText fires this watcher again with
                    // the cleaned text, which then takes the compute branch if only digits remain.
                    String nString = n.getText().toString()
                            .replaceAll("\\.", "")
                            .replaceAll("\\-", "")
                            .replaceAll("\\,", "");
                    n.setText(nString);
                }
            } else {
                hideGcd();
                clearGcd.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Listener that checks for user-input on {@link #m} input data.
     */
    private final TextWatcher mInputTextwatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Same flow as the n watcher, with m as the field checked against the pattern.
            if (!m.getText().toString().isEmpty() && !n.getText().toString().isEmpty()) {
                if (m.getText().toString().matches(REGEX_NUMBERS)) {
                    try {
                        // The argument order is the same as in the n watcher, so n stays the first
                        // parameter whichever field was edited.
                        extendedEuklid(Long.parseLong(n.getText().toString()), Long.parseLong(m
                                .getText().toString()));
                        showGcd();
                        clearGcd.setVisibility(View.VISIBLE);
                    } catch (NumberFormatException exception) {
                        Toast.makeText(getActivity(), "Error", Toast.LENGTH_SHORT).show();
                        exception.printStackTrace();
                    }
                } else {
                    String mString = m.getText().toString()
                            .replaceAll("\\.", "")
                            .replaceAll("\\-", "")
                            .replaceAll("\\,", "");
                    m.setText(mString);
                }
            } else {
                hideGcd();
                clearGcd.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Listener that checks for user-input on {@link #e} input data.
     */
    private final TextWatcher eInputTextwatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The e and mod pair must both be filled; the clear button is shown before parsing, so
            // it stays visible even when parsing fails.
            if (!e.getText().toString().isEmpty() && !mod.getText().toString().isEmpty()) {
                if (e.getText().toString().matches(REGEX_NUMBERS)) {
                    clearMi.setVisibility(View.VISIBLE);
                    try {
                        // Shows whatever CryptoMath.inverse returns for e and mod in the formula
                        // e^{-1} mod n.
                        showMi(CryptoMath.inverse(Long.parseLong(e.getText().toString()), Long
                                .parseLong(mod.getText().toString())));
                    } catch (NumberFormatException exception) {
                        Toast.makeText(getActivity(), "Error", Toast.LENGTH_SHORT).show();
                        exception.printStackTrace();
                    }
                } else {
                    String eString = e.getText().toString()
                            .replaceAll("\\.", "")
                            .replaceAll("\\-", "")
                            .replaceAll("\\,", "");
                    e.setText(eString);
                }
            } else {
                clearMi.setVisibility(View.GONE);
                // hideMi only empties the formula text; the mi view itself keeps its visibility.
                hideMi();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Listener that checks for user-input on {@link #mod} input data.
     */
    private final TextWatcher modInputTextwatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!e.getText().toString().isEmpty() && !mod.getText().toString().isEmpty()) {
                // Mirrors the e watcher, validating mod instead of e.
                if (mod.getText().toString().matches(REGEX_NUMBERS)) {
                    clearMi.setVisibility(View.VISIBLE);

                    try {
                        showMi(CryptoMath.inverse(Long.parseLong(e.getText().toString()), Long
                                .parseLong(mod.getText().toString())));
                    } catch (NumberFormatException exception) {
                        Toast.makeText(getActivity(), "Error", Toast.LENGTH_SHORT).show();
                        exception.printStackTrace();
                    }
                } else {
                    String modString = mod.getText().toString()
                            .replaceAll("\\.", "")
                            .replaceAll("\\-", "")
                            .replaceAll("\\,", "");
                    mod.setText(modString);
                }
            } else {
                clearMi.setVisibility(View.GONE);
                hideMi();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // Inflated without attaching, since the fragment framework adds the returned view to
        // container itself.
        View v = inflater.inflate(R.layout.fragment_math_gcd, container, false);
        getActivity().setTitle(getString(R.string.title_gcd));


        // These views are looked up in the host activity's layout, not the fragment's, and each
        // result is dereferenced directly, so the activity must contain nested_scroll_view, appbar
        // and fab_simple.
        NestedScrollView nestedScrollView =
                (NestedScrollView) getActivity().findViewById(R.id.nested_scroll_view);
        nestedScrollView.setNestedScrollingEnabled(true);
        AppBarLayout appBarLayout = (AppBarLayout) getActivity().findViewById(R.id.appbar);
        // Expands the app bar with animation and hides the floating action button while this
        // screen is shown.
        appBarLayout.setExpanded(true, true);
        FloatingActionButton fabSimple =
                (FloatingActionButton) getActivity().findViewById(R.id.fab_simple);
        fabSimple.setVisibility(View.GONE);

        inputLayoutN = (TextInputLayout) v.findViewById(R.id.input_layout_n);
        inputLayoutM = (TextInputLayout) v.findViewById(R.id.input_layout_m);
        inputLayoutE = (TextInputLayout) v.findViewById(R.id.input_layout_e);
        inputLayoutMod = (TextInputLayout) v.findViewById(R.id.input_layout_n_mi);

        n = (EditText) v.findViewById(R.id.input_n);
        m = (EditText) v.findViewById(R.id.input_m);
        e = (EditText) v.findViewById(R.id.input_e);
        mod = (EditText) v.findViewById(R.id.input_n_mi);

        gcd = (MathView) v.findViewById(R.id.formula_ggt);
        euklidExtended = (MathView) v.findViewById(R.id.formula_ggt_euklid_params);
        mi = (MathView) v.findViewById(R.id.formula_mi);
        euklidHeader = (TextView) v.findViewById(R.id.euklid_header);

        // Each field gets its own watcher, and a change to either field of a pair recomputes that
        // pair's result from both fields.
        n.addTextChangedListener(nInputTextwatcher);
        m.addTextChangedListener(mInputTextwatcher);
        e.addTextChangedListener(eInputTextwatcher);
        mod.addTextChangedListener(modInputTextwatcher);

        clearGcd = (ImageButton) v.findViewById(R.id.clear_gcd);
        clearMi = (ImageButton) v.findViewById(R.id.clear_mi);


        // Hides the result, then empties both fields. Each setText fires its watcher, which finds
        // an empty field, calls hideGcd again and hides this button.
        clearGcd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideGcd();
                n.setText("");
                m.setText("");
            }
        });

        // Emptying e and mod makes their watchers hide clearMi and clear the mi formula.
        clearMi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideMi();
                e.setText("");
                mod.setText("");
            }
        });

        // Required for onCreateOptionsMenu and onOptionsItemSelected to be called for this
        // fragment.
        setHasOptionsMenu(true);

        return v;
    }


    /**
     * Does the (standard) Euklid Algorithm with values given as parameters.
     * <p/>
     * Extended Algorithm to find unknown parameters s and t such as
     * <p/>
     * <br>g = gcd(m,n)
     * <br>g = m * s + n * t
     * <br>
     * <p/>
     * If n and m are coprime, then s will be the multiplicative inverse of m
     * <br>(s = m<sup>-1</sup> mod n).
     */
    private static void extendedEuklid(long m, long n) {
        // track down steps backwards
        // s and t are the parameters for the product
        long s0 = 1, s1 = 0, t0 = 0, t1 = 1;

        // Keeps (s0, t0) as the coefficients of the current m and (s1, t1) as those of the current
        // n, each expressing that value as s * m + t * n of the original arguments. The loop ends
        // when the remainder reaches 0, leaving the gcd in m. A second argument of 0 skips the
        // loop and yields g = m, u = 1, vPhi = 0.
        while (n > 0) {
            // quotient and remainder
            long q = m / n;
            // For non-negative inputs this equals m % n.
            long r = m - q * n;
            m = n; // input of next iteration
            n = r;

            // Each coefficient pair takes the same step as the remainders: new = old - q *
            // current, then the pair shifts. Trace for (5, 3): q runs 1, 1, 2, s0 runs 0, 1, -1,
            // t0 runs 1, -1, 2 and m ends at 1.
            r = s0 - q * s1;
            s0 = s1;
            s1 = r;

            r = t0 - q * t1;
            t0 = t1;
            t1 = r;
        }
        g = m; // result: 1 if coprim, else any
        u = s0; // result: m coeff
        vPhi = t0; // result: n coeff
    }

    /**
     * Shows result for gcd(m,n) and values for Extended Euklid
     * <p/>
     * <br>g = gcd(m,n)
     * <br>g = m * s + n * t
     */
    private void showGcd() {
        // The $$ delimiters make MathView render display math, and g is appended as a plain
        // decimal long.
        String g_string = "$$ gcd = " + g + " $$";
        gcd.setText(g_string);
        gcd.setVisibility(View.VISIBLE);
        euklidHeader.setVisibility(View.VISIBLE);

        // Labels u as s and vPhi as t, so s is the coefficient of extendedEuklid's first argument,
        // which the watchers fill from the n field.
        String g_s_t =
                "$$ g = " + g + ", \\ \\ s = " + u + ", \\ \\ t = " + vPhi + " $$";
        euklidExtended.setText(g_s_t);
        euklidExtended.setVisibility(View.VISIBLE);
    }

    /**
     * Simple restore if the view from {@link #showGcd()}.
     */
    private void hideGcd() {
        // Empties the LaTeX text as well as hiding the views, so a later showGcd starts from fresh
        // text.
        gcd.setText("");
        euklidExtended.setText("");
        gcd.setVisibility(View.GONE);
        euklidExtended.setVisibility(View.GONE);
        euklidHeader.setVisibility(View.GONE);
    }

    /**
     * Shows result of modular multiplicative inverse
     * Formula: e<sup>-1</sup> mod n == d
     *
     * @param d the result of multiplicative inverse.
     */
    private void showMi(long d) {
        // The backslash-spaces give LaTeX spacing around mod; d is inserted as a decimal long,
        // sign included.
        String di = "$$ e^{-1} \\ mod \\ n = " + d + " $$";
        mi.setText(di);
    }

    /**
     * Clears the view of {@link #showMi(long)}.
     */
    private void hideMi() {
        mi.setText("");
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host without the interface fails here with a ClassCastException whose message
            // names the activity, instead of failing later in the menu callbacks.
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The analysis action is hidden on this screen. Both items come from a menu inflated
        // elsewhere and are dereferenced directly, so they must exist in it.
        MenuItem info = menu.findItem(R.id.action_analysis);
        info.setEnabled(false).setVisible(false);
        MenuItem favorite = menu.findItem(R.id.action_favorite);
        // The filled or outlined icon shows whether a favorite keyed by this class's simple name
        // is already stored.
        if (mListener.isFavorite(MathGcdFragment.class.getSimpleName())) {
            favorite.setIcon(R.drawable.ic_favorite_white_24dp);
        } else {
            favorite.setIcon(R.drawable.ic_favorite_border_white_24dp);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_favorite:
                // Toggles the favorite: removes it by the same simple-name key that buildFavorite
                // uses, or saves a new entry, then swaps the icon to match. Returning true marks
                // the item as handled.
                if (mListener.isFavorite(MathGcdFragment.class.getSimpleName())) {
                    mListener.removeFavorite(MathGcdFragment.class.getSimpleName(), false);
                    item.setIcon(R.drawable.ic_favorite_border_white_24dp);
                } else {
                    mListener.saveFavorite(buildFavorite());
                    item.setIcon(R.drawable.ic_favorite_white_24dp);
                }
                return true;

            default:
                // The user's action was not handled here.
                return false;
        }
    }

    /**
     * The name is the class's simple name, the key that isFavorite and removeFavorite look up.
     * Subtitle and extra are left null, and the category is math.
     */
    private com.beltalia.michael.cryptotools.data.Favorite buildFavorite() {
        com.beltalia.michael.cryptotools.data.Favorite favorite =
                new com.beltalia.michael.cryptotools.data.Favorite();
        String name = MathGcdFragment.class.getSimpleName();
        String title = getString(R.string.title_gcd);

        favorite.setName(name);
        favorite.setTitle(title);
        favorite.setSubtitle(null);
        favorite.setCategory("math");
        favorite.setExtra(null);

        return favorite;
    }

    /**
     * Callbacks the host activity provides for querying, saving and removing favorites, keyed by
     * name.
     */
    public interface OnFragmentInteractionListener {

        /**
         * @param name of the favorite
         * @return <code>false</code> if the favorite is not in the list,
         * <code>true</code> if the favorite is in the list
         */
        boolean isFavorite(String name);

        void saveFavorite(com.beltalia.michael.cryptotools.data.Favorite favorite);

        void removeFavorite(String name, boolean deleted);

        boolean isLoggingEnabled();

    }
}
