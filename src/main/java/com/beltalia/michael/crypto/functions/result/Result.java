/*
 * Displays the outcome of an encryption or decryption run on two tabbed pages and lets the user
 * inspect, share and store its parts. onCreate copies the texts, key, IV and cipher name from the
 * launching intent into static fields. The static nested pager adapter reads those fields whenever
 * it builds a page's argument bundle, and the operation extra decides which page comes first. The
 * floating button opens a details bottom sheet on tap and a share chooser on long press. The
 * listener methods it implements show a confirmation dialog or write a key or IV into KeyDatabase.
 */
package com.beltalia.michael.crypto.functions.result;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.p;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.beltalia.michael.crypto.R;
import com.beltalia.michael.crypto.bottomsheets.ResultDetailsBottomSheet;
import com.beltalia.michael.crypto.config.AppConfig;
import com.beltalia.michael.crypto.database.IvEntity;
import com.beltalia.michael.crypto.database.KeyDatabase;
import com.beltalia.michael.crypto.database.KeyEntity;
import com.beltalia.michael.crypto.dialogs.ConfirmDialog;
import com.beltalia.michael.crypto.util.Dialogs;

import java.util.ArrayList;

/**
 * Activity that shows the resulting ciphertext and plaintext from the encryption
 * or decryption process.
 * It also handles saving keys and IVs and sharing the result.
 */

