/*
 * Robolectric tests for stored content: keys, IVs and cipher configurations saved and picked
 * through bottom sheets, the data store screen that lists and deletes them, password-protected
 * backup and restore, and the export and view options for a tool's text result. The @Before method
 * resets AppDriver's storage and empties every database table, so each test begins with no saved
 * rows and can count them exactly. The stores (KeyStore, InitializationVectorStore,
 * CipherConfigStore) are used directly to set up rows and to check the database after UI actions.
 * The helpers at the end chain together: backUpWithPassword and restore drive the backup screen,
 * and both answer the system file pickers through answerPicker, with the content resolver's
 * streams registered on local files.
 */
package com.beltalia.michael.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.beltalia.michael.crypto.database.AppDatabase;
import com.beltalia.michael.crypto.ui.bottomSheets.BottomSheetBackupResult;
import com.beltalia.michael.crypto.ui.bottomSheets.BottomSheetContentOptions;
import com.beltalia.michael.crypto.ui.bottomSheets.BottomSheetExportContent;
import com.beltalia.michael.crypto.ui.bottomSheets.BottomSheetSaveCryptoContent;
import com.beltalia.michael.crypto.ui.bottomSheets.BottomSheetSelectCryptoContent;
import com.beltalia.michael.crypto.ui.bottomSheets.BottomSheetSelectKey;
import com.beltalia.michael.crypto.ui.views.administration.BackupRestoreFragment;
import com.beltalia.michael.crypto.ui.views.administration.DataStoreFragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.certificate.CipherSettings;
import app.certificate.InitializationVector;
import app.certificate.Key;
import store.CipherConfigStore;
import store.InitializationVectorStore;
import store.KeyStore;

/** Saved content, the data store, backup and restore, and exporting a text result. */
@RunWith(RobolectricTestRunner.class)
public class SavedContentTest {

    /**
     * The Robolectric application, set anew before each test and used for the stores, the database
     * and the cache directory.
     */
    private Application app;

    @Before
    public void emptyDatabase() {
        AppDriver.resetStorage();
        app = RuntimeEnvironment.getApplication();
        // Empties every table, so the counts asserted in each test include only rows that test
        // made.
        AppDatabase.getInstance(app).clearAllTables();
    }

