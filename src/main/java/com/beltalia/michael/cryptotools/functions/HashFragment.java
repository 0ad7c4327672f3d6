/*
 * Computes eight message digests (MD2, MD4, MD5, RIPEMD-160, RIPEMD-320, Tiger, Whirlpool and GOST
 * 3411) of the text in an input field and shows them as hex strings while the user types. Every
 * text change runs the watcher, which recomputes all eight digests into string fields and then
 * calls setViews to copy them into the text views; emptying the field hides them again. The same
 * fields feed the share button, which passes them to the host activity as HashObjects, while a
 * long press copies the shown text to the clipboard. The host activity must implement
 * OnFragmentInteractionListener, which onAttach checks, and it also stores favorite state for the
 * options menu.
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beltalia.michael.cryptotools.R;
import com.beltalia.michael.cryptotools.data.Favorite;
import com.beltalia.michael.cryptotools.data.HashObject;

import java.util.ArrayList;

import org.spongycastle.crypto.digests.GOST3411Digest;
import org.spongycastle.crypto.digests.MD2Digest;
import org.spongycastle.crypto.digests.MD4Digest;
import org.spongycastle.crypto.digests.MD5Digest;
import org.spongycastle.crypto.digests.RIPEMD160Digest;
import org.spongycastle.crypto.digests.RIPEMD320Digest;
import org.spongycastle.crypto.digests.TigerDigest;
import org.spongycastle.crypto.digests.WhirlpoolDigest;
import org.spongycastle.util.encoders.Hex;

public class HashFragment extends Fragment {
    EditText input;

    TextView md2, md4, md5, ripemd160, ripemd320, tiger, whirlpool, gost;
    ImageButton clear;
    LinearLayout layoutHashes, layoutNoteClipboard;
    CardView hashesCard;

    /**
     * Hex digests of the current input, written only by the text watcher. They stay null until the
     * first non-empty input and keep their last values after the field is emptied, because
     * emptying only hides the views.
     */
    private String md2String, md4String, md5String, ripemd160String, ripemd320String, tigerString, whirlpoolString,
            gostString;

    /**
     * Sender tag passed along with shared hashes; what it selects is decided by the listener.
     */
    private static final String SENDER = "OTHER";

    /**
     * Assigned in onAttach; the share button and both menu callbacks call it, so they rely on the
     * fragment being attached first.
     */
    OnFragmentInteractionListener mListener;

    /**
     * Callbacks the host activity provides: a share sheet for a list of hashes, and favorite
     * bookkeeping keyed by a fragment name string, which this class always gives as its simple
     * class name.
     */
    public interface OnFragmentInteractionListener {
        void bottomSheetShareHash(ArrayList<HashObject> hashObjectArrayList, String sender);

        boolean isFavorite(String fragmentName);

        void saveFavorite(Favorite favorite);

        void removeFavorite(String fragmentName, boolean drawerUpdate);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A failed cast is rethrown with a message naming the activity, so a host that lacks
            // the interface fails at attach time rather than at the first callback.
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        View v = inflater.inflate(R.layout.fragment_hash, container, false);
        getActivity().setTitle(getString(R.string.title_hash));

        // These views are looked up in the activity's layout, not the fragment's, so the host
        // layout must contain them. Scrolling is re-enabled and the app bar expanded each time
        // this view is created.
        NestedScrollView scrollView = getActivity().findViewById(R.id.nested_scroll_view);
        scrollView.setNestedScrollingEnabled(true);

        AppBarLayout appBarLayout = getActivity().findViewById(R.id.appbar);
        appBarLayout.setExpanded(true, true);

        layoutHashes = v.findViewById(R.id.layout_hashes);
        layoutNoteClipboard = v.findViewById(R.id.layout_note_clipboard);

        // Reference and initialization of in- and output components
        input = v.findViewById(R.id.text_input);
        // The watcher reads the digest views, the clear button and the layouts, which are all
        // assigned later in this method, before the user can type.
        input.addTextChangedListener(inputTextWatcher);             // input text listener

        md2 = v.findViewById(R.id.hash_md2);
        md4 = v.findViewById(R.id.hash_md4);
        md5 = v.findViewById(R.id.hash_md5);
        ripemd160 = v.findViewById(R.id.hash_ripemd160);
        ripemd320 = v.findViewById(R.id.hash_ripemd320);
        tiger = v.findViewById(R.id.hash_tiger);
        whirlpool = v.findViewById(R.id.hash_whirlpool);
        gost = v.findViewById(R.id.hash_gost);

        // One shared listener serves all eight views; onLongClick tells them apart by view id.
        md2.setOnLongClickListener(copyClickListener);
        md4.setOnLongClickListener(copyClickListener);
        md5.setOnLongClickListener(copyClickListener);
        ripemd160.setOnLongClickListener(copyClickListener);
        ripemd320.setOnLongClickListener(copyClickListener);
        tiger.setOnLongClickListener(copyClickListener);
        whirlpool.setOnLongClickListener(copyClickListener);
        gost.setOnLongClickListener(copyClickListener);

        clear = v.findViewById(R.id.clear);
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the text triggers the watcher's empty branch, which hides the clear
                // button and the hash views. Dropping focus keeps the keyboard closed until the
                // field is touched again.
                input.setText("");
                input.setFocusable(false);
                hideKeyboard();
                hideViews();
            }
        });

        // share hashes
        FloatingActionButton fab = getActivity().findViewById(R.id.fab_simple);
        // The floating button belongs to the activity and may be shared with other screens, so its
        // icon, visibility and click handler are reset here on every view creation.
        fab.setImageResource(R.drawable.ic_share_white_24dp);
        fab.setVisibility(View.VISIBLE);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing is allowed only when there is input. In that case the watcher has
                // already filled all eight digest fields, so none of them is null.
                if (!input.getText().toString().isEmpty()) {
                    input.setFocusable(false);  // hide keyboard
                    hideKeyboard();

                    // The list order matches the on-screen order. Each entry pairs a localized
                    // algorithm name with the current hex digest.
                    ArrayList<HashObject> hashObjects = new ArrayList<>();
                    hashObjects.add(new HashObject(getString(R.string.md2), md2String));
                    hashObjects.add(new HashObject(getString(R.string.md4), md4String));
                    hashObjects.add(new HashObject(getString(R.string.md5), md5String));
                    hashObjects.add(new HashObject(getString(R.string.ripe_md_160), ripemd160String));
                    hashObjects.add(new HashObject(getString(R.string.ripe_md_320), ripemd320String));
                    hashObjects.add(new HashObject(getString(R.string.tiger), tigerString));
                    hashObjects.add(new HashObject(getString(R.string.whirlpool), whirlpoolString));
                    hashObjects.add(new HashObject(getString(R.string.gost3411), gostString));

                    mListener.bottomSheetShareHash(hashObjects, SENDER);
                } else {
                    Toast.makeText(getActivity(), getString(R.string.nothing_to_send), Toast.LENGTH_SHORT)
                            .show();
                }
            }
        });

        // A touch makes the field focusable again, undoing the setFocusable(false) calls.
        // Returning false lets the EditText still handle the touch itself, so it places the cursor
        // and opens the keyboard.
        input.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View t, MotionEvent event) {
                t.setFocusable(true);
                t.setFocusableInTouchMode(true);
                return false;
            }
        });

        // input only becomes focusable once touched
        input.setFocusable(false);
        // Without this call the framework would not call onCreateOptionsMenu or
        // onOptionsItemSelected on this fragment.
        setHasOptionsMenu(true);                                    // enabled options menu (top menu)
        return v;
    }

    /**
     * Called only from the watcher, after all eight fields have been recomputed, so the views
     * never show digests from two different inputs at once.
     */
    private void setViews() {
        md2.setText(md2String);
        md4.setText(md4String);
        md5.setText(md5String);
        ripemd160.setText(ripemd160String);
        ripemd320.setText(ripemd320String);
        tiger.setText(tigerString);
        whirlpool.setText(whirlpoolString);
        gost.setText(gostString);

        layoutHashes.setVisibility(LinearLayout.VISIBLE);
        layoutNoteClipboard.setVisibility(LinearLayout.VISIBLE);
    }

    /**
     * setViews shows the clipboard note again, and this is the only place it is hidden.
     */
    private void hideViews() {
        layoutHashes.setVisibility(LinearLayout.GONE);
        layoutNoteClipboard.setVisibility(LinearLayout.GONE);
    }

    /**
     * The null check skips the work when the fragment has no view. The keyboard is hidden using
     * whichever view in the activity has focus, which need not be the input field.
     */
    private void hideKeyboard() {
        View view = getView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            View focus = getActivity().getCurrentFocus();
            if (focus != null) {
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
    }

    /**
     * Only onTextChanged is used; the other two callbacks are left empty.
     */
    private final TextWatcher inputTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Each change rehashes the whole text. For example, typing "a" fills and shows all
            // eight digests, and deleting it again takes the else branch, which hides the clear
            // button and the views.
            if (!input.getText().toString().isEmpty()) {
                clear.setVisibility(View.VISIBLE);
                String message = input.getText().toString();

                md2String = md2(message);
                md4String = md4(message);
                md5String = md5(message);
                ripemd160String = ripemd160(message);
                ripemd320String = ripemd320(message);
                tigerString = tiger(message);
                whirlpoolString = whirlpool(message);
                gostString = gost(message);

                setViews();
            } else {
                clear.setVisibility(View.GONE);
                hideViews();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * The listener is created when the fragment instance is created, but it only runs on a long
     * press, when getActivity() and the views are set.
     */
    private View.OnLongClickListener copyClickListener = new View.OnLongClickListener() {
        @SuppressWarnings("deprecation")
        @Override
        public boolean onLongClick(View v) {
            // The text is copied from the view rather than from the digest field; both hold the
            // same value while the views are visible.
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip;
            hideKeyboard();

            // Only the eight digest views are registered with this listener, so every possible id
            // has a case. Each case copies under a readable label and confirms with a snackbar in
            // the activity's co_layout.
            switch (v.getId()) {
                case R.id.hash_md2:
                    clip = ClipData.newPlainText("MD2", md2.getText().toString());
                    clipboard.setPrimaryClip(clip);
                    Snackbar.make(getActivity().findViewById(R.id.co_layout), getString(R.string.copy_md2),
                            Snackbar.LENGTH_SHORT).show();
                    break;
                case R.id.hash_md4:
                    clip = ClipData.newPlainText("MD4", md4.getText().toString());
                    clipboard.setPrimaryClip(clip);
                    Snackbar.make(getActivity().findViewById(R.id.co_layout), getString(R.string.copy_md4),
                            Snackbar.LENGTH_SHORT).show();
                    break;
                case R.id.hash_md5:
                    clip = ClipData.newPlainText("MD5", md5.getText().toString());
                    clipboard.setPrimaryClip(clip);
                    Snackbar.make(getActivity().findViewById(R.id.co_layout), getString(R.string.copy_md5),
                            Snackbar.LENGTH_SHORT).show();
                    break;
                case R.id.hash_ripemd160:
                    clip = ClipData.newPlainText("RIPEMD-160", ripemd160.getText().toString());
                    clipboard.setPrimaryClip(clip);
                    Snackbar.make(getActivity().findViewById(R.id.co_layout), getString(R.string.copy_ripemd160),
                            Snackbar.LENGTH_SHORT).show();
                    break;
                case R.id.hash_ripemd320:
                    clip = ClipData.newPlainText("RIPEMD-320", ripemd320.getText().toString());
                    clipboard.setPrimaryClip(clip);
                    Snackbar.make(getActivity().findViewById(R.id.co_layout), getString(R.string.copy_ripemd320),
                            Snackbar.LENGTH_SHORT).show();
                    break;
                case R.id.hash_tiger:
                    clip = ClipData.newPlainText("Tiger", tiger.getText().toString());
                    clipboard.setPrimaryClip(clip);
                    Snackbar.make(getActivity().findViewById(R.id.co_layout), getString(R.string.copy_tiger),
                            Snackbar.LENGTH_SHORT).show();
                    break;
                case R.id.hash_whirlpool:
                    clip = ClipData.newPlainText("Whirlpool", whirlpool.getText().toString());
                    clipboard.setPrimaryClip(clip);
                    Snackbar.make(getActivity().findViewById(R.id.co_layout), getString(R.string.copy_whirlpool),
                            Snackbar.LENGTH_SHORT).show();
                    break;
                case R.id.hash_gost:
                    clip = ClipData.newPlainText("GOST3411", gost.getText().toString());
                    clipboard.setPrimaryClip(clip);
                    Snackbar.make(getActivity().findViewById(R.id.co_layout), getString(R.string.copy_gost),
                            Snackbar.LENGTH_SHORT).show();
                    break;
            }
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        }
    };

    /**
     * methods to calculate the given hash functions
     */
    private String md2(String message) {
        // Every digest method follows the same steps. It creates a fresh digest, feeds it all the
        // bytes in one update, sizes the output with getDigestSize, and lets doFinal write the
        // result, which is then hex-encoded. MD2's 16 bytes become 32 hex characters.
        // String.getBytes() uses the platform default charset, which is UTF-8 on Android, so
        // non-ASCII characters are hashed as their multi-byte encodings.
        byte[] in = message.getBytes();
        MD2Digest msg = new MD2Digest();
        msg.update(in, 0, in.length);
        byte[] out = new byte[msg.getDigestSize()];
        msg.doFinal(out, 0);
        return Hex.toHexString(out);
    }

    private String md4(String message) {
        byte[] in = message.getBytes();
        MD4Digest msg = new MD4Digest();
        msg.update(in, 0, in.length);
        byte[] out = new byte[msg.getDigestSize()];
        msg.doFinal(out, 0);
        return Hex.toHexString(out);
    }

    private String md5(String message) {
        byte[] in = message.getBytes();
        MD5Digest msg = new MD5Digest();
        msg.update(in, 0, in.length);
        byte[] out = new byte[msg.getDigestSize()];
        msg.doFinal(out, 0);
        return Hex.toHexString(out);
    }

    private String ripemd160(String message) {
        byte[] in = message.getBytes();
        RIPEMD160Digest msg = new RIPEMD160Digest();
        msg.update(in, 0, in.length);
        byte[] out = new byte[msg.getDigestSize()];
        msg.doFinal(out, 0);
        return Hex.toHexString(out);
    }

    private String ripemd320(String message) {
        byte[] in = message.getBytes();
        RIPEMD320Digest msg = new RIPEMD320Digest();
        msg.update(in, 0, in.length);
        // RIPEMD-320 produces 40 bytes, so this method returns 80 hex characters.
        byte[] out = new byte[msg.getDigestSize()];
        msg.doFinal(out, 0);
        return Hex.toHexString(out);
    }

    private String tiger(String message) {
        byte[] in = message.getBytes();
        TigerDigest msg = new TigerDigest();
        msg.update(in, 0, in.length);
        // Tiger's digest is 24 bytes, which gives 48 hex characters.
        byte[] out = new byte[msg.getDigestSize()];
        msg.doFinal(out, 0);
        return Hex.toHexString(out);
    }

    private String whirlpool(String message) {
        byte[] in = message.getBytes();
        WhirlpoolDigest msg = new WhirlpoolDigest();
        msg.update(in, 0, in.length);
        // Whirlpool's 64-byte digest is the longest here, at 128 hex characters.
        byte[] out = new byte[msg.getDigestSize()];
        msg.doFinal(out, 0);
        return Hex.toHexString(out);
    }

    private String gost(String message) {
        byte[] in = message.getBytes();
        GOST3411Digest msg = new GOST3411Digest();
        msg.update(in, 0, in.length);
        // GOST 3411 produces 32 bytes, so 64 hex characters.
        byte[] out = new byte[msg.getDigestSize()];
        msg.doFinal(out, 0);
        return Hex.toHexString(out);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // disable actionbar analysis
        MenuItem analysisItem = menu.findItem(R.id.action_analysis);
        // The analysis action is hidden and disabled on this screen, while the info action below
        // is turned on.
        analysisItem.setEnabled(false).setVisible(false);

        // set icon for favorite
        MenuItem favoriteItem = menu.findItem(R.id.action_favorite);
        // The icon shows the stored favorite state each time the menu is built. The simple class
        // name is the same key used in onOptionsItemSelected and buildFavorite, so all three must
        // match for the toggle to work.
        if (mListener.isFavorite(HashFragment.class.getSimpleName())) {
            favoriteItem.setIcon(R.drawable.ic_favorite_white_24dp);
        } else {
            favoriteItem.setIcon(R.drawable.ic_favorite_border_white_24dp);
        }

        // enable info
        MenuItem infoItem = menu.findItem(R.id.action_info);
        infoItem.setEnabled(true).setVisible(true);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean success;
        // Only the favorite action is handled here. Every other item returns false and is left
        // unhandled by this fragment.
        switch (item.getItemId()) {
            case R.id.action_favorite:
                if (mListener.isFavorite(HashFragment.class.getSimpleName())) {
                    // The drawerUpdate argument is false for removals made from this menu.
                    mListener.removeFavorite(HashFragment.class.getSimpleName(), false);
                    // The icon is switched in place right after the listener call, without
                    // rebuilding the menu.
                    item.setIcon(R.drawable.ic_favorite_border_white_24dp);
                } else {
                    mListener.saveFavorite(buildFavorite());
                    item.setIcon(R.drawable.ic_favorite_white_24dp);
                }
                success = true;
                break;
            default:
                success = false;
                break;
        }
        return success;
    }

    /**
     * Builds the record saved when the user marks this screen as a favorite. Its name is the
     * lookup key, the title is the localized screen title, the category is fixed to "hash", and
     * subtitle and extra are left null.
     */
    private Favorite buildFavorite() {
        Favorite favorite = new Favorite();
        String name = HashFragment.class.getSimpleName();
        String title = getString(R.string.title_hash);

        favorite.setName(name);
        favorite.setTitle(title);
        favorite.setSubtitle(null);
        favorite.setCategory("hash");
        favorite.setExtra(null);
        return favorite;
    }
}
