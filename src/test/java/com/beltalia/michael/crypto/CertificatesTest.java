/*
 * Robolectric tests that drive the certificate screens end to end through AppDriver: creating the
 * user's own certificate, adding contacts by a simulated QR scan, and viewing, deleting, sharing,
 * renewing and sorting them, plus input the screens refuse. Contact builds a real self-signed RSA
 * certificate and its PEM text. The tests feed that PEM to the scan result and later compare it
 * with what the screens show or send. The helpers chain in a fixed order: addContact ends on the
 * check sheet, addCheckedContact confirms it and returns to the overview, and waitForContacts then
 * waits for the list to reach the expected size. Stored certificates live in the shared database,
 * so own and contact certificates are cleared before and after every test.
 */
package com.beltalia.michael.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.certificate.Certificate;

import com.beltalia.michael.crypto.database.AppDatabase;
import com.beltalia.michael.crypto.ui.activities.BarcodeScannerActivity;
import com.beltalia.michael.crypto.ui.bottomSheets.BottomSheetCheckUserCertificate;
import com.beltalia.michael.crypto.ui.views.sct.SctCertificateDetailsFragment;
import com.beltalia.michael.crypto.ui.views.sct.SctCertificateFormatsFragment;
import com.beltalia.michael.crypto.ui.views.sct.SctCreateCertificateFragment;
import com.beltalia.michael.crypto.ui.views.sct.SctShareCertificateFragment;
import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.spongycastle.asn1.x500.X500Name;
import org.spongycastle.cert.jcajce.JcaX509CertificateConverter;
import org.spongycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.spongycastle.operator.jcajce.JcaContentSignerBuilder;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.text.DateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;

import javax.security.auth.x500.X500Principal;

/**
 * Runs on the JVM under Robolectric, so started activities, dialogs, toasts and permissions are
 * observed through its shadows rather than real system components.
 */
@RunWith(RobolectricTestRunner.class)
public class CertificatesTest {

    @Before
    public void resetStorage() {
        AppDriver.resetStorage();
    }
    /**
     * Typed into tax_input and discount_input when the own certificate is created, and typed again
     * when renewing; the renew test only passes if these uses match.
     */
    static final String PASSWORD = "password123";

