/*
 * Provides an Android screen that encrypts or decrypts text with the Salsa20 stream cipher, using
 * a key, an IV and a round count chosen by the user. onCreateView inflates the layout, adjusts the
 * hosting activity's toolbar and floating button, and wires every listener to the fields that
 * initViews fills. On proceed, isInputValid checks the fields in a fixed order, then encrypt or
 * decrypt runs and goToResult passes both texts, the key and the IV to the Result activity. The
 * hosting activity must implement OnFragmentInteractionListener; it handles key and IV picking and
 * the favorite toggle in the options menu.
 */
package com.beltalia.michael.cryptotools.functions;

import android.app.Activity;
import android.app.Fragment;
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
import com.beltalia.michael.cryptotools.data.Iv;
import com.beltalia.michael.cryptotools.data.Key;
import com.beltalia.michael.cryptotools.result.Result;

import java.security.SecureRandom;

import org.spongycastle.crypto.engines.Salsa20Engine;
import org.spongycastle.crypto.params.KeyParameter;
import org.spongycastle.crypto.params.ParametersWithIV;

public class Salsa20Fragment extends Fragment {

    /**
     * Set in onAttach from the hosting activity. The key and IV pickers and both menu callbacks
     * call it without a null check.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Sent as the "sender" extra so the Result activity can tell which screen started it.
     */
    private static final String SENDER = "SALSA20";
    /**
     * ENCRYPT and DECRYPT are sent as the "operation" extra in goToResult.
     */
    private static final String ENCRYPT = "ENCRYPT";
    private static final String DECRYPT = "DECRYPT";
    /**
     * Used with String.matches, so the whole input must consist of letters, digits, '+', '/', CR
     * or LF. A string containing '=' does not match and is rejected before decoding.
     */
    private static final String REGEX_BASE64 = "^[a-zA-Z0-9+/\\r\\n]+";

    private EditText input, key, iv;
    private TextInputLayout inputLayoutText, inputLayoutKey, inputLayoutIv;
    private TextView rounds;
    private SeekBar seekBarRounds;
    private Button proceed;
    private ImageButton clear, randomKey, selectKey, randomIv, selectIv;
    private RadioGroup radioGroupOperation;
    private ImageView iconOperation;
    private LinearLayout layoutNoteBase64;

    public Salsa20Fragment() {
        // Required empty public constructor
    }

