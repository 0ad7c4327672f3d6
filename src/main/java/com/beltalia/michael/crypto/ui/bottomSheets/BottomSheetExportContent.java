/*
 * Lets the user name a text file, asks the system document picker to create it, and writes the
 * "content" argument into it as UTF-8. onViewCreated fills in a default name and keeps the label
 * in step with the name field. launchCreateDocument checks the name and starts the picker through
 * saveLauncher. handleFileResult takes the chosen URI from the result, and writeContentTo writes
 * the text, shows a snackbar and closes the sheet. The click listener and the result listener each
 * receive this fragment.
 */
package com.beltalia.michael.crypto.ui.bottomSheets;

import app.ui.binding.FormBinding;
import app.ui.listeners.ExportContentClickListener;
import app.ui.listeners.ExportContentResultListener;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.beltalia.michael.crypto.R;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class BottomSheetExportContent extends BottomSheetDialogFragment {

    private FormBinding binding;
    private String contentText;

    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the fragment reaches the created state.
     */
    private final ActivityResultLauncher<Intent> saveLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ExportContentResultListener(this)
    );

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            contentText = getArguments().getString("content");
        }
        FirebaseAnalytics.getInstance(requireContext()).logEvent("view_content_export", new Bundle());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FormBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Added before fillDefaultFileName runs, so setting the default name also fills the label.
        binding.input.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                binding.label.setText(getString(R.string.export_message_file,
                        binding.input.getText().toString()));
            }
            @Override public void afterTextChanged(Editable s) {}
        });

        binding.button.setOnClickListener(new ExportContentClickListener(this));

        fillDefaultFileName();
    }

    private void fillDefaultFileName() {
        // Gives a name of the form crypto_content_ followed by the current epoch milliseconds,
        // which launchCreateDocument later suffixes with .txt.
        String defaultFileName = "crypto_content_" + System.currentTimeMillis();
        binding.input.setText(defaultFileName);
    }

    public void launchCreateDocument(View view) {
        // Only an empty name is refused; a name made only of spaces passes.
        if (binding.input.getText().toString().isEmpty()) {
            Toast.makeText(getActivity(), R.string.file_name_invalid, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("text/plain");
        // EXTRA_TITLE only suggests the file name; the picker may let the user change it.
        intent.putExtra(Intent.EXTRA_TITLE, binding.input.getText().toString() + ".txt");
        saveLauncher.launch(intent);
    }

    public void handleFileResult(ActivityResult result) {
        // A cancelled picker returns a code other than RESULT_OK, so nothing is written and the
        // sheet stays open; a missing intent or URI also returns quietly.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data == null) return;
            Uri uri = data.getData();
            if (uri == null) return;
            // Use uri to write data via OutputStream
            writeContentTo(uri);
        }
    }

    public void writeContentTo(Uri uri) {
        try (FileOutputStream fos = (FileOutputStream) getContext().getContentResolver().openOutputStream(uri)) {
            if (fos != null) {
                fos.write(contentText.getBytes(StandardCharsets.UTF_8));
                fos.flush();
                fos.close();
            }
        } catch (IOException e) {
            // On a write failure the trace is printed and the method returns before the snackbar
            // and the dismissal, which leaves the sheet open.
            e.printStackTrace();
            return;
        }
        // This runs only after the write succeeded. The
        // host activity's layout must contain R.id.fab to anchor it.
        Snackbar.make(
                        getActivity().findViewById(R.id.fab),
                        getString(R.string.message_exported),
                        Snackbar.LENGTH_SHORT)
                .show();
        // dismissAllowingStateLoss still closes the sheet if the host's state was already saved
        // while the picker was showing.
        dismissAllowingStateLoss();
    }

}
