/*
 * Robolectric tests for the tools outside Home's own flows: the Bitcoin address generator, the
 * encodings and Base64 screens, Morse code, the RSA modulus converter, the PEM decoder and the QR
 * code generator and decoder. Each test opens a tool by its id through AppDriver.openTool, types
 * input, clicks, and compares the shown text with values the test works out by itself. address()
 * rebuilds a Base58Check address from a public key with SHA-256, RIPEMD-160 and Base58, and its
 * result is set against the app's. decode() reads a generated QR bitmap with ZXing, and its Result
 * is later handed to the scanner activity, so generating, sharing, saving and scanning are checked
 * in one chain.
 */
package com.beltalia.michael.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltalia.michael.crypto.ui.activities.BarcodeScannerActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.spongycastle.asn1.x500.X500Name;
import org.spongycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.spongycastle.crypto.digests.RIPEMD160Digest;
import org.spongycastle.operator.jcajce.JcaContentSignerBuilder;
import org.spongycastle.util.encoders.Hex;

/** The other tools, each opened from MainActivity like a category click. */
@RunWith(RobolectricTestRunner.class)
public class OtherToolsTest {

    /**
     * JUnit runs this before each test method, so settings and saved data from one test don't
     * reach the next.
     */
    @Before
    public void resetStorage() {
        AppDriver.resetStorage();
    }

    /** Base58Check address (version 0) of a public key, written here from the Bitcoin wiki steps. */
    private static String address(String publicKeyHex) throws Exception {
        // Step one hashes the raw public key bytes with SHA-256; the same MessageDigest is reused
        // below, since digest() resets it.
        MessageDigest sha = MessageDigest.getInstance("SHA-256");
        byte[] first = sha.digest(Hex.decode(publicKeyHex));
        RIPEMD160Digest ripemd = new RIPEMD160Digest();
        ripemd.update(first, 0, first.length);
        // RIPEMD-160 writes its 20 bytes from index 1 on, so byte 0 stays 0 and serves as version
        // byte 0.
        byte[] versioned = new byte[21];
        ripemd.doFinal(versioned, 1);
        // The checksum is the first 4 bytes of SHA-256 applied twice to the 21 versioned bytes;
        // the copy below takes only those 4.
        byte[] check = sha.digest(sha.digest(versioned));
        // 25 bytes in all: 21 versioned bytes followed by 4 checksum bytes.
        byte[] payload = new byte[25];
        System.arraycopy(versioned, 0, payload, 0, 21);
        System.arraycopy(check, 0, payload, 21, 4);
        String alphabet = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz";
        StringBuilder sb = new StringBuilder();
        // Repeated division by 58 gives the digits least significant first, so the string is
        // reversed at the end; the payload is read as unsigned (signum 1).
        for (BigInteger n = new BigInteger(1, payload); n.signum() > 0; n = n.divide(BigInteger.valueOf(58))) {
            sb.append(alphabet.charAt(n.mod(BigInteger.valueOf(58)).intValue()));
        }
        // BigInteger drops leading zero bytes, so each one is restored as a '1'; version 0 always
        // adds at least one, which is why such addresses start with "1".
        for (int i = 0; i < payload.length && payload[i] == 0; i++) {
            sb.append('1');
        }
        return sb.reverse().toString();
    }

    /** Bitcoin: the address shown is the Base58Check address of the public key shown. */
    @Test
    public void bitcoinAddressOfTheGeneratedKey() throws Exception {
        // The helper above gives the Bitcoin wiki's address for the wiki's public key.
        assertEquals("16UwLL9Risc3QfPqBUvKofHmBQ7wMtjvM", address("0450863AD64A87AE8A2FE83C1AF1A8403CB53F"
                + "53E486D8511DAD8A04887E5B23522CD470243453A299FA9E77237716103ABC11A1DF38855ED6F2EE187E9C582BA6"));
        AppDriver app = AppDriver.start();
        // openTool opens a tool by its id; primaryButton generates a new key pair.
        app.openTool("bitcoin_address");
        app.click(R.id.primaryButton);
        String publicKey = app.text(R.id.public_key_hex);
        // 130 hex characters are 65 bytes, the length of an uncompressed public key (prefix byte
        // plus two 32-byte coordinates).
        assertEquals(130, publicKey.length());
        // The key is random, so the expected address is worked out from whatever key the screen
        // shows.
        assertEquals(address(publicKey), app.text(R.id.bitcoin_address_text));
        assertEquals(View.VISIBLE, app.view(R.id.result_data_table_group).getVisibility());
    }

