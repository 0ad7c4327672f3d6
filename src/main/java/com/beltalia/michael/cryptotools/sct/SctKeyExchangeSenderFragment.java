package com.beltalia.michael.cryptotools.sct;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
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
import com.beltalia.michael.cryptotools.data.CertificateContact;
import com.beltalia.michael.cryptotools.data.Key;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * SctKeyExchangeSenderFragment
 * Allows the usage of the key exchange/encryption feature.
 */
public class SctKeyExchangeSenderFragment extends Fragment {

    // public key of the chosen contact
    private String mPublicKey = "";
    // reference to listener
    private OnFragmentInteractionListener mListener;
    // redirect if called from contact list (no contact selection needed)
    private boolean redirect;

    ImageButton clear;
    LinearLayout layoutSelectContact;
    LinearLayout layoutRandomKey;
    LinearLayout layoutSelectKey;
    TextView contactPublicKey;
    TextView contactName;
    EditText input;
    Button proceed;

    /**
     * Provides all necessary ViewComponents and their listener.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // inflate layout
        View v = inflater.inflate(R.layout.fragment_sct_key_exchange_sender, container, false);
        // set title
        getActivity().setTitle(getString(R.string.title_sct_key_exchange_sender));
        // expand toolbar
        AppBarLayout appBarLayout = (AppBarLayout) getActivity()
                .findViewById(R.id.appbar);
        appBarLayout.setExpanded(true, true);
        LinearLayout bottomSheetAddCertificate = (LinearLayout) getActivity().findViewById(R.id.bottomSheetAddCert);
        bottomSheetAddCertificate.setVisibility(View.GONE);

        // init views
        input = (EditText) v.findViewById(R.id.input_key);
        contactPublicKey = (TextView) v.findViewById(R.id.contact_public_key);
        contactName = (TextView) v.findViewById(R.id.contact_name);
        layoutSelectContact = (LinearLayout) v.findViewById(R.id.layout_action_select_contact);
        layoutRandomKey = (LinearLayout) v.findViewById(R.id.layout_action_random_key);
        layoutSelectKey = (LinearLayout) v.findViewById(R.id.layout_action_key_from_list);

        layoutSelectKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.bottomSheetSelectKey();
            }
        });

        // generate new random key
        layoutRandomKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // generate random 24 byte key
                SecureRandom random = new SecureRandom();
                // 24 bytes divide evenly into 3-byte groups, so Base64 gives exactly 32 characters
                // and NO_PADDING drops nothing.
                byte[] key = random.generateSeed(24);
                // set key to text view
                input.setText(Base64.encodeToString(key, Base64.NO_PADDING | Base64.NO_WRAP));
            }
        });

        layoutSelectContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hide keyboard
                hideKeyboard();
                // make input unfocusable to hide cursor
                input.setFocusable(false);
                // show contact selection dialog
                Bundle b = new Bundle();
                FragmentManager fragmentManager = getFragmentManager();
                SctKeyExchangeSelectContactDialog newFragment = new SctKeyExchangeSelectContactDialog();
                newFragment.setArguments(b);
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                // The dialog is added over android.R.id.content and does not replace this
                // fragment. The back-stack entry lets Back remove it again.
                transaction.setCustomAnimations(R.animator.fragment_slide_left_enter,
                        R.animator.fragment_slide_left_exit).add(android.R.id.content, newFragment).addToBackStack(null).commit();
            }
        });

        // set clear clickListener
        clear = (ImageButton) v.findViewById(R.id.button_clear);
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // just set text to empty string
                input.setText("");
            }
        });

        // set proceed clickListener
        proceed = (Button) v.findViewById(R.id.button_proceed);
        proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus is dropped before leaving, and inputTouchListener makes the field
                // focusable again on the next touch.
                input.setFocusable(false);
                // hide keyboard
                if (!redirect)
                    hideKeyboard();
                // check if there's input/key present
                if (!input.getText().toString().isEmpty() && !contactPublicKey.getText().toString().isEmpty()) {
                    String result = null;
                    try {
                        // encrypt the session key with the contact's public key
                        result = encrypt(input.getText().toString(),
                                mPublicKey);
                        // Logged only when encrypt returns a ciphertext without throwing.
                        if (result != null) {
                            mListener.logSctUsage("Session Key verschlüsseln");
                            // start result transition/fragment
                            goToResult(result);
                        }
                    } catch (NoSuchAlgorithmException | UnsupportedEncodingException | NoSuchProviderException | InvalidKeySpecException | NoSuchPaddingException e) {
                        e.printStackTrace();
                    }
                } else if (input.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), getString(R.string.toast_no_key_input), Toast.LENGTH_SHORT).show();
                } else if (contactPublicKey.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), getString(R.string.toast_no_contact_selected), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // use argument to show contact selected
        redirect = getArguments().getBoolean("redirect", false);
        boolean isKeystoreEvent = getArguments().getBoolean("keystore", false);
        // Redirect takes precedence: a "keystore" flag is ignored when "redirect" is true.
        // Redirect requires a CertificateContact under "contact".
        if (redirect) {
            CertificateContact contact = (CertificateContact) getArguments().getSerializable("contact");
            setPublicKey(contact);
            // The contact is fixed by the caller, so the selection action is hidden.
            layoutSelectContact.setVisibility(View.GONE);
        } else if (isKeystoreEvent) {
            Key key = (Key) getArguments().getSerializable("key");
            setKey(key);
        }

        // set input listener to listen for view changes
        input.setOnTouchListener(inputTouchListener);
        input.addTextChangedListener(textWatcherInput);

        // The field starts unfocusable so no keyboard or cursor appears on entry.
        // inputTouchListener makes it focusable on the first touch.
        input.setFocusable(false);

        return v;
    }

    /**
     * Encrypts a given String with the given (public) key. If the String is
     * encrypted with a public key, it can only be decrypted with the associated
     * private key.
     *
     * @param input The string to encrypt
     * @param key   Key with which the given String is to be encrypted
     * @return Encrypted String
     */
    private String encrypt(String input, String key) throws NoSuchAlgorithmException, UnsupportedEncodingException, InvalidKeySpecException, NoSuchProviderException, NoSuchPaddingException {
        // PKCS1 padding limits the size of the input that can be encrypted
        byte[] publicBytes = Base64.decode(key.getBytes("UTF-8"), Base64.NO_PADDING | Base64.NO_WRAP);
        // The typed text itself is encrypted as UTF-8 bytes, not its Base64-decoded value. A
        // random key from the button is 32 characters, so 32 bytes go into RSA.
        byte[] inputBytes = input.getBytes("UTF-8");


        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        // Key bytes that are not a valid RSA SubjectPublicKeyInfo make generatePublic throw
        // InvalidKeySpecException, which goes to the caller.
        KeySpec keySpec = new X509EncodedKeySpec(publicBytes);
        PublicKey publicKey = keyFactory.generatePublic(keySpec);


        // With ECB and PKCS#1 v1.5 padding, the whole input must fit in one block of key size
        // minus 11 bytes. A 2048-bit key allows at most 245 bytes.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        try {
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }

