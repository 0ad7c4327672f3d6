/*
 * Full-screen activity that reads a barcode through ZXingScannerView and returns the decoded text
 * to its caller in the "result" extra with RESULT_OK. The camera starts in onCreate and stops in
 * onPause. onResume restarts it only when cameraStoppedOnPause is set, so the first onResume after
 * onCreate does not start it a second time.
 */
package com.beltalia.michael.crypto.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class BarcodeScannerActivity extends AppCompatActivity implements ZXingScannerView.ResultHandler {
    private ZXingScannerView zXingScannerView;
    /**
     * True from onPause until the next onResume restarts the camera.
     */
    private boolean cameraStoppedOnPause;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the scanner view is created with it.
        setTheme(2132017171);

        ZXingScannerView zXingScannerView = new ZXingScannerView(this);
        setContentView(zXingScannerView);
        this.zXingScannerView = zXingScannerView;
        this.zXingScannerView.setResultHandler(this);
        // start scanning
        this.zXingScannerView.startCamera();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (cameraStoppedOnPause) {
            cameraStoppedOnPause = false;
            zXingScannerView.startCamera();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        zXingScannerView.stopCamera();
        cameraStoppedOnPause = true;
    }

    /**
     * Called by the scanner once a code is decoded, and finish then returns to the caller. If the
     * user leaves without a scan, no result is set and the caller receives RESULT_CANCELED.
     */
    @Override
    public void handleResult(Result result) {
        // stop scanning before returning the result
        zXingScannerView.stopCamera();
        Intent resultIntent = new Intent();
        resultIntent.putExtra("result", result.getText());
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }
}
