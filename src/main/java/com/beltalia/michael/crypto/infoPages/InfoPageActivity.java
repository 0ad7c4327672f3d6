/*
 * Hosts one information page, chosen by the function extra of the launching intent. onCreate
 * colours the system bars according to the API level, then hooks the scroll view so the app bar
 * gains a shadow once content is scrolled. It then maps the extra to an info fragment and, for
 * most topics, a matching title. Finally it swaps that fragment into the container with a slide
 * animation, and the toolbar's up button acts as back.
 */
package com.beltalia.michael.crypto.infoPages;

import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.beltalia.michael.crypto.R;
import com.beltalia.michael.crypto.preferences.PreferenceDialog;

/**
 * Activity to show different information pages to user according to the requested topic.
 */

public class InfoPageActivity extends AppCompatActivity implements
        HelpFragment.HelpListener, PreferenceDialog.DismissListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_page);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.b(true);
        getSupportActionBar().a(true);

        // On API 26 and later both bars turn white, with light flags so their icons are drawn
        // dark. On API 24 and 25 only the status bar is recoloured, and below 24 both bars keep
        // the theme colours.
        if (Build.VERSION.SDK_INT >= 26) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
            getWindow().setStatusBarColor(getResources().getColor(R.color.white));
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR |
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else if (Build.VERSION.SDK_INT >= 24) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.white));
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // Variables for the scrolling effect of the appbar.
        AppBarLayout appBar = findViewById(R.id.appbar);
        NestedScrollView mNestedScrollView = (NestedScrollView)
                findViewById(R.id.nested_scroll_view);
        mNestedScrollView.setNestedScrollingEnabled(false);
        // View.OnScrollChangeListener exists only from API 23. Below that no listener is set, so
        // the app bar's elevation is never changed by scrolling.
        if (Build.VERSION.SDK_INT >= 23) {
            mNestedScrollView.setOnScrollChangeListener((View.OnScrollChangeListener)
                    (View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) ->
                            updateAppBarElevation(appBar, v, scrollX, scrollY, oldScrollX,
                                    oldScrollY));
        }

        // Stays null until the switch below matches the function extra.
        Fragment mFragment = null;
        // Check Fragment that should be shown.
        switch (getIntent().getStringExtra("function")) {
            // The help, first_start, sct_signature and keystore topics set no title, so the
            // activity keeps its default label.
            case "help":
                mFragment = new HelpFragment();
                break;
            case "first_start":
                mFragment = new InfoIndexFragment();
                break;
            case "caesar":
                setTitle(getString(R.string.info_caesar_title));
                mFragment = new CaesarInfoFragment();
                break;
            case "vigenere":
                setTitle(getString(R.string.info_vigenere_title));
                mFragment = new VigenereInfoFragment();
                break;
            case "skytale":
                setTitle(getString(R.string.info_skytale_title));
                mFragment = new SkytaleInfoFragment();
                break;
            case "des":
                setTitle(getString(R.string.info_des_title));
                mFragment = new DesInfoFragment();
                break;
            case "aes":
                setTitle(getString(R.string.info_aes_title));
                mFragment = new AesInfoFragment();
                break;
            case "dh":
                setTitle(getString(R.string.info_dh_title));
                mFragment = new DhInfoFragment();
                break;
            case "rsa":
                setTitle(getString(R.string.info_rsa_title));
                mFragment = new RsaInfoFragment();
                break;
            case "dsa":
                setTitle(getString(R.string.info_dsa_title));
                mFragment = new DsaInfoFragment();
                break;
            case "elgamal":
                setTitle(getString(R.string.info_el_gamal_title));
                mFragment = new ElGamalInfoFragment();
                break;
            // The "hash" and "sha" topics open the same fragment with the same title. "hmac"
            // further down reuses that hash title but gets its own fragment.
            case "hash":
                setTitle(getString(R.string.info_hash_title));
                mFragment = new HashInfoFragment();
                break;
            case "sha":
                setTitle(getString(R.string.info_hash_title));
                mFragment = new HashInfoFragment();
                break;
            case "hmac":
                setTitle(getString(R.string.info_hash_title));
                mFragment = new HmacInfoFragment();
                break;
            case "mac":
                setTitle(getString(R.string.info_mac_title));
                mFragment = new MacInfoFragment();
                break;
            case "hkdf":
                setTitle(getString(R.string.info_hkdf_title));
                mFragment = new HkdfInfoFragment();
                break;
            case "scrypt":
                setTitle(getString(R.string.info_scrypt_title));
                mFragment = new ScryptInfoFragment();
                break;
            case "sct_auth":
                setTitle(getString(R.string.title_help_sct_auth));
                mFragment = new SctAuthInfoFragment();
                break;
            case "sct_keyex":
                setTitle(getString(R.string.title_help_sct_key_ex));
                mFragment = new SctKeyExInfoFragment();
                break;
            case "sct_aes":
                setTitle(getString(R.string.title_help_sct_aes));
                mFragment = new SctAesInfoFragment();
                break;
            case "sct_signature":
                mFragment = new SctSignatureInfoFragment();
                break;
            case "keystore":
                mFragment = new KeystoreInfoFragment();
                break;
            case "sct":
                setTitle(getString(R.string.sct_long));
                mFragment = new SctInfoFragment();
                break;
            case "qr_generator":
                // These use the resource-id overload of setTitle. Both QR topics lead to the same
                // info page.
                setTitle(R.string.info_qr_title);
                mFragment = new QrInfoFragment();
                break;
            case "qr_decoder":
                setTitle(R.string.info_qr_title);
                mFragment = new QrInfoFragment();
                break;
            case "bitcoin_address":
                setTitle(R.string.info_bitcoin_address);
                mFragment = new BitcoinAddressInfoFragment();
                break;
        }

        // Replace, rather than add, keeps exactly one info fragment in the container; the two
        // animators slide the page in and out.
        getFragmentManager().beginTransaction()
                .setCustomAnimations(R.animator.fragment_slide_left_enter,
                        R.animator.fragment_slide_left_exit)
                .replace(R.id.fragment, mFragment)
                .commit();
    }

    /**
     * Elevation depends on the vertical offset i1 alone. For example, scrolling to 120 raises the
     * app bar to 8f, and scrolling back to the top at 0 flattens it to 0f.
     */
    private static void updateAppBarElevation(AppBarLayout appbarObject, View v, int i, int i1,
                                              int i2, int i3) {
        if (i1 > 0) {
            appbarObject.setElevation(8f);
        } else {
            appbarObject.setElevation(0f);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            // Calls the superclass back handling directly, which closes this page.
            super.onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public void onDialogDismissed() {

    }
}
