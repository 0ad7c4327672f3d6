/*
 * Shows an RSA key (e, d and n from the arguments) as formulas, and works live examples from two
 * number inputs. After each edit a watcher keeps only a digit string below n. For the message it
 * renders encryption with e and decryption with d; for the secret it renders signing with d and
 * checking with e. The round-trip value is coloured green when it equals the input and red
 * otherwise. Each worked panel expands or collapses through Animations, and a counter records its
 * state while its arrow button rotates to match. e, d, n and the counters are static, so all
 * instances share them, and onCreateView sets them each time it runs.
 */
package com.beltalia.michael.cryptotools.result;

import android.app.Fragment;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.beltalia.michael.cryptotools.R;
import com.beltalia.michael.cryptotools.support.Animations;
import com.beltalia.michael.cryptotools.support.CryptoMath;

import io.github.kexanie.library.MathView;

public class RsaResultFragment extends Fragment {

    /**
     * Matches one or more ASCII digits only, so signs, separators and the empty string fail.
     */
    private static final String REGEX_NUMBERS = "^[0-9]+$";

    TextInputLayout inputLayoutM;
    TextInputLayout inputLayoutS;

    EditText message;
    EditText secret;

    ImageButton expandAuth;
    ImageButton expandEnc;

    LinearLayout encLayout;
    LinearLayout authLayout;

    MathView publicKey;
    MathView privateKey;
    MathView nFormula;

    MathView enc2;
    MathView enc4;

    MathView auth1;
    MathView auth2;
    MathView auth3;
    MathView auth4;

    /**
     * 0 means the panel is collapsed and 1 means it is expanded; the value must stay in step with
     * the panel and with its arrow's rotation.
     */
    private static long authLayoutCounter;
    private static long encLayoutCounter;

    /**
     * Static and read by the static notBelowN, so a later onCreateView overwrites the key for
     * every instance.
     */
    private static long e;
    private static long d;
    private static long n;

    private static long c;
    private static long s;

    private final TextWatcher authInputTextwatcher = new TextWatcher(){

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
        @Override
        public void afterTextChanged(Editable s) {
            // Empty input clears the error, collapses the panel if it is open and hides the expand
            // button.
            if(!secret.getText().toString().isEmpty()){
                if(secret.getText().toString().matches(REGEX_NUMBERS)) {
                    // A value of n or more shows an error, hides the button and draws nothing; for
                    // example, with n = 3233, S = 3233 is rejected and S = 3232 is accepted.
                    if(notBelowN(secret.getText().toString())){
                        inputLayoutS.setErrorEnabled(true);
                        inputLayoutS.setError("S: S < n");
                        expandAuth.setVisibility(View.GONE);
                        if(authLayoutCounter==1) {
                            collapseAuth();
                        }
                    } else{
                        inputLayoutS.setErrorEnabled(false);
                        inputLayoutS.setError(null);
                        expandAuth.setVisibility(View.VISIBLE);
                        // The formulas are redrawn on every valid edit, but the panel expands only
                        // when it is collapsed, so typing more digits neither re-animates it nor
                        // turns the arrow again.
                        showAuth(Long.parseLong(secret.getText().toString()));
                        if(authLayoutCounter==0){
                            expandAuth();
                        }
                    }
                } else {
                    // Removes dots, minus signs and commas, then writes the text back, which runs
                    // this watcher again on the cleaned string.
                    String clean = secret.getText().toString().replaceAll("\\.","").replaceAll("\\-","").replaceAll("\\,","");
                    secret.setText(clean);
                }
            }
            else{
                inputLayoutS.setErrorEnabled(false);
                inputLayoutS.setError(null);
                if(authLayoutCounter==1) {
                    collapseAuth();
                }
                expandAuth.setVisibility(View.GONE);
            }
        }
    };


    /**
     * Mirrors the secret watcher for the message input, drawing the encryption panel instead.
     */
    private final TextWatcher encInputTextwatcher = new TextWatcher(){

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
        @Override
        public void afterTextChanged(Editable s) {
            if(!message.getText().toString().isEmpty()){
                if(message.getText().toString().matches(REGEX_NUMBERS)) {
                    if(notBelowN(message.getText().toString())){
                        inputLayoutM.setErrorEnabled(true);
                        inputLayoutM.setError("S: S < n");
                        expandEnc.setVisibility(View.GONE);
                        if(encLayoutCounter==1) {
                            collapseEnc();
                        }
                    } else{
                        inputLayoutM.setErrorEnabled(false);
                        inputLayoutM.setError(null);
                        expandEnc.setVisibility(View.VISIBLE);
                        showEnc(Long.parseLong(message.getText().toString()));
                        if(encLayoutCounter==0){
                            expandEnc();
                        }
                    }
                } else {
                    String cleen = message.getText().toString().replaceAll("\\.","").replaceAll("\\-","").replaceAll("\\,","");
                    message.setText(cleen);
                }
            }
            else{
                inputLayoutM.setErrorEnabled(false);
                inputLayoutM.setError(null);
                if(encLayoutCounter==1) {
                    collapseEnc();
                }
                expandEnc.setVisibility(View.GONE);
            }
        }
    };

