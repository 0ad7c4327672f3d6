/*
 * Creates and restores backups of the app data. Creating gathers favorites, keys, notes,
 * certificates and history from DatabaseHelper and entries from VaultSnapshot into a BackupData,
 * serializes it with Gson, optionally encrypts it with a password, keeps the result in
 * backupContent and asks the host through onBackupRequested. The host can read that result back
 * through getBackupData. Restoring starts from a file picked through the activity:
 * onBackupFileSelected stores its Uri and reveals the restore controls, the confirm dialog passes
 * a code to the listener, and performRestore reads, optionally decrypts and parses the file, then
 * hands the BackupData to the listener. The encryption switches work only when
 * FeatureFlags.proVersion is set.
 */
package com.beltalia.michael.crypto.preferences;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.beltalia.michael.crypto.R;
import com.beltalia.michael.crypto.config.FeatureFlags;
import com.beltalia.michael.crypto.utils.AppUtils;
import com.beltalia.michael.crypto.utils.BackupCrypto;
import com.beltalia.michael.crypto.models.BackupData;
import com.beltalia.michael.crypto.models.DatabaseHelper;
import com.beltalia.michael.crypto.models.VaultSnapshot;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A fragment that creates and restores backups of the app data.
 * Activities that host this fragment must implement the interface
 * 'OnBackupInteractionListener' to receive interaction events.
 */
public class BackupRestoreFragment extends Fragment {

    private LinearLayout createLayout;
    private LinearLayout restoreLayout;
    private Button createToggleButton;
    private Button restoreToggleButton;
    private Switch encryptSwitch;
    private LinearLayout createPasswordLayout;
    private LinearLayout restorePasswordLayout;
    private Switch restoreEncryptSwitch;
    private TextView fileLocationText;
    private EditText createPasswordInput;
    private EditText restorePasswordInput;
    private TextView backupDateText;
    private Button restoreButton;
    private TextInputLayout createPasswordInputLayout;
    private TextInputLayout restorePasswordInputLayout;

