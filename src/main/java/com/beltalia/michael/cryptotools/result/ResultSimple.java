/*
 * Shows one content fragment, chosen by the "sender" extra of the launching intent, and then
 * serves as the callback target for the fragments and dialogs it hosts. onCreate reads the
 * "secureAllFunctions" preference, opens the Database and calls loadFragment, which copies the
 * matching intent extras into fragment arguments and places the fragment in R.id.fragment. Later
 * navigation either replaces that slot with back-stack entries or starts other activities (QR
 * scanner, MainActivity, another ResultSimple). Several listener methods fetch the fragment in
 * R.id.fragment and cast it to the type they expect, so they must only run while that fragment is
 * showing. Key selection and RSA decryption first pass through a fingerprint or password dialog,
 * and the action string handed to that dialog is routed back through handleAuthResult.
 */
package com.beltalia.michael.cryptotools.result;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.beltalia.michael.cryptotools.BarcodeScannerActivity;
import com.beltalia.michael.cryptotools.KeystoreFragment;
import com.beltalia.michael.cryptotools.MainActivity;
import com.beltalia.michael.cryptotools.R;
import com.beltalia.michael.cryptotools.UpgradeCryptoFragment;
import com.beltalia.michael.cryptotools.data.CertificateContact;
import com.beltalia.michael.cryptotools.data.CertificateData;
import com.beltalia.michael.cryptotools.data.Database;
import com.beltalia.michael.cryptotools.data.Iv;
import com.beltalia.michael.cryptotools.data.Key;
import com.beltalia.michael.cryptotools.functions.BreakCaesarFragment;
import com.beltalia.michael.cryptotools.functions.FrequencyAnalysisFragment;
import com.beltalia.michael.cryptotools.sct.SctAuthCheckCertFragment;
import com.beltalia.michael.cryptotools.sct.SctAuthConfirmDeleteCertificateDialog;
import com.beltalia.michael.cryptotools.sct.SctAuthContactsFragment;
import com.beltalia.michael.cryptotools.sct.SctAuthInputForCheckCertFragment;
import com.beltalia.michael.cryptotools.sct.SctAuthQrCodeFragment;
import com.beltalia.michael.cryptotools.sct.SctCertAsn1Fragment;
import com.beltalia.michael.cryptotools.sct.SctKeyExchangeReceiverFragment;
import com.beltalia.michael.cryptotools.sct.SctKeyExchangeSelectContactDialog;
import com.beltalia.michael.cryptotools.sct.SctKeyExchangeSenderFragment;
import com.beltalia.michael.cryptotools.sct.SctKeyExchangeSenderResultFragment;
import com.beltalia.michael.cryptotools.userInteraction.BottomSheetSelectKeyFragment;
import com.beltalia.michael.cryptotools.userInteraction.CertificateValidityDialog;
import com.beltalia.michael.cryptotools.userInteraction.FingerprintAuthDialog;
import com.beltalia.michael.cryptotools.userInteraction.PasswordAuthDialog;
import com.beltalia.michael.cryptotools.userInteraction.SaveKeyIvDialog;

import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.ArrayList;