    /** Encodings: "hello" in Base64, Base58, hex and binary; Base58 decodes back. */
    @Test
    public void encodingsOfText() {
        AppDriver app = AppDriver.start();
        app.openTool("encoding");
        app.type(R.id.decodeInputEditText, "hello");
        // 5 bytes encode to 8 Base64 characters with one '=' of padding.
        assertEquals("aGVsbG8=", app.text(R.id.base64_result));
        assertEquals("Cn8eVZg", app.text(R.id.hex_encoded_result));
        assertEquals("68656c6c6f", app.text(R.id.hex_result));
        // 'h' is 0x68 = 01101000 and 'e' is 0x65 = 01100101, one space after each byte.
        assertTrue(app.text(R.id.binary_result).startsWith("01101000 01100101 "));

        // decode_button switches to decoding; custom_chip picks Base58 instead of the default
        // Base64.
        app.click(R.id.decode_button);
        app.click(R.id.custom_chip);
        app.type(R.id.decodeInputEditText, "Cn8eVZg");
        assertEquals("hello", app.text(R.id.encoding_result));
    }

    /** Encodings: decoding Base64 (the default), "hello" (5 characters) is refused with a message. */
    @Test
    public void encodingRefusesInvalidBase64() {
        AppDriver app = AppDriver.start();
        app.openTool("encoding");
        app.click(R.id.decode_button);
        app.type(R.id.decodeInputEditText, "hello");
        // Besides the toast, the decode result layout must stay hidden.
        assertEquals(app.activity.getString(R.string.cannot_decode), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, app.view(R.id.decode_layout).getVisibility());
    }

    /** Base64 with the NO_WRAP flag: "hello" is "aGVsbG8=", and decoding gives "hello" back. */
    @Test
    public void base64WithFlags() {
        AppDriver app = AppDriver.start();
        app.openTool("base64");
        // Exact equality below means no line terminator may follow the 8 characters.
        app.click(R.id.option_2_checkbox);
        app.type(R.id.input_text, "hello");
        assertEquals("aGVsbG8=", app.text(R.id.result_data_table_item));

        // The same input field is reused in decode mode, and the result appears in the same item
        // view.
        app.click(R.id.mode_decode);
        app.type(R.id.input_text, "aGVsbG8=");
        assertEquals("hello", app.text(R.id.result_data_table_item));
    }

    /** Morse: "SOS" is "... --- ...", and the code translates back to SOS. */
    @Test
    public void morseBothWays() {
        AppDriver app = AppDriver.start();
        app.openTool("morse_code");
        app.type(R.id.input_field, "SOS");
        app.click(R.id.action_button);
        // trim allows whitespace around the encoded signals, while the decoded text below is
        // compared exactly.
        assertEquals("... --- ...", app.text(R.id.message_view).trim());

        // After this click the same input and action button turn Morse back into letters.
        app.click(R.id.encode_button);
        app.type(R.id.input_field, "... --- ...");
        app.click(R.id.action_button);
        assertEquals("SOS", app.text(R.id.message_view));
    }

    /**
     * RSA modulus converter: a hex modulus with colons is shown in decimal with its bit length;
     * the screen holds only its own form (none of scrypt's).
     */
    @Test
    public void rsaModulusToDecimal() {
        AppDriver app = AppDriver.start();
        app.openTool("rsa_converter");
        // Nothing with the id of scrypt's filter input may exist on this screen.
        assertNull(app.view(R.id.filterInput1));
        // RSA-100 in hex.
        app.type(R.id.modulus_input_edittext, "00:" + new BigInteger("1522605027922533360535618378132637429718068114961"
                + "380688657908494580122963258952897654000350692006139").toString(16));
        app.click(R.id.secondary_button);
        assertEquals("1522605027922533360535618378132637429718068114961380688657908494580122963258952897654000350692006139",
                app.text(R.id.output_q));
        // This modulus is 330 bits long, so the bit-length text is expected to contain "330".
        assertTrue(app.text(R.id.output_p).contains("330"));
    }

    /**
     * PEM decoder: a certificate made here for CN=Alice Example shows that common name; Copy
     * appears with the decoded certificate and copies it.
     */
    @Test
    public void pemCertificateShowsItsCommonName() throws Exception {
        // The key pair only serves to sign the certificate for itself: issuer and subject below
        // are the same name.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair keys = generator.generateKeyPair();
        // In the order of the app's own certificates: their subject reads CN=...,O=...,C=...,L=...
        X500Name name = new X500Name("L=Berlin, C=DE, O=Example Org, CN=Alice Example");
        // Serial 1, self-signed with SHA256withRSA; getEncoded gives the DER bytes that are
        // armored below.
        byte[] der = new JcaX509v3CertificateBuilder(name, BigInteger.ONE, new Date(0L),
                new Date(4102444800000L), name, keys.getPublic())
                .build(new JcaContentSignerBuilder("SHA256withRSA").build(keys.getPrivate())).getEncoded();
        // The MIME encoder wraps the Base64 body into lines, as a PEM block has them, between the
        // BEGIN and END lines.
        String pem = "-----BEGIN CERTIFICATE-----\n" + Base64.getMimeEncoder().encodeToString(der)
                + "\n-----END CERTIFICATE-----\n";

        AppDriver app = AppDriver.start();
        app.openTool("pem_decoder");
        app.assertShownChipsAct();
        // Before a certificate is decoded the Copy button is not shown.
        assertFalse(app.view(R.id.copy_button).isShown());
        app.type(R.id.input_field, pem);
        app.click(R.id.action_button);
        assertEquals("Alice Example", app.text(R.id.label_view));
        // The organization goes to caption_four, while the common name goes to label_view.
        assertEquals("Example Org", app.text(R.id.caption_four));
        assertEquals(View.VISIBLE, app.view(R.id.right_row).getVisibility());
        app.click(R.id.copy_button);
        // The copied text is the decoded certificate, so its subject with the common name must be
        // in the clipboard.
        assertTrue(app.activity.getSystemService(android.content.ClipboardManager.class).getPrimaryClip()
                .getItemAt(0).getText().toString().contains("CN=Alice Example"));
    }

