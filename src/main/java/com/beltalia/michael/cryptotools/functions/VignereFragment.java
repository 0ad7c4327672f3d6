/*
 * Runs a screen that applies a repeating-key letter shift to the input text, either encrypting or
 * decrypting it, and shows the result live as the user types. Both text watchers, the spaces and
 * Vernam switches, and the operation radio group lead to the same step. Each checks that input and
 * key are non-blank and, when Vernam is on, that their lengths match. It then calls one of the
 * four cipher methods and hands the text to showResultView. That method stores the full text in
 * longText, which the share, copy and result-screen actions later read. Favorites and the share
 * sheet go through the host activity, which must implement OnFragmentInteractionListener.
 */
package com.beltalia.michael.cryptotools.functions;

import android.app.Activity;
import android.app.Fragment;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.beltalia.michael.cryptotools.R;
import com.beltalia.michael.cryptotools.data.Favorite;
import com.beltalia.michael.cryptotools.result.Result;

public class VignereFragment extends Fragment {


    /**
     * Passed as the "sender" extra so the result screen can tell which tool opened it.
     */
    private static final String SENDER = "VIGNERE";
    /**
     * Longest result shown in the card; longer results are cut by truncateResult, while longText
     * keeps them whole.
     */
    private static final int MAX_CHARS = 500;
    /**
     * Values of the "operation" extra that goToResult sends, chosen by the checked radio button.
     */
    private static final String ENCRYPT = "ENCRYPT";
    private static final String DECRYPT = "DECRYPT";
    /**
     * Host activity, set in onAttach; it handles sharing and favorites.
     */
    OnFragmentInteractionListener mListener;
    EditText input, key;
    Switch vernam, spaces;
    TextInputLayout inputLayoutKey;
    TextView result, resultTextHeader;
    RadioGroup radioGroupOperation;
    ImageView iconOperation;
    CardView resultCard;
    ImageButton clear;

    /**
     * Full, untruncated result of the last computation; it is reset to "" whenever the result card
     * is hidden, so sharing or copying then yields an empty string.
     */
    private String longText;