public class ResultSimple extends AppCompatActivity implements SctAuthQrCodeFragment.OnFragmentInteractionListener, SctCertAsn1Fragment.OnFragmentInteractionListener, SctAuthContactsFragment.OnFragmentInteractionListener, SctAuthConfirmDeleteCertificateDialog.OnFragmentInteractionListener, SctAuthCheckCertFragment.OnFragmentInteractionListener, SctAuthInputForCheckCertFragment.OnFragmentInteractionListener, SctKeyExchangeSenderFragment.OnFragmentInteractionListener, SctKeyExchangeSenderResultFragment.OnFragmentInteractionListener, SctKeyExchangeSelectContactDialog.OnFragmentInteractionListener, SctKeyExchangeReceiverFragment.OnFragmentInteractionListener, BottomSheetSelectKeyFragment.OnFragmentInteractionListener, SaveKeyIvDialog.OnFragmentInteractionListener, FingerprintAuthDialog.OnFragmentInteractionListener, PasswordAuthDialog.OnFragmentInteractionListener, KeystoreFragment.OnFragmentInteractionListener, CertificateValidityDialog.OnFragmentInteractionListener {
    /**
     * Request code goToContacts uses when it starts a second ResultSimple in contacts mode;
     * onActivityResult here reacts only to code 1.
     */
    public static int ID = 100;
    /**
     * Opened in onCreate and closed in onDestroy; saveKey and saveIv also close it after each
     * write.
     */
    Database db;
    /**
     * onCreate sets this to false, so the Firebase logging methods below return without logging
     * unless this public field is set to true afterward.
     */
    public boolean LOGGING_ENABLED;
    private FingerprintManager fingerprintManager;
    private KeyguardManager keyguardManager;
    private SharedPreferences sharedPreferences;
    /**
     * Starts as true and is overwritten from the "secureAllFunctions" preference in onCreate and
     * again on every bottomSheetSelectKey call, with true as the default when the preference is
     * absent.
     */
    public boolean SECURE_ALL_FUNCTIONS = true;
    private FirebaseAnalytics mFirebaseAnalytics;


