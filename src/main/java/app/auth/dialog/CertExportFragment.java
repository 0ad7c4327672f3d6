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
import android.widget.RadioGroup;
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

/**
 * Caixa de diálogo em que o usuário escolhe o nome do arquivo, a extensão e o
 * local do sistema de arquivos em que o certificado recebido nos argumentos
 * será salvo.
 */
public class CertExportFragment extends DialogFragment {

  private RadioGroup formatGroup;

  private TextView extensionPreview;

  private TextWatcher textWatcher =
    new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

      /**
       * Irá gerar uma string com o nome do arquivo e a extensão selecionada pelo usuário
       */
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Example: typing "server" with the PEM button checked passes "server" and ".pem" to the
        // format string. With an empty name, the plain hint text is shown instead.
        if (!fileNameInput.getText().toString().isEmpty()) {
          extensionPreview.setText(
            getString(R.string.txt_selected_extension_show, fileNameInput.getText().toString(), selectedExtension())
          );
        } else {
          extensionPreview.setText(getString(R.string.txt_selected_extension));
        }
        // Clearing here lets the empty-name error set by startCreateDocument disappear on the next
        // keystroke.
        fileNameLayout.setErrorEnabled(false);
        fileNameLayout.setError(null);
      }

      @Override
      public void afterTextChanged(Editable s) {}
    };

  private String certificate;

  private EditText fileNameInput;

  private TextInputLayout fileNameLayout;

  /**
   * <p>
   * Activity Result Launcher para gerenciar o resultado da janela de diálogo
   * disponibilizada para o usuário escolher o local para salvar o arquivo
   * que vai conter o material de segurança exportado
   */
  private final ActivityResultLauncher<Intent> saveLauncher = registerForActivityResult(
    new ActivityResultContracts.StartActivityForResult(),
    new ExportResultListener(this)
  );

  public static void onCancelClicked(CertExportFragment fragment, View view) {
    fragment.dismissDialog(view);
  }

  public static void onCreateResult(CertExportFragment fragment, ActivityResult result) {
    fragment.handleCreateResult(result);
  }

  public static void onSaveClicked(CertExportFragment fragment, View view) {
    fragment.startCreateDocument(view);
  }

  /**
   * <p>
   * Irá salvar o arquivo selecionado no local determinado pelo usuário
   *
   * @param destinationUri Caminho que o usuário escolheu para salvar o arquivo
   */
  private void writeCertificate(Uri destinationUri) {
    try (
      // The cast requires the content provider to hand back a FileOutputStream. Any other stream
      // type throws ClassCastException, which is not caught here.
      FileOutputStream os = ((FileOutputStream) getContext().getContentResolver().openOutputStream(
        destinationUri
      ))
    ) {
      // A null stream means nothing is written, but the snackbar and dismissAllowingStateLoss() below still run.
      if (os != null) {
        // certificate must be non-null here. It is only set when the arguments carry "cert".
        os.write(certificate.getBytes(StandardCharsets.UTF_8));
        os.flush();
        os.close();
      }
    } catch (IOException ex) {
      // After an IOException the stack trace is printed and the dialog stays open, without the success
      // snackbar.
      ex.printStackTrace();
      return;
    }
    Snackbar.make(
      getActivity().findViewById(R.id.pagerContent),
      getString(R.string.txt_authentication_file_exported),
      Snackbar.LENGTH_SHORT
    ).show();
    dismissAllowingStateLoss();
  }

  /**
   * <p>
   * Irá obter a extensão de arquivo escolhida pelo usuário
   *
   * @return Extensão do arquivo
   */
  private String selectedExtension() {
    // Any id other than the four listed, including -1 when no button is checked, falls through to
    // ".pem".
    int checkedId = formatGroup.getCheckedRadioButtonId();
    if (checkedId == R.id.pemRadioButton) {
      return ".pem";
    } else if (checkedId == R.id.certRadioButton) {
      return ".cert";
    } else if (checkedId == R.id.cerRadioButton) {
      return ".cer";
    } else if (checkedId == R.id.crtRadioButton) {
      return ".crt";
    }
    return ".pem";
  }

  /**
   * <p>
   * Irá salvar o arquivo no local escolhido quando o usuário confirmar a operação
   *
   * @param result Resultado da janela de escolha do local do arquivo
   */
  private void handleCreateResult(ActivityResult result) {
    // Any result code other than RESULT_OK, such as backing out of the picker, writes nothing.
    if (result.getResultCode() == Activity.RESULT_OK) {
      Intent data = result.getData();
      // Missing data or a missing Uri also ends without writing.
      if (data == null) {
        return;
      }
      Uri destinationUri = data.getData();
      if (destinationUri != null) {
        writeCertificate(destinationUri);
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
      // Example: "server" with CRT checked gives "server.crt" as the suggested document title.
      String fileName = fileNameInput.getText().toString() + selectedExtension();
      Intent saveIntent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
      saveIntent.addCategory(Intent.CATEGORY_OPENABLE);
      saveIntent.setType("text/");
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
    // Without arguments, certificate stays null.
    if (getArguments() != null) {
      certificate = getArguments().getString("cert");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.export_dialog, container, false);
    // Both calls are null-checked before use. The transparent background leaves only the inflated
    // layout visible.
    if (getDialog() != null && getDialog().getWindow() != null) {
      getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
    fileNameInput = ((EditText) view.findViewById(R.id.fileName));
    fileNameLayout = ((TextInputLayout) view.findViewById(R.id.fileNameLayout));
    extensionPreview = ((TextView) view.findViewById(R.id.fileExtension));
    formatGroup = ((RadioGroup) view.findViewById(R.id.formatGroup));
    // The watcher is added only after every view it reads has been looked up, so a callback never
    // sees a null field.
    fileNameInput.addTextChangedListener(textWatcher);
    fileNameInput.setOnTouchListener(AppUtils.touchListener);
    ((Button) view.findViewById(R.id.confirmButton)).setOnClickListener(new ExportSaveClickListener(this));
    ((Button) view.findViewById(R.id.cancelButton)).setOnClickListener(new ExportCancelClickListener(this));
    return view;
  }
}
