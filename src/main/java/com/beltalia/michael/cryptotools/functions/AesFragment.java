/*
 * Shows an AES encryption and decryption form, checks what the user typed, runs the cipher with
 * the Spongy Castle block-cipher classes and passes the outcome to the Result activity.
 * onCreateView binds the views and wires the listeners. The proceed click listener checks the
 * text, key and IV against the chosen operation, mode and padding, then calls encrypt or decrypt,
 * and goToResult receives the returned string. encrypt and decrypt read the mode, padding,
 * key-format checkbox and IV field straight from the widgets, so they can run only after
 * onCreateView has bound them. The host activity must implement OnFragmentInteractionListener,
 * which supplies the key and IV pickers and stores the favorite state shown in the options menu.
 */
package com.beltalia.michael.cryptotools.functions;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomSheetBehavior;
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.beltalia.michael.cryptotools.R;
import com.beltalia.michael.cryptotools.data.Favorite;
import com.beltalia.michael.cryptotools.data.Iv;
import com.beltalia.michael.cryptotools.data.Key;
import com.beltalia.michael.cryptotools.result.Result;

import java.security.SecureRandom;

import org.spongycastle.crypto.BufferedBlockCipher;
import org.spongycastle.crypto.InvalidCipherTextException;
import org.spongycastle.crypto.engines.AESEngine;
import org.spongycastle.crypto.modes.CBCBlockCipher;
import org.spongycastle.crypto.modes.CFBBlockCipher;
import org.spongycastle.crypto.modes.OFBBlockCipher;
import org.spongycastle.crypto.paddings.BlockCipherPadding;
import org.spongycastle.crypto.paddings.PKCS7Padding;
import org.spongycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.spongycastle.crypto.paddings.TBCPadding;
import org.spongycastle.crypto.paddings.ZeroBytePadding;
import org.spongycastle.crypto.params.KeyParameter;
import org.spongycastle.crypto.params.ParametersWithIV;
import org.spongycastle.pqc.math.linearalgebra.ByteUtils;

/**
 * The validation rules and cipher choices are read live from the widget fields below each time
 * proceed is pressed, so the current widget state decides what encrypt and decrypt do.
 */
public class AesFragment extends Fragment {

    /**
     * Tag placed in the "sender" extra of every result intent built by goToResult.
     */
    private static final String SENDER = "AES";
    /**
     * Values of the "operation" extra, chosen by which operation radio button is checked when
     * goToResult runs.
     */
    private static final String ENCRYPT = "ENCRYPT";
    private static final String DECRYPT = "DECRYPT";
    /**
     * AES block length in bytes. Unpadded plaintext must be a whole multiple of it, and a CBC IV
     * must be exactly this long. For example, 32 input bytes pass, 20 fail as not a multiple and
     * 10 fail as too short.
     */
    private static final int BLOCKSIZE = 16;
    /**
     * String.matches needs the whole text to match, so only letters, digits, '+', '/', CR and LF
     * are accepted, and text with '=' or spaces is rejected for decryption. encrypt writes Base64
     * without '=' padding, so its output passes.
     */
    private static final String REGEX_BASE64 = "^[a-zA-Z0-9+/\\r\\n]+";

    /**
     * Set in onAttach from the host activity; used for key and IV picking and for favorites.
     */
    OnFragmentInteractionListener mListener;
    private BottomSheetBehavior bottomSheetBehavior;
    /**
     * The host activity's proceed bottom sheet, hidden when this fragment's view is created.
     */
    LinearLayout bottomSheetProceedAction;
    TextInputLayout inputLayoutText;
    TextInputLayout inputLayoutKey;
    TextInputLayout inputLayoutIv;
    EditText input;
    EditText key;
    EditText iv;
    ImageButton clear;
    ImageButton randomIv;
    ImageButton selectIv;
    ImageButton randomKey;
    ImageButton selectKey;
    RadioGroup radioGroupMode;
    RadioGroup radioGroupPadding;
    RadioGroup radioGroupOperation;
    /**
     * When checked, the key text is parsed as hex in encrypt and decrypt, and checkKey applies a
     * minimum length instead of the fixed raw lengths.
     */
    CheckBox kdf;
    Button proceedButton;
    ImageView iconOperation;
    /**
     * Note made visible only while decryption is selected.
     */
    LinearLayout layoutNoteBase64;

