package com.beltalia.michael.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The asymmetric demos, each opened from MainActivity by its tool id; the continue
 * button of the parameter card opens the result screen through the screen's own navigation.
 */
@RunWith(RobolectricTestRunner.class)
public class AsymmetricToolsTest {

    @Before
    public void resetStorage() {
        AppDriver.resetStorage();
    }

    private static AppDriver open(String toolId) {
        AppDriver app = AppDriver.start();
        app.openTool(toolId);
        return app;
    }

    /** RSA with p = 61, q = 53, e = 17: n = 3233, d = 2753; 65 encrypts to 2790 and back. */
    @Test
    public void rsaKeysAndEncryption() {
        AppDriver app = open("rsa");
        app.type(R.id.eText1, "61");
        app.type(R.id.eText2, "53");
        app.type(R.id.eText3, "17");
        assertTrue(app.text(R.id.n).contains("n = p * q \\ = 3233 "));
        assertTrue(app.text(R.id.phi).contains("\\phi (n) = 3120 "));
        assertTrue(app.text(R.id.d).contains("= 2753 "));

        app.click(R.id.answerButton);
        assertEquals(R.id.rsaResultFragment, app.currentDestination());
        assertTrue(app.text(R.id.keyModulus).contains("n = 3233 "));
        assertTrue(app.text(R.id.privateKey).contains("d = 2753 "));

        app.type(R.id.editTextMessage, "65");
        assertEquals(View.VISIBLE, app.view(R.id.messageResultLayout).getVisibility());
        assertTrue(app.text(R.id.encryptedMessage).contains("C = 65^{ 17} \\ mod \\ 3233 = 2790 "));
        assertTrue(app.text(R.id.decryptedMessage).contains("\\color{green}{ 65 }"));
    }

    /**
     * The set saved from the RSA result (through the save sheet) is offered when RSA loads a
     * parameter set, and picking it fills p, q and e again (after Clear, which leaves the fields
     * open to typing).
     */
    @Test
    public void rsaParameterSetIsSavedAndLoaded() {
        AppDriver app = open("rsa");
        app.type(R.id.eText1, "61");
        app.type(R.id.eText2, "53");
        app.type(R.id.eText3, "17");
        app.click(R.id.answerButton);
        app.click(R.id.mathButton1);
        assertEquals(R.id.saveCryptoContent, app.currentDestination());
        assertEquals(app.activity.getString(R.string.import_content_name, "1"), app.text(R.id.emailInput));
        assertEquals("RSA: p = 61, q = 53, n = 3233, e = 17, d = 2753", app.text(R.id.passwordInput));
        app.click(R.id.submitButton);

        app.nav().popBackStack(R.id.rsaToolFragment, false);
        app.idle();
        app.click(R.id.info_button);
        assertTrue(app.view(R.id.eText1).isFocusableInTouchMode());
        app.click(R.id.confirm_button);
        assertEquals(R.id.selectCryptoContent, app.currentDestination());
        RecyclerView list = app.view(R.id.itemList);
        app.click(app.row(list, 0));
        assertEquals(1, list.getAdapter().getItemCount());

        assertEquals(R.id.rsaToolFragment, app.currentDestination());
        assertEquals("61", app.text(R.id.eText1));
        assertEquals("53", app.text(R.id.eText2));
        assertEquals("17", app.text(R.id.eText3));
        assertTrue(app.text(R.id.d).contains("= 2753 "));
    }

    /** A p that is not prime is refused: its error is shown and the result cannot be opened. */
    @Test
    public void rsaRefusesCompositeP() {
        AppDriver app = open("rsa");
        app.type(R.id.eText1, "62");
        app.type(R.id.eText2, "53");

        assertEquals(app.activity.getString(R.string.rsa_error_invalid_p), app.text(R.id.resultText));
        assertEquals(View.GONE, app.view(R.id.n).getVisibility());
        assertFalse(app.view(R.id.answerButton).isEnabled());
        app.click(R.id.answerButton);
        assertEquals(R.id.rsaToolFragment, app.currentDestination());
    }

