/*
 * Hosts the app's screens in one NavHostFragment and turns tool ids into navigation.
 * onToolSelected, search results and the preview sheet's primary button all route through
 * toolDestination, except ids starting with "sct_" or equal to "keystore", which open the secure
 * tools' info page; onFragmentInteraction, openScreen and onToolMenuItemSelected open that page
 * for any id. onCreate applies the stored settings before any view exists, then wires the ad,
 * favourite, premium and billing view models, where a purchase turns premium on and ads off.
 * Intents also arrive from outside: ACTION_SEND text opens the AES text tool, and scanner results
 * go to the current screen by request code.
 */
package com.beltalia.michael.crypto;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.beltalia.michael.crypto.database.model.Favorite;
import com.google.android.material.color.DynamicColors;
import com.beltalia.michael.crypto.ui.activities.BarcodeScannerActivity;
import com.beltalia.michael.crypto.ui.views.sct.SctAddUserCertificateFragment;
import com.beltalia.michael.crypto.ui.views.tools.others.QrCodeDecoderFragment;

import androidx.fragment.app.Fragment;

import app.auth.dialog.AuthDialogFragment;
import app.billing.ToolDescriptor;
import app.callback.ActivityCallback;
import app.settings.SettingsStore;
import app.ui.binding.FragmentHostBinding;
import app.viewmodel.AdViewModel;
import app.viewmodel.BillingViewModel;
import app.viewmodel.FavoriteViewModel;
import callbacks.OnFragmentInteractionListener;
import listeners.NoticeDialogListener;
import viewmodels.PremiumViewModel;

/**
 * The single host activity. Its NavHostFragment shows the navigation graph, which starts at Home;
 * the screens reach the host through the callback interfaces it implements, and a tool id is
 * routed here to the screen of that tool.
 */
