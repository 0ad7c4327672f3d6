package utils;

import android.content.Context;

import app.share.AppUtils;

/** Whether the keystore asks for device authentication before a stored key is used. */
public final class SecurityUtils {

    private SecurityUtils() {
    }

    /** Same check the other key-selecting screens make: the setting is on and the device can authenticate. */
    public static boolean isAuthEnabled(Context context) {
        return AppUtils.isFeatureReady(context);
    }
}
