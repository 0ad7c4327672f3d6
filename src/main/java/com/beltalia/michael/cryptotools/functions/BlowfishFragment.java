/*
 * Shows a Blowfish encryption and decryption screen and passes the outcome to the Result activity.
 * onCreateView binds the layout's views and wires the listeners. The proceed click checks the
 * input for the chosen operation and mode, then goToResult calls encrypt or decrypt. Both read the
 * same radio groups and the IV field to wrap a BlowfishEngine in the chosen mode and optional
 * padding. Key and IV are used as the raw bytes of their text, and ciphertext is carried as
 * Base64. The host activity, cast to OnFragmentInteractionListener in onAttach, provides the key
 * and IV pickers and stores the favorite state shown in the menu.
 */
package com.beltalia.michael.cryptotools.functions;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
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

import com.beltalia.michael.cryptotools.R;
import com.beltalia.michael.cryptotools.data.Favorite;
import com.beltalia.michael.cryptotools.data.Iv;
import com.beltalia.michael.cryptotools.data.Key;
import com.beltalia.michael.cryptotools.result.Result;

import java.security.SecureRandom;

import org.spongycastle.crypto.BufferedBlockCipher;
import org.spongycastle.crypto.InvalidCipherTextException;
import org.spongycastle.crypto.engines.BlowfishEngine;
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

/**
 * The view fields are null until onCreateView runs, so every listener and helper that touches them
 * relies on the view having been created first.
 */
public class BlowfishFragment extends Fragment {

    /**
     * Checked with String.matches, so the whole input must be letters, digits, '+', '/', CR or LF;
     * "QUJD" passes while "QUJD==" fails because '=' is not in the class.
     */
    private static final String REGEX_BASE64 = "^[a-zA-Z0-9+/\\r\\n]+";

    /**
     * Assigned in onAttach; the select buttons and the options menu call through it, so they
     * depend on the fragment being attached.
     */
    private OnFragmentInteractionListener mListener;
    TextInputLayout inputLayoutText, inputLayoutKey, inputLayoutIv;
    EditText input, key, iv;
    LinearLayout layoutNoteBase64;
    ImageButton clear, randomIv, selectIv, randomKey, selectKey;
    RadioGroup radioGroupMode, radioGroupPadding, radioGroupOperation;
    Button proceedButton;
    ImageView iconOperation;

