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

import io.github.kexanie.library.MathView;

import java.math.BigInteger;

public class ElGamalFragment extends Fragment {

    /**
     * Value of the "sender" extra that ResultSimple receives from this fragment.
     */
    private static final String SENDER = "EG";
    /**
     * Whole string must be one or more ASCII digits. This excludes signs, separators and the empty
     * string.
     */
    private static final String REGEX_NUMBERS = "^[0-9]+$";
    EditText p;
    EditText g;
    EditText x;
    ImageButton clear;
    TextInputLayout inputLayoutP;
    TextInputLayout inputLayoutG;
    TextInputLayout inputLayoutX;
    MathView x_math;
    MathView y_math;
    private OnFragmentInteractionListener mListener;
 private LinearLayout proceed;

    /**
     * Last public key computed by publicKey(), handed to the result screen as the "y" extra.
     */
    private long y;

    /***
     * Make a touched input field focusable again, since setInputFocusability() turns
     * focusability off for all input fields
     */
    private View.OnTouchListener inputTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            v.setFocusable(true);
            v.setFocusableInTouchMode(true);

            // Returning false lets the EditText still handle the touch as usual (cursor placement,
            // keyboard), after focusability is restored.
            return false;
        }
    };

    /***
     * Prime Number p text watcher for real time check input.
     * 1st times input changed: check if p is prime
     * 2nd times: p is prime, check if input g or x already exists:
     * YES: check if g and or x correct
     * if g and x are cool: show the public key
     * NO: check if x filled
     * if filled: check if right
     * if not: don't check
     */
    private TextWatcher pTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // Any change to a non-empty p empties x. That fires xTextWatcher, which clears the x error
        // and hides y, so a key computed for an old p never stays on screen.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Check if the Input Field contains any text.
            if (!p.getText().toString().isEmpty()) {
                // Deletes the x Value, when the field p changes
                x.setText("");
                // Check if p Value contains only Numbers
                if (p.getText().toString().matches(REGEX_NUMBERS)) {
                    // Parse the p input into a long
                    long p_param;
                    try {
                        p_param = Long.parseLong(p.getText().toString());
                    } catch (NumberFormatException e) {
                        // p no longer fits into a long, so drop its last digit. setText() re-enters
                        // this watcher with the shorter text.
                        p.setText(p.getText().toString().substring(0, p.getText().length() - 1));
                        return;
                    }
                    // Check if p is a prime
                    if (!checkP(p_param)) {
                        // When it is not a prime:
                        // Invoke an error message
                        inputLayoutP.setErrorEnabled(true);
                        inputLayoutP.setError(getString(R.string.error_elgamal_p_invalid));
                    } else {
                        // When p is cool, try to check g
                        // but is g not empty?
                        if (!g.getText().toString().isEmpty()) {
                            // Check if the g Value is valid
                            if (checkG(Long.parseLong(g.getText().toString()), p_param)) {
                                // When checkG is passed:
                                inputLayoutG.setErrorEnabled(false);
                                inputLayoutG.setError(null);
                                // Check if x is already filled
                                if (!x.getText().toString().isEmpty()) {
                                    // Check if x is valid
                                    if (checkX(Long.parseLong(x.getText().toString()), p_param)) {
                                        // When p, g, x are okay:
                                        // Show public Key
                                        setPublicKey();
                                        inputLayoutX.setErrorEnabled(false);
                                        inputLayoutX.setError(null);
                                    } else {
                                        // When x fails, show error code
                                        inputLayoutX.setErrorEnabled(true);
                                        inputLayoutX.setError(getString(R.string.error_elgamal_x_invalid));
                                    }
                                }
                            } else {
                                // When g is not valid
                                inputLayoutG.setErrorEnabled(true);
                                inputLayoutG.setError(getString(R.string.error_elgamal_g_invalid));
                            }
                        } else {
                            // When p is ok and g field is empty
                            // Check if x is filled
                            if (!x.getText().toString().isEmpty()) {
                                // Check if x is valid
                                if (checkX(Long.parseLong(x.getText().toString()), p_param)) {
                                    // When x is valid
                                    inputLayoutX.setErrorEnabled(false);
                                    inputLayoutX.setError(null);
                                } else {
                                    // Show x input invalid
                                    inputLayoutX.setErrorEnabled(true);
                                    inputLayoutX.setError(getString(R.string.error_elgamal_x_invalid));
                                }
                            } else {
                                // When p is valid but g and x fields are empty
                                inputLayoutX.setErrorEnabled(false);
                                inputLayoutX.setError(null);
                                inputLayoutG.setErrorEnabled(false);
                                inputLayoutG.setError(null);
                            }
                        }
                        //In case of p input corrected:
                        // IMPORTANT Disable the Error
                        inputLayoutP.setErrorEnabled(false);
                        inputLayoutP.setError(null);
                    }
                } else {
                    // When p contains other characters than numbers, remove them
                    String clean = p.getText()
                            .toString()
                            .replaceAll("\\.", "")
                            .replaceAll("\\-", "")
                            .replaceAll("\\,", "");
                    // setText() re-enters this watcher with the cleaned text. Only '.', '-' and
                    // ',' are stripped.
                    p.setText(clean);
                }
            } else {
                // When p is empty, disable the Error Messages
                inputLayoutP.setErrorEnabled(false);
                inputLayoutP.setError(null);
                inputLayoutX.setErrorEnabled(false);
                inputLayoutX.setError(null);
                inputLayoutG.setErrorEnabled(false);
                inputLayoutG.setError(null);
            }
            // When p and g are completely empty, hide the clear button
            if (p.getText().toString().isEmpty() && g.getText().toString().isEmpty()) {
                // The clear button follows p and g only; text in x alone leaves it hidden.
                clear.setVisibility(View.GONE);
            } else {
                clear.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /***
     * TextWatcher for g in real time
     * Checks g against p and shows the public key when x is valid as well
     * Check if p and g fields are empty
     * if yes: hide the clear button
     * if no: show the clear button
     */
    private TextWatcher gTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // In case the inputs g and p are not empty, or g holds characters to remove:
            if (!g.getText().toString().isEmpty() && (!p.getText().toString().isEmpty() || !g.getText().toString().matches(REGEX_NUMBERS))) {
                // Runs only when both g and p are non-empty, because g is checked against p.
                if (g.getText().toString().matches(REGEX_NUMBERS)) {
                    long g_param = Long.parseLong(g.getText().toString());
                    // p is parsed here without a regex check of its own. This relies on
                    // pTextWatcher keeping p to digits.
                    long p_param = Long.parseLong(p.getText().toString());
                    // Check if p input is valid
                    if (checkP(p_param)) {
                        if (!checkG(g_param, p_param)) {
                            // Show error for invalid g
                            inputLayoutG.setErrorEnabled(true);
                            inputLayoutG.setError(getString(R.string.error_elgamal_g_invalid));
                            // Hide y Value
                            y_math.setVisibility(View.GONE);
                        } else {

                            // When g is valid
                            // check the x input field
                            if (!x.getText().toString().isEmpty()) {
                                // When x is filled:
                                // IMPORTANT disable wrong input error
                                inputLayoutG.setErrorEnabled(false);
                                inputLayoutG.setError(null);

                                // Check x with p
                                if (checkX(Long.parseLong(x.getText().toString()), p_param)) {
                                    // Show public Key
                                    setPublicKey();
                                }
                            } else {
                                // When only g is correct, but x field is empty
                                inputLayoutG.setErrorEnabled(false);
                                inputLayoutG.setError(null);
                            }
                        }
                    } else {
                        // In case p is not a valid input
                        inputLayoutG.setErrorEnabled(false);
                        inputLayoutG.setError(null);
                    }
                } else {
                    // When g contains other characters than numbers, remove them
                    String clean = g.getText()
                            .toString()
                            .replaceAll("\\.", "")
                            .replaceAll("\\-", "")
                            .replaceAll("\\,", "");
                    g.setText(clean);
                }
            } else {
                // At least p or g are not filled
                // IMPORTANT Disable wrong inputs
                inputLayoutG.setErrorEnabled(false);
                inputLayoutG.setError(null);
                // Hide y Value
                y_math.setVisibility(View.GONE);
            }

            // Same rule as in pTextWatcher: only p and g decide whether the clear button shows.
            if (p.getText().toString().isEmpty() && g.getText().toString().isEmpty()) {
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
            if (!x.getText().toString().isEmpty()) {
                if (x.getText().toString().matches(REGEX_NUMBERS)) {
                    long x_param = Long.parseLong(x.getText().toString());
                    if (!p.getText().toString().isEmpty()) {
                        // x is range-checked against p alone. g is not needed for that check; the
                        // public key is shown only once g is filled.
                        long p_param = Long.parseLong(p.getText().toString());
                        // Check x with p
                        if (checkX(x_param, p_param)) {
                            // Show Public Key
                            if (!g.getText().toString().isEmpty()) {
                                setPublicKey();
                            }
                            inputLayoutX.setErrorEnabled(false);
                            inputLayoutX.setError(null);
                        } else {
                            // Show Error so x as parameter
                            inputLayoutX.setErrorEnabled(true);
                            inputLayoutX.setError(getString(R.string.error_elgamal_x_invalid));
                            // Hide Y Value
                            y_math.setVisibility(View.GONE);
                        }
                    } else {
                        // IMPORTANT Disable wrong input
                        inputLayoutX.setErrorEnabled(false);
                        inputLayoutX.setError(null);
                    }
                } else {
                    String clean = x.getText()
                            .toString()
                            .replaceAll("\\.", "")
                            .replaceAll("\\-", "")
                            .replaceAll("\\,", "");
                    x.setText(clean);
                }
            } else {
                // IMPORTANT Disable wrong out
                inputLayoutX.setErrorEnabled(false);
                inputLayoutX.setError(null);
                // Hide Y value
                y_math.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_el_gamal, container, false);
        getActivity().setTitle(getString(R.string.title_elgamal));

        // main NestedScrollView (main content)
        NestedScrollView scrollView = getActivity().findViewById(R.id.nested_scroll_view);
        scrollView.setNestedScrollingEnabled(true);

        AppBarLayout appBarLayout = getActivity().findViewById(R.id.appbar);
        appBarLayout.setExpanded(true, true);

        // Floating Action Button
        final FloatingActionButton fab = getActivity().findViewById(R.id.fab_simple);
        // The FAB and the proceed bar are activity views shared with other fragments. Here the FAB
        // is hidden but still wired, and the proceed bar is the visible trigger.
        fab.setVisibility(View.GONE);
        fab.setImageResource(R.drawable.ic_chevron_right_white_24dp);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only navigate when checkProceed() finds all three fields filled and free of
                // errors. The fields are then unfocused so the keyboard does not stay up.
                if (checkProceed()) {
                    goToResult();
                    setInputFocusability();
                }
            }
        });

        // Proceed field at the bottom center
        proceed = getActivity().findViewById(R.id.layout_proceed_fab_style);
        proceed.setVisibility(View.VISIBLE);
        proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkProceed()) {
                    goToResult();
                    setInputFocusability();
                }
            }
        });
        TextView proceedText = getActivity().findViewById(R.id.action_proceed_text);
        proceedText.setText(getString(R.string.action_apply_el_gamal));

        // Clears any long-click action another fragment may have left on the shared FAB.
        fab.setOnLongClickListener(null);

        // Fetch input fields, TextInputLayouts and MathViews
        p = v.findViewById(R.id.input_elgamal_p);
        g = v.findViewById(R.id.input_elgamal_g);
        x = v.findViewById(R.id.input_elgamal_x);
        inputLayoutP = v.findViewById(R.id.input_layout_elgamal_p);
        inputLayoutG = v.findViewById(R.id.input_layout_elgamal_g);
        inputLayoutX = v.findViewById(R.id.input_layout_elgamal_x);
        x_math = v.findViewById(R.id.formula_elgamal_x);
        y_math = v.findViewById(R.id.formula_elgamal_y);

        // MathView showing the valid range of x
        x_math.setText("\\( x := 1 < x < p \\)");

        // Clear button
        clear = v.findViewById(R.id.button_clear);

        // Listener for clear button
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each setText("") fires that field's watcher, which also clears the field's
                // error.
                p.setText("");
                g.setText("");
                x.setText("");
                // Hide Y Value
                y_math.setVisibility(View.GONE);

                // Leaves the cleared fields unfocused. inputTouchListener makes a field focusable
                // again when it is touched.
                setInputFocusability();
            }
        });

        // Text Watchers for the keys p, g and x
        p.addTextChangedListener(pTextWatcher);
        g.addTextChangedListener(gTextWatcher);
        x.addTextChangedListener(xTextWatcher);

        // Treat all input fields in the same way
        p.setOnTouchListener(inputTouchListener);
        g.setOnTouchListener(inputTouchListener);
        x.setOnTouchListener(inputTouchListener);

        // For Favorite Button
        setHasOptionsMenu(true);

        return v;
    }

    @Override
    public void onPause() {
        // proceed belongs to the activity layout, so it must be hidden when this fragment leaves.
        // Otherwise it would cover other screens.
        super.onPause();

        // Protect proceed Button, so it don't overlay other fields
        proceed.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Shows proceed again, undoing the hide done in onPause/onStop.
        proceed.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStop() {
        // Hides proceed again here as well as in onPause.
        super.onStop();

        // Protect proceed Button, so it don't overlay other fields
        proceed.setVisibility(View.GONE);
    }

    /***
     * Set all input EditText to not focusable.
     */
    private void setInputFocusability() {
        // The keyboard is hidden first, while the current focus still gives a window token.
        // Dropping focusability on the focused field then takes focus away from it.
        hideKeyboard();
        p.setFocusable(false);
        g.setFocusable(false);
        x.setFocusable(false);
    }

    /***
     * Set the MathView value according to the equation and entered g, x and p
     */
    private void setPublicKey() {

        // Renders the formula with the raw field texts. publicKey() runs inside this call, so it
        // also refreshes the stored y.
        y_math.setText("\\( y = " + g.getText().toString() + "^{" + x.getText().toString() + "} \\ mod \\ " + p.getText().toString() + " = " + publicKey() + " \\)");
        y_math.setVisibility(View.VISIBLE);

    }

    /***
     * Hide the keyboard
     */
    private void hideKeyboard() {
        View view = getView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /***
     * Open result Activity with all necessary parameters
     */
    private void goToResult() {
        // Analytics
        mListener.logOther("El Gamal Ergebnis anzeigen");

        // New Intent
        Intent intent = new Intent(getActivity(), ResultSimple.class);

        long p = Long.parseLong(this.p.getText().toString());
        long g = Long.parseLong(this.g.getText().toString());
        long x = Long.parseLong(this.x.getText().toString());

        // "sender" tells ResultSimple which function produced these extras.
        intent.putExtra("sender", SENDER);
        intent.putExtra("p", p);
        intent.putExtra("g", g);
        intent.putExtra("x", x);
        // y is the field stored by the last publicKey() call, not recomputed from p, g and x here.
        intent.putExtra("y", y);
        startActivityForResult(intent, ResultSimple.ID);
    }

    /***
     * Check if inputs are filled and have no errors, otherwise show an error message
     *
     * @return true if all inputs are valid
     */
    private boolean checkProceed() {
        // A field counts as valid only if it is non-empty and its TextInputLayout has no error
        // enabled. The text watchers set those error flags, so this relies on them being current.
        // Only the first failing field, in the order p, g, x, gets an error here.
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
                    inputLayoutX.setError(getString(R.string.error_elgamal_x_invalid));
                }
            } else {
                inputLayoutG.setErrorEnabled(true);
                inputLayoutG.setError(getString(R.string.error_elgamal_g_invalid));
            }
        } else {
            inputLayoutP.setErrorEnabled(true);
            inputLayoutP.setError(getString(R.string.error_elgamal_p_invalid));
        }
        return false;
    }

    /***
     * Using BigIntegers isProbablePrime() to check if p is a prime
     *
     * @param p Parameter for the prime check
     * @return false or true
     */
    private boolean checkP(long p) {
        BigInteger bigInteger = new BigInteger(String.valueOf(p));
        // Certainty 20 means a composite passes with probability at most 2^-20. REGEX_NUMBERS
        // keeps negatives out, and 0 and 1 return false.
        return bigInteger.isProbablePrime(20);
    }

    /***
     * Check if 1 < g < p
     *
     * @param g Number that should be in p range
     * @param p Range number for g
     * @return true if g is in range
     */
    private boolean checkG(long g, long p) {
        // Both bounds are exclusive. For p = 11, g may be 2 to 10.
        return (1 < g && g < p);
    }

    /***
     * Check if x has the form 1 < x < p
     *
     * @param x Private key to check
     * @param p Range number for x
     * @return true if x is in range
     */
    private boolean checkX(long x, long p) {
        // Same exclusive range as g, matching the "1 < x < p" formula shown in x_math. For p = 11,
        // x may be 2 to 10.
        return (x > 1 && x < p);
    }

    /**
     * Calculate the public Key by repeated modular multiplication
     * y = g^x mod p
     */
    private long publicKey() {
        long g = Long.parseLong(this.g.getText().toString());
        long x = Long.parseLong(this.x.getText().toString());
        long p = Long.parseLong(this.p.getText().toString());
        // Computes g^x mod p by square-and-multiply with BigInteger, so the work grows with the
        // bit length of x. Example: g=2, x=3, p=11 gives y = 8.
        long y = BigInteger.valueOf(g).modPow(BigInteger.valueOf(x), BigInteger.valueOf(p)).longValue();
        // Side effect: goToResult() sends this stored y, not a fresh value. y changes only when
        // setPublicKey() runs, and stays 0 until then.
        this.y = y;
        return y;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            // Fails fast at attach time, so later mListener calls can assume the host activity
            // implements the interface.
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuItem favorite = menu.findItem(R.id.action_analysis);
        // The analysis action does not apply to this screen, so it is hidden and disabled.
        favorite.setEnabled(false).setVisible(false);

        // Set favorite icon according to favorites
        favorite = menu.findItem(R.id.action_favorite);
        // Favorites are keyed by this class's simple name. buildFavorite() and removeFavorite()
        // must use the same key.
        if (mListener.isFavorite(ElGamalFragment.class.getSimpleName())) {
            favorite.setIcon(R.drawable.ic_favorite_white_24dp);
        } else {
            favorite.setIcon(R.drawable.ic_favorite_border_white_24dp);
        }

        MenuItem info = menu.findItem(R.id.action_info);
        info.setEnabled(true).setVisible(true);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean eventConsumed = false;
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_favorite:
                if (mListener.isFavorite(ElGamalFragment.class.getSimpleName())) {
                    // If this Favorite exists, delete it.
                    mListener.removeFavorite(ElGamalFragment.class.getSimpleName(), false);
                    item.setIcon(R.drawable.ic_favorite_border_white_24dp);
                } else {
                    // Else create a new one.
                    mListener.saveFavorite(buildFavorite());
                    item.setIcon(R.drawable.ic_favorite_white_24dp);
                }
                eventConsumed = true;
                break;
            default:
                break;
        }
        // Returns false for items this fragment does not handle, so the activity can process them.
        return eventConsumed;
    }

    private Favorite buildFavorite() {
        Favorite favorite = new Favorite();

        // Must match the key passed to isFavorite()/removeFavorite() in the menu code.
        String name = ElGamalFragment.class.getSimpleName();
        String title = getString(R.string.title_elgamal);
        favorite.setName(name);
        favorite.setTitle(title);
        favorite.setSubtitle(null);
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
        boolean isFavorite(String target);

        void saveFavorite(Favorite favorite);

        void removeFavorite(String target, boolean accessed);

        void logOther(String message);
    }

}
