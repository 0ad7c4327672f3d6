/*
 * Shows a dialog where the user names a plain-text file, then writes the string from the "cert"
 * argument into the document chosen on the system create-document screen. A confirm click runs
 * startCreateDocument, which either rejects an empty name or launches the picker with the name
 * plus ".txt". The picker's result comes back through TextResultListener to handleCreateResult,
 * which passes a returned Uri to writeText. A successful write shows a snackbar and closes the
 * dialog. A cancelled picker, a null stream or an IOException leaves the dialog open.
 */
package app.auth.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.DialogFragment;

import com.beltalia.michael.crypto.R;

import app.share.AppUtils;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class TextExportFragment extends DialogFragment {

  /**
   * Any edit to the name clears the empty-name error that startCreateDocument sets.
   */
  private TextWatcher textWatcher =
    new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        fileNameLayout.setErrorEnabled(false);
        fileNameLayout.setError(null);
      }

      @Override
      public void afterTextChanged(Editable s) {}
    };

  /**
   * Read once from the "cert" argument in onCreate and left null if the fragment has no arguments;
   * writeText encodes it as UTF-8.
   */
  private String certificate;

  private EditText fileNameInput;

  private TextInputLayout fileNameLayout;

  private TextView extensionPreview;

  /**
   * Registered in a field initializer, so it exists before the fragment is created, as the
   * AndroidX result API requires.
   */
  private final ActivityResultLauncher<Intent> saveLauncher = registerForActivityResult(
    new ActivityResultContracts.StartActivityForResult(),
    new TextResultListener(this)
  );

  /**
   * These public static methods let the separate listener classes reach this fragment's private
   * methods.
   */
  public static void onCreateResult(TextExportFragment fragment, ActivityResult result) {
    fragment.handleCreateResult(result);
  }

  public static void onCancelClicked(TextExportFragment fragment, View view) {
    fragment.dismissDialog(view);
  }

  public static void onSaveClicked(TextExportFragment fragment, View view) {
    fragment.startCreateDocument(view);
  }

  /**
   * <p>
   * Irá salvar o arquivo selecionado no local determinado pelo usuário
   *
   * @param destinationUri Caminho que o usuário escolheu para salvar o arquivo
   */
  private void writeText(Uri destinationUri) {
    try {
      FileOutputStream os = ((FileOutputStream) getContext().getContentResolver().openOutputStream(
        destinationUri
      ));
      // A null stream means nothing is written, and the dialog stays open without the snackbar.
      if (os != null) {
        // The inner finally closes the stream even when write or flush throws, and that
        // IOException still reaches the outer catch.
        try {
          os.write(certificate.getBytes(StandardCharsets.UTF_8));
          os.flush();
        } finally {
          os.close();
        }
      } else {
        return;
      }
    } catch (IOException ex) {
      // After an IOException the stack trace is printed, and the dialog stays open without the snackbar.
      ex.printStackTrace();
      return;
    }
    // The snackbar is attached to a view of the activity, so it stays visible after the dialog is
    // gone.
    Snackbar.make(
      getActivity().findViewById(R.id.pagerContent),
      getString(R.string.txt_authentication_file_exported),
      Snackbar.LENGTH_SHORT
    ).show();
    // dismissAllowingStateLoss closes the dialog without throwing if the fragment's state has
    // already been saved.
    dismissAllowingStateLoss();
  }

  /**
   * <p>
   * Irá salvar o arquivo no local escolhido quando o usuário confirmar a operação
   *
   * @param result Resultado da janela de escolha do local do arquivo
   */
  private void handleCreateResult(ActivityResult result) {
    // A write happens only on RESULT_OK with both an Intent and a Uri; cancelling the picker
    // leaves the dialog open so the user can try again.
    if (result.getResultCode() == Activity.RESULT_OK) {
      Intent data = result.getData();
      if (data == null) {
        return;
      }
      Uri destinationUri = data.getData();
      if (destinationUri != null) {
        writeText(destinationUri);
      }
    }
  }

  /**
   * <p>
   * Irá criar o documento selecionado pelo usuário
   *
   * @param view View utilizada no clique do botão
   */
  private void startCreateDocument(View view) {
    fileNameInput.setFocusable(false);
    if (fileNameInput.getText().toString().isEmpty()) {
      fileNameLayout.setErrorEnabled(true);
      fileNameLayout.setError(getString(R.string.txt_error_empty_file_name));
    } else {
      // Example: the input "backup" gives the suggested title "backup.txt", which is sent as
      // EXTRA_TITLE with the MIME type text/plain.
      String fileName = fileNameInput.getText().toString() + ".txt";
      Intent saveIntent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
      saveIntent.addCategory(Intent.CATEGORY_OPENABLE);
      saveIntent.setType("text/plain");
      saveIntent.putExtra(Intent.EXTRA_TITLE, fileName);
      saveLauncher.launch(saveIntent);
    }
  }

  private void dismissDialog(View view) {
    dismiss();
  }

  @Override
  public void onCreate(android.os.Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      certificate = getArguments().getString("cert");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.export_text_dialog, container, false);
    // getDialog() is null when the fragment is not shown as a dialog, so the transparent window
    // background is set only when a dialog window exists.
    if (getDialog() != null && getDialog().getWindow() != null) {
      getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
    fileNameInput = ((EditText) view.findViewById(R.id.fileName));
    fileNameLayout = ((TextInputLayout) view.findViewById(R.id.fileNameLayout));
    extensionPreview = ((TextView) view.findViewById(R.id.fileExtension));
    fileNameInput.addTextChangedListener(textWatcher);
    fileNameInput.setOnTouchListener(AppUtils.touchListener);
    ((Button) view.findViewById(R.id.confirmButton)).setOnClickListener(new TextSaveClickListener(this));
    ((Button) view.findViewById(R.id.cancelButton)).setOnClickListener(new TextCancelClickListener(this));
    return view;
  }
}