    /**
     * The cast fails fast when the host does not implement the listener, and the rethrow adds
     * which activity caused it.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            this.mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Wires all views and listeners. The nested scroll view, app bar, fab and co_layout belong to
     * the host activity's layout, so that layout must contain them or the calls on the null
     * lookups throw.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_vigenere, container, false);
        getActivity().setTitle(getString(R.string.title_vignere));

        NestedScrollView scrollView = getActivity().findViewById(R.id.nested_scroll_view);
        scrollView.setNestedScrollingEnabled(true);
        AppBarLayout appBarLayout = getActivity().findViewById(R.id.appbar);
        appBarLayout.setExpanded(true, true);

        input = (EditText) v.findViewById(R.id.text_input);
        key = (EditText) v.findViewById(R.id.key_input);
        inputLayoutKey = v.findViewById(R.id.input_layout_key);
        resultTextHeader = v.findViewById(R.id.resultTextHeader);
        result = v.findViewById(R.id.result_text);
        resultCard = v.findViewById(R.id.result);
        spaces = v.findViewById(R.id.switch_spaces);
        vernam = v.findViewById(R.id.switch_vernam);
        radioGroupOperation = v.findViewById(R.id.radio_group_operation);
        iconOperation = v.findViewById(R.id.icon_operation);

        // A short click clears only the input; the input watcher then hides the result and the
        // clear button.
        clear = v.findViewById(R.id.button_clear);
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                input.setText("");
            }
        });
        // A long click clears both fields and drops focus first, so the keyboard closes before the
        // watchers hide the result.
        clear.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                setInputFocusability();
                input.setText("");
                key.setText("");
                return true;
            }
        });

        // The fab is shared with the activity, so its icon, visibility and listeners are reset
        // here each time this view is created.
        FloatingActionButton fab = getActivity().findViewById(R.id.fab_simple);
        fab.setImageResource(R.drawable.ic_share_white_24dp);
        fab.setVisibility(View.VISIBLE);

        // Nothing is shared only when both fields are empty; one filled field is enough to open
        // the share sheet.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (input.getText().toString().isEmpty() && key.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), getString(R.string.nothing_to_send), Toast.LENGTH_SHORT).show();
                } else {
                    // bottomShareSheet takes (ciphertext, plaintext, key, extra), so the shown
                    // result and the input swap places with the operation. In encryption the
                    // result text goes first as ciphertext and the input second as plaintext.
                    if (radioGroupOperation.getCheckedRadioButtonId() == R.id.radio_encryption) {
                        mListener.bottomShareSheet(result.getText().toString(), input.getText().toString(), key.getText().toString(), "");
                    } else {
                        mListener.bottomShareSheet(input.getText().toString(), result.getText().toString(), key.getText().toString(), "");
                    }
                }
                setInputFocusability();
            }
        });
        // A long click skips the share sheet and sends the full longText through a system chooser
        // instead.
        fab.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (input.getText().toString().isEmpty() && key.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), getString(R.string.nothing_to_send), Toast.LENGTH_SHORT).show();
                } else {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, longText);
                    sendIntent.setType("text/plain");
                    // The "directShare" preference may hold a package name that limits the intent
                    // to one app; its default, "none", leaves the chooser open to all.
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
                    String directShare = preferences.getString("directShare", "none");
                    if (!directShare.equals("none")) {
                        sendIntent.setPackage(directShare);
                    }
                    if (radioGroupOperation.getCheckedRadioButtonId() == R.id.radio_encryption) {
                        startActivity(Intent.createChooser(sendIntent, getResources().getText(R.string.send_ciphertext)));
                    } else {
                        startActivity(Intent.createChooser(sendIntent, getResources().getText(R.string.send_plaintext)));
                    }
                }
                setInputFocusability();
                return true;
            }
        });

        // A tap opens the full result screen, which receives longText rather than the possibly
        // truncated card text.
        resultCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToResult();
            }
        });
        // A long press copies the full longText, labeled and announced as ciphertext or plaintext
        // according to the checked operation.
        resultCard.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager clipboard = (android.content.ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                hideKeyboard();
                if (radioGroupOperation.getCheckedRadioButtonId() == R.id.radio_encryption) {
                    ClipData clip = ClipData.newPlainText(getString(R.string.ciphertext), longText);
                    clipboard.setPrimaryClip(clip);
                    Snackbar.make(getActivity().findViewById(R.id.co_layout), getString(R.string.ciphertext_copy_success), Snackbar.LENGTH_SHORT).show();
                } else {
                    ClipData clip = ClipData.newPlainText(getString(R.string.plaintext), longText);
                    clipboard.setPrimaryClip(clip);
                    Snackbar.make(getActivity().findViewById(R.id.co_layout), getString(R.string.plaintext_copy_success), Snackbar.LENGTH_SHORT).show();
                }
                return true;
            }
        });

        // Re-runs the current operation so the output switches between keeping and dropping
        // non-letters without waiting for a keystroke.
        spaces.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Toggling spaces mode recomputes the result only when both fields are non-blank
                // and the Vernam key condition, if on, is met. Otherwise the current result stays
                // as it is.
                if (!input.getText().toString().trim().isEmpty() && !key.getText().toString().trim().isEmpty()
                        && !(vernam.isChecked() && input.getText().toString().length() != key.getText().toString().length())) {
                    if (radioGroupOperation.getCheckedRadioButtonId() == R.id.radio_encryption) {
                        if (spaces.isChecked()) {
                            showResultView(encrypt(input.getText().toString(), key.getText().toString()));
                        } else {
                            showResultView(encryptWithoutSpaces(input.getText().toString(), key.getText().toString()));
                        }
                    } else {
                        if (spaces.isChecked()) {
                            showResultView(decrypt(input.getText().toString(), key.getText().toString()));
                        } else {
                            showResultView(decryptWithoutSpaces(input.getText().toString(), key.getText().toString()));
                        }
                    }
                    setInputFocusability();
                }
            }
        });

        // Only changes the key field's input type; the result is not recomputed until the next
        // text change.
        vernam.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setInputFocusability();
                // With Vernam on, the key accepts multi-line text.
                if (isChecked) {
                    key.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                } else {
                    key.setInputType(InputType.TYPE_TEXT_VARIATION_FILTER);
                }
            }
        });

        // Switching operation re-runs the cipher on the unchanged input under the same guard as
        // the watchers. The lock icon is updated even when no result is computed.
        radioGroupOperation.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_encryption:
                        if (!input.getText().toString().trim().isEmpty() && !key.getText().toString().trim().isEmpty()
                                && !(vernam.isChecked() && input.getText().toString().length() != key.getText().toString().length())) {
                            if (spaces.isChecked()) {
                                showResultView(encrypt(input.getText().toString(), key.getText().toString()));
                            } else {
                                showResultView(encryptWithoutSpaces(input.getText().toString(), key.getText().toString()));
                            }
                            setInputFocusability();
                        }
                        iconOperation.setImageResource(R.drawable.ic_generic_lock_24dp);
                        break;
                    case R.id.radio_decryption:
                        if (!input.getText().toString().trim().isEmpty() && !key.getText().toString().trim().isEmpty()
                                && !(vernam.isChecked() && input.getText().toString().length() != key.getText().toString().length())) {
                            if (spaces.isChecked()) {
                                showResultView(decrypt(input.getText().toString(), key.getText().toString()));
                            } else {
                                showResultView(decryptWithoutSpaces(input.getText().toString(), key.getText().toString()));
                            }
                            setInputFocusability();
                        }
                        iconOperation.setImageResource(R.drawable.ic_generic_lock_open_24dp);
                        break;
                }
            }
        });

        // The two watchers differ only in that the input watcher also shows or hides the clear
        // button.
        input.addTextChangedListener(inputTextWatcher);
        key.addTextChangedListener(keyTextWatcher);
        // Touching a field makes it focusable again, undoing setInputFocusability.
        input.setOnTouchListener(inputTouchListener);
        key.setOnTouchListener(inputTouchListener);

        // Fields start unfocusable, so the keyboard does not open when the screen appears.
        setInputFocusability();

        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
        setHasOptionsMenu(true);
        return v;
    }

    /**
     * The header follows the checked operation, not which cipher method produced the text.
     */
    private void showResultView(String text) {
        if (radioGroupOperation.getCheckedRadioButtonId() == R.id.radio_encryption) {
            resultTextHeader.setText(getString(R.string.ciphertext));
        } else {
            resultTextHeader.setText(getString(R.string.plaintext));
        }
        // Stored before truncating so share, copy and goToResult always see the whole result.
        longText = text;

        // For example, a 620-character result is shown as its first 500 characters plus "...", 503
        // in all.
        if (text.length() > MAX_CHARS) {
            result.setText(truncateResult(text));
        } else {
            result.setText(text);
        }
        resultCard.setVisibility(View.VISIBLE);
    }

