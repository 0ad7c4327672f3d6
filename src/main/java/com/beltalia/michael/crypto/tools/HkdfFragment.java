/*
 * Derives a key with HKDF from three text fields (key, salt and info) and shows it as a hex
 * string. Every text change in any field runs recalculate, which needs all three fields non-empty.
 * It then reads the checked digest chip and output-size chip, runs the HKDF generator, and either
 * shows the result layout or hides and empties it. Listener classes in another package call the
 * private handlers through the static dispatch methods, which take the fragment as their first
 * argument. One inflated view of action chips is shared by the key and salt fields and moves into
 * the container of whichever field gains focus.
 */
package com.beltalia.michael.crypto.tools;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.beltalia.michael.crypto.R;

import java.io.UnsupportedEncodingException;

import listeners.KeyFocusListener;
import listeners.SaltFocusListener;
import listeners.RandomLongClickListener;
import listeners.ClearLongClickListener;
import listeners.PasteClickListener2;
import listeners.OutputSizeChangeListener;
import listeners.DigestChangeListener;
import listeners.ShareClickListener3;
import listeners.CopyClickListener2;
import listeners.RandomClickListener;
import listeners.ClearClickListener3;
import listeners.SaveClickListener;

import org.spongycastle.crypto.Digest;
import org.spongycastle.crypto.digests.SHA1Digest;
import org.spongycastle.crypto.digests.SHA256Digest;
import org.spongycastle.crypto.digests.SHA3Digest;
import org.spongycastle.crypto.generators.HKDFBytesGenerator;
import org.spongycastle.crypto.params.HKDFParameters;
import org.spongycastle.util.encoders.Hex;

public class HkdfFragment extends CryptoFragment {

    /**
     * The three inputs are read on every recalculation, so every keystroke reads all of them
     * again.
     */
    private EditText keyInput;
    private EditText saltInput;
    private EditText infoInput;
    private ChipGroup digestGroup;
    private ChipGroup outputSizeGroup;
    private LinearLayout resultLayout;
    private TextView ciphertextView;
    /**
     * The shared action view is added to this container while the key field has focus and removed
     * when focus leaves. An Android View can have only one parent, so it must have left the salt
     * container before it is added here.
     */
    private FrameLayout passwordActionsContainer;
    private FrameLayout saltActionsContainer;
    /**
     * These chips are kept as fields because the two toggle methods switch their visibility to
     * suit the focused field.
     */
    private Chip clearChip;
    private Chip pasteChip;
    private Chip randomChip;

