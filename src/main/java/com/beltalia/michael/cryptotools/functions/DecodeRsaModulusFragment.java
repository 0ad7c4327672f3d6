/*
 * Lets the user enter an RSA modulus as hex, optionally with colons between bytes, and shows it in
 * decimal with its bit length. Tapping proceed calls decodeColonHex, which records the bit length
 * in a field that showResult then reads, so the two must run in that order. Above 64 bits, a hint
 * advises against factorization, or says it is not possible from 256 bits up. A random modulus of
 * a chosen size can be generated into the input, and the decimal result can be handed to
 * FactorizationFragment. The host activity supplies favorite storage through
 * OnFragmentInteractionListener, keyed by this class's simple name.
 */
package com.beltalia.michael.cryptotools.functions;

import android.app.Activity;
import android.app.Fragment;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.beltalia.michael.cryptotools.R;
import com.beltalia.michael.cryptotools.data.Favorite;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPublicKeySpec;

public class DecodeRsaModulusFragment extends Fragment {

    TextView result, bits, factorizationHint;
    Button proceed, factorize;
    LinearLayout layoutResult, randomModulus;
    EditText input;
    TextInputLayout inputLayoutText;
    ImageButton clear;

    // bit_size - Spinner
    Spinner selectBits;
    private String[] bitArray = {"64", "128", "256", "512", "1024"};
    /**
     * Decimal bit length of the last decoded modulus, written only by decodeColonHex and parsed by
     * showResult; it is null until the first successful decode.
     */
    private String bitLength;

    private OnFragmentInteractionListener mListener;