    @Before
    @After
    public void clearCertificates() {
        // The database instance outlives a test; each test starts and ends without certificates.
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).certificateDao().deleteAllOwnCertificates();
        // Own certificates and contacts are deleted by separate DAO calls, and both are needed. A
        // leftover row of either kind would throw off the count waits in waitForContacts or the
        // own-certificate checks on the overview.
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).certificateDao().deleteAllNonOwnCertificates();
    }

    // Helpers ____________________________________________________________________________________

    /** A contact's self-signed certificate, with its subject encoded as a device's key store does. */
    private static final class Contact {
        /**
         * Self-signed certificate whose RSA modulus the formats test compares with the PEM and JWK
         * outputs.
         */
        final X509Certificate certificate;
        /**
         * The text handed to the app as the scanned QR content, which the add screen must echo
         * exactly.
         */
        final String pem;

        /**
         * Each call generates a fresh key pair, so contacts created in one test do not share a
         * key.
         */
        Contact(String commonName) throws Exception {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            // The screens' key-length fields are asserted to read "1024", which comes from this
            // size.
            generator.initialize(1024);
            KeyPair pair = generator.generateKeyPair();
            // The CN, O, C and L parts are read back by
            // scannedContactCertificateIsCheckedAndAdded: for "Bob" they give Bob, Bob Org, FR and
            // Paris.
            X500Name name = X500Name.getInstance(
                    new X500Principal("CN=" + commonName + ", O=" + commonName + " Org, C=FR, L=Paris").getEncoded());
            // Validity runs from one day (86400000 ms) before now to 365 days after, so the
            // certificate is already valid when the app checks it.
            long now = System.currentTimeMillis();
            // Issuer and subject are the same name, and the certificate is signed with its own
            // private key, which makes it self-signed. No shown code checks the fixed serial 7.
            certificate = new JcaX509CertificateConverter().getCertificate(
                    new JcaX509v3CertificateBuilder(name, BigInteger.valueOf(7), new Date(now - 86400000L),
                            new Date(now + 365L * 86400000L), name, pair.getPublic())
                            .build(new JcaContentSignerBuilder("SHA256withRSA").build(pair.getPrivate())));
            // The MIME encoder breaks the Base64 body every 64 characters with a bare newline, and
            // the newline after the END marker is part of the string the title view must match.
            pem = "-----BEGIN CERTIFICATE-----\n"
                    + Base64.getMimeEncoder(64, "\n".getBytes(StandardCharsets.US_ASCII)).encodeToString(certificate.getEncoded())
                    + "\n-----END CERTIFICATE-----\n";
        }

        /**
         * Taken from the certificate's own public key, so it is the value both the PEM and the JWK
         * views must reproduce.
         */
        BigInteger modulus() {
            return ((RSAPublicKey) certificate.getPublicKey()).getModulus();
        }
    }

    /** Creates the own certificate through the overview and the create screen. */
    /** Creates the own certificate through the overview's create screen (also used by SecureToolsTest). */
    static void createOwnCertificate(AppDriver app, String commonName) {
        // While no own certificate exists, save_button on the overview opens the create screen;
        // once one is created it is gone, as the first test asserts.
        app.navigate(R.id.sct_auth, null);
        app.click(R.id.save_button);
        assertTrue(app.screen() instanceof SctCreateCertificateFragment);
        // The values typed show what each field feeds. price_input takes the organisation,
        // time_input the locality and email_input the country, which is why the overview later
        // reads "Example Org, DE".
        app.type(R.id.name_input, commonName);
        app.type(R.id.price_input, "Example Org");
        app.type(R.id.time_input, "Berlin");
        app.type(R.id.email_input, "DE");
        app.type(R.id.tax_input, PASSWORD);
        app.type(R.id.discount_input, PASSWORD);
        // The await means the helper returns only once the overview is back and shows the new
        // common name, so callers can read its fields straight away.
        app.click(R.id.create_button);
        app.await(() -> app.currentDestination() == R.id.sct_auth
                && commonName.equals(app.text(R.id.name_text)));
    }

    /** Adds a contact the way a user does: scan the QR code of the PEM, check it, add it. */
    private static void addContact(AppDriver app, Contact contact) {
        // The flow runs from the overview, through the fab, to the add screen and then the scan
        // button. The scanner's result is delivered by hand, and the check sheet opens last.
        app.navigate(R.id.sct_auth, null);
        app.click(R.id.fab);
        assertEquals(R.id.addUserCertificateToolFragment, app.currentDestination());
        // The camera permission is granted before the scan button is pressed; the next assertion
        // expects the click to start BarcodeScannerActivity directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        app.click(R.id.second_button);
        Intent scanner = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(BarcodeScannerActivity.class.getName(), scanner.getComponent().getClassName());
        // Delivers RESULT_OK with the PEM under the "result" extra to the activity that started
        // the scanner; idle then lets the add screen process it.
        shadowOf(app.activity).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("result", contact.pem));
        app.idle();
        assertEquals(contact.pem, app.text(R.id.title_view));
        // Pressing third_button opens the check sheet. Callers then either read its fields or
        // continue with addCheckedContact.
        app.click(R.id.third_button);
        assertTrue(app.screen() instanceof BottomSheetCheckUserCertificate);
    }

    /** Adds the checked certificate; the sheet closes onto the add screen, and back leads to the overview. */
    private static void addCheckedContact(AppDriver app) {
        // primary_button adds the certificate, but the destination is still the add screen, so
        // only the back press that follows reaches the overview.
        app.click(R.id.primary_button);
        assertEquals(R.id.addUserCertificateToolFragment, app.currentDestination());
        app.activity.getOnBackPressedDispatcher().onBackPressed();
        app.idle();
    }

    private static RecyclerView contactList(AppDriver app) {
        return app.view(R.id.list_view);
    }

    /**
     * The row at position must already exist, so call this after waitForContacts.
     */
    private static String contactName(AppDriver app, int position) {
        return ((TextView) app.row(contactList(app), position)
                .findViewById(R.id.certificate_name)).getText().toString();
    }

    /**
     * Returns only once the overview is current and its list holds exactly count rows; with count
     * 0 it waits for a deletion to show.
     */
    private static void waitForContacts(AppDriver app, int count) {
        app.await(() -> app.currentDestination() == R.id.sct_auth
                && contactList(app).getAdapter().getItemCount() == count);
    }

    /**
     * Presses the positive button of the most recently shown dialog; that dialog must be an
     * AndroidX AlertDialog or the cast fails.
     */
    private static void confirmDialog(AppDriver app) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        app.click(((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE));
    }

    // Jobs _______________________________________________________________________________________

    @Test
    public void createdOwnCertificateIsListedWithItsCommonName() {
        AppDriver app = AppDriver.start();
        createOwnCertificate(app, "Alice");
        // Combines the organisation and the country typed in createOwnCertificate, joined by a
        // comma.
        assertEquals("Example Org, DE", app.text(R.id.info_text));
        // Own certificates are expected at 2048 bits, unlike the 1024-bit contacts.
        assertEquals(app.activity.getString(R.string.certificate_key_size_bits, 2048), app.text(R.id.detail_text));
        assertEquals(View.VISIBLE, app.view(R.id.detail_card).getVisibility());
        // The create entry point is hidden once an own certificate exists.
        assertEquals(View.GONE, app.view(R.id.save_button).getVisibility());
    }

    @Test
    public void scannedContactCertificateIsCheckedAndAdded() throws Exception {
        AppDriver app = AppDriver.start();
        Contact bob = new Contact("Bob");
        addContact(app, bob);
        // The check sheet splits the subject of Contact("Bob") into common name, organisation,
        // country and locality, then shows the key size.
        assertEquals("Bob", app.text(R.id.subtitle_text));
        assertEquals("Bob Org", app.text(R.id.detail_two));
        assertEquals("FR", app.text(R.id.caption_text));
        assertEquals("Paris", app.text(R.id.hint_text));
        assertEquals("1024", app.text(R.id.footer_text));
        assertEquals(View.GONE, app.view(R.id.button_row).getVisibility());
        addCheckedContact(app);
        waitForContacts(app, 1);
        assertEquals("Bob", contactName(app, 0));
    }

    @Test
    public void contactDetailsShowTheCertificateAndDeleteRemovesIt() throws Exception {
        AppDriver app = AppDriver.start();
        addContact(app, new Contact("Carol"));
        addCheckedContact(app);
        waitForContacts(app, 1);
        // A plain click on a contact row opens its details, while a long click opens the formats
        // screen, as the next test shows.
        app.click(app.row(contactList(app), 0));
        assertTrue(app.screen() instanceof SctCertificateDetailsFragment);
        assertEquals("Carol", app.text(R.id.common_name_text));
        assertEquals("Carol Org", app.text(R.id.organization_text));
        assertEquals("1024", app.text(R.id.key_length_text));
        assertEquals(app.activity.getString(R.string.user_certificate), app.text(R.id.title_text));

        // Deletion asks for confirmation, and the list only drops to zero after the dialog's
        // positive button is pressed.
        app.click(R.id.delete_button);
        confirmDialog(app);
        waitForContacts(app, 0);
        // tag_text becomes visible once the contact list is empty.
        assertEquals(View.VISIBLE, app.view(R.id.tag_text).getVisibility());
    }

    @Test
    public void contactFormatsShowItsModulusAsPemAndJwk() throws Exception {
        AppDriver app = AppDriver.start();
        Contact dave = new Contact("Dave");
        addContact(app, dave);
        addCheckedContact(app);
        waitForContacts(app, 1);
        app.longClick(app.row(contactList(app), 0));
        assertTrue(app.screen() instanceof SctCertificateFormatsFragment);

        app.click(R.id.button_pem_toggle);
        assertEquals(View.VISIBLE, app.view(R.id.pem).getVisibility());
        // The PEM view's text is parsed back into a certificate, so the check is on the key rather
        // than on line breaks or formatting.
        X509Certificate shown = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(
                new ByteArrayInputStream(app.text(R.id.pem).getBytes(StandardCharsets.US_ASCII)));
        assertEquals(dave.modulus(), ((RSAPublicKey) shown.getPublicKey()).getModulus());

        app.click(R.id.button_jwk_toggle);
        assertEquals(View.VISIBLE, app.view(R.id.jwk).getVisibility());
        // BigInteger.toByteArray uses two's complement. A 1024-bit modulus has its top bit set, so
        // the array is 129 bytes with a leading zero byte, and copyOfRange drops it to leave the
        // 128 unsigned bytes a JWK "n" holds.
        byte[] modulus = dave.modulus().toByteArray();
        String n = Base64.getUrlEncoder().withoutPadding().encodeToString(Arrays.copyOfRange(modulus, 1, modulus.length));
        // n is base64url without padding, and the JSON is expected to have exactly one space after
        // the colon.
        assertTrue(app.text(R.id.jwk), app.text(R.id.jwk).contains("\"n\": \"" + n + "\""));
    }

    @Test
    public void shareScreenShowsQrCodeAndSendsThePem() throws Exception {
        AppDriver app = AppDriver.start();
        createOwnCertificate(app, "Alice");
        app.click(R.id.action_one);
        assertTrue(app.screen() instanceof SctShareCertificateFragment);
        // A BitmapDrawable in imageLogo is what shows that the QR code was rendered.
        assertTrue(((ImageView) app.view(R.id.imageLogo)).getDrawable() instanceof BitmapDrawable);

        app.click(R.id.manageSubscriptionButton);
        // The share goes out as a chooser; the actual send intent is in its EXTRA_INTENT, carrying
        // the PEM as EXTRA_TEXT.
        Intent chooser = shadowOf(app.activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        X509Certificate sent = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(
                new ByteArrayInputStream(send.getStringExtra(Intent.EXTRA_TEXT).getBytes(StandardCharsets.US_ASCII)));
        // The subject is checked by substring because getName returns the whole RFC 2253 name,
        // other attributes included.
        assertTrue(sent.getSubjectX500Principal().getName(), sent.getSubjectX500Principal().getName().contains("CN=Alice"));
    }

    @Test
    public void renewingTheOwnCertificateChangesItsValidity() {
        AppDriver app = AppDriver.start();
        createOwnCertificate(app, "Alice");
        app.click(R.id.action_two);
        ((SeekBar) app.view(R.id.seekBarView)).setProgress(5);
        app.idle();
        // A progress of 5 is expected to read as 24 months; the mapping from bar position to
        // months belongs to the screen.
        assertEquals("24 months", app.text(R.id.labelTitle));
        app.click(R.id.button);
        // Renewal is confirmed in a dialog before the password prompt appears.
        confirmDialog(app);
        // Renewing needs the certificate's password.
        app.type(R.id.name_field, PASSWORD);
        app.click(R.id.confirm_button);

        // The expected date is 24 months from the current time, formatted with the default
        // locale's date format, which must match what the screen prints.
        Calendar expected = Calendar.getInstance();
        expected.add(Calendar.MONTH, 24);
        String until = app.activity.getString(R.string.certificate_valid_until,
                DateFormat.getDateInstance().format(expected.getTime()));
        app.await(() -> app.currentDestination() == R.id.sct_auth && until.equals(app.text(R.id.date_text)));
        // Beyond the label, the stored primary own certificate must record 24 as its validity in
        // months.
        assertEquals(24, AppDatabase.getInstance(app.activity).certificateDao()
                .getOwnPrimaryCertificateByMethod().getValidityMonths());
    }

    @Test
    public void contactsAreSortedAlphabeticallyWhenChosen() throws Exception {
        long now = System.currentTimeMillis();
        for (String name : new String[] {"Bob", "Zoe"}) {
            // Contacts are inserted straight into the database, skipping the scan flow, so their
            // creation times can be set.
            Certificate contact = Certificate.Companion.fromX509Certificate(new Contact(name).certificate);
            // Bob is one second older than Zoe; the default order is expected to put the newest,
            // Zoe, at position 0.
            contact.setDateCreated(name.equals("Bob") ? now - 1000 : now);
            AppDatabase.getInstance(RuntimeEnvironment.getApplication()).certificateDao().add(contact);
        }
        AppDriver app = AppDriver.start();
        app.navigate(R.id.sct_auth, null);
        waitForContacts(app, 2);
        assertEquals("Zoe", contactName(app, 0));

        // menu_button, nineRadioButton and answerButton choose the alphabetical order, after which
        // Bob must come first.
        app.click(R.id.menu_button);
        app.click(R.id.nineRadioButton);
        app.click(R.id.answerButton);
        app.await(() -> app.currentDestination() == R.id.sct_auth && "Bob".equals(contactName(app, 0)));
        assertEquals("Zoe", contactName(app, 1));
    }

    @Test
    public void largerKeyWhileUnpaidLeadsToTheUpgradePage() {
        AppDriver app = AppDriver.start();
        app.navigate(R.id.sct_auth, null);
        app.click(R.id.save_button);
        // Without a purchase chipThree is disabled and chipOne is preselected.
        Chip fourKiloBit = app.view(R.id.chipThree);
        assertFalse(fourKiloBit.isEnabled());
        assertTrue(((Chip) app.view(R.id.chipOne)).isChecked());
        assertEquals(View.VISIBLE, app.view(R.id.advanced_options_button).getVisibility());
        // The advanced options button leads to the upgrade destination instead of offering larger
        // keys.
        app.click(R.id.advanced_options_button);
        assertEquals(R.id.upgrade, app.currentDestination());
    }

    // Mistakes the code refuses __________________________________________________________________

    @Test
    public void invalidCommonNameIsRefused() {
        AppDriver app = AppDriver.start();
        app.navigate(R.id.sct_auth, null);
        app.click(R.id.save_button);
        // The "!" makes the name invalid. The screen stays on the create form and puts
        // error_field_invalid on name_layout.
        app.type(R.id.name_input, "Alice!");
        app.click(R.id.create_button);
        assertEquals(R.id.sctCreateCertificateFragment, app.currentDestination());
        assertEquals(app.activity.getString(R.string.error_field_invalid),
                String.valueOf(((TextInputLayout) app.view(R.id.name_layout)).getError()));
    }

    @Test
    public void malformedPemIsRefused() {
        AppDriver app = AppDriver.start();
        app.navigate(R.id.sct_auth, null);
        app.click(R.id.fab);
        ClipboardManager clipboard = (ClipboardManager) app.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The PEM armour surrounds a body far too short to parse as a certificate.
        clipboard.setPrimaryClip(ClipData.newPlainText("pem", "-----BEGIN CERTIFICATE-----\nAAAA\n-----END CERTIFICATE-----"));
        // first_button takes the clipboard text. third_button still appears for bad input, and the
        // refusal only shows as a toast when it is pressed, leaving the add screen in place.
        app.click(R.id.first_button);
        assertEquals(View.VISIBLE, app.view(R.id.third_button).getVisibility());
        app.click(R.id.third_button);
        assertEquals(R.id.addUserCertificateToolFragment, app.currentDestination());
        assertEquals(app.activity.getString(R.string.invalid_certificate_please_select_key), ShadowToast.getTextOfLatestToast());
    }
}