    /**
     * Clearing longText keeps a stale result from being shared or copied after the inputs become
     * invalid.
     */
    private void hideResultView() {
        resultCard.setVisibility(View.GONE);
        longText = "";
    }

    /**
     * Hides the keyboard and makes both fields unfocusable; inputTouchListener restores
     * focusability on the next touch. Any exception from hiding the keyboard is logged and
     * ignored, so the fields still lose focusability.
     */
    private void setInputFocusability() {
        try {
            hideKeyboard();
        } catch (Exception e) {
            e.printStackTrace();
        }
        input.setFocusable(false);
        key.setFocusable(false);
    }

    /**
     * Does nothing when the fragment has no view or the activity has no focused view, since there
     * is no window token to hide the keyboard from.
     */
    private void hideKeyboard() {
        View view = getView();
        View focus = getActivity().getCurrentFocus();
        if (view != null && focus != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Fills the ciphertext and plaintext extras by operation: in decryption the input is the
     * ciphertext and longText the plaintext.
     */
    private void goToResult() {
        Intent intent = new Intent(getActivity(), Result.class);
        if (radioGroupOperation.getCheckedRadioButtonId() == R.id.radio_encryption) {
            intent.putExtra("ciphertext", longText);
            intent.putExtra("plaintext", input.getText().toString());
            intent.putExtra("operation", ENCRYPT);
        } else {
            intent.putExtra("ciphertext", input.getText().toString());
            intent.putExtra("plaintext", longText);
            intent.putExtra("operation", DECRYPT);
        }
        intent.putExtra("key", key.getText().toString());
        intent.putExtra("sender", SENDER);
        // Result.ID is the request code for the launched result screen.
        startActivityForResult(intent, Result.ID);
    }

    /**
     * Keeps non-letters in place and advances the key index for every character, spaces included.
     * For example, "ab c" with key "bc" becomes "BD E": A+B=B, B+C=D, the space uses key B, then
     * C+C=E. Input and key are uppercased first, so output is always capitals. The key must be
     * non-empty, or j % keyLen divides by zero; callers ensure this with their trim checks.
     */
    private String encrypt(String plainText, String key) {
        plainText = plainText.toUpperCase();
        key = key.toUpperCase();
        String cipherText = "";
        int i;
        int j = 0;
        int keyLen = key.length();

        for (i = 0; i < plainText.length(); i++) {
            char c = plainText.charAt(i);
            if (c >= 'A' && c <= 'Z') {
                // The shift is the key character's offset from 'A'. The % 26 + 26 keeps the sum
                // non-negative even for a key character below 'A', such as a digit, before the
                // final % 26 wraps it into A to Z.
                c = (char) (((c - 'A') + (key.charAt(j) - 'A') % 26 + 26) % 26 + 'A');
            }
            cipherText += c;
            // Runs for non-letters too, which is what keeps spaced output aligned with the key as
            // typed.
            j = (j + 1) % keyLen;
        }
        return cipherText;
    }

    /**
     * Reverses encrypt position by position: "BD E" with key "BC" gives "AB C". The + 26 keeps the
     * difference non-negative for key letters A to Z; for example, D (3) minus Y (24) plus 26
     * gives 5, which is F.
     */
    private String decrypt(String cipherText, String key) {
        cipherText = cipherText.toUpperCase();
        key = key.toUpperCase();
        String plainText = "";
        int i;
        int j = 0;
        int keyLen = key.length();

        for (i = 0; i < cipherText.length(); i++) {
            char c = cipherText.charAt(i);
            if (c >= 'A' && c <= 'Z') {
                c = (char) (((c - 'A') - (key.charAt(j) - 'A') + 26) % 26 + 'A');
            }
            plainText += c;
            j = (j + 1) % keyLen;
        }
        return plainText;
    }

    /**
     * Like encrypt, but drops every non-letter and advances the key only on letters. For example,
     * "ab c" with key "bc" gives "BDD": A+B=B, B+C=D, the space is dropped, then C is paired with
     * key B to give D.
     */
    public String encryptWithoutSpaces(String plainText, String key) {
        plainText = plainText.toUpperCase();
        key = key.toUpperCase();
        String cipherText = "";
        int i;
        int j = 0;
        int keyLen = key.length();

        for (i = 0; i < plainText.length(); i++) {
            char c = plainText.charAt(i);
            if (c >= 'A' && c <= 'Z') {
                c = (char) (((c - 'A') + (key.charAt(j) - 'A') % 26 + 26) % 26 + 'A');
                // Appending and advancing only inside the letter branch is what removes spaces and
                // punctuation from the output.
                cipherText += c;
                j = (j + 1) % keyLen;
            }
        }
        return cipherText;
    }

    /**
     * Inverse of encryptWithoutSpaces; it also drops non-letters, so "BD E" with key "BC" decrypts
     * to "ABC" rather than "AB C".
     */
    public String decryptWithoutSpaces(String cipherText, String key) {
        cipherText = cipherText.toUpperCase();
        key = key.toUpperCase();
        String plainText = "";
        int i;
        int j = 0;
        int keyLen = key.length();

        for (i = 0; i < cipherText.length(); i++) {
            char c = cipherText.charAt(i);
            if (c >= 'A' && c <= 'Z') {
                c = (char) (((c - 'A') - (key.charAt(j) - 'A') + 26) % 26 + 'A');
                plainText += c;
                j = (j + 1) % keyLen;
            }
        }
        return plainText;
    }

    /**
     * Precondition: text is longer than MAX_CHARS, as checked in showResultView; a shorter string
     * would make arraycopy throw.
     */
    private String truncateResult(String text) {
        char[] resultChars = new char[MAX_CHARS];
        System.arraycopy(text.toCharArray(), 0, resultChars, 0, MAX_CHARS);
        return String.valueOf(resultChars) + "...";
    }

    /**
     * Recomputes on every edit of the input. A blank field hides the result; a Vernam length
     * mismatch shows an error under the key and hides the result; otherwise the error is cleared
     * and the chosen method's output is shown.
     */
    private final TextWatcher inputTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // trim() treats whitespace-only fields as empty, which also keeps the cipher methods
            // from getting an empty key.
            if (input.getText().toString().trim().isEmpty() || key.getText().toString().trim().isEmpty()) {
                hideResultView();
            } else {
                if (radioGroupOperation.getCheckedRadioButtonId() == R.id.radio_encryption) {
                    // Encryption
                    if (spaces.isChecked()) {
                        // The Vernam check compares raw lengths, spaces included. For example,
                        // input "AB C" (4) needs a 4-character key.
                        if (vernam.isChecked() && input.getText().toString().length() != key.getText().toString().length()) {
                            // Key condition for Vernam-cipher not met
                            inputLayoutKey.setErrorEnabled(true);
                            inputLayoutKey.setError(getString(R.string.vernam_condition));
                            hideResultView();
                        } else {
                            inputLayoutKey.setErrorEnabled(false);
                            showResultView(encrypt(input.getText().toString(), key.getText().toString()));
                        }
                    } else {
                        if (vernam.isChecked() && input.getText().toString().length() != key.getText().toString().length()) {
                            // Key condition for Vernam-cipher not met
                            inputLayoutKey.setErrorEnabled(true);
                            inputLayoutKey.setError(getString(R.string.vernam_condition));
                            hideResultView();
                        } else {
                            inputLayoutKey.setErrorEnabled(false);
                            showResultView(encryptWithoutSpaces(input.getText().toString(), key.getText().toString()));
                        }
                    }
                } else {
                    // Decryption
                    if (spaces.isChecked()) {
                        if (vernam.isChecked() && input.getText().toString().length() != key.getText().toString().length()) {
                            // Key condition for Vernam-cipher not met
                            inputLayoutKey.setErrorEnabled(true);
                            inputLayoutKey.setError(getString(R.string.vernam_condition));
                            hideResultView();
                        } else {
                            inputLayoutKey.setErrorEnabled(false);
                            showResultView(decrypt(input.getText().toString(), key.getText().toString()));
                        }
                    } else {
                        if (vernam.isChecked() && input.getText().toString().length() != key.getText().toString().length()) {
                            // Key condition for Vernam-cipher not met
                            inputLayoutKey.setErrorEnabled(true);
                            inputLayoutKey.setError(getString(R.string.vernam_condition));
                            hideResultView();
                        } else {
                            inputLayoutKey.setErrorEnabled(false);
                            showResultView(decryptWithoutSpaces(input.getText().toString(), key.getText().toString()));
                        }
                    }
                }
            }
            // Uses the untrimmed text, so the clear button stays visible for whitespace-only input
            // even though the result is hidden.
            if (input.getText().toString().isEmpty()) {
                clear.setVisibility(View.GONE);
            } else {
                clear.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Same steps as inputTextWatcher, run when the key changes, so editing either field refreshes
     * the result and the Vernam error.
     */
    private final TextWatcher keyTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (input.getText().toString().trim().isEmpty() || key.getText().toString().trim().isEmpty()) {
                hideResultView();
            } else {
                if (radioGroupOperation.getCheckedRadioButtonId() == R.id.radio_encryption) {
                    // Encryption
                    if (spaces.isChecked()) {
                        if (vernam.isChecked() && input.getText().toString().length() != key.getText().toString().length()) {
                            // Key condition for Vernam-cipher not met
                            inputLayoutKey.setErrorEnabled(true);
                            inputLayoutKey.setError(getString(R.string.vernam_condition));
                            hideResultView();
                        } else {
                            inputLayoutKey.setErrorEnabled(false);
                            showResultView(encrypt(input.getText().toString(), key.getText().toString()));
                        }
                    } else {
                        if (vernam.isChecked() && input.getText().toString().length() != key.getText().toString().length()) {
                            // Key condition for Vernam-cipher not met
                            inputLayoutKey.setErrorEnabled(true);
                            inputLayoutKey.setError(getString(R.string.vernam_condition));
                            hideResultView();
                        } else {
                            inputLayoutKey.setErrorEnabled(false);
                            showResultView(encryptWithoutSpaces(input.getText().toString(), key.getText().toString()));
                        }
                    }
                } else {
                    // Decryption
                    if (spaces.isChecked()) {
                        if (vernam.isChecked() && input.getText().toString().length() != key.getText().toString().length()) {
                            // Key condition for Vernam-cipher not met
                            inputLayoutKey.setErrorEnabled(true);
                            inputLayoutKey.setError(getString(R.string.vernam_condition));
                            hideResultView();
                        } else {
                            inputLayoutKey.setErrorEnabled(false);
                            showResultView(decrypt(input.getText().toString(), key.getText().toString()));
                        }
                    } else {
                        if (vernam.isChecked() && input.getText().toString().length() != key.getText().toString().length()) {
                            // Key condition for Vernam-cipher not met
                            inputLayoutKey.setErrorEnabled(true);
                            inputLayoutKey.setError(getString(R.string.vernam_condition));
                            hideResultView();
                        } else {
                            inputLayoutKey.setErrorEnabled(false);
                            showResultView(decryptWithoutSpaces(input.getText().toString(), key.getText().toString()));
                        }
                    }
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Returning false lets the EditText still handle the touch, so the cursor and keyboard open
     * normally once the field is focusable.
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
     * The favorite icon is filled or outlined according to whether the host already lists this
     * fragment's simple class name.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuItem favorite = menu.findItem(R.id.action_favorite);
        // The simple class name is the key shared by isFavorite, removeFavorite and buildFavorite,
        // so renaming the class changes which stored favorite matches.
        if (mListener.isFavorite(VignereFragment.class.getSimpleName())) {
            favorite.setIcon(R.drawable.ic_favorite_white_24dp);
        } else {
            favorite.setIcon(R.drawable.ic_favorite_border_white_24dp);
        }
        MenuItem info = menu.findItem(R.id.action_info);
        info.setEnabled(true).setVisible(true);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Toggles the favorite and its icon. Other items return false so the activity can handle them.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
            case R.id.action_favorite:
                if (mListener.isFavorite(VignereFragment.class.getSimpleName())) {
                    // false is passed as closeFavorites.
                    mListener.removeFavorite(VignereFragment.class.getSimpleName(), false);
                    item.setIcon(R.drawable.ic_favorite_border_white_24dp);
                } else {
                    mListener.saveFavorite(buildFavorite());
                    item.setIcon(R.drawable.ic_favorite_white_24dp);
                }
                handled = true;
                break;
        }
        return handled;
    }

    /**
     * Builds the favorite record stored by the host. The name must match the lookup key used in
     * onCreateOptionsMenu and onOptionsItemSelected, and subtitle and extra are left null.
     */
    private Favorite buildFavorite() {
        Favorite favorite = new Favorite();
        String name = VignereFragment.class.getSimpleName();
        String title = getString(R.string.title_vignere);
        favorite.setName(name);
        favorite.setTitle(title);
        favorite.setSubtitle(null);
        favorite.setCategory("encryption");
        favorite.setExtra(null);
        return favorite;
    }

    /**
     * Callbacks the host activity must provide; onAttach enforces this by cast.
     */
    public interface OnFragmentInteractionListener {
        /**
         * The fab passes the result and the input in the first two positions, swapped by
         * operation, with an empty extra.
         */
        void bottomShareSheet(String ciphertext, String plaintext, String key, String extra);

        boolean isFavorite(String name);

        void saveFavorite(Favorite favorite);

        void removeFavorite(String name, boolean closeFavorites);
    }

}