    /**
     * Keeps the clear button and error state in step with the input: non-empty text shows clear
     * and removes any error, and empty text hides clear and the result block.
     */
    private TextWatcher textWatcherInput = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            if (!input.getText().toString().isEmpty()) {
                clear.setVisibility(View.VISIBLE);
                inputLayoutText.setErrorEnabled(false);
                inputLayoutText.setError(null);
            } else {
                clear.setVisibility(View.GONE);
                hideResult();
            }

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * The input starts out unfocusable so the keyboard does not open on its own; the first touch
     * makes it focusable again. Returning false lets the EditText still handle the touch normally.
     */
    private View.OnTouchListener inputTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            return false;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_decode_rsa_modulus, container, false);
        getActivity().setTitle(getString(R.string.title_decode_rsa_modulus));

        // The scroll view, app bar, FAB and toolbar belong to the host activity's layout, so they
        // are looked up through getActivity() rather than in this fragment's view.
        final NestedScrollView scrollView = (NestedScrollView) getActivity().findViewById(R.id.nested_scroll_view);
        scrollView.setNestedScrollingEnabled(true);
        AppBarLayout appBarLayout = (AppBarLayout) getActivity().findViewById(R.id.appbar);
        appBarLayout.setExpanded(true, true);

        // Hide FAB
        FloatingActionButton fab_simple = (FloatingActionButton) getActivity().findViewById(R.id.fab_simple);
        fab_simple.setVisibility(View.GONE);
        // Scroll to the top, when Toolbar is clicked
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollView.smoothScrollTo(0, 0);
            }
        });

        layoutResult = (LinearLayout) v.findViewById(R.id.layout_result);
        input = (EditText) v.findViewById(R.id.text_input);
        inputLayoutText = (TextInputLayout) v.findViewById(R.id.input_layout_text);
        result = (TextView) v.findViewById(R.id.result);
        // A long press copies the input field's text, the hex as entered, to the clipboard, not
        // the decimal shown here.
        result.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText(getString(R.string.rsa_modulus), input.getText().toString());
                clipboard.setPrimaryClip(clipData);
                Snackbar.make(getActivity().findViewById(R.id.co_layout),
                        getString(R.string.snackbar_rsa_modulus_copied), Snackbar.LENGTH_SHORT).show();
                return true;
            }
        });
        bits = (TextView) v.findViewById(R.id.bit_length);
        factorizationHint = (TextView) v.findViewById(R.id.factorization_hint);

        proceed = (Button) v.findViewById(R.id.button_proceed);
        proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input loses focus and the old hint is cleared before decoding, so a failed
                // decode leaves no stale hint on screen.
                if (!input.getText().toString().isEmpty()) {
                    input.setFocusable(false);
                    hideKeyboard();
                    factorizationHint.setVisibility(View.GONE);
                    factorizationHint.setText("");
                    try {
                        // Any parse failure is reported with a toast, for example non-hex
                        // characters or input made only of colons, which becomes an empty string.
                        showResult(decodeColonHex(input.getText().toString()));
                    } catch (Exception exception) {
                        handleError();
                        exception.printStackTrace();
                    }
                } else {
                    inputLayoutText.setErrorEnabled(true);
                    inputLayoutText.setError(getString(R.string.error_input_not_complete));
                }
            }
        });

        factorize = (Button) v.findViewById(R.id.button_factorize);
        factorize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FactorizationFragment receives the decimal text of the result, with setMod set
                // to true. Because the transaction is added to the back stack, Back returns here.
                Bundle args = new Bundle();
                args.putBoolean("setMod", true);
                args.putString("modulus", result.getText().toString());

                Fragment factorize = new FactorizationFragment();
                factorize.setArguments(args);
                getFragmentManager().beginTransaction()
                        .setCustomAnimations(R.animator.fragment_slide_left_enter, R.animator.fragment_slide_left_exit)
                        .replace(R.id.fragment, factorize)
                        .addToBackStack(FactorizationFragment.class.getSimpleName())
                        .commit();
            }
        });

        clear = (ImageButton) v.findViewById(R.id.button_clear);
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text also triggers the watcher's empty branch; the explicit
                // hideResult makes sure the result block is hidden either way.
                input.setText("");
                result.setText("");
                hideResult();

            }
        });

        selectBits = (Spinner) v.findViewById(R.id.spinner_bits);

        // The spinner entries come from the bit_sizes resource, and each selected item is later
        // parsed as an int key size.
        ArrayAdapter spinnerPosArrayAdapter = ArrayAdapter.createFromResource(getActivity(), R.array.bit_sizes, R.layout.spinner_item);
        spinnerPosArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        selectBits.setAdapter(spinnerPosArrayAdapter);
        selectBits.setSelection(0);

        selectBits.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Changing the size hides the current result, which may describe a modulus of a
                // different length.
                hideResult();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        randomModulus = (LinearLayout) v.findViewById(R.id.layout_action_random_mod);
        randomModulus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideResult();
                // The generated modulus is plain hex without colons, which decodeColonHex accepts
                // unchanged. If generation throws, mod stays empty and the input is cleared.
                int size = Integer.parseInt((String) selectBits.getSelectedItem());
                String mod = "";
                try {
                    mod = getRandomModulus(size);
                } catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
                    e.printStackTrace();
                }
                input.setText(mod);
            }
        });

        // getArguments() must not be null here. A modulus passed in is set before the text watcher
        // is attached, so the watcher does not run for it, and the clear button has to be shown by
        // hand.
        Boolean setMod = getArguments().getBoolean("setMod", false);
        if (setMod) {
            String mod = getArguments().getString("modulus");
            input.setText(mod);
            clear.setVisibility(View.VISIBLE);
        }

        input.addTextChangedListener(textWatcherInput);
        input.setOnTouchListener(inputTouchListener);

        input.setFocusable(false);

        setHasOptionsMenu(true);

        return v;
    }

    /**
     * Expects bitLength to have just been set by decodeColonHex. The checks overlap on purpose:
     * 128 gives "not recommended", while 256, 512 and 1024 fail the first test and reach "not
     * possible". Lengths of 64 or less show no hint.
     */
    private void showResult(String dec) {
        layoutResult.setVisibility(View.VISIBLE);
        result.setText(dec);

        bits.setText(getString(R.string.ph_bit_length_short, bitLength));

        int length = Integer.parseInt(bitLength);
        if (length > 64 && length < 256) {
            factorizationHint.setVisibility(View.VISIBLE);
            factorizationHint.setText(getString(R.string.factorization_not_recommended));
        } else if (length > 128) {
            factorizationHint.setVisibility(View.VISIBLE);
            factorizationHint.setText(getString(R.string.factorization_not_possible));
        }
    }

    /**
     * Hides the result block and resets the hint. The decimal text in result is kept, except when
     * the clear button empties it.
     */
    private void hideResult() {
        layoutResult.setVisibility(View.GONE);
        factorizationHint.setVisibility(View.GONE);
        factorizationHint.setText("");
    }

    private void handleError() {
        Toast.makeText(getActivity(), getString(R.string.error_input_not_valid), Toast.LENGTH_SHORT).show();
    }

    /**
     * Example: "0A:FF" becomes "0AFF", which parses to 2815 with a bit length of 12. Leading zero
     * bytes do not count toward the bit length. An input that is not valid hex throws
     * NumberFormatException back to the proceed handler.
     */
    private String decodeColonHex(String hex) {
        hex = hex.replace(":", ""); // Remove colons
        BigInteger bi = new BigInteger(hex, 16);
        bitLength = String.valueOf(bi.bitLength());
        return bi.toString();
    }


    /**
     * Generates a full key pair of the requested size only to read the public modulus, which is
     * returned in lowercase hex. The provider may reject sizes it does not support.
     */
    private String getRandomModulus(int size) throws NoSuchAlgorithmException, InvalidKeySpecException {

        KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
        kpg.initialize(size);
        KeyPair kp = kpg.generateKeyPair();

        KeyFactory fact = KeyFactory.getInstance("RSA");
        RSAPublicKeySpec pub = fact.getKeySpec(kp.getPublic(), RSAPublicKeySpec.class);

        return pub.getModulus().toString(16);
    }

    private void hideKeyboard() {
        View view = getView();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager)
                    getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The fragment's view shares the window with the input, and unlike the focused view it is never null here
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Fails with a ClassCastException naming the activity if it does not implement
     * OnFragmentInteractionListener, because both menu methods use mListener.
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
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // The analysis action does not apply to this screen, so it is both disabled and hidden.
        MenuItem menuItem = menu.findItem(R.id.action_analysis);
        menuItem.setEnabled(false).setVisible(false);

        MenuItem itemFavorite = menu.findItem(R.id.action_favorite);
        // The filled or outlined heart reflects whether a favorite with this class's simple name
        // is stored.
        if (mListener.isFavorite(DecodeRsaModulusFragment.class.getSimpleName())) {
            itemFavorite.setIcon(R.drawable.ic_favorite_white_24dp);
        } else {
            itemFavorite.setIcon(R.drawable.ic_favorite_border_white_24dp);
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Only the favorite item is handled, toggling both the stored favorite and its icon; it
     * returns false for every other item so they can be handled elsewhere.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean result = false;

        switch (item.getItemId()) {
            case R.id.action_favorite:
                if (mListener.isFavorite(DecodeRsaModulusFragment.class.getSimpleName())) {
                    mListener.removeFavorite(DecodeRsaModulusFragment.class.getSimpleName(), false);
                    item.setIcon(R.drawable.ic_favorite_border_white_24dp);
                } else {
                    mListener.saveFavorite(buildFavorite());
                    item.setIcon(R.drawable.ic_favorite_white_24dp);
                }
                result = true;
                break;
            default:
                break;
        }

        return result;
    }

    /**
     * The name must match the key passed to isFavorite and removeFavorite, so they all use the
     * class's simple name. Subtitle and extra stay null because this screen has no parameters to
     * restore.
     */
    private Favorite buildFavorite() {

        Favorite favorite = new Favorite();

        String name = DecodeRsaModulusFragment.class.getSimpleName();
        String title = getString(R.string.title_decode_rsa_modulus);

        favorite.setName(name);
        favorite.setTitle(title);
        favorite.setSubtitle(null);
        favorite.setCategory("analysis");
        favorite.setExtra(null);

        return favorite;
    }


    /**
     * Implemented by the host activity, which owns how favorites are stored.
     */
    public interface OnFragmentInteractionListener {
        boolean isFavorite(String name);

        void saveFavorite(Favorite fav);

        void removeFavorite(String name, boolean checked);
    }

}
