package com.beltalia.michael.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.spongycastle.crypto.engines.Salsa20Engine;
import org.spongycastle.crypto.params.KeyParameter;
import org.spongycastle.crypto.params.ParametersWithIV;
import org.spongycastle.util.encoders.Hex;

/**
 * The cipher tools, each opened from MainActivity as a tool click does, with input
 * typed into the screen's own fields and the result read from the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CipherToolsTest {

    @Before
    public void resetStorage() {
        AppDriver.resetStorage();
    }

    /** The JDK's cipher of a transformation, as Base64 without padding (the tool's format). */
    private static String jdk(String transformation, byte[] key, String iv, String message)
            throws Exception {
        javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance(transformation);
        cipher.init(javax.crypto.Cipher.ENCRYPT_MODE,
                new javax.crypto.spec.SecretKeySpec(key, transformation.split("/")[0]),
                new javax.crypto.spec.IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        return Base64.getEncoder().withoutPadding().encodeToString(
                cipher.doFinal(message.getBytes(StandardCharsets.UTF_8)));
    }

    /** Focuses the block cipher's IV field and taps its generate chip. */
    private static void generateIv(AppDriver app) {
        app.view(R.id.padding_value_tv).requestFocus();
        app.idle();
        app.click(R.id.scan_chip);
    }

    private static void chooseRotorsOneTwoThree(AppDriver app) {
        app.click(R.id.rotor1Layout);
        app.click(R.id.digit_chip_one);
        app.click(R.id.rotor2Layout);
        app.click(R.id.digit_chip_two);
        app.click(R.id.rotor3Layout);
        app.click(R.id.digit_chip_three);
    }

    /** Caesar: shift 3 turns HELLO into KHOOR, and decryption turns it back. */
    @Test
    public void caesarShiftsLettersAndBack() {
        AppDriver app = AppDriver.start();
        app.openTool("caesar");
        app.type(R.id.secondEditText, "3");
        app.type(R.id.notesField, "HELLO");
        assertEquals("KHOOR", app.text(R.id.errorView));

        app.click(R.id.decryption);
        app.type(R.id.notesField, "KHOOR");
        assertEquals("HELLO", app.text(R.id.errorView));
    }

    /** Vigenère: ATTACK AT DAWN with the key word LEMON is LXFOPVEFRNHR, and it decrypts back. */
    @Test
    public void vigenereUsesTheKeyWord() {
        AppDriver app = AppDriver.start();
        app.openTool("vigenere");
        app.type(R.id.keyText, "LEMON");
        app.type(R.id.inputText, "attack at dawn");
        assertEquals("LXFOPVEFRNHR", app.text(R.id.outputText));

        app.click(R.id.decryptToggleButton);
        app.type(R.id.inputText, "LXFOPVEFRNHR");
        assertEquals("ATTACKATDAWN", app.text(R.id.outputText));
    }

    /**
     * Skytale: HELLOWORLD wound on 2 rows reads HLOOLELWRD, as does HELLO WORLD with its space
     * dropped, and it decrypts back; an odd length (HLOEL) decrypts whole, its last column one
     * letter short, with no empty cell in the text.
     */
    @Test
    public void skytaleUsesTheRowCount() {
        AppDriver app = AppDriver.start();
        app.openTool("skytale");
        app.type(R.id.key_input, "2");
        app.type(R.id.input_text, "HELLOWORLD");
        assertEquals("HLOOLELWRD", app.text(R.id.result_text));
        app.type(R.id.input_text, "HELLO WORLD");
        assertEquals("HLOOLELWRD", app.text(R.id.result_text));

        app.click(R.id.decrypt_button);
        app.type(R.id.input_text, "HLOOLELWRD");
        assertEquals("HELLOWORLD", app.text(R.id.result_text));
        app.type(R.id.input_text, "HLOEL");
        assertEquals("HELLO", app.text(R.id.result_text));
    }

    /** Enigma I with rotors I-II-III, reflector B, start AAA: AAAAA enciphers to BDZGO. */
    @Test
    public void enigmaKnownSetting() {
        AppDriver app = AppDriver.start();
        app.openTool("enigma_cipher");
        chooseRotorsOneTwoThree(app);
        app.type(R.id.input_edittext, "AAAAA");
        app.click(R.id.action_run);
        assertEquals("BDZGO", app.text(R.id.output_textview));
    }

    /**
     * Enigma with rotors I-II-VIII (VIII on the right, notches Z and M), reflector B, start AAA:
     * the historical wiring gives JVKBEZRBFVZYOAOM (the middle rotor steps at the M notch), and
     * running that again gives the text back.
     */
    @Test
    public void enigmaRotorEightAndBack() {
        AppDriver app = AppDriver.start();
        app.openTool("enigma_cipher");
        chooseRotorsOneTwoThree(app);
        app.click(R.id.rotor3Layout);
        app.click(R.id.digit_chip_eight);
        app.type(R.id.input_edittext, "THEENIGMAMACHINE");
        app.click(R.id.action_run);
        assertEquals("JVKBEZRBFVZYOAOM", app.text(R.id.output_textview));
        app.type(R.id.input_edittext, "JVKBEZRBFVZYOAOM");
        app.click(R.id.action_run);
        assertEquals("THEENIGMAMACHINE", app.text(R.id.output_textview));
    }

    /**
     * An Enigma setting saved through the save sheet is listed by the load sheet, and picking it
     * sets the rotors of a fresh Enigma screen again.
     */
    @Test
    public void enigmaConfigurationIsSavedAndLoaded() {
        AppDriver app = AppDriver.start();
        app.openTool("enigma_cipher");
        chooseRotorsOneTwoThree(app);
        app.click(R.id.action_save_config);
        app.click(R.id.submitButton);

        app.nav().popBackStack(R.id.home, false);
        app.idle();
        app.openTool("enigma_cipher");
        app.click(R.id.action_load_config);
        RecyclerView list = app.view(R.id.itemList);
        app.click(app.row(list, 0));
        assertEquals(1, list.getAdapter().getItemCount());

        app.type(R.id.input_edittext, "AAAAA");
        app.click(R.id.action_run);
        assertEquals("BDZGO", app.text(R.id.output_textview));
    }

    /**
     * AES in CBC mode with PKCS7 padding and a hex key, chosen in the settings sheet, and a
     * generated IV: the result screen shows the JDK's ciphertext and copies it, shows the key
     * and the IV and copies each on a long press, and decrypting gives the text back. A wrong key
     * whose padding does not check out gives an error, and no result.
     */
    @Test
    public void aesCbcEncryptsAsTheJdkAndDecryptsBack() throws Exception {
        String keyHex = "000102030405060708090a0b0c0d0e0f";
        String message = "Attack at dawn!";

        AppDriver app = AppDriver.start();
        app.openTool("aes");
        app.click(R.id.iconButton2);
        app.click(R.id.modeCBCCipherConfig);
        app.click(R.id.PKCS5CipherConfig);
        app.click(R.id.typeCCACipherConfig);
        app.click(R.id.saveCipherChip);
        app.type(R.id.signature_input, message);
        app.type(R.id.key_value_input, keyHex);
        generateIv(app);
        String iv = app.text(R.id.padding_value_tv);
        assertEquals(16, iv.length());
        String expected = jdk("AES/CBC/PKCS5Padding", Hex.decode(keyHex), iv, message);
        app.click(R.id.paste_button);
        assertEquals(R.id.cipherResultFragment, app.currentDestination());
        assertEquals(expected, app.text(R.id.footerText3));
        app.click(R.id.copy_text_button);
        ClipboardManager clipboard = app.activity.getSystemService(ClipboardManager.class);
        assertEquals(expected, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // the key and the IV stand under their headings, each copied by a long press
        app.longClick(app.view(R.id.key_text));
        assertEquals(keyHex, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        app.longClick(app.view(R.id.iv_text));
        assertEquals(iv, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        app.assertShownChipsAct();

        app.nav().navigateUp();
        app.idle();
        app.click(R.id.cancelButton2);
        app.type(R.id.signature_input, expected);
        app.click(R.id.paste_button);
        assertEquals(message, app.text(R.id.footerText3));

        app.nav().navigateUp();
        app.idle();
        int aes = app.currentDestination();
        app.type(R.id.padding_value_tv, "0123456789abcdef");
        app.type(R.id.signature_input, jdk("AES/CBC/PKCS5Padding", Hex.decode(keyHex), "0123456789abcdef", message));
        app.type(R.id.key_value_input, "0f0e0d0c0b0a09080706050403020100");
        app.click(R.id.paste_button);
        assertEquals(app.activity.getString(R.string.cipher_error), ShadowToast.getTextOfLatestToast());
        assertEquals(aes, app.currentDestination());
    }

    /** Applies settings chosen in the cipher settings sheet, then opens it again and cancels it. */
    private static void applyThenReopenAndCancel(AppDriver app, int... chips) {
        app.click(R.id.iconButton2);
        for (int chip : chips) {
            app.click(chip);
        }
        app.click(R.id.saveCipherChip);
        app.click(R.id.iconButton2);
        for (int chip : chips) {
            assertTrue(((com.google.android.material.chip.Chip) app.view(chip)).isChecked());
        }
        app.click(R.id.modeECBCipherConfig);
        ((androidx.fragment.app.DialogFragment) app.screen()).requireDialog().cancel();
        app.idle();
    }

    /**
     * Settings applied in the sheet are shown again when it is reopened, and cancelling it after a
     * change (ECB) keeps them: AES CBC with PKCS7 and Blowfish CFB (20 characters, no padding)
     * encrypt as the JDK.
     */
    @Test
    public void cipherSettingsSurviveReopeningTheSheet() throws Exception {
        AppDriver app = AppDriver.start();
        app.openTool("aes");
        applyThenReopenAndCancel(app, R.id.modeCBCCipherConfig, R.id.PKCS5CipherConfig, R.id.typeCCAH2Cipherconfig);
        app.type(R.id.signature_input, "Attack at dawn!");
        app.type(R.id.key_value_input, "sixteen byte key");
        app.type(R.id.padding_value_tv, "sixteen byte iv.");
        app.click(R.id.paste_button);
        assertEquals(jdk("AES/CBC/PKCS5Padding", "sixteen byte key".getBytes(StandardCharsets.UTF_8),
                "sixteen byte iv.", "Attack at dawn!"), app.text(R.id.footerText3));

        app.nav().popBackStack(R.id.home, false);
        app.idle();
        app.openTool("blowfish");
        applyThenReopenAndCancel(app, R.id.modeCFBCipherConfig, R.id.typeCCAH2Cipherconfig);
        app.type(R.id.signature_input, "twenty characters!!!");
        app.type(R.id.key_value_input, "blowfish key");
        app.type(R.id.padding_value_tv, "initvect");
        app.click(R.id.paste_button);
        assertEquals(R.id.cipherResultFragment, app.currentDestination());
        assertEquals(jdk("Blowfish/CFB/NoPadding", "blowfish key".getBytes(StandardCharsets.UTF_8),
                "initvect", "twenty characters!!!"), app.text(R.id.footerText3));
    }

    /** Skytale's and RC4's up arrows return to the Encryption list they were opened from. */
    @Test
    public void skytaleAndRc4UpArrowsReturnToTheEncryptionList() {
        AppDriver app = AppDriver.start();
        app.click(R.id.cardFour);
        for (String tool : new String[] {"Skytale", "RC4"}) {
            RecyclerView tools = app.view(R.id.recyclerView);
            int position = 0;
            while (!tool.equals(((TextView) app.row(tools, position).findViewById(R.id.item_name)).getText().toString())) {
                position++;
            }
            app.click(app.row(tools, position).findViewById(R.id.tool_card));
            assertNotEquals(R.id.tool_category, app.currentDestination());
            app.clickUp();
            assertEquals(R.id.tool_category, app.currentDestination());
        }
    }

    /** "Decrypt" in a cipher result's content options opens the AES screen holding the result. */
    @Test
    public void decryptFromTheResultOptionsOpensAesWithTheText() {
        AppDriver app = AppDriver.start();
        app.openTool("aes");
        app.type(R.id.signature_input, "Attack at dawn!");
        app.type(R.id.key_value_input, "a passphrase");
        generateIv(app);
        app.click(R.id.paste_button);
        String ciphertext = app.text(R.id.footerText3);
        app.click(R.id.edit_cipher_button);
        app.click(R.id.writeButton);
        assertEquals(R.id.sct_aes, app.currentDestination());
        assertEquals(ciphertext, app.text(R.id.input_edit));
    }

    /**
     * DES with a passphrase key (chosen in the settings sheet): a 7-character key is refused with
     * the code's message; with 8 characters the text is encrypted as the JDK's DES-CBC.
     */
    @Test
    public void desRefusesAKeyOfTheWrongLength() throws Exception {
        AppDriver app = AppDriver.start();
        app.openTool("des");
        app.click(R.id.iconButton2);
        app.click(R.id.typeCCAH2Cipherconfig);
        app.click(R.id.saveCipherChip);
        app.type(R.id.signature_input, "secret message");
        app.type(R.id.key_value_input, "1234567");
        app.type(R.id.padding_value_tv, "initvect");
        app.click(R.id.paste_button);
        assertEquals(R.id.blockCipherFragment, app.currentDestination());
        TextInputLayout keyLayout = app.view(R.id.modulus_input);
        assertEquals(app.activity.getString(R.string.des_key_passphrase), keyLayout.getError());

        app.type(R.id.key_value_input, "12345678");
        app.click(R.id.paste_button);
        assertEquals(R.id.cipherResultFragment, app.currentDestination());
        assertEquals(jdk("DES/CBC/PKCS5Padding", "12345678".getBytes(StandardCharsets.UTF_8),
                "initvect", "secret message"), app.text(R.id.footerText3));
    }

    /** Salsa20 (20 rounds): spongycastle's ciphertext, and decrypting it gives the text back. */
    @Test
    public void salsa20RoundTrip() {
        String key = "0123456789abcdef";
        String iv = "nonce-8b";
        String message = "Hello stream";
        Salsa20Engine salsa = new Salsa20Engine(20);
        salsa.init(true, new ParametersWithIV(new KeyParameter(key.getBytes(StandardCharsets.UTF_8)),
                iv.getBytes(StandardCharsets.UTF_8)));
        byte[] out = new byte[message.length()];
        salsa.processBytes(message.getBytes(StandardCharsets.UTF_8), 0, out.length, out, 0);
        String expected = Base64.getEncoder().withoutPadding().encodeToString(out);

        AppDriver app = AppDriver.start();
        app.openTool("salsa20");
        app.type(R.id.plaintext_textinput, message);
        app.type(R.id.key_text_input, key);
        app.type(R.id.ivector_text_input, iv);
        app.click(R.id.saveButton);
        assertEquals(R.id.cipherResultFragment, app.currentDestination());
        assertEquals(expected, app.text(R.id.footerText3));

        app.nav().navigateUp();
        app.idle();
        app.click(R.id.toggle_decryption);
        app.type(R.id.plaintext_textinput, expected);
        app.click(R.id.saveButton);
        assertEquals(message, app.text(R.id.footerText3));
    }
}
