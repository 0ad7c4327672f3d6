package com.beltalia.michael.crypto;

import android.Manifest;
import android.app.Fragment;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.beltalia.michael.crypto.activities.BarcodeScannerActivity;
import com.beltalia.michael.crypto.b.CipherResultDialog;
import com.beltalia.michael.crypto.b.HashesDialog;
import com.beltalia.michael.crypto.b.KeyInputDialog;
import com.beltalia.michael.crypto.b.SelectKeyDialog;
import com.beltalia.michael.crypto.c.AppConfig;
import com.beltalia.michael.crypto.d.HashEntry;
import com.beltalia.michael.crypto.d.IvEntity;
import com.beltalia.michael.crypto.d.KeyDatabase;
import com.beltalia.michael.crypto.d.KeyEntity;
import com.beltalia.michael.crypto.e.ConfirmDialog;
import com.beltalia.michael.crypto.e.FingerprintDialog;
import com.beltalia.michael.crypto.e.PasswordDialog;
import com.beltalia.michael.crypto.f.Dialogs;
import com.beltalia.michael.crypto.functions.AesFragment;
import com.beltalia.michael.crypto.functions.Base64Fragment;
import com.beltalia.michael.crypto.functions.BitcoinAddressFragment;
import com.beltalia.michael.crypto.functions.BlowfishFragment;
import com.beltalia.michael.crypto.functions.BreakCaesarFragment;
import com.beltalia.michael.crypto.functions.CaesarFragment;
import com.beltalia.michael.crypto.functions.ChachaFragment;
import com.beltalia.michael.crypto.functions.DesFragment;
import com.beltalia.michael.crypto.functions.DhFragment;
import com.beltalia.michael.crypto.functions.DsaFragment;
import com.beltalia.michael.crypto.functions.ElGamalFragment;
import com.beltalia.michael.crypto.functions.EncodingFragment;
import com.beltalia.michael.crypto.functions.FactorizationFragment;
import com.beltalia.michael.crypto.functions.FindDivisorsFragment;
import com.beltalia.michael.crypto.functions.FrequencyAnalysisFragment;
import com.beltalia.michael.crypto.functions.GcdFragment;
import com.beltalia.michael.crypto.functions.HashFragment;
import com.beltalia.michael.crypto.functions.HkdfFragment;
import com.beltalia.michael.crypto.functions.HmacFragment;
import com.beltalia.michael.crypto.functions.MacFragment;
import com.beltalia.michael.crypto.functions.PemDecoderFragment;
import com.beltalia.michael.crypto.functions.PrimalityTestFragment;
import com.beltalia.michael.crypto.functions.PrimeSearchFragment;
import com.beltalia.michael.crypto.functions.QrDecoderFragment;
import com.beltalia.michael.crypto.functions.QrGeneratorFragment;
import com.beltalia.michael.crypto.functions.Rc4Fragment;
import com.beltalia.michael.crypto.functions.RsaConverterFragment;
import com.beltalia.michael.crypto.functions.RsaFragment;
import com.beltalia.michael.crypto.functions.Salsa20Fragment;
import com.beltalia.michael.crypto.functions.ScryptFragment;
import com.beltalia.michael.crypto.functions.ShaFragment;
import com.beltalia.michael.crypto.functions.SkytaleFragment;
import com.beltalia.michael.crypto.functions.TotientFragment;
import com.beltalia.michael.crypto.functions.TwofishFragment;
import com.beltalia.michael.crypto.functions.VigenereFragment;
import com.beltalia.michael.crypto.infoPages.InfoPageActivity;
import com.beltalia.michael.crypto.sct.KeystoreFragment;
import com.beltalia.michael.crypto.sct.SctAesFragment;
import com.beltalia.michael.crypto.sct.SctAuthFragment;
import com.beltalia.michael.crypto.sct.SctKeyExchangeFragment;

import java.util.ArrayList;

/**
 * This Activity holds the Fragments of all cryptographic functions
 */

