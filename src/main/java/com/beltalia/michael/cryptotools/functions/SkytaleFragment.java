/*
 * Transposes text with a numeric key, encrypting or decrypting as a radio group chooses, with a
 * switch that decides whether whitespace is kept. When both the text and the key are non-blank and
 * the key is smaller than the text length, edits to either field and flips of the switch or radio
 * group rerun one of four grid transpositions. showResultView stores the output in longText and
 * shows it, possibly truncated, in a result card. The host's share button and the card's click and
 * long click all read longText, so they act on the last computed result. The host activity must
 * implement OnFragmentInteractionListener, which supplies the share sheet and the favorite
 * storage.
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

/**
 * View fields are bound in onCreateView and read by the listeners created there, so those
 * listeners only run once the views exist.
 */
public class SkytaleFragment extends Fragment {

    /**
     * Passed as the "sender" extra in goToResult.
     */
    private static final String SENDER = "SKYTALE";
    /**
     * Matches one or more ASCII digits and nothing else, so signs, spaces, dots and commas fail
     * it. "0" passes, and a digit string too large for an int passes here but fails
     * Integer.parseInt in keyFitsInput.
     */
    private static final String REGEX_NUMBERS = "^[0-9]+$";

    /**
     * Values of the "operation" extra set by goToResult, chosen from the checked radio button.
     */
    private static final String DECRYPT = "DECRYPT";
    private static final String ENCRYPT = "ENCRYPT";
    /**
     * Host activity cast in onAttach; every share and favorite action goes through it.
     */
    OnFragmentInteractionListener mListener;

    ImageButton clear;

    TextInputLayout keyInputLayout;
    EditText input, key;
    TextView result, resultTextHeader;
    CardView resultCard;
    Switch spaces;
    RadioGroup radioGroupOperation;
    ImageView iconOperation;

    /**
     * Full, untruncated result of the last transposition, read by sharing, copying and goToResult.
     * It is null until the first showResultView or hideResultView call, and empty after
     * hideResultView.
     */
    private String longText;
    /**
     * Display limit for the result card: longer results show their first 500 characters plus
     * "...", while longText keeps all of them.
     */
    private static final int MAX_CHARS = 500;

    public SkytaleFragment() {
        // Required empty public constructor
    }

