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
import com.beltalia.michael.cryptotools.data.Key;
import com.beltalia.michael.cryptotools.result.Result;

import java.security.SecureRandom;

import org.spongycastle.crypto.engines.RC4Engine;
import org.spongycastle.crypto.params.KeyParameter;

/**
 * Fragment created to show the screen for the RC4.
 *
 * @see Fragment
 * @see Rc4Fragment
 */
public class Rc4Fragment extends Fragment {

    /**
     * The sender name passed to the result screen.
     */
    private static final String SENDER = "RC4";

    /**
     * The operation selection as text.
     */
    private static final String ENCRYPT = "ENCRYPT";

    /**
     * The operation selection as text.
     */
    private static final String DECRYPT = "DECRYPT";

    /**
     * The regex for the base64 input check.
     */
    private static final String REGEX_BASE64 = "^[a-zA-Z0-9+/\\r\\n]+={0,2}[\\r\\n]*";

    /**
     * TextInputLayout for the input text field of the plaintext/ciphertext.
     */
    TextInputLayout inputLayoutText;

    /**
     * TextInputLayout for the input text field of the key.
     */
    TextInputLayout inputLayoutKey;

    /**
     * Edittext for the plain-/ciphertext input.
     */
    EditText input;

    /**
     * Edittext for the key.
     */
    EditText key;

    /**
     * LinearLayout for the notes about the base64 decryption, used to show/hide the text in a certain situation.
     */
    LinearLayout layoutNoteBase64;

    /**
     * ImageButton to clear the input field.
     */
    ImageButton clear;

    /**
     * ImageButton to generate a random key.
     */
    ImageButton randomKey;

    /**
     * ImageButton to select a key.
     */
    ImageButton selectKey;

    /**
     * RadioGroup for the selection to encrypt or decrypt the input.
     */
    RadioGroup radioGroupOperation;

    /**
     * ImageView with an icon that indicates if encryption or decryption is chosen.
     */
    ImageView iconOperation;

    /**
     * Button to do the main action.
     */
    Button proceedButton;

    /**
     * Listener to communicate between activity and fragment
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Empty constructor for the Fragment.
     */
    public Rc4Fragment() {
    }

