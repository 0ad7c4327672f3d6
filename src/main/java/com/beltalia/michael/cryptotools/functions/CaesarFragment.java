/*
 * Implements a Caesar-shift screen: the user types text and a numeric key, and each edit to either
 * field, the mode radio group or the spaces switch recomputes the shift and shows it in a result
 * card. The full result is kept in longText, while the card shows at most MAX_CHARS characters of
 * it. Sharing, copying, opening the result screen and starting frequency analysis all read
 * longText, so it must be refreshed through showResultView or hideResultView before those actions.
 * The host activity must implement OnFragmentInteractionListener and supply the scroll view, app
 * bar, floating button and coordinator layout this fragment looks up. Both fields become focusable
 * only when touched, and lose focusability after each action.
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
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.beltalia.michael.cryptotools.R;
import com.beltalia.michael.cryptotools.data.Favorite;
import com.beltalia.michael.cryptotools.result.Result;

import java.math.BigInteger;

/**
 * Keeps no cipher state besides longText; the key is re-read from its field and reduced mod 26 on
 * every recomputation.
 */
public class CaesarFragment extends Fragment {

    /**
     * Sent as the "operation" extra to the result screen, telling it which direction produced the
     * text pair.
     */
    private final static String ENCRYPT = "ENCRYPT";
    private final static String DECRYPT = "DECRYPT";

    /**
     * Passed as the "sender" extra so the result screen can tell which tool opened it; the value
     * is used exactly as spelled.
     */
    private final static String SENDER = "CEASAR";

    /**
     * Display limit for the result card; longer results are cut to this many characters plus
     * "...", while longText keeps them all.
     */
    private final static int MAX_CHARS = 500;

    /**
     * Matches a key made of one or more ASCII digits and nothing else, so signs, separators and
     * the empty string do not match.
     */
    private final static String REGEX_NUMBERS = "^[0-9]+$";

    /**
     * Full, untruncated result of the last computation; hideResultView sets it to "", and it is
     * null until the first show or hide.
     */
    private String longText;

    //Komponenten des Views
    EditText input;
    /**
     * These view references are assigned only in onCreateView and are null before it runs.
     */
    EditText key;
    TextView resultTextHeader;
    TextView result;
    CardView resultCard;
    LinearLayout layoutResult;
    LinearLayout layoutFa;
    Switch spaces;
    RadioGroup radioGroupOperation;
    ImageView iconOperation;
    ImageButton clear;

    //Referenz auf parent Activity
    OnFragmentInteractionListener mListener;

    //Standard, bevorzugter Construktor
    public CaesarFragment() {
    }

    //Attach-Methode, setzt die parent Activity als Listener, oder wirft exception
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // The cast fails for any activity not implementing the listener; the rethrown
            // exception names the activity so the cause is clear.
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    //onCreateView-Methode, returned das geinflatete CaesarFragment View-Objekt
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        View v = inflater.inflate(R.layout.fragment_caesar, container, false);

        getActivity().setTitle(getString(R.string.title_caesar));

        // These lookups search the activity's layout, not this fragment's, so the host must
        // provide nested_scroll_view, appbar and fab_simple; expanding the app bar brings the new
        // title into view.
        NestedScrollView scrollView = (NestedScrollView) getActivity().findViewById(R.id.nested_scroll_view);
        scrollView.setNestedScrollingEnabled(true);

        AppBarLayout appBarLayout = (AppBarLayout) getActivity().findViewById(R.id.appbar);
        appBarLayout.setExpanded(true, true);

        input = (EditText) v.findViewById(R.id.text_input);
        key = (EditText) v.findViewById(R.id.key_input);
        resultTextHeader = (TextView) v.findViewById(R.id.resultTextHeader);
        result = (TextView) v.findViewById(R.id.result_text);
        resultCard = (CardView) v.findViewById(R.id.cardview_result);
        layoutResult = (LinearLayout) v.findViewById(R.id.layout_result);
        layoutFa = (LinearLayout) v.findViewById(R.id.layout_fa);
        spaces = (Switch) v.findViewById(R.id.switch_spaces);
        radioGroupOperation = (RadioGroup) v.findViewById(R.id.radio_group_operation);
        iconOperation = (ImageView) v.findViewById(R.id.icon_operation);
        clear = (ImageButton) v.findViewById(R.id.button_clear);

