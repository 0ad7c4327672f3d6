/*
 * Tests whole numbers for primality in two ways and shows the outcome as LaTeX in MathView
 * widgets. The Fermat pair of fields, n and base a, is parsed as long after every edit and passed
 * to CryptoMath.modpow to compute a^(n-1) mod n. That result is shown with a green true when it
 * equals 1 and a red false otherwise. The Miller-Rabin field is parsed as a BigInteger, so it
 * takes numbers of any length, and is handed to CryptoMath.isPrime. Each watcher strips dots,
 * minus signs and commas from non-digit input, and emptying a field clears its result. The
 * favorite menu works through OnFragmentInteractionListener, which the host activity must
 * implement.
 */
package com.beltalia.michael.cryptotools.functions;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;

import com.beltalia.michael.cryptotools.R;
import com.beltalia.michael.cryptotools.support.CryptoMath;

import io.github.kexanie.library.MathView;

import java.math.BigInteger;

/**
 * Fragment to test numbers for primality.
 * <p/>
 * TextViews are MathView instances that render LaTeX formulas on device.
 */
public class MathPrimeFragment extends Fragment {


    /**
     * One or more digits only; anything else sends the edited field to the cleanup branch.
     */
    private static final String REGEX_NUMBERS = "^[0-9]+$";
    EditText fermatN, fermatA, millerRabinN;
    MathView formulaFermat, resultFermat, resultMillerRabin;
    TextInputLayout inputLayoutFermatN, inputLayoutFermatA, inputLayoutMillerRabinN;
    ImageButton clearButtonFermat, clearButtonMillerRabin;
    /**
     * Set in onAttach and dereferenced by the menu callbacks.
     */
    OnFragmentInteractionListener mListener;