    /**
     * CREATOR of the Fragment.
     * @param inflater inflater of the layout
     * @param container container for the fragment
     * @param savedInstanceState saved state if available
     * @return the created fragment
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View v = inflater.inflate(R.layout.fragment_rc4, container, false);

        getActivity().setTitle(getString(R.string.title_rc4));

        // set the NestedScrollView in the Activity up for scroll to work
        NestedScrollView scrollView = (NestedScrollView) getActivity().findViewById(R.id.nested_scroll_view);
        scrollView.setNestedScrollingEnabled(true);

        // expand the AppBarLayout
        AppBarLayout appBarLayout = (AppBarLayout) getActivity().findViewById(R.id.appbar);
        appBarLayout.setExpanded(true, true);

        // hide the floating action button
        FloatingActionButton fab = (FloatingActionButton) getActivity().findViewById(R.id.fab_simple);
        fab.setVisibility(View.GONE);

        inputLayoutText = (TextInputLayout) v.findViewById(R.id.input_layout_text);
        inputLayoutKey = (TextInputLayout) v.findViewById(R.id.input_layout_key);
        input = (EditText) v.findViewById(R.id.text_input);
        key = (EditText) v.findViewById(R.id.key_input);
        layoutNoteBase64 = (LinearLayout) v.findViewById(R.id.layout_note_base64);
        clear = (ImageButton) v.findViewById(R.id.button_clear);
        randomKey = (ImageButton) v.findViewById(R.id.button_random_key);
        selectKey = (ImageButton) v.findViewById(R.id.button_select_key);
        radioGroupOperation = (RadioGroup) v.findViewById(R.id.radio_group_operation);
        iconOperation = (ImageView) v.findViewById(R.id.icon_operation);
        proceedButton = (Button) v.findViewById(R.id.button_proceed);
        proceedButton.setOnClickListener(proceedClickListener);

        // set the input field clear button
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                input.setText("");
            }
        });
        // clear the input field and the key on long click
        clear.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                hideKeyboard();
                input.setFocusable(false);
                key.setFocusable(false);
                input.setText("");
                key.setText("");
                return true;
            }
        });
        // create a random key from 12 random bytes
        randomKey.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Generate a random key – 96 bit
                SecureRandom sr = new SecureRandom();
                byte[] ivb = sr.generateSeed(12);
                key.setText(Base64.encodeToString(ivb, Base64.NO_PADDING | Base64.NO_WRAP));
            }
        });
        // create a random key from 24 random bytes
        randomKey.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Generate a random key – 192 bit
                SecureRandom sr = new SecureRandom();
                byte[] ivb = sr.generateSeed(24);
                key.setText(Base64.encodeToString(ivb, Base64.NO_PADDING | Base64.NO_WRAP));
                return true;
            }
        });
        // select a key
        selectKey.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                mListener.bottomSheetSelectKey();
            }
        });
        // listen to the touch on the input for focus - otherwise, there are some problems sometimes
        input.setOnTouchListener(inputTouchListener);
        // listen to the touch on the key for focus - otherwise, there are some problems sometimes
        key.setOnTouchListener(inputTouchListener);
        // listen to the text input and remove the error if input is added
        input.addTextChangedListener(inputTextWatcher);
        // listen to the key field and remove the error if input is added
        key.addTextChangedListener(keyTextWatcher);
        // listen to the operation choice and change the button, info text, icon...
        radioGroupOperation.setOnCheckedChangeListener(operationListener);

        // no focus on the input fields in the beginning
        input.setFocusable(false);
        key.setFocusable(false);

        // call the creation of the option menu
        setHasOptionsMenu(true);

        return v;
    }

    /**
     * The implemented TextWatcher for the input.
     * On input change, the error will be removed
     */
    private final TextWatcher inputTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // remove the error
            inputLayoutText.setErrorEnabled(false);
            inputLayoutText.setError(null);
        }
        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * The implemented TextWatcher for the key.
     * On input change, the error will be removed
     */
    private final TextWatcher keyTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // remove the error
            inputLayoutKey.setError(null);
            inputLayoutKey.setErrorEnabled(false);
        }
        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * An anonymous implementation of {@link android.view.View.OnTouchListener} which handles
     * touches on the input views.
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
    * The implemented onClickListener for the proceed button.
    * @see View.OnClickListener
    */
    private View.OnClickListener proceedClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // check if there is a plaintext/ciphertext and key before proceeding
            hideKeyboard();

            key.setFocusable(false);
            input.setFocusable(false);

            if(input.getText().toString().length() == 0) {
                inputLayoutText.setErrorEnabled(true);
                inputLayoutText.setError(getString(R.string.error_no_text));
            }
            else if(key.getText().toString().length() == 0) {
                inputLayoutKey.setErrorEnabled(true);
                inputLayoutKey.setError(getString(R.string.error_no_key));
            }
            else {
                // check if encryption or decryption is done and check accordingly
                int radioButtonID = radioGroupOperation.getCheckedRadioButtonId();

                if(radioButtonID == R.id.radio_encryption) {
                    goToResult();
                }
                else {
                    // only when it's a valid base64 input the decryption is allowed
                    if(input.getText().toString().matches(REGEX_BASE64)) {
                        try {
                            goToResult();
                        } catch (Exception e) {
                            // if there's an error, it's mostly because of the decryption of a non-base64 input
                            hanldeBase64Error();
                            e.printStackTrace();
                        }
                    }
                    else {
                        inputLayoutText.setErrorEnabled(true);
                        inputLayoutText.setError(getString(R.string.error_text_not_base64));
                    }
                }
            }
        }
    };

    /**
     * The implemented onCheckedChangedListener for the operation {@link RadioGroup}.
     * @see RadioGroup
     */
    private RadioGroup.OnCheckedChangeListener operationListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, @IdRes int id) {
            // set the text to the correct value
            switch(id)
            {
                case R.id.radio_encryption: {
                    proceedButton.setText(getString(R.string.encrypt));
                    layoutNoteBase64.setVisibility(View.GONE);
                    iconOperation.setImageResource(R.drawable.ic_generic_lock_24dp);
                    inputLayoutText.setErrorEnabled(false);
                    inputLayoutText.setError(null);
                    break;
                }
                case R.id.radio_decryption: {
                    proceedButton.setText(getString(R.string.decrypt));
                    layoutNoteBase64.setVisibility(View.VISIBLE);
                    iconOperation.setImageResource(R.drawable.ic_generic_lock_open_24dp);
                    break;
                }
            }
        }
    };

    /**
     * Hide the soft keyboard.
     *
     * @see InputMethodManager
     */
    private void hideKeyboard() {
        View view = this.getView();

        if(view != null) {
            InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            View focus = getActivity().getCurrentFocus();
            if(focus != null) {
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
    }

    /**
     * Encrypt or decrypt the input and go to the result screen.
     */
    private void goToResult() {
        Intent intent = new Intent(getActivity(), Result.class);

        int radioButtonID = radioGroupOperation.getCheckedRadioButtonId();
        if(radioButtonID == R.id.radio_encryption) {
            intent.putExtra("ciphertext", encrypt(input.getText().toString(), key.getText().toString()));
            intent.putExtra("plaintext", input.getText().toString());
            intent.putExtra("operation", ENCRYPT);
        }
        else {
            intent.putExtra("ciphertext", input.getText().toString());
            intent.putExtra("plaintext", decrypt(input.getText().toString(), key.getText().toString()));
            intent.putExtra("operation", DECRYPT);
        }
        intent.putExtra("key", key.getText().toString());
        intent.putExtra("iv", "");
        intent.putExtra("sender", SENDER);
        startActivityForResult(intent, Result.ID);
    }

    /**
     * Do everything that has to be done when the decryption fails.
     */
    private void hanldeBase64Error() {
        // show error if the data are not base 64
        inputLayoutText.setErrorEnabled(true);
        inputLayoutText.setError(getString(R.string.error_text_not_base64));
    }

    /**
     * Set the selected or scanned key for the encryption/decryption.
     * @param key the chosen key object.
     */
    public void setKey(Key key) {
        this.key.setText(key.getKey());
    }

    /**
     * Encryption with the RC4 algorithm.
     * @param text the plaintext the ciphertext is made from
     * @param key the key used to encrypt the plaintext
     * @return the ciphertext as a base64 string
     */
    private String encrypt(String text, String key){
        // convert the input field and key to byte array
        byte[] textArray = text.getBytes();
        byte[] keyArray = key.getBytes();
        byte[] discard = new byte[1024];
        byte[] ciphertext = new byte[textArray.length];

        RC4Engine rc4Engine = new RC4Engine();
        KeyParameter rc4Key = new KeyParameter(keyArray);
        rc4Engine.init(true, rc4Key);
        // discard the first 1024 bytes
        rc4Engine.processBytes(discard, 0, discard.length, discard, 0);
        // process the plaintext
        rc4Engine.processBytes(textArray, 0, textArray.length, ciphertext, 0);

        return Base64.encodeToString(ciphertext, Base64.NO_PADDING | Base64.NO_WRAP);
    }

    /**
     * Decryption with the RC4 algorithm.
     * @param text the ciphertext as a base64 string the plaintext is generated from
     * @param key the key used to decrypt the ciphertext
     * @return the decrypted plaintext as a string
     */
    private String decrypt(String text, String key){
        // convert the ciphertext and key to a byte array
        byte[] textArray = Base64.decode(text, Base64.NO_PADDING | Base64.NO_WRAP);
        byte[] keyArray = key.getBytes();
        byte[] discard = new byte[1024];
        byte[] plaintext = new byte[textArray.length];

        RC4Engine rc4Engine = new RC4Engine();
        KeyParameter rc4Key = new KeyParameter(keyArray);
        rc4Engine.init(false, rc4Key);
        // discard the first 1024 bytes
        rc4Engine.processBytes(discard, 0, discard.length, discard, 0);
        // process the ciphertext
        rc4Engine.processBytes(textArray, 0, textArray.length, plaintext, 0);

        return new String(plaintext);
    }

    /**
     * Called when the Fragment is attached to its parent activity.
     * @param activity the activity the Fragment is added to as parent
     * @see android.app.Fragment
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // check the parent activity and try to set the OnFragmentInteractionListener
        try {
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * This interface contains all the methods needed between
     * a Function Fragment and an Activity
     */
    public interface OnFragmentInteractionListener {
        /** Shows the bottom sheet to select a key. */
        void bottomSheetSelectKey();

        /** Check if a function is already a favorite. */
        boolean isFavorite(String name);

        /** Add a new favorite. */
        void saveFavorite(Favorite favorite);

        /** Remove a favorite. */
        void removeFavorite(String name, boolean refresh);
    }

    /**
     * Create the option menu.
     * @param menu the option menu the menu items are added to
     * @param inflater the inflator for the menu
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuItem item = menu.findItem(R.id.action_favorite);

        if(mListener.isFavorite(Rc4Fragment.class.getSimpleName())) {
            item.setIcon(R.drawable.ic_favorite_white_24dp);
        }
        else {
            item.setIcon(R.drawable.ic_favorite_border_white_24dp);
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Called when a menu item of the option menu is selected.
     * @param item the item that was clicked
     * @return if the event was handled completely
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        boolean handled = false;

        switch (item.getItemId()) {
            case R.id.action_favorite: {
                if(mListener.isFavorite(Rc4Fragment.class.getSimpleName())) {
                    mListener.removeFavorite(Rc4Fragment.class.getSimpleName(), false);
                    item.setIcon(R.drawable.ic_favorite_border_white_24dp);
                } else {
                    mListener.saveFavorite(buildFavorite());
                    item.setIcon(R.drawable.ic_favorite_white_24dp);
                }
                handled = true;
                break;
            }
        }

        return handled;
    }

    /**
     * Creates a Favorite-Object for the RC4.
     * @return the favorite object for the RC4
     */
    private Favorite buildFavorite() {
        Favorite f = new Favorite();

        String name = Rc4Fragment.class.getSimpleName();
        String title = getString(R.string.title_rc4);
        String subtitle = getString(R.string.function_subtitle_rc4);
        String category = "encryption";
        String extra = null;

        f.setName(name);
        f.setTitle(title);
        f.setSubtitle(subtitle);
        f.setCategory(category);
        f.setExtra(extra);

        return f;
    }
}
