/*
 * Shows a Twofish encrypt and decrypt form and hands the outcome to the Result activity. The
 * proceed click checks the text, key and IV against the checked operation, mode and padding radio
 * buttons, then goToResult calls encrypt or decrypt. Both read the mode, padding and IV widgets
 * directly and build a SpongyCastle cipher from them. Decryption exceptions thrown out of
 * goToResult are caught in the click handler, and handleDecryptError maps each one to an error on
 * the text or key field. Text watchers, touch and radio listeners keep error messages, IV controls
 * and keyboard focus in step with the form, and the host activity supplies key and IV pickers and
 * favorite storage through OnFragmentInteractionListener.
 */
package com.beltalia.michael.cryptotools.functions;

import android.app.Activity;
import android.app.Fragment;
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
import org.spongycastle.crypto.DataLengthException;
import org.spongycastle.crypto.InvalidCipherTextException;
import org.spongycastle.crypto.engines.TwofishEngine;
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
 * All handlers and the crypto helpers read form state from widget fields that are bound in
 * onCreateView, so they depend on that setup having run.
 */
public class TwofishFragment extends Fragment {

    /**
     * Decrypt input must match this pattern as a whole string, because String.matches anchors both
     * ends: only letters, digits, '+', '/', CR and LF are allowed. An '=' pad character fails the
     * check, which fits the NO_PADDING Base64 that encrypt produces; for example "ab+/" passes
     * while "ab==" is rejected before any decode.
     */
    private static final String REGEX_BASE64 = "^[a-zA-Z0-9+/\\r\\n]+";
    /**
     * Twofish block length in bytes. It sets the unpadded length rule, checked in characters, and
     * the CBC IV length, checked in bytes.
     */
    private static final int BLOCKSIZE = 16;
    /**
     * Operation tags stored under the "operation" intent extra by goToResult.
     */
    private static final String DECRYPT = "DECRYPT";
    private static final String ENCRYPT = "ENCRYPT";
    /**
     * Sent as the "sender" extra of the Result intent.
     */
    private static final String SENDER = "TWOFISH";

    /**
     * Form widgets bound in onCreateView; the TextInputLayouts carry the per-field error messages
     * that validation sets and the watchers clear.
     */
    TextInputLayout inputLayoutText;
    TextInputLayout inputLayoutKey;
    TextInputLayout inputLayoutIv;
    EditText input;
    EditText key;
    EditText iv;
    LinearLayout layoutNoteBase64;
    ImageButton clear;
    ImageButton randomIv;
    ImageButton selectIv;
    ImageButton randomKey;
    ImageButton selectKey;
    /**
     * The operation group picks encrypt or decrypt, the mode group picks ECB, CBC, OFB or CFB and
     * so whether an IV is needed, and the padding group picks a BlockCipherPadding or none.
     */
    RadioGroup radioGroupMode;
    RadioGroup radioGroupPadding;
    RadioGroup radioGroupOperation;
    ImageView iconOperation;
    Button proceedButton;