    /**
     * The up arrow enabled here is handled in onOptionsItemSelected as a back press, so it pops
     * the fragment back stack or closes the activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_simple);
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        this.SECURE_ALL_FUNCTIONS = this.sharedPreferences.getBoolean("secureAllFunctions", true);
        this.LOGGING_ENABLED = false;
        this.db = new Database(getApplicationContext());
        this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // The "sender" extra picks which fragment loadFragment shows and which other extras it
        // reads.
        String sender = getIntent().getStringExtra("sender");
        loadFragment(sender);
    }


    /**
     * Copies the extras that belong to the chosen screen into a Bundle and passes it as the
     * fragment's arguments. For example, sender "RSA" sets the RSA title and copies e, d and n as
     * longs, and a missing long extra becomes 0. No title is set for DSA, EG or the SCT screens.
     */
    private void loadFragment(String sender) {
        Fragment fragment = null;
        Class fragmentClass = null;
        Bundle args = new Bundle();
        // "KEYSTORE" reuses SctKeyExchangeSenderFragment, marked with keystore=true and given the
        // key extra. "FS" or any unmatched sender leaves fragmentClass null.
        switch (sender) {
            case "DH":
                setTitle(getString(R.string.title_dh_result));
                args.putString("publicAlice", getIntent().getStringExtra("publicAlice"));
                args.putString("publicBob", getIntent().getStringExtra("publicBob"));
                args.putString("privateAlice", getIntent().getStringExtra("privateAlice"));
                args.putString("privateBob", getIntent().getStringExtra("privateBob"));
                args.putString("p", getIntent().getStringExtra("p"));
                args.putString("g", getIntent().getStringExtra("g"));
                args.putString("secretAlice", getIntent().getStringExtra("secretAlice"));
                args.putString("secretBob", getIntent().getStringExtra("secretBob"));
                fragmentClass = DiffieHellmanResultFragment.class;
                break;
            case "RSA":
                setTitle(getString(R.string.title_rsa_result));
                args.putLong("e", getIntent().getLongExtra("e", 0));
                args.putLong("d", getIntent().getLongExtra("d", 0));
                args.putLong("n", getIntent().getLongExtra("n", 0));
                fragmentClass = RsaResultFragment.class;
                break;
            case "DSA":
                args.putLong("q", getIntent().getLongExtra("q", 0));
                args.putLong("p", getIntent().getLongExtra("p", 0));
                args.putLong("g", getIntent().getLongExtra("g", 0));
                args.putLong("x", getIntent().getLongExtra("x", 0));
                args.putLong("y", getIntent().getLongExtra("y", 0));
                fragmentClass = DsaResultFragment.class;
                break;
            case "EG":
                args.putLong("p", getIntent().getLongExtra("p", 0));
                args.putLong("g", getIntent().getLongExtra("g", 0));
                args.putLong("x", getIntent().getLongExtra("x", 0));
                args.putLong("y", getIntent().getLongExtra("y", 0));
                fragmentClass = ElGamalResultFragment.class;
                break;
            case "FA":
                setTitle(getString(R.string.title_frequency_analysis));
                fragmentClass = FrequencyAnalysisFragment.class;
                break;
            case "BC":
                setTitle(getString(R.string.title_break_caesar));
                fragmentClass = BreakCaesarFragment.class;
                break;
            case "SCT_AUTH_QR":
                args.putSerializable("icon_certificate", getIntent().getSerializableExtra("icon_certificate"));
                fragmentClass = SctAuthQrCodeFragment.class;
                break;
            case "SCT_AUTH_ASN1":
                args.putString("icon_certificate", getIntent().getStringExtra("icon_certificate"));
                args.putString("pem", getIntent().getStringExtra("pem"));
                fragmentClass = SctCertAsn1Fragment.class;
                break;
            case "SCT_AUTH_CONTACTS":
                args.putBoolean("newContact", getIntent().getBooleanExtra("newContact", false));
                fragmentClass = SctAuthContactsFragment.class;
                break;
            case "SCT_AUTH_CHECK_CERT":
                args.putSerializable("icon_certificate", getIntent().getSerializableExtra("icon_certificate"));
                args.putBoolean("shortcut", true);
                fragmentClass = SctAuthCheckCertFragment.class;
                break;
            case "SCT_AUTH_CHECK_CERT_TEXT":
                fragmentClass = SctAuthInputForCheckCertFragment.class;
                break;
            case "SCT_KEY_EX_SENDER":
                fragmentClass = SctKeyExchangeSenderFragment.class;
                break;
            case "SCT_KEY_EX_RECEIVER":
                fragmentClass = SctKeyExchangeReceiverFragment.class;
                break;
            case "KEYSTORE":
                args.putSerializable("key", getIntent().getSerializableExtra("key"));
                args.putBoolean("keystore", true);
                fragmentClass = SctKeyExchangeSenderFragment.class;
                break;
            case "UPGRADE":
                fragmentClass = UpgradeCryptoFragment.class;
                break;
            case "FS":
            default:
                break;

        }
        // When fragmentClass is null, newInstance throws. The catch prints the trace, fragment
        // stays null and the guard below returns without showing anything.
        try {
            fragment = (Fragment) fragmentClass.newInstance();
            fragment.setArguments(args);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (fragment == null) {
            return;
        }
        // This first transaction is not added to the back stack, so pressing back on the initial
        // screen leaves the activity rather than emptying the container.
        FragmentManager fragmentManager = getFragmentManager();
        fragmentManager.beginTransaction()
                .setCustomAnimations(R.animator.fragment_slide_left_enter, R.animator.fragment_slide_left_exit)
                .replace(R.id.fragment, fragment).commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.db.closeDB();
    }

    /**
     * Request code 1 is the one scanQrCode passes when starting BarcodeScannerActivity. A
     * cancelled scan, or any other request code such as 100 or 123, leaves the screen unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if(resultCode == Activity.RESULT_OK){
                // The scanner's "result" extra is a JSON string that deserialize turns into
                // CertificateData. It is then passed to SctAuthCheckCertFragment under the same
                // "icon_certificate" key that loadFragment uses.
                String result = data.getStringExtra("result");
                CertificateData certificateData = this.deserialize(result);
                Bundle args = new Bundle();
                args.putSerializable("icon_certificate", certificateData);
                SctAuthCheckCertFragment fragment = new SctAuthCheckCertFragment();
                fragment.setArguments(args);
                // Added to the back stack, so back returns from the certificate check to the
                // screen the scan was started from.
                getFragmentManager().beginTransaction()
                        .setCustomAnimations(R.animator.fragment_slide_left_enter, R.animator.fragment_slide_left_exit)
                        .replace(R.id.fragment, fragment)
                        .addToBackStack(SctAuthCheckCertFragment.class.getSimpleName())
                        .commit();
            }
        }
    }

    /**
     * Parses with a fresh Gson instance and returns Gson's result unchanged.
     */
    private CertificateData deserialize(String jsonString) {
        Gson gson = new Gson();
        CertificateData cd = gson.fromJson(jsonString, CertificateData.class);
        return cd;
    }


    @Override
    public void deleteUserCertificate() {

    }

    /**
     * Delegates to the contacts fragment in R.id.fragment. The cast assumes the contacts list is
     * the fragment currently showing.
     */
    @Override
    public void deleteContactCertificate(int pos, long id) {
        SctAuthContactsFragment f = (SctAuthContactsFragment) getFragmentManager().findFragmentById(R.id.fragment);
        f.deleteContact(pos, id);
    }

    /**
     * Stores the contact first, then leaves the check-certificate screen with a back press before
     * choosing how to show the contacts list.
     */
    @Override
    public void saveContact(CertificateData certificateData, boolean wasFromShortcut, boolean isFromTextInput) {
        CertificateContact cc = new CertificateContact(certificateData);
        this.db.createContact(cc);
        onBackPressed();
        // A shortcut launch has no contacts list underneath, so a new ResultSimple is opened in
        // SCT_AUTH_CONTACTS mode with newContact=true.
        if(wasFromShortcut){
            this.goToContacts();
        } else {
            // The text-input path stacked an input fragment above the contacts list, so a second
            // back press removes it. This leaves SctAuthContactsFragment in R.id.fragment for the
            // cast below.
            if(isFromTextInput){
                onBackPressed();
            }
            SctAuthContactsFragment f = (SctAuthContactsFragment) getFragmentManager().findFragmentById(R.id.fragment);
            f.refreshContacts(cc);
        }
        // Shown on the co_layout view of this activity after either branch.
        Snackbar.make(findViewById(R.id.co_layout), getString(R.string.snackbar_cert_contact_added), Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Answers whether the database holds no user certificates, and bottomSheetSelectKey uses that
     * to skip the password dialog. Any of the declared exceptions propagates to the caller, which
     * prints it and opens nothing.
     */
    private boolean noCertificate() throws CertificateException, NoSuchAlgorithmException, IOException, KeyStoreException {
        KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
        ks.load(null);
        ArrayList<Bundle> userCerts = db.getAllUserCerts();
        return userCerts.size() == 0;
    }

    /**
     * Opens the sender screen with redirect=true and the chosen contact. It goes on the back stack
     * so back returns to the contacts list.
     */
    @Override
    public void goToKeyExchange(CertificateContact cc) {
        Bundle args = new Bundle();
        args.putBoolean("redirect", true);
        args.putSerializable("contact", cc);
        Fragment fragment = new SctKeyExchangeSenderFragment();
        fragment.setArguments(args);
        getFragmentManager().beginTransaction()
                .setCustomAnimations(R.animator.fragment_slide_left_enter, R.animator.fragment_slide_left_exit)
                .replace(R.id.fragment, fragment)
                .addToBackStack(SctKeyExchangeSenderFragment.class.getSimpleName())
                .commit();
    }

    /**
     * The result comes back through onActivityResult under request code 1.
     */
    @Override
    public void scanQrCode() {
        Intent i = new Intent(this, BarcodeScannerActivity.class);
        startActivityForResult(i, 1);
    }

    /**
     * Starts another instance of this activity in contacts mode instead of replacing the current
     * fragment.
     */
    private void goToContacts() {
        Intent intent = new Intent(getApplicationContext(), ResultSimple.class);
        intent.putExtra("newContact", true);
        intent.putExtra("sender", "SCT_AUTH_CONTACTS");
        startActivityForResult(intent, ID);
    }


    /**
     * Decides how key selection is reached. With the preference off, the bottom sheet opens
     * directly. With it on, API 23+ devices with usable fingerprint auth get FingerprintAuthDialog
     * with action "selectKey". Otherwise the bottom sheet opens directly when no user certificate
     * exists, and the password dialog opens when one does.
     */
    @Override
    public void bottomSheetSelectKey() {
        // Re-read on each call, so a change to the preference made after onCreate takes effect
        // here.
        this.SECURE_ALL_FUNCTIONS = this.sharedPreferences.getBoolean("secureAllFunctions", true);
        if (SECURE_ALL_FUNCTIONS) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
                // In the check that follows, the null test comes first so the later
                // fingerprintManager calls are skipped when the service is absent. Missing
                // hardware, no fingerprint permission, no enrolled fingerprints or an insecure
                // keyguard each select the fallback branch.
                fingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);

                //open bottom sheet or password auth dialog if fingerprint auth is unavailable, otherwise fingerprint auth dialog
                if (fingerprintManager == null || !fingerprintManager.isHardwareDetected() || ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED || !fingerprintManager.hasEnrolledFingerprints() || !keyguardManager.isKeyguardSecure()) {
                    try {
                        if (noCertificate()) {
                            openBottomSheetSelectKey();
                        } else {
                            openPasswordAuthDialog("selectKey");
                        }
                    } catch (CertificateException | NoSuchAlgorithmException | KeyStoreException | IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    // The "selectKey" action matches the case in handleAuthResult that opens the
                    // bottom sheet.
                    Bundle args = new Bundle();
                    args.putString("action", "selectKey");
                    FingerprintAuthDialog dialog = new FingerprintAuthDialog();
                    dialog.setArguments(args);
                    dialog.show(getFragmentManager(), "auth");
                }
            } else {
                // Below API 23 FingerprintManager is unavailable, so the same certificate-based
                // fallback is used.
                try {
                    if (noCertificate()) {
                        openBottomSheetSelectKey();
                    } else {
                        openPasswordAuthDialog("selectKey");
                    }
                } catch (CertificateException | NoSuchAlgorithmException | IOException | KeyStoreException e) {
                    e.printStackTrace();
                }
            }
        } else {
            openBottomSheetSelectKey();
        }
    }

    /**
     * Unlike the other fragments here, this bottom sheet uses the support fragment manager,
     * because BottomSheetDialogFragment comes from the support library.
     */
    public void openBottomSheetSelectKey() {
        BottomSheetDialogFragment bottomSheetDialogFragment = new BottomSheetSelectKeyFragment();
        bottomSheetDialogFragment.show(getSupportFragmentManager(), bottomSheetDialogFragment.getTag());
    }

    /**
     * Hands the selected key to the sender fragment. The cast assumes that fragment is in
     * R.id.fragment.
     */
    @Override
    public void sendKey(Key key) {
        SctKeyExchangeSenderFragment f = (SctKeyExchangeSenderFragment) getFragmentManager().findFragmentById(R.id.fragment);
        f.setKey(key);
    }

    @Override
    public void openKeyActionBottomSheet(Key key, int pos) {

    }

    /**
     * Writes the key and shows it in a snackbar, then closes the database.
     */
    @Override
    public void saveKey(Key key) {
        this.db.createKey(key);
        Snackbar.make(findViewById(R.id.co_layout), getString(R.string.ph_snackbar_key_saved, key.getKey()), Snackbar.LENGTH_SHORT).show();
        this.db.closeDB();
    }

    /**
     * Same flow as saveKey, for an IV.
     */
    @Override
    public void saveIv(Iv iv) {
        this.db.createIv(iv);
        Snackbar.make(findViewById(R.id.co_layout), getString(R.string.ph_snackbar_iv_saved, iv.getIv()), Snackbar.LENGTH_SHORT).show();
        this.db.closeDB();
    }

    @Override
    public void authtenticateUserForKeystore() {
    }

    /**
     * Uses the same fingerprint availability test as bottomSheetSelectKey, with action
     * "decryptRsa" and no certificate check, so any fallback goes straight to the password dialog.
     */
    @Override
    public void authenticateUserForRsaDecryption() {
        //authenticate user using fingerprint or open password auth dialog
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
            FingerprintManager fingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
            //open fingerprint auth dialog or show password auth
            if (fingerprintManager == null || !fingerprintManager.isHardwareDetected() || ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED || !fingerprintManager.hasEnrolledFingerprints() || !keyguardManager.isKeyguardSecure()) {
                openPasswordAuthDialog("decryptRsa");
            } else {
                Bundle args = new Bundle();
                args.putString("action", "decryptRsa");
                FingerprintAuthDialog dialog = new FingerprintAuthDialog();
                dialog.setArguments(args);
                dialog.show(getFragmentManager(), "auth");
            }
        } else {
            openPasswordAuthDialog("decryptRsa");
        }
    }