        // A short tap clears only the text; the input watcher then hides the result card and the
        // clear button.
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                input.setText("");
            }
        });

        // A long tap drops focus and hides the keyboard first, then clears both fields.
        clear.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                setInputFocusability();
                input.setText("");
                key.setText("");
                return true;
            }
        });

        // The floating button belongs to the activity and is shared, so each new view replaces its
        // icon and both of its listeners.
        FloatingActionButton fab = (FloatingActionButton) getActivity().findViewById(R.id.fab_simple);
        fab.setImageResource(R.drawable.ic_share_white_24dp);
        fab.setVisibility(View.VISIBLE);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toast appears only when both fields are empty; otherwise the share sheet
                // gets longText as it currently stands.
                if (input.getText().toString().isEmpty() && key.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), getString(R.string.nothing_to_send), Toast.LENGTH_SHORT).show();
                } else {
                    // The listener takes (ciphertext, plaintext, key, extra), so the computed text
                    // and the typed text swap places with the mode: encrypting "Hi" with key 3
                    // passes ("KL", "Hi", "3", "").
                    if (radioGroupOperation.getCheckedRadioButtonId() == R.id.radio_encryption) {
                        mListener.bottomShareSheet(longText, input.getText().toString(), key.getText().toString(), "");
                    } else {
                        mListener.bottomShareSheet(input.getText().toString(), longText, key.getText().toString(), "");
                    }
                }
                setInputFocusability();
            }
        });
        fab.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (input.getText().toString().isEmpty() && key.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), getString(R.string.nothing_to_send), Toast.LENGTH_SHORT).show();
                } else {
                    // A long press skips the share sheet and sends only longText as plain text
                    // through the system chooser.
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, longText);
                    sendIntent.setType("text/plain");
                    SharedPreferences prefs =
                            PreferenceManager.getDefaultSharedPreferences(getActivity());
                    // A stored package name other than "none" restricts the intent to that one
                    // app; the default "none" leaves every matching app in the chooser.
                    String directShare = prefs.getString("directShare", "none");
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

        layoutResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToResult();
            }
        });

        layoutResult.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Copies the full longText rather than the possibly truncated card text, and
                // labels the clip by the current mode.
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData data;
                hideKeyboard();
                if (radioGroupOperation.getCheckedRadioButtonId() == R.id.radio_encryption) {
                    data = ClipData.newPlainText(getString(R.string.ciphertext), longText);
                    clipboard.setPrimaryClip(data);
                    Snackbar.make(getActivity().findViewById(R.id.co_layout), getString(R.string.ciphertext_copy_success), Snackbar.LENGTH_SHORT).show();
                } else {
                    data = ClipData.newPlainText(getString(R.string.plaintext), longText);
                    clipboard.setPrimaryClip(data);
                    Snackbar.make(getActivity().findViewById(R.id.co_layout), getString(R.string.plaintext_copy_success), Snackbar.LENGTH_SHORT).show();
                }
                return true;
            }
        });

        layoutFa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToFa();
            }
        });

        spaces.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Toggling the switch recomputes only when both fields hold more than whitespace,
                // because the switch decides whether non-letters are kept or dropped.
                if (!input.getText().toString().trim().isEmpty() &&
                        !key.getText().toString().trim().isEmpty()) {
                    if (radioGroupOperation.getCheckedRadioButtonId() == R.id.radio_encryption) {
                        showResultView(encrypt(input.getText().toString(),
                                parseKey(key.getText().toString())));
                    } else {
                        showResultView(decrypt(input.getText().toString(),
                                parseKey(key.getText().toString())));
                    }
                    setInputFocusability();
                }
            }
        });

        radioGroupOperation.setOnCheckedChangeListener(new RadioGroup
                .OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Besides recomputing in the new direction, each case swaps the operation icon,
                // which happens even when there is nothing to compute.
                switch (checkedId) {
                    case R.id.radio_encryption:
                        // do operations specific to this selection
                        if (!input.getText().toString().trim().isEmpty() &&
                                !key.getText().toString().trim().isEmpty()) {
                            showResultView(encrypt(input.getText().toString(),
                                    parseKey(key.getText().toString())));
                            setInputFocusability();
                        }
                        iconOperation.setImageResource(R.drawable.ic_generic_lock_24dp);
                        break;
                    case R.id.radio_decryption:
                        // do operations specific to this selection
                        if (!input.getText().toString().trim().isEmpty() &&
                                !key.getText().toString().trim().isEmpty()) {
                            showResultView(decrypt(input.getText().toString(),
                                    parseKey(key.getText().toString())));
                            setInputFocusability();
                        }
                        iconOperation.setImageResource(R.drawable.ic_generic_lock_open_24dp);
                        break;
                }
            }
        });

        // The listeners are attached only after every view reference is set, because the watchers
        // read input, key, radioGroupOperation and clear.
        input.addTextChangedListener(inputTextWatcher);
        key.addTextChangedListener(keyTextWatcher);

        input.setOnTouchListener(inputTouchListener);
        key.setOnTouchListener(inputTouchListener);

        // Starts with both fields unfocusable, so the keyboard does not open until the user
        // touches a field.
        setInputFocusability();

        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
        // this fragment.
        setHasOptionsMenu(true);

        return v;
    }

    /**
     * Recomputes on each edit of the text field, using the same steps as keyTextWatcher, and also
     * shows the clear button only while the field is non-empty.
     */
    private final TextWatcher inputTextWatcher = new TextWatcher() {

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!input.getText().toString().trim().isEmpty() &&
                    !key.getText().toString().trim().isEmpty()) {
                // Only a pure digit string is parsed. parseKey reduces it mod 26, so digit strings
                // of any length are accepted.
                if (key.getText().toString().matches(REGEX_NUMBERS)) {
                    if (radioGroupOperation.getCheckedRadioButtonId() == R.id.radio_encryption) {
                        showResultView(encrypt(input.getText().toString(),
                                parseKey(key.getText().toString())));
                    } else {
                        showResultView(decrypt(input.getText().toString(),
                                parseKey(key.getText().toString())));
                    }
                } else {
                    // Strips dots, minus signs and commas from the key. The setText call fires
                    // keyTextWatcher with the cleaned text, so "-1.5" becomes "15" and is then
                    // used as the key.
                    String cleanedKey = key.getText().toString().replaceAll("\\.", "").
                            replaceAll("\\-", "").replaceAll("\\,", "");
                    key.setText(cleanedKey);
                }
            } else {
                // Blank text or a blank key hides the card and empties longText.
                hideResultView();
            }
            // This check skips trim, so text made only of spaces hides the result but keeps the
            // clear button visible.
            if (input.getText().toString().isEmpty()) {
                clear.setVisibility(View.GONE);
            } else {
                clear.setVisibility(View.VISIBLE);
            }
        }

        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Follows the same flow as the input watcher, but runs on key edits; it leaves the clear
     * button alone, since that button depends only on the text field.
     */
    private final TextWatcher keyTextWatcher = new TextWatcher() {

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!input.getText().toString().trim().isEmpty() &&
                    !key.getText().toString().trim().isEmpty()) {
                if (key.getText().toString().matches(REGEX_NUMBERS)) {
                    if (radioGroupOperation.getCheckedRadioButtonId() == R.id.radio_encryption) {
                        showResultView(encrypt(input.getText().toString(),
                                parseKey(key.getText().toString())));
                    } else {
                        showResultView(decrypt(input.getText().toString(),
                                parseKey(key.getText().toString())));
                    }
                } else {
                    // Cleaning calls setText on the very field this watcher observes, so
                    // onTextChanged runs again with the new key before this call returns.
                    String cleanedKey = key.getText().toString().replaceAll("\\.", "").
                            replaceAll("\\-", "").replaceAll("\\,", "");
                    key.setText(cleanedKey);
                }
            } else {
                hideResultView();
            }
        }

        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Picks the header from the mode, stores the full text in longText and shows at most MAX_CHARS
     * of it: for a 600-character result the card shows the first 500 followed by "...".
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
     * With longText empty, later copy, share and result actions act on an empty string.
     */
    private void hideResultView() {
        resultCard.setVisibility(View.GONE);
        longText = "";
    }

    /**
     * Returning false lets the touch continue to the EditText, so the same tap that makes the
     * field focusable also places the cursor and opens the keyboard.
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
     * Called after each action so the keyboard closes and neither field takes focus again until it
     * is touched; inputTouchListener undoes this.
     */
    private void setInputFocusability() {
        // Any exception from hideKeyboard is caught and logged here.
        try {
            hideKeyboard();
        } catch (Exception e) {
            e.printStackTrace();
        }

        input.setFocusable(false);
        key.setFocusable(false);
    }

    //Methode zum Erzwingen des Ausblendens der Softtastatur
    private void hideKeyboard() {
        // getView is null before onCreateView returns or after the view is destroyed, and then
        // nothing is hidden.
        View view = getView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * The texts are mapped by mode, as in the share sheet: encrypting puts longText in
     * "ciphertext" and the typed text in "plaintext", and decrypting does the reverse. The key
     * extra is the raw field text, not the value reduced mod 26, so "29" stays "29".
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
        startActivityForResult(intent, Result.ID);
    }

    private void goToFa() {
        Fragment fragment = new FrequencyAnalysisFragment();
        Bundle args = new Bundle();
        // This passes the full longText, not the displayed text, which may be truncated to
        // MAX_CHARS plus "...".
        args.putString("input", longText);
        fragment.setArguments(args);
        // Replacing the container and adding the transaction to the back stack lets Back return to
        // this screen.
        getFragmentManager().beginTransaction()
                .setCustomAnimations(R.animator.fragment_slide_left_enter, R.animator.fragment_slide_left_exit)
                .replace(R.id.fragment, fragment).addToBackStack(FrequencyAnalysisFragment.class.getSimpleName()).commit();
    }

    /**
     * Upper-cases the text, then shifts each A–Z letter through (c - 65 + shift) % 26 + 65; for
     * 'Y' with key 3 that is (24 + 3) % 26 = 1, giving 'B'. With the spaces switch on, every other
     * character stays in place; with it off, they are dropped and only the filled prefix of
     * resultChar is returned, so "Hi there" with key 3 becomes "KL WKHUH" or "KLWKHUH".
     */
    private String encrypt(String plaintext, int key) {
        String upperText = plaintext.toUpperCase();
        int shift = key % 26;

        // Sized from the upper-cased text so every index of chars has a slot; in the dropping
        // branch only the first count slots are used.
        char[] resultChar = new char[upperText.length()];

        char[] chars = upperText.toCharArray();

        if (spaces.isChecked()) {
            for (int index = 0; index < chars.length; index++) {
                if (chars[index] >= 'A' && chars[index] <= 'Z') {
                    resultChar[index] = (char) (((chars[index] - 65 + shift) % 26) + 65);
                } else {
                    resultChar[index] = chars[index];
                }
            }
        } else {
            int count = 0;
            for (int index = 0; index < chars.length; index++) {
                if (chars[index] >= 'A' && chars[index] <= 'Z') {
                    resultChar[count++] = (char) (((chars[index] - 65 + shift) % 26) + 65);
                }
            }
            return String.valueOf(resultChar, 0, count);
        }
        return String.valueOf(resultChar);
    }

    private String decrypt(String ciphertext, int key) {
        String upperText = ciphertext.toUpperCase();
        // Decrypts by shifting forward by the complement: key 3 gives shift 23, so 'K' (10)
        // becomes (10 + 23) % 26 = 7, which is 'H'. A key of 0 gives shift 26, which the % 26
        // turns into no change.
        int shift = 26 - (key % 26);

        char[] resultChar = new char[upperText.length()];

        char[] chars = upperText.toCharArray();

        // The spaces switch works as in encrypt: on keeps non-letters in place, off drops them.
        if (spaces.isChecked()) {
            for (int index = 0; index < chars.length; index++) {
                if (chars[index] >= 'A' && chars[index] <= 'Z') {
                    resultChar[index] = (char) (((chars[index] - 65 + shift) % 26) + 65);
                } else {
                    resultChar[index] = chars[index];
                }
            }
        } else {
            int count = 0;
            for (int index = 0; index < chars.length; index++) {
                if (chars[index] >= 'A' && chars[index] <= 'Z') {
                    resultChar[count++] = (char) (((chars[index] - 65 + shift) % 26) + 65);
                }
            }
            return String.valueOf(resultChar, 0, count);
        }
        return String.valueOf(resultChar);
    }

    /**
     * Reduces a digit string of any length mod 26 without int overflow, so "29" gives 3 and "100"
     * gives 22. The BigInteger constructor throws NumberFormatException on text that is not an
     * integer, and the two watchers call this only after REGEX_NUMBERS matches.
     */
    private int parseKey(String text) {
        return new BigInteger(text).mod(BigInteger.valueOf(26)).intValue();
    }

    /**
     * Called only when text is longer than MAX_CHARS, which the copy of exactly MAX_CHARS
     * characters requires; the returned string is 503 characters long.
     */
    private String truncateResult(String text) {
        char[] result = new char[MAX_CHARS];
        char[] chars = text.toCharArray();
        System.arraycopy(chars, 0, result, 0, MAX_CHARS);
        return String.valueOf(result) + "...";
    }

    /**
     * Looks up existing items instead of inflating a menu, so the activity's menu must already
     * hold action_favorite and action_info. The filled or bordered favorite icon reflects whether
     * the simple class name is stored as a favorite.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuItem favorite = menu.findItem(R.id.action_favorite);
        if (mListener.isFavorite(CaesarFragment.class.getSimpleName())) {
            favorite.setIcon(R.drawable.ic_favorite_white_24dp);
        } else {
            favorite.setIcon(R.drawable.ic_favorite_border_white_24dp);
        }
        MenuItem info = menu.findItem(R.id.action_info);
        info.setEnabled(true).setVisible(true);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Consumes only the favorite item, toggling its stored state and its icon; every other item
     * returns false so other handlers can take it.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean passEvent = false;
        switch (item.getItemId()) {
            case R.id.action_favorite:
                passEvent = true;
                if (mListener.isFavorite(CaesarFragment.class.getSimpleName())) {
                    mListener.removeFavorite(CaesarFragment.class.getSimpleName(), false);
                    item.setIcon(R.drawable.ic_favorite_border_white_24dp);
                } else {
                    mListener.saveFavorite(buildFavorite());
                    item.setIcon(R.drawable.ic_favorite_white_24dp);
                }
                break;
        }
        return passEvent;
    }

    /**
     * The name is the simple class name, the same key that isFavorite and removeFavorite use, so a
     * saved entry is found again; subtitle and extra are left null.
     */
    private Favorite buildFavorite() {
        Favorite favorite = new Favorite();
        String name = CaesarFragment.class.getSimpleName();
        String title = getString(R.string.title_caesar);
        favorite.setName(name);
        favorite.setTitle(title);
        favorite.setSubtitle(null);
        favorite.setCategory("encryption");
        favorite.setExtra(null);
        return favorite;
    }

    //Interface mit Methoden zum Kommunizieren mit der MainActivity
    public interface OnFragmentInteractionListener {
        /**
         * Receives the ciphertext and the plaintext in that order whatever the mode, plus the key
         * text and an extra that this fragment always sends empty.
         */
        void bottomShareSheet(String ciphertext, String plaintext, String key, String extra);

        boolean isFavorite(String name);

        void saveFavorite(Favorite favorite);

        void removeFavorite(String id, boolean update);
    }
}
