/*
 * Shows the output of a cipher operation in two swipeable tabs, one with the ciphertext and one
 * with the plaintext, ordered by the "operation" extra so that ENCRYPT puts the ciphertext first.
 * onCreate copies the intent extras into static fields, which the static PagerAdapter reads when
 * it builds the tab fragments. The floating button opens a share sheet, or on long press sends the
 * resulting text straight to other apps. Tabs call back through openSaveDialog, and the dialog
 * calls saveKey or saveIv, which write to Database and confirm with a snackbar.
 */
package com.beltalia.michael.cryptotools.result;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.beltalia.michael.cryptotools.R;
import com.beltalia.michael.cryptotools.data.Database;
import com.beltalia.michael.cryptotools.data.Iv;
import com.beltalia.michael.cryptotools.data.Key;
import com.beltalia.michael.cryptotools.userInteraction.BottomSheetShareFragment;
import com.beltalia.michael.cryptotools.userInteraction.SaveKeyIvDialog;

public class Result extends AppCompatActivity
        implements ResultTabCipherText.OnFragmentInteractionListener,
        ResultTabPlainText.OnFragmentInteractionListener,
        SaveKeyIvDialog.OnFragmentInteractionListener {
    /**
     * Values for type: SIMPLE for the ciphers that use no IV and ADVANCED for those that take one;
     * the value is handed to the ciphertext tab.
     */
    private static final String SIMPLE = "simple";
    private static final String ADVANCED = "advanced";
    public static int ID = 55;
    /**
     * Static so that the static PagerAdapter can read them. They are shared by every instance of
     * this activity and keep their last values, so a sender the switch below does not list reuses
     * the previous iv and type.
     */
    private static String type = "";
    private static String ct, pt, key, iv;
    Database db;
    FloatingActionButton fab;
    /**
     * Names the cipher that produced the result; it chooses iv and type below and is forwarded to
     * the save dialog as "function".
     */
    private String sender;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        NestedScrollView scrollView = (NestedScrollView)
                findViewById(R.id.nested_scroll_view);
        scrollView.setFillViewport(true);
        scrollView.setNestedScrollingEnabled(true);

        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        myToolbar.setElevation(0.0f);

        // Get result ct, pt and sender from the intent
        ct = getIntent().getStringExtra("ciphertext");
        pt = getIntent().getStringExtra("plaintext");
        key = getIntent().getStringExtra("key");
        sender = getIntent().getStringExtra("sender");
        // operation and sender must be present: equals on operation and the string switch on
        // sender both throw NullPointerException when the extra is missing.
        final String operation = getIntent().getStringExtra("operation");

        // Init ViewPager and layout and link PagerAdapter
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tablayout);
        // The application context is enough here because the adapter only reads tab title strings
        // from it.
        PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager(), getApplicationContext(), operation);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        // Init Share BottomSheetDialog
        fab = (FloatingActionButton) findViewById(R.id.fab_simple);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet receives all four values, including the empty iv set for the classical
                // ciphers.
                BottomSheetDialogFragment bottomSheetDialogFragment = new BottomSheetShareFragment();
                Bundle b = new Bundle();
                b.putString("ciphertext", ct);
                b.putString("plaintext", pt);
                b.putString("key", key);
                b.putString("iv", iv);
                bottomSheetDialogFragment.setArguments(b);
                bottomSheetDialogFragment.show(getSupportFragmentManager(),
                        bottomSheetDialogFragment.getTag());
            }
        });

        // Long press send result directly to other apps
        fab.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Long press skips the sheet and shares only one text: the ciphertext after
                // encryption, the plaintext otherwise. Returning true consumes the press, so the
                // click listener does not also fire.
                if (operation.equals("ENCRYPT")) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, ct);
                    sendIntent.setType("text/plain");
                    startActivity(Intent.createChooser(sendIntent,
                            getResources().getText(R.string.send_ciphertext)));
                } else {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, pt);
                    sendIntent.setType("text/plain");
                    startActivity(Intent.createChooser(sendIntent,
                            getResources().getText(R.string.send_plaintext)));
                }
                return true;
            }
        });

        // Only the IV-based ciphers read the iv extra; the three classical ones store an empty
        // string instead.
        switch (sender) {
            case "CEASAR":
                iv = "";
                type = SIMPLE;
                break;
            case "VIGNERE":
                iv = "";
                type = SIMPLE;
                break;
            case "SKYTALE":
                iv = "";
                type = SIMPLE;
                break;
            case "AES":
                iv = getIntent().getStringExtra("iv");
                type = ADVANCED;
                break;
            case "DES":
                iv = getIntent().getStringExtra("iv");
                type = ADVANCED;
                break;
            case "BLOWFISH":
                iv = getIntent().getStringExtra("iv");
                type = ADVANCED;
                break;
            case "TWOFISH":
                iv = getIntent().getStringExtra("iv");
                type = ADVANCED;
                break;
            case "RC4":
                iv = getIntent().getStringExtra("iv");
                type = ADVANCED;
                break;
            case "SALSA20":
                iv = getIntent().getStringExtra("iv");
                type = ADVANCED;
                break;
            case "CHACHA":
                iv = getIntent().getStringExtra("iv");
                type = ADVANCED;
                break;
        }

        // Set title depending on operation
        if (operation.equals("ENCRYPT")) {
            setTitle(getString(R.string.encryption));
        } else {
            setTitle(getString(R.string.decryption));
        }

        // Created once here; saveKey and saveIv each call closeDB after writing.
        db = new Database(getApplicationContext());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // When the user selects the back button on the toolbar
        boolean b;
        switch (item.getItemId()) {
            // The toolbar's up arrow reports android.R.id.home because home-as-up is enabled in
            // onCreate; it is handled like the system back button.
            case android.R.id.home:
                onBackPressed();
                b = true;
                break;
            default:
                b = super.onOptionsItemSelected(item);
                break;
        }
        return b;
    }

    @Override
    public void openSaveDialog(String type, String content) {
        SaveKeyIvDialog saveDialog = new SaveKeyIvDialog();
        Bundle b = new Bundle();
        b.putString("function", sender);
        b.putString("type", type);
        b.putString("content", content);
        saveDialog.setArguments(b);
        saveDialog.show(getFragmentManager(), "save");
    }

    // Save key to database and show snackbar
    @Override
    public void saveKey(Key key) {
        // Reached through SaveKeyIvDialog's listener interface; the snackbar puts the saved key
        // string into its message, and the database is closed afterwards.
        db.createKey(key);

        final Snackbar snackbar = Snackbar.make(findViewById(R.id.co_layout),
                getString(R.string.ph_snackbar_key_saved, key.getKey()),
                Snackbar.LENGTH_SHORT);
        snackbar.show();
        db.closeDB();
    }

    @Override
    public void saveIv(Iv iv) {
        // Same flow as saveKey, for an IV.
        db.createIv(iv);

        final Snackbar snackbar = Snackbar.make(findViewById(R.id.co_layout),
                getString(R.string.ph_snackbar_iv_saved, iv.getIv()),
                Snackbar.LENGTH_SHORT);
        snackbar.show();
        db.closeDB();
    }

    /**
     * Static, so it holds no reference to the activity and reads ct, pt, key, iv and type from the
     * outer class's static fields at the moment each tab is built.
     */
    private static class PagerAdapter extends FragmentStatePagerAdapter {
        Context nContext;
        String operation;

        private PagerAdapter(FragmentManager fm, Context context, String op) {
            super(fm);
            nContext = context;
            operation = op;
        }

        @Override
        public Fragment getItem(int position) {
            // Only positions 0 and 1 are requested, because getCount returns 2; any other position
            // would return null.
            Fragment df = null;

            // Position 0 holds the ciphertext for ENCRYPT and the plaintext for any other
            // operation, and position 1 holds the other text.
            if (operation.equals("ENCRYPT")) {
                switch (position) {
                    case 0:
                        df = new ResultTabCipherText();
                        Bundle b1 = new Bundle();
                        // The ciphertext tab also gets key, iv and type, while the plaintext tab
                        // gets only pt.
                        b1.putString("type", type);
                        b1.putString("ct", ct);
                        b1.putString("key", key);
                        b1.putString("iv", iv);
                        df.setArguments(b1);
                        break;
                    case 1:
                        df = new ResultTabPlainText();
                        Bundle b2 = new Bundle();
                        b2.putString("pt", pt);
                        df.setArguments(b2);
                        break;
                }
            } else {
                switch (position) {
                    case 0:
                        df = new ResultTabPlainText();
                        Bundle b2 = new Bundle();
                        b2.putString("pt", pt);
                        df.setArguments(b2);
                        break;
                    case 1:
                        df = new ResultTabCipherText();
                        Bundle b1 = new Bundle();
                        b1.putString("type", type);
                        b1.putString("ct", ct);
                        b1.putString("key", key);
                        b1.putString("iv", iv);
                        df.setArguments(b1);
                        break;
                }
            }
            return df;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String s = "";
            // Titles follow the same order as getItem, so each tab label matches its content.
            if (operation.equals("ENCRYPT")) {
                switch (position) {
                    case 0:
                        s = nContext.getString(R.string.ciphertext);
                        break;
                    case 1:
                        s = nContext.getString(R.string.plaintext);
                        break;
                }
            } else {
                switch (position) {
                    case 0:
                        s = nContext.getString(R.string.plaintext);
                        break;
                    case 1:
                        s = nContext.getString(R.string.ciphertext);
                        break;
                }
            }
            return s;
        }
    }
}