public class MainActivity extends AppCompatActivity
        implements NoticeDialogListener, OnFragmentInteractionListener, ActivityCallback,
        AuthDialogFragment.Listener {

    /** Tabs of the barcode scanner: a contact certificate (3) and the QR code decoder (2). */
    public static final int REQUEST_SCAN = 3;
    /**
     * These two values are both the tab numbers switchTab accepts and the request codes passed to
     * startActivityForResult, which is how onActivityResult tells which screen asked for the scan.
     */
    public static final int REQUEST_SCAN_QR = 2;

    /**
     * Set in onCreate; every navigation method here dereferences it, so none of them may run
     * before onCreate.
     */
    private NavController navController;
    /**
     * Activity-scoped view models, so fragments that ask ViewModelProvider for requireActivity()
     * get these same instances.
     */
    private AdViewModel adViewModel;
    private FavoriteViewModel favoriteViewModel;
    private PremiumViewModel premiumViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so the night mode, dynamic colours and
        // FLAG_SECURE are already in place when the first layout is inflated.
        applyStoredSettings();
        super.onCreate(savedInstanceState);
        FragmentHostBinding binding = FragmentHostBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The cast assumes the view with id fragment_container is a NavHostFragment; anything else
        // throws ClassCastException here.
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        navController = navHostFragment.getNavController();

        adViewModel = new ViewModelProvider(this).get(AdViewModel.class);
        favoriteViewModel = new ViewModelProvider(this).get(FavoriteViewModel.class);
        adViewModel.loadInterstitialAds();

        // Billing tells whether Pro is owned: Pro makes the app ad-free and unlocks the larger
        // key sizes.
        premiumViewModel = new ViewModelProvider(this).get(PremiumViewModel.class);
        BillingViewModel billingViewModel = new ViewModelProvider(this).get(BillingViewModel.class);
        billingViewModel.initBillingManager(this);
        // The observer gets null while no purchase is known, which turns premium off and ads on; a
        // non-null purchase sets premium, hides ads and also marks the app ad-free through
        // onPremiumActivated.
        billingViewModel.getBillingState().observe(this, purchase -> {
            premiumViewModel.setPremium(purchase != null);
            adViewModel.setAdShown(purchase == null);
            if (purchase != null) {
                onPremiumActivated();
            }
        });

        // Only on a fresh start: after a recreate the NavController restores its own back stack,
        // and reading the launch intent again would open the AES tool a second time.
        if (savedInstanceState == null) {
            openSharedText(getIntent());
        }
    }

    /** The theme, dynamic colours and screenshot choices of the settings screen, kept across starts. */
    private void applyStoredSettings() {
        SettingsStore settings = new SettingsStore(this);
        switch (settings.getAppTheme()) {
            case "DARK":
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                break;
            case "LIGHT":
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;
            default:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }
        if (settings.isMaterialYou()) {
            DynamicColors.applyToActivityIfAvailable(this);
        }
        if (!settings.isAllowScreenshots()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        openSharedText(intent);
    }

    /** Text shared into the app opens the AES text tool with that text. */
    private void openSharedText(Intent intent) {
        // All three checks must pass; a send without EXTRA_TEXT does nothing. The text reaches the
        // AES screen as its "shared_text" argument.
        if (intent != null && Intent.ACTION_SEND.equals(intent.getAction())
                && intent.getStringExtra(Intent.EXTRA_TEXT) != null) {
            Bundle args = new Bundle();
            args.putString("shared_text", intent.getStringExtra(Intent.EXTRA_TEXT));
            navController.navigate(R.id.sct_aes, args);
        }
    }

    /**
     * Opens a tool: the ids of the secure communication tools open their info page, every other
     * tool id opens the tool's screen.
     */
    @Override
    public void onToolSelected(String toolId) {
        // Secure ids never reach toolDestination; for example "sct_auth" opens infoSctFragment
        // with tool_id "sct_auth".
        if (isSecureToolId(toolId)) {
            openSecureToolInfo(toolId);
            return;
        }
        Bundle args = new Bundle();
        // args is created before the call because toolDestination may fill it (cipher_id for the
        // ciphers); an unknown id gives 0 and nothing is opened.
        int destination = toolDestination(toolId, args);
        if (destination != 0) {
            navController.navigate(destination, args);
        }
    }

    @Override
    public void onQuerySelected(String toolId) {
        onToolSelected(toolId);
    }

    @Override
    public void onUpgradeRequested() {
        navController.navigate(R.id.upgrade);
    }

    /** The preview sheet's primary button opens the tool. */
    @Override
    public void onPrimaryToolAction(String toolId) {
        onToolSelected(toolId);
    }

    /** The preview sheet's secondary button pins the tool to the favourites on Home. */
    @Override
    public void onSecondaryToolAction(String toolId) {
        // Checked first so repeated taps add no duplicate row: the favorites table has no unique
        // constraint on tool_id.
        if (!favoriteViewModel.isFavorite(toolId)) {
            favoriteViewModel.addFavorite(new Favorite(this, toolId));
        }
    }

    @Override
    public void onFragmentInteraction(String toolId) {
        openSecureToolInfo(toolId);
    }

    @Override
    public void openScreen(String toolId) {
        openSecureToolInfo(toolId);
    }

    @Override
    public void onToolMenuItemSelected(String toolId) {
        openSecureToolInfo(toolId);
    }

    /** Opens the info page of a tool: the page of its category, or the secure tools' page. */
    @Override
    public void openHelp(String toolId) {
        if (isSecureToolId(toolId)) {
            openSecureToolInfo(toolId);
            return;
        }
        // The category comes from ToolDescriptor. A null group becomes "" because switching on a
        // null String throws NullPointerException, and "" falls to the other-tools page. For
        // example a tool in group "math" opens infoMathematicsFragment with its tool_id.
        String group = new ToolDescriptor(this, toolId).getGroup();
        int destination;
        switch (group == null ? "" : group) {
            case "encryption": destination = R.id.infoCiphersFragment; break;
            case "analysis": destination = R.id.infoAnalysisFragment; break;
            case "asymmetric": destination = R.id.infoAsymmetricFragment; break;
            case "math": destination = R.id.infoMathematicsFragment; break;
            case "checksum": destination = R.id.infoChecksumsFragment; break;
            case "qrcode": destination = R.id.infoQrCodeFragment; break;
            default: destination = R.id.infoOtherToolsFragment;
        }
        Bundle args = new Bundle();
        args.putString("tool_id", toolId);
        navController.navigate(destination, args);
    }

    @Override
    public void onPurchaseCompleted() {
        // Premium is set here directly instead of waiting for the billing observer, so the app
        // unlocks as soon as the purchase flow reports success.
        premiumViewModel.setPremium(true);
        onPremiumActivated();
    }

    /** The scanned text goes to the screen that asked for the scanner. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, cancelled scans and results without a "result" string are ignored.
        if ((requestCode != REQUEST_SCAN && requestCode != REQUEST_SCAN_QR)
                || resultCode != RESULT_OK || data == null
                || data.getStringExtra("result") == null) {
            return;
        }
        // The visible screen is the NavHostFragment's primary navigation fragment. The instanceof
        // checks drop a result when another screen is showing, e.g. a REQUEST_SCAN result that
        // arrives while QrCodeDecoderFragment is shown is discarded.
        Fragment screen = getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        if (requestCode == REQUEST_SCAN_QR && screen instanceof QrCodeDecoderFragment) {
            ((QrCodeDecoderFragment) screen).showQrCode(data.getStringExtra("result"));
        } else if (requestCode == REQUEST_SCAN && screen instanceof SctAddUserCertificateFragment) {
            ((SctAddUserCertificateFragment) screen).setScannedContent(data.getStringExtra("result"));
        }
    }

    @Override
    public void onPremiumActivated() {
        // Both the billing observer and onPurchaseCompleted reach this, so the guard keeps a
        // repeat call from setting the flag again.
        if (!adViewModel.isAdFree()) {
            adViewModel.setAdFree(true);
        }
    }

    /** Tabs 2 and 3 are the QR code scanner. */
    @Override
    public void switchTab(int tab) {
        // The tab number becomes the request code that onActivityResult uses to pick the receiving
        // screen; other tab numbers do nothing.
        if (tab == REQUEST_SCAN || tab == REQUEST_SCAN_QR) {
            startActivityForResult(new Intent(this, BarcodeScannerActivity.class), tab);
        }
    }

    private static boolean isSecureToolId(String toolId) {
        // toolId must not be null, since startsWith on null throws. For example "sct_aes" and
        // "keystore" count as secure, "aes" does not.
        return toolId.startsWith("sct_") || toolId.equals("keystore");
    }

    private void openSecureToolInfo(String toolId) {
        Bundle args = new Bundle();
        args.putString("tool_id", toolId);
        navController.navigate(R.id.infoSctFragment, args);
    }

    /**
     * The navigation destination of a tool id, with the arguments the tool reads put in args, or
     * 0 for an unknown id.
     */
    static int toolDestination(String toolId, Bundle args) {
        // A null id throws NullPointerException in the switch. The eight block ciphers share one
        // screen and the three stream ciphers another, told apart by "cipher_id": "twofish" puts
        // cipher_id "twofish" into args and returns blockCipherFragment. Every other id returns
        // without touching args.
        switch (toolId) {
            case "caesar": return R.id.caesarFragment;
            case "vigenere": return R.id.vigenereFragment;
            case "skytale": return R.id.skytaleFragment;
            case "enigma_cipher": return R.id.enigmaFragment;
            case "des": case "3des_cipher": case "aes": case "blowfish": case "twofish":
            case "serpent_cipher": case "idea_cipher": case "rc6_cipher":
                args.putString("cipher_id", toolId);
                return R.id.blockCipherFragment;
            case "rc4": case "salsa20": case "chacha":
                args.putString("cipher_id", toolId);
                return R.id.streamCipherFragment;
            case "frequency_analysis": return R.id.frequencyAnalysisFragment;
            case "break_caesar": return R.id.breakCaesarFragment;
            case "factorization": return R.id.factorizationFragment;
            case "rsa": return R.id.rsaToolFragment;
            case "dh": return R.id.diffieHellmanFragment;
            case "elgamal": return R.id.elGamalFragment;
            case "dsa": return R.id.dsaFragment;
            case "primality_test": return R.id.primalityTestFragment;
            case "gcd": return R.id.gcdFragment;
            case "toitent": return R.id.eulerFragment;
            case "prime_search": return R.id.primeSearchFragment;
            case "find_divisors": return R.id.findDivisorFragment;
            case "sha": return R.id.shaFragment;
            case "hash": return R.id.hashFragment;
            case "hmac": return R.id.hmacFragment;
            case "mac": return R.id.macFragment;
            case "hkdf": return R.id.hkdfFragment;
            case "scrypt": return R.id.scryptFragment;
            case "crc32": return R.id.crcFragment;
            case "bitcoin_address": return R.id.bitcoinAddressFragment;
            case "encoding": return R.id.encodingFragment;
            case "base64": return R.id.base64EncodingFragment;
            case "morse_code": return R.id.morseCodeFragment;
            case "rsa_converter": return R.id.rsaModulusConverterFragment;
            case "pem_decoder": return R.id.pemCertificateDecoderFragment;
            case "qr_generator": return R.id.qrCodeGeneratorFragment;
            case "qr_decoder": return R.id.qrCodeDecoderFragment;
            default: return 0;
        }
    }
}
