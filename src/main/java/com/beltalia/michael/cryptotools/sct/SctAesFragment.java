/*
 * Provides an AES screen where the user enters a text and a passphrase, picks encrypt or decrypt
 * in a radio group, and sees the result below with copy and share actions. The proceed button
 * checks both fields, then calls encrypt or decrypt. Both hash the passphrase with Keccak-256 into
 * a 32-byte AES key and run a PKCS7-padded block cipher, with ciphertext carried as unpadded
 * Base64. Text watchers and the operation listener hide a stale result whenever the input or the
 * mode changes. The host activity must implement OnFragmentInteractionListener, which is used for
 * usage logging and for opening the key picker.
 */
package com.beltalia.michael.cryptotools.sct;

import android.app.Activity;
import android.app.Fragment;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.IdRes;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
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
import android.widget.TextView;
import android.widget.Toast;

import com.beltalia.michael.cryptotools.R;
import com.beltalia.michael.cryptotools.data.Key;
import com.beltalia.michael.cryptotools.userInteraction.SaveKeyIvDialog;

import java.security.SecureRandom;

import org.spongycastle.crypto.InvalidCipherTextException;
import org.spongycastle.crypto.digests.KeccakDigest;
import org.spongycastle.crypto.engines.AESEngine;
import org.spongycastle.crypto.paddings.PKCS7Padding;
import org.spongycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.spongycastle.crypto.params.KeyParameter;

/**
 * Das SctAesFragment enthält die Bearbeitungs-Ansicht und Logik für die Funktion AES.
 */
public class SctAesFragment extends Fragment {
    /**
     * Host activity, cast in onAttach; the share, proceed and select-key handlers call it without
     * a null check, so it must be set before any of them fire.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Decides in showResult whether the save-key button is offered. It starts true, the random key
     * button sets it true again, and setKey sets it false; typing in the key field does not change
     * it.
     */
    private boolean randomKeyToggle = true;
    Button saveKey;
    EditText input, key;
    TextInputLayout inputLayoutText, inputLayoutKey;
    TextView resultText;
    Button proceedButton;
    ImageButton clear, randomKey, selectKey;
    LinearLayout layoutResult, layoutNoteBase64, layoutSaveKey;
    RadioGroup radioGroupOperation;
    ImageView iconOperation;
    /**
     * Watches the text field: any edit clears a "no text" or "not Base64" error, shows the clear
     * button only while there is text, and hides the previous result so it never sits next to
     * input that did not produce it.
     */
    private final TextWatcher inputTextWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {

            inputLayoutText.setErrorEnabled(false);
            inputLayoutText.setError(null);

            if (!input.getText().toString().isEmpty()) {
                clear.setVisibility(View.VISIBLE);
            } else
                clear.setVisibility(View.GONE);

            // Versteckt altes Ergebnis
            layoutResult.setVisibility(View.GONE);
        }