    /**
     * Host activity, cast in onAttach; used for the key and IV pickers and for favorites.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Fails at attach time with a descriptive ClassCastException if the host does not implement
     * the listener, since the picker buttons and the options menu call mListener without any
     * check.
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

    /**
     * Reaches into the host activity's own views by id, so the host layout needs
     * nested_scroll_view, appbar and fab_simple, or the following calls hit a null reference.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_twofish, container, false);

        getActivity().setTitle(getString(R.string.title_twofish));
        // Each time this view is created, nested scrolling is turned off, the app bar is expanded
        // and the floating button is hidden.
        NestedScrollView scrollView = (NestedScrollView) getActivity().findViewById(R.id.nested_scroll_view);
        scrollView.setNestedScrollingEnabled(false);
        AppBarLayout appBarLayout = (AppBarLayout) getActivity().findViewById(R.id.appbar);
        appBarLayout.setExpanded(true, true);
        FloatingActionButton fablauncher = (FloatingActionButton) getActivity().findViewById(R.id.fab_simple);
        fablauncher.setVisibility(View.GONE);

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
        proceedButton = (Button) v.findViewById(R.id.button_proceed);

        // Validation is one if/else chain that stops at the first failure and shows a single
        // error; goToResult runs only when every check for the chosen operation and mode passes.
        proceedButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Hiding the keyboard and dropping focusability first means the user must tap a
                // field to type again; inputTouchListener restores focusability on touch.
                hideKeyboard();
                setInputFocusablitiy();
                if (input.getText().toString().length() == 0) {
                    inputLayoutText.setErrorEnabled(true);
                    inputLayoutText.setError(getString(R.string.error_no_text));
                } else if (key.getText().toString().length() == 0) {
                    inputLayoutKey.setErrorEnabled(true);
                    inputLayoutKey.setError(getString(R.string.error_no_key));
                } else if (key.getText().toString().length() < 8 || key.getText().toString().getBytes().length > 32) {
                    inputLayoutKey.setErrorEnabled(true);
                    inputLayoutKey.setError(getString(R.string.error_twofish_key_length));
                } else {
                    // Any checked id other than radio_no_padding counts as padded.
                    boolean padding = radioGroupPadding.getCheckedRadioButtonId() != R.id.radio_no_padding;
                    if (radioGroupOperation.getCheckedRadioButtonId() == R.id.radio_encryption) {
                        // Without padding, the plaintext length, counted in characters, must be a
                        // positive multiple of BLOCKSIZE: 10 characters gives the too-short error,
                        // 20 gives the not-multiple error, and 32 passes. With padding, any
                        // nonempty length passes.
                        if (input.getText().toString().length() < BLOCKSIZE && !padding) {
                            inputLayoutText.setErrorEnabled(true);
                            inputLayoutText.setError(getString(R.string.error_aes_input_too_short));
                        } else if (input.getText().toString().length() % BLOCKSIZE != 0 && !padding) {
                            inputLayoutText.setErrorEnabled(true);
                            inputLayoutText.setError(getString(R.string.error_aes_input_not_multiple));
                        } else {
                            // ECB needs no IV, CBC needs an IV of exactly BLOCKSIZE bytes, and OFB
                            // and CFB only need a nonempty IV.
                            switch (radioGroupMode.getCheckedRadioButtonId()) {
                                case R.id.radio_ecb:
                                    inputLayoutText.setErrorEnabled(false);
                                    inputLayoutText.setError(null);
                                    goToResult();
                                    break;
                                case R.id.radio_cbc:
                                    if (iv.getText().toString().length() == 0) {
                                        inputLayoutIv.setErrorEnabled(true);
                                        inputLayoutIv.setError(getString(R.string.error_no_iv));
                                    } else if (iv.getText().toString().getBytes().length != BLOCKSIZE) {
                                        inputLayoutIv.setErrorEnabled(true);
                                        inputLayoutIv.setError(getString(R.string.error_aes_iv_cbc_length));
                                    } else {
                                        goToResult();
                                    }
                                    break;
                                case R.id.radio_ofb:
                                    // OFB and CFB accept an IV of any nonzero length at this
                                    // point.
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
                                    break;
                            }
                        }
                    } else {
                        // Decryption is gated only by the Base64 character check here, whatever
                        // the padding or input length; length problems surface later as exceptions
                        // from the cipher.
                        if (input.getText().toString().matches(REGEX_BASE64)) {
                            // Non-ECB modes share the nonempty-IV check, and CBC also requires
                            // BLOCKSIZE bytes, matching the encryption rules.
                            if (radioGroupMode.getCheckedRadioButtonId() != R.id.radio_ecb) {
                                if (iv.getText().toString().length() == 0) {
                                    inputLayoutIv.setErrorEnabled(true);
                                    inputLayoutIv.setError(getString(R.string.error_no_iv));
                                } else {
                                    if (radioGroupMode.getCheckedRadioButtonId() == R.id.radio_cbc) {
                                        if (iv.getText().toString().getBytes().length != BLOCKSIZE) {
                                            inputLayoutIv.setErrorEnabled(true);
                                            inputLayoutIv.setError(getString(R.string.error_aes_iv_cbc_length));
                                        } else {
                                            // Decryption runs inside goToResult(), so
                                            // Base64.decode and cipher failures surface here.
                                            // They are reported on the matching field instead
                                            // of crashing the click handler.
                                            try {
                                                goToResult();
                                            } catch (Exception e) {
                                                handleDecryptError(e);
                                                e.printStackTrace();
                                            }
                                        }
                                    } else {
                                        try {
                                            goToResult();
                                        } catch (Exception e) {
                                            handleDecryptError(e);
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            } else {
                                // ECB decryption skips the IV checks entirely.
                                try {
                                    goToResult();
                                } catch (Exception e) {
                                    handleDecryptError(e);
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // Text that contains '=' or any character outside REGEX_BASE64 ends up
                            // here.
                            inputLayoutText.setErrorEnabled(true);
                            inputLayoutText.setError(getString(R.string.error_text_not_base64));
                        }
                    }
                }
            }
        });

        // A tap clears only the text; a long press also clears the key and IV and hides the
        // keyboard.
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                return true;
            }
        });

        // 12 random bytes encode to exactly 16 Base64 characters, since 12 is a multiple of 3 and
        // NO_PADDING drops nothing. That gives a 16-byte key once encrypt calls getBytes on the
        // text. The long press uses 24 bytes for a 32-character, 32-byte key, the upper limit the
        // proceed check allows.
        randomKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SecureRandom random = new SecureRandom();
                byte[] ivb = random.generateSeed(12);
                key.setText(Base64.encodeToString(ivb, Base64.NO_WRAP | Base64.NO_PADDING));
            }
        });

        randomKey.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                SecureRandom random = new SecureRandom();
                byte[] ivb = random.generateSeed(24);
                key.setText(Base64.encodeToString(ivb, Base64.NO_WRAP | Base64.NO_PADDING));
                return true;
            }
        });

        // CBC gets 12 random bytes, which is 16 Base64 characters and meets the BLOCKSIZE byte
        // check on the IV; other modes get 24 bytes, which is 32 characters. encrypt and decrypt
        // use the bytes of this IV text, not the decoded random bytes.
        randomIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SecureRandom random = new SecureRandom();
                if (radioGroupMode.getCheckedRadioButtonId() == R.id.radio_cbc) {
                    byte[] ivb = random.generateSeed(12);
                    iv.setText(Base64.encodeToString(ivb, Base64.NO_WRAP | Base64.NO_PADDING));
                } else {
                    byte[] ivb = random.generateSeed(24);
                    iv.setText(Base64.encodeToString(ivb, Base64.NO_WRAP | Base64.NO_PADDING));
                }
            }
        });

        // The host handles the pick; setKey and setIv are the public methods that fill these
        // fields.
        selectKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.bottomSheetSelectKey();
            }
        });

        selectIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.bottomSheetSelectIv();
            }
        });

        // Fields start unfocusable and become focusable when touched, and the IV controls start
        // disabled until modeListener sees a non-ECB mode.
        input.setOnTouchListener(inputTouchListener);
        key.setOnTouchListener(inputTouchListener);
        iv.setOnTouchListener(inputTouchListener);
        input.addTextChangedListener(inputTextWatcher);
        key.addTextChangedListener(keyTextWatcher);
        iv.addTextChangedListener(ivTextWatcher);
        radioGroupMode.setOnCheckedChangeListener(modeListener);
        radioGroupPadding.setOnCheckedChangeListener(paddingListener);
        radioGroupOperation.setOnCheckedChangeListener(operationListener);
        setInputFocusablitiy();
        disableIv();
        setHasOptionsMenu(true);
        return v;
    }

    /**
     * Maps the checked padding button to a new SpongyCastle padding object and returns null for
     * the no-padding button or any unlisted id. Callers only reach it when the padded flag is set,
     * and they cast the result to BlockCipherPadding.
     */
    private Object getPadding() {
        Object padding;
        switch (radioGroupPadding.getCheckedRadioButtonId()) {
            case R.id.radio_pkcs7_padding:
                padding = new PKCS7Padding();
                break;
            case R.id.radio_tbc_padding:
                padding = new TBCPadding();
                break;
            case R.id.radio_zero_byte_padding:
                padding = new ZeroBytePadding();
                break;
            default:
                padding = null;
        }
        return padding;
    }

