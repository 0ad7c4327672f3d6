/*
 * Lets the user decrypt a session key that was encrypted for the RSA key pair behind their stored
 * certificate. On creation it checks the database for user certificates and shows either the
 * certificate with id 1 or a no-certificate layout, recording the outcome in certAvailable. The
 * proceed button does not decrypt by itself; it asks the host activity to authenticate the user.
 * Decryption happens in the public showResult, which decodes the Base64 input and loads the
 * private key from the Android Keystore by the alias stored in the database. Editing the input
 * hides any shown result, and a shown key can be copied or saved through SaveKeyIvDialog.
 */
package com.beltalia.michael.cryptotools.sct;

import android.app.Activity;
import android.app.Fragment;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.Snackbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beltalia.michael.cryptotools.R;
import com.beltalia.michael.cryptotools.data.Database;
import com.beltalia.michael.cryptotools.userInteraction.SaveKeyIvDialog;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class SctKeyExchangeReceiverFragment extends Fragment {
    TextView myCert;
    LinearLayout layoutMyCert;
    LinearLayout layoutNoCert;
    EditText input;
    ImageButton clear;
    Button decrypt;
    Button saveKey;
    LinearLayout layoutResult;
    LinearLayout layoutSaveKey;
    TextView result;
    Database db;
    private OnFragmentInteractionListener mListener;

    public SctKeyExchangeReceiverFragment() {
        // Required empty public constructor
    }

    /**
     * Stays false when the certificate check throws, which keeps the proceed button from doing
     * anything.
     */
    private boolean certAvailable = false;

    //make input focusable on touch
    private View.OnTouchListener inputTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The input starts non-focusable so the keyboard does not open on its own. A touch
            // makes it focusable again, and returning false leaves the event to the normal
            // handling that places the cursor and opens the keyboard.
            v.setFocusable(true);
            v.setFocusableInTouchMode(true);
            return false;
        }
    };

    //monitoring changes on inputs
    private TextWatcher inputTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The clear button is shown only while the field holds text.
            if (!input.getText().toString().isEmpty()) {
                clear.setVisibility(View.VISIBLE);
            } else {
                clear.setVisibility(View.GONE);
            }
            // Any edit hides and empties a shown key, so a key never stands next to a different
            // ciphertext.
            if (layoutResult.getVisibility() == View.VISIBLE) {
                hideResult();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private void setUserCertificate() {
        // Always reads the certificate with id 1, the same record decrypt takes its alias from.
        // For cn A, o B, c DE and l Berlin, the text reads "A", "B" and "DE | Berlin" on three
        // lines.
        Bundle b = db.getUserCertById(1);
        myCert.setText(b.getString("cn") + "\n"
                + b.getString("o") + "\n"
                + b.getString("c") + " | "
                + b.getString("l"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //inflate view
        View v = inflater.inflate(R.layout.fragment_sct_key_exchange_receiver, container, false);
        getActivity().setTitle(getString(R.string.title_sct_key_exchange_receiver));

        // make AppBar appear again
        AppBarLayout appBarLayout = getActivity().findViewById(R.id.appbar);
        appBarLayout.setExpanded(true, true);

        db = new Database(getActivity());

        input = v.findViewById(R.id.input_ciphertext);
        myCert = v.findViewById(R.id.my_cert);
        result = v.findViewById(R.id.result_key);
        layoutMyCert = v.findViewById(R.id.layout_my_cert);
        layoutNoCert = v.findViewById(R.id.layout_no_cert);
        layoutResult = v.findViewById(R.id.layout_result);
        layoutSaveKey = v.findViewById(R.id.layout_action_save_key);

        //display appropriate certificate layout
        try {
            // If the check throws, neither layout is toggled and certAvailable keeps its default
            // of false.
            if (noCertificate()) {
                layoutMyCert.setVisibility(View.GONE);
                layoutNoCert.setVisibility(View.VISIBLE);
                certAvailable = false;
            } else {
                setUserCertificate();
                certAvailable = true;
            }
        } catch (CertificateException | NoSuchAlgorithmException | KeyStoreException | IOException e) {
            e.printStackTrace();
        }

        //proceed button listener
        decrypt = v.findViewById(R.id.button_proceed);
        decrypt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus is dropped on every tap, even when nothing else happens because the input
                // is empty or no certificate exists.
                input.setFocusable(false);
                if (!input.getText().toString().isEmpty() && certAvailable) {
                    if (mListener.isLoggingEnabled()) {
                        mListener.logSctUsage("Session Key entschlüsseln");
                    }
                    try {
                        // Only exceptions thrown synchronously by the host's authentication call
                        // reach this catch.
                        mListener.authenticateUserForRsaDecryption();
                    } catch (Exception e) {
                        handleError();
                        e.printStackTrace();
                    }
                }
            }
        });

        //clear button listener
        clear = v.findViewById(R.id.button_clear);
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the text fires the watcher, which hides the clear button and any shown
                // result.
                input.setText("");
            }
        });

        //result TextView listener
        result.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the decrypted key text currently on screen.
                ClipData clip = ClipData.newPlainText(getString(R.string.ciphertext), result.getText().toString());
                clipboard.setPrimaryClip(clip);
                Snackbar.make(getActivity().findViewById(R.id.co_layout),
                        getString(R.string.snackbar_key_copied),
                        Snackbar.LENGTH_SHORT).show();
                return true;
            }
        });

        //save key button listener
        saveKey = v.findViewById(R.id.button_save_key);
        saveKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSaveDialog();
            }
        });

        input.setOnTouchListener(inputTouchListener);
        input.addTextChangedListener(inputTextWatcher);
        input.setFocusable(false);
        return v;
    }

    /**
     * Decrypts the current input and shows the key. If decrypt returns an empty string or throws
     * one of the listed checked exceptions, it shows the invalid-input toast instead.
     */
    public void showResult() {
        String key;
        try {
            key = decrypt(input.getText().toString());
            if (!key.isEmpty()) {
                layoutResult.setVisibility(View.VISIBLE);
                result.setText(key);
            } else {
                handleError();
            }
        } catch (IOException | KeyStoreException | NoSuchAlgorithmException | CertificateException | NoSuchPaddingException | UnrecoverableEntryException e) {
            e.printStackTrace();
            handleError();
        }
    }

    private void hideResult() {
        layoutResult.setVisibility(View.GONE);
        result.setText("");
    }

    //decrypt session key
    private String decrypt(String input) throws IOException, KeyStoreException, CertificateException, NoSuchAlgorithmException, UnrecoverableEntryException, NoSuchPaddingException {
        //Base64 decoding
        byte[] message = null;
        try {
            // Java requires every platform to support UTF-8, so this catch is not reached in
            // practice.
            message = Base64.decode(input.getBytes("UTF-8"), Base64.NO_WRAP | Base64.NO_PADDING);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }

        //decryption
        KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
        // The Android Keystore must be loaded, with a null parameter, before its entries can be
        // read.
        ks.load(null);
        // The alias comes from the certificate record with id 1, the one shown on screen, so the
        // private key matches the displayed certificate.
        String certAlias = db.getUserCertById(1).getString("alias");
        // The entry is read without a protection parameter, and the cast requires the alias to
        // name a private key entry.
        KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) ks.getEntry(certAlias, null);
        PrivateKey privateKey = privateKeyEntry.getPrivateKey();
        // PKCS#1 v1.5 padding: the ciphertext must have been made with the matching public key and
        // this padding, and it must be at most the key's modulus size, e.g. 256 bytes for a
        // 2048-bit key.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");

        try {
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
            // An empty string makes showResult show the error toast.
            return "";
        }
        // Starting from an empty array means a padding or block-size failure yields "" instead of
        // an exception. Input encrypted under another key fails the padding check this way, and
        // showResult then shows the error.
        byte[] decrypted = new byte[0];
        try {
            decrypted = cipher.doFinal(message);
        } catch (IllegalBlockSizeException | BadPaddingException e) {
            e.printStackTrace();
        }
        // Bytes are turned into text with the platform default charset.
        return new String(decrypted);
    }

    /**
     * Loads the keystore but decides on the database alone: true when no user certificate row
     * exists, whatever the keystore holds.
     */
    private boolean noCertificate() throws CertificateException, NoSuchAlgorithmException, IOException, KeyStoreException {
        KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
        ks.load(null);

        ArrayList<Bundle> userCerts = db.getAllUserCerts();
        return userCerts.size() == 0;
    }

    private void handleError() {
        Toast.makeText(getActivity(), getString(R.string.error_input_not_valid), Toast.LENGTH_SHORT).show();
    }

    public void openSaveDialog() {
        SaveKeyIvDialog dialog = new SaveKeyIvDialog();
        Bundle args = new Bundle();
        // The dialog receives a display label, the kind "key" and the key text currently shown.
        args.putString("function", getString(R.string.sct_session_key));
        args.putString("type", "key");
        args.putString("content", result.getText().toString());
        dialog.setArguments(args);
        dialog.show(getFragmentManager(), "save");
    }

    //hide keyboard
    private void hideKeyboard() {
        // getView is null before the view is created and after it is destroyed, so the keyboard is
        // hidden only while the view exists.
        View view = getView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Fails fast if the host activity does not implement the listener, naming the activity
            // in the message.
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    public interface OnFragmentInteractionListener {
        void authenticateUserForRsaDecryption();

        void logSctUsage(String option);

        boolean isLoggingEnabled();
    }
}