    /**
     * Clears the input error on every edit and shows the clear button only while the input field
     * holds text.
     */
    private final TextWatcher inputTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            inputLayoutText.setErrorEnabled(false);
            inputLayoutText.setError(null);
            if (input.getText().toString().isEmpty()) {
                clear.setVisibility(View.GONE);
            } else {
                clear.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };


    /**
     * Any edit clears the key error, so a message never outlives the text it judged.
     */
    private final TextWatcher keyTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            inputLayoutKey.setError(null);
            inputLayoutKey.setErrorEnabled(false);
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };


    /**
     * Any edit clears the IV error for the same reason as the key watcher.
     */
    private final TextWatcher ivTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            inputLayoutIv.setError(null);
            inputLayoutIv.setErrorEnabled(false);
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Fields are made non-focusable when the view is created and again after proceed or a full
     * clear, so the soft keyboard does not appear by itself, and touching a field makes it
     * focusable again. Returning false lets the EditText still handle the touch, placing the
     * cursor as usual.
     */
    private View.OnTouchListener inputTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            return false;
        }
    };

    /**
     * Checks run in a fixed order: text present, key valid, then the operation-specific rules. The
     * first failure stops the chain and shows its error on the matching TextInputLayout. encrypt
     * or decrypt is called, and its result sent to goToResult, only after every check has passed.
     */
    private View.OnClickListener proceedClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The keyboard is hidden and focus dropped first, so neither covers the error or stays
            // open over the next screen.
            hideKeyboard();
            key.setFocusable(false);
            input.setFocusable(false);
            iv.setFocusable(false);
            boolean padding;

            // Check an input has been provided
            if (input.getText().toString().length() == 0) {
                // An empty input stops validation here, before the key is looked at.
                inputLayoutText.setErrorEnabled(true);
                inputLayoutText.setError(getString(R.string.error_no_text));
            } else {
                // If text has been provided, check key
                if (checkKey()) {
                    // Check padding
                    if (radioGroupPadding.getCheckedRadioButtonId() != R.id.radio_no_padding) {
                        padding = true;
                    } else {
                        padding = false;
                    }
                    // Check operation
                    if (radioGroupOperation.getCheckedRadioButtonId() == R.id.radio_encryption) {
                        // Without padding the input must fill whole blocks
                        if (input.getText().toString().getBytes().length < BLOCKSIZE && !padding) {
                            inputLayoutText.setErrorEnabled(true);
                            inputLayoutText.setError(getString(R.string.error_aes_input_too_short));
                        } else if ((input.getText().toString().getBytes().length % BLOCKSIZE != 0) && !padding) {
                            inputLayoutText.setErrorEnabled(true);
                            inputLayoutText.setError(getString(R.string.error_aes_input_not_multiple));
                        } else {
                            // Check mode of operation before proceeding
                            switch (radioGroupMode.getCheckedRadioButtonId()) {
                                // ECB takes no IV, so it goes straight to encryption.
                                case R.id.radio_ecb:
                                    inputLayoutText.setErrorEnabled(false);
                                    inputLayoutText.setError(null);

                                    try {
                                        goToResult(encrypt(input.getText().toString(), key.getText().toString()));
                                    } catch (IllegalArgumentException iae) {
                                        inputLayoutKey.setErrorEnabled(true);
                                        inputLayoutKey.setError(getString(R.string.error_key_not_derived));
                                        iae.printStackTrace();
                                    }

                                    break;
                                case R.id.radio_cbc:
                                    // CBC needs an IV of exactly BLOCKSIZE bytes. The random IV
                                    // button fills in 16 characters when CBC is checked.
                                    if (iv.getText().toString().length() == 0) {
                                        inputLayoutIv.setErrorEnabled(true);
                                        inputLayoutIv.setError(getString(R.string.error_no_iv));
                                    } else if (iv.getText().toString().getBytes().length != BLOCKSIZE) {
                                        inputLayoutIv.setErrorEnabled(true);
                                        inputLayoutIv.setError(getString(R.string.error_aes_iv_cbc_length));
                                    } else {

                                        try {
                                            goToResult(encrypt(input.getText().toString(), key.getText().toString()));
                                        } catch (IllegalArgumentException iae) {
                                            inputLayoutKey.setErrorEnabled(true);
                                            inputLayoutKey.setError(getString(R.string.error_key_not_derived));
                                            iae.printStackTrace();
                                        }
                                    }
                                    break;
                                // OFB and CFB only need a non-empty IV; its length is not checked
                                // here.
                                case R.id.radio_ofb:
                                    if (iv.getText().toString().length() == 0) {
                                        inputLayoutIv.setErrorEnabled(true);
                                        inputLayoutIv.setError(getString(R.string.error_no_iv));
                                    } else {

                                        try {
                                            goToResult(encrypt(input.getText().toString(), key.getText().toString()));
                                        } catch (IllegalArgumentException iae) {
                                            inputLayoutKey.setErrorEnabled(true);
                                            inputLayoutKey.setError(getString(R.string.error_key_not_derived));
                                            iae.printStackTrace();
                                        }

                                    }
                                    break;
                                case R.id.radio_cfb:
                                    if (iv.getText().toString().length() == 0) {
                                        inputLayoutIv.setErrorEnabled(true);
                                        inputLayoutIv.setError(getString(R.string.error_no_iv));
                                    } else {

                                        try {
                                            goToResult(encrypt(input.getText().toString(), key.getText().toString()));
                                        } catch (IllegalArgumentException iae) {
                                            inputLayoutKey.setErrorEnabled(true);
                                            inputLayoutKey.setError(getString(R.string.error_key_not_derived));
                                            iae.printStackTrace();
                                        }

                                    }
                                    break;
                            }
                        }
                    }
                    // Decryption
                    else {
                        // Decryption skips the block-length rules and instead requires text of
                        // Base64 characters.
                        if (!input.getText().toString().matches(REGEX_BASE64)) {
                            inputLayoutText.setErrorEnabled(true);
                            inputLayoutText.setError(getString(R.string.error_text_not_base64));
                        } else {
                            // Every mode except ECB needs an IV before decrypting.
                            if (radioGroupMode.getCheckedRadioButtonId() != R.id.radio_ecb) {
                                if (iv.getText().toString().length() == 0) {
                                    inputLayoutIv.setErrorEnabled(true);
                                    inputLayoutIv.setError(getString(R.string.error_no_iv));
                                } else {
                                    if (radioGroupMode.getCheckedRadioButtonId() == R.id.radio_cbc) {
                                        if (iv.getText().toString().length() != 0 && iv.getText().toString().getBytes().length != BLOCKSIZE) {
                                            inputLayoutIv.setErrorEnabled(true);
                                            inputLayoutIv.setError(getString(R.string.error_aes_iv_cbc_length));
                                        } else {
                                            try {
                                                goToResult(decrypt(input.getText().toString(), key.getText().toString()));
                                            } catch (IllegalArgumentException iae) {
                                                inputLayoutKey.setErrorEnabled(true);
                                                inputLayoutKey.setError(getString(R.string.error_key_not_derived));
                                                iae.printStackTrace();
                                            } catch (Exception e) {
                                                hanldeBase64Error();
                                                e.printStackTrace();
                                            }
                                        }
                                    } else {

                                        try {
                                            // OFB and CFB decryption need only the non-empty IV
                                            // checked above.
                                            goToResult(decrypt(input.getText().toString(), key.getText().toString()));
                                        } catch (IllegalArgumentException iae) {
                                            inputLayoutKey.setErrorEnabled(true);
                                            inputLayoutKey.setError(getString(R.string.error_key_not_derived));
                                            iae.printStackTrace();
                                        } catch (Exception e) {
                                            hanldeBase64Error();
                                            e.printStackTrace();
                                        }

                                    }
                                }
                            } else {

                                // ECB decryption uses the key alone.
                                try {
                                    goToResult(decrypt(input.getText().toString(), key.getText().toString()));
                                } catch (IllegalArgumentException iae) {
                                    inputLayoutKey.setErrorEnabled(true);
                                    inputLayoutKey.setError(getString(R.string.error_key_not_derived));
                                    iae.printStackTrace();
                                } catch (Exception e) {
                                    hanldeBase64Error();
                                    e.printStackTrace();
                                }

                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * ECB clears and disables the IV controls; CBC, OFB and CFB enable them. Any mode change also
     * clears an earlier IV error, because the IV rules differ by mode: only CBC checks the length.
     */
    private RadioGroup.OnCheckedChangeListener modeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
            inputLayoutIv.setErrorEnabled(false);
            inputLayoutIv.setError(null);
            switch (i) {
                case R.id.radio_ecb:
                    iv.setText("");
                    disableIv();
                    break;
                case R.id.radio_cbc:
                    enableIv();
                    break;
                case R.id.radio_ofb:
                    enableIv();
                    break;
                case R.id.radio_cfb:
                    enableIv();
                    break;
            }
        }
    };

    private RadioGroup.OnCheckedChangeListener paddingListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
            // Picking any button other than the group's first child clears the text error. The
            // block-length errors on the text field only arise without padding.
            if (radioGroupPadding.getChildAt(0).getId() != i) {
                inputLayoutText.setErrorEnabled(false);
                inputLayoutText.setError(null);
            }
        }
    };

    /**
     * Encryption re-enables the first four padding buttons, hides the Base64 note and clears the
     * text error. Decryption disables those buttons and shows the note. A disabled button keeps
     * its checked state, and decrypt still reads that padding choice.
     */
    private RadioGroup.OnCheckedChangeListener operationListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
            switch (i) {
                case R.id.radio_encryption:
                    proceedButton.setText(getString(R.string.encrypt));
                    radioGroupPadding.getChildAt(0).setEnabled(true);
                    radioGroupPadding.getChildAt(1).setEnabled(true);
                    radioGroupPadding.getChildAt(2).setEnabled(true);
                    radioGroupPadding.getChildAt(3).setEnabled(true);
                    layoutNoteBase64.setVisibility(View.GONE);
                    inputLayoutText.setErrorEnabled(false);
                    inputLayoutText.setError(null);
                    iconOperation.setImageResource(R.drawable.ic_generic_lock_24dp);
                    break;
                case R.id.radio_decryption:
                    proceedButton.setText(getString(R.string.decrypt));
                    radioGroupPadding.getChildAt(0).setEnabled(false);
                    radioGroupPadding.getChildAt(1).setEnabled(false);
                    radioGroupPadding.getChildAt(2).setEnabled(false);
                    radioGroupPadding.getChildAt(3).setEnabled(false);
                    layoutNoteBase64.setVisibility(View.VISIBLE);
                    iconOperation.setImageResource(R.drawable.ic_generic_lock_open_24dp);
                    break;
            }
        }
    };

    /**
     * Fails at once with a ClassCastException naming the activity if the host does not implement
     * the listener, because the menu and picker buttons call it unconditionally.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the fragment manager attaches the returned view to
        // container.
        View v = inflater.inflate(R.layout.fragment_aes, container, false);
        getActivity().setTitle(getString(R.string.title_aes_128));
        // These views belong to the host activity's layout, not to this fragment's, hence
        // getActivity().findViewById. The casts rely on the activity layout providing them.
        NestedScrollView scrollView = (NestedScrollView) getActivity().findViewById(R.id.nested_scroll_view);
        scrollView.setNestedScrollingEnabled(true);
        AppBarLayout appBarLayout = (AppBarLayout) getActivity().findViewById(R.id.appbar);
        appBarLayout.setExpanded(true, true);
        FloatingActionButton fab = (FloatingActionButton) getActivity().findViewById(R.id.fab_simple);
        // The shared floating button and, below, the proceed bottom sheet are hidden while this
        // form shows its own proceed button.
        fab.setVisibility(View.GONE);
        bottomSheetBehavior = BottomSheetBehavior.from(getActivity().findViewById(R.id.bottom_sheet_proceed_action));
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
        bottomSheetProceedAction = (LinearLayout) getActivity().findViewById(R.id.bottom_sheet_proceed_action);
        bottomSheetProceedAction.setVisibility(View.GONE);
        // Set up input fields, buttons and layouts
        inputLayoutText = (TextInputLayout) v.findViewById(R.id.input_layout_text);
        inputLayoutKey = (TextInputLayout) v.findViewById(R.id.input_layout_key);
        inputLayoutIv = (TextInputLayout) v.findViewById(R.id.input_layout_iv);
        input = (EditText) v.findViewById(R.id.text_input);
        key = (EditText) v.findViewById(R.id.key_input);
        iv = (EditText) v.findViewById(R.id.iv_input);
        layoutNoteBase64 = (LinearLayout) v.findViewById(R.id.layout_note_base64);
        clear = (ImageButton) v.findViewById(R.id.button_clear);
        randomIv = (ImageButton) v.findViewById(R.id.button_random_iv);
        selectIv = (ImageButton) v.findViewById(R.id.button_select_iv);
        randomKey = (ImageButton) v.findViewById(R.id.button_random_key);
        selectKey = (ImageButton) v.findViewById(R.id.button_select_key);
        radioGroupMode = (RadioGroup) v.findViewById(R.id.radio_group_mode);
        radioGroupPadding = (RadioGroup) v.findViewById(R.id.radio_group_padding);
        radioGroupOperation = (RadioGroup) v.findViewById(R.id.radio_group_operation);
        iconOperation = (ImageView) v.findViewById(R.id.icon_operation);
        kdf = (CheckBox) v.findViewById(R.id.checkbox_kdf);
        // Toggling the key-format box resets the key error. If a key is already typed, it is
        // re-checked at once under the new length rule.
        kdf.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                inputLayoutKey.setErrorEnabled(false);
                inputLayoutKey.setError(null);
                if (!key.getText().toString().isEmpty()) {
                    checkKey();
                }
            }
        });
        proceedButton = (Button) v.findViewById(R.id.button_proceed);

        // Set button onClickListener
        proceedButton.setOnClickListener(proceedClickListener);
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap clears only the text input; a long press clears text, key and IV.
                input.setText("");
            }
        });
        clear.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                hideKeyboard();
                input.setFocusable(false);
                key.setFocusable(false);
                iv.setFocusable(false);
                input.setText("");
                key.setText("");
                iv.setText("");
                return true;
            }
        });
        randomKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 12 random bytes encode to exactly 16 Base64 characters with no padding (12 × 8 /
                // 6 = 16). checkKey accepts that as a 16-byte raw key.
                SecureRandom random = new SecureRandom();
                byte[] ivb = random.generateSeed(12);
                key.setText(Base64.encodeToString(ivb, Base64.NO_PADDING | Base64.NO_WRAP));
            }
        });

        randomKey.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // A long press gives 24 bytes, which encode to 32 characters, the longest raw key
                // length checkKey accepts.
                SecureRandom random = new SecureRandom();
                byte[] ivb = random.generateSeed(24);
                key.setText(Base64.encodeToString(ivb, Base64.NO_PADDING | Base64.NO_WRAP));
                return true;
            }
        });

        randomIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SecureRandom random = new SecureRandom();
                // CBC gets 16 characters (12 bytes) to satisfy the BLOCKSIZE check; the other
                // modes get 32 characters (24 bytes).
                if (radioGroupMode.getCheckedRadioButtonId() == R.id.radio_cbc) {
                    byte[] ivb = random.generateSeed(12);
                    iv.setText(Base64.encodeToString(ivb, Base64.NO_PADDING | Base64.NO_WRAP));
                } else {
                    byte[] ivb = random.generateSeed(24);
                    iv.setText(Base64.encodeToString(ivb, Base64.NO_PADDING | Base64.NO_WRAP));
                }
            }
        });
        // Key and IV selection screens are provided by the host activity through the listener.
        selectKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.bottomSheetSelectKey();
            }
        });
        selectIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.bottomSheetSelectIv();
            }
        });
        // Set OnTouchListener
        input.setOnTouchListener(inputTouchListener);
        key.setOnTouchListener(inputTouchListener);
        iv.setOnTouchListener(inputTouchListener);
        // Set text watcher
        input.addTextChangedListener(inputTextWatcher);
        key.addTextChangedListener(keyTextWatcher);
        iv.addTextChangedListener(ivTextWatcher);
        // Set fields to read-only
        input.setFocusable(false);
        key.setFocusable(false);
        iv.setFocusable(false);

        radioGroupMode.setOnCheckedChangeListener(modeListener);
        radioGroupPadding.setOnCheckedChangeListener(paddingListener);
        radioGroupOperation.setOnCheckedChangeListener(operationListener);
        // Needed so that onCreateOptionsMenu and onOptionsItemSelected are called for this
        // fragment.
        setHasOptionsMenu(true);
        // IV controls start disabled, as ECB uses none; modeListener enables them when another
        // mode is checked.
        disableIv();
        return v;
    }

    /**
     * Returns true if the key is usable; otherwise it shows an error on the key layout and returns
     * false. Without the key-format box, the key must be 16, 24 or 32 characters: "abc" fails and
     * a 16-character string passes. With the box, any text of 32 or more characters passes. The
     * mode and operation are not consulted.
     */
    private boolean checkKey() {
        boolean result = false;
        if (!kdf.isChecked()) {
            if (key.getText().toString().length() == 0) {
                inputLayoutKey.setErrorEnabled(true);
                inputLayoutKey.setError(getString(R.string.error_no_key));
            } else if (key.getText().toString().length() != 16
                    && key.getText().toString().length() != 24
                    && key.getText().toString().length() != 32) {
                inputLayoutKey.setErrorEnabled(true);
                inputLayoutKey.setError(getString(R.string.error_aes_key_length));
            } else {
                result = true;
            }
        } else if (kdf.isChecked() && key.getText().toString().length() < 32) {
            inputLayoutKey.setErrorEnabled(true);
            inputLayoutKey.setError(getString(R.string.error_aes_key_length_kdf));
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Maps the checked padding button to a Spongy Castle padding object. Returns null for no
     * padding or an unrecognised id, so callers cast and use it only when padding is true.
     */
    private Object getPadding() {
        Object paddingObject = null;
        switch (radioGroupPadding.getCheckedRadioButtonId()) {
            case R.id.radio_no_padding:
                break;
            case R.id.radio_pkcs7_padding:
                paddingObject = new PKCS7Padding();
                break;
            case R.id.radio_tbc_padding:
                paddingObject = new TBCPadding();
                break;
            case R.id.radio_zero_byte_padding:
                paddingObject = new ZeroBytePadding();
                break;
        }
        return paddingObject;
    }

    private void enableIv() {
        inputLayoutIv.setEnabled(true);
        randomIv.setEnabled(true);
        selectIv.setEnabled(true);
    }

    private void disableIv() {
        inputLayoutIv.setEnabled(false);
        randomIv.setEnabled(false);
        selectIv.setEnabled(false);
    }

    /**
     * Fills the key field and validates it immediately, so an unusable supplied key shows its
     * error at once.
     */
    public void setKey(Key key) {
        this.key.setText(key.getKey());
        checkKey();
    }

    /**
     * Unlike setKey, this does not validate; the IV rules are applied on proceed.
     */
    public void setIv(Iv iv) {
        this.iv.setText(iv.getIv());
    }

    /**
     * getView is null before the view exists or after it is destroyed, and then nothing is hidden.
     */
    private void hideKeyboard() {
        View view = getView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                    Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * The operation decides which string is which. For encryption, the result is the ciphertext
     * and the typed input the plaintext; for decryption, the reverse. ECB sends an empty IV. Key
     * and IV are sent as typed, not as the bytes used.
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
        if (radioGroupMode.getCheckedRadioButtonId() != R.id.radio_ecb) {
            intent.putExtra("iv", iv.getText().toString());
        } else {
            intent.putExtra("iv", "");
        }
        intent.putExtra("key", key.getText().toString());
        intent.putExtra("sender", SENDER);
        // Launched for a result with Result.ID as the request code.
        startActivityForResult(intent, Result.ID);
    }


    /**
     * Shows the not-Base64 message on the text field. It is used both for regex failures and for
     * exceptions thrown while decrypting.
     */
    private void hanldeBase64Error() {
        inputLayoutText.setErrorEnabled(true);
        inputLayoutText.setError(getString(R.string.error_text_not_base64));
    }

    /**
     * Encrypts the text's bytes with AES in the checked mode and padding and returns Base64
     * without '=' padding or line breaks. ECB is initialised with the bare key, while CBC, OFB and
     * CFB get the key with the IV field's bytes. Example: 16 plaintext bytes with PKCS7 give 32
     * cipher bytes, because a whole padding block is added, encoded as 43 characters.
     */
    private String encrypt(String text, String key) {
        byte[] textArray = text.getBytes();
        byte[] iv = this.iv.getText().toString().getBytes();
        boolean padding;
        if (radioGroupPadding.getCheckedRadioButtonId() != R.id.radio_no_padding) {
            padding = true;
        } else {
            padding = false;
        }
        byte[] keyArray;
        // With the key-format box, the key is parsed as hex, so 32 hex digits give a 16-byte key;
        // otherwise the key text's bytes are used directly.
        if (kdf.isChecked()) {
            keyArray = ByteUtils.fromHexString(key);
        } else {
            keyArray = key.getBytes();
        }
        // Exactly one of pbbc and bbc is built, chosen by padding. The other stays null, and only
        // the matching one is used when producing output.
        PaddedBufferedBlockCipher pbbc = null;
        AESEngine engine = new AESEngine();
        KeyParameter keyParameter = new KeyParameter(keyArray);
        ParametersWithIV params = new ParametersWithIV(keyParameter, iv);
        BufferedBlockCipher bbc = null;
        int len;
        switch (radioGroupMode.getCheckedRadioButtonId()) {
            case R.id.radio_ecb:
                if (padding) {
                    pbbc = new PaddedBufferedBlockCipher(engine, (BlockCipherPadding) getPadding());
                    pbbc.init(true, keyParameter);
                } else {
                    bbc = new BufferedBlockCipher(engine);
                    bbc.init(true, keyParameter);
                }
                break;
            case R.id.radio_cbc:
                if (padding) {
                    pbbc = new PaddedBufferedBlockCipher(new CBCBlockCipher(engine), (BlockCipherPadding) getPadding());
                    pbbc.init(true, params);
                } else {
                    bbc = new BufferedBlockCipher(new CBCBlockCipher(engine));
                    bbc.init(true, params);
                }
                break;
            case R.id.radio_ofb:
                if (padding) {
                    // Feedback size is in bits: a 16-byte block × 8 = 128, so each OFB or CFB step
                    // covers a whole block.
                    pbbc = new PaddedBufferedBlockCipher(new OFBBlockCipher(engine, engine.getBlockSize() * 8), (BlockCipherPadding) getPadding());
                    pbbc.init(true, params);
                } else {
                    bbc = new BufferedBlockCipher(new OFBBlockCipher(engine, engine.getBlockSize() * 8));
                    bbc.init(true, params);
                }
                break;
            case R.id.radio_cfb:
                if (padding) {
                    pbbc = new PaddedBufferedBlockCipher(new CFBBlockCipher(engine, engine.getBlockSize() * 8), (BlockCipherPadding) getPadding());
                    pbbc.init(true, params);
                } else {
                    bbc = new BufferedBlockCipher(new CFBBlockCipher(engine, engine.getBlockSize() * 8));
                    bbc.init(true, params);
                }
                break;
        }
        String base64;
        byte[] output;
        if (padding) {
            // getOutputSize sizes the buffer for everything processBytes and doFinal will write.
            // doFinal appends the last block after the len bytes already written.
            output = new byte[pbbc.getOutputSize(textArray.length)];
            len = pbbc.processBytes(textArray, 0, textArray.length, output, 0);

            try {
                pbbc.doFinal(output, len);
            } catch (InvalidCipherTextException e) {
                e.printStackTrace();
            }
            base64 = Base64.encodeToString(output, Base64.NO_PADDING | Base64.NO_WRAP);
        } else {
            output = new byte[bbc.getOutputSize(textArray.length)];
            len = bbc.processBytes(textArray, 0, textArray.length, output, 0);
            try {
                bbc.doFinal(output, len);
            } catch (InvalidCipherTextException e) {
                e.printStackTrace();
            }
            base64 = Base64.encodeToString(output, Base64.NO_PADDING | Base64.NO_WRAP);
        }

        return base64;
    }

    /**
     * Reverses encrypt. It decodes the Base64 text, builds the same cipher chain from the mode,
     * padding, key and IV fields, and returns the plaintext as a String. A doFinal failure, such
     * as bad padding, is rethrown as IllegalStateException, which the proceed listener shows as a
     * Base64 error.
     */
    private String decrypt(String text, String key) {
        byte[] textArray = Base64.decode(text, Base64.NO_PADDING | Base64.NO_WRAP);
        // The IV is the IV field's text bytes, taken the same way as in encrypt so both sides
        // match.
        byte[] iv = this.iv.getText().toString().getBytes();
        boolean padding;
        if (radioGroupPadding.getCheckedRadioButtonId() != R.id.radio_no_padding) {
            padding = true;
        } else {
            padding = false;
        }
        byte[] keyArray;
        if (kdf.isChecked()) {
            keyArray = ByteUtils.fromHexString(key);
        } else {
            keyArray = key.getBytes();
        }
        PaddedBufferedBlockCipher pbbc = null;
        AESEngine engine = new AESEngine();
        KeyParameter keyParameter = new KeyParameter(keyArray);
        ParametersWithIV params = new ParametersWithIV(keyParameter, iv);
        BufferedBlockCipher bbc = null;
        int len;
        switch (radioGroupMode.getCheckedRadioButtonId()) {
            case R.id.radio_ecb:
                if (padding) {
                    pbbc = new PaddedBufferedBlockCipher(engine, (BlockCipherPadding)
                            getPadding());
                    pbbc.init(false, keyParameter);
                } else {
                    bbc = new BufferedBlockCipher(engine);
                    bbc.init(false, keyParameter);
                }
                break;
            case R.id.radio_cbc:
                if (padding) {
                    pbbc = new PaddedBufferedBlockCipher(new CBCBlockCipher(engine),
                            (BlockCipherPadding) getPadding());
                    pbbc.init(false, params);
                } else {
                    bbc = new BufferedBlockCipher(new CBCBlockCipher(engine));
                    bbc.init(false, params);
                }
                break;
            case R.id.radio_ofb:
                if (padding) {
                    pbbc = new PaddedBufferedBlockCipher(new OFBBlockCipher(engine,
                            engine.getBlockSize() * 8), (BlockCipherPadding) getPadding());
                    pbbc.init(false, params);
                } else {
                    bbc = new BufferedBlockCipher(new OFBBlockCipher(engine,
                            engine.getBlockSize() * 8));
                    bbc.init(false, params);
                }
                break;
            case R.id.radio_cfb:
                if (padding) {
                    pbbc = new PaddedBufferedBlockCipher(new CFBBlockCipher(engine,
                            engine.getBlockSize() * 8), (BlockCipherPadding) getPadding());
                    pbbc.init(false, params);
                } else {
                    bbc = new BufferedBlockCipher(new CFBBlockCipher(engine,
                            engine.getBlockSize() * 8));
                    bbc.init(false, params);
                }
                break;
        }
        String plaintext;
        byte[] output;
        if (padding) {
            // For padded decryption, getOutputSize gives the full ciphertext length; doFinal
            // strips the padding from the end.
            output = new byte[pbbc.getOutputSize(textArray.length)];
            len = pbbc.processBytes(textArray, 0, textArray.length, output, 0);

            try {
                // doFinal returns the bytes it wrote after removing padding, so len ends as the
                // true plaintext length. Example: 32 cipher bytes from 16 PKCS7-padded bytes;
                // processBytes writes 16 and holds back the last block, doFinal strips a full
                // padding block and adds 0, so len is 16.
                len += pbbc.doFinal(output, len);
            } catch (InvalidCipherTextException e) {
                throw new IllegalStateException(e);
            }
            plaintext = new String(output, 0, len);
        } else {
            output = new byte[bbc.getOutputSize(textArray.length)];
            len = bbc.processBytes(textArray, 0, textArray.length, output, 0);
            try {
                bbc.doFinal(output, len);
            } catch (InvalidCipherTextException e) {
                throw new IllegalStateException(e);
            }
            // The unpadded path converts the whole output buffer to text.
            plaintext = new String(output);
        }
        return plaintext;
    }

    /**
     * Analysis is hidden and disabled and info is shown. The favorite icon is filled or outlined
     * according to what the host reports for this class's simple name.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuItem analysis = menu.findItem(R.id.action_analysis);
        analysis.setEnabled(false).setVisible(false);
        MenuItem favorite = menu.findItem(R.id.action_favorite);
        if (mListener.isFavorite(AesFragment.class.getSimpleName())) {
            favorite.setIcon(R.drawable.ic_favorite_white_24dp);
        } else {
            favorite.setIcon(R.drawable.ic_favorite_border_white_24dp);
        }
        MenuItem info = menu.findItem(R.id.action_info);
        info.setEnabled(true).setVisible(true);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Favorite toggles between saving and removing and sets the icon to match; it is the only item
     * reported as handled. Info and analysis return false, leaving the event unconsumed for other
     * handlers.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
            case R.id.action_favorite:
                if (mListener.isFavorite(AesFragment.class.getSimpleName())) {
                    mListener.removeFavorite(AesFragment.class.getSimpleName(), false);
                    item.setIcon(R.drawable.ic_favorite_border_white_24dp);
                } else {
                    mListener.saveFavorite(buildFavorite());
                    item.setIcon(R.drawable.ic_favorite_white_24dp);
                }
                handled = true;
                break;
            case R.id.action_info:
                break;
            case R.id.action_analysis:
                break;
        }
        return handled;
    }

    /**
     * The name is the class's simple name, the same string passed to isFavorite and
     * removeFavorite, so saving and lookup use one key.
     */
    private Favorite buildFavorite() {
        Favorite favorite = new Favorite();
        String name = AesFragment.class.getSimpleName();
        String title = getString(R.string.title_aes);
        String subtitle = getString(R.string.function_subtitle_aes);
        favorite.setName(name);
        favorite.setTitle(title);
        favorite.setSubtitle(subtitle);
        favorite.setCategory("encryption");
        favorite.setExtra(null);
        return favorite;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void saveFavorite(Favorite favorite);

        void removeFavorite(String name, boolean isSnackbar);

        /**
         * Called with the class's simple name from both menu callbacks.
         */
        boolean isFavorite(String name);

        void bottomSheetSelectKey();

        void bottomSheetSelectIv();
    }
}
