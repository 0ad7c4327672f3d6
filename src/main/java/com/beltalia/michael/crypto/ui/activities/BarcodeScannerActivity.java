package com.beltalia.michael.crypto.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.Result;

import s6.a_2;

public class BarcodeScannerActivity extends AppCompatActivity implements a_2.b_2 {
    private a_2 zXingScannerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before the scanner view is built from this context.
        setTheme(2132017171);

        a_2 zXingScannerView = new a_2(this);
        setContentView(zXingScannerView);
        this.zXingScannerView = zXingScannerView;
        this.zXingScannerView.setResultHandler(this);
        // start scanning
        this.zXingScannerView.e();
    }

    @Override
    public void y(Result result) {
        // stop scanning before returning the result
        zXingScannerView.g();
        Intent resultIntent = new Intent();
        // Callers read the scanned text from the "result" extra.
        resultIntent.putExtra("result", result.getText());
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }
}