    /**
     * Builds the view tree, caches every view the handlers use, and attaches the listeners. All
     * other methods use these fields, so they assume this method has already run.
     */
    @Override
    @SuppressLint({"RestrictedApi", "ClickableViewAccessibility"})
    public View O0(final LayoutInflater inflater,
                   final ViewGroup container,
                   final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        final View mView = inflater.inflate(R.layout.fragment_hkdf, container, false);
        B().setTitle(l0(R.string.title_hkdf));
        W1(true);
        ((FloatingActionButton) B().findViewById(R.id.fab)).l();

        keyInput = (EditText) mView.findViewById(R.id.key_input);
        saltInput = (EditText) mView.findViewById(R.id.salt_input);
        infoInput = (EditText) mView.findViewById(R.id.info_input);
        digestGroup = (ChipGroup) mView.findViewById(R.id.chip_group_digest);
        outputSizeGroup = (ChipGroup) mView.findViewById(R.id.chip_group_output_size);
        resultLayout = (LinearLayout) mView.findViewById(R.id.layout_result);
        ciphertextView = (TextView) mView.findViewById(R.id.ciphertext);

        digestGroup.setOnCheckedChangeListener(new DigestChangeListener(this));
        outputSizeGroup.setOnCheckedChangeListener(new OutputSizeChangeListener(this));

        ((Button) mView.findViewById(R.id.button_copy)).setOnClickListener(new CopyClickListener2(this));
        ((Button) mView.findViewById(R.id.button_share)).setOnClickListener(new ShareClickListener3(this));
        ((Button) mView.findViewById(R.id.button_save)).setOnClickListener(new SaveClickListener(this));

        passwordActionsContainer = (FrameLayout) mView.findViewById(R.id.password_input_actions_container);
        saltActionsContainer = (FrameLayout) mView.findViewById(R.id.salt_input_actions_container);

        // Inflated with no parent because it only gets a parent later, inside one of the two
        // action containers, when a field gains focus.
        final View contentView = LayoutInflater.from(B()).inflate(R.layout.custom_input_actions_chip_group, null);
        final ChipGroup actionGroup = (ChipGroup) contentView.findViewById(R.id.chip_group_input_actions_text);
        pasteChip = (Chip) actionGroup.findViewById(R.id.chip_paste);
        randomChip = (Chip) actionGroup.findViewById(R.id.chip_random);
        final Chip storeChip = (Chip) actionGroup.findViewById(R.id.chip_data_store);
        clearChip = (Chip) actionGroup.findViewById(R.id.chip_clear);
        clearChip.setOnClickListener(new ClearClickListener3(this));
        clearChip.setOnLongClickListener(new ClearLongClickListener(this));
        pasteChip.setOnClickListener(new PasteClickListener2(this));
        randomChip.setOnClickListener(new RandomClickListener(this));
        randomChip.setOnLongClickListener(new RandomLongClickListener(this));

        // Both focus listeners get the same contentView, so the key and salt toggles move a single
        // instance rather than two copies.
        keyInput.setOnFocusChangeListener(new KeyFocusListener(this, contentView));
        saltInput.setOnFocusChangeListener(new SaltFocusListener(this, contentView));

        keyInput.setOnTouchListener(util.ViewUtils.focusTouchListener);
        saltInput.setOnTouchListener(util.ViewUtils.focusTouchListener);
        infoInput.setOnTouchListener(util.ViewUtils.focusTouchListener);
        // One watcher is shared by all three fields, so a change in any of them triggers a full
        // recalculation.
        keyInput.addTextChangedListener(textWatcher);
        saltInput.addTextChangedListener(textWatcher);
        infoInput.addTextChangedListener(textWatcher);

        // The fields start non-focusable. Copy, share and clear-all return them to this state.
        lockFields();
        return mView;
    }