    /** PEM decoder: text that is no PEM certificate is refused with an error on the input. */
    @Test
    public void pemDecoderRefusesOtherText() {
        AppDriver app = AppDriver.start();
        app.openTool("pem_decoder");
        app.type(R.id.input_field, "hello world");
        app.click(R.id.action_button);
        TextInputLayout layout = app.view(R.id.input_layout);
        // The error sits on the TextInputLayout around the input, and the result row stays hidden.
        assertTrue(layout.isErrorEnabled());
        assertEquals(View.GONE, app.view(R.id.right_row).getVisibility());
    }

    /**
     * Reads the bitmap row by row (stride equals width) into ARGB pixels, turns them into
     * luminance, binarizes and decodes; ZXing throws when it finds no readable QR code, which
     * fails the test.
     */
    private static Result decode(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))));
    }

    /**
     * QR codes: the code generated for a text decodes back to it and can be shared and saved; the
     * scanner started from the decoder, given that decoded result, shows the text on the decoder.
     */
    @Test
    public void qrCodeGeneratedThenScanned() throws Exception {
        String message = "Crypto Tools QR test 42";
        AppDriver app = AppDriver.start();
        app.openTool("qr_generator");
        app.type(R.id.et_input_text, message);
        app.click(R.id.btn_generate);
        // The generated code is taken back from the ImageView's bitmap and decoded here,
        // independently of the app.
        Bitmap code = ((BitmapDrawable) ((ImageView) app.view(R.id.iv_qr_code)).getDrawable()).getBitmap();
        Result result = decode(code);
        assertEquals(message, result.getText());
        // Shared through the app's FileProvider, saved through the create-document picker.
        app.click(R.id.btn_share);
        // Sharing starts a chooser; the send intent inside it (EXTRA_INTENT) carries the image URI
        // as EXTRA_STREAM.
        Intent chooser = shadowOf(app.activity).getNextStartedActivityForResult().intent;
        Uri shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared URI must come from the app's FileProvider authority.
        assertEquals("com.example.crypto", shared.getAuthority());
        app.click(R.id.btn_export);
        ShadowActivity.IntentForResult save = shadowOf(app.activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, save.intent.getAction());
        File target = File.createTempFile("qrcode", ".png");
        Uri document = Uri.parse("content://documents/qr_code.png");
        // The app's write to the chosen document URI goes to the temp file, and the result below
        // answers the save picker with that URI.
        shadowOf(app.activity.getContentResolver()).registerOutputStream(document, new FileOutputStream(target));
        shadowOf(app.activity).receiveResult(save.intent, Activity.RESULT_OK, new Intent().setData(document));
        app.idle();
        // A non-empty file shows that the PNG was written through the content resolver.
        assertTrue(target.length() > 0);

        app.nav().navigateUp();
        app.idle();
        // Camera permission is granted first; the scan click is then expected to start
        // BarcodeScannerActivity at once.
        shadowOf(app.activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        app.openTool("qr_decoder");
        app.click(R.id.btn_scan);
        ShadowActivity.IntentForResult scan = shadowOf(app.activity).getNextStartedActivityForResult();
        assertEquals(BarcodeScannerActivity.class.getName(), scan.intent.getComponent().getClassName());

        // Robolectric only records the started intent, so the scanner activity is built here from
        // that same intent.
        BarcodeScannerActivity scanner = Robolectric.buildActivity(BarcodeScannerActivity.class, scan.intent)
                .setup().get();
        // The Result decoded from the generated bitmap stands for a camera scan; the scanner must
        // finish after handling it.
        scanner.handleResult(result);
        assertTrue(scanner.isFinishing());
        // The scanner's result intent is handed back to the main activity as the answer to its
        // scan request.
        shadowOf(app.activity).receiveResult(scan.intent, Activity.RESULT_OK,
                shadowOf(scanner).getResultIntent());
        app.idle();
        assertEquals(message, app.text(R.id.tv_message_content));
        assertEquals(View.VISIBLE, app.view(R.id.layout_result).getVisibility());
    }
}