    /**
     * Switches the IV field, its random button and its picker together; modeListener enables them
     * for CBC, OFB and CFB and disables them for ECB.
     */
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
     * Setting the text fires keyTextWatcher, which clears any key error.
     */
    public void setKey(Key key) {
        this.key.setText(key.getKey());
    }

    public void setIv(Iv iv) {
        this.iv.setText(iv.getIv());
    }

    /**
     * Encrypts the platform-charset bytes of text with the key's bytes and the IV field's raw text
     * bytes, then Base64-encodes the result without line wraps or '=' padding. The same padded
     * flag used after the switch decides whether cipher or bufferedBlockCipher is built, and the
     * checked mode picks the wrapper around the TwofishEngine.
     */
    private String encrypt(String text, String key) {

        byte[] textArray = text.getBytes();
        byte[] keyArray = key.getBytes();
        byte[] iv = this.iv.getText().toString().getBytes();

        boolean padding = radioGroupPadding.getCheckedRadioButtonId() != R.id.radio_no_padding;
        TwofishEngine engine = new TwofishEngine();
        KeyParameter keyParameter = new KeyParameter(keyArray);
        // Built for every mode, but ECB initialises with keyParameter alone, so the IV is applied
        // only in CBC, OFB and CFB.
        ParametersWithIV params = new ParametersWithIV(keyParameter, iv);
        PaddedBufferedBlockCipher cipher = null;
        BufferedBlockCipher bufferedBlockCipher = null;

        switch (radioGroupMode.getCheckedRadioButtonId()) {
            case R.id.radio_ecb:
                if (padding) {
                    cipher = new PaddedBufferedBlockCipher(engine, (BlockCipherPadding) getPadding());
                    cipher.init(true, keyParameter);
                } else {
                    bufferedBlockCipher = new BufferedBlockCipher(engine);
                    bufferedBlockCipher.init(true, keyParameter);
                }
                break;
            case R.id.radio_cbc:
                if (padding) {
                    cipher = new PaddedBufferedBlockCipher(new CBCBlockCipher(engine), (BlockCipherPadding) getPadding());
                    cipher.init(true, params);
                } else {
                    bufferedBlockCipher = new BufferedBlockCipher(new CBCBlockCipher(engine));
                    bufferedBlockCipher.init(true, params);
                }
                break;
            case R.id.radio_ofb:
                if (padding) {
                    // OFB and CFB run with a feedback size of one full block in bits: 16 bytes
                    // times 8 is 128.
                    cipher = new PaddedBufferedBlockCipher(new OFBBlockCipher(engine, (engine.getBlockSize() * 8)), (BlockCipherPadding) getPadding());
                    cipher.init(true, params);
                } else {
                    bufferedBlockCipher = new BufferedBlockCipher(new OFBBlockCipher(engine, (engine.getBlockSize() * 8)));
                    bufferedBlockCipher.init(true, params);
                }
                break;
            case R.id.radio_cfb:
                if (padding) {
                    cipher = new PaddedBufferedBlockCipher(new CFBBlockCipher(engine, (engine.getBlockSize() * 8)), (BlockCipherPadding) getPadding());
                    cipher.init(true, params);
                } else {
                    bufferedBlockCipher = new BufferedBlockCipher(new CFBBlockCipher(engine, (engine.getBlockSize() * 8)));
                    bufferedBlockCipher.init(true, params);
                }
                break;
        }

        // The output buffer is sized by getOutputSize and the whole buffer is encoded. For a
        // padded 20-byte input, getOutputSize returns 20 - 4 + 16 = 32 bytes, which encode to 43
        // Base64 characters without padding.
        String ciphertext;
        if (padding) {
            byte[] output = new byte[cipher.getOutputSize(textArray.length)];
            int len = cipher.processBytes(textArray, 0, textArray.length, output, 0);
            try {
                cipher.doFinal(output, len);
            } catch (InvalidCipherTextException e) {
                e.printStackTrace();
            }
            ciphertext = Base64.encodeToString(output, Base64.NO_WRAP | Base64.NO_PADDING);
        } else {
            byte[] output = new byte[bufferedBlockCipher.getOutputSize(textArray.length)];
            int len = bufferedBlockCipher.processBytes(textArray, 0, textArray.length, output, 0);
            try {
                bufferedBlockCipher.doFinal(output, len);
            } catch (InvalidCipherTextException e) {
                e.printStackTrace();
            }
            ciphertext = Base64.encodeToString(output, Base64.NO_WRAP | Base64.NO_PADDING);
        }
        return ciphertext;
    }