    /**
     * Listener that checks for user-input on Fermat N data.
     */
    private final TextWatcher fermatInputTextwatcherN = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Works in afterTextChanged. Both Fermat fields must be non-empty, otherwise the clear
            // button is hidden and the formula cleared.
            if (!fermatN.getText().toString().isEmpty() && !fermatA.getText().toString().isEmpty()) {
                if (fermatN.getText().toString().matches(REGEX_NUMBERS)) {
                    // The clear button appears as soon as n is all digits, even if parsing then
                    // fails and the result is cleared.
                    clearButtonFermat.setVisibility(View.VISIBLE);

                    // Each value is parsed as a long, so digit strings beyond Long.MAX_VALUE or a
                    // partner field not yet cleaned leave the result empty.
                    try {
                        long fermatNLong = Long.parseLong(fermatN.getText().toString());
                        long fermatALong = Long.parseLong(fermatA.getText().toString());
                        // Example: n = 7, a = 2 gives 2^6 mod 7 = 64 mod 7 = 1, shown as true; n =
                        // 9, a = 2 gives 2^8 mod 9 = 256 mod 9 = 4, shown as false.
                        fermat(fermatNLong, fermatALong);
                    } catch (NumberFormatException e) {
                        clearView();
                    }
                } else {
                    // Strips dots, minus signs and commas. setText fires afterTextChanged again
                    // with the cleaned text, which then parses if only digits remain.
                    String nString = fermatN.getText().toString()
                            .replaceAll("\\.", "")
                            .replaceAll("\\-", "")
                            .replaceAll("\\,", "");
                    fermatN.setText(nString);
                }
            } else {
                clearButtonFermat.setVisibility(View.GONE);
                clearView();
            }
        }
    };

    /**
     * Listener that checks for user-input on Fermat A data.
     */
    private final TextWatcher fermatInputTextwatcherA = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!fermatN.getText().toString().isEmpty() && !fermatA.getText()
                    .toString().isEmpty()) {
                // Same flow as the n watcher, with a as the field checked against the pattern and
                // cleaned.
                if (fermatA.getText().toString().matches(REGEX_NUMBERS)) {
                    clearButtonFermat.setVisibility(View.VISIBLE);

                    try {
                        long fermatNLong = Long.parseLong(fermatN.getText().toString());
                        long fermatALong = Long.parseLong(fermatA.getText().toString());
                        fermat(fermatNLong, fermatALong);
                    } catch (NumberFormatException e) {
                        clearView();
                    }
                } else {
                    String aString = fermatA.getText().toString()
                            .replaceAll("\\.", "")
                            .replaceAll("\\-", "")
                            .replaceAll("\\,", "");
                    fermatA.setText(aString);
                }
            } else {
                clearButtonFermat.setVisibility(View.GONE);
                clearView();
            }
        }
    };

    /**
     * Listener that checks for user-input for BigInteger of Miller Rabin.
     */
    private final TextWatcher millerRabinInputTextwatcherN = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reacts in onTextChanged. There is no partner field, so one non-empty field is enough
            // to test.
            if (!millerRabinN.getText().toString().isEmpty()) {
                if (millerRabinN.getText().toString().matches(REGEX_NUMBERS)) {
                    clearButtonMillerRabin.setVisibility(View.VISIBLE);

                    // The pattern guarantees at least one digit and nothing else, so this
                    // constructor gets a valid decimal string. BigInteger has no upper bound, so
                    // long inputs do not overflow as they would on the long-based Fermat path.
                    BigInteger bi = new BigInteger(millerRabinN.getText().toString());
                    // The boolean from CryptoMath.isPrime picks the green true or the red false
                    // display.
                    if (CryptoMath.isPrime(bi)) {
                        setMillerRabinTrue();
                    } else {
                        setMillerRabinFalse();
                    }
                } else {
                    String nString = millerRabinN.getText().toString()
                            .replaceAll("\\.", "")
                            .replaceAll("\\-", "")
                            .replaceAll("\\,", "");
                    millerRabinN.setText(nString);
                }
            } else {
                // An empty field hides the clear button and empties the result.
                clearButtonMillerRabin.setVisibility(View.GONE);
                resultMillerRabin.setText("");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_math_prime, container, false);
        getActivity().setTitle(getString(R.string.title_prime_test));
        // Looks up views in the host activity's layout and dereferences them directly, so the
        // activity must provide nested_scroll_view, appbar and fab_simple.
        NestedScrollView nestedScrollView =
                (NestedScrollView) getActivity().findViewById(R.id.nested_scroll_view);
        nestedScrollView.setNestedScrollingEnabled(true);
        AppBarLayout appBarLayout = (AppBarLayout) getActivity().findViewById(R.id.appbar);
        appBarLayout.setExpanded(true, true);
        FloatingActionButton fabSimple =
                (FloatingActionButton) getActivity().findViewById(R.id.fab_simple);
        fabSimple.setVisibility(View.GONE);

        inputLayoutFermatN = (TextInputLayout) v.findViewById(R.id.input_layout_fermat_n);
        inputLayoutFermatA = (TextInputLayout) v.findViewById(R.id.input_layout_fermat_a);
        inputLayoutMillerRabinN = (TextInputLayout) v.findViewById(R.id.input_layout_miller_rabin_n);

        fermatN = (EditText) v.findViewById(R.id.fermat_input_n);
        fermatA = (EditText) v.findViewById(R.id.fermat_input_a);
        millerRabinN = (EditText) v.findViewById(R.id.miller_rabin_input_n);

        formulaFermat = (MathView) v.findViewById(R.id.formula_fermat_used);
        resultFermat = (MathView) v.findViewById(R.id.formula_fermat_result);
        resultMillerRabin = (MathView) v.findViewById(R.id.formula_miller_rabin_result);

        clearButtonFermat = (ImageButton) v.findViewById(R.id.clear_button);
        clearButtonMillerRabin = (ImageButton) v.findViewById(R.id.clear_button_mr);

        // Each field has its own watcher, and editing either Fermat field recomputes with both
        // current values.
        fermatN.addTextChangedListener(fermatInputTextwatcherN);
        fermatA.addTextChangedListener(fermatInputTextwatcherA);
        millerRabinN.addTextChangedListener(millerRabinInputTextwatcherN);

        // Clears the formula, then empties both fields. Each setText fires its watcher, which
        // finds an empty field, hides this button and clears the formula again.
        clearButtonFermat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearView();
                fermatN.setText("");
                fermatA.setText("");
            }
        });

        // Empties the result, then the field; the field's watcher then sees empty text and hides
        // this button.
        clearButtonMillerRabin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                resultMillerRabin.setText("");
                millerRabinN.setText("");
            }
        });


        // Required for the options-menu callbacks to be called for this fragment.
        setHasOptionsMenu(true);

        return v;
    }

    /**
     * Shows latex formulas for
     * Formula: a<sup>n-1</sup> mod n in MathView<sub>formulaFermat</sub>
     * Result: true if the value is 1, else false in MathView<sub>resultFermat</sub>.
     *
     * If the value isn't 1 then n is not prime; if it is 1, n is prime or a pseudoprime to base a.
     *
     * @param n which is tested for primality
     * @param a should be small primes like {2,3,5,7...}
     */
    private void fermat(long n, long a) {
        // n - 1 is the exponent and n the modulus. A result of 1 does not prove primality: n = 341
        // with a = 2 also gives 1, although 341 = 11 * 31.
        long result = CryptoMath.modpow(a, (n - 1), n);
        showResult(result);
    }

    /**
     * @param result which is correct when is 1. Displays this result.
     */
    private void showResult(long result) {
        String strResult;
        String formulaString, resultFormulaString;
        // Both branches build the same formula text from the computed value; only the color and
        // word of the verdict differ.
        if (result == 1) {
            strResult = String.valueOf(result);
            formulaString = "\\( a^{n-1} \\ mod \\ n = " + strResult + " \\)";
            resultFormulaString = "\\( \\qquad \\to \\quad \\color{green}{ \\text{true} }  \\)";
        } else {
            strResult = String.valueOf(result);
            formulaString = "\\( a^{n-1} \\ mod \\ n = " + strResult + " \\)";
            resultFormulaString = "\\( \\qquad \\to \\quad \\color{red}{ \\text{false} }  \\)";
        }
        formulaFermat.setText(formulaString);
        resultFermat.setText(resultFormulaString);
    }

    /**
     * Clears the Fermat formula and result, deleting their LaTeX source code.
     */
    private void clearView() {
        // Only empties the two Fermat views; callers set the clear button's visibility themselves.
        formulaFermat.setText("");
        resultFermat.setText("");
    }

    /**
     * Simple Boolean change on MathView.
     * (use {@link CryptoMath#isPrime(BigInteger)} in MillerRabin Algorithm.)
     */
    private void setMillerRabinTrue() {
        // $$ gives display math, and the output is only an arrow and a colored word, without the
        // tested number.
        resultMillerRabin.setText("$$ \\to \\color{green}{ \\text{true} } $$");
    }

    /**
     * Simple Boolean change on MathView.
     * (use {@link CryptoMath#isPrime(BigInteger)} in MillerRabin Algorithm.)
     */
    private void setMillerRabinFalse() {
        resultMillerRabin.setText("$$ \\to \\color{red}{ \\text{false} } $$");
    }

    private void hideKeyboard() {
        // getView is null before the view is created and after it is destroyed, so the keyboard is
        // hidden only while the fragment has a view.
        View view = getView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host without the interface fails here with a ClassCastException naming the
            // activity, instead of failing later in the menu code.
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The analysis action is hidden on this screen; both items are looked up in a menu
        // inflated elsewhere and dereferenced, so they must exist.
        MenuItem info = menu.findItem(R.id.action_analysis);
        info.setEnabled(false).setVisible(false);
        MenuItem favorite = menu.findItem(R.id.action_favorite);
        // The icon shows whether a favorite keyed by this class's simple name is already stored.
        if (mListener.isFavorite(MathPrimeFragment.class.getSimpleName())) {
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
                // Toggles the favorite by the same simple-name key that buildFavorite sets, then
                // swaps the icon; returning true marks the item as handled.
                if (mListener.isFavorite(MathPrimeFragment.class.getSimpleName())) {
                    mListener.removeFavorite(MathPrimeFragment.class.getSimpleName(), false);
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
     * Name is the class's simple name, the key used by isFavorite and removeFavorite; subtitle and
     * extra stay null and the category is math.
     */
    private com.beltalia.michael.cryptotools.data.Favorite buildFavorite() {
        com.beltalia.michael.cryptotools.data.Favorite favorite =
                new com.beltalia.michael.cryptotools.data.Favorite();
        String name = MathPrimeFragment.class.getSimpleName();
        String title = getString(R.string.title_prime_test);

        favorite.setName(name);
        favorite.setTitle(title);
        favorite.setSubtitle(null);
        favorite.setCategory("math");
        favorite.setExtra(null);

        return favorite;
    }

    /**
     * Callbacks the host activity provides to query, save and remove favorites by name.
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