    /**
     * Uses the deprecated Activity overload; the cast fails here with a message naming the host,
     * rather than at the first mListener call.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_skytale, container, false);
        getActivity().setTitle(getString(R.string.title_skytale));

        NestedScrollView nsv = (NestedScrollView) getActivity().findViewById(R.id.nested_scroll_view);
        nsv.setNestedScrollingEnabled(true);
        AppBarLayout appbar = (AppBarLayout) getActivity().findViewById(R.id.appbar);
        appbar.setExpanded(true, true);

        input = (EditText) v.findViewById(R.id.text_input);
        key = (EditText) v.findViewById(R.id.key_input);
        keyInputLayout = (TextInputLayout) v.findViewById(R.id.input_layout_key);
        resultTextHeader = (TextView) v.findViewById(R.id.resultTextHeader);
        result = (TextView) v.findViewById(R.id.result_text);
        resultCard = (CardView) v.findViewById(R.id.result);
        spaces = (Switch) v.findViewById(R.id.switch_spaces);
        radioGroupOperation = (RadioGroup) v.findViewById(R.id.radio_group_operation);
        iconOperation = (ImageView) v.findViewById(R.id.icon_operation);

        clear = (ImageButton) v.findViewById(R.id.button_clear);
        // Short press clears only the text, and the long press below also clears the key and hides
        // the keyboard. Clearing fires the text watchers, which hide the result card and clear
        // longText.
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                input.setText("");
            }
        });
        clear.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                setInputFocusability();

                input.setText("");
                key.setText("");
                return true;
            }
        });

        // The floating button is looked up in the host activity, not in this fragment's view, so
        // its icon, visibility and both click handlers are set again each time this view is
        // created.
        FloatingActionButton fab_share = (FloatingActionButton) getActivity().findViewById(R.id.fab_simple);
        fab_share.setImageResource(R.drawable.ic_share_white_24dp);
        fab_share.setVisibility(View.VISIBLE);
        fab_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty text together with an empty key counts as nothing to send; a
                // filled field with no computed result still reaches the share sheet with longText
                // as it stands.
                if (input.getText().toString().isEmpty() && key.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), getString(R.string.nothing_to_send), Toast.LENGTH_SHORT).show();
                } else {
                    // Argument order keeps the ciphertext side first and the plaintext side
                    // second. When encrypting that is longText, then the input; when decrypting it
                    // is the input, then longText. The key is third and the extra is empty.
                    if (radioGroupOperation.getCheckedRadioButtonId() == R.id.radio_encryption) {
                        mListener.bottomShareSheet(longText, input.getText().toString(), key.getText().toString(), "");
                    } else {
                        mListener.bottomShareSheet(input.getText().toString(), longText, key.getText().toString(), "");
                    }
                }
                setInputFocusability();
            }
        });

        fab_share.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (input.getText().toString().isEmpty() && key.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), getString(R.string.nothing_to_send), Toast.LENGTH_SHORT).show();
                } else {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    // Only the result text is sent, not the input or the key.
                    sendIntent.putExtra(Intent.EXTRA_TEXT, longText);
                    sendIntent.setType("text/plain");

                    // The "directShare" preference holds a package name, or "none" to leave the
                    // choice open. When it is set, setPackage limits the intent to that app.
                    SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
                    String direct_select = sharedPrefs.getString("directShare", "none");

                    if (!direct_select.equals("none")) {
                        sendIntent.setPackage(direct_select);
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

        resultCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToResult();
            }
        });

        resultCard.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Copies the full longText, not the truncated card text, labelled ciphertext when
                // encrypting and plaintext when decrypting. The confirmation snackbar attaches to
                // the host's co_layout view.
                ClipboardManager cb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                hideKeyboard();

                if (radioGroupOperation.getCheckedRadioButtonId() == R.id.radio_encryption) {
                    ClipData clip = ClipData.newPlainText(getString(R.string.ciphertext), longText);
                    cb.setPrimaryClip(clip);
                    Snackbar.make(getActivity().findViewById(R.id.co_layout), getString(R.string.ciphertext_copy_success), Snackbar.LENGTH_SHORT).show();
                } else {
                    ClipData clip = ClipData.newPlainText(getString(R.string.plaintext), longText);
                    cb.setPrimaryClip(clip);
                    Snackbar.make(getActivity().findViewById(R.id.co_layout), getString(R.string.plaintext_copy_success), Snackbar.LENGTH_SHORT).show();
                }
                return true;
            }
        });

        spaces.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The trim checks keep whitespace-only fields from being transposed. keyFitsInput
                // has already parsed the same key string, so the parseInt calls below cannot throw
                // NumberFormatException.
                if (!input.getText().toString().trim().isEmpty() && !key.getText().toString().trim().isEmpty() && keyFitsInput()) {
                    if (radioGroupOperation.getCheckedRadioButtonId() == R.id.radio_encryption) {
                        // When the switch is checked, whitespace stays in the grid. When it is
                        // unchecked, whitespace is stripped, and when encrypting only A to Z are
                        // stored.
                        if (isChecked) {
                            showResultView(encrypt(input.getText().toString(), Integer.parseInt(key.getText().toString())));
                        } else {
                            showResultView(encryptWithoutSpaces(input.getText().toString(), Integer.parseInt(key.getText().toString())));
                        }
                    } else {
                        if (isChecked) {
                            showResultView(decrypt(input.getText().toString(), Integer.parseInt(key.getText().toString())));
                        } else {
                            showResultView(decryptWithoutSpaces(input.getText().toString(), Integer.parseInt(key.getText().toString())));
                        }
                    }
                    // A recompute ends with both fields unfocused and the keyboard hidden. When
                    // the guard fails nothing happens, so any earlier result stays on screen.
                    setInputFocusability();
                }
            }
        });

        radioGroupOperation.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGrp, int checkedId) {
                // Recomputes in the new mode under the same guard as the switch, and swaps the
                // lock icon whether or not a result could be computed.
                switch (checkedId) {
                    case R.id.radio_encryption:
                        if (!input.getText().toString().trim().isEmpty() && !key.getText().toString().trim().isEmpty() && keyFitsInput()) {
                            if (spaces.isChecked()) {
                                showResultView(encrypt(input.getText().toString(), Integer.parseInt(key.getText().toString())));
                            } else {
                                showResultView(encryptWithoutSpaces(input.getText().toString(), Integer.parseInt(key.getText().toString())));
                            }
                            setInputFocusability();
                        }
                        iconOperation.setImageResource(R.drawable.ic_generic_lock_24dp);
                        break;
                    case R.id.radio_decryption:
                        if (!input.getText().toString().trim().isEmpty() && !key.getText().toString().trim().isEmpty() && keyFitsInput()) {
                            if (spaces.isChecked()) {
                                showResultView(decrypt(input.getText().toString(), Integer.parseInt(key.getText().toString())));
                            } else {
                                showResultView(decryptWithoutSpaces(input.getText().toString(), Integer.parseInt(key.getText().toString())));
                            }
                            setInputFocusability();
                        }
                        iconOperation.setImageResource(R.drawable.ic_generic_lock_open_24dp);
                        break;
                }
            }
        });
        // The watchers recompute on every keystroke; the touch listener restores the focusability
        // that setInputFocusability removes.
        input.addTextChangedListener(inputTextWatcher);
        key.addTextChangedListener(keyTextWatcher);
        input.setOnTouchListener(inputTouchListener);
        key.setOnTouchListener(inputTouchListener);

        // getView() is still null at this point, so hideKeyboard does nothing and this call only
        // makes both fields unfocusable until touched.
        setInputFocusability();
        // Lets onCreateOptionsMenu and onOptionsItemSelected run for this fragment.
        setHasOptionsMenu(true);

        return v;
    }

    /**
     * longText is set before truncation so sharing and copying get the whole string. Example: a
     * 620-character result shows 500 characters plus "..." (503 in all) in the card, while
     * longText keeps all 620.
     */
    private void showResultView(String text) {
        if (radioGroupOperation.getCheckedRadioButtonId() == R.id.radio_encryption) {
            resultTextHeader.setText(getString(R.string.ciphertext));
        } else {
            resultTextHeader.setText(getString(R.string.plaintext));
        }
        longText = text;
        if (text.length() > MAX_CHARS) {
            result.setText(truncateResult(text));
        } else {
            result.setText(text);
        }
        resultCard.setVisibility(View.VISIBLE);
    }

