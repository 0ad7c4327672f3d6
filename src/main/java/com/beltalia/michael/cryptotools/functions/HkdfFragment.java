/*
 * Derives a key with HKDF from three user-typed strings (input key, salt and info) and shows it as
 * a lowercase hex string. The result is recomputed live whenever a field or a radio choice
 * changes. onCreateView wires the text watcher, the radio listener and the buttons, and each of
 * these paths first checks inputMatchesHkdf. getHkdfHash then reads the UTF-8 bytes of the fields,
 * takes the digest and the byte length from the radio groups and runs Spongy Castle's HKDF
 * generator, and showResult puts the text on screen. That result text is the shared state that
 * sharing, copying and saving read. The host activity must implement
 * OnFragmentInteractionListener, which onAttach casts and which showResult and the favourite menu
 * use.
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
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.beltalia.michael.cryptotools.R;
import com.beltalia.michael.cryptotools.data.Favorite;
import com.beltalia.michael.cryptotools.userInteraction.SaveKeyIvDialog;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.util.Formatter;

import org.spongycastle.crypto.Digest;
import org.spongycastle.crypto.digests.SHA1Digest;
import org.spongycastle.crypto.digests.SHA256Digest;
import org.spongycastle.crypto.digests.SHA3Digest;
import org.spongycastle.crypto.generators.HKDFBytesGenerator;
import org.spongycastle.crypto.params.HKDFParameters;

/**
 * HKDF Fragment
 * fragment to derive a key with HKDF
 * User can choose a hash function and the output size
 */
public class HkdfFragment extends Fragment {
    private static final String SENDER = "MAC";

    // UI elements
    EditText key;
    EditText salt;
    EditText info;
    TextInputLayout inputLayoutKey;
    TextInputLayout inputLayoutSalt;
    TextInputLayout inputLayoutInfo;
    TextView result;
    LinearLayout layoutResult;
    RadioGroup radioGroupDigest;
    RadioGroup radioGroupOutputSize;
    Button proceed;
    ImageButton clear;
    ImageButton randomSalt;
    Button saveKey;


    /**
     * Set in onAttach, which runs before onCreateView, so showResult and the menu callbacks can
     * call it without a null check.
     */
    private OnFragmentInteractionListener mListener;


    /**
     * Shared by all three input fields, so a keystroke in any of them re-runs the full HKDF
     * derivation on the current contents.
     */
    private TextWatcher textWatcherInput = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        /**
         * on text changed event
         */
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // All three fields must be non-empty; if any is empty the old result is cleared, so no
            // stale key from earlier input stays visible.
            if (inputMatchesHkdf()) {
                try {
                    showResult(getHkdfHash());
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                hideResult();
            }

            // show clear text button only if key isn't empty
            if (!key.getText().toString().isEmpty()) {
                // Only the key field decides this, so the button stays hidden while salt or info
                // still hold text.
                clear.setVisibility(View.VISIBLE);
            } else {
                clear.setVisibility(View.GONE);
            }
        }

