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

import f.a_2;
import f.c_2;

import g.d_2;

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
     * Registered during construction, because androidx only accepts launcher registration before
     * the fragment is started.
     */
    private final c_2 createDocumentLauncher = registerForActivityResult(new d_2(), this::handleCreateResult);

    @Override
    public void S0(@Nullable Bundle savedInstanceState) {
        super.S0(savedInstanceState);
        FirebaseAnalytics.getInstance(X1()).logEvent("view_backup_result", new Bundle());
    }

    /**
     * No extension. A time of 1234567890123 ms gives "crypto_backup_1234567890123".
     */
    private String createBackupFileName() {
        Date date = new Date();
        return "crypto_backup_" + date.getTime();
    }

    /**
     * writes the Backup into a Temp-File in the cache dir, so that the file can be shared with other apps
     *
     * @return the URI of the Backupfile
     */
    private Uri writeBackupToCache() {
        // If there is no external cache dir, the parent is null and the file name resolves
        // relative to the working directory.
        File cachePath = M().getExternalCacheDir();
        if (cachePath != null) {
            cachePath.mkdirs();
        }
        backupFile = new File(cachePath, backupFileName);
        FileWriter writer;
        try {
            writer = new FileWriter(backupFile);
            writer.append(backupContent);
            writer.flush();
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return FileShare.Companion.getUriForFile(V1(), backupFile);
    }

    /**
     * Handle the result of the save dialog
     *
     * @param result result of the save dialog
     */
    private void handleCreateResult(a_2 result) {
        // A cancelled dialog, missing data or a missing URI writes nothing and leaves the sheet
        // open.
        if (result.b() == Activity.RESULT_OK) {
            Intent data = result.a();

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
    private void launchSaveDialog(@NonNull final View view) {
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("text/");
        // Only suggests the name. The user may pick another in the dialog.
        intent.putExtra(Intent.EXTRA_TITLE, backupFileName);

        createDocumentLauncher.a(intent);
    }

    /**
     * Share the Backupfile with another App
     *
     * @param view current View
     */
    private void shareBackupFile(@NonNull final View view) {
        Intent shareIntent;

        // Each share rewrites the same cache file, because backupFileName is fixed once the view
        // is created.
        Uri uri = writeBackupToCache();
        String mimeType = "application/*";
        shareIntent = AppUtils.createSendFileIntent(M(), uri, mimeType, t0(R.string.title_backup));
        // The chooser is started with request code 1.
        M().startActivityForResult(Intent.createChooser(shareIntent, getString(R.string.action_share_with_app, t0(R.string.title_backup))), 1);
    }

    /**
     * Writes the backup into the document chosen in the save dialog
     *
     * @param uri of Backupfile
     */
    public void writeBackupToUri(Uri uri) {
        FileOutputStream outputStream;
        try {
            outputStream = (FileOutputStream) S().getContentResolver().openOutputStream(uri);
            if (outputStream != null) {
                // The backup is written as UTF-8 bytes.
                outputStream.write(backupContent.getBytes(StandardCharsets.UTF_8));
                outputStream.flush();
                outputStream.close();
            }
        } catch (java.io.IOException e) {
            e.printStackTrace();
        }
        // Shown whether or not the write succeeded or a stream was obtained.
        Snackbar.make(M().findViewById(R.id.main_content), t0(R.string.message_file_created), Snackbar.LENGTH_SHORT).show();
        w2();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return View.inflate(S(), R.layout.fragment_backup_result, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (Q() != null) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(M());
            Date date = new Date();
            // The last-backup time is recorded when this sheet is shown, before anything is saved
            // or shared.
            preferences.edit().putLong("pref_date_of_last_backup", date.getTime()).apply();
            // Without a "backup_content" argument, backupContent stays null.
            backupContent = Q().getString("backup_content", null);
            // Save and share use this one name for as long as this view exists.
            backupFileName = createBackupFileName();
            TextView outputView = view.findViewById(R.id.backup_resultView);
            outputView.setText(getString(R.string.action_backup_created, backupFileName));

            Button copyButton = view.findViewById(R.id.btn_share_backup);
            copyButton.setOnClickListener(this::shareBackupFile);

            Button saveButton = view.findViewById(R.id.btn_save_backup);
            saveButton.setOnClickListener(this::launchSaveDialog);
        } else {
            v2();
        }
    }
}