public class Result extends AppCompatActivity implements ConfirmDialog.InfoDialogListener,
        KeyFragment.KeyListener, TextFragment.TextListener {

    /**
     * These are static so the static nested adapter can read them without holding the activity.
     * Each onCreate overwrites them with the values of the newest intent.
     */
    private static String ciphertext;
    private static String plaintext;
    private static String key;
    private static String iv;
    /**
     * Holds the sender extra, which picks cipherType and iv below and is forwarded to
     * ConfirmDialog in showInfoDialog.
     */
    private String function;
    private static String cipherName;
    /**
     * Stays "" until the sender switch in onCreate sets "advanced" or "simple". The adapter passes
     * it to the key page as the "type" argument.
     */
    private static String cipherType = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        // From API 26 the navigation bar is painted white, and the light-bar flag makes its icons
        // dark so they stay visible on it. That flag only exists from API 26.
        if (Build.VERSION.SDK_INT >= 26) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.b(true);
        getSupportActionBar().a(true);
        toolbar.setElevation(0);

        // Gets values from the intent.
        ciphertext = getIntent().getStringExtra("ciphertext");
        plaintext = getIntent().getStringExtra("plaintext");
        key = getIntent().getStringExtra("key");
        // The cipher extra is optional. Only when it is present is the name read and written into
        // the header view.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("cipher")) {
            cipherName = getIntent().getStringExtra("cipher");
            TextView cipherTitleTv = findViewById(R.id.cipher_name);
            cipherTitleTv.setText(cipherName);
        }
        function = getIntent().getStringExtra("sender");
        String operation = getIntent().getStringExtra("operation");

        ViewPager pager = findViewById(R.id.viewpager);
        TabLayout tabs = findViewById(R.id.tablayout);

        // The adapter only stores the operation. It reads the static fields when it builds a page,
        // not here, so cipherType and iv can still be assigned further down.
        ResultPagerAdapter pagerAdapter = new ResultPagerAdapter(getSupportFragmentManager(),
                getApplicationContext(), operation);
        pager.setAdapter(pagerAdapter);
        tabs.setupWithViewPager(pager);

        FloatingActionButton mFab = findViewById(R.id.fab);
        mFab.setOnClickListener((View view) -> showResultDialog(view));
        mFab.setOnLongClickListener((View view) -> shareResult(operation, view));

        // For the modern ciphers the IV comes from the intent and the type is "advanced". The
        // classical ciphers get an empty IV instead of null, so the bottom sheet and key page
        // receive "" for them.
        switch (function) {
            case "chacha":
            case "salsa20":
            case "des":
            case "aes":
            case "blowfish":
            case "twofish":
            case "rc4":
                cipherType = "advanced";
                iv = getIntent().getStringExtra("iv");
                break;
            case "caesar":
            case "vigenere":
            case "skytale":
                iv = "";
                cipherType = "simple";
                break;
        }

        // Only the exact string "ENCRYPT" counts as encryption; any other operation value gets the
        // decryption title.
        if (operation.equals("ENCRYPT")) {
            setTitle(getString(R.string.encryption));
        } else {
            setTitle(getString(R.string.decryption));
        }
    }

    /**
     * Method that shows a {@link BottomSheetDialogFragment} with the cipher data.
     *
     * @param view The button click view
     */
    private void showResultDialog(View view) {
        // The bottom sheet receives all four values in one bundle, under the same key names used
        // for the intent extras.
        BottomSheetDialogFragment d = new ResultDetailsBottomSheet();
        Bundle b = new Bundle();
        b.putString("ciphertext", ciphertext);
        b.putString("plaintext", plaintext);
        b.putString("key", key);
        b.putString("iv", iv);
        d.g(b);
        d.a(getSupportFragmentManager(), d.getTag());
    }

    /**
     * Method that enables the possibility to share the ciphertext/plaintext with external apps.
     *
     * @param type The encryption operation
     * @param view The long click view
     * @return booleanValue
     */
    private boolean shareResult(String type, View view) {
        // After encryption the ciphertext is shared, otherwise the plaintext. The chooser title
        // fills the ph_send placeholder with the localized word for whichever text is sent.
        if (type.equals("ENCRYPT")) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, ciphertext);
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, getString(R.string.ph_send,
                    getString(R.string.ciphertext))));
        } else {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, plaintext);
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, getString(R.string.ph_send,
                    getString(R.string.plaintext))));
        }
        // Returning true marks the long press as handled, so releasing the button does not also
        // fire the tap listener and open the bottom sheet.
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow is routed to the same back handling as the hardware back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showInfoDialog(String key, String value) {
        ConfirmDialog d = new ConfirmDialog();
        Bundle b = new Bundle();
        // Besides the sender name, the dialog gets the listener's key as its "type" argument and
        // the value as its "content" argument.
        b.putString("function", function);
        b.putString("type", key);
        b.putString("content", value);
        d.setArguments(b);
        d.show(getFragmentManager(), d.getTag());
    }

    @Override
    public void saveKey(KeyEntity key) {
        KeyDatabase keyDb = new KeyDatabase(this.getApplicationContext());
        ArrayList<KeyEntity> existingKeys = keyDb.getKeys();
        // Without premium, at most five keys can be stored. For example, with 5 keys already saved
        // the save is refused and the feature dialog is shown; with 4 saved the key is added,
        // making 5. With premium the count is not checked.
        if (!AppConfig.isPremium) {
            if (existingKeys.size() >= 5) {
                Dialogs.showFeatureDialog(this, "feature_keystore_limitations");
                return;
            }
        }
        // The key is stored, a snackbar on the coordinator layout confirms it, and then the
        // database is closed.
        keyDb.addKey(key);
        Snackbar.make(findViewById(R.id.co_layout),
                getString(R.string.snackbar_key_saved), -1).e();
        keyDb.close();
    }

    @Override
    public void saveIv(IvEntity iv) {
        KeyDatabase keyDb = new KeyDatabase(this.getApplicationContext());
        // IVs have no count limit and no premium check; each call adds one row.
        keyDb.addIv(iv);
        Snackbar.make(findViewById(R.id.co_layout),
                getString(R.string.snackbar_iv_saved), -1).e();
        keyDb.close();
    }

    /**
     * Builds the two result pages. Both operations use the same two bundle layouts, and the
     * operation only swaps which one sits at position 0.
     */
    private static class ResultPagerAdapter extends p {

        private Context context;
        private String operation;

        private ResultPagerAdapter(FragmentManager fm, Context context, String operation) {
            super(fm);
            this.context = context;
            this.operation = operation;
        }

        @Override
        public Fragment a(int position) {

            // For encryption, position 0 is the key page (type, ciphertext, key, IV, cipher name)
            // and position 1 is the plaintext page. Any other position yields null.
            if (operation.equals("ENCRYPT")) {
                switch (position) {
                    case 0:
                        KeyFragment fragment = new KeyFragment();
                        Bundle args = new Bundle();
                        args.putString("type", cipherType);
                        args.putString("ct", ciphertext);
                        args.putString("key", key);
                        args.putString("iv", iv);
                        args.putString("cipher", cipherName);
                        fragment.g(args);
                        return fragment;

                    case 1:
                        TextFragment textFragment = new TextFragment();
                        Bundle args1 = new Bundle();
                        args1.putString("pt", plaintext);
                        args1.putString("cipher", cipherName);
                        textFragment.g(args1);
                        return textFragment;

                }
                return null;
            } else {
                // For decryption the order is reversed, so the plaintext page opens first.
                switch (position) {
                    case 0:
                        TextFragment textFragment = new TextFragment();
                        Bundle args1 = new Bundle();
                        args1.putString("pt", plaintext);
                        args1.putString("cipher", cipherName);
                        textFragment.g(args1);
                        return textFragment;

                    case 1:
                        KeyFragment fragment = new KeyFragment();
                        Bundle args = new Bundle();
                        args.putString("type", cipherType);
                        args.putString("ct", ciphertext);
                        args.putString("key", key);
                        args.putString("iv", iv);
                        args.putString("cipher", cipherName);
                        fragment.g(args);
                        return fragment;
                }
                return null;
            }

        }

        @Override
        public CharSequence b(int position) {

            // Titles mirror the page order in a(). For encryption, position 0 reads "ciphertext"
            // and position 1 "plaintext". Any nonzero position gets the second title.
            if (operation.equals("ENCRYPT")) {
                if (position == 0) {
                    return context.getString(R.string.ciphertext);
                }
                return context.getString(R.string.plaintext);
            } else {
                if (position == 0) {
                    return context.getString(R.string.plaintext);
                }
                return context.getString(R.string.ciphertext);
            }
        }

        @Override
        public int b() {
            // The fixed count of 2 matches the two positions, 0 and 1, that a() fills.
            return 2;
        }
    }
}