        /**
         * after text changed event
         */
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * on radio button changed event
     */
    private RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        // Unlike the text watcher, this does not hide the result when input is incomplete, because
        // with an empty field no result is showing anyway.
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (inputMatchesHkdf()) {
                try {
                    showResult(getHkdfHash());
                    // Making the fields non-focusable moves focus off them after a new digest or
                    // size is picked; touching a field restores focusability through
                    // inputTouchListener.
                    setInputFocusability();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * on input textField touch event
     */
    private View.OnTouchListener inputTouchListener = new View.OnTouchListener() {
        // Undoes setInputFocusability on the touched field only, so the user can edit it again.
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // reset focusability
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            // Returning false lets the EditText still handle the touch, for example to place the
            // cursor and open the keyboard.
            return false;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_hkdf, container, false);

        // Title, scroll view, app bar and FAB belong to the host activity's layout, so this
        // fragment needs an activity that provides those ids.
        getActivity().setTitle(getString(R.string.title_hkdf));

        // init
        NestedScrollView scrollView = (NestedScrollView) getActivity().findViewById(R.id.nested_scroll_view);
        // enable nested scroll option
        scrollView.setNestedScrollingEnabled(true);

        // expand AppBarLayout
        AppBarLayout appBarLayout = (AppBarLayout) getActivity().findViewById(R.id.appbar);
        appBarLayout.setExpanded(true, true);


        // Fab Button
        FloatingActionButton fab = (FloatingActionButton) getActivity().findViewById(R.id.fab_simple);
        // The FAB is shared with the activity, so each fragment sets its icon, visibility and
        // click action again when its view is created.
        fab.setImageResource(R.drawable.ic_share_white_24dp);
        fab.setVisibility(View.VISIBLE);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // check if result is visible
                if (layoutResult.getVisibility() == View.VISIBLE) {
                    // reset focusability
                    setInputFocusability();
                    // hide keyboard
                    hideKeyboard();

                    // Sends the hex string shown on screen, not a fresh derivation, so it always
                    // matches what the user sees.
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, result.getText().toString());
                    sendIntent.setType("text/plain");

                    // check if a direct share target is available
                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
                    // The preference holds a package name or the default "none"; with a package
                    // set, the chooser is limited to that app.
                    String packageName = sharedPreferences.getString("directShare", "none");

                    // set package only, if one is chosen
                    if (!packageName.equals("none")) {
                        sendIntent.setPackage(packageName);
                    }

                    startActivity(Intent.createChooser(sendIntent, getString(R.string.send_kdf_key)));

                } else {
                    // show message if no content is available
                    Toast.makeText(getActivity(), getString(R.string.nothing_to_send), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // init EditText fields
        key = (EditText) v.findViewById(R.id.key_input);
        salt = (EditText) v.findViewById(R.id.salt_input);
        info = (EditText) v.findViewById(R.id.info_input);

        // init TextInputLayout fields
        inputLayoutKey = (TextInputLayout) v.findViewById(R.id.input_layout_key);
        inputLayoutSalt = (TextInputLayout) v.findViewById(R.id.input_layout_salt);
        inputLayoutInfo = (TextInputLayout) v.findViewById(R.id.input_layout_info);

        // init TextView field
        layoutResult = (LinearLayout) v.findViewById(R.id.layout_result);
        result = (TextView) v.findViewById(R.id.result);

        // long click copies content to clipboard
        result.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // hide keyboard and reset focusability
                hideKeyboard();
                setInputFocusability();

                // Copies the displayed hex text, labelled with the derived-key string resource.
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(getString(R.string.derived_key), result.getText().toString());
                clipboard.setPrimaryClip(clip);
                Snackbar.make(getActivity().findViewById(R.id.co_layout), getString(R.string.copy_kdf_key), Snackbar.LENGTH_SHORT).show();
                return true;
            }
        });

        // init RadioGroup field
        radioGroupDigest = (RadioGroup) v.findViewById(R.id.radio_group_hkdf_digest);
        radioGroupOutputSize = (RadioGroup) v.findViewById(R.id.radio_group_hkdf_output);
        // Both groups share one listener, because changing either the digest or the output length
        // changes the derived key.
        radioGroupDigest.setOnCheckedChangeListener(checkedChangeListener);
        radioGroupOutputSize.setOnCheckedChangeListener(checkedChangeListener);

