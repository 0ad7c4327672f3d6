/*
 * Hashes the text typed into an input field as the user types. Each edit makes the text watcher
 * compute SHA-1 and SHA-256/384/512 with MessageDigest, and SHA3-224/256/384/512 with
 * SpongyCastle, store the eight hex strings in fields and show them. A long press on a result
 * copies it to the clipboard, the host's floating action button passes all eight to the host for
 * sharing, and the clear button empties the input. The host activity must implement
 * OnFragmentInteractionListener, which onAttach casts and keeps for favorites and sharing;
 * onCreateView must bind the views before the watcher can fire.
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

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import org.spongycastle.crypto.digests.KeccakDigest;
import org.spongycastle.crypto.digests.SHA3Digest;
import org.spongycastle.util.encoders.Hex;

public class ShaFragment extends Fragment {

    /**
     * Senderlabel
     */
    private static final String SENDER = "SHA";

    /**
     * Berechnete Hashes als Strings
     */
    private String sha1String, sha256String, sha384String, sha512String;
    /**
     * The text watcher writes these eight fields only while the input is non-empty, so after
     * clearing they keep the previous hashes. setViews reads them, and so does the share button,
     * which checks for non-empty input first.
     */
    private String sha3_224String, sha3_256String, sha3_384String, sha3_512String;

    /**
     * Alle Views als Klassenvariablen
     */
    LinearLayout layoutHashes, layoutNoteClipboard;
    /**
     * These views are assigned in onCreateView; the listeners below dereference them, so they must
     * not run before the layout is inflated.
     */
    CardView hashesCard;
    EditText input;
    TextView sha1, sha256, sha384, sha512;
    TextView sha3_224, sha3_256, sha3_384, sha3_512;
    ImageButton clear;

    /**
     * Referenz auf Host
     */
    OnFragmentInteractionListener mListener;

    public ShaFragment() {
        // Required empty public constructor
    }

    /**
     * {@link TextWatcher}, der alle Berechnungen beim tippen started
     * und danach das ImagenButton zum clearn und das Ergebnis der Views anzeigt.
     */
    private final TextWatcher inputTextWatcher = new TextWatcher() {

        /**
         * Fuhrt nach jeder eingegebenen Taste die "sha"-Methode durch
         *
         * @param s String der ueberwacht werden soll
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The text is read from the field rather than from s, but both hold the same text. All
            // eight digests are recomputed synchronously on every keystroke, and empty input hides
            // the results instead of hashing.
            if (input.getText().toString().length() != 0) {

                // String.getBytes uses the platform default charset, which is UTF-8 on Android, so
                // "ä" is hashed as two bytes.
                String shaInput = input.getText().toString();
                // sha2 returns {SHA-256, SHA-384, SHA-512} and sha3 returns {224, 256, 384, 512};
                // the index assignments below depend on that order.
                String[] temp2 = sha2(shaInput);
                String[] temp3 = sha3(shaInput);

                sha1String = sha1(shaInput);
                sha256String = temp2[0];
                sha384String = temp2[1];
                sha512String = temp2[2];

                sha3_224String = temp3[0];
                sha3_256String = temp3[1];
                sha3_384String = temp3[2];
                sha3_512String = temp3[3];

                // The clear button is shown only while there is text to clear.
                clear.setVisibility(View.VISIBLE);
                setViews();
            } else {
                clear.setVisibility(View.GONE);
                // hideViews also hides the clipboard note, which setViews never shows again.
                hideViews();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * OnLongClickListener der auf dei sha Views gesetzt wird
     */
    private View.OnLongClickListener copyClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            // CLIPBOARD_SERVICE is a static constant of Context, reached here through the activity
            // instance.
            ClipboardManager ccMan = (ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
            hideKeyboard();
            ClipData ergClip;
            // Each case copies the text currently shown in the pressed TextView, not the stored
            // field, under a matching clip label and confirms with a Snackbar in the host's
            // co_layout. An unmatched id copies nothing but still returns true.
            switch (view.getId()) {
                case R.id.sha1:
                    ergClip = ClipData.newPlainText("SHA-1", sha1.getText().toString());
                    ccMan.setPrimaryClip(ergClip);
                    Snackbar.make(getActivity().findViewById(R.id.co_layout), getString(R.string.copy_sha1), Snackbar.LENGTH_SHORT).show();
                    break;
                case R.id.sha256:
                    ergClip = ClipData.newPlainText("SHA-256", sha256.getText().toString());
                    ccMan.setPrimaryClip(ergClip);
                    Snackbar.make(getActivity().findViewById(R.id.co_layout), getString(R.string.copy_sha256), Snackbar.LENGTH_SHORT).show();
                    break;
                case R.id.sha384:
                    ergClip = ClipData.newPlainText("SHA-384", sha384.getText().toString());
                    ccMan.setPrimaryClip(ergClip);
                    Snackbar.make(getActivity().findViewById(R.id.co_layout), getString(R.string.copy_sha384), Snackbar.LENGTH_SHORT).show();
                    break;
                case R.id.sha512:
                    ergClip = ClipData.newPlainText("SHA-512", sha512.getText().toString());
                    ccMan.setPrimaryClip(ergClip);
                    Snackbar.make(getActivity().findViewById(R.id.co_layout), getString(R.string.copy_sha512), Snackbar.LENGTH_SHORT).show();
                    break;
                case R.id.sha3_224:
                    ergClip = ClipData.newPlainText("SHA3-224", sha3_224.getText().toString());
                    ccMan.setPrimaryClip(ergClip);
                    Snackbar.make(getActivity().findViewById(R.id.co_layout), getString(R.string.copy_sha3_224), Snackbar.LENGTH_SHORT).show();
                    break;
                case R.id.sha3_256:
                    ergClip = ClipData.newPlainText("SHA3-256", sha3_256.getText().toString());
                    ccMan.setPrimaryClip(ergClip);
                    Snackbar.make(getActivity().findViewById(R.id.co_layout), getString(R.string.copy_sha3_256), Snackbar.LENGTH_SHORT).show();
                    break;
                case R.id.sha3_384:
                    ergClip = ClipData.newPlainText("SHA3-384", sha3_384.getText().toString());
                    ccMan.setPrimaryClip(ergClip);
                    Snackbar.make(getActivity().findViewById(R.id.co_layout), getString(R.string.copy_sha3_384), Snackbar.LENGTH_SHORT).show();
                    break;
                case R.id.sha3_512:
                    ergClip = ClipData.newPlainText("SHA3-512", sha3_512.getText().toString());
                    ccMan.setPrimaryClip(ergClip);
                    Snackbar.make(getActivity().findViewById(R.id.co_layout), getString(R.string.copy_sha3_512), Snackbar.LENGTH_SHORT).show();
                    break;
            }
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        }
    };


    /**
     * Callback zum anhaengen an den Host
     *
     * @param context Host als {@link Activity}
     */
    @Override
    public void onAttach(Activity context) {
        // This is the Activity overload of onAttach. The host is cast here so that a host without
        // the interface fails immediately, not at the first share or menu call.
        super.onAttach(context);
        try {
            mListener = (OnFragmentInteractionListener) context;
        } catch (ClassCastException e) {
            // The original ClassCastException is replaced by one whose message names the host and
            // the required interface.
            throw new ClassCastException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Callback zum Inflaten des Layouts
     *
     * @param inflater           Inflater zum liften von Layouts
     * @param container          Uebergeordneter Container des Layouts
     * @param savedInstanceState Bundle, um Views nach Umbruch wiederherzustellen
     * @return Den View, der inflated wurde
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View v = inflater.inflate(R.layout.fragment_sha, container, false);
        getActivity().setTitle(getString(R.string.title_sha));
        // The scroll view, app bar and floating action button belong to the host activity's
        // layout, so they are looked up through getActivity() and not through v.
        NestedScrollView scrollView = (NestedScrollView) getActivity().findViewById(R.id.nested_scroll_view);
        scrollView.setNestedScrollingEnabled(true);

        AppBarLayout appBarLayout = (AppBarLayout) getActivity().findViewById(R.id.appbar);
        appBarLayout.setExpanded(true, true);


        layoutHashes = (LinearLayout) v.findViewById(R.id.layout_hashes);

        input = (EditText) v.findViewById(R.id.text_input);
        // The watcher is attached before the result TextViews are bound, which works because it
        // fires only on text changes, and those come after this method returns.
        input.addTextChangedListener(inputTextWatcher);

        sha1 = (TextView) v.findViewById(R.id.sha1);
        sha256 = (TextView) v.findViewById(R.id.sha256);
        sha384 = (TextView) v.findViewById(R.id.sha384);
        sha512 = (TextView) v.findViewById(R.id.sha512);

        sha3_224 = (TextView) v.findViewById(R.id.sha3_224);
        sha3_256 = (TextView) v.findViewById(R.id.sha3_256);
        sha3_384 = (TextView) v.findViewById(R.id.sha3_384);
        sha3_512 = (TextView) v.findViewById(R.id.sha3_512);

        //LongClickListener gesetzt
        sha1.setOnLongClickListener(copyClickListener);
        sha256.setOnLongClickListener(copyClickListener);
        sha384.setOnLongClickListener(copyClickListener);
        sha512.setOnLongClickListener(copyClickListener);
        sha3_224.setOnLongClickListener(copyClickListener);
        sha3_256.setOnLongClickListener(copyClickListener);
        sha3_384.setOnLongClickListener(copyClickListener);
        sha3_512.setOnLongClickListener(copyClickListener);

        // The clipboard note is only ever hidden in this class; its initial visibility comes from
        // the layout.
        layoutNoteClipboard = (LinearLayout) v.findViewById(R.id.layout_note_clipboard);

        clear = (ImageButton) v.findViewById(R.id.clear);
        // setText("") also triggers the watcher, which hides the clear button and the results.
        // Turning focusability off keeps the keyboard from reopening until the touch listener
        // enables it again.
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                input.setText("");
                input.setFocusable(false);
                hideKeyboard();
                hideViews();
            }
        });
        // The floating action button is shared with the host, so every time this view is created
        // its icon, visibility and listener are overwritten.
        FloatingActionButton fab = (FloatingActionButton)
                getActivity().findViewById(R.id.fab_simple);
        fab.setImageResource(R.drawable.ic_share_white_24dp);
        fab.setVisibility(View.VISIBLE);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With non-empty input the fields hold the hashes of the current text, because the
                // watcher recomputed them on the last change.
                if (!input.getText().toString().isEmpty()) {
                    input.setFocusable(false);
                    hideKeyboard();
                    //Hashes an das Bottom Sheet zum Teilen uebergeben
                    ArrayList<HashObject> hashObjects = new ArrayList<>();
                    // The list follows the on-screen order, each hash labelled with its string
                    // resource name.
                    hashObjects.add(new HashObject(getString(R.string.sha1), sha1String));
                    hashObjects.add(new HashObject(getString(R.string.sha256), sha256String));
                    hashObjects.add(new HashObject(getString(R.string.sha384), sha384String));
                    hashObjects.add(new HashObject(getString(R.string.sha512), sha512String));
                    hashObjects.add(new HashObject(getString(R.string.sha3_224), sha3_224String));
                    hashObjects.add(new HashObject(getString(R.string.sha3_256), sha3_256String));
                    hashObjects.add(new HashObject(getString(R.string.sha3_384), sha3_384String));
                    hashObjects.add(new HashObject(getString(R.string.sha3_512), sha3_512String));
                    mListener.bottomSheetShareHash(hashObjects, SENDER);
                } else {
                    Toast.makeText(getActivity(), getString(R.string.nothing_to_send), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // A touch makes the input focusable again. Returning false lets the EditText still handle
        // the touch, so it takes focus and opens the keyboard.
        input.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.setFocusable(true);
                v.setFocusableInTouchMode(true);
                return false;
            }
        });
        // The input starts unfocusable so the keyboard does not pop up when the screen opens.
        input.setFocusable(false);
        // Without this the framework would not call onCreateOptionsMenu or onOptionsItemSelected
        // on this fragment.
        setHasOptionsMenu(true);
        return v;
    }

    /**
     * Oeffnet alle Layouts zur Anzeige der Hashes
     */
    private void setViews() {
        // The eight TextViews are filled from the fields, which the watcher updates just before
        // calling this.
        sha1.setText(sha1String);
        sha256.setText(sha256String);
        sha384.setText(sha384String);
        sha512.setText(sha512String);

        sha3_224.setText(sha3_224String);
        sha3_256.setText(sha3_256String);
        sha3_384.setText(sha3_384String);
        sha3_512.setText(sha3_512String);

        // Only the hash list is shown; the clipboard note stays as it is.
        layoutHashes.setVisibility(View.VISIBLE);
    }

    /**
     * Schliesst alle Hashes und die Notiz
     */
    private void hideViews() {
        layoutHashes.setVisibility(View.GONE);
        layoutNoteClipboard.setVisibility(View.GONE);
    }

    /**
     * Schliesst das Keyboard
     */
    private void hideKeyboard() {
        // getView() is null before onCreateView and after the view is destroyed, and then nothing
        // is done.
        View view = getView();
        if (view != null) {
            InputMethodManager imm =
                    (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Ohne fokussierten View das Token des Fragment-Views nutzen
            View focus = getActivity().getCurrentFocus();
            // The token comes from the focused view, or from the fragment's root when nothing has
            // focus; flag 0 means no special hide flags.
            imm.hideSoftInputFromWindow((focus != null ? focus : view).getWindowToken(), 0);
        }
    }

    /**
     * Berechnet den SHA-1 Hash
     *
     * @param text input des TextWatchers
     * @return SHA-1 Hash als Hex-String
     */
    private String sha1(String text) {
        // If SHA-1 is unavailable, the exception is printed and this empty buffer yields "".
        StringBuffer sb = new StringBuffer();
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("SHA-1");
            md.update(text.getBytes());
            byte[] digest = md.digest();

            sb = new StringBuffer();

            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0..255 and %02x pads to two lowercase
                // digits: byte -1 becomes "ff" and byte 10 becomes "0a". The 20 SHA-1 bytes give
                // 40 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return sb.toString();
    }

    /**
     * Berechnet den SHA2 Hash
     *
     * @param text input des TextWatchers
     * @return alle SHA-2 Werte im Array
     */
    private String[] sha2(String text) {
        StringBuffer sb = new StringBuffer();
        MessageDigest md = null;
        byte[] digest;
        // Slots are [0] SHA-256, [1] SHA-384, [2] SHA-512; a slot whose algorithm throws
        // NoSuchAlgorithmException stays null.
        String[] hashVerschluesselungen = new String[3];
        try {
            // SHA-256 yields 32 bytes, or 64 hex characters.
            md = MessageDigest.getInstance("SHA-256");
            md.update(text.getBytes());
            digest = md.digest();

            // A fresh buffer per digest keeps the previous hash from being prefixed to this one.
            sb = new StringBuffer();

            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            hashVerschluesselungen[0] = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        try {
            // SHA-384 yields 48 bytes, or 96 hex characters.
            md = MessageDigest.getInstance("SHA-384");
            md.update(text.getBytes());
            digest = md.digest();

            sb = new StringBuffer();

            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            hashVerschluesselungen[1] = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        try {
            // SHA-512 yields 64 bytes, or 128 hex characters.
            md = MessageDigest.getInstance("SHA-512");
            md.update(text.getBytes());
            digest = md.digest();

            sb = new StringBuffer();

            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            hashVerschluesselungen[2] = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return hashVerschluesselungen;
    }

    /**
     * Berechnet den SHA3 Hash
     *
     * @param text input des TextWatchers
     * @return alle SHA-3 Werte im Array
     */
    private String[] sha3(String text) {
        // The text is encoded once and the same bytes are fed to all four SHA3 sizes, so they hash
        // identical input.
        byte[] temp = text.getBytes();
        byte[] resBuf;
        String[] hashVerschluesselungen = new String[4];

        // A new SHA3Digest is created for each size. The bit length sets getDigestSize(), e.g.
        // 224 bits -> 28 bytes -> 56 hex characters.
        KeccakDigest digest = new SHA3Digest(224);
        // The whole array is absorbed from offset 0 over its full length.
        digest.update(temp, 0, temp.length);
        resBuf = new byte[digest.getDigestSize()];
        // doFinal writes the hash into resBuf starting at index 0 and resets the digest; a new
        // instance is created for the next size anyway.
        digest.doFinal(resBuf, 0);
        // Hex.toHexString encodes each byte as two lowercase hex digits, in the same format as the
        // MessageDigest loops.
        hashVerschluesselungen[0] = Hex.toHexString(resBuf);

        // 256 bits gives 32 bytes, or 64 hex characters.
        digest = new SHA3Digest(256);
        digest.update(temp, 0, temp.length);
        resBuf = new byte[digest.getDigestSize()];
        digest.doFinal(resBuf, 0);
        hashVerschluesselungen[1] = Hex.toHexString(resBuf);

        // 384 bits gives 48 bytes, or 96 hex characters.
        digest = new SHA3Digest(384);
        digest.update(temp, 0, temp.length);
        resBuf = new byte[digest.getDigestSize()];
        digest.doFinal(resBuf, 0);
        hashVerschluesselungen[2] = Hex.toHexString(resBuf);

        // 512 bits gives 64 bytes, or 128 hex characters.
        digest = new SHA3Digest(512);
        digest.update(temp, 0, temp.length);
        resBuf = new byte[digest.getDigestSize()];
        digest.doFinal(resBuf, 0);
        hashVerschluesselungen[3] = Hex.toHexString(resBuf);
        return hashVerschluesselungen;
    }

    /**
     * Passt die Menueeintraege an
     *
     * @param menu     Container als MenuContainer
     * @param inflater Inflater zum liften von Layouts
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // These items come from the menu the host has already inflated; this method inflates
        // nothing and only adjusts visibility and icons.
        MenuItem analysis = menu.findItem(R.id.action_analysis);
        analysis.setEnabled(false).setVisible(false);
        // Favoriten-Icon je nach Status setzen
        MenuItem favorite = menu.findItem(R.id.action_favorite);
        // The favorite key is the simple class name "ShaFragment", the same key that
        // onOptionsItemSelected and buildFavorite use, so the icon matches the stored state.
        if (mListener.isFavorite(ShaFragment.class.getSimpleName())) {
            favorite.setIcon(R.drawable.ic_favorite_white_24dp);
        } else {
            favorite.setIcon(R.drawable.ic_favorite_border_white_24dp);
        }
        MenuItem info = menu.findItem(R.id.action_info);
        info.setEnabled(true).setVisible(true);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Verwaltet die Menueklicks des MenuContainers
     *
     * @param item {@link MenuItem} das ausgewaehlt wurde
     * @return True/False ob gecallet wurde
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the favorite item is handled here; for other items false is returned so that other
        // handlers can process them.
        boolean called = false;
        switch (item.getItemId()) {
            case R.id.action_favorite:
                // Favoritenstatus umschalten
                if (mListener.isFavorite(ShaFragment.class.getSimpleName())) {
                    // After the host removes or saves the favorite, the icon is switched at once
                    // so it shows the new state without rebuilding the menu.
                    mListener.removeFavorite(ShaFragment.class.getSimpleName(), false);
                    item.setIcon(R.drawable.ic_favorite_border_white_24dp);
                } else {
                    // The favorite is saved with the record from buildFavorite, whose name equals
                    // the key checked above.
                    mListener.saveFavorite(buildFavorite());
                    item.setIcon(R.drawable.ic_favorite_white_24dp);
                }
                called = true;
                break;
            default:
                break;
        }
        return called;
    }

    /**
     * Build Favoriten und gibt es zurueck
     *
     * @return aktualisierter Favorite
     */
    private Favorite buildFavorite() {
        // Name and title identify this screen, the category is the literal "hash", and subtitle
        // and extra are left null.
        Favorite favorite = new Favorite();
        String n = ShaFragment.class.getSimpleName();
        String ti = getString(R.string.title_sha);
        String s = null;
        String c = "hash";
        String e = null;
        favorite.setName(n);
        favorite.setTitle(ti);
        favorite.setSubtitle(s);
        favorite.setCategory(c);
        favorite.setExtra(e);
        return favorite;
    }

    /**
     * Schnittstelle zum Host fuer Favoriten und das Teilen der Hashes
     */
    public interface OnFragmentInteractionListener {
        /**
         * Implemented by the host activity: the menu callbacks use the three favorite methods,
         * keyed by the class's simple name, and the share button uses bottomSheetShareHash.
         */
        void saveFavorite(Favorite f);

        void removeFavorite(String n, boolean b);

        boolean isFavorite(String n);

        void bottomSheetShareHash(ArrayList<HashObject> hashObjects, String r);
    }
}