    /**
     * The action string travels in the dialog arguments so that handleAuthResult can later tell
     * which operation the authentication was for.
     */
    @Override
    public void openPasswordAuthDialog(String action) {
        Bundle args = new Bundle();
        args.putString("action", action);
        PasswordAuthDialog dialog = new PasswordAuthDialog();
        dialog.setArguments(args);
        dialog.show(getFragmentManager(), "password");
    }

    @Override
    public void logOther(String action) {

    }

    /**
     * Runs the operation named by the action string given to the auth dialogs. "decryptRsa" shows
     * the result on the receiver fragment, which must be in R.id.fragment. "selectKey" opens the
     * key bottom sheet. Any other action does nothing.
     */
    @Override
    public void handleAuthResult(String action) {
        switch (action) {
            case "decryptRsa":
                SctKeyExchangeReceiverFragment f2 = (SctKeyExchangeReceiverFragment) getFragmentManager().findFragmentById(R.id.fragment);
                f2.showResult();
                break;
            case "selectKey":
                openBottomSheetSelectKey();
                break;
        }
    }

    /**
     * Opens MainActivity with keystore=true under request code 123, which onActivityResult here
     * ignores.
     */
    @Override
    public void goToKeystore() {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.putExtra("keystore", true);
        startActivityForResult(intent, 123);
    }

