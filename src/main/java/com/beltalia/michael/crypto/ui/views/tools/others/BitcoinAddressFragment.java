/*
 * Generates a fresh secp256k1 key pair and derives a Bitcoin mainnet-style address from its public
 * key, showing every intermediate value. generateAndShowAddress runs the steps in order: SHA-256,
 * then RIPEMD-160, then the 00 version prefix, then double SHA-256 to get a 4-byte checksum, which
 * is appended before base58Encode. Values pass between the steps as lowercase hex strings, and
 * each hashing helper decodes the hex back to bytes before digesting, so helpers must be given hex
 * and never raw text. The static block registers the SpongyCastle provider that key generation
 * looks up by name.
 */
package com.beltalia.michael.crypto.ui.views.tools.others;

import base.BaseToolFragment;
import app.ui.binding.DetailsScreenBinding;
import codec.TextCodec;
import app.share.AppUtils;
import app.share.ClipboardHelper;
import app.billing.SurfaceColors;
import app.ui.handlers.BitcoinBackClickListener;
import app.ui.handlers.BitcoinGenerateClickListener;
import app.ui.handlers.BitcoinInsetsListener;
import app.ui.handlers.BitcoinMenuItemClickListener;
import app.ui.handlers.BitcoinScrollChangeListener;

import com.beltalia.michael.crypto.R;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.Group;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.Security;
import java.security.spec.ECGenParameterSpec;

import org.spongycastle.crypto.digests.RIPEMD160Digest;
import org.spongycastle.crypto.digests.SHA256Digest;
import org.spongycastle.jce.interfaces.ECPublicKey;
import org.spongycastle.jce.provider.BouncyCastleProvider;
import org.spongycastle.util.encoders.Hex;

public class BitcoinAddressFragment extends BaseToolFragment {
    private DetailsScreenBinding binding;
    private TextView publicKeyHex;
    private TextView sha256Hex;
    private TextView ripemdHex;
    private TextView versionedHashHex;
    private TextView doubleSha256Hex;
    private TextView checksumText;
    private TextView payloadHex;
    private TextView addressText;
    private Group resultGroup;

    static {
        // Runs once when the class loads and puts the provider first in the JCA search order, so
        // the "SC" lookup in generatePublicKeyHex can find it.
        Security.insertProviderAt(new BouncyCastleProvider(), 1);
    }

    public static WindowInsets applyBottomInset(View v, WindowInsets insets) {
        // Replaces all padding with just the system window bottom inset and returns the insets
        // unchanged.
        v.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
        return insets;
    }

    private void applyTintColors() {
        // Gives the four table rows the same surface2 tint; it reads binding, so it can only run
        // after onCreateView.
        int tintColor = new SurfaceColors(requireContext()).getSurface2();
        binding.rowOne.setBackgroundTintList(ColorStateList.valueOf(tintColor));
        binding.rowTwo.setBackgroundTintList(ColorStateList.valueOf(tintColor));
        binding.rowThree.setBackgroundTintList(ColorStateList.valueOf(tintColor));
        binding.rowFour.setBackgroundTintList(ColorStateList.valueOf(tintColor));
    }

    /**
     * Decodes the hex text to its bytes, keeping leading zero bytes (the version byte 0x00 becomes
     * the leading "1" of the address), and Base58-encodes them.
     */
    private String base58Encode(String input) {
        // Hex.decode needs an even-length hex string. The 50-character payload from
        // generateAndShowAddress decodes to 25 bytes here.
        byte[] decodedBytes = Hex.decode(input);
        return TextCodec.encode(decodedBytes);
    }

    /**
     * SHA-256 applied twice to the bytes the hex text stands for. The result is 64 hex characters.
     */
    private String doubleSha256Hex(String firstSha256) {
        // The first digest is turned back into hex only because sha256Bytes takes hex input.
        // Example: the 42-character versioned hash (21 bytes) gives a 32-byte digest, or 64 hex
        // characters, which is decoded and hashed again.
        return Hex.toHexString(sha256Bytes(Hex.toHexString(sha256Bytes(firstSha256))));
    }

    /**
     * Returns the uncompressed public key point (0x04, X, Y: 65 bytes) as hex. The checked
     * exceptions propagate to generateAddress.
     */
    private String generatePublicKeyHex() throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, NoSuchProviderException {
        final ECGenParameterSpec ecGenParameterSpec = new ECGenParameterSpec("secp256k1");

        // Depends on the provider registered in the static block. A missing provider or an unknown
        // curve name raises the checked exceptions this method declares.
        KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("ECDSA", "SC");
        // A new SecureRandom for each call keeps every generated key pair independent of the last.
        keyPairGenerator.initialize(ecGenParameterSpec, new SecureRandom());
        final KeyPair keyPair = keyPairGenerator.generateKeyPair();
        // Only the public half leaves this method; the private key goes out of scope here and is
        // neither shown nor stored. The hex form is 130 characters.
        return Hex.toHexString(((ECPublicKey) keyPair.getPublic()).getQ().getEncoded(false));
    }