    /**
     * Reverses encrypt: it decodes the Base64 text, builds the same cipher from the mode and
     * padding buttons with forEncryption set to false, and turns the output bytes back into a
     * string in the platform charset. Base64.decode throws IllegalArgumentException on bad input
     * and the cipher can throw DataLengthException; both propagate through goToResult to the click
     * handler's catch.
     */
    private String decrypt(String text, String key) {

        byte[] textArray = Base64.decode(text, Base64.NO_WRAP | Base64.NO_PADDING);
        byte[] keyArray = key.getBytes();
        byte[] iv = this.iv.getText().toString().getBytes();

        boolean padding = radioGroupPadding.getCheckedRadioButtonId() != R.id.radio_no_padding;
        TwofishEngine engine = new TwofishEngine();
        KeyParameter keyParameter = new KeyParameter(keyArray);
        ParametersWithIV params = new ParametersWithIV(keyParameter, iv);
        PaddedBufferedBlockCipher cipher = null;
        BufferedBlockCipher bufferedBlockCipher = null;

        switch (radioGroupMode.getCheckedRadioButtonId()) {
            case R.id.radio_ecb:
                if (padding) {
                    cipher = new PaddedBufferedBlockCipher(engine, (BlockCipherPadding) getPadding());
                    cipher.init(false, keyParameter);
                } else {
                    bufferedBlockCipher = new BufferedBlockCipher(engine);
                    bufferedBlockCipher.init(false, keyParameter);
                }
                break;
            case R.id.radio_cbc:
                if (padding) {
                    cipher = new PaddedBufferedBlockCipher(new CBCBlockCipher(engine), (BlockCipherPadding) getPadding());
                    cipher.init(false, params);
                } else {
                    bufferedBlockCipher = new BufferedBlockCipher(new CBCBlockCipher(engine));
                    bufferedBlockCipher.init(false, params);
                }
                break;
            case R.id.radio_ofb:
                if (padding) {
                    cipher = new PaddedBufferedBlockCipher(new OFBBlockCipher(engine, (engine.getBlockSize() * 8)), (BlockCipherPadding) getPadding());
                    cipher.init(false, params);
                } else {
                    bufferedBlockCipher = new BufferedBlockCipher(new OFBBlockCipher(engine, (engine.getBlockSize() * 8)));
                    bufferedBlockCipher.init(false, params);
                }
                break;
            case R.id.radio_cfb:
                if (padding) {
                    cipher = new PaddedBufferedBlockCipher(new CFBBlockCipher(engine, (engine.getBlockSize() * 8)), (BlockCipherPadding) getPadding());
                    cipher.init(false, params);
                } else {
                    bufferedBlockCipher = new BufferedBlockCipher(new CFBBlockCipher(engine, (engine.getBlockSize() * 8)));
                    bufferedBlockCipher.init(false, params);
                }
                break;
        }

        String plaintext;
        // In the padded path, len adds up the processBytes and doFinal counts, so the string
        // covers only the real plaintext and leaves out the padding. For example, a 32-byte buffer
        // holding 20 text bytes plus 12 PKCS7 bytes gives 16 + 4 = 20 bytes of string.
        if (padding) {
            byte[] output = new byte[cipher.getOutputSize(textArray.length)];
            int len = cipher.processBytes(textArray, 0, textArray.length, output, 0);
            try {
                len += cipher.doFinal(output, len);
            } catch (InvalidCipherTextException e) {
                e.printStackTrace();
                // Wrapping keeps the InvalidCipherTextException as the cause, which
                // handleDecryptError checks for before showing this message on the text field.
                throw new IllegalStateException(e.getMessage(), e);
            }
            plaintext = new String(output, 0, len);
        } else {
            byte[] output = new byte[bufferedBlockCipher.getOutputSize(textArray.length)];
            int len = bufferedBlockCipher.processBytes(textArray, 0, textArray.length, output, 0);
            try {
                bufferedBlockCipher.doFinal(output, len);
            } catch (InvalidCipherTextException e) {
                e.printStackTrace();
            }
            // Unpadded output is converted in full with no trimming, since getOutputSize here
            // equals the input length.
            plaintext = new String(output);
        }
        return plaintext;
    }

