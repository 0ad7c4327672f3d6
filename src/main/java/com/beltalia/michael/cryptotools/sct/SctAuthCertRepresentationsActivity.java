/*
 * Shows one certificate in two swipeable tabs, ASN.1 text and PEM, and writes either form to
 * external storage. onCreate wires a ViewPager to a TabLayout and copies the "asn1" and "pem"
 * intent extras into static fields. The nested adapter reads those fields when it builds each
 * tab's fragment. The fragments and export dialogs call back into this activity through their
 * listener interfaces to export a file or to open MainActivity with an RSA modulus.
 */
package com.beltalia.michael.cryptotools.sct;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.beltalia.michael.cryptotools.MainActivity;
import com.beltalia.michael.cryptotools.R;
import com.beltalia.michael.cryptotools.userInteraction.ExportCertPemDialog;
import com.beltalia.michael.cryptotools.userInteraction.ExportCertTxtDialog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class SctAuthCertRepresentationsActivity extends AppCompatActivity implements SctCertAsn1Fragment.OnFragmentInteractionListener,
        SctCertPemFragment.OnFragmentInteractionListener,
        ExportCertTxtDialog.OnFragmentInteractionListener,
        ExportCertPemDialog.OnFragmentInteractionListener {
    public static final int ID = 125;
    /**
     * Static so the static PagerAdapter can read them. Each onCreate overwrites them with its own
     * intent's extras, and getItem copies them into the fragment arguments.
     */
    private static String asn1;
    private static String pem;
    private PagerAdapter adapter;

    private SharedPreferences sharedPreferences;

    //Analytics
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cert_representations);
        setTitle(getString(R.string.title_sct_cert_represantations));

        //toolbar
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        myToolbar.setElevation(0);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        //Analytics
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tablayout);

        adapter = new PagerAdapter(getSupportFragmentManager(), getApplicationContext());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        asn1 = getIntent().getStringExtra("asn1");
        pem = getIntent().getStringExtra("pem");
    }


    @Override
    public void goToDecodeRsaMod(String modulus) {
        // Starts MainActivity with the "decodeRsaMod" flag and the modulus as extras, for a result
        // with request code 123.
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.putExtra("decodeRsaMod", true);
        intent.putExtra("modulus", modulus);
        startActivityForResult(intent, 123);
    }


    /**
     * Gate checked by logOther; as written it returns false, so no analytics event is sent.
     */
    public boolean isLoggingEnabled() {
        return false;
    }

    /**
     * Analytics
     */
    @Override
    public void logOther(String text) {
        if (isLoggingEnabled()) {
            Bundle bundle = new Bundle();
            bundle.putString("item_other", text);
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        }
    }


    @Override
    public void exportAsn1(String filename, String cert) {
        String fileextension = ".txt";
        String myFile = filename + fileextension;
        File filePath = new File(Environment.getExternalStorageDirectory()
                + File.separator + "Crypto" + File.separator + "Certificates"
                + File.separator + "ASN1");
        filePath.mkdirs();


        File file = new File(filePath, myFile);

        FileWriter fileWriter = null;
        try {
            fileWriter = new FileWriter(file);


            fileWriter.append(cert);

            fileWriter.flush();
            fileWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        } finally {
            // Runs on both paths, so the writer is closed even when append fails; after the normal
            // close, closing again has no effect.
            closeQuietly(fileWriter);
        }


        logOther("Export ASN.1");

        Snackbar.make(findViewById(R.id.co_layout), getString(R.string.snackbar_file_saved), Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void exportPem(String filename, String cert, String fileextension) {
        String myFile = filename + fileextension;
        File filePath = new File(Environment.getExternalStorageDirectory()
                + File.separator + "Crypto" + File.separator + "Certificates"
                + File.separator + "PEM");
        filePath.mkdirs();


        File file = new File(filePath, myFile);

        FileWriter fileWriter = null;
        try {
            fileWriter = new FileWriter(file);


            fileWriter.append(cert);

            fileWriter.flush();
            fileWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        } finally {
            closeQuietly(fileWriter);
        }

        logOther("Export PEM (" + fileextension + ")");

        Snackbar.make(findViewById(R.id.co_layout), getString(R.string.snackbar_file_saved), Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Closes without letting an IOException escape. A null writer, left when the FileWriter
     * constructor threw, is skipped.
     */
    private static void closeQuietly(FileWriter fileWriter) {
        if (fileWriter != null) {
            try {
                fileWriter.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Static nested class, so it keeps no reference to the activity. It uses the application
     * context for tab titles and reads the outer static asn1 and pem fields.
     */
    private static class PagerAdapter extends FragmentStatePagerAdapter {
        Context context;

        private PagerAdapter(FragmentManager fm, Context context) {
            super(fm);
            this.context = context;
        }

        @Override
        public Fragment getItem(int position) {

            Fragment fragment = null;

            Bundle bundle = new Bundle();

            switch (position) {
                case 0:
                    fragment = new SctCertAsn1Fragment();
                    bundle.putString("asn1", asn1);
                    fragment.setArguments(bundle);
                    break;
                case 1:
                    fragment = new SctCertPemFragment();
                    bundle.putString("pem", pem);
                    fragment.setArguments(bundle);
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            String title;

            switch (position) {
                case 0:
                    title = context.getString(R.string.cert_format_asn1);
                    break;
                case 1:
                    title = context.getString(R.string.cert_format_pem);
                    break;
                default:
                    title = context.getString(R.string.title_sct_cert_represantations);
                    break;
            }

            return title;
        }

    }
}