    /**
     * Passes the modulus string to MainActivity together with the decodeRsaMod flag.
     */
    @Override
    public void goToDecodeRsaMod(String modulus) {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.putExtra("decodeRsaMod", true);
        intent.putExtra("modulus", modulus);
        startActivityForResult(intent, 123);
    }

    @Override
    public boolean isLoggingEnabled() {
        return this.LOGGING_ENABLED;
    }

    @Override
    public void logSelectFunction(String function) {

    }

    /**
     * When logging is on, records the SCT action as a Firebase SELECT_CONTENT event under
     * "item_sct".
     */
    @Override
    public void logSctUsage(String action) {
        if (isLoggingEnabled()) {
            Bundle bundle = new Bundle();
            bundle.putString("item_sct", action);
            this.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        }
    }

    /**
     * Builds a VIEW_ITEM_LIST event. For example, type "KEY" with action "use" gives item name
     * "Key auswählen" and category "KEY". Any type other than "KEY" gets the IV label, and an
     * action outside view, use and delete sets no item name but still logs the category.
     */
    @Override
    public void logUseOfSavedContent(String type, String action) {
        if (!isLoggingEnabled()) {
            return;
        }
        Bundle bundle1 = new Bundle();
        String item_name;
        switch (action) {
            case "view":
                item_name = type.equals("KEY") ? "Key Liste ansehen" : "IV Liste ansehen";
                bundle1.putString(FirebaseAnalytics.Param.ITEM_NAME, item_name);
                break;
            case "use":
                item_name = type.equals("KEY") ? "Key auswählen" : "IV auswählen";
                bundle1.putString(FirebaseAnalytics.Param.ITEM_NAME, item_name);
                break;
            case "delete":
                item_name = type.equals("KEY") ? "Key löschen" : "IV löschen";
                bundle1.putString(FirebaseAnalytics.Param.ITEM_NAME, item_name);
                break;
        }
        bundle1.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, type);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM_LIST, bundle1);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed = true;
        switch (item.getItemId()) {
            // Treats the toolbar's up arrow as a back press.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                consumed = super.onOptionsItemSelected(item);
        }
        return consumed;
    }
}