    /**
     * If any input is empty, the result is hidden and its text erased, so no stale key stays on
     * screen. UTF-8 is a charset every Java runtime must support, so the catch branch is not
     * expected to run. If it did, the previously shown key would stay visible.
     */
    private void recalculate() {
        if (hasAllInputs()) {
            try {
                final String derivedKey = deriveKey();
                showResult(derivedKey);
            } catch (final UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            clearResult();
        }
    }

    /**
     * A new digest is created on each call, so each derivation starts from fresh digest state. If
     * no chip is checked, or an id has no case, the result falls back to SHA-256. SHA3Digest(256)
     * gives SHA3-256, which has a 32-byte output, the same as SHA-256. SHA-1 has a 20-byte output.
     */
    private Digest createDigest() {
        switch (digestGroup.getCheckedChipId()) {
            case R.id.chip_sha1:
                return new SHA1Digest();
            case R.id.chip_sha256:
                return new SHA256Digest();
            case R.id.chip_sha3:
                return new SHA3Digest(256);
            default:
                return new SHA256Digest();
        }
    }

    /**
     * HKDF runs its extract step with the salt and the key material, then expands with info to the
     * requested length. The bytes are then hex-encoded, two characters per byte. Example: with 256
     * bits, 256 / 8 = 32 bytes, which gives 64 hex characters. HKDF can produce at most 255 times
     * the digest length. Even with SHA-1 that is 255 × 20 = 5100 bytes, far above the largest
     * choice here of 64 bytes.
     */
    private String deriveKey() throws UnsupportedEncodingException {
        final byte[] ikm = keyInput.getText().toString().getBytes("UTF-8");
        final byte[] salt = saltInput.getText().toString().getBytes("UTF-8");
        final byte[] info = infoInput.getText().toString().getBytes("UTF-8");
        // Every option is a multiple of 8, so the division is exact. For example, 64 bits gives 8
        // bytes and 16 hex characters.
        final int lengthBytes = outputBits() / 8;
        final byte[] out = new byte[lengthBytes];
        final HKDFParameters params = new HKDFParameters(ikm, salt, info);
        final HKDFBytesGenerator gen = new HKDFBytesGenerator(createDigest());
        gen.init(params);
        gen.generateBytes(out, 0, lengthBytes);
        return Hex.toHexString(out);
    }

    /**
     * No case exists for the 256-bit chip. That chip, and the no-selection case, both reach the
     * default of 256.
     */
    private int outputBits() {
        switch (outputSizeGroup.getCheckedChipId()) {
            case R.id.chip_output_64:
                return 64;
            case R.id.chip_output_128:
                return 128;
            case R.id.chip_output_192:
                return 192;
            case R.id.chip_output_512:
                return 512;
            default:
                return 256;
        }
    }

    private void clearResult() {
        resultLayout.setVisibility(View.GONE);
        ciphertextView.setText("");
    }

    /**
     * A field containing only spaces counts as non-empty and is encoded as is.
     */
    private boolean hasAllInputs() {
        return !keyInput.getText().toString().isEmpty()
                && !saltInput.getText().toString().isEmpty()
                && !infoInput.getText().toString().isEmpty();
    }

    /**
     * When the checked chip is unchecked, the group reports NO_ID. The SHA-256 chip id is then
     * passed to the group, matching createDigest's fallback. Recalculation runs in both cases.
     */
    private void onDigestSelected(final ChipGroup group, final int id) {
        util.ViewUtils.refreshChipGroup(B(), group, true);
        if (id == View.NO_ID) {
            group.m(R.id.chip_sha256);
        }
        recalculate();
    }

    /**
     * Mirrors onDigestSelected: NO_ID falls back to the 256-bit chip id, which matches the default
     * in outputBits.
     */
    private void onOutputSizeSelected(final ChipGroup group, final int id) {
        util.ViewUtils.refreshChipGroup(B(), group, true);
        if (id == View.NO_ID) {
            group.m(R.id.chip_output_256);
        }
        recalculate();
    }

    /**
     * On the key field, paste is shown and random is hidden. toggleSaltActions does the reverse,
     * so the one shared chip group offers different actions per field.
     */
    private void togglePasswordActions(final View contentView, final View view, final boolean hasFocus) {
        if (hasFocus) {
            pasteChip.setVisibility(View.VISIBLE);
            randomChip.setVisibility(View.GONE);
            passwordActionsContainer.addView(contentView);
        } else {
            passwordActionsContainer.removeView(contentView);
        }
    }

    private void toggleSaltActions(final View contentView, final View view, final boolean hasFocus) {
        if (hasFocus) {
            pasteChip.setVisibility(View.GONE);
            randomChip.setVisibility(View.VISIBLE);
            saltActionsContainer.addView(contentView);
        } else {
            saltActionsContainer.removeView(contentView);
        }
    }

    /**
     * Copies whatever the result view holds. If the inputs are incomplete, that is the empty
     * string left by clearResult.
     */
    private void copyKey(final View view) {
        util.ViewUtils.hideKeyboard(B());
        lockFields();
        util.ViewUtils.copyToClipboard(B(),
                l0(R.string.derived_key),
                ciphertextView.getText().toString());
        Snackbar.Y(
                B().findViewById(R.id.co_layout_snackbar),
                m0(R.string.ph_snackbar_clipboard, l0(R.string.derived_key)),
                Snackbar.LENGTH_SHORT
        ).N();
    }

    private void shareKey(final View view) {
        lockFields();
        util.ViewUtils.hideKeyboard(B());
        // The share intent is wrapped in a chooser titled with the send-key string, so the user
        // always picks the target app.
        e2(Intent.createChooser(
                util.ViewUtils.createShareIntent(B(),
                        ciphertextView.getText().toString(),
                        l0(R.string.derived_key),
                        false
                ),
                l0(R.string.send_kdf_key)
        ));
    }

    /**
     * Stores the current result text under the tool id "hkdf" with the key content type. Unlike
     * copy and share, this handler does not lock the fields or hide the keyboard.
     */
    private void saveKey(final View view) {
        callback.storeData(
                "hkdf",
                ciphertextView.getText().toString(),
                "content_type_key"
        );
    }

    /**
     * Only the key and salt fields can be cleared here, since they are the only fields that host
     * the action chips. The info field is left as it is. Clearing goes through the text watcher,
     * which hides the result.
     */
    private void clearFocusedField(final View view) {
        if (keyInput.isFocused()) {
            keyInput.setText("");
        } else if (saltInput.isFocused()) {
            saltInput.setText("");
        }
    }

    /**
     * Returns true so the long click counts as handled. All three setText calls each fire the
     * watcher. After the first call, the key field is empty, so every later recalculation only
     * clears the result.
     */
    private boolean clearAllFields(final View view) {
        keyInput.setText("");
        saltInput.setText("");
        infoInput.setText("");
        lockFields();
        return true;
    }

    private void pasteIntoKey(final View view) {
        util.ViewUtils.pasteIntoField(B(), keyInput);
    }

    private void generateSalt(final View view) {
        // Sets a random 16-character salt. Through the watcher, this recalculates at once if the
        // key and info fields are already filled.
        saltInput.setText(util.RandomStrings.randomString(16));
    }

    /**
     * Same as generateSalt, but returns true because the long-click contract needs a boolean.
     */
    private boolean generateSaltLong(final View view) {
        saltInput.setText(util.RandomStrings.randomString(16));
        return true;
    }

    private void lockFields() {
        keyInput.setFocusable(false);
        saltInput.setFocusable(false);
        infoInput.setFocusable(false);
    }

    private void showResult(final String derivedKey) {
        ciphertextView.setText(derivedKey);
        resultLayout.setVisibility(View.VISIBLE);
    }

    // Static entry points used by the listener classes to reach the private handlers.
    public static void dispatchSaveKey(final HkdfFragment fragment, final View view) {
        fragment.saveKey(view);
    }

    public static void dispatchPasteIntoKey(final HkdfFragment fragment, final View view) {
        fragment.pasteIntoKey(view);
    }

    public static void dispatchTogglePasswordActions(final HkdfFragment fragment, final View contentView,
                                                     final View view, final boolean hasFocus) {
        fragment.togglePasswordActions(contentView, view, hasFocus);
    }

    public static void dispatchOutputSizeSelected(final HkdfFragment fragment, final ChipGroup group, final int id) {
        fragment.onOutputSizeSelected(group, id);
    }

    public static void dispatchShareKey(final HkdfFragment fragment, final View view) {
        fragment.shareKey(view);
    }

    public static void dispatchDigestSelected(final HkdfFragment fragment, final ChipGroup group, final int id) {
        fragment.onDigestSelected(group, id);
    }

    public static boolean dispatchGenerateSaltLong(final HkdfFragment fragment, final View view) {
        return fragment.generateSaltLong(view);
    }

    public static void dispatchToggleSaltActions(final HkdfFragment fragment, final View contentView,
                                                 final View view, final boolean hasFocus) {
        fragment.toggleSaltActions(contentView, view, hasFocus);
    }

    public static void dispatchCopyKey(final HkdfFragment fragment, final View view) {
        fragment.copyKey(view);
    }

    public static void dispatchGenerateSalt(final HkdfFragment fragment, final View view) {
        fragment.generateSalt(view);
    }

    public static void dispatchClearFocusedField(final HkdfFragment fragment, final View view) {
        fragment.clearFocusedField(view);
    }

    public static boolean dispatchClearAllFields(final HkdfFragment fragment, final View view) {
        return fragment.clearAllFields(view);
    }

    /**
     * Created as an instance field before the view method runs, so it already exists when the
     * fields register it. Only onTextChanged reacts, which means one recalculation per edit.
     */
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
        }

        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
            recalculate();
        }

        @Override
        public void afterTextChanged(final Editable s) {
        }
    };

    /**
     * The favorite item is tied to the tool id "hkdf". The info item is enabled and made visible
     * before the superclass handles the menu.
     */
    @Override
    public void N0(final Menu menu, final MenuInflater inflater) {
        initFavoriteMenuItem(menu.findItem(R.id.action_favorite), "hkdf");
        menu.findItem(R.id.action_info).setEnabled(true).setVisible(true);
        super.N0(menu, inflater);
    }

    /**
     * Returns true for the two items it handles. For any other item it returns false, so other
     * handlers can process it.
     */
    @Override
    public boolean Y0(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_favorite:
                toggleFavorite("hkdf", item);
                return true;
            case R.id.action_info:
                callback.showToolInfo("hkdf");
                return true;
            default:
                break;
        }
        return false;
    }
}