    /** A key made by a tool is saved through the save sheet and then offered, maskable, by the select sheet. */
    @Test
    public void keyFromToolIsSavedAndPickedInSelectSheet() {
        AppDriver d = AppDriver.start();
        d.openTool("hkdf");
        ((EditText) d.view(R.id.secretInput)).setText("secret");
        ((EditText) d.view(R.id.keyInput)).setText("salt");
        ((EditText) d.view(R.id.ivInput)).setText("info");
        d.idle();
        String derived = ((TextView) d.view(R.id.outputText)).getText().toString();
        assertFalse(derived.isEmpty());

        // openButton opens the save sheet with the derived key filled in; passwordInput takes its
        // description.
        d.click(R.id.openButton);
        assertTrue(d.screen() instanceof BottomSheetSaveCryptoContent);
        assertEquals(derived, ((TextView) d.view(R.id.emailInput)).getText().toString());
        ((EditText) d.view(R.id.passwordInput)).setText("hkdf key");
        d.click(R.id.submitButton);

        // The save must leave exactly one key row holding both the derived value and the
        // description.
        List<Key> keys = new KeyStore(app).getAll();
        assertEquals(1, keys.size());
        assertEquals(derived, keys.get(0).getKey());
        assertEquals("hkdf key", keys.get(0).getDescription());

        AtomicReference<Key> picked = new AtomicReference<>();
        // The listener is set on the child fragment manager of the fragment in fragment_container
        // before the sheet opens, so the result sent on picking is received; the key arrives as a
        // Serializable under "key".
        d.activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getChildFragmentManager()
                .setFragmentResultListener("result_key_select_key", d.activity,
                        (requestKey, result) -> picked.set((Key) result.getSerializable("key")));
        d.navigate(R.id.selectKey, null);
        assertTrue(d.screen() instanceof BottomSheetSelectKey);
        // The sheet's list is found by type: it is the first RecyclerView on the screen.
        RecyclerView list = d.views(RecyclerView.class).get(0);
        d.await(() -> list.getAdapter().getItemCount() == 1);
        View row = d.row(list, 0);
        assertEquals(derived, ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals("hkdf key", ((TextView) row.findViewById(R.id.subtitle)).getText().toString());

        // the eye button masks the key text
        d.click(R.id.firstButton4);
        // The row is fetched again after masking, since the list redraws it.
        row = d.row(list, 0);
        assertFalse(((TextView) row.findViewById(R.id.title)).getText().toString().contains(derived));

        // Clicking the key card sends the picked key back through the fragment result set above.
        d.click(row.findViewById(R.id.key_card));
        assertNotNull(picked.get());
        assertEquals(derived, picked.get().getKey());
    }

    /** A tool's "select IV" action lists the stored IVs, and the picked one is returned to the tool. */
    @Test
    public void storedIvIsPickedInSelectContentSheet() {
        // The IV is stored before the app starts, so the sheet finds it at once.
        new InitializationVectorStore(app).insert(iv("A0A1A2A3A4A5A6A7", "for CBC"));
        AppDriver d = AppDriver.start();
        d.openTool("aes");
        AtomicReference<InitializationVector> picked = new AtomicReference<>();
        d.activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getChildFragmentManager()
                .setFragmentResultListener("result_key_select_initialization_vector", d.activity,
                        (requestKey, result) -> picked.set((InitializationVector) result.getSerializable("content")));
        Bundle args = new Bundle();
        // content_type tells the select sheet which kind of stored content to list, here IVs.
        args.putSerializable("content_type", content.ContentType.INITIALIZATION_VECTOR);
        // The destination id generate_prime_number_row leads to the select-content sheet, as the
        // next check requires.
        d.navigate(R.id.generate_prime_number_row, args);
        assertTrue(d.screen() instanceof BottomSheetSelectCryptoContent);

        RecyclerView list = d.view(R.id.itemList);
        // Only one IV is stored, so the list has one row, and its name view shows the IV content.
        assertEquals(1, list.getAdapter().getItemCount());
        View row = d.row(list, 0);
        assertEquals("A0A1A2A3A4A5A6A7", ((TextView) row.findViewById(R.id.name)).getText().toString());
        // Clicking the row sends the IV back under "content" with the request key registered
        // above.
        d.click(row);
        assertEquals("A0A1A2A3A4A5A6A7", picked.get().getIvContent());
    }

    /** The data store (Home's menu button) lists the saved IVs and deletes the one confirmed. */
    @Test
    public void dataStoreListsAndDeletesSavedIv() {
        InitializationVectorStore ivs = new InitializationVectorStore(app);
        ivs.insert(iv("000102030405060708090A0B0C0D0E0F", "first"));
        ivs.insert(iv("FFEEDDCCBBAA99887766554433221100", "second"));
        AppDriver d = AppDriver.start();
        d.click(R.id.menuButton);
        assertTrue(d.screen() instanceof DataStoreFragment);

        // rowFour on the data store opens the list of saved IVs.
        d.click(R.id.rowFour);
        RecyclerView list = d.view(R.id.list_view);
        assertEquals(2, list.getAdapter().getItemCount());
        View row = d.row(list, 0);
        String shown = ((TextView) row.findViewById(R.id.name)).getText().toString();
        // The row order is not fixed, so either IV is accepted as the first one.
        assertTrue(shown.equals("000102030405060708090A0B0C0D0E0F") || shown.equals("FFEEDDCCBBAA99887766554433221100"));

        // Delete asks for confirmation; only the positive button removes the row.
        d.click(row.findViewById(R.id.delete_button));
        clickDialogButton(d, DialogInterface.BUTTON_POSITIVE);

        List<InitializationVector> left = ivs.getAll();
        assertEquals(1, left.size());
        // The IV left in the database must be the other one, not the one deleted.
        assertFalse(shown.equals(left.get(0).getIvContent()));
        // The view is looked up again, since the list must show the deletion too.
        assertEquals(1, ((RecyclerView) d.view(R.id.list_view)).getAdapter().getItemCount());
    }

    /** "Delete all" on the cipher configurations clears those, and leaves the saved keys alone. */
    @Test
    public void deleteAllCipherConfigurationsKeepsKeys() {
        CipherConfigStore configs = new CipherConfigStore(app);
        // A cipher configuration plus an unrelated key, so "delete all" can be shown to stay
        // within configurations.
        CipherSettings config = new CipherSettings("aes");
        config.setName("AES CBC");
        config.setDescription("team settings");
        configs.insert(config);
        new KeyStore(app).insert(new Key("00112233445566778899AABBCCDDEEFF"));
        AppDriver d = AppDriver.start();
        d.click(R.id.menuButton);

        // rowTwo opens the cipher configurations list, which shows the one saved configuration.
        d.click(R.id.rowTwo);
        assertEquals(1, ((RecyclerView) d.view(R.id.list_view)).getAdapter().getItemCount());
        // confirm_button deletes all rows of this list after the dialog is confirmed.
        d.click(R.id.confirm_button);
        clickDialogButton(d, DialogInterface.BUTTON_POSITIVE);

        assertEquals(0, configs.getAll().size());
        assertEquals(1, new KeyStore(app).getAll().size());
        // With the list empty, empty_text is shown.
        assertTrue(d.view(R.id.empty_text).isShown());
    }

    /** A password-protected backup is saved to a file; after clearing, restoring it brings the rows back. */
    @Test
    public void encryptedBackupIsRestoredAfterClearing() throws Exception {
        new KeyStore(app).insert(new Key("0F1E2D3C4B5A69788796A5B4C3D2E1F0"));
        new InitializationVectorStore(app).insert(iv("0102030405060708", "iv one"));
        AppDriver d = AppDriver.start();
        File file = backUpWithPassword(d, "correct horse");
        // The saved file must be a single run of at least 40 Base64 characters, with no readable
        // key or IV in it.
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)
                .matches("[A-Za-z0-9+/=]{40,}"));

