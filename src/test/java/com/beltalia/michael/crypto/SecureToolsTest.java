package com.beltalia.michael.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import app.certificate.Certificate;
import app.certificate.Key;
import app.crypto.CertCrypto;
import app.viewmodel.SecurityToolViewModel;
import content.ContentType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.spongycastle.asn1.x500.X500Name;
import org.spongycastle.cert.jcajce.JcaX509CertificateConverter;
import org.spongycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.spongycastle.operator.jcajce.JcaContentSignerBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.cert.X509Certificate;
import java.time.Duration;
import java.util.Date;

import javax.security.auth.x500.X500Principal;

/**
 * Secure tools: AES text and file encryption, signatures, keystore and key exchange,
 * each opened from its Home card destination and driven through its own views.
 */
@RunWith(RobolectricTestRunner.class)
public class SecureToolsTest {

    @Before
    public void clearStoredContent() {
        // The database outlives a test: each test starts without keys and certificates.
        AppDriver.resetStorage();
    }

    /** The view childId of the list's row at position, laid out. */
    private static View row(AppDriver app, int listId, int position, int childId) {
        return app.row(app.view(listId), position).findViewById(childId);
    }

    /** AES text: a random key is saved to the keystore, then picked from it to decrypt. */
    @Test
    public void aesTextEncryptsWithAStoredKeyAndDecryptsBack() {
        AppDriver app = AppDriver.start();
        app.navigate(R.id.sct_aes, null);
        EditText keyField = app.view(R.id.secondEditText);
        keyField.requestFocus();
        app.idle();
        app.click(R.id.rand_chip);
        String key = keyField.getText().toString();
        app.type(R.id.input_edit, "Meet me at noon");
        app.click(R.id.shareButton2);
        String ciphertext = app.text(R.id.errorView);
        // 4-byte length, 12-byte nonce, 15 bytes and a 16-byte tag: 47 bytes, 63 Base64 characters
        assertEquals(63, ciphertext.length());

        // the generated key is saved from the result's key row
        app.click(app.view(R.id.bannerSection).findViewById(R.id.action_button));
        app.type(R.id.passwordInput, "lunch key");
        app.click(R.id.submitButton);

        app.click(R.id.toggleButton2);
        keyField.setText("");
        keyField.requestFocus();
        app.idle();
        app.click(R.id.ks_chip);
        // a tap on the row's date picks the key too
        app.touch(row(app, R.id.recyclerView2, 0, R.id.primaryChip), false);
        assertEquals(key, keyField.getText().toString());
        app.type(R.id.input_edit, ciphertext);
        app.click(R.id.shareButton2);
        assertEquals("Meet me at noon", app.text(R.id.errorView));
    }

