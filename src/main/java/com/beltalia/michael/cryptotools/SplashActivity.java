/*
 * Routes app start by reading the "welcome" flag from default shared preferences; it defaults to
 * true, so an install with no stored flag opens FirstStartActivity, otherwise MainActivity.
 * Finishing afterwards removes the splash from the back stack.
 */
package com.beltalia.michael.cryptotools;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;

/**
 * Determines if the App was started the first time
 * and invokes the matching Activity
 */
public class SplashActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

       SharedPreferences preferences = PreferenceManager
               .getDefaultSharedPreferences(getApplicationContext());
       boolean welcome = preferences.getBoolean("welcome", true);


        if (welcome) startActivity(new Intent(this, FirstStartActivity.class));
        else startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