        // Clearing after the backup proves that the rows seen later come from the restore.
        AppDatabase.getInstance(app).clearAllTables();
        assertEquals(0, new KeyStore(app).getAll().size());

        restore(d, file, "correct horse");

        List<Key> keys = new KeyStore(app).getAll();
        assertEquals(1, keys.size());
        assertEquals("0F1E2D3C4B5A69788796A5B4C3D2E1F0", keys.get(0).getKey());
        assertEquals("0102030405060708", new InitializationVectorStore(app).getAll().get(0).getIvContent());
    }

    /** Restoring with a wrong password is refused with the bad-backup error, and nothing is changed. */
    @Test
    public void wrongPasswordIsRefused() throws Exception {
        new KeyStore(app).insert(new Key("0F1E2D3C4B5A69788796A5B4C3D2E1F0"));
        AppDriver d = AppDriver.start();
        File file = backUpWithPassword(d, "correct horse");
        AppDatabase.getInstance(app).clearAllTables();

        restore(d, file, "wrong horse");

        // The error is the latest dialog, which must still be showing with the bad-backup message.
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        TextView message = error.findViewById(android.R.id.message);
        assertEquals(app.getString(R.string.error_bad_backup_file), message.getText().toString());
        // The database was empty before the failed restore and must stay so.
        assertEquals(0, new KeyStore(app).getAll().size());
    }

    /** A tool's text result is exported through the system file picker into the chosen file. */
    @Test
    public void textResultIsExportedToFile() throws Exception {
        AppDriver d = AppDriver.start();
        d.openTool("caesar");
        ((EditText) d.view(R.id.notesField)).setText("HELLO");
        ((EditText) d.view(R.id.secondEditText)).setText("3");
        d.idle();
        // Caesar shift 3: H→K, E→H, L→O, L→O, O→R gives "KHOOR", shown in errorView.
        assertEquals("KHOOR", ((TextView) d.view(R.id.errorView)).getText().toString());

        d.click(R.id.thirdLayout); // the result row's export action
        assertTrue(d.screen() instanceof BottomSheetExportContent);
        ((EditText) d.view(R.id.input)).setText("caesar");
        d.idle();
        d.click(R.id.buttonButton);
        File file = answerCreateDocument(d, "caesar.txt");

        // The file holds exactly the result text, with no line break added.
        assertEquals("KHOOR", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    /** A tool's result options: "View" opens the QR code generator with the result text. */
    @Test
    public void resultIsViewedThroughContentOptions() {
        AppDriver d = AppDriver.start();
        d.openTool("caesar");
        ((EditText) d.view(R.id.notesField)).setText("HELLO");
        ((EditText) d.view(R.id.secondEditText)).setText("3");
        d.idle();
        assertEquals("KHOOR", ((TextView) d.view(R.id.errorView)).getText().toString());
        // rowButton2 opens the content options sheet for the result text.
        d.click(R.id.rowButton2);
        assertTrue(d.screen() instanceof BottomSheetContentOptions);

        d.click(R.id.viewButton);
        assertEquals(R.id.qrCodeGeneratorFragment, d.currentDestination());
        // The result text reaches the QR code generator as its "content" argument.
        assertEquals("KHOOR", d.nav().getCurrentBackStackEntry().getArguments().getString("content"));
    }

    // ---- helpers -------------------------------------------------------------------------------

    /** Home's welcome card -> backup screen; switches on the password, creates the backup and saves it to a file. */
    private File backUpWithPassword(AppDriver d, String password) throws Exception {
        d.activity.onPurchaseCompleted(); // the password option is a Pro feature
        d.idle();
        // actionSeven on Home opens the backup screen.
        d.click(R.id.actionSeven);
        assertTrue(d.screen() instanceof BackupRestoreFragment);
        // firstSwitch turns on password protection, which shows nameRow; emailField takes the
        // password.
        d.click(R.id.firstSwitch);
        assertEquals(View.VISIBLE, ((View) d.view(R.id.nameRow)).getVisibility());
        ((EditText) d.view(R.id.emailField)).setText(password);
        // firstButton creates the backup and shows it in the result sheet, whose save button
        // starts the create-document picker.
        d.click(R.id.firstButton);
        assertTrue(d.screen() instanceof BottomSheetBackupResult);
        d.click(R.id.btn_save_backup);
        File file = answerCreateDocument(d, "backup.txt");
        // After saving, the screen returns to the backup fragment, where restore goes on.
        assertTrue(d.screen() instanceof BackupRestoreFragment);
        return file;
    }

    /** On the backup screen: restore tab, picks the file, enters the password and confirms the overwrite. */
    private void restore(AppDriver d, File file, String password) throws Exception {
        // restore_button switches to restoring, which shows actionRow; fifthButton starts the file
        // picker.
        d.click(R.id.restore_button);
        assertEquals(View.VISIBLE, ((View) d.view(R.id.actionRow)).getVisibility());
        d.click(R.id.fifthButton);
        Uri uri = Uri.fromFile(file);
        // The supplier opens a new stream for every read of the URI; FileNotFoundException is
        // wrapped, as the lambda can't throw checked exceptions.
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(file);
            } catch (FileNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
        answerPicker(d, new Intent().setData(uri));
        View restoreButton = d.view(R.id.thirdButton);
        // the file is read in the background, and the result is shown 1.5 s later
        d.await(() -> restoreButton.getVisibility() == View.VISIBLE && restoreButton.isEnabled());
        // secondSwitch marks the backup as password-protected, so the password entered below is
        // used to read it.
        d.click(R.id.secondSwitch);
        ((EditText) d.view(R.id.passwordInput)).setText(password);
        // thirdButton restores; a dialog asks whether to overwrite, and the positive button
        // confirms.
        d.click(R.id.thirdButton);
        clickDialogButton(d, DialogInterface.BUTTON_POSITIVE);
    }

    /** Answers the ACTION_CREATE_DOCUMENT picker with a new file and returns that file. */
    private File answerCreateDocument(AppDriver d, String name) throws Exception {
        // The file lives in the cache directory; whatever the app writes to its URI goes into this
        // file.
        File file = new File(app.getCacheDir(), name);
        Uri uri = Uri.fromFile(file);
        shadowOf(app.getContentResolver()).registerOutputStream(uri, new FileOutputStream(file));
        Intent request = answerPicker(d, new Intent().setData(uri));
        // The answered request must have been a create-document picker, not some other started
        // activity.
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, request.getAction());
        return file;
    }

    /** Answers the last activity started for a result (a system picker) with RESULT_OK and data. */
    private Intent answerPicker(AppDriver d, Intent data) {
        // Takes the latest activity started for a result, answers it with RESULT_OK and the given
        // data, and idles the driver; a missing request fails the test at once.
        ShadowActivity shadow = shadowOf((Activity) d.activity);
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        assertNotNull(request);
        shadow.receiveResult(request.intent, Activity.RESULT_OK, data);
        d.idle();
        return request.intent;
    }

    private static void clickDialogButton(AppDriver d, int which) {
        // Uses the latest dialog, which must be showing, and clicks the button given by a
        // DialogInterface constant such as BUTTON_POSITIVE.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        d.click(dialog.getButton(which));
    }

    /**
     * Builds an IV with content and description for inserting straight into the store.
     */
    private static InitializationVector iv(String content, String description) {
        InitializationVector iv = new InitializationVector(content);
        iv.setDescription(description);
        return iv;
    }
}
