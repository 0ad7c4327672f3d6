/*
 * Builds the ChaCha screen, where the user types text, a key, an IV and a round count and then
 * encrypts or decrypts with the stream cipher. onCreateView inflates the layout, adjusts the
 * host's app bar and button, and wires every listener. The proceed button validates the fields,
 * runs encrypt or decrypt, and hands both sides of the operation to the result activity. Key or IV
 * selection and the favorite toggle go to the host activity through the listener interface set in
 * onAttach. The three fields start non-focusable and become focusable only when touched.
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
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.beltalia.michael.cryptotools.R;
import com.beltalia.michael.cryptotools.data.Favorite;
import com.beltalia.michael.cryptotools.data.Key;
import com.beltalia.michael.cryptotools.result.Result;

import java.security.SecureRandom;

import org.spongycastle.crypto.engines.ChaChaEngine;
import org.spongycastle.crypto.params.KeyParameter;
import org.spongycastle.crypto.params.ParametersWithIV;

public class ChaChaFragment extends Fragment {

    /**
     * Sent as the "sender" extra so the result activity receives a fixed tag for this screen.
     */
    private static final String SENDER = "CHACHA";
    private static final String ENCRYPT = "ENCRYPT";
    private static final String DECRYPT = "DECRYPT";
    /**
     * String.matches must match the whole string, so the input may hold only Base64 letters,
     * digits, '+', '/', carriage returns and newlines. An '=' padding character makes it fail.
     */
    private static final String REGEX_BASE64 = "^[a-zA-Z0-9+/\\r\\n]+";

    private LinearLayout layoutNoteBase64;
    private RadioGroup radioGroupOperation;
    private ImageView iconOperation;
    private ImageButton clear;
    private ImageButton randomKey;
    private ImageButton selectKey;
    private ImageButton randomIv;
    private ImageButton selectIv;
    private SeekBar seekBarRounds;
    private TextView rounds;
    private EditText input;
    private EditText key;
    private EditText iv;
    private Button proceed;

    private TextInputLayout inputLayoutText;
    private TextInputLayout inputLayoutKey;
    private TextInputLayout inputLayoutIv;

    /**
     * Set from the host activity in onAttach and null before that, so the select buttons and the
     * options menu depend on attachment having happened.
     */
    private OnFragmentInteractionListener mListener;

    public ChaChaFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_cha_cha, container, false);
        // Adjusts the host's shared chrome for this screen: it enables nested scrolling, expands
        // the app bar and hides the floating button.
        getActivity().setTitle(getString(R.string.title_chacha));
        NestedScrollView scrollView = (NestedScrollView) getActivity().findViewById(R.id.nested_scroll_view);
        scrollView.setNestedScrollingEnabled(true);
        AppBarLayout appBarLayout = (AppBarLayout) getActivity().findViewById(R.id.appbar);
        appBarLayout.setExpanded(true,true);
        FloatingActionButton fab = (FloatingActionButton) getActivity().findViewById(R.id.fab_simple);
        fab.setVisibility(View.GONE);
        initViews(v);
        // Shows the bar's starting progress as the round count until the user moves the bar and
        // the listener below takes over.
        rounds.setText(String.valueOf(seekBarRounds.getProgress()));
        seekBarRounds.setMax(99);
        seekBarRounds.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int roundsValue;
                // Maps progress to an even round count: odd values add 1 and even values add 2, so
                // 0→2, 1→2, 2→4, 98→100 and 99→100. With max 99 the label always reads an even
                // number from 2 to 100, and proceed parses that label into the engine.
                if (progress % 2 != 0)
                    roundsValue = progress + 1;
                else
                    roundsValue = progress + 2;
                rounds.setText(String.valueOf(roundsValue));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { /* required empty */ }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) { /* required empty */ }
        });
        radioGroupOperation.setOnCheckedChangeListener(operationListener);
        proceed.setOnClickListener(proceedClickListener);
        // A short tap clears only the text field and keeps the key and IV.
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                input.setText("");
            }
        });
        // A long press hides the keyboard, makes the fields non-focusable and empties all three.
        // Returning true consumes the press, so the short-tap handler does not run as well.
        clear.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                hideKeyboard();
                setInputFocusability();
                input.setText("");
                key.setText("");
                iv.setText("");
                return true;
            }
        });
        randomKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Twelve random bytes encode to 16 Base64 characters without padding (12 / 3 × 4).
                // The key string is then 16 bytes, which passes the 128-bit branch of
                // isInputValid.
                byte[] ivb = new SecureRandom().generateSeed(12);
                key.setText(Base64.encodeToString(ivb, Base64.NO_WRAP | Base64.NO_PADDING));
            }
        });
        randomKey.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Twenty-four random bytes give 32 Base64 characters, which matches the 32-byte
                // key length.
                byte[] ivb = new SecureRandom().generateSeed(24);
                key.setText(Base64.encodeToString(ivb, Base64.NO_WRAP | Base64.NO_PADDING));
                return true;
            }
        });
        randomIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Six random bytes give 8 Base64 characters, exactly the IV length that
                // isInputValid requires.
                byte[] ivb = new SecureRandom().generateSeed(6);
                iv.setText(Base64.encodeToString(ivb, Base64.NO_WRAP | Base64.NO_PADDING));
            }
        });
        selectKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host shows the picker; a chosen key comes back through setKey.
                mListener.bottomSheetSelectKey();
            }
        });
        selectIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.bottomSheetSelectIv();
            }
        });
        // Each watcher clears its own field's error as soon as the user edits that field.
        input.addTextChangedListener(textWatcherInput);
        key.addTextChangedListener(keyTextWatcher);
        iv.addTextChangedListener(ivTextWatcher);
        // One touch listener is shared by all three fields, so touching any of them undoes
        // setInputFocusability for that field only.
        input.setOnTouchListener(inputTouchListener);
        key.setOnTouchListener(inputTouchListener);
        iv.setOnTouchListener(inputTouchListener);
        setInputFocusability();
        setHasOptionsMenu(true);
        return v;
    }

    private TextWatcher textWatcherInput = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The clear button is visible only while the text field has content.
            if (!input.getText().toString().isEmpty()) {
                clear.setVisibility(View.VISIBLE);
            } else {
                clear.setVisibility(View.GONE);
            }
            inputLayoutText.setErrorEnabled(false);
            inputLayoutText.setError(null);
        }

        @Override
        public void afterTextChanged(Editable s) { }
    };

    private TextWatcher keyTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            inputLayoutKey.setError(null);
            inputLayoutKey.setErrorEnabled(false);
        }

        @Override
        public void afterTextChanged(Editable s) { }
    };

    private TextWatcher ivTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            inputLayoutIv.setError(null);
            inputLayoutIv.setErrorEnabled(false);
        }

        @Override
        public void afterTextChanged(Editable s) { }
    };

    private View.OnClickListener proceedClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Drops the keyboard and field focus before validating, so the error messages and the
            // result screen are not hidden behind the keyboard.
            setInputFocusability();
            if (isInputValid()) {
                // The checked radio button picks the direction here, and goToResult reads it again
                // to decide which extra holds the result.
                if (radioGroupOperation.getCheckedRadioButtonId() == R.id.radio_encryption) {
                    goToResult(encrypt(
                            input.getText().toString(),
                            key.getText().toString(),
                            iv.getText().toString(),
                            Integer.parseInt(rounds.getText().toString())));
                } else {
                    // The pattern rejects text with characters outside the Base64 set before
                    // decoding. If decoding or the cipher still fails, the catch below shows the
                    // same message.
                    if (input.getText().toString().matches(REGEX_BASE64)) {
                        try {
                            goToResult(decrypt(
                                    input.getText().toString(),
                                    key.getText().toString(),
                                    iv.getText().toString(),
                                    Integer.parseInt(rounds.getText().toString())));
                        } catch (Exception e) {
                            // Any exception from decrypt, including an IllegalArgumentException
                            // from Base64.decode, is reported as a not-Base64 error on the text
                            // field.
                            hanldeBase64Error();
                            e.printStackTrace();
                        }
                    } else {
                        inputLayoutText.setErrorEnabled(true);
                        inputLayoutText.setError(getString(R.string.error_text_not_base64));
                    }
                }
            }
        }
    };

    private RadioGroup.OnCheckedChangeListener operationListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Decryption shows a note about Base64 input. Switching back to encryption hides that
            // note and clears any error on the text field.
            switch (checkedId) {
                case R.id.radio_encryption:
                    proceed.setText(getString(R.string.encrypt));
                    layoutNoteBase64.setVisibility(View.GONE);
                    iconOperation.setImageResource(R.drawable.ic_generic_lock_24dp);
                    inputLayoutText.setErrorEnabled(false);
                    inputLayoutText.setError(null);
                    break;
                case R.id.radio_decryption:
                    proceed.setText(getString(R.string.decrypt));
                    layoutNoteBase64.setVisibility(View.VISIBLE);
                    iconOperation.setImageResource(R.drawable.ic_generic_lock_open_24dp);
                    break;
            }
        }
    };

    private View.OnTouchListener inputTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            v.setFocusable(true);
            v.setFocusableInTouchMode(true);
            // Returns false so the EditText still handles the touch itself and can take focus and
            // place the cursor on the same tap.
            return false;
        }
    };

    /**
     * The extras use fixed slots whatever the direction. After encryption the result is the
     * ciphertext and the input is the plaintext; after decryption it is the reverse. The key and
     * IV are passed exactly as typed.
     */
    private void goToResult(String result) {
        Intent intent = new Intent(getActivity(), Result.class);
        if (radioGroupOperation.getCheckedRadioButtonId() == R.id.radio_encryption) {
            intent.putExtra("ciphertext", result);
            intent.putExtra("plaintext", input.getText().toString());
            intent.putExtra("operation", ENCRYPT);
        } else {
            intent.putExtra("ciphertext", input.getText().toString());
            intent.putExtra("plaintext", result);
            intent.putExtra("operation", DECRYPT);
        }
        intent.putExtra("iv", iv.getText().toString());
        intent.putExtra("key", key.getText().toString());
        intent.putExtra("sender", SENDER);
        startActivityForResult(intent, Result.ID);
    }

    /**
     * Text, key and IV become bytes through the platform default charset; the key and IV are their
     * raw character bytes, not Base64-decoded. Because this is a stream cipher the output has the
     * input's length. For example, 5 ASCII characters give 5 bytes, which encode to 7 unpadded
     * Base64 characters.
     */
    private String encrypt(String text, String key, String iv, int rounds) {
        byte[] textArray = text.getBytes();
        byte[] keyArray = key.getBytes();
        byte[] ivArray = iv.getBytes();
        byte[] output = new byte[textArray.length];

        KeyParameter keyParameter = new KeyParameter(keyArray);
        ParametersWithIV params = new ParametersWithIV(keyParameter, ivArray);
        ChaChaEngine engine = new ChaChaEngine(rounds);
        // Passing true selects encryption. The engine XORs its keystream into output starting at
        // offset 0.
        engine.init(true, params);
        engine.processBytes(textArray, 0, textArray.length, output, 0);
        return Base64.encodeToString(output, Base64.NO_WRAP | Base64.NO_PADDING);
    }

    /**
     * Mirrors encrypt: it decodes the Base64 input, XORs the same keystream and rebuilds a string
     * with the default charset. The plaintext comes back only if the key, IV and round count match
     * those used for encryption.
     */
    private String decrypt(String text, String key, String iv, int rounds) {
        byte[] textArray = Base64.decode(text, Base64.NO_WRAP | Base64.NO_PADDING);
        byte[] keyArray = key.getBytes();
        byte[] ivArray = iv.getBytes();

        byte[] output = new byte[textArray.length];
        KeyParameter keyParameter = new KeyParameter(keyArray);
        ParametersWithIV params = new ParametersWithIV(keyParameter, ivArray);
        ChaChaEngine engine = new ChaChaEngine(rounds);
        engine.init(false, params);
        engine.processBytes(textArray, 0, textArray.length, output, 0);
        return new String(output);
    }

    /**
     * Must run before any listener is attached in onCreateView, because every field read there
     * stays null until this lookup.
     */
    private void initViews(View v) {
        input = (EditText) v.findViewById(R.id.text_input);
        key = (EditText) v.findViewById(R.id.key_input);
        iv = (EditText) v.findViewById(R.id.iv_input);

        inputLayoutText = (TextInputLayout) v.findViewById(R.id.input_layout_text);
        inputLayoutKey = (TextInputLayout) v.findViewById(R.id.input_layout_key);
        inputLayoutIv = (TextInputLayout) v.findViewById(R.id.input_layout_iv);

        rounds = (TextView) v.findViewById(R.id.rounds);
        seekBarRounds = (SeekBar) v.findViewById(R.id.seekbar_rounds);

        proceed = (Button) v.findViewById(R.id.button_proceed);
        clear = (ImageButton) v.findViewById(R.id.button_clear);
        randomKey = (ImageButton) v.findViewById(R.id.button_random_key);
        selectKey = (ImageButton) v.findViewById(R.id.button_select_key);
        randomIv = (ImageButton) v.findViewById(R.id.button_random_iv);
        selectIv = (ImageButton) v.findViewById(R.id.button_select_iv);
        radioGroupOperation = (RadioGroup) v.findViewById(R.id.radio_group_operation);
        iconOperation = (ImageView) v.findViewById(R.id.icon_operation);
        layoutNoteBase64 = (LinearLayout) v.findViewById(R.id.layout_note_base64);
    }

    /**
     * Does nothing when the fragment has no view yet or when no view in the activity holds focus.
     */
    private void hideKeyboard() {
        View view = getView();
        if (view != null) {
            View focus = getActivity().getCurrentFocus();
            if (focus != null) {
                InputMethodManager imm = (InputMethodManager) getActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
    }

    /**
     * Uses the same message as the pattern check in the proceed handler, so both kinds of decode
     * failure look the same to the user.
     */
    private void hanldeBase64Error() {
        inputLayoutText.setErrorEnabled(true);
        inputLayoutText.setError(getString(R.string.error_text_not_base64));
    }

    /**
     * Makes the fields non-focusable after hiding the keyboard. inputTouchListener restores
     * focusability when a field is touched.
     */
    private void setInputFocusability() {
        hideKeyboard();
        input.setFocusable(false);
        key.setFocusable(false);
        iv.setFocusable(false);
    }

    /**
     * Checks fields in order and stops at the first failure, so only one error shows at a time:
     * empty text, empty key, key byte length, empty IV, then IV length. The key is measured in
     * bytes, so "0123456789abcdef" (16 ASCII bytes) passes. A key of 16 characters that includes a
     * multi-byte character fails. On success all three errors are cleared.
     */
    private boolean isInputValid() {
        if (input.getText().toString().isEmpty()) {
            inputLayoutText.setErrorEnabled(true);
            inputLayoutText.setError(getString(R.string.error_no_text));
        } else if (key.getText().toString().isEmpty()) {
            inputLayoutKey.setErrorEnabled(true);
            inputLayoutKey.setError(getString(R.string.error_no_key));
        } else if (!(key.getText().toString().getBytes().length == 16) && !(key.getText().toString().getBytes().length == 32)) {
            // ChaCha accepts 128 or 256 bit keys only
            inputLayoutKey.setErrorEnabled(true);
            inputLayoutKey.setError(getString(R.string.error_salsa20_key_length));
        } else if (iv.getText().toString().isEmpty()) {
            inputLayoutIv.setErrorEnabled(true);
            inputLayoutIv.setError(getString(R.string.error_no_iv));
        } else if (!(iv.getText().toString().length() == 8)) {
            inputLayoutIv.setErrorEnabled(true);
            inputLayoutIv.setError(getString(R.string.error_blowfish_iv_cbc_length));
        } else {
            inputLayoutText.setErrorEnabled(false);
            inputLayoutText.setError(null);
            inputLayoutKey.setErrorEnabled(false);
            inputLayoutKey.setError(null);
            inputLayoutIv.setErrorEnabled(false);
            inputLayoutIv.setError(null);
            return true;
        }
        return false;
    }

    /**
     * Called by the host after a key is picked. The new text fires keyTextWatcher, which clears
     * any key error.
     */
    public void setKey(Key key) {
        this.key.setText(key.getKey());
    }

    /**
     * Throws unless the host implements the interface, so mListener is non-null for the rest of
     * the fragment's life.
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
        // The favorite state is looked up by the fragment's simple class name, the same name
        // buildFavorite stores.
        MenuItem favorite = menu.findItem(R.id.action_favorite);
        if (mListener.isFavorite(ChaChaFragment.class.getSimpleName())) {
            favorite.setIcon(R.drawable.ic_favorite_white_24dp);
        } else {
            favorite.setIcon(R.drawable.ic_favorite_border_white_24dp);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the favorite item is handled. Any other item returns false so other menu handlers
        // can process it.
        boolean response = false;
        switch (item.getItemId()) {
            case R.id.action_favorite:
                if (mListener.isFavorite(ChaChaFragment.class.getSimpleName())) {
                    // Removes the favorite, passing false for refreshNavigationMenu, and swaps the
                    // icon to match the new state.
                    mListener.removeFavorite(ChaChaFragment.class.getSimpleName(), false);
                    item.setIcon(R.drawable.ic_favorite_border_white_24dp);
                } else {
                    mListener.saveFavorite(buildFavorite());
                    item.setIcon(R.drawable.ic_favorite_white_24dp);
                }
                response = true;
                break;
        }
        return response;
    }

    /**
     * The favorite record uses the class simple name as its key, the screen title, and the
     * category "encryption". Subtitle and extra are null.
     */
    private Favorite buildFavorite() {
        Favorite favorite = new Favorite();
        String name = ChaChaFragment.class.getSimpleName();
        String title = getString(R.string.title_chacha);
        favorite.setName(name);
        favorite.setTitle(title);
        favorite.setSubtitle(null);
        favorite.setCategory("encryption");
        favorite.setExtra(null);
        return favorite;
    }

    /**
     * Callbacks the host activity must provide: favorite storage and the key and IV picker sheets.
     */
    public interface OnFragmentInteractionListener {
        boolean isFavorite(String name);
        void removeFavorite(String name, boolean refreshNavigationMenu);
        void saveFavorite(Favorite f);
        void bottomSheetSelectKey();
        void bottomSheetSelectIv();
    }
}
