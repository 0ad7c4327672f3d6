/*
 * Launch activity that first applies the stored theme choice to AppCompat's night mode and then
 * starts either the intro or MainActivity before finishing itself. The intro is chosen from a
 * shared preference that defaults to true, so it runs until that flag is cleared. On the
 * MainActivity path, an incoming ACTION_SEND intent is turned into an app-specific action plus an
 * extra. Any other incoming action is copied over unchanged.
 */
package com.beltalia.michael.crypto.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.a.b;

import com.beltalia.michael.crypto.InitApplication;
import com.beltalia.michael.crypto.MainActivity;

/**
 * Starter-Activity for CRYPTO. Redirects to introduction or {@link MainActivity} and passes on
 * intents.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        //set darkmode
        //only change the night mode if it differs from the selected theme
        if ( InitApplication.getInstance().isSystemTheme() ) {
            // The mode is set only when it differs from the current one. From P onward this is
            // follow-system; older versions get the battery-saver-based mode instead.
            if ( AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM ) {
                if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ) {
                    AppCompatDelegate.setDefaultNightMode( AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM );
                } else {
                    AppCompatDelegate.setDefaultNightMode( AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY );
                }
            }
        } else {
            if ( !InitApplication.getInstance().isSystemTheme() ) {
                // With an explicit theme, dark maps to MODE_NIGHT_YES and light to MODE_NIGHT_NO.
                // Each is set only if the current default differs.
                if ( InitApplication.getInstance().isDarkTheme() && AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES ) {
                    AppCompatDelegate.setDefaultNightMode( AppCompatDelegate.MODE_NIGHT_YES );
                } else {
                    if ( !InitApplication.getInstance().isDarkTheme() && AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_NO ) {
                        AppCompatDelegate.setDefaultNightMode( AppCompatDelegate.MODE_NIGHT_NO );
                    }
                }
            }
        }
        b.a( this );
        //Check if the intro was checked before
        if ( PreferenceManager.getDefaultSharedPreferences( this.getApplicationContext() ).getBoolean( "pref_app_introduction", true ) ) {
            //start the intro
            startActivity( new Intent( this, FirstStartActivity.class ) );
        } else {
            //intro is started allready; just redirect to the MainActivity
            Intent splashIntent = getIntent();
            // On the intro path nothing from the incoming intent is forwarded; only this branch
            // passes share data on.
            Intent Mainintent = new Intent( this, MainActivity.class );
            // Both the action and a non-null type are required. For example, SEND with
            // "text/plain" forwards EXTRA_TEXT as "data_share_text".
            if ( Intent.ACTION_SEND.equals( splashIntent.getAction() ) && splashIntent.getType() != null ) {
                if ( splashIntent.getType().equals( "text/plain" ) ) {
                    Mainintent.putExtra( "data_share_text", splashIntent.getStringExtra( Intent.EXTRA_TEXT ) );
                    Mainintent.setAction( "com.example.crypto.SHARE_TEXT" );
                } else {
                    // A substring match, so "image/png" or "application/pdf" forward the
                    // EXTRA_STREAM Uri. A SEND of any other type starts MainActivity with no
                    // action and no extra.
                    if ( splashIntent.getType().contains( "application/" ) || splashIntent.getType().contains( "image/" ) ||
                            splashIntent.getType().contains( "video/" ) || splashIntent.getType().contains( "audio/" ) ) {
                        Mainintent.putExtra( "data_share_pdf", ( (Uri) splashIntent.getParcelableExtra( Intent.EXTRA_STREAM ) ) );
                        Mainintent.setAction( "com.example.crypto.ENCRYPT_PDF" );
                    }
                }
            } else {
                // For a non-SEND launch the action is copied as is and may be null.
                Mainintent.setAction( splashIntent.getAction() );
            }
            startActivity( Mainintent );
        }
        // Reached on every path, so this activity never stays on the back stack.
        finish();
    }

}