        public void afterTextChanged(Editable s) {
        }
    };
    /**
     * Any edit of the key removes the key error and hides the old result, because that result was
     * computed with a different key.
     */
    private final TextWatcher keyTextWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {

            inputLayoutKey.setError(null);
            inputLayoutKey.setErrorEnabled(false);

            // Versteckt altes Ergebnis
            layoutResult.setVisibility(View.GONE);
        }

        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Both fields are made non-focusable at startup and by a long press on clear, so they do not
     * take focus and open the keyboard by themselves. A touch makes the touched field focusable
     * again, and returning false lets normal touch handling continue, so the same tap still places
     * the cursor.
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
     * Switching the operation relabels the proceed button and icon, shows the Base64 note only for
     * decryption (its input must be Base64), and hides the old result. Only the encryption branch
     * clears the text error, so a "not Base64" error from a failed decryption disappears when
     * going back to encryption.
     */
    private RadioGroup.OnCheckedChangeListener operationListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
            switch (checkedId) {
                case R.id.radio_encryption:
                    proceedButton.setText(getString(R.string.encrypt));
                    iconOperation.setImageResource(R.drawable.ic_generic_lock_24dp);
                    layoutNoteBase64.setVisibility(View.GONE);
                    hideResult();
                    inputLayoutText.setErrorEnabled(false);
                    inputLayoutText.setError(null);
                    break;
                case R.id.radio_decryption:
                    proceedButton.setText(getString(R.string.decrypt));
                    iconOperation.setImageResource(R.drawable.ic_generic_lock_open_24dp);
                    layoutNoteBase64.setVisibility(View.VISIBLE);
                    hideResult();
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_sct_aes, container, false);

        getActivity().setTitle(getString(R.string.title_aes_256));

        // Toolbar, scroll view, app bar and floating button belong to the host activity's layout,
        // so they are looked up through getActivity() rather than in the inflated view; the
        // floating button is reused here as a share button.
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        toolbar.setSubtitle(getString(R.string.function_subtitle_sct_aes));
        toolbar.setSubtitleTextColor(getResources().getColor(R.color.white));

        NestedScrollView scrollView = (NestedScrollView) getActivity().findViewById(R.id.nested_scroll_view);
        scrollView.setNestedScrollingEnabled(true);

        AppBarLayout appBarLayout = (AppBarLayout) getActivity().findViewById(R.id.appbar);
        appBarLayout.setExpanded(true, true);

        FloatingActionButton fab = (FloatingActionButton) getActivity().findViewById(R.id.fab_simple);
        fab.setImageResource(R.drawable.ic_share_white_24dp);
        fab.setVisibility(View.VISIBLE);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares only a result that is visible and not empty. If the "directShare"
                // preference holds anything but the default "none", the intent is pinned to that
                // package. The chooser title depends on whether the result is ciphertext or
                // plaintext.
                if (layoutResult.getVisibility() == View.VISIBLE && !resultText.getText().toString().isEmpty()) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, resultText.getText().toString());
                    sendIntent.setType("text/plain");

                    SharedPreferences directShare = PreferenceManager.getDefaultSharedPreferences(getActivity());
                    String directSharePackage = directShare.getString("directShare", "none");
                    if (!directSharePackage.equals("none")) {
                        sendIntent.setPackage(directSharePackage);
                    }


                    if (radioGroupOperation.getCheckedRadioButtonId() == R.id.radio_encryption) {
                        startActivity(Intent.createChooser(sendIntent, getResources().getText(R.string.send_ciphertext)));
                    } else {
                        startActivity(Intent.createChooser(sendIntent, getResources().getText(R.string.send_plaintext)));
                    }

                    mListener.logSctUsage("Ciphertext teilen");

                } else
                    Toast.makeText(getActivity(), getString(R.string.nothing_to_send), Toast.LENGTH_SHORT).show();
            }
        });

        input = (EditText) v.findViewById(R.id.text_input);
        key = (EditText) v.findViewById(R.id.key_input);

        inputLayoutText = (TextInputLayout) v.findViewById(R.id.input_layout_text);
        inputLayoutKey = (TextInputLayout) v.findViewById(R.id.input_layout_key);

        layoutResult = (LinearLayout) v.findViewById(R.id.layout_result);
        layoutNoteBase64 = (LinearLayout) v.findViewById(R.id.layout_note_base64);

        layoutSaveKey = (LinearLayout) v.findViewById(R.id.layout_action_save_key);
        saveKey = (Button) v.findViewById(R.id.button_save_key);

        iconOperation = (ImageView) v.findViewById(R.id.icon_operation);
        radioGroupOperation = (RadioGroup) v.findViewById(R.id.radio_group_operation);
        radioGroupOperation.setOnCheckedChangeListener(operationListener);

        //Ergebnis
        resultText = (TextView) v.findViewById(R.id.result_text);

        // Long press copies the result to the clipboard. The clip is labelled as ciphertext or
        // plaintext according to the selected operation, and a snackbar on the activity's
        // co_layout confirms the copy.
        resultText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);

                hideKeyboard();


                if (radioGroupOperation.getCheckedRadioButtonId() == R.id.radio_encryption) {
                    // Erzeuge Geheimtext Clip
                    ClipData clip = ClipData.newPlainText(getString(R.string.ciphertext), resultText.getText().toString());
                    clipboard.setPrimaryClip(clip);
                    Snackbar.make(getActivity().findViewById(R.id.co_layout), getString(R.string.ciphertext_copy_success), Snackbar.LENGTH_SHORT).show();
                } else {
                    // Erzeuge Klartext Clip
                    ClipData clip = ClipData.newPlainText(getString(R.string.plaintext), resultText.getText().toString());
                    clipboard.setPrimaryClip(clip);
                    Snackbar.make(getActivity().findViewById(R.id.co_layout), getString(R.string.plaintext_copy_success), Snackbar.LENGTH_SHORT).show();
                }
                return true;
            }
        });


        // Button zum Ver- bzw. Entschlüsseln
        proceedButton = (Button) v.findViewById(R.id.button_proceed);
        // An empty text or an empty key sets the matching field error and stops. Otherwise the
        // selected operation runs. An encryption failure shows a generic toast. Any decryption
        // failure shows the "not Base64" error on the text field: malformed Base64, a ciphertext
        // that is not a whole number of 16-byte blocks, or padding that does not verify, as with a
        // wrong passphrase.
        proceedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Überprüft ob text vorhanden ist
                if (!input.getText().toString().isEmpty()) {

                    // Überprüft ob key vorhanden ist
                    if (!key.getText().toString().isEmpty()) {

                        // Versteckt Tastatur
                        hideKeyboard();

                        final String t = input.getText().toString();
                        final String k = key.getText().toString();

                        switch (radioGroupOperation.getCheckedRadioButtonId()) {
                            case R.id.radio_encryption:
                                try {
                                    showResult(encrypt(t, k));
                                    mListener.logSctUsage("AES Verschlüsselung");
                                } catch (Exception e) {
                                    Toast.makeText(getActivity(), "Error - Code 324", Toast.LENGTH_SHORT).show();
                                    e.printStackTrace();
                                }
                                break;
                            case R.id.radio_decryption:
                                try {
                                    showResult(decrypt(t, k));
                                    mListener.logSctUsage("AES Entschlüsselung");
                                } catch (Exception e) {
                                    handleBase64Error();
                                    e.printStackTrace();
                                }
                                break;
                        }

                    } else {
                        // Key Fehler
                        inputLayoutKey.setErrorEnabled(true);
                        inputLayoutKey.setError(getString(R.string.error_no_key));

                    }
                } else {
                    // Text Fehler
                    inputLayoutText.setErrorEnabled(true);
                    inputLayoutText.setError(getString(R.string.error_no_text));
                }
            }
        });


        clear = (ImageButton) v.findViewById(R.id.button_clear);
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                input.setText("");
                hideResult();
            }
        });

        // Long press resets the whole screen: it clears both fields, hides the keyboard and the
        // result, and makes both fields non-focusable again as at startup.
        clear.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                hideKeyboard();
                hideResult();
                input.setFocusable(false);
                key.setFocusable(false);
                input.setText("");
                key.setText("");
                return true;
            }
        });

        randomKey = (ImageButton) v.findViewById(R.id.button_random_key);
        randomKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Draws 12 random bytes and shows them as Base64; 12 bytes encode to exactly 16
                // characters. This text, not the raw bytes, later goes through Keccak-256 like any
                // typed passphrase. Setting the toggle means the save-key button is offered with
                // the next result.
                SecureRandom random = new SecureRandom();
                byte ivb[] = random.generateSeed(12);
                key.setText(Base64.encodeToString(ivb, Base64.NO_PADDING | Base64.NO_WRAP));
                randomKeyToggle = true;
            }
        });

        selectKey = (ImageButton) v.findViewById(R.id.button_select_key);
        selectKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands key selection to the host activity.
                mListener.bottomSheetSelectKey();
            }
        });

        //save button on showResult
        saveKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSaveDialog();
            }
        });

        input.setOnTouchListener(inputTouchListener);
        key.setOnTouchListener(inputTouchListener);

        input.addTextChangedListener(inputTextWatcher);
        key.addTextChangedListener(keyTextWatcher);


        //FOCUS reset
        input.setFocusable(false);
        key.setFocusable(false);

        // Without this, onCreateOptionsMenu below is not called for this fragment.
        setHasOptionsMenu(true);

        return v;
    }

    /**
     * Shared by every decryption failure, whatever its cause, so the message always points at the
     * text field.
     */
    private void handleBase64Error() {
        inputLayoutText.setErrorEnabled(true);
        inputLayoutText.setError(getString(R.string.error_text_not_base64));
    }

    /**
     * Shows the result. The save-key button appears only while randomKeyToggle is true, that is,
     * unless the key was last loaded through setKey.
     */
    private void showResult(String result) {
        resultText.setText(result);
        layoutResult.setVisibility(View.VISIBLE);
        if (randomKeyToggle) {
            saveKey.setVisibility(View.VISIBLE);
        } else {
            saveKey.setVisibility(View.GONE);
        }
    }

    /**
     * Also hides the save button, so it cannot stay visible without a result.
     */
    private void hideResult() {
        layoutResult.setVisibility(View.GONE);
        saveKey.setVisibility(View.GONE);
    }

    /**
     * Public entry for putting a Key into the key field. Setting the text fires keyTextWatcher,
     * which hides any old result. Clearing the toggle means a later showResult does not offer to
     * save this key.
     */
    public void setKey(Key key) {
        this.key.setText(key.getKey());
        this.randomKeyToggle = false;
    }

    /**
     * Encrypts with AES (key derived via Keccak-256) and returns a Base64 string
     *
     * @param text param: Plaintext string
     * @param key  param: Key
     * @return String: Base64 encoded AES ciphertext
     */
    private String encrypt(String text, String key) {

        // getBytes uses the platform default charset, as does new String in decrypt, so text
        // round-trips only where both use the same charset.
        byte[] textArray = text.getBytes();
        byte[] keyArray = key.getBytes();

        // Keccak-256 turns a passphrase of any length into a 32-byte digest, which serves as an
        // AES-256 key. For example, the 16-character random key becomes 32 key bytes.
        KeccakDigest digest = new KeccakDigest(256);
        digest.update(keyArray, 0, keyArray.length);
        byte[] result = new byte[digest.getDigestSize()];
        digest.doFinal(result, 0);
        AESEngine aesEngine = new AESEngine();
        KeyParameter keyParameter = new KeyParameter(result);
        // AESEngine is wrapped directly with PKCS7 padding and no IV, so the same text and
        // passphrase always give the same ciphertext.
        PaddedBufferedBlockCipher paddedBufferedBlockCipher = new PaddedBufferedBlockCipher(aesEngine, new PKCS7Padding());
        paddedBufferedBlockCipher.init(true, keyParameter);
        // getOutputSize includes room for padding. For "hello" (5 bytes) it returns 16,
        // processBytes writes 0 bytes because less than one block is buffered, and doFinal writes
        // the padded block at offset len. A 16-byte input needs 32, since PKCS7 then adds a whole
        // block of padding.
        byte[] output = new byte[paddedBufferedBlockCipher.getOutputSize(textArray.length)];
        int len = paddedBufferedBlockCipher.processBytes(textArray, 0, textArray.length, output, 0);
        try {
            paddedBufferedBlockCipher.doFinal(output, len);
        } catch (InvalidCipherTextException e) {
            e.printStackTrace();
        }

        // Encryption output fills the buffer exactly and is a multiple of 16 bytes. For example,
        // 16 bytes become 22 Base64 characters without the trailing '=' signs.
        return (Base64.encodeToString(output, Base64.NO_PADDING | Base64.NO_WRAP));
    }

    /**
     * Decrypts a Base64 string with AES (key derived via Keccak-256) and returns a String
     *
     * @param text param : Base64 String
     * @param key  param: phrase
     * @return String: decrypted text
     */
    private String decrypt(String text, String key) {


        // Expects the unpadded, unwrapped Base64 that encrypt produces. Malformed input throws
        // IllegalArgumentException, which the proceed handler reports as a Base64 error.
        byte[] textArray = Base64.decode(text, Base64.NO_PADDING | Base64.NO_WRAP);

        byte[] keyArray = key.getBytes();

        // Same passphrase hashing as in encrypt, so only the identical passphrase gives the key
        // that reverses it.
        KeccakDigest digest = new KeccakDigest(256);
        digest.update(keyArray, 0, keyArray.length);
        byte[] result = new byte[digest.getDigestSize()];
        digest.doFinal(result, 0);
        AESEngine aesEngine = new AESEngine();
        KeyParameter keyParameter = new KeyParameter(result);


        PaddedBufferedBlockCipher paddedBufferedBlockCipher = new PaddedBufferedBlockCipher(aesEngine, new PKCS7Padding());
        paddedBufferedBlockCipher.init(false, keyParameter);

        // When decrypting, getOutputSize returns the ciphertext length, which is enough room. The
        // padding bytes are left in the buffer but not counted in len.
        byte[] output = new byte[paddedBufferedBlockCipher.getOutputSize(textArray.length)];
        int len = paddedBufferedBlockCipher.processBytes(textArray, 0, textArray.length, output, 0);

        try {
            // doFinal checks and strips the PKCS7 padding and returns the number of plaintext
            // bytes it wrote; for one 16-byte block holding "hello", len goes from 0 to 5. A
            // padding failure is rethrown unchecked so the caller's catch handles it.
            len += paddedBufferedBlockCipher.doFinal(output, len);
        } catch (InvalidCipherTextException e) {
            throw new IllegalStateException(e);
        }

        // Nur die tatsächlich entschlüsselten Bytes, ohne das Padding
        return (new String(output, 0, len));
    }


    /**
     * Versteckt die Tastatur
     */
    private void hideKeyboard() {

        // getView is null before onCreateView and after the view is destroyed; in that case there
        // is no window token to hide the keyboard from.
        View view = getView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    /**
     * Opens dialog to save the key
     */
    public void openSaveDialog() {
        // The dialog receives the current key text under "content", with "type" set to "key" and
        // the session-key label as "function". It is shown under the tag "save".
        SaveKeyIvDialog saveKeyIvDialog = new SaveKeyIvDialog();

        Bundle bundle = new Bundle();
        bundle.putString("function", getString(R.string.sct_session_key));
        bundle.putString("type", "key");
        bundle.putString("content", key.getText().toString());
        saveKeyIvDialog.setArguments(bundle);

        saveKeyIvDialog.show(getFragmentManager(), "save");
    }

    /**
     * Vererbte Funktion onAttach aus Android SDK
     */
    @Override
    public void onAttach(Activity activity) {
        // Fails at attach time with a message naming the activity if the host does not implement
        // the listener.
        super.onAttach(activity);
        try {
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Vererbte Funktion onCreateOptionsMenu aus Android SDK
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // The menu is the host activity's. This screen hides its analysis and favorite items and
        // shows the info item with a help icon. findItem returns null for an ID the menu lacks, so
        // all three IDs must exist there.
        MenuItem analysis = menu.findItem(R.id.action_analysis);
        MenuItem favorite = menu.findItem(R.id.action_favorite);

        analysis.setEnabled(false).setVisible(false);
        favorite.setEnabled(false).setVisible(false);

        MenuItem info = menu.findItem(R.id.action_info);
        info.setEnabled(true).setVisible(true);
        info.setIcon(getResources().getDrawable(R.drawable.ic_help_white_24dp));

        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Callbacks the host must provide: usage logging, other logging and opening the key picker.
     */
    public interface OnFragmentInteractionListener {
        void logSctUsage(String text);

        void logOther(String text);

        void bottomSheetSelectKey();

    }


}