        byte[] cipherData = new byte[0];
        try {
            cipherData = cipher.doFinal(inputBytes);
        } catch (IllegalBlockSizeException | BadPaddingException e) {
            e.printStackTrace();
            return null;
        }
        // Uses the same flags as the key input, so the result is one line without '=' padding. A
        // 2048-bit key gives 256 bytes, which is 342 characters. The padding is random, so
        // encrypting the same input twice gives different ciphertexts.
        return Base64.encodeToString(cipherData, Base64.NO_PADDING | Base64.NO_WRAP);
    }

    /**
     * Sets the given keys content into the input field
     */
    public void setKey(Key key) {
        input.setText(key.getKey());
    }

    /**
     * Sets the public key and shows the contacts name and associated key.
     */
    public void setPublicKey(CertificateContact contact) {
        // The key is stored in the field for encrypt and in the view for the empty check in the
        // proceed handler. The views must already be inflated.
        mPublicKey = contact.getKey();
        contactPublicKey.setText(contact.getKey());
        // The two values are shown on separate lines.
        contactName.setText(contact.getCn() + "\n" + contact.getO());
        contactPublicKey.setVisibility(View.VISIBLE);
        contactName.setVisibility(View.VISIBLE);
    }

    /**
     * Provides a TextWatcher reacting to changes made to input field
     */
    private TextWatcher textWatcherInput = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // check if there is input
            if (!input.getText().toString().isEmpty()) {
                // show clear button
                clear.setVisibility(View.VISIBLE);
            } else
                clear.setVisibility(View.GONE);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * setTransaction to result fragment with the resulting ciphertext
     *
     * @param result Resulting String after encryption
     */
    private void goToResult(String result) {
        Fragment fragment = new SctKeyExchangeSenderResultFragment();
        Bundle args = new Bundle();
        args.putString("result", result);
        fragment.setArguments(args);
        // Insert the fragment by replacing any existing fragment
        // with animations
        getFragmentManager().beginTransaction().setCustomAnimations(R.animator.fragment_slide_left_enter,
                R.animator.fragment_slide_left_exit).replace(R.id.fragment, fragment)
                .addToBackStack(SctKeyExchangeSenderResultFragment.class.getSimpleName()).commit();
    }

    /**
     * Hides the keyboard dynamically
     */
    private void hideKeyboard() {
        View view = this.getView();
        // getView is null before the view exists or after it is destroyed. With nothing focused
        // there is no window token to hide from.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            View focused = getActivity().getCurrentFocus();
            if (focused != null) {
                imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
            }
        }
    }

    /**
     * Makes the input field focusable when it is touched
     */
    private View.OnTouchListener inputTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // make input field focusable to show the cursor
            v.setFocusable(true);
            v.setFocusableInTouchMode(true);
            // Returning false leaves the touch to the EditText's own handling, so focus and cursor
            // placement still happen.
            return false;
        }
    };

    /**
     * Sets the listener to communicate with the activity or parent fragment
     *
     * @param activity Points to the activity displaying the fragment (or parent)
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Fails at attach time rather than at the first listener call.
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }


    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     * See the Android Training lesson <a href=
     * "http://developer.android.com/training/basics/fragments/communicating.html"
     * >Communicating with Other Fragments</a> for more information.
     */
    public interface OnFragmentInteractionListener {

        void logSctUsage(String message);

        void bottomSheetSelectKey();

        boolean isLoggingEnabled();
    }
}