    /**
     * Clearing longText along with hiding the card makes later shares and copies carry an empty
     * string instead of an earlier result.
     */
    private void hideResultView() {
        resultCard.setVisibility(View.GONE);
        longText = "";
    }

    /**
     * Removes focusability from both fields; the next touch on either field restores it through
     * inputTouchListener.
     */
    private void setInputFocusability() {
        // Any exception from hiding the keyboard is caught and logged here.
        try {
            hideKeyboard();
        } catch (Exception e) {
            e.printStackTrace();
        }
        input.setFocusable(false);
        key.setFocusable(false);
    }

    /**
     * True only when the text, the key and the displayed result are all exactly empty; whitespace
     * counts as content here.
     */
    private boolean allEmpty() {
        return input.getText().toString().isEmpty() && key.getText().toString().isEmpty() && result.getText().toString().isEmpty();
    }

    /**
     * Compares the parsed key with the raw input length, spaces included, even for the modes that
     * strip whitespace. Example: text "AB CD" with key 4 fits, since 4 < 5. A key with non-digits
     * or beyond int range throws NumberFormatException and yields false.
     */
    private boolean keyFitsInput() {
        try {
            return Integer.parseInt(key.getText().toString()) < input.getText().toString().length();
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Uses the window token of the fragment's root view; when that view does not exist it does
     * nothing.
     */
    private void hideKeyboard() {
        View view = getView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Extras are named by role. When encrypting, the result goes under "ciphertext" and the input
     * under "plaintext"; when decrypting they swap. The key is passed as its raw text, and
     * Result.ID is the request code.
     */
    private void goToResult() {
        Intent intent = new Intent(getActivity(), Result.class);

        if (radioGroupOperation.getCheckedRadioButtonId() == R.id.radio_encryption) {
            intent.putExtra("ciphertext", longText); // result
            intent.putExtra("plaintext", input.getText().toString()); // input
            intent.putExtra("operation", ENCRYPT); // encrypt/decrypt
        } else {
            intent.putExtra("ciphertext", input.getText().toString()); // input
            intent.putExtra("plaintext", longText); // result
            intent.putExtra("operation", DECRYPT); // encrypt/decrypt
        }
        intent.putExtra("key", key.getText().toString()); // key
        intent.putExtra("sender", SENDER); // sender fragment

        startActivityForResult(intent, Result.ID); // open Result and expect a result back
    }

    private String encrypt(String plaintext, int key) {
        plaintext = plaintext.toUpperCase(); // so the app only uses one case
        int row;
        int count = 0;
        String ciphertext = "";

        if (key == 0) {
            row = 0;
        } else {
            row = plaintext.length() / key + 1;
        }
        // The first index picks one of key columns, the second a row.
        char[][] grid = new char[key][row];

        // The exhaustion checks stop filling as soon as the text runs out; the read-out loops
        // below still visit every cell.
        for (int i = 0; i < row; i++) {
            for (int j = 0; j < key; j++) {
                if (count == plaintext.length()) {
                    //come out of for loop once the string is exhausted
                    break;
                }
                grid[j][i] = plaintext.charAt(count++);
            }

            if (count == plaintext.length()) {
                //come out of for loop once the string is exhausted
                break;
            }
        }

        for (int k = 0; k < key; k++) {
            for (int l = 0; l < row; l++) {
                ciphertext += grid[k][l];
                //append ciphertext with encoded grid character
            }
        }

        return ciphertext;
    }

    private String decrypt(String ciphertext, int key) {
        ciphertext = ciphertext.toUpperCase(); // so the app only uses one case
        int row;
        int count = 0;
        String plaintext = "";

        if (key == 0) {
            row = 0;
        } else {
            row = ciphertext.length() / key;
        }

        char[][] grid = new char[key][row];

        // Fills one block at a time. When key*row equals the length, the checks end the loops at
        // the last cell; otherwise the loop bounds end them first.
        for (int i = 0; i < key; i++) {
            for (int j = 0; j < row; j++) {
                if (count == ciphertext.length()) {
                    //come out of for loop once the string is exhausted
                    break;
                }
                grid[i][j] = ciphertext.charAt(count++);
            }
            if (count == ciphertext.length()) {
                //come out of for loop once the string is exhausted
                break;
            }
        }

        for (int k = 0; k < row; k++) {
            for (int l = 0; l < key; l++) {
                plaintext += grid[l][k];
            }
        }

        return plaintext;
    }

    private String encryptWithoutSpaces(String plaintext, int key) {
        plaintext = plaintext.toUpperCase(); // so the app only uses one case
        plaintext = plaintext.replaceAll("\\s+", ""); // to make grid perfect
        int row;
        int count = 0;
        String ciphertext = "";

        if (key == 0) {
            row = 0;
        } else {
            row = plaintext.length() / key + 1;
        }

        char[][] grid = new char[key][row];

        for (int i = 0; i < row; i++) {
            for (int j = 0; j < key; j++) {
                if (count == plaintext.length()) {
                    //come out of for loop once the string is exhausted
                    break;
                }
                char c = plaintext.charAt(count++);
                // Because of the uppercasing above, lowercase Latin letters pass this test;
                // digits, punctuation and letters outside A to Z do not.
                if (c >= 'A' && c <= 'Z') {
                    grid[j][i] = c;
                }
            }
            if (count == plaintext.length()) {
                //come out of for loop once the string is exhausted
                break;
            }
        }

        for (int k = 0; k < key; k++) {
            for (int l = 0; l < row; l++) {
                ciphertext += grid[k][l]; // append ciphertext with encoded grid character
            }
        }
        return ciphertext;
    }

    /**
     * Same block read-out as decrypt after uppercasing and removing whitespace; unlike
     * encryptWithoutSpaces, it keeps every non-whitespace character. Example: "AC BD" with key 2
     * becomes "ACBD", split into blocks AC and BD, and returns "ABCD".
     */
    private String decryptWithoutSpaces(String ciphertext, int key) {
        ciphertext = ciphertext.toUpperCase(); // so the app only uses one case
        ciphertext = ciphertext.replaceAll("\\s+", ""); // to make grid perfect
        int row;
        int count = 0;
        String plaintext = "";

        if (key == 0) {
            row = 0;
        } else {
            row = ciphertext.length() / key;
        }

        char[][] grid = new char[key][row];

        for (int i = 0; i < key; i++) {
            for (int j = 0; j < row; j++) {
                if (count == ciphertext.length()) {
                    //come out of for loop once the string is exhausted
                    break;
                }
                grid[i][j] = ciphertext.charAt(count++);
            }

            if (count == ciphertext.length()) {
                //come out of for loop once the string is exhausted
                break;
            }
        }

        for (int k = 0; k < row; k++) {
            for (int l = 0; l < key; l++) {
                plaintext += grid[l][k]; // append plaintext with decoded grid character
            }
        }
        return plaintext;
    }

    /**
     * Needs s to hold at least MAX_CHARS characters, or arraycopy throws; showResultView only
     * calls it for longer strings. Returns the first MAX_CHARS characters followed by "...".
     */
    private String truncateResult(String s) {
        char[] temp = new char[MAX_CHARS];
        System.arraycopy(s.toCharArray(), 0, temp, 0, MAX_CHARS);
        return String.valueOf(temp) + "...";
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuItem favorite = menu.findItem(R.id.action_favorite);
        if (mListener.isFavorite(SkytaleFragment.class.getSimpleName())) {
            favorite.setIcon(R.drawable.ic_favorite_white_24dp);
        } else {
            favorite.setIcon(R.drawable.ic_favorite_border_white_24dp);
        }
        MenuItem info = menu.findItem(R.id.action_info);
        info.setEnabled(true).setVisible(true);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = false;
        int id = item.getItemId();

        switch (id) {
            case R.id.action_favorite:
                if (mListener.isFavorite(SkytaleFragment.class.getSimpleName())) {
                    mListener.removeFavorite(SkytaleFragment.class.getSimpleName(), false);
                    item.setIcon(R.drawable.ic_favorite_border_white_24dp);
                } else {
                    mListener.saveFavorite(buildFavorite());
                    item.setIcon(R.drawable.ic_favorite_white_24dp);
                }
                ret = true;
                break;
        }

        return ret;
    }

    /**
     * Name matches the key passed to isFavorite and removeFavorite; subtitle and extra are null
     * and the category is "encryption".
     */
    private Favorite buildFavorite() {
        Favorite f = new Favorite();
        String name = SkytaleFragment.class.getSimpleName();
        String title = getString(R.string.title_skytale);

        f.setName(name);
        f.setTitle(title);
        f.setSubtitle(null);
        f.setCategory("encryption");
        f.setExtra(null);

        return f;
    }

    /**
     * Recomputes on every change to the text. A key that is not smaller than the text length, or
     * out of int range, shows the key-too-long error and hides the card. A key with anything
     * besides digits loses its dots, hyphens and commas and is written back; that setText fires
     * keyTextWatcher, which reruns the same checks on the cleaned key.
     */
    private final TextWatcher inputTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int i, int i2, int i3) {

        }
        @Override
        public void onTextChanged(CharSequence s, int i, int i2, int i3) {
            if (!input.getText().toString().trim().isEmpty() && !key.getText().toString().trim().isEmpty()) {
                if (key.getText().toString().matches(REGEX_NUMBERS)) {
                    if (keyFitsInput()) {
                        if (radioGroupOperation.getCheckedRadioButtonId() == R.id.radio_encryption) {
                            if (spaces.isChecked()) {
                                showResultView(encrypt(input.getText().toString(), Integer.parseInt(key.getText().toString())));
                            } else {
                                showResultView(encryptWithoutSpaces(input.getText().toString(), Integer.parseInt(key.getText().toString())));
                            }
                        } else {
                            if (spaces.isChecked()) {
                                showResultView(decrypt(input.getText().toString(), Integer.parseInt(key.getText().toString())));
                            } else {
                                showResultView(decryptWithoutSpaces(input.getText().toString(), Integer.parseInt(key.getText().toString())));
                            }
                        }
                        keyInputLayout.setErrorEnabled(false);
                        keyInputLayout.setError(null);
                    } else {
                        keyInputLayout.setErrorEnabled(true);
                        keyInputLayout.setError(getString(R.string.error_key_too_long));
                        hideResultView();
                    }
                } else {
                    String k = key.getText().toString();
                    k = k.replaceAll("\\.", ""); // to check integer value of number
                    k = k.replaceAll("\\-", ""); // to check integer value of number
                    k = k.replaceAll("\\,", ""); // to check integer value of number
                    key.setText(k); // clean up input (no decimal points or commas)
                }
            } else {
                // A blank text or blank key hides the card and clears longText.
                hideResultView();
            }
            // show the clear button only while there is input
            if(input.getText().toString().isEmpty()) {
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
     * Mirrors inputTextWatcher for key edits, without the clear-button update. When it writes a
     * cleaned key back, setText calls this method again with the new text.
     */
    private final TextWatcher keyTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }
        @Override
        public void onTextChanged(CharSequence s, int i, int i2, int i3) {
            if (!input.getText().toString().trim().isEmpty() && !key.getText().toString().trim().isEmpty()) {
                if (key.getText().toString().matches(REGEX_NUMBERS)) {
                    if (keyFitsInput()) {
                        if (radioGroupOperation.getCheckedRadioButtonId() == R.id.radio_encryption) {
                            if (spaces.isChecked()) {
                                showResultView(encrypt(input.getText().toString(), Integer.parseInt(key.getText().toString())));
                            } else {
                                showResultView(encryptWithoutSpaces(input.getText().toString(), Integer.parseInt(key.getText().toString())));
                            }
                        } else {
                            if (spaces.isChecked()) {
                                showResultView(decrypt(input.getText().toString(), Integer.parseInt(key.getText().toString())));
                            } else {
                                showResultView(decryptWithoutSpaces(input.getText().toString(), Integer.parseInt(key.getText().toString())));
                            }
                        }
                        keyInputLayout.setErrorEnabled(false);
                        keyInputLayout.setError(null);
                    } else {
                        keyInputLayout.setErrorEnabled(true);
                        keyInputLayout.setError(getString(R.string.error_key_too_long));
                        hideResultView();
                    }
                } else {
                    String k = key.getText().toString();
                    k = k.replaceAll("\\.", ""); // to check integer value of number
                    k = k.replaceAll("\\-", ""); // to check integer value of number
                    k = k.replaceAll("\\,", ""); // to check integer value of number
                    key.setText(k); // clean up input (no decimal points or commas)
                }
            } else {
                hideResultView();
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Returns false so the touch still reaches the field's own handling, which can focus it and
     * place the cursor now that it is focusable.
     */
    private View.OnTouchListener inputTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            return false;
        }
    };

    /**
     * Implemented by the host activity. This fragment calls bottomShareSheet with the ciphertext
     * side, the plaintext side and the key, then an empty extra. Favorites are keyed by the
     * fragment's simple class name.
     */
    public interface OnFragmentInteractionListener {
        void bottomShareSheet(String input1, String input2, String input3, String extra);

        void saveFavorite(Favorite favorite);

        void removeFavorite(String name, boolean silentRemoval);

        boolean isFavorite(String name);
    }
}