    /** Text shared into the app opens the AES tool with the text in its input. */
    @Test
    public void sharedTextArrivesInTheAesTool() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("pref_is_first_start", false).commit();
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "shared secret");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, share).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        EditText input = activity.findViewById(R.id.input_edit);
        assertEquals("shared secret", input.getText().toString());
    }

    /** Decrypting with another key than the one used is refused with the error dialog. */
    @Test
    public void aesTextRefusesTheWrongKey() {
        AppDriver app = AppDriver.start();
        app.navigate(R.id.sct_aes, null);
        app.type(R.id.secondEditText, "right key");
        app.type(R.id.input_edit, "Meet me at noon");
        app.click(R.id.shareButton2);
        String ciphertext = app.text(R.id.errorView);

        app.click(R.id.toggleButton2);
        app.type(R.id.secondEditText, "wrong key");
        app.type(R.id.input_edit, ciphertext);
        app.click(R.id.shareButton2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.activity.getString(R.string.error_generic),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(View.GONE, app.view(R.id.thirdLayout).getVisibility());
    }

    /**
     * A document of the test's own: its name comes from the app's file provider, and its bytes
     * are read and written through the content resolver as a document provider would.
     */
    private static Uri fileUri(AppDriver app, String name) {
        File file = new File(app.activity.getCacheDir(), name);
        Uri uri = FileProvider.getUriForFile(app.activity, "com.example.crypto", file);
        ShadowContentResolver resolver = shadowOf(app.activity.getContentResolver());
        resolver.registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(file);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        });
        resolver.registerOutputStreamSupplier(uri, () -> {
            try {
                return new FileOutputStream(file);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        });
        return uri;
    }

    /** Answers the picker the screen started with the file. */
    private static void pick(AppDriver app, int button, Uri file) {
        app.click(button);
        Intent picker = shadowOf(app.activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(app.activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(file));
        app.idle();
    }

    /** Answers the create-document dialog with the file; returns the suggested name. */
    private static String saveAs(AppDriver app, int button, Uri file) {
        app.click(button);
        Intent create = shadowOf(app.activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.getAction());
        shadowOf(app.activity).receiveResult(create, Activity.RESULT_OK, new Intent().setData(file));
        app.idle();
        return create.getStringExtra(Intent.EXTRA_TITLE);
    }

    /** File encryption (Pro): a file is encrypted, saved, and decrypted back to the same bytes. */
    @Test
    public void fileEncryptsAndDecryptsToTheSameBytes() throws Exception {
        AppDriver app = AppDriver.start();
        app.activity.onPurchaseCompleted();
        app.idle();
        byte[] content = "Quarterly report: all figures final.".getBytes(StandardCharsets.UTF_8);
        Files.write(new File(app.activity.getCacheDir(), "report.txt").toPath(), content);
        app.navigate(R.id.sct_file_encryption, null);

        pick(app, R.id.deleteButton, fileUri(app, "report.txt"));
        app.await(() -> app.view(R.id.saveButton).isEnabled());
        assertEquals("report.txt", app.text(R.id.statusText));
        app.type(R.id.emailInput, "file key");
        app.click(R.id.saveButton);
        app.await(() -> app.view(R.id.actionsRow).getVisibility() == View.VISIBLE);
        assertEquals("enc-report.txt", saveAs(app, R.id.confirmButton, fileUri(app, "saved.enc")));
        byte[] encrypted = Files.readAllBytes(new File(app.activity.getCacheDir(), "saved.enc").toPath());
        assertEquals(4 + 12 + content.length + 16, encrypted.length);

        app.click(R.id.toggleButton2);
        pick(app, R.id.deleteButton, fileUri(app, "saved.enc"));
        app.await(() -> app.view(R.id.saveButton).isEnabled());
        app.type(R.id.emailInput, "file key");
        app.click(R.id.saveButton);
        app.await(() -> app.view(R.id.actionsRow).getVisibility() == View.VISIBLE);
        saveAs(app, R.id.confirmButton, fileUri(app, "restored.txt"));
        assertArrayEquals(content, Files.readAllBytes(new File(app.activity.getCacheDir(), "restored.txt").toPath()));
    }

    /** Saves a key through the save sheet the tools open for a key. */
    private static void saveKey(AppDriver app, String key, String description) {
        Bundle args = new Bundle();
        args.putSerializable("content_type", ContentType.KEY);
        args.putSerializable("key", new Key(key));
        app.navigate(R.id.key_tool_fragment, args);
        app.type(R.id.passwordInput, description);
        app.click(R.id.submitButton);
    }

    private static RecyclerView list(AppDriver app, int id) {
        return app.view(id);
    }

    private static String rowText(AppDriver app, int listId, int position, int childId) {
        return ((TextView) row(app, listId, position, childId)).getText().toString();
    }

    /**
     * Keystore: the stored keys are listed, opened (a tap anywhere on the row, its date too) and
     * masked; one is edited, one is deleted by a long press.
     */
    @Test
    public void keystoreListsEditsAndDeletesKeys() {
        AppDriver app = AppDriver.start();
        app.activity.onPurchaseCompleted();
        app.idle();
        saveKey(app, "alpha-key", "first");
        saveKey(app, "beta-key", "second");
        app.navigate(R.id.keystore, null);
        app.await(() -> list(app, R.id.recyclerView3).getAdapter().getItemCount() == 2);
        // newest first
        assertEquals("beta-key", rowText(app, R.id.recyclerView3, 0, R.id.title));
        assertEquals("second", rowText(app, R.id.recyclerView3, 0, R.id.subtitle));
        assertEquals("alpha-key", rowText(app, R.id.recyclerView3, 1, R.id.title));
        app.touch(row(app, R.id.recyclerView3, 0, R.id.primaryChip), false);
        assertEquals(R.id.keyDetails, app.currentDestination());
        assertEquals("beta-key", app.text(R.id.caption));
        app.assertShownChipsAct();
        app.nav().popBackStack();
        app.idle();
        app.click(R.id.fabButton);
        assertEquals("**************************", rowText(app, R.id.recyclerView3, 0, R.id.title));
        app.click(R.id.fabButton);

        app.click(row(app, R.id.recyclerView3, 1, R.id.item_card_more));
        app.type(R.id.emailInput, "alpha-key-2");
        app.click(R.id.submitButton);
        app.await(() -> "alpha-key-2".equals(rowText(app, R.id.recyclerView3, 1, R.id.title)));

        app.touch(row(app, R.id.recyclerView3, 0, R.id.primaryChip), true);
        app.click(((AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(Dialog.BUTTON_POSITIVE));
        app.await(() -> list(app, R.id.recyclerView3).getAdapter().getItemCount() == 1);
        assertEquals("alpha-key-2", rowText(app, R.id.recyclerView3, 0, R.id.title));
    }

    private static SecurityToolViewModel securityTools(AppDriver app) {
        return new ViewModelProvider(app.activity).get(SecurityToolViewModel.class);
    }

    /** Adds a contact's certificate from its PEM text, as the add-contact screen does. */
    private static void addContact(AppDriver app, String pem) {
        securityTools(app).addUserCertificate(
                Certificate.Companion.fromX509Certificate(CertCrypto.Companion.parsePemCertificate(pem)));
    }

    /** The PEM of a self-signed certificate of a stranger's new key pair. */
    private static String strangerPem(String commonName) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        X500Name name = X500Name.getInstance(new X500Principal("CN=" + commonName + ", O=Other Org, C=FR, L=Paris").getEncoded());
        long now = System.currentTimeMillis();
        X509Certificate certificate = new JcaX509CertificateConverter().getCertificate(
                new JcaX509v3CertificateBuilder(name, BigInteger.valueOf(3), new Date(now - 86400000L),
                        new Date(now + 365L * 86400000L), name, pair.getPublic())
                        .build(new JcaContentSignerBuilder("SHA256withRSA").build(pair.getPrivate())));
        return CertCrypto.Companion.certificateToPem(certificate);
    }

    private static void copy(AppDriver app, String text) {
        ((ClipboardManager) app.activity.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("test", text));
    }

    /** Enters the own certificate's password in the authentication dialog. */
    private static void authenticate(AppDriver app) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.name_field)).setText(CertificatesTest.PASSWORD);
        app.click(dialog.findViewById(R.id.confirm_button));
    }

    /**
     * Opens the contacts with the button and picks the one with the common name (the select
     * sheet lists them side by side).
     */
    private static void selectContact(AppDriver app, int button, String commonName, int contactCount) {
        app.click(button);
        app.await(() -> list(app, R.id.recyclerView4).getAdapter().getItemCount() == contactCount);
        for (int i = 0; i < contactCount; i++) {
            View item = app.row(list(app, R.id.recyclerView4), i);
            if (commonName.equals(((TextView) item.findViewById(R.id.certificate_name)).getText().toString())) {
                app.click(item);
                return;
            }
        }
        throw new AssertionError("no contact " + commonName);
    }

    /** Signature: signed with the own certificate, it verifies with that certificate only. */
    @Test
    public void signatureVerifiesWithTheSignersCertificateOnly() throws Exception {
        AppDriver app = AppDriver.start();
        CertificatesTest.createOwnCertificate(app, "Alice");
        app.navigate(R.id.sct_signature, null);
        assertEquals("Alice", app.text(R.id.subtitleView2));
        app.type(R.id.inputFieldInput, "I agree to the terms.");
        app.click(R.id.shareButton2);
        authenticate(app);
        String signature = app.text(R.id.statOne);
        // 2048-bit RSA: 256 bytes, 342 Base64 characters without padding
        assertEquals(342, signature.length());
        app.nav().popBackStack();
        app.idle();

        // Alice's shared certificate and a stranger's are the contacts
        addContact(app, securityTools(app).getOwnCertificate().getValue().getPemFormat());
        addContact(app, strangerPem("Mallory"));
        app.click(R.id.b_verify_sct);
        copy(app, "I agree to the terms.");
        app.click(R.id.cancelButton3);
        copy(app, signature);
        app.click(R.id.deleteButton3);

        selectContact(app, R.id.confirmButton4, "Alice", 2);
        app.click(R.id.shareButton2);
        assertEquals(R.id.verifySignature, app.currentDestination());
        assertEquals(View.VISIBLE, app.view(R.id.subtitle_view).getVisibility());
        assertTrue(app.text(R.id.subtitle_view).contains("Alice"));
        app.nav().popBackStack();
        app.idle();

        selectContact(app, R.id.confirmButton4, "Mallory", 2);
        app.click(R.id.shareButton2);
        assertEquals(app.activity.getString(R.string.text_verify_unknown_author), app.text(R.id.title_view));
        assertEquals(View.GONE, app.view(R.id.subtitle_view).getVisibility());
    }

    /** Key exchange: a session key sent to Alice's certificate is recovered with her own key. */
    @Test
    public void sessionKeySentToACertificateIsRecoveredByItsOwner() {
        AppDriver app = AppDriver.start();
        CertificatesTest.createOwnCertificate(app, "Alice");
        addContact(app, securityTools(app).getOwnCertificate().getValue().getPemFormat());
        app.navigate(R.id.sct_keyex, null);

        app.click(R.id.firstRow);
        app.click(R.id.chip_generate);
        String sessionKey = app.text(R.id.inputField);
        assertEquals(32, sessionKey.length());
        selectContact(app, R.id.negativeButton, "Alice", 1);
        app.click(R.id.shareButton);
        assertEquals(R.id.keyExchangeEncryption, app.currentDestination());
        // RSA-2048 ciphertext: 256 bytes, 342 Base64 characters
        assertEquals(342, app.text(R.id.title_text).length());
        app.click(R.id.button_primary);

        app.navigate(R.id.sct_keyex, null);
        app.click(R.id.secondRow);
        app.click(R.id.positiveButton);
        app.click(R.id.negativeButton);
        authenticate(app);
        assertEquals(R.id.keyExchangeResult, app.currentDestination());
        assertEquals(sessionKey, app.text(R.id.caption_text));
    }
}