    /**
     * Set by onBackupFileSelected; onRestoreClicked stops with a toast while it is null.
     */
    private Uri backupUri;
    /**
     * Serialized and possibly encrypted backup from the last create, returned by getBackupData and
     * cleared in onDetach.
     */
    private String backupContent;
    private OnBackupInteractionListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_backup_restore, container, false);

        // set title
        getActivity().setTitle(R.string.title_backup_restore);

        // bind views
        fileLocationText = (TextView) rootView.findViewById(R.id.file_location);
        createPasswordInput = (EditText) rootView.findViewById(R.id.password_input);
        createPasswordInputLayout = (TextInputLayout) rootView.findViewById(R.id.input_layout_password);
        restorePasswordInputLayout = (TextInputLayout) rootView.findViewById(R.id.input_layout_password_restore);
        restorePasswordInput = (EditText) rootView.findViewById(R.id.password_input_restore);
        backupDateText = (TextView) rootView.findViewById(R.id.backup_date);
        createPasswordLayout = (LinearLayout) rootView.findViewById(R.id.layout_password_input);
        restorePasswordLayout = (LinearLayout) rootView.findViewById(R.id.layout_password_input_restore);

        createLayout = (LinearLayout) rootView.findViewById(R.id.layout_create_backup);
        restoreLayout = (LinearLayout) rootView.findViewById(R.id.layout_restore_backup);
        createToggleButton = (Button) rootView.findViewById(R.id.button_create_toggle);
        restoreToggleButton = (Button) rootView.findViewById(R.id.button_restore_toggle);

        encryptSwitch = (Switch) rootView.findViewById(R.id.switch_encrypt_backup);
        encryptSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onEncryptBackupToggled(buttonView, isChecked));
        restoreEncryptSwitch = (Switch) rootView.findViewById(R.id.switch_encrypted_backup_restore);
        restoreEncryptSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onRestoreEncryptToggled(buttonView, isChecked));

        Button createButton = (Button) rootView.findViewById(R.id.button_create);
        createButton.setOnClickListener((View v) -> onCreateBackupClicked(v));

        Button selectButton = (Button) rootView.findViewById(R.id.button_select_backup);
        selectButton.setOnClickListener((View v) -> onSelectBackupClicked(v));

        restoreButton = (Button) rootView.findViewById(R.id.button_restore);
        restoreButton.setOnClickListener((View v) -> onRestoreClicked(v));

        createToggleButton.setOnClickListener((View v) -> onCreateToggleClicked(v));
        restoreToggleButton.setOnClickListener((View v) -> onRestoreToggleClicked(v));

        // Shows the stored last-backup date as soon as the view exists; if none is recorded the
        // text keeps its layout value.
        updateLastBackupDate();

        createPasswordInput.addTextChangedListener(createPasswordWatcher);
        restorePasswordInput.addTextChangedListener(restorePasswordWatcher);

        createPasswordInput.setOnTouchListener(AppUtils.inputTouchListener);
        restorePasswordInput.setOnTouchListener(AppUtils.inputTouchListener);

        return rootView;
    }

    private void onEncryptBackupToggled(CompoundButton buttonView, boolean isChecked) {
        AppUtils.performHapticFeedback(getActivity(), buttonView, true);

        // Without the pro flag the switch is set back to off right after the dialog; that
        // setChecked(false) re-enters this method with isChecked false, which hides the password
        // layout and gives haptic feedback a second time.
        if (isChecked) {
            if (FeatureFlags.proVersion) {
                createPasswordLayout.setVisibility(View.VISIBLE);
            } else {
                AppUtils.showProFeatureDialog(getActivity().n(), "feature_encrypted_backup");
                buttonView.setChecked(false);
            }
        } else {
            createPasswordLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Mirrors onEncryptBackupToggled for the restore side, with the same pro gating and reset.
     */
    private void onRestoreEncryptToggled(CompoundButton buttonView, boolean isChecked) {
        AppUtils.performHapticFeedback(getActivity(), buttonView, true);

        if (isChecked) {
            if (FeatureFlags.proVersion) {
                restorePasswordLayout.setVisibility(View.VISIBLE);
            } else {
                AppUtils.showProFeatureDialog(getActivity().n(), "feature_encrypted_backup");
                buttonView.setChecked(false);
            }
        } else {
            restorePasswordLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Creates a backup of the application data and makes it ready to be saved.
     */
    private void onCreateBackupClicked(View v) {
        Context ctx = getActivity();

        // Hide soft input.
        AppUtils.hideKeyboard(ctx);

        // An encrypted backup with an empty password is rejected before any database work;
        // createPasswordWatcher clears the error once text is typed.
        if (encryptSwitch.isChecked() && createPasswordInput.getText().toString().isEmpty()) {
            createPasswordInputLayout.setError(getString(R.string.error_no_pw));
            createPasswordInputLayout.setErrorEnabled(true);
            return;
        }

        // Open database
        DatabaseHelper dbHelper = new DatabaseHelper(ctx);

        // Create VaultSnapshot model
        VaultSnapshot vaultSnapshot = new VaultSnapshot(ctx);

        // Compile backup
        BackupData backupData = new BackupData();
        // Epoch milliseconds; the preference below is written from a separate new Date(), so the
        // two values can differ slightly.
        backupData.setTimestamp(new Date().getTime());
        backupData.setFavorites(dbHelper.getFavorites());
        backupData.setKeys(dbHelper.getKeys());
        backupData.setNotes(dbHelper.getNotes());
        backupData.setVaultEntries(vaultSnapshot.getEntries());
        backupData.setCertificates(dbHelper.getCertificates());
        backupData.setHistory(dbHelper.getHistory());

        // Serialize to JSON
        dbHelper.close();
        vaultSnapshot.close();
        Gson gson = new Gson();
        String backupJson = gson.toJson(backupData);

        // Encrypt if set
        if (encryptSwitch.isChecked()) {
            // Both branches send the same code 1020; only the plain branch also makes the password
            // field unfocusable.
            backupContent = encryptBackup(backupJson, createPasswordInput.getText().toString());
            listener.onBackupRequested(1020, "backup_restore");

        } else { // if not, keep the plain backup
            backupContent = backupJson;
            createPasswordInput.setFocusable(false);
            listener.onBackupRequested(1020, "backup_restore");
        }

        // Update shared preferences
        SharedPreferences prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Recorded right after the request to the host, not on any confirmation that a file was
        // saved.
        prefs.edit().putLong("pref_date_of_last_backup", new Date().getTime()).apply();

        // Display date of last backup
        updateLastBackupDate();
    }

    /**
     * Starts an activity to select a file from any file explorer on the device.
     */
    private void onSelectBackupClicked(View v) {
        // Accepts any MIME type; the result goes to the activity with request code 234, so the Uri
        // reaches this class only if the activity passes it to onBackupFileSelected.
        Intent chooseFile = new Intent(Intent.ACTION_GET_CONTENT);
        chooseFile.setType("*/*");
        getActivity().startActivityForResult(chooseFile, 234);
    }

    private void onRestoreClicked(View v) {
        Context ctx = getActivity();

        // Hide soft input.
        AppUtils.hideKeyboard(ctx);

        // Checks run in order, password first and then file; each failure returns before the
        // confirm dialog.
        if (restoreEncryptSwitch.isChecked() && restorePasswordInput.getText().toString().isEmpty()) {
            restorePasswordInputLayout.setError(getString(R.string.error_no_pw));
            restorePasswordInputLayout.setErrorEnabled(true);
            return;
        }

        // Check if a backup is specified
        if(backupUri == null) {
            Toast.makeText(getActivity(), R.string.no_backup_file_selected, Toast.LENGTH_SHORT).show();
            return;
        }

        // make password an unfocusable field
        restorePasswordInput.setFocusable(false);

        showRestoreConfirmDialog();
    }

    private void onCreateToggleClicked(View buttonView) {
        AppUtils.performHapticFeedback(getActivity(), buttonView, true);

        AppUtils.highlightToggleButton(getActivity(), createToggleButton, restoreToggleButton);

        restoreLayout.setVisibility(View.GONE);
        createLayout.setVisibility(View.VISIBLE);
    }

    private void onRestoreToggleClicked(View buttonView) {
        AppUtils.performHapticFeedback(getActivity(), buttonView, true);

        AppUtils.highlightToggleButton(getActivity(), restoreToggleButton, createToggleButton);

        createLayout.setVisibility(View.GONE);
        restoreLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Encrypts a data String with a password.
     * @param dataString    the data to encrypt.
     * @param pw            the password for the encryption.
     * @return              the encrypted data.
     */
    private String encryptBackup(String dataString, String pw) {
        // performRestore passes the same third argument, 256, to BackupCrypto.decrypt; both sides
        // use that value.
        return BackupCrypto.encrypt(dataString, pw, 256);
    }

    /**
     * Returns the content of the last create, or null before any create and after onDetach.
     */
    public String getBackupData() {
        return backupContent;
    }

    /**
     * A null Uri is ignored and leaves any earlier selection in place.
     */
    public void onBackupFileSelected(Uri data) {
        if (data == null)
            return;

        backupUri = data;

        // Get content URI for the selected file.
        Uri uri = backupUri;
        // Get the display name of the selected file from its URI
        Cursor returnCursor = getActivity().getContentResolver().query(uri, null, null, null, null, null);
        // The display name is read from the first row; if the cursor is null or empty, the text
        // keeps what it showed before but still becomes visible below.
        if (returnCursor != null && returnCursor.moveToFirst()) {
            int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            String path = returnCursor.getString(nameIndex);
            fileLocationText.setText(path);
        }
        if (returnCursor != null) {
            returnCursor.close();
        }

        fileLocationText.setVisibility(View.VISIBLE);

        // Reveal restore options
        restoreEncryptSwitch.setVisibility(View.VISIBLE);
        restoreButton.setVisibility(View.VISIBLE);
    }

    /**
     * Runs the actual restore and relies on backupUri being set. Nothing in this class calls it;
     * onRestoreConfirmed only hands code 1021 to the listener. A read failure is only logged,
     * which leaves readBackup null.
     */
    public void performRestore() {
        // get access to the file at its URI
        String readBackup = null;
        try {
            readBackup = AppUtils.readFile(getActivity(), backupUri);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // A null or empty read ends the restore with no message.
        if (readBackup != null && !readBackup.isEmpty()) {
            String decryptedBackup;

            // Whether to decrypt follows the switch state at restore time, not anything stored in
            // the file.
            if (restoreEncryptSwitch.isChecked()) {
                try {
                    decryptedBackup = BackupCrypto.decrypt(readBackup, restorePasswordInput.getText().toString(), 256);
                } catch (Exception e) {
                    AppUtils.showErrorMessage(getActivity(), "error_bad_backup_file", true);
                    e.printStackTrace();
                    return;
                }

                // Check if JSON is building properly
                try {
                    // Round-trips the text through JSONObject; on JSONException the decrypted text
                    // is kept as is and Gson decides below.
                    decryptedBackup = new JSONObject(decryptedBackup).toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                decryptedBackup = readBackup;
            }

            // build BackupData from stored JSON
            Gson gson = new Gson();
            BackupData backupData;

            try {
                // fromJson returns null for input such as the JSON literal null, and that case
                // ends the restore without a message.
                backupData = gson.fromJson(decryptedBackup, BackupData.class);

                if (backupData == null) {
                    return;
                }
            } catch (JsonSyntaxException e) {
                AppUtils.showErrorMessage(getActivity(), "error_bad_backup_file", true);
                e.printStackTrace();
                return;
            }

            // notify app
            listener.onBeforeRestore();
            listener.onRestoreDataReady(backupData);

            // send confirmation
            Snackbar.make(getActivity().findViewById(R.id.co_layout_snackbar), R.string.snackbar_restore_complete, Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Reuses the delete-content dialog layout, replacing its title, message and OK label.
     */
    private void showRestoreConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.DialogStyle);
        View subView = getActivity().getLayoutInflater().inflate(R.layout.dialog_delete_content, null);
        builder.setView(subView);
        AlertDialog alertDialog = builder.create();

        TextView title = (TextView) subView.findViewById(R.id.title);
        TextView text = (TextView) subView.findViewById(R.id.result_message);

        // set title and message
        title.setText(R.string.dialog_confirm_restore_data_title);
        text.setText(R.string.dialog_confirm_restore_data_summary);

        // set button text
        ((Button) subView.findViewById(R.id.button_ok)).setText(R.string.restore);

        // set listener for confirm button
        subView.findViewById(R.id.button_ok)
                .setOnClickListener(v -> onRestoreConfirmed(alertDialog, v));

        // Set listener for cancel button
        subView.findViewById(R.id.button_cancel)
                .setOnClickListener(v -> onRestoreCancelled(alertDialog, v));

        // Show dialog to user
        alertDialog.show();
    }

    /**
     * Confirming does not restore here; it passes code 1021 to the host and closes the dialog.
     */
    private void onRestoreConfirmed(Dialog dialog, View v) {
        listener.onBackupRequested(1021, "backup_restore");
        dialog.dismiss();
    }

    private static void onRestoreCancelled(Dialog dialog, View v) {
        dialog.dismiss();
    }

    private void updateLastBackupDate() {
        SharedPreferences prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(getActivity());
        // 0 serves as the value for no backup recorded, and then the text is left unchanged.
        long backupDate = prefs.getLong("pref_date_of_last_backup", 0);

        if (backupDate != 0) {
            Calendar calendar = Calendar.getInstance();
            Date date = new Date(backupDate);
            calendar.setTime(date);

            // format date string
            SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
            String dayString = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
            String dateString = format.format(date);

            // display message about when the last backup was created
            backupDateText.setText(getString(R.string.ph_day_date, dayString, dateString));
        }
    }

    /**
     * Only onTextChanged acts: it clears the error once the field has text and does not raise it
     * again when the field is emptied.
     */
    private TextWatcher createPasswordWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // nothing to do
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (!createPasswordInput.getText().toString().isEmpty()) {
                createPasswordInputLayout.setErrorEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // nothing to do
        }
    };

    /**
     * Same behavior as createPasswordWatcher, for the restore password field.
     */
    private TextWatcher restorePasswordWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // nothing to do
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (!restorePasswordInput.getText().toString().isEmpty()) {
                restorePasswordInputLayout.setErrorEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // nothing to do
        }
    };


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // Fails at attach time with ClassCastException if the host activity does not implement
            // OnBackupInteractionListener.
            listener = (OnBackupInteractionListener) activity;

        } catch(ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Also clears the selected file and the prepared content, so a re-attached fragment starts
     * with no file and no pending backup.
     */
    @Override
    public void onDetach() {
        super.onDetach();

        listener = null;
        backupUri = null;
        backupContent = null;
    }


    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnBackupInteractionListener {

        /**
         * Asks the parent activity to carry out a backup or restore step.
         * @param requestCode   the code for the operation
         * @param fragment      the tag of the calling fragment
         */
        void onBackupRequested(int requestCode, String fragment);

        /**
         * Called by performRestore just before onRestoreDataReady.
         */
        void onBeforeRestore();

        /**
         * Passes the backup data to the calling activity.
         * @param backup    the backup data imported from backup file
         */
        void onRestoreDataReady(BackupData backup);
    }
}
