/*
 * Computes a message authentication code over typed text with Skein MAC, CMAC or Poly1305 and
 * shows it as lowercase hex in an Android fragment, recomputing as soon as a field or option
 * changes. The text, the key field and, for Poly1305, the IV field are read as UTF-8 bytes. An
 * inputMatches check validates their character counts, then showResult dispatches on the checked
 * MAC to the matching compute method, or hideResult hides the result row. One text watcher is
 * shared by all three fields, and four radio-group listeners cover the MAC choice and its options,
 * so every change runs the same check-then-show path. The hosting activity must implement the
 * nested listener interface and must hold the scroll view, app bar, share button and coordinator
 * layout looked up here.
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
import android.support.annotation.IdRes;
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.beltalia.michael.cryptotools.R;
import com.beltalia.michael.cryptotools.data.Favorite;
import com.beltalia.michael.cryptotools.data.Key;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.util.Formatter;

import org.spongycastle.crypto.BlockCipher;
import org.spongycastle.crypto.CipherKeyGenerator;
import org.spongycastle.crypto.KeyGenerationParameters;
import org.spongycastle.crypto.engines.AESEngine;
import org.spongycastle.crypto.engines.DESEngine;
import org.spongycastle.crypto.engines.TwofishEngine;
import org.spongycastle.crypto.generators.Poly1305KeyGenerator;
import org.spongycastle.crypto.macs.CMac;
import org.spongycastle.crypto.macs.Poly1305;
import org.spongycastle.crypto.macs.SkeinMac;
import org.spongycastle.crypto.params.KeyParameter;
import org.spongycastle.crypto.params.ParametersWithIV;

public class MacFragment extends Fragment {
    private static final String SENDER = "MAC";

    /**
     * Host activity, cast in onAttach. It is used for the key bottom sheet and for favorite
     * storage, so it must be set before those clicks or the options menu are handled.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * View references are assigned in onCreateView. Every listener and helper below reads them, so
     * none of that code may run before the view is created.
     */
    LinearLayout layoutResult, layoutSkein, layoutCmac, layoutPoly;
    TextView result;
    TextView resultHeader;
    RadioGroup macsGroup, skeinStateSizeGroup, skeinOutputSizeGroup, cmacOutputSizeGroup, cmacCipherGroup, polyCipherGroup;
    EditText input, key, iv;
    TextInputLayout inputLayoutKey, inputLayoutIv;
    ImageButton clear, randomKey, selectKey, randomIv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_mac, container, false);

        getActivity().setTitle(getString(R.string.title_mac));

        // The scroll view, app bar and share button live in the activity's layout, not in this
        // fragment's, so they are found through getActivity and reconfigured each time this view
        // is created.
        NestedScrollView scrollView = (NestedScrollView) getActivity().findViewById(R.id.nested_scroll_view);
        scrollView.setNestedScrollingEnabled(true);

        AppBarLayout appBarLayout = (AppBarLayout) getActivity().findViewById(R.id.appbar);
        // Re-expands the app bar with animation, so the toolbar starts fully shown on this screen.
        appBarLayout.setExpanded(true, true);

        FloatingActionButton fab = (FloatingActionButton) getActivity().findViewById(R.id.fab_simple);
        fab.setImageResource(R.drawable.ic_share_white_24dp);
        fab.setVisibility(View.VISIBLE);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A visible result row means the current inputs passed validation and a MAC was
                // computed; otherwise there is nothing to share and only a toast is shown.
                if (layoutResult.getVisibility() == View.VISIBLE) {
                    // deactivate input
                    input.setFocusable(false);
                    // close input
                    hideKeyboard();
                    // create intent
                    Intent sendIntent = new Intent();
                    // A plain-text ACTION_SEND carries the hex MAC exactly as displayed.
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, result.getText().toString());
                    sendIntent.setType("text/plain");

                    // The "directShare" preference holds either a package name or "none". When it
                    // is set, the intent is restricted to that one package.
                    SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
                    String directShare = sharedPref.getString("directShare", "none");
                    if (!directShare.equals("none")) {
                        sendIntent.setPackage(directShare);
                    }
                    String intentText = "";

                    // The chooser title names the checked MAC. If no MAC button is checked, the
                    // title stays the empty string.
                    switch (macsGroup.getCheckedRadioButtonId()) {
                        case R.id.radio_skein:
                            // Skein MAC checked
                            intentText = getString(R.string.send_mac_skein);
                            break;
                        case R.id.radio_cmac:
                            // CMAC checked
                            intentText = getString(R.string.send_mac_cmac);
                            break;
                        case R.id.radio_poly:
                            // Poly1305 checked
                            intentText = getString(R.string.send_mac_poly);
                            break;
                    }
                    // start activity
                    startActivity(Intent.createChooser(sendIntent, intentText));
                } else {
                    // Reached when the result row is hidden, for example while a field is empty or
                    // a length check fails.
                    Toast.makeText(getActivity(), getString(R.string.nothing_to_send), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // get views..
        input = (EditText) v.findViewById(R.id.text_input);
        key = (EditText) v.findViewById(R.id.key_input);
        iv = (EditText) v.findViewById(R.id.iv_input);
        inputLayoutKey = (TextInputLayout) v.findViewById(R.id.input_layout_key);
        inputLayoutIv = (TextInputLayout) v.findViewById(R.id.input_layout_iv);
        layoutResult = (LinearLayout) v.findViewById(R.id.layout_result);
        layoutSkein = (LinearLayout) v.findViewById(R.id.layout_skein);
        layoutCmac = (LinearLayout) v.findViewById(R.id.layout_cmac);
        layoutPoly = (LinearLayout) v.findViewById(R.id.layout_poly);

        resultHeader = (TextView) v.findViewById(R.id.result_header);
        result = (TextView) v.findViewById(R.id.result);
        // A long press copies the displayed MAC to the clipboard, labeled with the name of the
        // checked MAC, and confirms it with a snackbar.
        result.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                String clipBoardName = "";
                String snackbar = "";
                // close input
                hideKeyboard();
                // get group id
                switch (macsGroup.getCheckedRadioButtonId()) {
                    // The clip label and the snackbar text both stay empty if no MAC button is
                    // checked.
                    case R.id.radio_skein:
                        clipBoardName = getString(R.string.mac_skein);
                        snackbar = getString(R.string.copy_mac_skein);
                        break;
                    case R.id.radio_cmac:
                        clipBoardName = getString(R.string.cmac);
                        snackbar = getString(R.string.copy_mac_cmac);
                        break;
                    case R.id.radio_poly:
                        clipBoardName = getString(R.string.mac_poly);
                        snackbar = getString(R.string.copy_mac_poly);
                        break;
                }
                // The system clipboard service is fetched through the activity's context.
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(clipBoardName, result.getText().toString());
                clipboard.setPrimaryClip(clip);

                // The snackbar anchors to the activity's coordinator layout, so that layout id
                // must exist in the host.
                Snackbar.make(getActivity().findViewById(R.id.co_layout), snackbar, Snackbar.LENGTH_SHORT)
                        .show();
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });

        // The result listener above already refers to macsGroup. That works because the listener
        // only runs after this assignment, once onCreateView has returned.
        macsGroup = (RadioGroup) v.findViewById(R.id.radio_group_macs);
        skeinStateSizeGroup = (RadioGroup) v.findViewById(R.id.radio_group_skein_state_size);
        skeinOutputSizeGroup = (RadioGroup) v.findViewById(R.id.radio_group_skein_output_size);
        cmacCipherGroup = (RadioGroup) v.findViewById(R.id.radio_group_block_cipher);
        cmacOutputSizeGroup = (RadioGroup) v.findViewById(R.id.radio_group_cmac_output_size);
        polyCipherGroup = (RadioGroup) v.findViewById(R.id.radio_group_block_cipher_poly);

        // macsListener also swaps which option panel is shown. The option groups only re-run the
        // check and compute path for their own MAC.
        macsGroup.setOnCheckedChangeListener(macsListener);
        skeinStateSizeGroup.setOnCheckedChangeListener(skeinListener);
        skeinOutputSizeGroup.setOnCheckedChangeListener(skeinListener);
        cmacCipherGroup.setOnCheckedChangeListener(cmacListener);
        cmacOutputSizeGroup.setOnCheckedChangeListener(cmacListener);
        polyCipherGroup.setOnCheckedChangeListener(polyListener);

        // Action buttons next to the fields: random key, saved key, random IV and clear.
        randomKey = (ImageButton) v.findViewById(R.id.button_random_key);
        selectKey = (ImageButton) v.findViewById(R.id.button_select_key);
        randomIv = (ImageButton) v.findViewById(R.id.button_random_iv);
        clear = (ImageButton) v.findViewById(R.id.button_clear);

        // add click listeners
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clear input field
                input.setText("");
                // Clearing the text already fires the watcher, which hides the result because the
                // input is empty. The direct call hides it regardless.
                hideResult();
            }
        });
        // A long press clears both the text and the key, but leaves the IV field untouched. It
        // also makes both fields unfocusable, so the keyboard stays closed until one is touched
        // again.
        clear.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // close input
                hideKeyboard();
                // clear all fields
                input.setText("");
                // Emptying the key also makes the watcher clear any key-length error.
                key.setText("");
                // deactivate input
                input.setFocusable(false);
                key.setFocusable(false);
                hideResult();
                return true;
            }
        });
        randomKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The key is later used as the UTF-8 bytes of its Base64 text. So the characters
                // produced here are the key bytes: n random bytes give 4n/3 characters without
                // padding. For example 6 bytes give 8 characters for DES, 12 give 16 for AES-128
                // or the Skein minimum, and 24 give 32 for Poly1305.
                byte[] ivb;
                // generate key for selected mac
                SecureRandom random = new SecureRandom();
                // check if CMAC selected
                if(macsGroup.getCheckedRadioButtonId() == R.id.radio_cmac){
                    // check if DES selected
                    if(cmacCipherGroup.getCheckedRadioButtonId() == R.id.radio_cmac_des){
                        // DES need a 8 byte key
                        ivb = random.generateSeed(6);
                    }else{
                        // all other ciphers need a 16 byte key
                        ivb = random.generateSeed(12);
                    }
                // if poly selected
                }else if(macsGroup.getCheckedRadioButtonId() == R.id.radio_poly) {
                    // poly need a 32 byte key
                    ivb = random.generateSeed(24);
                // if a skein mac selected
                }else{
                    // skein need a key of 16 byte minimum
                    ivb = random.generateSeed(12);
                }
                // set byte array
                key.setText(Base64.encodeToString(ivb, Base64.NO_PADDING | Base64.NO_WRAP));
            }
        });
        // A long press gives longer keys for the same 4n/3 rule. CMAC with AES or Twofish gets 24
        // bytes, so 32 characters (AES-256), while DES keeps 8 characters. Skein and Poly1305 get
        // 32 characters, which passes both the Skein minimum of 16 and the exact Poly1305 length.
        randomKey.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // This starts as an empty array because the switch may match no cipher. Base64 of
                // zero bytes is an empty key text, which the watcher treats as a missing key.
                byte[] ivb = new byte[0];
                SecureRandom random = new SecureRandom();
                // check if CMAC selected
                if(macsGroup.getCheckedRadioButtonId() == R.id.radio_cmac){
                    // ask for cipher group
                    switch (cmacCipherGroup.getCheckedRadioButtonId()){
                        case R.id.radio_cmac_aes:
                            // AES need 32 byte key
                            ivb = random.generateSeed(24);
                            break;
                        case R.id.radio_cmac_des:
                            // DES need 8 byte key
                            ivb = random.generateSeed(6);
                            break;
                        case R.id.radio_cmac_twofish:
                            // Twofish gets a 32 byte key (accepts 8 and more)
                            ivb = random.generateSeed(24);
                            break;
                    }
                }else{
                    // 24 random bytes become 32 Base64 characters. That meets the Skein check (at
                    // least 16) and the Poly1305 check (exactly 32).
                    ivb = random.generateSeed(24);
                }
                // set byte array
                key.setText(Base64.encodeToString(ivb, Base64.NO_PADDING | Base64.NO_WRAP));
                // Consumes the long press, so the short-click generator does not also run.
                return true;
            }
        });
        // The host shows the key sheet. A chosen key comes back through setKey, which fills the
        // field and so triggers a recompute.
        selectKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // show key bottom sheet
                mListener.bottomSheetSelectKey();
            }
        });
        randomIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 12 random bytes give 16 Base64 characters, which become the 16-byte nonce that
                // inputMatchesPoly and Poly1305 require.
                byte[] ivb;
                // generate IV for Poly1305
                SecureRandom random = new SecureRandom();
                // IV needs 16 Byte
                ivb = random.generateSeed(12);
                // set byte array
                iv.setText(Base64.encodeToString(ivb, Base64.NO_PADDING | Base64.NO_WRAP));
            }
        });

        // on touch listener all inputs
        input.setOnTouchListener(inputTouchListener);
        // The shared touch listener restores focusability, which the code removes from these
        // fields in several places.
        key.setOnTouchListener(inputTouchListener);
        iv.setOnTouchListener(inputTouchListener);

        // text change listener for all inputs
        input.addTextChangedListener(inputTextWatcher);
        // Each field gets the same watcher, so an edit in any of them rechecks all fields for the
        // checked MAC.
        key.addTextChangedListener(inputTextWatcher);
        iv.addTextChangedListener(inputTextWatcher);

        // keep inputs unfocusable until touched
        setInputFocusability();


        // Without this call, onCreateOptionsMenu would never run for this fragment, and the
        // favorite and info items would not be set up.
        setHasOptionsMenu(true);
        return v;
    }

    /**
     * Callers invoke this only after the inputMatches check for the checked MAC succeeds. So the
     * key and IV lengths already fit the algorithm that computes here.
     */
    private void showResult() {
        // The MAC choice is read at call time, so the dispatch always follows the currently
        // checked button.
        int id = macsGroup.getCheckedRadioButtonId();
        switch (id) {
            case R.id.radio_skein:
                // Skein MAC checked
                try {
                    // The Skein sizes are read from their radio groups at the moment of computing,
                    // in bits.
                    result.setText(getSkeinMac(getSkeinStateSize(), getSkeinOutputSize()));
                    resultHeader.setText(getString(R.string.mac_skein));
                } catch (UnsupportedEncodingException e) {
                    // Only getBytes("UTF-8") declares this exception. Java platforms are required
                    // to support UTF-8, so this branch does not occur in practice.
                    e.printStackTrace();
                }
                break;
            case R.id.radio_cmac:
                // CMAC checked
                try {
                    // Each call builds a new cipher engine, so no state carries over from an
                    // earlier computation.
                    result.setText(getCmac(getCmacCipher(), getCmacOutputSize()));
                    resultHeader.setText(getString(R.string.cmac));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.radio_poly:
                // Poly1305 checked
                try {
                    // Poly1305 uses the cipher picked in its own group, either AES or Twofish.
                    result.setText(getPolyMac(getPolyCipher()));
                    resultHeader.setText(getString(R.string.mac_poly));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
        }
        // The row is shown after the result text is set, so sharing or copying reads the new
        // value.
        layoutResult.setVisibility(View.VISIBLE);
    }

    private void hideResult() {
        // GONE takes the row out of the layout. The share button treats that state as "nothing to
        // send".
        layoutResult.setVisibility(View.GONE);
    }

    /**
     * Both sizes are in bits, while getMacSize reports bytes. The default 512-bit output therefore
     * fills a 64-byte array, which prints as 128 hex characters. A 128-bit output gives 16 bytes
     * and 32 characters.
     */
    private String getSkeinMac(int stateSize, int outputSize) throws UnsupportedEncodingException {
        // get byte[] from input value
        byte[] bytes = input.getText().toString().getBytes("UTF-8");
        // The state size picks Skein-256, -512 or -1024. Any output size is allowed independently
        // of the state size.
        SkeinMac skeinMac = new SkeinMac(stateSize, outputSize);
        // get key parameter
        KeyParameter keyParameter = new KeyParameter(key.getText().toString().getBytes("UTF-8"));

        byte[] output = new byte[skeinMac.getMacSize()];
        // init must come before update and doFinal. It also loads the key into a freshly built
        // MAC.
        skeinMac.init(keyParameter);
        // write byte[] to skein mac
        skeinMac.update(bytes, 0, bytes.length);
        // doFinal writes the whole tag at offset 0 of the array sized by getMacSize.
        skeinMac.doFinal(output, 0);

        // set output as HEX
        return toHexString(output);
    }

    /**
     * The cipher is passed as Object and cast to BlockCipher here. outputSize is in bits (32, 64
     * or 128), giving 4, 8 or 16 bytes, so 8, 16 or 32 hex characters. CMac caps the tag at the
     * cipher's block size, which is why inputMatchesCmac refuses DES, whose block is 64 bits, with
     * 128-bit output.
     */
    private String getCmac(Object cipher, int outputSize) throws UnsupportedEncodingException {
        // get byte[] from input value
        byte[] bytes = input.getText().toString().getBytes("UTF-8");
        // The engine is a new, uninitialised instance that CMac will key itself during init.
        CMac cmac = new CMac((BlockCipher) cipher, outputSize);
        // get key parameter
        KeyParameter keyParameter = new KeyParameter(key.getText().toString().getBytes("UTF-8"));

        byte[] output = new byte[cmac.getMacSize()];
        // Keys the underlying block cipher and resets the MAC state.
        cmac.init(keyParameter);
        // write byte[] to cMac
        cmac.update(bytes, 0, bytes.length);
        // After this call the tag is in output as outputSize / 8 bytes.
        cmac.doFinal(output, 0);

        // set output as HEX
        return toHexString(output);
    }

    /**
     * The UTF-8 bytes of the typed key text, 32 bytes, become the 256-bit Poly1305 key after
     * Poly1305KeyGenerator clamps them. The IV is the UTF-8 bytes of the IV
     * field, 16 bytes after inputMatchesPoly.
     */
    private String getPolyMac(Object cipher) throws UnsupportedEncodingException {
        // get byte[] from input value
        byte[] bytes = input.getText().toString().getBytes("UTF-8");
        // get byte[] from input iv
        byte[] ivBytes = iv.getText().toString().getBytes("UTF-8");
        // get byte[] from input key
        byte[] keyBytes = key.getText().toString().getBytes("UTF-8");

        // use the typed 256-bit key, clamped as Poly1305 requires
        byte[] k = keyBytes;
        // k is the same array as keyBytes, not a copy, so clamping changes keyBytes itself. The
        // clamped bytes are what init receives.
        Poly1305KeyGenerator.clamp(k);

        // With a block cipher, Poly1305 encrypts the 16-byte nonce under one half of the 32-byte
        // key to form the final pad. The cipher therefore needs a 128-bit block, which AES and
        // Twofish both have.
        Poly1305 poly1305 = new Poly1305((BlockCipher) cipher);

        // get key parameter
        KeyParameter keyParameter = new KeyParameter(k);
        // get iv parameter
        ParametersWithIV parameters = new ParametersWithIV(keyParameter, ivBytes);

        // The Poly1305 tag is always 16 bytes, which prints as 32 hex characters.
        byte[] output = new byte[poly1305.getMacSize()];
        // init takes the key wrapped with the IV bytes. The IV serves as the 16-byte nonce that
        // the cipher encrypts.
        poly1305.init(parameters);
        // write byte[] to poly1305
        poly1305.update(bytes, 0, bytes.length);
        // The update data is the UTF-8 text. An empty text never reaches here because the watcher
        // requires input.
        poly1305.doFinal(output, 0);
        // set output as HEX
        return toHexString(output);
    }

    private int getSkeinStateSize() {
        // 512 covers both the Skein-512 button and the case where no button is checked.
        int skeinStateSize = 512;
        // get skein state size
        switch (skeinStateSizeGroup.getCheckedRadioButtonId()) {
            case R.id.radio_skein_state_256:
                // Skein-256
                skeinStateSize = 256;
                break;
            case R.id.radio_skein_state_1024:
                // Skein-1024
                skeinStateSize = 1024;
                break;
        }
        return skeinStateSize;
    }

    private int getSkeinOutputSize() {
        // 512 is the default for its own button and for no selection. The three other buttons give
        // 128, 256 or 1024 bits.
        int skeinOutputSize = 512;
        // get skein output size
        switch (skeinOutputSizeGroup.getCheckedRadioButtonId()) {
            case R.id.radio_skein_output_128:
                // Skein-128
                skeinOutputSize = 128;
                break;
            case R.id.radio_skein_output_256:
                // Skein-256
                skeinOutputSize = 256;
                break;
            case R.id.radio_skein_output_1024:
                // Skein-1024
                skeinOutputSize = 1024;
                break;
        }
        return skeinOutputSize;
    }

    private Object getCmacCipher() {
        // Returns Object, and the callers cast it to BlockCipher. Each call returns a new engine
        // instance.
        Object cipherEngine;
        switch (cmacCipherGroup.getCheckedRadioButtonId()) {
            case R.id.radio_cmac_aes:
                cipherEngine = new AESEngine();
                break;
            case R.id.radio_cmac_des:
                cipherEngine = new DESEngine();
                break;
            case R.id.radio_cmac_twofish:
                cipherEngine = new TwofishEngine();
                break;
            default:
                // AES is used when no cipher button is checked, matching the first button's
                // engine.
                cipherEngine = new AESEngine();
                break;
        }
        return cipherEngine;
    }

    private int getCmacOutputSize() {
        // Bits, not bytes. 64 covers its own button and the case where no button is checked.
        int outputSize = 64;
        switch (cmacOutputSizeGroup.getCheckedRadioButtonId()) {
            case R.id.radio_cmac_output_32:
                outputSize = 32;
                break;
            case R.id.radio_cmac_output_128:
                outputSize = 128;
                break;
        }
        return outputSize;
    }

    private Object getPolyCipher() {
        // The Poly1305 choice offers only AES or Twofish, both with 16-byte blocks. AES is the
        // default.
        Object cipherEngine;
        switch (polyCipherGroup.getCheckedRadioButtonId()) {
            case R.id.radio_poly_aes:
                cipherEngine = new AESEngine();
                break;
            case R.id.radio_poly_twofish:
                cipherEngine = new TwofishEngine();
                break;
            default:
                cipherEngine = new AESEngine();
                break;
        }
        return cipherEngine;
    }

    /**
     * The key must have at least 16 characters. As a side effect, this sets or clears the error
     * shown under the key field.
     */
    private boolean inputMatchesSkein() {
        boolean allOk = true;
        // check all input fields for input
        // key input
        if (key.getText().toString().length() >= 16) {
            inputLayoutKey.setErrorEnabled(false);
            inputLayoutKey.setError(null);
        } else {
            inputLayoutKey.setErrorEnabled(true);
            inputLayoutKey.setError(getString(R.string.error_skein_mac_key_length));
            allOk = false;
        }
        return allOk;
    }

    /**
     * Lengths are counted in characters. They match the UTF-8 byte length only when every
     * character takes one byte, as in ASCII or the Base64 keys generated above. For example, 16
     * ASCII characters make a 16-byte AES-128 key.
     */
    private boolean inputMatchesCmac() {
        // ask for cipher group
        switch (cmacCipherGroup.getCheckedRadioButtonId()) {
            case R.id.radio_cmac_aes:
                // check if AES key length ok
                if (key.getText().toString().length() == 16 || key.getText().toString().length() == 24 || key.getText().toString().length() == 32) {
                    inputLayoutKey.setErrorEnabled(false);
                    inputLayoutKey.setError(null);
                    return true;
                } else {
                    inputLayoutKey.setErrorEnabled(true);
                    inputLayoutKey.setError(getString(R.string.error_aes_key_length));
                    return false;
                }
            case R.id.radio_cmac_des:
                // The key length is checked first. The output-size rule below only runs for an
                // 8-character key.
                boolean allOk = true;
                // check if DES key length ok
                if (key.getText().toString().length() == 8) {
                    inputLayoutKey.setErrorEnabled(false);
                    inputLayoutKey.setError(null);
                } else {
                    inputLayoutKey.setErrorEnabled(true);
                    inputLayoutKey.setError(getString(R.string.error_des_key_length));
                    return false;
                }
                // check if 128 bit output and DES
                if(cmacOutputSizeGroup.getCheckedRadioButtonId() == R.id.radio_cmac_output_128){
                    // error can not combine 128 bit output size and DES
                    Toast.makeText(getActivity(), getString(R.string.error_input_not_valid), Toast.LENGTH_SHORT).show();
                    // The key error stays cleared in this case. A toast reports the bad
                    // combination of DES with 128-bit output instead.
                    allOk = false;
                }
                return allOk;
            case R.id.radio_cmac_twofish:
                // check if Twofish key length ok
                if (key.getText().toString().length() >= 8) {
                    inputLayoutKey.setErrorEnabled(false);
                    inputLayoutKey.setError(null);
                    return true;
                } else {
                    inputLayoutKey.setErrorEnabled(true);
                    inputLayoutKey.setError(getString(R.string.error_twofish_key_length));
                    return false;
                }
        }
        // Reached only when no cipher button is checked. It returns false without touching the key
        // error.
        return false;
    }

    /**
     * The key must be exactly 32 characters and the IV exactly 16. A bad key returns at once, so
     * the IV error is not updated in that case.
     */
    private boolean inputMatchesPoly() {
        // check all input fields for input
        // check key length
        if (key.getText().toString().length() == 32) {
            inputLayoutKey.setErrorEnabled(false);
            inputLayoutKey.setError(null);
        } else {
            inputLayoutKey.setErrorEnabled(true);
            inputLayoutKey.setError(getString(R.string.error_poly_mac_key_length));
            return false;
        }
        // check IV length
        if (iv.getText().toString().isEmpty() || iv.getText().toString().length() != 16) {
            inputLayoutIv.setErrorEnabled(true);
            inputLayoutIv.setError(getString(R.string.error_aes_iv_cbc_length));
            return false;
        } else {
            inputLayoutIv.setErrorEnabled(false);
            inputLayoutIv.setError(null);
            return true;
        }
    }

    // on touch listener for input and clear input focus
    private View.OnTouchListener inputTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // make text field focusable
            v.setFocusable(true);
            v.setFocusableInTouchMode(true);
            // Returning false lets the field still handle the touch itself, placing the cursor and
            // opening the keyboard.
            return false;
        }
    };

    /**
     * All work happens in onTextChanged. It fires for typing and also for setText calls from the
     * buttons, clear and setKey.
     */
    private TextWatcher inputTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // check if all fields have input
            if (!input.getText().toString().isEmpty() && !key.getText().toString().isEmpty()) {
                // what MAC is selected?
                switch (macsGroup.getCheckedRadioButtonId()) {
                    // Reached only when the text and key are both non-empty. The panel for the
                    // checked MAC is shown here too, so typing alone brings up the right options.
                    case R.id.radio_skein:
                        // Skein MAC
                        if (inputMatchesSkein()) {
                            showResult();
                        } else {
                            hideResult();
                        }
                        // activate Skein layout
                        layoutSkein.setVisibility(View.VISIBLE);
                        layoutCmac.setVisibility(View.GONE);
                        layoutPoly.setVisibility(View.GONE);
                        break;
                    case R.id.radio_cmac:
                        // CMAC
                        if (inputMatchesCmac()) {
                            showResult();
                        } else {
                            hideResult();
                        }
                        // activate CMAC layout
                        layoutCmac.setVisibility(View.VISIBLE);
                        layoutSkein.setVisibility(View.GONE);
                        layoutPoly.setVisibility(View.GONE);
                        break;
                    case R.id.radio_poly:
                        // Poly1305 MAC
                        // check if all fields have input
                        if (!input.getText().toString().isEmpty() && !key.getText().toString().isEmpty()) {
                            if (inputMatchesPoly()) {
                                // show result
                                showResult();
                            } else {
                                hideResult();
                            }
                        }
                        // activate Poly1305 layout
                        layoutPoly.setVisibility(View.VISIBLE);
                        layoutSkein.setVisibility(View.GONE);
                        layoutCmac.setVisibility(View.GONE);
                        break;
                }
            } else {
                // remove result
                hideResult();
            }

            // The clear button shows only while the message field has text. Key and IV contents do
            // not affect it.
            if (!input.getText().toString().isEmpty()) {
                clear.setVisibility(View.VISIBLE);
            } else {
                clear.setVisibility(View.GONE);
            }

            // An empty key counts as "not entered yet" rather than wrong, so any earlier length
            // error is removed.
            if (key.getText().toString().isEmpty()) {
                // reset key error
                inputLayoutKey.setErrorEnabled(false);
                inputLayoutKey.setError(null);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Switching MAC closes editing on all three fields and shows the new MAC's options panel. It
     * recomputes only when the text and key are both present; otherwise the result row keeps its
     * current visibility.
     */
    private RadioGroup.OnCheckedChangeListener macsListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
            // close inputs
            input.setFocusable(false);
            key.setFocusable(false);
            iv.setFocusable(false);
            // what MAC is selected?
            switch (macsGroup.getCheckedRadioButtonId()) {
                case R.id.radio_skein:
                    // Skein MAC
                    // check if all fields have input
                    if (!input.getText().toString().isEmpty() && !key.getText().toString().isEmpty()) {
                        if (inputMatchesSkein()) {
                            showResult();
                        } else {
                            hideResult();
                        }
                    }
                    // activate Skein layout
                    layoutSkein.setVisibility(View.VISIBLE);
                    layoutCmac.setVisibility(View.GONE);
                    layoutPoly.setVisibility(View.GONE);
                    break;
                case R.id.radio_cmac:
                    // CMAC
                    // check if all fields have input
                    if (!input.getText().toString().isEmpty() && !key.getText().toString().isEmpty()) {
                        if (inputMatchesCmac()) {
                            showResult();
                        } else {
                            hideResult();
                        }
                    }
                    // activate CMAC layout
                    layoutCmac.setVisibility(View.VISIBLE);
                    layoutSkein.setVisibility(View.GONE);
                    layoutPoly.setVisibility(View.GONE);
                    break;
                case R.id.radio_poly:
                    // Poly1305 MAC
                    // check if all fields have input
                    if (!input.getText().toString().isEmpty() && !key.getText().toString().isEmpty()) {
                        if (inputMatchesPoly()) {
                            // show result
                            showResult();
                        } else {
                            hideResult();
                        }
                    }
                    // activate Poly1305 layout
                    layoutPoly.setVisibility(View.VISIBLE);
                    layoutSkein.setVisibility(View.GONE);
                    layoutCmac.setVisibility(View.GONE);
                    break;
            }
        }
    };

    /**
     * Changing a Skein size recomputes with the new bits, or hides the result if the text or key
     * is empty.
     */
    private RadioGroup.OnCheckedChangeListener skeinListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
            // check if all fields have input
            if (!input.getText().toString().isEmpty() && !key.getText().toString().isEmpty()) {
                if (inputMatchesSkein()) {
                    showResult();
                } else {
                    hideResult();
                }
            } else {
                hideResult();
            }
        }
    };

    /**
     * Rechecks the key against the new cipher. The DES-with-128-bit-output rule can fail here
     * without any text edit.
     */
    private RadioGroup.OnCheckedChangeListener cmacListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
            // check if all fields have input
            if (!input.getText().toString().isEmpty() && !key.getText().toString().isEmpty()) {
                if (inputMatchesCmac()) {
                    showResult();
                } else {
                    hideResult();
                }
            } else {
                hideResult();
            }
        }
    };

    /**
     * Swapping between AES and Twofish recomputes with the same key and IV.
     */
    private RadioGroup.OnCheckedChangeListener polyListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
            // check if all fields have input
            if (!input.getText().toString().isEmpty() && !key.getText().toString().isEmpty()) {
                if (inputMatchesPoly()) {
                    showResult();
                } else {
                    hideResult();
                }
            } else {
                hideResult();
            }
        }
    };

    /**
     * The fragment's own view must exist before the keyboard is hidden. The keyboard is closed
     * through whichever view in the activity currently holds focus.
     */
    private void hideKeyboard() {
        // check if fragment has a view
        View view = this.getView();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            View focus = getActivity().getCurrentFocus();
            if (focus != null) {
                // Flag 0 requests an unconditional hide of the soft keyboard for that window.
                inputManager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
    }

    /**
     * Called at the end of onCreateView, so no field grabs focus and opens the keyboard on entry.
     * setFocusable(false) also removes touch-mode focusability, which is why inputTouchListener
     * restores both.
     */
    private void setInputFocusability() {
        // make fields unfocusable
        key.setFocusable(false);
        iv.setFocusable(false);
        input.setFocusable(false);
    }

    // get hex string
    private static String toHexString(byte[] bytes) {
        // %02x on a Byte maps negative values into 0–255. So every byte gives exactly two
        // lowercase digits, for example -1 gives "ff" and 10 gives "0a".
        Formatter formatter = new Formatter();
        for (byte b : bytes) {
            formatter.format("%02x", b);
        }
        // The Formatter builds into its own StringBuilder, and toString returns the accumulated
        // hex.
        return formatter.toString();
    }

    /**
     * Called by the host after a key is chosen in the bottom sheet. setText fires the text
     * watcher, so the result is rechecked and recomputed with the new key.
     */
    public void setKey(Key key) {
        this.key.setText(key.getKey());
    }

    /**
     * Uses the Activity overload of onAttach. A host without the interface fails here with a
     * ClassCastException that names the activity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The cast is what makes the key sheet and favorites available to this fragment.
            mListener = (MacFragment.OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Expects the activity's menu to already contain these three item ids. The analysis item is
     * hidden, the info item is shown, and the favorite icon reflects whether this screen is
     * stored.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // menu items and visibility
        MenuItem item = menu.findItem(R.id.action_analysis);
        item.setEnabled(false).setVisible(false);
        item = menu.findItem(R.id.action_favorite);
        // get fragment class
        String className = MacFragment.class.getSimpleName();
        // Favorites are looked up by simple class name, the same key that buildFavorite stores.
        if (mListener.isFavorite(className)) {
            item.setIcon(R.drawable.ic_favorite_white_24dp);
        } else {
            item.setIcon(R.drawable.ic_favorite_border_white_24dp);
        }
        item = menu.findItem(R.id.action_info);
        item.setEnabled(true).setVisible(true);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Only the favorite item is handled here. Any other item returns false, so the activity may
     * handle it.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        boolean result = false;
        switch (item.getItemId()) {
            // Toggles the stored favorite and flips the icon, so the icon matches isFavorite until
            // the menu is rebuilt.
            case R.id.action_favorite:
                // get fragment class
                String className = MacFragment.class.getSimpleName();
                // check if already favorite
                if (mListener.isFavorite(className)) {
                    // remove from database
                    mListener.removeFavorite(className, false);
                    // change icon
                    item.setIcon(R.drawable.ic_favorite_border_white_24dp);
                } else {
                    // build favorite
                    Favorite favorite = buildFavorite();
                    // add to database
                    mListener.saveFavorite(favorite);
                    // change icon
                    item.setIcon(R.drawable.ic_favorite_white_24dp);
                }
                // Marks the selection as consumed.
                result = true;
                break;
        }
        return result;
    }

    /**
     * The saved favorite has the simple class name as its key, the screen title, category "hash",
     * and a null subtitle and extra.
     */
    private Favorite buildFavorite() {
        Favorite favorite = new Favorite();
        // add name as fragment class name
        String name = MacFragment.class.getSimpleName();
        // add name as fragment title
        String title = getString(R.string.title_mac);
        // set name
        favorite.setName(name);
        // set title
        favorite.setTitle(title);
        // set subtitle
        favorite.setSubtitle(null);
        // set category
        favorite.setCategory("hash");
        // set extra
        favorite.setExtra(null);
        return favorite;
    }

    /**
     * The host activity must implement this to show the key sheet and to keep favorites, which are
     * keyed by fragment class name.
     */
    public interface OnFragmentInteractionListener {
        /**
         * After the user chooses a key, the host is expected to pass it back through setKey.
         */
        void bottomSheetSelectKey();
        // favorites
        boolean isFavorite(String className);
        /**
         * Receives the Favorite built by buildFavorite.
         */
        void saveFavorite(Favorite favorite);
        /**
         * This fragment always passes false for the second argument.
         */
        void removeFavorite(String className, boolean finish);
    }
}