    /**
     * Hides the soft keyboard for whichever view has focus, and does nothing if no view is focused
     * or the fragment has no view yet.
     */
    private void hideKeyboard() {
        View view = this.getView();
        View focus = getActivity().getCurrentFocus();
        if (view != null && focus != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Runs the cipher synchronously before starting Result, so an exception from encrypt or
     * decrypt is thrown from here and no activity starts. The extras are ciphertext, plaintext,
     * the operation tag, the IV text (empty for ECB), the key text and the sender, and the request
     * code is Result.ID.
     */
    private void goToResult() {

        Intent intent = new Intent(getActivity(), Result.class);
        if (radioGroupOperation.getCheckedRadioButtonId() == R.id.radio_encryption) {
            intent.putExtra("ciphertext", encrypt(input.getText().toString(), key.getText().toString()));
            intent.putExtra("plaintext", input.getText().toString());
            intent.putExtra("operation", ENCRYPT);
        } else {
            intent.putExtra("ciphertext", input.getText().toString());
            intent.putExtra("plaintext", decrypt(input.getText().toString(), key.getText().toString()));
            intent.putExtra("operation", DECRYPT);
        }
        if (radioGroupMode.getCheckedRadioButtonId() != R.id.radio_ecb) {
            intent.putExtra("iv", iv.getText().toString());
        } else {
            intent.putExtra("iv", "");
        }
        intent.putExtra("key", key.getText().toString());
        intent.putExtra("sender", SENDER);
        startActivityForResult(intent, Result.ID);
    }

    /**
     * Used by handleDecryptError when re-decoding the text fails.
     */
    private void hanldeBase64Error() {
        inputLayoutText.setErrorEnabled(true);
        inputLayoutText.setError(getString(R.string.error_text_not_base64));
    }

    /**
     * Maps a decryption failure to one field error, in this order: a DataLengthException shows the
     * not-a-multiple error; an exception whose cause is InvalidCipherTextException, as decrypt
     * throws, shows the cipher's message; anything else is tested by decoding the text again,
     * where a Base64 failure goes to the text field and every other case gets the key length
     * error.
     */
    private void handleDecryptError(Exception e) {
        if (e instanceof DataLengthException) {
            inputLayoutText.setErrorEnabled(true);
            inputLayoutText.setError(getString(R.string.error_aes_input_not_multiple));
        } else if (e.getCause() instanceof InvalidCipherTextException) {
            inputLayoutText.setErrorEnabled(true);
            inputLayoutText.setError(e.getMessage());
        } else {
            // Re-decoding with the same flags as decrypt tells a Base64 failure apart from the
            // remaining errors.
            try {
                Base64.decode(input.getText().toString(), Base64.NO_WRAP | Base64.NO_PADDING);
            } catch (IllegalArgumentException b) {
                hanldeBase64Error();
                return;
            }
            inputLayoutKey.setErrorEnabled(true);
            inputLayoutKey.setError(getString(R.string.error_twofish_key_length));
        }
    }

    /**
     * Making the fields unfocusable keeps the keyboard from reopening until a field is touched,
     * where inputTouchListener turns focus back on.
     */
    private void setInputFocusablitiy() {
        input.setFocusable(false);
        key.setFocusable(false);
        iv.setFocusable(false);
    }

    /**
     * Shows the clear button only while the text is nonempty, and clears the text error on every
     * edit so a validation message never outlives the input that caused it.
     */
    private final TextWatcher inputTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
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

    /**
     * Clears the key error on every edit, including those made by setKey and the random key
     * buttons.
     */
    private final TextWatcher keyTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            inputLayoutKey.setError(null);
            inputLayoutKey.setErrorEnabled(false);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Clears the IV error on every edit, including those made by setIv, the random IV button and
     * the ECB reset in modeListener.
     */
    private final TextWatcher ivTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            inputLayoutIv.setError(null);
            inputLayoutIv.setErrorEnabled(false);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Returns false so the EditText still handles the touch and can take focus now that it is
     * focusable.
     */
    private View.OnTouchListener inputTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            v.setFocusable(true);
            v.setFocusableInTouchMode(true);
            return false;
        }
    };