    /** p = 23, g = 5, X = 6, Y = 15: A = 8, B = 19, and both sides reach the shared secret 2. */
    @Test
    public void diffieHellmanSharedSecret() {
        AppDriver app = open("dh");
        app.type(R.id.p_field, "23");
        app.type(R.id.g_field, "5");
        app.type(R.id.x_field, "6");
        app.type(R.id.y_field, "15");
        assertTrue(app.text(R.id.a_text_field).contains("=8 "));
        assertTrue(app.text(R.id.b_text_field).contains("=19 "));

        app.click(R.id.answerButton);
        assertEquals(R.id.diffieHellmanResultFragment, app.currentDestination());
        assertTrue(app.text(R.id.val_S_A).contains("S_A = 19^{6} \\ mod \\ 23 = } \\color{green}{ 2 }"));
        assertTrue(app.text(R.id.val_S_B).contains("S_B = 8^{15} \\ mod \\ 23 = } \\color{green}{ 2 }"));
        assertTrue(app.text(R.id.val_S).contains("\\color{green}{ 2 }"));
    }

    /**
     * p = 23, g = 5, x = 6 gives y = 8; m = 10 signed with k = 3 gives (r, s) = (10, 20), verified.
     * With the 33-bit prime p = 4294967311, g = p - 1 and x = 3 give y = p - 1. The message
     * 9e18 is reduced mod p - 1 before the product: s = 16, verified. A 20-digit k is invalid.
     */
    @Test
    public void elGamalSignAndVerify() {
        AppDriver app = open("elgamal");
        app.type(R.id.primeEditText, "4294967311");
        app.type(R.id.generatorEditText, "4294967310");
        app.type(R.id.privateKeyEditText, "3");
        assertTrue(app.text(R.id.resultMathView).contains("mod \\ 4294967311 = 4294967310 "));
        app.type(R.id.primeEditText, "23");
        app.type(R.id.generatorEditText, "5");
        app.type(R.id.privateKeyEditText, "6");
        assertTrue(app.text(R.id.resultMathView).contains("y = 5^{6} \\ mod \\ 23 = 8 "));

        app.click(R.id.answerButton);
        assertEquals(R.id.elGamalResultFragment, app.currentDestination());
        app.type(R.id.input_message, "10");
        app.type(R.id.input_k, "3");
        assertTrue(app.text(R.id.math_view_r).contains("= 10 "));
        assertTrue(app.text(R.id.math_view_s).contains("= 20 "));
        assertTrue(app.text(R.id.math_view_verify_left).contains("= 9 "));
        assertTrue(app.text(R.id.math_view_verify_right).contains("= 9 "));
        assertEquals(View.VISIBLE, app.view(R.id.icon_result).getVisibility());
        app.type(R.id.input_message, "9000000000000000000");
        assertTrue(app.text(R.id.math_view_s).contains("= 16 "));
        assertEquals(View.VISIBLE, app.view(R.id.icon_result).getVisibility());
        app.type(R.id.input_k, "99999999999999999999");
        assertEquals(app.activity.getString(R.string.invalid_k),
                String.valueOf(((TextInputLayout) app.view(R.id.layout_k)).getError()));
    }

    /**
     * q = 11, p = 23, g = 4, x = 3 gives y = 18; m = 5 signed with k = 7 gives (r, s) = (8, 1), v = r.
     * The message 9e18 + 1 is reduced mod q before the products: s = 8, v = r.
     */
    @Test
    public void dsaSignAndVerify() {
        AppDriver app = open("dsa");
        app.type(R.id.dsa_input_q, "11");
        app.type(R.id.dsa_input_p, "23");
        app.type(R.id.dsa_input_g, "4");
        app.type(R.id.dsa_input_x, "3");
        assertTrue(app.text(R.id.dsa_result_y).contains("y = 4^{3} \\ mod \\ 23 = 18 "));

        app.click(R.id.answerButton);
        assertEquals(R.id.dsaResultFragment, app.currentDestination());
        app.type(R.id.message_input, "5");
        app.type(R.id.k_input, "7");
        assertTrue(app.text(R.id.r_mathview).contains("= 8 "));
        assertTrue(app.text(R.id.s_mathview).contains("= 1 "));
        assertTrue(app.text(R.id.signature_verdict_view).contains("\\color{green}{v = r = 8}"));
        app.type(R.id.message_input, "9000000000000000001");
        assertTrue(app.text(R.id.s_mathview).contains("= 8 "));
        assertTrue(app.text(R.id.signature_verdict_view).contains("\\color{green}{v = r = 8}"));
    }
}