        // init Button field
        proceed = (Button) v.findViewById(R.id.button_proceed);
        proceed.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Same guarded recompute as the watcher; when a field is empty nothing happens and
                // no message is shown.
                if (inputMatchesHkdf()) {
                    try {
                        showResult(getHkdfHash());
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        clear = (ImageButton) v.findViewById(R.id.button_clear);
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the key fires textWatcherInput, which hides the result and the clear
                // button; hideResult here repeats the first of these directly.
                key.setText("");
                hideResult();
            }
        });

        // reset all fields to default
        clear.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Long press resets all three fields; each setText fires the watcher, which hides
                // the result once the key is empty.
                key.setText("");
                salt.setText("");
                info.setText("");
                setInputFocusability();
                hideResult();

                return true;
            }
        });

        randomSalt = (ImageButton) v.findViewById(R.id.button_random_salt);
        randomSalt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 12 random bytes encode to exactly 16 Base64 characters, because 12 is a multiple
                // of 3 and so no padding would be added anyway. The salt field then fires the
                // watcher and the key is recomputed.
                byte[] seed = new SecureRandom().generateSeed(12);
                salt.setText(Base64.encodeToString(seed, Base64.NO_PADDING | Base64.NO_WRAP));
            }
        });
        randomSalt.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Long press gives a 24-byte salt, which encodes to 32 Base64 characters.
                byte[] seed = new SecureRandom().generateSeed(24);
                salt.setText(Base64.encodeToString(seed, Base64.NO_PADDING | Base64.NO_WRAP));
                return true;
            }
        });

        saveKey = (Button) v.findViewById(R.id.button_save_key);
        saveKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSaveDialog();
            }
        });

        // add listener
        key.setOnTouchListener(inputTouchListener);
        salt.setOnTouchListener(inputTouchListener);
        info.setOnTouchListener(inputTouchListener);

        // add text listener
        key.addTextChangedListener(textWatcherInput);
        // Registered after all the click listeners are set up, since the watcher uses the clear
        // button and the result views.
        salt.addTextChangedListener(textWatcherInput);
        info.addTextChangedListener(textWatcherInput);

        // set focusability
        setInputFocusability();

        // set option menu
        setHasOptionsMenu(true);

        // return view
        return v;
    }

    /**
     * calculate the hkdf hash and return it in hex form
     *
     * @return hash as hex string
     * @throws UnsupportedEncodingException
     */
    private String getHkdfHash() throws UnsupportedEncodingException {

        // The raw UTF-8 bytes of each field go straight into HKDF; nothing is decoded from hex or
        // Base64, so a Base64 salt from randomSalt is used as its text bytes.
        byte[] key_byte = key.getText().toString().getBytes("UTF-8");
        byte[] salt_byte = salt.getText().toString().getBytes("UTF-8");
        byte[] info_byte = info.getText().toString().getBytes("UTF-8");
        // Bits to bytes: for example, picking 192 bits gives a 24-byte buffer, which toHexString
        // turns into 48 hex characters.
        byte[] hkdfOut = new byte[getOutputSize() / 8];

        // HKDF
        HKDFParameters hkdfParameters = new HKDFParameters(key_byte, salt_byte, info_byte);
        // getDigest returns Object, so this cast is what turns it into a Digest; every branch of
        // getDigest builds a Digest implementation.
        HKDFBytesGenerator hkdfBytesGenerator = new HKDFBytesGenerator((Digest) getDigest());
        hkdfBytesGenerator.init(hkdfParameters);
        // Fills the whole buffer with output key material from extract-then-expand on the key,
        // salt and info.
        hkdfBytesGenerator.generateBytes(hkdfOut, 0, hkdfOut.length);

        return toHexString(hkdfOut);
    }

    /**
     * make the result visible with the given key
     *
     * @param key the derived key
     */
    private void showResult(String key) {
        // Logged on every call, so typing logs once per keystroke that leaves all fields filled.
        mListener.logOther("HKDF - Key Derivation");

        result.setText(key);
        layoutResult.setVisibility(View.VISIBLE);
    }

    /**
     * hide the result container and remove the displayed text
     */
    private void hideResult() {
        // Also empties the text, so share, copy and save see an empty string once the result is
        // hidden.
        layoutResult.setVisibility(View.GONE);
        result.setText("");
    }

    /**
     * checks if all fields are filled
     *
     * @return true on filled fields, false otherwise
     */
    private boolean inputMatchesHkdf() {
        boolean filledKey = !key.getText().toString().isEmpty();
        boolean filledSalt = !salt.getText().toString().isEmpty();
        boolean filledInfo = !info.getText().toString().isEmpty();

        // Only checks for emptiness; whitespace-only text counts as filled.
        return filledKey && filledSalt && filledInfo;
    }

    /**
     * get the selected digest algorithm
     *
     * @return Digest object, SHA-256 by default
     */
    private Object getDigest() {
        Object digest;

        // The id of the checked button picks the digest; if no button or an unknown one is
        // checked, the default gives SHA-256.
        switch (radioGroupDigest.getCheckedRadioButtonId()) {
            case R.id.radio_hkdf_sha1:
                digest = new SHA1Digest();
                break;
            case R.id.radio_hkdf_sha256:
                digest = new SHA256Digest();
                break;
            case R.id.radio_hkdf_sha3:
                // SHA-3 is used with a 256-bit output here.
                digest = new SHA3Digest(256);
                break;
            default:
                digest = new SHA256Digest();
                break;
        }
        return digest;
    }

    /**
     * get the size of the output
     *
     * @return output size defaults to 256 bit
     */
    private int getOutputSize() {
        // 256 is the value kept when no listed button is checked, for example when the 256-bit
        // option is selected or nothing is.
        int size = 256;

        switch (radioGroupOutputSize.getCheckedRadioButtonId()) {
            case R.id.radio_hkdf_output_64:
                size = 64;
                break;
            case R.id.radio_hkdf_output_128:
                size = 128;
                break;
            case R.id.radio_hkdf_output_192:
                size = 192;
                break;
            case R.id.radio_hkdf_output_512:
                size = 512;
                break;
            default:
                break;
        }

        return size;
    }

    /**
     * hide the soft keyboard
     */
    private void hideKeyboard() {
        View view = getView();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            // the fragment's view shares the window, and unlike the focused view it is never null here
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void setInputFocusability() {
        // Setting focusable to false takes focus away from a focused field, which is why the
        // actions call this before or after showing results.
        key.setFocusable(false);
        salt.setFocusable(false);
        info.setFocusable(false);
    }

    /**
     * transform an byte array to its hex representation
     *
     * @param bytes byte array as input
     * @return hex string
     */
    private static String toHexString(byte[] bytes) {
        // Collects all hex pairs in its internal StringBuilder; toString returns everything
        // formatted so far.
        Formatter formatter = new Formatter();

        for (byte b : bytes) {
            // %02x on a byte prints its unsigned value with two digits, so -1 becomes "ff" and 5
            // becomes "05", giving exactly two characters per byte.
            formatter.format("%02x", b);
        }

        return formatter.toString();
    }

    /**
     * open the save key dialog
     */
    public void openSaveDialog() {
        SaveKeyIvDialog dialog = new SaveKeyIvDialog();

        Bundle args = new Bundle();
        // The dialog receives plain string arguments: a label, the kind of item ("key") and the
        // text to store.
        args.putString("function", getString(R.string.derived_key) + " (HKDF)");
        args.putString("type", "key");
        // Takes whatever is displayed, which is empty if the result is hidden.
        args.putString("content", result.getText().toString());
        dialog.setArguments(args);

        // Uses the platform fragment manager, matching this class's use of android.app.Fragment.
        dialog.show(getFragmentManager(), "save");
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Fails fast during attach if the host does not implement the interface, instead of
            // failing later on the first showResult or menu call.
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    // options menu API
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // findItem returns null when the activity's menu lacks an id, so the host menu must define
        // action_analysis, action_favorite and action_info.
        MenuItem mAnalysis = menu.findItem(R.id.action_analysis);
        mAnalysis.setEnabled(false).setVisible(false);

        // favourite menu item
        MenuItem mFavourite = menu.findItem(R.id.action_favorite);
        // The simple class name "HkdfFragment" is the favourite key; buildFavorite stores the same
        // name, so this lookup and removeFavorite match saved entries.
        if (mListener.isFavorite(HkdfFragment.class.getSimpleName())) {
            mFavourite.setIcon(R.drawable.ic_favorite_white_24dp);
        } else {
            mFavourite.setIcon(R.drawable.ic_favorite_border_white_24dp);
        }

        MenuItem mInfo = menu.findItem(R.id.action_info);
        mInfo.setEnabled(true).setVisible(true);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Stays false for any item other than favourite, so action_info and the rest go to other
        // handlers.
        boolean eventConsumed = false;

        switch (item.getItemId()) {
            case R.id.action_favorite:
                // Toggles the favourite: it removes it if present, otherwise saves a new one, and
                // switches the icon to match the new state.
                if (mListener.isFavorite(HkdfFragment.class.getSimpleName())) {
                    // Passes false as the second argument to removeFavorite.
                    mListener.removeFavorite(HkdfFragment.class.getSimpleName(), false);
                    item.setIcon(R.drawable.ic_favorite_border_white_24dp);
                } else {
                    mListener.saveFavorite(buildFavorite());
                    item.setIcon(R.drawable.ic_favorite_white_24dp);
                }
                eventConsumed = true;
                break;
        }

        return eventConsumed;
    }

    // create an favorite object
    private Favorite buildFavorite() {
        Favorite favorite = new Favorite();
        // Must be the same string used in isFavorite and removeFavorite, or toggling would not
        // find the saved entry.
        String name = HkdfFragment.class.getSimpleName();
        String title = getString(R.string.title_hkdf);

        favorite.setName(name);
        favorite.setTitle(title);
        favorite.setSubtitle(null);
        // Stored under the "hash" category, with no subtitle or extra.
        favorite.setCategory("hash");
        favorite.setExtra(null);

        return favorite;
    }


    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * log the given string
         *
         * @param type the string to log
         */
        void logOther(String type);

        /**
         * save a favorite object in favorite db
         *
         * @param favorite the instance of a favorite object
         */
        void saveFavorite(Favorite favorite);

        /**
         * check if the favorite is in the favorite db
         *
         * @param sender the unique sender tag
         * @return true if exists; otherwise false
         */
        boolean isFavorite(String sender);

        /**
         * remove a given favorite object
         *
         * @param sender the unique sender tag
         */
        void removeFavorite(String sender, boolean finishAction);
    }
}