    /**
     * Needs the hosting activity's layout to contain the nested scroll view, the app bar and the
     * floating button looked up here, because their results are used without null checks.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_salsa20, container, false);

        getActivity().setTitle(getString(R.string.title_salsa20));
        NestedScrollView scrollView = (NestedScrollView) getActivity().findViewById(R.id.nested_scroll_view);
        scrollView.setNestedScrollingEnabled(true);
        AppBarLayout appBarLayout = (AppBarLayout) getActivity().findViewById(R.id.appbar);
        appBarLayout.setExpanded(true, true);
        FloatingActionButton fab = (FloatingActionButton) getActivity().findViewById(R.id.fab_simple);
        fab.setVisibility(View.GONE);

        initViews(v);

        // Shows the progress value as it is before the change listener below is attached.
        rounds.setText(String.valueOf(seekBarRounds.getProgress()));
        seekBarRounds.setMax(99);
        seekBarRounds.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps progress 0..99 to an even round count from 2 to 100. For example, 0 becomes
                // 2, 1 becomes 2, 2 becomes 4, 3 becomes 4 and 99 becomes 100. The Proceed handler
                // parses this label text as the round count.
                int p;
                if (progress % 2 != 0) {
                    p = progress + 1;
                } else {
                    p = progress + 2;
                }
                rounds.setText(String.valueOf(p));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        radioGroupOperation.setOnCheckedChangeListener(operationListener);
        proceed.setOnClickListener(proceedClickListener);
        // A short tap clears only the text to process.
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                input.setText("");
            }
        });
        // A long press clears the text, key and IV, and makes the fields non-focusable again.
        // Returning true consumes the press, so the short-tap handler does not also fire.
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
                // Twelve random bytes encode, with Base64 flags 3 (no padding, no line wrap), to
                // 16 characters. Because the key is later taken as the bytes of those characters,
                // this gives exactly the 16-byte key that isInputValid accepts.
                SecureRandom random = new SecureRandom();
                byte[] bytes = random.generateSeed(12);
                key.setText(Base64.encodeToString(bytes, 3));
            }
        });
        randomKey.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press makes 24 random bytes, which encode to 32 characters and so to a
                // 32-byte key.
                SecureRandom random = new SecureRandom();
                byte[] bytes = random.generateSeed(24);
                key.setText(Base64.encodeToString(bytes, 3));
                return true;
            }
        });
        randomIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Six random bytes encode to 8 Base64 characters, matching the 8-byte IV length
                // that isInputValid requires.
                SecureRandom random = new SecureRandom();
                byte[] bytes = random.generateSeed(6);
                iv.setText(Base64.encodeToString(bytes, 3));
            }
        });
        selectKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing a key or an IV is left to the activity. Its selection comes back
                // through setKey or setIv.
                mListener.bottomSheetSelectKey();
            }
        });
        selectIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.bottomSheetSelectIv();
            }
        });
        // set the text change listeners
        input.addTextChangedListener(textWatcherInput);
        // The key and IV watchers only clear their own field's error once the user edits it.
        key.addTextChangedListener(keyTextWatcher);
        iv.addTextChangedListener(ivTextWatcher);

        // control keyboard
        input.setOnTouchListener(inputTouchListener);
        // All three fields share one touch listener that makes them focusable on touch.
        // setInputFocusability below then starts them as non-focusable, so the keyboard opens only
        // when a field is touched.
        key.setOnTouchListener(inputTouchListener);
        iv.setOnTouchListener(inputTouchListener);
        setInputFocusability();

        setHasOptionsMenu(true);
        return v;
    }

    // Intent to next activity
    private void goToResult(String result) {
        // Which extra holds the computed result depends on the selected operation. When
        // encrypting, the result is the ciphertext and the field text is the plaintext. When
        // decrypting, the two roles are swapped.
        Intent i = new Intent(getActivity(), Result.class);

        if (radioGroupOperation.getCheckedRadioButtonId() == R.id.radio_encryption) {
            i.putExtra("ciphertext", result);
            i.putExtra("plaintext", input.getText().toString());
            i.putExtra("operation", ENCRYPT);
        } else {
            i.putExtra("ciphertext", input.getText().toString());
            i.putExtra("plaintext", result);
            i.putExtra("operation", DECRYPT);
        }
        i.putExtra("iv", iv.getText().toString());
        i.putExtra("key", key.getText().toString());
        i.putExtra("sender", SENDER);
        // The result is requested with Result.ID, but this class does not override
        // onActivityResult.
        startActivityForResult(i, Result.ID);
    }

    // Encryption function
    private String encrypt(String text, String key, String iv, int rounds) {
        // The text, key and IV are all turned into bytes with the platform default charset. The
        // key and IV are not Base64-decoded, so the key is the raw bytes of whatever is typed or
        // generated.
        byte[] textArray = text.getBytes();
        byte[] keyArray = key.getBytes();
        byte[] ivArray = iv.getBytes();
        // Salsa20 is a stream cipher, so the ciphertext has exactly as many bytes as the input.
        byte[] output = new byte[textArray.length];

        KeyParameter keyParameter = new KeyParameter(keyArray);
        ParametersWithIV params = new ParametersWithIV(keyParameter, ivArray);
        Salsa20Engine salsa20Engine = new Salsa20Engine(rounds);
        salsa20Engine.init(true, params);
        salsa20Engine.processBytes(textArray, 0, textArray.length, output, 0);
        // Flags 3 combine NO_PADDING and NO_WRAP, so the output has no '=' and no line breaks and
        // can pass REGEX_BASE64 when decrypted later.
        return Base64.encodeToString(output, 3);
    }

    // Decryption Function
    private String decrypt(String text, String key, String iv, int rounds) {
        // The input is Base64-decoded with the same flags used by encrypt. A malformed string
        // makes the decoder throw, and the Proceed handler catches this.
        byte[] textArray = Base64.decode(text, 3);
        byte[] keyArray = key.getBytes();
        byte[] ivArray = iv.getBytes();
        byte[] output = new byte[textArray.length];

        KeyParameter keyParameter = new KeyParameter(keyArray);
        ParametersWithIV params = new ParametersWithIV(keyParameter, ivArray);
        Salsa20Engine salsa20Engine = new Salsa20Engine(rounds);
        // With false the engine runs in decrypt mode. For a stream cipher this XORs the same
        // keystream again, so the same key, IV and round count restore the plaintext.
        salsa20Engine.init(false, params);
        salsa20Engine.processBytes(textArray, 0, textArray.length, output, 0);
        // The plaintext is rebuilt with the default charset. Bytes that are not valid in that
        // charset come out as replacement characters instead of causing an error.
        return new String(output);
    }

    // Init the views
    private void initViews(View v) {
        // Views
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

    // Hide keyboard
    private void hideKeyboard() {
        // This does nothing before the view exists or when no view in the activity has focus. The
        // window token comes from whichever view holds focus.
        View view = getView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            View focus = getActivity().getCurrentFocus();
            if (focus != null) {
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
    }

    // Handle decryption error
    private void hanldeBase64Error() {
        // Used when decryption throws. The error is shown on the text field even if the decoder
        // was not the cause.
        inputLayoutText.setErrorEnabled(true);
        inputLayoutText.setError(getString(R.string.error_text_not_base64));
    }

    // EditText views should not be focusable by default; also hides the keyboard
    private void setInputFocusability() {
        // Besides hiding the keyboard, this removes focusability so that taps elsewhere do not
        // reopen it. The touch listener restores focusability per field.
        hideKeyboard();
        input.setFocusable(false);
        key.setFocusable(false);
        iv.setFocusable(false);
    }

    // Handle Proceed Button clicks
    private View.OnClickListener proceedClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Focus is dropped first so the keyboard hides no matter which branch follows.
            setInputFocusability();
            if (isInputValid()) {
                if (radioGroupOperation.getCheckedRadioButtonId() == R.id.radio_encryption) {
                    goToResult(encrypt(
                            input.getText().toString(),
                            key.getText().toString(),
                            iv.getText().toString(),
                            Integer.parseInt(rounds.getText().toString())));
                } else {
                    // The regex check runs before decryption so that input the decoder would
                    // reject gets the Base64 error without a call into the cipher.
                    if (input.getText().toString().matches(REGEX_BASE64)) {
                        try {
                            goToResult(decrypt(
                                    input.getText().toString(),
                                    key.getText().toString(),
                                    iv.getText().toString(),
                                    Integer.parseInt(rounds.getText().toString())));
                        } catch (Exception e) {
                            // Catches every exception from decoding, the cipher or goToResult, and
                            // shows the Base64 error instead of crashing.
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

    // Handle RadioButton click event listener
    private RadioGroup.OnCheckedChangeListener operationListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.radio_encryption:
                    // Switching to encryption hides the Base64 hint and clears any Base64 error
                    // left on the text field. Switching to decryption shows the hint but keeps any
                    // existing error.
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
                default:
                    break;
            }
        }
    };

    // Handle EditText input field touch event listener
    private View.OnTouchListener inputTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            v.setFocusable(true);
            v.setFocusableInTouchMode(true);
            // Returning false lets the field still handle the touch normally, so the same tap that
            // made it focusable also focuses it and places the cursor.
            return false;
        }
    };

    // Handle Text Change Listener
    private TextWatcher textWatcherInput = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The clear button is shown only while there is text. Any edit also removes an earlier
            // error from the text field.
            if (!input.getText().toString().isEmpty()) {
                clear.setVisibility(View.VISIBLE);
            } else {
                clear.setVisibility(View.GONE);
            }
            inputLayoutText.setErrorEnabled(false);
            inputLayoutText.setError(null);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private TextWatcher keyTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any edit to the key removes its error until the next validation.
            inputLayoutKey.setError(null);
            inputLayoutKey.setErrorEnabled(false);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private TextWatcher ivTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any edit to the IV removes its error until the next validation.
            inputLayoutIv.setError(null);
            inputLayoutIv.setErrorEnabled(false);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    // Check the user inputs
    private boolean isInputValid() {
        // The checks form an else-if chain, so only the first failing field gets an error per
        // press. The order is text, key presence, key length, IV presence, then IV length.
        boolean valid = true;

        if (input.getText().toString().isEmpty()) {
            inputLayoutText.setErrorEnabled(true);
            inputLayoutText.setError(getString(R.string.error_no_text));
            valid = false;
        } else if (key.getText().toString().isEmpty()) {
            inputLayoutKey.setErrorEnabled(true);
            inputLayoutKey.setError(getString(R.string.error_no_key));
            valid = false;
        } else if (!(key.getText().toString().getBytes().length == 16) && !(key.getText().toString().getBytes().length == 32)) {
            // Salsa20 needs a 128 or 256 bit key
            inputLayoutKey.setErrorEnabled(true);
            inputLayoutKey.setError(getString(R.string.error_salsa20_key_length));
            valid = false;
        } else if (iv.getText().toString().isEmpty()) {
            inputLayoutIv.setErrorEnabled(true);
            inputLayoutIv.setError(getString(R.string.error_no_iv));
            valid = false;
        } else if (iv.getText().toString().getBytes().length != 8) {
            inputLayoutIv.setErrorEnabled(true);
            inputLayoutIv.setError(getString(R.string.error_blowfish_iv_cbc_length));
            valid = false;
        }
        // Error states are cleared on all three fields only when every check passes.
        if (valid) {
            inputLayoutText.setErrorEnabled(false);
            inputLayoutText.setError(null);
            inputLayoutKey.setErrorEnabled(false);
            inputLayoutKey.setError(null);
            inputLayoutIv.setErrorEnabled(false);
            inputLayoutIv.setError(null);
        }
        return valid;
    }

    // Set key input value from a selected key
    public void setKey(Key key) {
        // Setting the text triggers keyTextWatcher, which clears any key error.
        this.key.setText(key.getKey());
    }

    // Set iv input value from a selected iv
    public void setIv(Iv iv) {
        // Setting the text triggers ivTextWatcher, which clears any IV error.
        this.iv.setText(iv.getIv());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Fails fast with a descriptive ClassCastException when the activity does not
            // implement the callback interface.
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuItem favorite = menu.findItem(R.id.action_favorite);
        // The simple class name is the favorite's identity. It must match the name set in
        // buildFavorite, or the icon state and the toggle would not find the saved entry.
        if (mListener.isFavorite(Salsa20Fragment.class.getSimpleName())) {
            favorite.setIcon(R.drawable.ic_favorite_white_24dp);
        } else {
            favorite.setIcon(R.drawable.ic_favorite_border_white_24dp);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            case R.id.action_favorite:
                if (mListener.isFavorite(Salsa20Fragment.class.getSimpleName())) {
                    // Passing false means removing the favorite shows no toast. The icon switches
                    // to the outline form at once, without checking the result.
                    mListener.removeFavorite(Salsa20Fragment.class.getSimpleName(), false);
                    item.setIcon(R.drawable.ic_favorite_border_white_24dp);
                } else {
                    mListener.saveFavorite(buildFavorite());
                    item.setIcon(R.drawable.ic_favorite_white_24dp);
                }
                // Only the favorite item is consumed here. Other items return false so the
                // activity can handle them.
                result = true;
                break;
            default:
                break;
        }
        return result;
    }

    // Build the Favorite object to save
    private Favorite buildFavorite() {
        Favorite favorite = new Favorite();
        String name = Salsa20Fragment.class.getSimpleName();
        String title = getString(R.string.title_salsa20);
        favorite.setName(name);
        favorite.setTitle(title);
        // Subtitle and extra are left null. The category "encryption" groups this screen with the
        // other encryption screens.
        favorite.setSubtitle(null);
        favorite.setCategory("encryption");
        favorite.setExtra(null);
        return favorite;
    }

    /**
     * Implemented by the hosting activity. The favorite methods take the fragment's simple class
     * name as their key.
     */
    public interface OnFragmentInteractionListener {
        boolean isFavorite(String fragment);

        void removeFavorite(String fragment, boolean showToast);

        void saveFavorite(Favorite favorite);

        void bottomSheetSelectKey();

        void bottomSheetSelectIv();
    }
}