    /**
     * Hashes the bytes the hex text stands for and returns 40 hex characters (20 bytes).
     */
    private String ripemd160Hex(String input) {
        // A 64-character SHA-256 hex string decodes to 32 bytes here.
        byte[] inputBytes = Hex.decode(input);
        RIPEMD160Digest digest = new RIPEMD160Digest();
        digest.update(inputBytes, 0, inputBytes.length);
        // getDigestSize is 20 for RIPEMD-160, so the buffer exactly fits the output of doFinal.
        byte[] ripemd160Result = new byte[digest.getDigestSize()];
        digest.doFinal(ripemd160Result, 0);
        return Hex.toHexString(ripemd160Result);
    }

    private String sha256Hex(String input) {
        // Always yields 64 hex characters; for example, the 130-character public key hex hashes to
        // 64.
        byte[] firstSha356Result = sha256Bytes(input);
        return Hex.toHexString(firstSha356Result);
    }

    public void navigateBack(View v) {
        NavHostFragment.findNavController(this).navigateUp();
    }

    /**
     * Handles two menu ids under the key "bitcoin_address"; returning false leaves the event
     * unconsumed.
     */
    public boolean onMenuSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == R.id.action_information) {
            toggleFavorite("bitcoin_address", menuItem);
        } else if (id == R.id.action_show_tool_disabled_messages) {
            openToolInfo("bitcoin_address");
        }
        return false;
    }

    public void updateScrollVisibility(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Shows the toolbar title only once the in-page title view has scrolled completely out of
        // sight.
        Rect scrollBounds = new Rect();
        v.getHitRect(scrollBounds);
        if (binding.titleView.getLocalVisibleRect(scrollBounds)) {
            binding.toolbarBinding.titleText.setVisibility(View.GONE);
        } else {
            binding.toolbarBinding.titleText.setVisibility(View.VISIBLE);
        }
    }

    public void generateAddress(View view) {
        // Only the three checked exceptions from key generation are caught. When one occurs, a
        // short toast appears and the previous results stay on screen.
        try {
            generateAndShowAddress();
        } catch (InvalidAlgorithmParameterException | NoSuchAlgorithmException | NoSuchProviderException e) {
            Toast.makeText(getContext(), "Error", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    private boolean onCopyHashLongClick(View v) {
        // Copies the text of versionedHashHex. Returning true consumes the long click, so no
        // ordinary click follows it.
        ClipboardHelper.copy(requireContext(), getString(R.string.bitcoin_address), versionedHashHex.getText().toString());
        if (ClipboardHelper.shouldShowCopyFeedback()) {
            Snackbar.make(requireActivity().findViewById(R.id.snackbar_container), getString(R.string.value_copied_to_clipboard, getString(R.string.bitcoin_address)), Snackbar.LENGTH_SHORT).show();
        }
        return true;
    }

    private void onCopyAddressClicked(View v) {
        // Copies the final address text, with a snackbar only when ClipboardHelper asks for copy
        // feedback.
        ClipboardHelper.copy(requireContext(), getString(R.string.address), addressText.getText().toString());
        if (ClipboardHelper.shouldShowCopyFeedback()) {
            Snackbar.make(requireActivity().findViewById(R.id.snackbar_container), getString(R.string.value_copied_to_clipboard, getString(R.string.address)), Snackbar.LENGTH_SHORT).show();
        }
    }

    private void onShareAddressClicked(View v) {
        // Wraps the send intent in a chooser titled with the share_value_title string.
        Intent intent = AppUtils.createSendTextIntent(getContext(), addressText.getText().toString(), getString(R.string.address), false);
        startActivity(Intent.createChooser(intent, getString(R.string.share_value_title, getString(R.string.address))));
    }

    private void onConnectionChanged(Boolean isOnline) {
        // On true the ad view is shown. On false it is hidden only when an ad is currently shown.
        if (isOnline) {
            updateAdView(true, binding.headerBinding.adView);
        } else if (adViewModel.isAdShown()) {
            updateAdView(false, binding.headerBinding.adView);
        }
    }

    private void generateAndShowAddress() throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, NoSuchProviderException {
        // Every value is computed before any view is touched, so an exception during key
        // generation leaves the screen unchanged. Lengths in hex characters: key 130, SHA-256 64,
        // RIPEMD-160 40, versioned hash 42, double hash 64, checksum 8, payload 50.
        String publicKeyStringGen = generatePublicKeyHex();

        // Step 2: Apply SHA-256 hashing function to the public key
        String shaSecondStep = sha256Hex(publicKeyStringGen);

        // Step 3: Perform RIPEMD-160 hashing on the result of SHA-256
        String ripemd160Step3 = ripemd160Hex(shaSecondStep);

        //Step 4: Add the version byte in front of RIPEMD-160 hash (0x00 for Main Network)
        String hashAppendPubKey_Step4 = "00" + ripemd160Step3;

        //Step 5: Apply SHA-256 twice on the extended RIPEMD-160
        String shaFourthStep = doubleSha256Hex(hashAppendPubKey_Step4);


        //Step 6: Take the first 4 bytes of the second SHA-256 hashing for the checksum
        String checksumStep5 = shaFourthStep.substring(0, 8);

        //Step 7: Add the 4 checksum bytes at the end of extended RIPEMD-160 hash
        String appendChecksum_Step6 = hashAppendPubKey_Step4 + checksumStep5;

        // Step 8: Convert result from a byte string into a base58 string using Base58Check encoding
        String extendedRIPEMD160_Step6 = base58Encode(appendChecksum_Step6);

        // Set the generated values to the UI elements
        publicKeyHex.setText(publicKeyStringGen);
        // Java keeps fields and methods in separate namespaces. Here sha256Hex is the TextView
        // field, not the method with the same name, and the same holds for doubleSha256Hex below.
        sha256Hex.setText(shaSecondStep);
        ripemdHex.setText(ripemd160Step3);
        versionedHashHex.setText(hashAppendPubKey_Step4);
        doubleSha256Hex.setText(shaFourthStep);
        checksumText.setText(checksumStep5);
        payloadHex.setText(appendChecksum_Step6);
        addressText.setText(extendedRIPEMD160_Step6);

        // Make the result group visible
        resultGroup.setVisibility(View.VISIBLE);
    }

    /**
     * Hashes the bytes the hex text stands for and returns 32 bytes. All callers pass hex text.
     */
    private byte[] sha256Bytes(String input) {
        // Hex.decode fails on odd-length or non-hex text. Every caller passes Hex.toHexString
        // output or the 00-prefixed hash, both of which are valid hex.
        byte[] inputBytes = Hex.decode(input);
        SHA256Digest digest = new SHA256Digest();
        digest.update(inputBytes, 0, inputBytes.length);
        byte[] sha256ResultBytes = new byte[digest.getDigestSize()];
        digest.doFinal(sha256ResultBytes, 0);
        return sha256ResultBytes;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before logging because the event name is built from it: "view_tool_bitcoin_address".
        toolId = "bitcoin_address";
        // Analytics
        FirebaseAnalytics.getInstance(requireContext()).logEvent("view_tool_" + toolId, new Bundle());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DetailsScreenBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs first in view setup because it needs only binding.
        applyTintColors();
        // App bar
        binding.toolbarBinding.titleText.setText(R.string.bitcoin_address_tool);
        binding.toolbarBinding.toolbar.setNavigationOnClickListener(new BitcoinBackClickListener(this));
        binding.toolbarBinding.toolbar.inflateMenu(R.menu.details_menu);
        binding.toolbarBinding.toolbar.setOnMenuItemClickListener(new BitcoinMenuItemClickListener(this));
        setupFavoriteItem(binding.toolbarBinding.toolbar.getMenu().findItem(R.id.action_information), "bitcoin_address");

        // Insets
        binding.scrollView.setOnApplyWindowInsetsListener(new BitcoinInsetsListener());

        // Scroll listener
        binding.scrollView.setOnScrollChangeListener(new BitcoinScrollChangeListener(this));

        View rootView = binding.getRoot();

        // All result views are looked up before the generate listener is attached, because
        // generateAndShowAddress writes to every one of them.
        publicKeyHex = rootView.findViewById(R.id.public_key_hex);
        sha256Hex = rootView.findViewById(R.id.sha_256_hex);
        ripemdHex = rootView.findViewById(R.id.ripemd_hex);
        versionedHashHex = rootView.findViewById(R.id.versioned_hash_hex);
        doubleSha256Hex = rootView.findViewById(R.id.double_sha256_hex);
        checksumText = rootView.findViewById(R.id.checksum_text);
        payloadHex = rootView.findViewById(R.id.payload_hex);
        addressText = rootView.findViewById(R.id.bitcoin_address_text);
        resultGroup = rootView.findViewById(R.id.result_data_table_group);

        // The generate button gets a handler object built with this fragment; the other three
        // listeners are method references to this class's private handlers.
        binding.primaryButton.setOnClickListener(new BitcoinGenerateClickListener(this));
        versionedHashHex.setOnLongClickListener(this::onCopyHashLongClick);
        binding.secondaryButton.setOnClickListener(this::onCopyAddressClicked);
        binding.tertiaryButton.setOnClickListener(this::onShareAddressClicked);

        // The lambda passes each emitted value to onConnectionChanged. Using the view lifecycle
        // owner stops delivery once the view is destroyed.
        adViewModel.getAdFreeState().observe(getViewLifecycleOwner(), value -> onConnectionChanged(value));
    }
}