    /**
     * Clears any IV error, then empties and disables the IV for ECB and enables it for the other
     * three modes. goToResult also sends an empty iv extra for ECB.
     */
    private RadioGroup.OnCheckedChangeListener modeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
            inputLayoutIv.setErrorEnabled(false);
            inputLayoutIv.setError(null);
            switch (checkedId) {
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

    /**
     * Clears the text error whenever a button other than the group's first child is checked;
     * checking the first child leaves the error in place.
     */
    private RadioGroup.OnCheckedChangeListener paddingListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
            if (radioGroupPadding.getChildAt(0).getId() != checkedId) {
                inputLayoutText.setErrorEnabled(false);
                inputLayoutText.setError(null);
            }
        }
    };

    /**
     * Encryption enables the four padding buttons and hides the Base64 note, while decryption
     * disables them and shows the note. Disabling does not change which button is checked, so
     * decrypt uses the padding selected before the switch. The padding group needs at least four
     * children, or getChildAt returns null.
     */
    private RadioGroup.OnCheckedChangeListener operationListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
            switch (checkedId) {
                case R.id.radio_encryption:
                    proceedButton.setText(getString(R.string.encrypt));
                    radioGroupPadding.getChildAt(0).setEnabled(true);
                    radioGroupPadding.getChildAt(1).setEnabled(true);
                    radioGroupPadding.getChildAt(2).setEnabled(true);
                    radioGroupPadding.getChildAt(3).setEnabled(true);
                    layoutNoteBase64.setVisibility(View.GONE);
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
     * Shows a filled or outlined favorite icon, depending on the host's record for this class's
     * simple name.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuItem favorite = menu.findItem(R.id.action_favorite);
        if (mListener.isFavorite(TwofishFragment.class.getSimpleName())) {
            favorite.setIcon(R.drawable.ic_favorite_white_24dp);
        } else {
            favorite.setIcon(R.drawable.ic_favorite_border_white_24dp);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Toggles the favorite: if present it is removed without a toast, otherwise buildFavorite is
     * saved, and the icon is flipped to match. Returns true only for the favorite item, so other
     * items are left to other handlers.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean value = false;
        switch (item.getItemId()) {
            case R.id.action_favorite:
                if (mListener.isFavorite(TwofishFragment.class.getSimpleName())) {
                    mListener.removeFavorite(
                            TwofishFragment.class.getSimpleName(),
                            false
                    );
                    item.setIcon(R.drawable.ic_favorite_border_white_24dp);
                } else {
                    mListener.saveFavorite(buildFavorite());
                    item.setIcon(R.drawable.ic_favorite_white_24dp);
                }
                value = true;
                break;
        }
        return value;
    }

    /**
     * Keyed by this class's simple name, the same key that isFavorite and removeFavorite use,
     * filed under the "encryption" category with no subtitle or extra.
     */
    private Favorite buildFavorite() {
        Favorite favorite = new Favorite();
        String name = TwofishFragment.class.getSimpleName();
        String title = getString(R.string.title_twofish);
        favorite.setName(name);
        favorite.setTitle(title);
        favorite.setSubtitle(null);
        favorite.setCategory("encryption");
        favorite.setExtra(null);
        return favorite;
    }

    /**
     * Callbacks the host activity must provide; onAttach enforces this with its cast.
     */
    public interface OnFragmentInteractionListener {
        void bottomSheetSelectKey();

        void bottomSheetSelectIv();

        void saveFavorite(Favorite favorite);

        boolean isFavorite(String function);

        void removeFavorite(String function, boolean toast);
    }

}