    public RsaResultFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_rsa_result, container, false);

        inputLayoutS = (TextInputLayout)v.findViewById(R.id.input_layout_rsa_s);
        inputLayoutM = (TextInputLayout)v.findViewById(R.id.input_layout_rsa_m);
        secret = (EditText)v.findViewById(R.id.rsa_input_s);
        message = (EditText)v.findViewById(R.id.rsa_input_m);

        secret.addTextChangedListener(authInputTextwatcher);
        message.addTextChangedListener(encInputTextwatcher);

        auth2 = (MathView)v.findViewById(R.id.formula_auth_rsa_result_2);
        auth4 = (MathView)v.findViewById(R.id.formula_auth_rsa_result_4);
        enc2 = (MathView)v.findViewById(R.id.formula_enc_rsa_result_2);
        enc4 = (MathView)v.findViewById(R.id.formula_enc_rsa_result_4);
        publicKey = (MathView)v.findViewById(R.id.formula_e_rsa_result);
        privateKey = (MathView)v.findViewById(R.id.formula_d_rsa_result);
        nFormula = (MathView)v.findViewById(R.id.formula_n_rsa_result);
        authLayout = (LinearLayout)v.findViewById(R.id.auth_layout);
        encLayout = (LinearLayout)v.findViewById(R.id.enc_layout);

        Bundle b = getArguments();
        // Bundle.getLong returns 0 for a missing key, so all three values must be supplied by the
        // caller.
        e = b.getLong("e");
        d = b.getLong("d");
        n = b.getLong("n");

        createParameter(e,d,n);

        // Both counters restart at collapsed for the new views; because they are static, this also
        // resets the state seen by any other instance.
        authLayoutCounter = 0;
        encLayoutCounter = 0;

        expandAuth = (ImageButton)v.findViewById(R.id.expand_auth);
        expandAuth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expanding needs text in the input, while collapsing is always allowed.
                if(authLayoutCounter == 0){
                    if(!secret.getText().toString().isEmpty()){
                        expandAuth();
                    }
                }
                else{
                    collapseAuth();
        }
            }
        });

        expandEnc = (ImageButton)v.findViewById(R.id.expand_enc);
        expandEnc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(encLayoutCounter == 0){
                    if(!message.getText().toString().isEmpty()){
                        expandEnc();
                    }
                }
                else{
                    collapseEnc();
                }
            }
        });

        return v;
    }


    /**
     * Returns true when the value is at least n; callers pass only strings already matched by
     * REGEX_NUMBERS, so a parse failure can only be an overflow.
     */
    private static boolean notBelowN(String digits){
        try {
            return Long.parseLong(digits) >= n;
        } catch (NumberFormatException ex) {
            // A digit string too long for a long is larger than any n.
            return true;
        }
    }

    /**
     * Wraps each value in inline LaTeX delimiters for MathView to render.
     */
    private void createParameter(long e, long d, long n){
        publicKey.setText("\\( \\text{Public Key} \\ e = "+e+"\\)");
        privateKey.setText("\\( \\text{Private Key} \\ d = "+d+"\\)");
        nFormula.setText("\\( n = "+n+"\\)");
    }

    /**
     * Draws the value computed with d, then raises it to e and compares the result with s; with n
     * = 33, e = 3, d = 7 and s = 2, the formulas read 2^7 mod 33 = 29 and then 29^3 mod 33 = 2,
     * shown in green.
     */
    private void showAuth(long s){
        long test;
        String testR;
        test = CryptoMath.modpow(s,d,n);
        testR = "\\(C = " + s + "^{ " + d + "} \\ mod \\ " + n + " = " + test + "\\)";
        auth2.setText(testR);

        long cAuth = test;
        test = CryptoMath.modpow(cAuth,e,n);
        if(test==s){
            testR = "\\(S = " + cAuth + "^{ " + e + "} \\ mod \\ " + n + " = \\color{green}{ " + test + " } \\)";
        }
        else{
            testR = "\\(S = " + cAuth + "^{ " + e + "} \\ mod \\ " + n + " = \\color{red}{ " + test + " } \\)";
        }
        auth4.setText(testR);
    }

    /**
     * Same two steps in the opposite order: m is raised with e, and the result is raised with d
     * and compared with m.
     */
    private void showEnc(long m){
        long test;
        String testR;
        test = CryptoMath.modpow(m,e,n);
        testR = "\\(C = " + m + "^{ " + e + "} \\ mod \\ " + n + " = " + test + "\\)";
        enc2.setText(testR);

        long cEnc = test;
        test = CryptoMath.modpow(cEnc,d,n);
        if(test==m){
            testR = "\\(M = " + cEnc + "^{ " + d + "} \\ mod \\ " + n + " = \\color{green}{ " + test + " } \\)";
        }
        else{
            testR = "\\(M = " + cEnc + "^{ " + d + "} \\ mod \\ " + n + " = \\color{red}{ " + test + " } \\)";
        }
        enc4.setText(testR);
    }

    /**
     * Collapse turns the arrow +180 and expand turns it -180, so callers check the counter first;
     * calling the same action twice in a row would leave the arrow out of step with the panel.
     */
    private void collapseAuth(){
        Animations.collapse(authLayout,1);
        authLayoutCounter=0;
        expandAuth.animate().rotationBy(180);
    }

    private void expandAuth(){
        Animations.expand(authLayout,1);
        authLayoutCounter=1;
        expandAuth.animate().rotationBy(-180);
    }

    private void collapseEnc(){
        Animations.collapse(encLayout,1);
        encLayoutCounter= 0;
        expandEnc.animate().rotationBy(180);
    }

    private void expandEnc(){
        Animations.expand(encLayout,1);
        encLayoutCounter = 1;
        expandEnc.animate().rotationBy(-180);
    }

}
