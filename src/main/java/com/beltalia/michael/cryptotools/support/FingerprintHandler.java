/*
 * Runs one fingerprint scan on API 23 and up, passes its outcome to a Callback and updates a
 * dialog's icon and hint text. startAuth begins listening with a fresh CancellationSignal, and
 * stopListening cancels it. Error, failure and success each map to one Callback method; help
 * messages are ignored.
 */
package com.beltalia.michael.cryptotools.support;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.support.v4.app.ActivityCompat;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltalia.michael.cryptotools.R;

@TargetApi(Build.VERSION_CODES.M)
public class FingerprintHandler extends FingerprintManager.AuthenticationCallback{

    private Context context;
    private Callback callback;
    private CancellationSignal cancellationSignal;
    private ImageView icon;
    private TextView hint;
    /**
     * Set true only by stopListening and reset by startAuth.
     */
    private boolean mSelfCancelled;

    public FingerprintHandler(Context mContext, Callback mCallback, ImageView mIcon, TextView mHint){
        context = mContext;
        callback = mCallback;
        icon = mIcon;
        hint = mHint;
    }

    public void startAuth(FingerprintManager manager, FingerprintManager.CryptoObject cryptoObject) {
        mSelfCancelled = false;
        cancellationSignal = new CancellationSignal();
        // Without USE_FINGERPRINT the method returns before authenticate and leaves icon and hint
        // unchanged; the new signal is still stored, so stopListening still works.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Flags 0 and a null handler mean the callbacks arrive on the main thread.
        manager.authenticate(cryptoObject, cancellationSignal, 0, this, null);
        icon.setImageResource(R.drawable.ic_fp_40px);
        hint.setTextColor(context.getResources().getColor(R.color.hint_color));
        hint.setText(context.getString(R.string.dialog_fingerprint_scanning));
    }

    public void stopListening() {
        if (cancellationSignal != null) {
            mSelfCancelled = true;
            cancellationSignal.cancel();
            // Clearing the signal makes a second stopListening call do nothing.
            cancellationSignal = null;
        }
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        callback.onError();
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {

    }

    @Override
    public void onAuthenticationFailed() {
        // A finger that is not recognised lands here while the scan keeps running, so onFail may
        // fire several times per scan.
        callback.onFail();
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        callback.onAuthenticated();
    }

    public interface Callback {
        void onAuthenticated();
        void onError();
        void onFail();
    }

}