    /**
     * Byte length of one Blowfish block, the same value bf.getBlockSize() returns; unpadded input
     * and the CBC IV are measured against it.
     */
    private static final int BLOCKSIZE = 8;
    /**
     * Sent as the "sender" extra so the Result activity can tell which screen launched it.
     */
    private static final String SENDER = "BLOWFISH";
    /**
     * Values of the "operation" extra, chosen in goToResult by the checked operation button.
     */
    private static final String ENCRYPT = "ENCRYPT";
    private static final String DECRYPT = "DECRYPT";

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public BlowfishFragment() { }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement the listener fails here at attach time instead of
            // later on the first button press; the rethrown exception names the activity.
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_blowfish, container, false);

        // These views belong to the hosting activity, not the inflated layout: the title is set,
        // nested scrolling of the shared scroll view is turned off, the app bar is expanded and
        // the floating button is hidden while this screen shows.
        getActivity().setTitle(getString(R.string.title_blowfish));
        final NestedScrollView scrollView = getActivity().findViewById(R.id.nested_scroll_view);
        scrollView.setNestedScrollingEnabled(false);
        final AppBarLayout appBarLayout = getActivity().findViewById(R.id.appbar);
        appBarLayout.setExpanded(true, true);
        final FloatingActionButton fab = getActivity().findViewById(R.id.fab_simple);
        fab.setVisibility(View.GONE);

        inputLayoutText = v.findViewById(R.id.input_layout_text);
        inputLayoutKey = v.findViewById(R.id.input_layout_key);
        inputLayoutIv = v.findViewById(R.id.input_layout_iv);
        input = v.findViewById(R.id.text_input);
        key = v.findViewById(R.id.key_input);
        iv = v.findViewById(R.id.iv_input);
        layoutNoteBase64 = v.findViewById(R.id.layout_note_base64);
        clear = v.findViewById(R.id.button_clear);
        randomIv = v.findViewById(R.id.button_random_iv);
        selectIv = v.findViewById(R.id.button_select_iv);
        randomKey = v.findViewById(R.id.button_random_key);
        selectKey = v.findViewById(R.id.button_select_key);
        radioGroupMode = v.findViewById(R.id.radio_group_mode);
        radioGroupPadding = v.findViewById(R.id.radio_group_padding);
        radioGroupOperation = v.findViewById(R.id.radio_group_operation);
        iconOperation = v.findViewById(R.id.icon_operation);

        proceedButton = v.findViewById(R.id.button_proceed);
        proceedButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Hiding the keyboard and making the fields non-focusable drops focus before
                // validation; inputTouchListener makes a field focusable again when it is touched.
                hideKeyboard();
                setInputFocusablitiy();

                // Checks run in order and stop at the first failure, so an empty text hides any
                // key or IV error until it is fixed.
                if (input.getText().toString().length() == 0) {
                    inputLayoutText.setErrorEnabled(true);
                    inputLayoutText.setError(getString(R.string.error_no_text));
                } else if (key.getText().toString().length() == 0) {
                    inputLayoutKey.setErrorEnabled(true);
                    inputLayoutKey.setError(getString(R.string.error_no_key));
                } else {
                    boolean padding;
                    // Any checked padding button other than radio_no_padding counts as padded;
                    // encrypt and decrypt derive the same flag in the same way.
                    if (radioGroupPadding.getCheckedRadioButtonId() != R.id.radio_no_padding) {
                        padding = true;
                    } else {
                        padding = false;
                    }

                    if (radioGroupOperation.getCheckedRadioButtonId() == R.id.radio_encryption) {
                        // Without padding the plaintext's byte count must be a whole number of
                        // blocks, e.g. "hello" (5 bytes) is too short, "helloworld" (10 bytes) is
                        // not a multiple, and 16 bytes passes.
                        if (input.getText().toString().getBytes().length < BLOCKSIZE && !padding) {
                            inputLayoutText.setErrorEnabled(true);
                            inputLayoutText.setError(getString(R.string
                                    .error_blowfish_input_too_short));
                        } else if (input.getText().toString().getBytes().length % BLOCKSIZE
                                != 0 && !padding) {
                            inputLayoutText.setErrorEnabled(true);
                            inputLayoutText.setError(getString(R.string
                                    .error_blowfish_input_not_multiple));
                        } else {
                            // If no mode button is checked, none of the cases runs and nothing
                            // further happens.
                            switch (radioGroupMode.getCheckedRadioButtonId()) {
                                case R.id.radio_ecb:
                                    inputLayoutText.setErrorEnabled(false);
                                    inputLayoutText.setError(null);
                                    goToResult();
                                    break;
                                case R.id.radio_cbc:
                                    // In encryption CBC the IV text must be exactly BLOCKSIZE
                                    // bytes, e.g. an 8-character ASCII IV such as the one randomIv
                                    // produces in CBC mode.
                                    if (iv.getText().toString().length() == 0) {
                                        inputLayoutIv.setErrorEnabled(true);
                                        inputLayoutIv.setError(getString(R.string.error_no_iv));
                                    } else if (iv.getText()
                                            .toString()
                                            .length() != 0 && iv
                                            .getText()
                                            .toString()
                                            .getBytes().length != BLOCKSIZE) {
                                        inputLayoutIv.setErrorEnabled(true);
                                        inputLayoutIv.setError(getString(R.string
                                                .error_blowfish_iv_cbc_length));
                                    } else {
                                        goToResult();
                                    }
                                    break;
                                // OFB and CFB only require a non-empty IV here; its length is not
                                // checked.
                                case R.id.radio_ofb:
                                    if (iv.getText().toString().length() == 0) {
                                        inputLayoutIv.setErrorEnabled(true);
                                        inputLayoutIv.setError(getString(R.string.error_no_iv));
                                    } else {
                                        goToResult();
                                    }
                                    break;
                                case R.id.radio_cfb:
                                    if (iv.getText().toString().length() == 0) {
                                        inputLayoutIv.setErrorEnabled(true);
                                        inputLayoutIv.setError(getString(R.string.error_no_iv));
                                    } else {
                                        goToResult();
                                    }
                            }
                        }
                    } else {
                        // Decryption first requires the text to look like Base64; goToResult is
                        // then wrapped in try/catch so a failure while decoding or deciphering
                        // shows the same not-Base64 error instead of crashing.
                        if (input.getText().toString().matches(REGEX_BASE64)) {
                            if (radioGroupMode.getCheckedRadioButtonId() != R.id.radio_ecb) {
                                if (iv.getText().toString().length() == 0) {
                                    inputLayoutIv.setErrorEnabled(true);
                                    inputLayoutIv.setError(getString(R.string.error_no_iv));
                                } else if (radioGroupMode.getCheckedRadioButtonId() != R.id
                                        .radio_cbc) {
                                    try {
                                        goToResult();
                                    } catch (Exception e) {
                                        hanldeBase64Error();
                                        e.printStackTrace();
                                    }
                                } else if (iv.getText().toString().length() != 0 && iv.getText()
                                        .toString()
                                        .length() != BLOCKSIZE) {
                                    inputLayoutIv.setErrorEnabled(true);
                                    inputLayoutIv.setError(getString(R.string
                                            .error_blowfish_iv_cbc_length));
                                } else {
                                    try {
                                        goToResult();
                                    } catch (Exception e) {
                                        hanldeBase64Error();
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                try {
                                    goToResult();
                                } catch (Exception e) {
                                    hanldeBase64Error();
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            inputLayoutText.setErrorEnabled(true);
                            inputLayoutText.setError(getString(R.string.error_text_not_base64));
                        }
                    }
                }
            }
        });

        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A short click clears only the text; the long click below also clears key and IV.
                input.setText("");
            }
        });

        clear.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                hideKeyboard();
                setInputFocusablitiy();
                input.setText("");
                key.setText("");
                iv.setText("");
                // Returning true consumes the long click so the short-click listener does not also
                // run.
                return true;
            }
        });

        randomKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // generateSeed(12) yields 12 bytes, which Base64 encodes to exactly 16 characters
                // with no padding; those characters, not the decoded bytes, become the key bytes
                // in encrypt.
                SecureRandom random = new SecureRandom();
                final byte ivb[] = random.generateSeed(12);
                key.setText(Base64.encodeToString(ivb, Base64.NO_PADDING | Base64.NO_WRAP));
            }
        });

        randomKey.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                SecureRandom random = new SecureRandom();
                // A long press gives a longer key: 24 bytes encode to 32 Base64 characters, so the
                // key is 32 bytes of text.
                final byte ivb[] = random.generateSeed(24);
                key.setText(Base64.encodeToString(ivb, Base64.NO_PADDING | Base64.NO_WRAP));
                return true;
            }
        });

        randomIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SecureRandom random = new SecureRandom();
                // The IV length follows the mode checked at click time: in CBC 6 bytes encode to 8
                // characters, matching BLOCKSIZE as the proceed check requires; other modes get 12
                // bytes, i.e. 16 characters. Changing mode later does not regenerate it.
                if (radioGroupMode.getCheckedRadioButtonId() == R.id.radio_cbc) {
                    final byte ivb[] = random.generateSeed(6);
                    iv.setText(Base64.encodeToString(ivb, Base64.NO_PADDING | Base64.NO_WRAP));
                } else {
                    final byte ivb[] = random.generateSeed(12);
                    iv.setText(Base64.encodeToString(ivb, Base64.NO_PADDING | Base64.NO_WRAP));
                }
            }

        });

        selectKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The host shows its own picker; the chosen value comes back through setKey or
                // setIv.
                mListener.bottomSheetSelectKey();
            }
        });

        selectIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.bottomSheetSelectIv();
            }
        });

        input.setOnTouchListener(inputTouchListener);
        key.setOnTouchListener(inputTouchListener);
        iv.setOnTouchListener(inputTouchListener);

        // Each field has its own watcher so an edit clears only that field's error.
        input.addTextChangedListener(inputTextWatcher);
        key.addTextChangedListener(keyTextWatcher);
        iv.addTextChangedListener(ivTextWatcher);

        radioGroupMode.setOnCheckedChangeListener(modeListener);
        radioGroupPadding.setOnCheckedChangeListener(paddingListener);
        radioGroupOperation.setOnCheckedChangeListener(operationListener);

        // Fields start non-focusable and the IV controls start disabled; only modeListener enables
        // them again.
        setInputFocusablitiy();
        disableIv();
        // Needed for onCreateOptionsMenu to be called so the favorite icon can be set.
        setHasOptionsMenu(true);
        return v;
    }

    private final TextWatcher inputTextWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The clear button is shown only while the text field has content; any edit also drops
            // the text error set by the proceed checks.
            if (!input.getText().toString().isEmpty()) {
                clear.setVisibility(View.VISIBLE);
            } else {
                clear.setVisibility(View.GONE);
            }
            inputLayoutText.setErrorEnabled(false);
            inputLayoutText.setError(null);
        }

        public void afterTextChanged(Editable s) {
        }
    };

    private final TextWatcher keyTextWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Clearing on every change means a key error lasts only until the user edits the key.
            inputLayoutKey.setError(null);
            inputLayoutKey.setErrorEnabled(false);
        }

        public void afterTextChanged(Editable s) {
        }
    };

    private final TextWatcher ivTextWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            inputLayoutIv.setError(null);
            inputLayoutIv.setErrorEnabled(false);
        }

        public void afterTextChanged(Editable s) {
        }
    };

    private View.OnTouchListener inputTouchListener = new View.OnTouchListener() {
        public boolean onTouch(View v, MotionEvent event) {
            // Restores focusability removed by setInputFocusablitiy; returning false lets the
            // EditText handle the touch normally, so the same tap also places the cursor.
            v.setFocusable(true);
            v.setFocusableInTouchMode(true);
            return false;
        }
    };

    /**
     * Listener for the mode radio group. Enables and disables iv input according to mode.
     */
    private RadioGroup.OnCheckedChangeListener modeListener = new RadioGroup
            .OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
            // Any mode change clears a stale IV error, since the IV rules differ per mode.
            inputLayoutIv.setErrorEnabled(false);
            inputLayoutIv.setError(null);
            switch (i) {
                case R.id.radio_ecb:
                    // Switching to ECB empties the IV, so no old value is shown or sent; the other
                    // modes keep whatever IV was entered.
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

    /**
     * Listener for the padding radio group.
     */
    private RadioGroup.OnCheckedChangeListener paddingListener = new RadioGroup
            .OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
            // Compares the new checked id with the id of the group's first child; picking any
            // other padding button clears the text error, as the block-size errors only apply
            // without padding.
            if (radioGroupPadding.getChildAt(0).getId() != i) {
                inputLayoutText.setErrorEnabled(false);
                inputLayoutText.setError(null);
            }
        }
    };

    /**
     * Listener for the operation radio group. Sets icon and switches text of proceed button.
     */
    private RadioGroup.OnCheckedChangeListener operationListener = new RadioGroup
            .OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
            switch (i) {
                case R.id.radio_encryption:
                    proceedButton.setText(getString(R.string.encrypt));
                    // Enables the first four padding buttons, which decryption disables; the
                    // padding choice itself is kept and still read by decrypt.
                    radioGroupPadding.getChildAt(0).setEnabled(true);
                    radioGroupPadding.getChildAt(1).setEnabled(true);
                    radioGroupPadding.getChildAt(2).setEnabled(true);
                    radioGroupPadding.getChildAt(3).setEnabled(true);
                    layoutNoteBase64.setVisibility(View.GONE);
                    iconOperation.setImageResource(R.drawable.ic_generic_lock_24dp);
                    inputLayoutText.setErrorEnabled(false);
                    inputLayoutText.setError(null);
                    break;
                case R.id.radio_decryption:
                    proceedButton.setText(getString(R.string.decrypt));
                    radioGroupPadding.getChildAt(0).setEnabled(false);
                    radioGroupPadding.getChildAt(1).setEnabled(false);
                    radioGroupPadding.getChildAt(2).setEnabled(false);
                    radioGroupPadding.getChildAt(3).setEnabled(false);
                    // Shows the Base64 note because decryption input must be Base64, matching the
                    // check in the proceed handler.
                    layoutNoteBase64.setVisibility(View.VISIBLE);
                    iconOperation.setImageResource(R.drawable.ic_generic_lock_open_24dp);
                    break;
            }
        }
    };

    /**
     * returns the desired padding
     *
     * @return: padding
     */
    private Object getPadding() {
        // Returns a new padding object for the checked button, or null for any other id; callers
        // cast it to BlockCipherPadding and only call it when padding is on.
        Object padding;
        switch (radioGroupPadding.getCheckedRadioButtonId()) {
            case R.id.radio_zero_byte_padding:
                padding = new ZeroBytePadding();
                break;
            case R.id.radio_pkcs7_padding:
                padding = new PKCS7Padding();
                break;
            case R.id.radio_tbc_padding:
                padding = new TBCPadding();
                break;
            default:
                padding = null;
                break;
        }
        return padding;
    }

    private void enableIv() {
        // The layout, the random button and the select button are toggled together so the IV can't
        // be set in any way while disabled.
        inputLayoutIv.setEnabled(true);
        randomIv.setEnabled(true);
        selectIv.setEnabled(true);
    }

    private void disableIv() {
        inputLayoutIv.setEnabled(false);
        randomIv.setEnabled(false);
        selectIv.setEnabled(false);
    }

    public void setKey(Key key) {
        // Replaces the key field's text with the key's value; keyTextWatcher then clears any key
        // error.
        this.key.setText(key.getKey());
    }

    public void setIv(Iv iv) {
        // Replaces the IV field's text; ivTextWatcher clears any IV error.
        this.iv.setText(iv.getIv());
    }

    /**
     * encrypts a text according to the users choices.
     *
     * @param text : plaintext
     * @param key  : keyword
     * @return : ciphertext as Base64 string
     */
    private String encrypt(String text, String key) {
        // Plaintext and key are taken as the platform-default bytes of their strings; the IV is
        // the bytes of its text, not a Base64 decode of it.
        byte[] textArray = text.getBytes();
        byte[] keyArray = key.getBytes();
        byte[] iv = this.iv.getText().toString().getBytes();
        boolean padding;
        if (radioGroupPadding.getCheckedRadioButtonId() != R.id.radio_no_padding) {
            padding = true;
        } else {
            padding = false;
        }

        PaddedBufferedBlockCipher padded = null;
        BufferedBlockCipher buffered = null;

        BlowfishEngine bf = new BlowfishEngine();
        KeyParameter kp = new KeyParameter(keyArray);
        // piv pairs the key with the IV for the chaining modes; ECB uses kp alone and ignores piv.
        ParametersWithIV piv = new ParametersWithIV(kp, iv);

        // Exactly one of padded or buffered is built, chosen by the padding flag; the output block
        // below reads the same flag to pick it.
        switch (radioGroupMode.getCheckedRadioButtonId()) {
            case R.id.radio_ecb:
                if (padding) {
                    padded = new PaddedBufferedBlockCipher(bf, (BlockCipherPadding) getPadding());
                    padded.init(true, kp);
                } else {
                    buffered = new BufferedBlockCipher(bf);
                    buffered.init(true, kp);
                }
                break;
            case R.id.radio_cbc:
                if (padding) {
                    padded = new PaddedBufferedBlockCipher(new CBCBlockCipher
                            (bf), (BlockCipherPadding) getPadding());
                    padded.init(true, piv);
                } else {
                    buffered = new BufferedBlockCipher(new CBCBlockCipher(bf));
                    buffered.init(true, piv);
                }
                break;
            case R.id.radio_ofb:
                if (padding) {
                    padded = new PaddedBufferedBlockCipher(new OFBBlockCipher
                            (bf , bf.getBlockSize() * 8), (BlockCipherPadding) getPadding());
                    padded.init(true, piv);
                } else {
                    buffered = new BufferedBlockCipher(new OFBBlockCipher
                            (bf , bf.getBlockSize() * 8));
                    buffered.init(true, piv);
                }
                break;
            case R.id.radio_cfb:
                if (padding) {
                    padded = new PaddedBufferedBlockCipher(new CFBBlockCipher(bf , bf
                            .getBlockSize() * 8), (BlockCipherPadding) getPadding());
                    padded.init(true, piv);
                } else {
                    buffered = new BufferedBlockCipher(new
                            CFBBlockCipher(bf , bf.getBlockSize() * 8));
                    buffered.init(true, piv);
                }
                break;
        }

        byte[] temp;
        int i;
        String outputText;
        if (padding) {
            // getOutputSize sizes the buffer for the padded result: 10 input bytes give 16, and 16
            // bytes give 24, because a full extra padding block is added when the length is
            // already a multiple of 8.
            temp = new byte[padded.getOutputSize(textArray.length)];
            i = padded.processBytes(textArray, 0, textArray.length, temp, 0);
            try {
                // doFinal writes the last block and padding after the i bytes from processBytes;
                // the whole buffer is then Base64 encoded, 16 bytes giving 22 characters since
                // padding '=' is omitted.
                padded.doFinal(temp, i);
            } catch (InvalidCipherTextException e) {
                e.printStackTrace();
            }
            outputText = (Base64.encodeToString(temp, Base64.NO_WRAP | Base64.NO_PADDING));
        } else {
            // Without padding the proceed check has ensured a whole number of blocks, so the
            // output size equals the input length.
            temp = new byte[buffered.getOutputSize(textArray.length)];
            i = buffered.processBytes(textArray, 0, textArray.length, temp, 0);
            try {
                buffered.doFinal(temp, i);
            } catch (InvalidCipherTextException e) {
                e.printStackTrace();
            }
            outputText = (Base64.encodeToString(temp, Base64.NO_WRAP | Base64.NO_PADDING));
        }
        return outputText;
    }

    /**
     * Mirrors encrypt with init(false, ...): the text is Base64 decoded first, and the key, IV,
     * mode and padding are read from the same fields, so they must match those used to encrypt.
     */
    private String decrypt(String text, String key) {
        // Base64.decode throws IllegalArgumentException on malformed input; it propagates to the
        // proceed handler, which reports it as a not-Base64 error.
        byte[] textArray = Base64.decode(text, Base64.NO_WRAP | Base64.NO_PADDING);
        byte[] keyArray = key.getBytes();
        byte[] iv = this.iv.getText().toString().getBytes();
        boolean padding;
        if (radioGroupPadding.getCheckedRadioButtonId() != R.id.radio_no_padding) {
            padding = true;
        } else {
            padding = false;
        }

        PaddedBufferedBlockCipher padded = null;
        BufferedBlockCipher buffered = null;

        BlowfishEngine bf = new BlowfishEngine();
        KeyParameter kp = new KeyParameter(keyArray);
        ParametersWithIV piv = new ParametersWithIV(kp, iv);

        switch (radioGroupMode.getCheckedRadioButtonId()) {
            case R.id.radio_ecb:
                if (padding) {
                    padded = new PaddedBufferedBlockCipher(bf, (BlockCipherPadding) getPadding());
                    padded.init(false, kp);
                } else {
                    buffered = new BufferedBlockCipher(bf);
                    buffered.init(false, kp);
                }
                break;
            case R.id.radio_cbc:
                if (padding) {
                    padded = new PaddedBufferedBlockCipher(new CBCBlockCipher
                            (bf), (BlockCipherPadding) getPadding());
                    padded.init(false, piv);
                } else {
                    buffered = new BufferedBlockCipher(new CBCBlockCipher(bf));
                    buffered.init(false, piv);
                }
                break;
            case R.id.radio_ofb:
                if (padding) {
                    padded = new PaddedBufferedBlockCipher(new OFBBlockCipher
                            (bf , bf.getBlockSize() * 8), (BlockCipherPadding) getPadding());
                    padded.init(false, piv);
                } else {
                    buffered = new BufferedBlockCipher(new OFBBlockCipher
                            (bf , bf.getBlockSize() * 8));
                    buffered.init(false, piv);
                }
                break;
            case R.id.radio_cfb:
                if (padding) {
                    padded = new PaddedBufferedBlockCipher(new CFBBlockCipher
                            (bf , bf.getBlockSize() * 8), (BlockCipherPadding) getPadding());
                    padded.init(false, piv);
                } else {
                    buffered = new BufferedBlockCipher(new CFBBlockCipher
                            (bf , bf.getBlockSize() * 8));
                    buffered.init(false, piv);
                }
                break;
        }

        byte[] temp;
        int i;
        String outputText;
        if (padding) {
            temp = new byte[padded.getOutputSize(textArray.length)];
            i = padded.processBytes(textArray, 0, textArray.length, temp, 0);
            try {
                // Adding doFinal's count to i gives the true plaintext length once padding is
                // stripped, so only those bytes become the string; e.g. 16 decrypted bytes with 6
                // padding bytes give a 10-byte string.
                i += padded.doFinal(temp, i);
            } catch (InvalidCipherTextException e) {
                e.printStackTrace();
            }
            outputText = (new String(temp, 0, i));
        } else {
            temp = new byte[buffered.getOutputSize(textArray.length)];
            i = buffered.processBytes(textArray, 0, textArray.length, temp, 0);
            try {
                buffered.doFinal(temp, i);
            } catch (InvalidCipherTextException e) {
                e.printStackTrace();
            }
            // The unpadded path converts the whole buffer, which getOutputSize sized to the input
            // length.
            outputText = (new String(temp));
        }
        return outputText;
    }

    private void hideKeyboard() {
        // getView returns null once the view is gone, so the keyboard is hidden only while the
        // layout exists.
        View view = this.getView();

        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void goToResult() {
        // Encryption or decryption runs here on the UI thread before the activity starts, so any
        // exception reaches the caller.
        Intent intent = new Intent(getActivity(), Result.class);

        if (radioGroupOperation.getCheckedRadioButtonId() == R.id.radio_encryption) {
            intent.putExtra("ciphertext", encrypt(input.getText().toString(), key.getText()
                    .toString()));
            intent.putExtra("plaintext", input.getText().toString());
            intent.putExtra("operation", ENCRYPT);
        } else {
            // For decryption the input is the ciphertext, so both extras are filled the same way
            // as for encryption: ciphertext and plaintext.
            intent.putExtra("ciphertext", input.getText().toString());
            intent.putExtra("plaintext", decrypt(input.getText().toString(), key.getText()
                    .toString()));
            intent.putExtra("operation", DECRYPT);
        }
        // ECB sends an empty IV because it uses none.
        if (radioGroupMode.getCheckedRadioButtonId() != R.id.radio_ecb) {
            intent.putExtra("iv", iv.getText().toString());
        } else {
            intent.putExtra("iv", "");
        }
        intent.putExtra("key", key.getText().toString());
        intent.putExtra("sender", SENDER);
        // Result.ID is the request code for the result callback.
        startActivityForResult(intent, Result.ID);
    }

    private void hanldeBase64Error() {
        // Uses the same error as the regex check, so decode and cipher failures look alike to the
        // user.
        inputLayoutText.setErrorEnabled(true);
        inputLayoutText.setError(getString(R.string.error_text_not_base64));
    }

    private void setInputFocusablitiy() {
        // Removes focus from all three fields at once; each is restored on its own by
        // inputTouchListener.
        input.setFocusable(false);
        key.setFocusable(false);
        iv.setFocusable(false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuItem favorite = menu.findItem(R.id.action_favorite);
        // The favorite key is the class's simple name, the same value buildFavorite stores and
        // removeFavorite receives, so the icon matches the saved state.
        if (mListener.isFavorite(BlowfishFragment.class.getSimpleName())) {
            favorite.setIcon(R.drawable.ic_favorite_white_24dp);
        } else {
            favorite.setIcon(R.drawable.ic_favorite_border_white_24dp);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns false for items this fragment doesn't handle, so other handlers can process
        // them.
        boolean consumed = false;

        switch (item.getItemId()) {
            case R.id.action_favorite:
                if (mListener.isFavorite(BlowfishFragment.class.getSimpleName())) {
                    // The icon is toggled here straight away; the stored state changes through the
                    // listener.
                    mListener.removeFavorite(BlowfishFragment.class.getSimpleName(), false);
                    item.setIcon(R.drawable.ic_favorite_border_white_24dp);
                } else {
                    mListener.saveFavorite(buildFavorite());
                    item.setIcon(R.drawable.ic_favorite_white_24dp);
                }
                consumed = true;
                break;
        }
        return consumed;
    }

    private Favorite buildFavorite() {
        Favorite favorite = new Favorite();
        // NAME must match the key used in isFavorite and removeFavorite, or the toggle would not
        // find this entry.
        final String NAME = BlowfishFragment.class.getSimpleName();
        String title = getString(R.string.title_blowfish);
        favorite.setName(NAME);
        favorite.setTitle(title);
        favorite.setSubtitle(null);
        favorite.setCategory("encryption");
        favorite.setExtra(null);
        return favorite;
    }

    /**
     * The hosting activity must implement this; onAttach enforces it. It stores favorites and
     * shows the key and IV pickers for this fragment.
     */
    public interface OnFragmentInteractionListener {

        void saveFavorite(Favorite favorite);

        /**
         * Called here with isHash set to false.
         */
        void removeFavorite(String name, boolean isHash);

        boolean isFavorite(String name);

        /**
         * Opens the host's key picker; the selection is expected back through setKey.
         */
        void bottomSheetSelectKey();

        void bottomSheetSelectIv();

    }

}
