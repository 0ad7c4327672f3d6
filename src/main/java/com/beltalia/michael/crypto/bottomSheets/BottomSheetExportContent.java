/*
 * Bottom sheet that saves a given text as a .txt file under Crypto/Other on external storage. The
 * file name is entered by the user and starts as a timestamp-based default. A label shows the
 * resulting location as the name changes. Export checks the name, asks the host activity whether
 * storage permission is granted, then either writes the file or requests the permission.
 * saveToFile is public, so it can be called from outside the sheet.
 */
package com.beltalia.michael.crypto.bottomSheets;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.snackbar.Snackbar;
import com.beltalia.michael.crypto.InitApplication;
import com.beltalia.michael.crypto.R;
import com.beltalia.michael.crypto.utils.AppUtils;
import com.beltalia.michael.crypto.interfaces.StorageAccessHost;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class BottomSheetExportContent extends BottomSheetDialogFragment {

    private String content;

    private Button exportButton;

    private TextView locationText;

    private EditText filenameInput;

    private StorageAccessHost listener;

    /**
     * Only the content goes into the arguments bundle, and onCreate reads it back.
     */
    public static BottomSheetExportContent newInstance(String toolId, String content) {
        Bundle args = new Bundle();
        args.putString("content", content);
        BottomSheetExportContent fragment = new BottomSheetExportContent();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            content = getArguments().getString("content");
        }
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.bottomsheet_export_content, null);
        AppUtils.applyDialogStyle(getActivity(), dialog, InitApplication.getInstance().getThemeStyle(),
                InitApplication.getInstance().getNavigationStyle());

        filenameInput = contentView.findViewById(R.id.filename_input);
        locationText = contentView.findViewById(R.id.file_location);
        exportButton = contentView.findViewById(R.id.button_export_text_file);
        filenameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Recomputed on every edit. The setText in fillDefaultFilename also triggers this,
                // so the label shows the default name when the sheet opens.
                locationText.setText(getString(R.string.ph_file_location_content, filenameInput.getText().toString()));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        exportButton.setOnClickListener(view -> onExportClicked(view));

        // Runs after the watcher is attached, so the location label is filled from the start.
        fillDefaultFilename();

        dialog.setContentView(contentView);

        FrameLayout bottomSheet = dialog.getWindow().findViewById(R.id.design_bottom_sheet);
        bottomSheet.setBackgroundResource(R.drawable.background_bottomsheet);
    }

    @SuppressWarnings("UnusedParameters")
    private void onExportClicked(View view) {
        // Only a completely empty name is rejected; a name of spaces passes.
        if (filenameInput.getText().toString().isEmpty()) {
            Toast.makeText(getActivity(), R.string.error_input_not_complete, Toast.LENGTH_SHORT).show();
            return;
        }
        // Without permission nothing is saved on this tap. On Android M and later the activity
        // asks for WRITE_EXTERNAL_STORAGE with request code 1000, so the result reaches the
        // activity, not this fragment. Below M nothing happens.
        if (listener.hasStoragePermission()) {
            saveToFile();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getActivity() != null) {
                getActivity().requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000);
            }
        }
    }

    private void fillDefaultFilename() {
        // A millisecond timestamp makes the default name differ between openings.
        String defaultName = "crypto_content_" + System.currentTimeMillis();
        filenameInput.setText(defaultName);
    }

    public void saveToFile() {
        File file = new File(Environment.getExternalStorageDirectory() + File.separator + "Crypto" + File.separator + "Other");
        //noinspection ResultOfMethodCallIgnored
        file.mkdirs();
        // The entered name gets a .txt suffix, so "notes" becomes Crypto/Other/notes.txt. An
        // existing file of that name is overwritten, because FileWriter opens without append.
        File textFile = new File(file, filenameInput.getText().toString() + ".txt");
        try {
            FileWriter writer = new FileWriter(textFile);
            try {
                // Writer.append writes the text "null" if content is null.
                writer.append(content);
                writer.flush();
            } finally {
                // close runs in finally so the file is released even when writing fails.
                writer.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            return;
        }

        dismiss();

        // The host layout must contain co_layout_snackbar, since the snackbar is anchored to the
        // activity after this sheet is dismissed.
        Snackbar.make(getActivity().findViewById(R.id.co_layout_snackbar),
                getString(R.string.snackbar_file_saved), Snackbar.LENGTH_SHORT).show();
    }

    /**
     * The host activity must implement StorageAccessHost, because onExportClicked calls
     * hasStoragePermission on it.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Verify that the host activity implements the callback interface
        try {
            listener = (StorageAccessHost) activity;
        } catch (ClassCastException e) {
            // The activity doesn't implement the interface, throw exception
            throw new ClassCastException(activity.toString()
                    + " must implement NoticeDialogListener");
        }
    }
}