public class FunctionsActivity extends AppCompatActivity
        implements KeyInputDialog.CipherSelectListener, SelectKeyDialog.KeySelectListener, FingerprintDialog.FingerprintListener, PasswordDialog.PasswordListener, ConfirmDialog.InfoDialogListener, AesFragment.AesListener, Rc4Fragment.Rc4Listener, RsaFragment.RsaListener,
        RsaConverterFragment.RsaConverterListener, Salsa20Fragment.Salsa20Listener, ScryptFragment.ScryptListener, ShaFragment.ShaListener, SkytaleFragment.SkytaleListener,
        TwofishFragment.TwofishListener, VigenereFragment.VigenereListener, Base64Fragment.Base64Listener, BitcoinAddressFragment.BitcoinListener, BlowfishFragment.BlowfishListener,
        BreakCaesarFragment.BreakCaesarListener, CaesarFragment.CaesarListener, ChachaFragment.ChachaListener, DesFragment.DesListener, DhFragment.DhListener, DsaFragment.DsaListener,
        ElGamalFragment.ElGamalListener, EncodingFragment.EncodingListener, FactorizationFragment.FactorizationListener, FindDivisorsFragment.FindDivisorsListener,
        FrequencyAnalysisFragment.FrequencyAnalysisListener, HashFragment.HashListener, HkdfFragment.HkdfListener, HmacFragment.HmacListener, MacFragment.MacListener,
        TotientFragment.TotientListener, GcdFragment.GcdListener, PrimalityTestFragment.PrimalityTestListener, PemDecoderFragment.PemDecoderListener, PrimeSearchFragment.PrimeSearchListener,
        QrDecoderFragment.QrDecoderListener, QrGeneratorFragment.QrGeneratorListener {

    //Preferences for biometric/password safety
    private SharedPreferences preferences;
    //Current Cipher function, e.g. AES
    private String currentFunction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Sets the layout
        setContentView(R.layout.activity_functions);

        // Sets the toolbar
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar_functions);
        setSupportActionBar(myToolbar);
        g().b(true);
        g().a(true);

        setupNavigationBar();

        //For non premium users: shows the banner ads
        if(!AppConfig.premium){
            // One request is built once and shared by both banner views.
            AdRequest request = new AdRequest.Builder().b("B3EEABB8EE11C2BE770B684D95219ECB").b("31FBC109AAA9602CA07BA89C317F1117").a();
            AdView mAdView = (AdView) findViewById(R.id.ad_view);
            mAdView.loadAd(request);
            mAdView.setVisibility(View.VISIBLE);
            //BreakCaesarFragment has its own banner ad
            AdView breakCaesarAdView = (AdView) findViewById(R.id.ad_view_break_caesar);
            breakCaesarAdView.loadAd(request);
            breakCaesarAdView.setVisibility(View.VISIBLE);

            //adds padding to the fragment holder to prevent hidden UI
            FrameLayout fragmentBody = (FrameLayout) findViewById(R.id.fragment);
            // Bottom padding of 56 dp keeps the last fragment content from being covered by the
            // banner. Premium users get no padding.
            fragmentBody.setPadding(0, 0, 0, Dialogs.dpToPx(56));
        }

        //loads the preferences for biometric/password safety
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        //receives the function and extra bundle
        String functionName = getIntent().getStringExtra("function");
        // The same extras carry "function" and, for rsa_converter, an optional "modulus".
        Bundle extras = getIntent().getExtras();

        //Shows the function's fragment
        showFunction(functionName, extras);
    }

    //Shows the function's fragment
    private void showFunction(String functionName, Bundle extras) {
        Fragment fragment;
        Bundle bundle = new Bundle();
        // functionName must not be null, because a switch on a null String throws
        // NullPointerException before any case is tried.
        switch (functionName) {
            case "caesar":
                //shows the Caesar fragment
                fragment = new CaesarFragment();
                break;
            case "vigenere":
                //shows the Vigenere fragment
                fragment = new VigenereFragment();
                break;
            case "skytale":
                //shows the Skytale fragment
                fragment = new SkytaleFragment();
                break;
            case "des":
                //shows the DES fragment
                fragment = new DesFragment();
                break;
            case "aes":
                //shows the AES fragment
                fragment = new AesFragment();
                break;
            case "blowfish":
                //shows the Blowfish fragment
                fragment = new BlowfishFragment();
                break;
            case "twofish":
                //shows the Two Fish fragment
                fragment = new TwofishFragment();
                break;
            case "rc4":
                //shows the RC4 fragment
                fragment = new Rc4Fragment();
                break;
            case "chacha":
                //shows the ChaCha20 fragment
                fragment = new ChachaFragment();
                break;
            case "salsa20":
                //shows the Salsa20 fragment
                fragment = new Salsa20Fragment();
                break;
            case "rsa":
                //shows the RSA fragment
                fragment = new RsaFragment();
                break;
            case "dh":
                //shows the Diffie-Hellman fragment
                fragment = new DhFragment();
                break;
            case "dsa":
                //shows the Digital Signature fragment
                fragment = new DsaFragment();
                break;
            case "elgamal":
                //shows the ElGamal fragment
                fragment = new ElGamalFragment();
                break;
            case "frequency_analysis":
                //shows the frequency analysis fragment
                fragment = new FrequencyAnalysisFragment();
                // The "input" key is present but null, which is different from the key being
                // absent for a fragment that checks containsKey.
                bundle.putString("input", null);
                break;
            case "break_caesar":
                //shows the break Caesar fragment
                fragment = new BreakCaesarFragment();
                break;
            case "factorization":
                //shows the factorization fragment
                bundle.putBoolean("setMod", false);
                fragment = new FactorizationFragment();
                break;
            case "primality_test":
                //shows the primality test fragment
                fragment = new PrimalityTestFragment();
                break;
            case "gcd":
                //shows the gcd fragment
                fragment = new GcdFragment();
                break;
            case "toitent":
                //shows the Euler toitent fragment
                fragment = new TotientFragment();
                break;
            case "prime_search":
                //shows the prime search fragment
                fragment = new PrimeSearchFragment();
                break;
            case "find_divisors":
                //shows the divisors search fragment
                fragment = new FindDivisorsFragment();
                break;
            case "sha":
                //shows the SHA fragment
                fragment = new ShaFragment();
                break;
            case "hash":
                //shows the multi-hash fragment
                fragment = new HashFragment();
                break;
            case "hmac":
                //shows the HMAC fragment
                fragment = new HmacFragment();
                break;
            case "mac":
                //shows the MAC fragment
                fragment = new MacFragment();
                break;
            case "hkdf":
                //shows the HKDF fragment
                fragment = new HkdfFragment();
                break;
            case "scrypt":
                //shows the Scrypt fragment
                fragment = new ScryptFragment();
                // The scrypt fragment is told it was not opened from the keystore.
                bundle.putBoolean("fromKeystore", false);
                fragment.setArguments(bundle);
                break;
            case "sct_auth":
                //shows the authentication fragment
                fragment = new SctAuthFragment();
                break;
            case "sct_keyex":
                //shows the key exchange fragment
                fragment = new SctKeyExchangeFragment();
                break;
            case "sct_aes":
                //shows the AES encryption fragment
                fragment = new SctAesFragment();
                break;
            case "bitcoin_address":
                //shows the Bitcoin address fragment
                fragment = new BitcoinAddressFragment();
                break;
            case "encoding":
                //shows the encoding fragment
                fragment = new EncodingFragment();
                break;
            case "base64":
                //shows the Base64 fragment
                fragment = new Base64Fragment();
                break;
            case "rsa_converter":
                //shows the RSA key converter fragment
                fragment = new RsaConverterFragment();
                // extras cannot be null here, because functionName was read from the same intent's
                // extras and is non-null. The modulus is only copied when present, so without it
                // the fragment gets no "modulus" key at all.
                if(extras.getString("modulus") != null){
                    //passes the given modulus on to the fragment
                    bundle.putString("modulus", extras.getString("modulus"));
                }
                break;
            case "pem_decoder":
                //shows the PEM decoder fragment
                fragment = new PemDecoderFragment();
                break;
            case "qr_generator":
                fragment = new QrGeneratorFragment();
                break;
            case "qr_decoder":
                fragment = new QrDecoderFragment();
                break;
            default:
                //Unknown function: shows an error message
                Toast.makeText(getApplicationContext(), "Error: Please delete all favorites and try again", Toast.LENGTH_LONG).show();
                // An unknown name returns before any transaction, so the container keeps whatever
                // the layout put there and only the toast appears.
                return;
        }

        //Adds extras (arguments) to the corresponding fragment and replaces the old one
        fragment.setArguments(bundle);
        // replace() without addToBackStack means back from a function fragment leaves the activity
        // rather than returning to an earlier fragment.
        getFragmentManager().beginTransaction().setCustomAnimations(R.animator.fragment_slide_left_enter, R.animator.fragment_slide_left_exit).replace(R.id.fragment, fragment).commit();
    }

    @Override
    public void showResultDialog(String cipherText, String plainText, String key, String iv) {
        //shows a dialog with the result of an encryption/decryption operation

        //Creates a CipherResultDialog
        CipherResultDialog cipherResultDialog = new CipherResultDialog();

        //Sets the arguments (cipherText, plainText, key, iv)
        Bundle args = new Bundle();
        // Null values are stored as they are, so the dialog must handle a missing key or IV, for
        // example for ciphers without an IV.
        args.putString("ciphertext", cipherText);
        args.putString("plaintext", plainText);
        args.putString("key", key);
        args.putString("iv", iv);

        //shows the dialog
        cipherResultDialog.g(args);
        cipherResultDialog.a(f(), cipherResultDialog.k());
    }

    @Override
    public void showHashesDialog(ArrayList<HashEntry> hashes, String message) {
        //shows a dialog with the result of a hash coding operation

        //Creates a HashesDialog
        HashesDialog hashesDialog = new HashesDialog();

        //Sets the arguments (hashes, mode)
        Bundle args = new Bundle();
        // ArrayList is Serializable, so the list fits into the bundle directly. Its HashEntry
        // elements must also be serializable whenever the bundle is written out.
        args.putSerializable("hashes", hashes);
        args.putString("mode", message);

        //shows the dialog
        hashesDialog.g(args);
        hashesDialog.a(f(), hashesDialog.k());
    }

    @Override
    public void requestKeyAuthentication(String function) {
        //request the users biometric/password to give access to the saved keys

        //the current cipher function
        currentFunction = function;

        //checks the corresponding preference to determine if the authentication is required
        if(preferences.getBoolean("secureAllFunctions", false)){
            //checks if the device supports biometric or password authentication
            //biometric authentication support is only introduced in Android 6
            //for lower versions a password is used
            if (Build.VERSION.SDK_INT >= 23) {
                KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
                FingerprintManager fingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);

                // Order matters: the null check guards isHardwareDetected, and the permission
                // check comes before hasEnrolledFingerprints. Any single failure, including no
                // secure lock screen, falls back to the password dialog.
                if (fingerprintManager == null || !fingerprintManager.isHardwareDetected()
                        || ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED
                        || !fingerprintManager.hasEnrolledFingerprints() || keyguardManager == null
                        || !keyguardManager.isKeyguardSecure()) {
                    //No biometric authentication, password required
                    showPasswordDialog("select_key");
                }else{
                    //Biometric authentication
                    showAuthDialog("select_key");
                }
            } else {
                //No biometric authentication, password required
                showPasswordDialog("select_key");
            }
        }else{
            //no authentication, requests biometric/password is turned off by the user
            performAction("select_key");
        }
    }

    /**
     * This is reached only through performAction("select_key"), after authentication or with it
     * turned off.
     */
    public void showSelectKeyDialog() {
        //Shows a dialog to select a key (used for encryption)
        SelectKeyDialog selectKeyDialog = new SelectKeyDialog();
        selectKeyDialog.a(f(), selectKeyDialog.k());
    }

    @Override
    public void showKeyInputDialog(String function) {
        //Shows a dialog to enter a key

        //stores the current cipher function
        currentFunction = function;

        //Shows the dialog
        KeyInputDialog keyInputDialog = new KeyInputDialog();
        keyInputDialog.a(f(), keyInputDialog.k());
    }

    /**
     * The action string is handed back through performAction once the fingerprint is accepted.
     */
    private void showAuthDialog(String function){
        //Shows the fingerprint authentication dialog
        Bundle args = new Bundle();
        args.putString("action", function);
        FingerprintDialog fingerprintDialog = new FingerprintDialog();
        fingerprintDialog.onAttach(this);
        fingerprintDialog.setArguments(args);
        fingerprintDialog.show(getFragmentManager(), "auth");
    }

    @Override
    public void showPasswordDialog(String action) {
        //shows a password authentication dialog

        //Sets the action (e.g. show select key dialog)
        Bundle args = new Bundle();
        args.putString("action", action);
        PasswordDialog passwordDialog = new PasswordDialog();
        passwordDialog.setArguments(args);
        passwordDialog.show(getFragmentManager(), "password");
    }

    @Override
    public void performAction(String action) {
        // Performs a requested action after authentication

        switch (action){
            case "select_key":
                //shows the select key dialog
                showSelectKeyDialog();
                break;
            case "decrypt_rsa":
                //nothing to do in this activity
                break;
            case "keystore":
                //shows the keystore
                getFragmentManager().beginTransaction().setCustomAnimations(R.animator.fragment_slide_left_enter, R.animator.fragment_slide_left_exit).replace(R.id.fragment, new KeystoreFragment()).addToBackStack(KeystoreFragment.class.getSimpleName()).commit();
                break;
            case "delete_certificate":
                //nothing to do in this activity
                break;
        }
    }

    @Override
    public void openInfoPage(String function) {
        //opens an info page with information about a cryptographic function

        Intent intent = new Intent(getApplicationContext(), InfoPageActivity.class);
        // The info page reads the same "function" extra key that this activity receives.
        intent.putExtra("function", function);
        startActivity(intent);
    }

    @Override
    public void openKeystore() {
        //opens the keystore

        Intent intent = new Intent(FunctionsActivity.this, SctActivity.class);
        // This opens the keystore in SctActivity. performAction("keystore") shows it inside this
        // activity instead.
        intent.putExtra("function", "keystore");
        startActivity(intent);
    }

    @Override
    public void saveKey(KeyEntity keyEntity) {
        //saves a key in the keystore

        KeyDatabase keyDatabase = new KeyDatabase(getApplicationContext());
        ArrayList<KeyEntity> keyEntities = keyDatabase.getKeys();
        //limits the key storage number to 5 for non-premium users
        if(!AppConfig.premium && keyEntities.size() >= 5){
            Dialogs.showFeatureDialog(FunctionsActivity.this, "feature_keystore_limitations");
            keyDatabase.close();
            return;
        }
        // Premium users have no count limit here.
        keyDatabase.insertKey(keyEntity);
        Snackbar.make(findViewById(R.id.co_layout), getString(R.string.snackbar_key_saved), Snackbar.LENGTH_SHORT).e();
        keyDatabase.close();
    }

    @Override
    public void saveIv(IvEntity ivEntity) {
        //saves an initialization vector in the keystore

        KeyDatabase keyDatabase = new KeyDatabase(getApplicationContext());
        // IVs have no count limit, unlike keys.
        keyDatabase.insertIv(ivEntity);
        Snackbar.make(findViewById(R.id.co_layout), getString(R.string.snackbar_iv_saved), Snackbar.LENGTH_SHORT).e();
        keyDatabase.close();
    }

    @Override
    public void deliverIv(IvEntity ivEntity) {
        //sets an IV in the current cipher fragment, e.g. AES

        switch (currentFunction) {
            case "des":
                // The cast assumes the fragment in R.id.fragment still matches currentFunction;
                // any other fragment there makes the cast throw ClassCastException.
                DesFragment desFragment = (DesFragment) getFragmentManager().findFragmentById(R.id.fragment);
                desFragment.setIv(ivEntity);
                break;
            case "aes":
                AesFragment aesFragment = (AesFragment) getFragmentManager().findFragmentById(R.id.fragment);
                aesFragment.setIv(ivEntity);
                break;
            case "blowfish":
                BlowfishFragment blowfishFragment = (BlowfishFragment) getFragmentManager().findFragmentById(R.id.fragment);
                blowfishFragment.setIv(ivEntity);
                break;
            case "twofish":
                TwofishFragment twofishFragment = (TwofishFragment) getFragmentManager().findFragmentById(R.id.fragment);
                twofishFragment.setIv(ivEntity);
                break;
            case "salsa20":
                Salsa20Fragment salsa20Fragment = (Salsa20Fragment) getFragmentManager().findFragmentById(R.id.fragment);
                salsa20Fragment.setIv(ivEntity);
                break;
            case "chacha":
                ChachaFragment chachaFragment = (ChachaFragment) getFragmentManager().findFragmentById(R.id.fragment);
                chachaFragment.setIv(ivEntity);
                break;
        }
    }

    @Override
    public void deliverKey(KeyEntity keyEntity) {
        //sets a key in the current cipher fragment, e.g. AES

        switch (currentFunction) {
            case "des":
                // The cast relies on the container still holding the fragment for currentFunction,
                // not a keystore or other fragment.
                DesFragment desFragment = (DesFragment) getFragmentManager().findFragmentById(R.id.fragment);
                desFragment.setKey(keyEntity);
                break;
            case "aes":
                AesFragment aesFragment = (AesFragment) getFragmentManager().findFragmentById(R.id.fragment);
                aesFragment.setKey(keyEntity);
                break;
            case "blowfish":
                BlowfishFragment blowfishFragment = (BlowfishFragment) getFragmentManager().findFragmentById(R.id.fragment);
                blowfishFragment.setKey(keyEntity);
                break;
            case "twofish":
                TwofishFragment twofishFragment = (TwofishFragment) getFragmentManager().findFragmentById(R.id.fragment);
                twofishFragment.setKey(keyEntity);
                break;
            case "rc4":
                Rc4Fragment rc4Fragment = (Rc4Fragment) getFragmentManager().findFragmentById(R.id.fragment);
                rc4Fragment.setKey(keyEntity);
                break;
            case "salsa20":
                Salsa20Fragment salsa20Fragment = (Salsa20Fragment) getFragmentManager().findFragmentById(R.id.fragment);
                salsa20Fragment.setKey(keyEntity);
                break;
            case "chacha":
                ChachaFragment chachaFragment = (ChachaFragment) getFragmentManager().findFragmentById(R.id.fragment);
                chachaFragment.setKey(keyEntity);
                break;
            case "hmac":
                HmacFragment hmacFragment = (HmacFragment) getFragmentManager().findFragmentById(R.id.fragment);
                hmacFragment.setKey(keyEntity);
                break;
            case "mac":
                MacFragment macFragment = (MacFragment) getFragmentManager().findFragmentById(R.id.fragment);
                macFragment.setKey(keyEntity);
                break;
        }
    }

    public void setupNavigationBar() {
        //sets the color of the Navigationbar
        if(Build.VERSION.SDK_INT >= 26) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.background_grey));
            // setSystemUiVisibility replaces all current flags with this single one rather than
            // adding to them.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }
    }

    @Override
    public void startBarcodeScan(int requestCode) {
        //starts an activity to scan a qr code with the camera

        Intent intent = new Intent(this, BarcodeScannerActivity.class);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only request code 2 is handled, and its result is assumed to belong to the
        // QrDecoderFragment in the container. Other codes are ignored.
        if (requestCode == 2) {
            // Cancelled scans are skipped, so a missing result intent is never read.
            if (resultCode == android.app.Activity.RESULT_OK) {
                //get string from intent
                String result = intent.getStringExtra("result");
                // Gets the QR decoder fragment
                QrDecoderFragment qrFragment = (QrDecoderFragment) getFragmentManager().findFragmentById(R.id.fragment);
                //Returns the input value to corresponding fragment
                qrFragment.onScanResult(result);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_functions, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //Checks if the back button of the toolbar was pressed
        if (id == android.R.id.home) {
            //Goes to the previous fragment/activity by triggering the back button push
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        //The back button of the device was pushed

        super.onBackPressed();
    }
}
