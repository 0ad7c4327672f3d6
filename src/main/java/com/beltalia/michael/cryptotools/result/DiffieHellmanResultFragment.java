/*
 * Renders a Diffie-Hellman key exchange as LaTeX formulas in five MathView widgets. onCreateView
 * copies eight strings from the fragment arguments into static fields, binds the views and then
 * calls three setters that build the formula strings from those fields. The values are shown
 * exactly as passed in; nothing is computed here.
 */
package com.beltalia.michael.cryptotools.result;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltalia.michael.cryptotools.R;

import io.github.kexanie.library.MathView;

/**
 * Shows the key calculation of the Diffie-Hellman key exchange.
 */
public class DiffieHellmanResultFragment extends Fragment {
    /**
     * Static, so the fields are shared by every instance; each onCreateView overwrites all eight
     * before the setters read them.
     */
    private static String publicKeyStringAlice = "";
    private static String publicKeyStringBob = "";
    private static String privateKeyStringAlice = "";
    private static String privateKeyStringBob = "";
    private static String p = "";
    private static String g = "";
    private static String secretAliceString = "";
    private static String secretBobString = "";
    MathView mathPublicAlice;
    MathView mathPublicBob;
    MathView mathSecretAlice;
    MathView mathSecretBob;
    MathView mathResult;

    public DiffieHellmanResultFragment() {
    }

    /**
     * getArguments must return a bundle; a missing key yields null, which string concatenation
     * renders as the text "null".
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_diffie_hellman_result, container, false);
        Bundle b = getArguments();
        publicKeyStringAlice = b.getString("publicAlice");
        publicKeyStringBob = b.getString("publicBob");
        privateKeyStringAlice = b.getString("privateAlice");
        privateKeyStringBob = b.getString("privateBob");
        p = b.getString("p");
        g = b.getString("g");
        secretAliceString = b.getString("secretAlice");
        secretBobString = b.getString("secretBob");

        mathPublicAlice = (MathView) v.findViewById(R.id.formula_public_alice);
        mathPublicBob = (MathView) v.findViewById(R.id.formula_public_bob);
        mathSecretAlice = (MathView) v.findViewById(R.id.formula_secret_alice);
        mathSecretBob = (MathView) v.findViewById(R.id.formula_secret_bob);
        mathResult = (MathView) v.findViewById(R.id.formula_result);

        // These three setters must run after the fields are filled above, but they do not depend
        // on each other.
        setKeyExchange();
        setKeyCalculation();
        setResult();
        return v;
    }

    /**
     * Generates the public key exchange.
     */
    private void setKeyExchange() {
        // The \( and \) pair marks inline math, so for a public value 8 this renders A = 8.
        mathPublicAlice.setText("\\(A = " + publicKeyStringAlice + "\\)");
        mathPublicBob.setText("\\(B = " + publicKeyStringBob + "\\)");
    }

    /**
     * Generates the key calculation.
     */
    private void setKeyCalculation() {
        // For example, with B = 19, Alice's private key 6, p = 23 and a passed secret of 2, this
        // renders S_A = 19^6 mod 23 = 2, with the secret in green; the escaped backslash-space
        // adds spacing around mod.
        String formulaA = "\\(S_A = " + publicKeyStringBob + "^{" + privateKeyStringAlice + "} \\ mod \\ "
                + p + " =  \\color{green}{ " + secretAliceString + " } \\)";
        mathSecretAlice.setText(formulaA);
        String formulaB = "\\(S_B = " + publicKeyStringAlice + "^{" + privateKeyStringBob + "} \\ mod \\ "
                + p + " =  \\color{green}{ " + secretBobString + " } \\)";
        mathSecretBob.setText(formulaB);
    }

    /**
     * Generates the end of the key calculation as equation.
     */
    private void setResult() {
        // $$ marks display math; the shared value shown is secretAliceString, while
        // secretBobString appears only in the S_B line.
        String result = "$$S_A = S_B = \\color{green}{ " + secretAliceString + " } $$";
        mathResult.setText(result);
    }

}
