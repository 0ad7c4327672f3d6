package com.beltalia.michael.crypto;

import android.app.Application;

import java.security.Security;

import androidkeystore.AndroidKeyStoreProvider;

/**
 * The application class: keeps the running instance, so code without a Context can reach one.
 */
public class InitApplication extends Application {

    private static InitApplication instance;

    public static InitApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Devices bring their own "AndroidKeyStore"; where none is installed, the software one in
        // stubs/ keeps the user's own certificate keys.
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(new AndroidKeyStoreProvider());
        }
    }
}
