/*
 * Bottom sheet shown after a backup is made. When created with arguments it stores the current
 * time as the last backup date, reads the backup text from "backup_content" and picks a file name.
 * It then wires the share and save buttons to listeners that receive this fragment.
 * launchSaveDialog opens the system create-document picker, and handleCreateResult passes the
 * chosen URI to writeBackupToUri. shareBackupFile writes the text to a cache file and opens a
 * share chooser. backupContent and backupFileName are set only in onViewCreated, so the other
 * methods depend on it having run with arguments.
 */
package com.beltalia.michael.crypto.ui.bottomSheets;

import app.share.AppUtils;
import app.share.FileShare;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.PreferenceManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.beltalia.michael.crypto.R;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.ui.listeners.BackupResultClickListener;
import app.ui.listeners.BackupResultShareBackupFileClickListener;
import app.ui.listeners.BackupResultResultListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Date;

public class BottomSheetBackupResult extends BottomSheetDialogFragment {
    private String backupContent;
    private File backupFile;

    private String backupFileName;

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is created. The callback object receives this fragment.
     */
    private final ActivityResultLauncher<Intent> createDocumentLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new BackupResultResultListener(this));

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseAnalytics.getInstance(requireContext()).logEvent("view_backup_result", new Bundle());
    }

    /**
     * Example: a time of 12345 ms gives "crypto_backup_12345". No extension is added, and two
     * calls in the same millisecond produce the same name.
     */
    private String createBackupFileName() {
        Date date = new Date();
        return "crypto_backup_" + date.getTime();
    }

    /**
     * writes the Backup into a Temp-File in the cache dir, so that the file can be shared with other apps
     *
     * @return the URI of the Backupfile, or null if it could not be written
     */
    private Uri writeBackupToCache() {
        // getExternalCacheDir returns null when external storage is unavailable. In that case
        // File(null, name) treats the name as a path on its own.
        File cachePath = getActivity().getExternalCacheDir();
        if (cachePath != null) {
            cachePath.mkdirs();
        }
        // The field is overwritten on every share, and because the name stays the same, sharing
        // again rewrites the same file.
        backupFile = new File(cachePath, backupFileName);
        FileWriter writer = null;
        try {
            writer = new FileWriter(backupFile);
            writer.append(backupContent);
            writer.flush();
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return FileShare.helper.toUri(requireActivity(), backupFile);
    }

    /**
     * Handle the result of the save dialog
     *
     * @param result result of the save dialog
     */
    public void handleCreateResult(ActivityResult result) {
        // A result other than RESULT_OK, a missing intent or a missing URI ends without writing,
        // and the sheet stays open.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();

            if (data == null) {
                return;
            }

            Uri uri = data.getData();

            if (uri != null) {
                writeBackupToUri(uri);
            }
        }
    }

    /**
     * Launches the save dialog
     *
     * @param view current View
     */
    public void launchSaveDialog(@NonNull final View view) {
        // CATEGORY_OPENABLE asks the picker for a document that can be opened as a stream, and
        // EXTRA_TITLE pre-fills backupFileName as the suggested name.
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("text/");
        intent.putExtra(Intent.EXTRA_TITLE, backupFileName);

        createDocumentLauncher.launch(intent);
    }

    /**
     * Share the Backupfile with another App
     *
     * @param view current View
     */
    public void shareBackupFile(@NonNull final View view) {
        Intent shareIntent;

        // A failed cache write stops here, so no chooser opens.
        Uri uri = writeBackupToCache();
        if (uri == null) {
            return;
        }
        String mimeType = "application/*";
        shareIntent = AppUtils.createSendFileIntent(getActivity(), uri, mimeType, getString(R.string.title_backup));
        // Started from the activity with request code 1, so any result goes to the activity's
        // onActivityResult and not to this fragment.
        getActivity().startActivityForResult(Intent.createChooser(shareIntent, getString(R.string.action_share_with_app, getString(R.string.title_backup))), 1);
    }

    /**
     * Writes the backup into the document chosen in the save dialog
     *
     * @param uri of Backupfile
     */
    public void writeBackupToUri(Uri uri) {
        FileOutputStream outputStream = null;
        try {
            // An IOException while opening or writing returns before the Snackbar, leaving the
            // sheet open.
            outputStream = (FileOutputStream) getContext().getContentResolver().openOutputStream(uri);
            if (outputStream != null) {
                outputStream.write(backupContent.getBytes(StandardCharsets.UTF_8));
                outputStream.flush();
                outputStream.close();
            }
        } catch (java.io.IOException e) {
            e.printStackTrace();
            return;
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (java.io.IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Shown whether or not a stream was obtained.
        Snackbar.make(getActivity().findViewById(R.id.main_content), getString(R.string.message_file_created), Snackbar.LENGTH_SHORT).show();
        // dismissAllowingStateLoss closes the sheet even if fragment state has already been saved,
        // which can happen on return from the picker.
        dismissAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so no layout params from a container are applied to the layout
        // root.
        return View.inflate(getContext(), R.layout.fragment_backup_result, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments the sheet dismisses itself at once, and neither the preference nor the
        // fields are set.
        if (getArguments() != null) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
            Date date = new Date();
            // Stores the time the sheet was shown as the last backup date, in epoch milliseconds.
            // apply writes it asynchronously.
            preferences.edit().putLong("pref_date_of_last_backup", date.getTime()).apply();
            // backupContent stays null if the arguments lack this key.
            backupContent = getArguments().getString("backup_content", null);
            // The name is fixed once here, so saving and sharing from this sheet use the same
            // name.
            backupFileName = createBackupFileName();
            TextView outputView = view.findViewById(R.id.backup_resultView);
            outputView.setText(getString(R.string.action_backup_created, backupFileName));

            Button copyButton = view.findViewById(R.id.btn_share_backup);
            copyButton.setOnClickListener(new BackupResultShareBackupFileClickListener(this));

            Button saveButton = view.findViewById(R.id.btn_save_backup);
            saveButton.setOnClickListener(new BackupResultClickListener(this));
        } else {
            dismiss();
        }
    }
}
