/*
 * Shows a Caesar decryption of the typed ciphertext for a shift key picked on a discrete seek bar,
 * and recomputes it whenever the text, the key or the punctuation switch changes. The text
 * watcher, the seek bar listener and the switch listener all call breakCaesar, which reads the
 * current input and switch state, decrypts, and reveals the result panel. A key of 0 means no key
 * is chosen and hides the result. Long-pressing the result copies it to the clipboard. The clear
 * button empties the input. The hosting activity must implement the nested interface, which backs
 * the favorite toolbar item, and the view fields are only set once onCreateView has run.
 */
package com.beltalia.michael.cryptotools.functions;

import android.app.Activity;
import android.app.Fragment;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.NestedScrollView;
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
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.beltalia.michael.cryptotools.R;
import com.beltalia.michael.cryptotools.data.Favorite;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class BreakCaesarFragment extends Fragment {

    OnFragmentInteractionListener mListener;
    EditText ciphertext;
    TextView keyHeader, plaintext;
    Switch punctuation;
    LinearLayout resultView;
    ImageButton clear;
    DiscreteSeekBar seekbar;

    /**
     * Decrypts again only when there is text and a nonzero key, and shows the clear button only
     * while the input is non-empty.
     */
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (ciphertext.length() != 0 && seekbar.getProgress() != 0)
                breakCaesar( seekbar.getProgress());
            if (!ciphertext.getText().toString().isEmpty())
                clear.setVisibility(View.VISIBLE);
            else
                clear.setVisibility(View.GONE);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void afterTextChanged(Editable s) {}
    };

    /**
     * A value of 0 leaves the header as the bare label and hides the result. Any other value is
     * appended to the header, so 3 gives "Key: 3" if the string resource is "Key", and text
     * already typed is decrypted with it.
     */
    private DiscreteSeekBar.OnProgressChangeListener seekbarListener = new DiscreteSeekBar.OnProgressChangeListener() {
        @Override
        public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
            if (value != 0) {
                keyHeader.setText(getString(R.string.key) + ": " + value);
                if (ciphertext.length() != 0)
                    breakCaesar(value);
            } else {
                keyHeader.setText(getString(R.string.key));
                hideResult();
            }
        }

        @Override public void onStartTrackingTouch(DiscreteSeekBar seekBar) {}

        @Override public void onStopTrackingTouch(DiscreteSeekBar seekBar) {}
    };

    /**
     * Favorites are identified by a string, and this fragment always passes its simple class name.
     */
    public interface OnFragmentInteractionListener {
        boolean isFavorite(String fragment);

        void removeFavorite(String fragment, boolean internal);

        void saveFavorite(Favorite favorite);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast fails unless the host activity implements the interface, so attaching to any
        // other activity throws here.
        try {
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnHeadlineSelectedListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_break_caesar, container, false);

        // The views looked up below belong to the activity's layout, not this fragment's, so those
        // ids must exist there or the casts and calls fail.
        getActivity().setTitle(getString(R.string.title_break_caesar));

        //Hide FAB
        NestedScrollView scrollView = (NestedScrollView) getActivity().findViewById(R.id.nested_scroll_view);
        scrollView.setNestedScrollingEnabled(true);
        AppBarLayout appBarLayout = (AppBarLayout) getActivity().findViewById(R.id.appbar);
        appBarLayout.setExpanded(true, true);
        FloatingActionButton fab = (FloatingActionButton) getActivity().findViewById(R.id.fab_simple);
        fab.setVisibility(View.GONE);

        ciphertext = (EditText) v.findViewById(R.id.text_input);
        keyHeader = (TextView) v.findViewById(R.id.key);
        plaintext = (TextView) v.findViewById(R.id.text_broken);
        punctuation = (Switch) v.findViewById(R.id.punctuation);

        ciphertext.addTextChangedListener(textWatcher);

        seekbar = (DiscreteSeekBar) v.findViewById(R.id.seekbar);
        seekbar.setOnProgressChangeListener(seekbarListener);

        //Add long click listener
        resultView = (LinearLayout) v.findViewById(R.id.layout_plaintext);
        // Copies whatever the result view currently shows, which is the last decryption that ran.
        resultView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //Hide keyboard if it was open for some reason
                hideKeyboard();
                //Copy text to clipboard
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData data = ClipData.newPlainText(getString(R.string.plaintext), plaintext.getText().toString());
                clipboard.setPrimaryClip(data);
                Snackbar.make(getActivity().findViewById(R.id.co_layout), getString(R.string.plaintext_copy_success), Snackbar.LENGTH_SHORT).show();
                return true;
            }
        });

        //Add listener for switch
        punctuation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The switch changes the output format, so the same key is applied again at once
                // when both text and key are set.
                if (ciphertext.length() != 0 && seekbar.getProgress() != 0)
                    breakCaesar(seekbar.getProgress());
            }
        });

        //Add Listener for clear button
        clear = (ImageButton) v.findViewById(R.id.clear);
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires the text watcher, which hides the clear button. Making
                // the field unfocusable afterwards keeps the keyboard from reappearing until the
                // user touches it again.
                ciphertext.setText("");
                ciphertext.setFocusable(false);
                hideKeyboard();
                hideResult();
            }
        });
        //Hide keyboard until user wants to enter text
        ciphertext.setOnTouchListener(new View.OnTouchListener() {
            // Restores focusability before the EditText handles the touch. Returning false lets
            // the normal touch handling place the cursor and open the keyboard.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.setFocusable(true);
                v.setFocusableInTouchMode(true);
                return false;
            }
        });
        // Starting unfocusable keeps the keyboard closed when the screen first opens.
        ciphertext.setFocusable(false);

        setHasOptionsMenu(true);

        return v;
    }

    /**
     * Reads the EditText directly rather than a passed string, so every caller gets the current
     * text and switch state.
     */
    private void breakCaesar(int key) {
        plaintext.setText(decrypt(ciphertext.getText().toString(), key));
        showResult();
    }

    private void showResult() {
        resultView.setVisibility(View.VISIBLE);
    }

    private void hideResult() {
        resultView.setVisibility(View.GONE);
    }

    /**
     * getView is null before the view is created or after it is destroyed, and then nothing is
     * done.
     */
    private void hideKeyboard() {
        View view = getView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            // The fragment's root view shares the window token, and unlike the focused view it is never null here
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Uppercases first, so lowercase letters are shifted too, and only A to Z are shifted. Adding
     * 26 minus k, modulo 26, undoes a forward shift of k. For k = 3 the added amount is 23, and
     * 'D' (68) gives 68 - 65 + 23 = 26, then 26 % 26 = 0, then 0 + 65 = 'A'. For k = 26, k % 26 is
     * 0 and the amount is 26, so letters come back unchanged.
     */
    private String decrypt(String t, int k) {
        String text = t.toUpperCase();
        int key = (k % 26);
        key = 26 - key;
        // Sized from the uppercased text, so indexes into chars always fit.
        char[] resultChar = new char[text.length()];
        char[] chars = text.toCharArray();

        // When checked, every character outside A to Z, including spaces and digits, is copied in
        // place. When unchecked, those characters are dropped.
        if (punctuation.isChecked()) {
            for (int i = 0; i < chars.length; i++) {
                if (((int) chars[i] >= 'A') && ((int) chars[i] <= 'Z')) {
                    resultChar[i] = (char) ((((int) chars[i] - 65 + key) % 26) + 65);
                } else {
                    resultChar[i] = chars[i];
                }
            }
        } else {
            // n counts the letters kept, so only the first n slots form the compacted result. For
            // "AB, C" with punctuation off the result has 3 characters.
            int n = 0;
            for (int i = 0; i < chars.length; i++) {
                if (((int) chars[i] >= 'A') && ((int) chars[i] <= 'Z')) {
                    resultChar[n++] = (char) ((((int) chars[i] - 65 + key) % 26) + 65);
                }
            }
            return String.valueOf(resultChar, 0, n);
        }
        return String.valueOf(resultChar);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The analysis action is disabled and hidden on this screen.
        MenuItem analysis = menu.findItem(R.id.action_analysis);
        analysis.setEnabled(false).setVisible(false);

        MenuItem favorite = menu.findItem(R.id.action_favorite);
        // The icon is filled or outlined according to whether the host already stores this
        // fragment as a favorite.
        if (mListener.isFavorite(BreakCaesarFragment.class.getSimpleName()))
            favorite.setIcon(R.drawable.ic_favorite_white_24dp);
        else
            favorite.setIcon(R.drawable.ic_favorite_border_white_24dp);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
            // Toggles the favorite state and swaps the icon to match, without rebuilding the menu.
            case R.id.action_favorite:
                //Check if function is already in favorites list
                if (mListener.isFavorite(BreakCaesarFragment.class.getSimpleName())) {
                    //If is in list, remove it from it
                    mListener.removeFavorite(BreakCaesarFragment.class.getSimpleName(), false);
                    item.setIcon(R.drawable.ic_favorite_border_white_24dp);
                } else {
                    //If its not saved, save it
                    //Build Favorite and save it to database
                    mListener.saveFavorite(buildFavorite());
                    item.setIcon(R.drawable.ic_favorite_white_24dp);
                }
                handled = true;
                break;
            default:
                break;
        }
        return handled;
    }

    /**
     * The name is the same class-name key that isFavorite and removeFavorite receive, so the saved
     * entry can be found and removed again.
     */
    private Favorite buildFavorite() {
        Favorite favorite = new Favorite();
        String name = BreakCaesarFragment.class.getSimpleName();
        String title = getString(R.string.title_break_caesar);
        favorite.setName(name);
        favorite.setTitle(title);
        //No subtitle
        favorite.setSubtitle(null);
        // Files this function under the analysis category.
        favorite.setCategory("analysis");
        //No extra
        favorite.setExtra(null);
        return favorite;
    }
}
