/*
 * Shows a dialog with two text fields and changes the stored password through the activity-scoped
 * SecurityToolViewModel. A confirm click goes through PasswordSubmitClickListener to handleSubmit,
 * which clears old errors and runs validateInput. Only if every check passes does it call
 * savePassword, which stores the second field's text, shows a snackbar and closes the dialog. The
 * view model is fetched in onCreate and the binding is inflated in onCreateView, so both exist by
 * the time onViewCreated attaches the button listeners.
 */
package app.auth.dialog;

import com.beltalia.michael.crypto.R;
import app.ui.binding.TextEntryBinding;
import app.viewmodel.SecurityToolViewModel;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.snackbar.Snackbar;

public final class PasswordDialogFragment extends DialogFragment {
  private TextEntryBinding binding;

  private SecurityToolViewModel viewModel;

  /**
   * These public static entry points let the separate listener classes reach this fragment's
   * private handlers.
   */
  public static void onSubmitClicked(PasswordDialogFragment fragment, View view) {
    handleSubmit(fragment, view);
  }

  public static void onDismissClicked(PasswordDialogFragment fragment, View view) {
    handleDismiss(fragment, view);
  }

  /**
   * Checks run in a fixed order and stop at the first failure, so at most one error shows: first
   * field empty, second field empty, first field rejected by viewModel.validatePassword, second
   * field shorter than 8 characters. Example: an accepted first field with a 7-character second
   * field fails only the last check, and the error appears on the second layout.
   */
  private boolean validateInput() {
    if (String.valueOf(binding.inputField.getText()).length() == 0) {
      binding.inputLayout.setErrorEnabled(true);
      binding.inputLayout.setError(getString(R.string.txt_error_empty_field));
      return false;
    }
    if (String.valueOf(binding.secondInputField.getText()).length() == 0) {
      binding.secondInputLayout.setErrorEnabled(true);
      binding.secondInputLayout.setError(getString(R.string.txt_error_empty_field));
      return false;
    }
    if (!viewModel.validatePassword(String.valueOf(binding.inputField.getText()))) {
      binding.inputLayout.setErrorEnabled(true);
      binding.inputLayout.setError(getString(R.string.txt_error_password_no_match));
      return false;
    }
    if (String.valueOf(binding.secondInputField.getText()).length() < 8) {
      binding.secondInputLayout.setErrorEnabled(true);
      binding.secondInputLayout.setError(getString(R.string.txt_error_password_too_short));
      return false;
    }
    return true;
  }

  /**
   * Both layouts are reset first, so an error from an earlier attempt does not linger once the
   * input has been corrected.
   */
  private static final void handleSubmit(PasswordDialogFragment this_, View it) {
    this_.binding.inputLayout.setErrorEnabled(false);
    this_.binding.inputLayout.setError(null);
    this_.binding.secondInputLayout.setErrorEnabled(false);
    this_.binding.secondInputLayout.setError(null);
    if (this_.validateInput()) {
      this_.savePassword();
    }
  }

  private static final void handleDismiss(PasswordDialogFragment this_, View it) {
    this_.dismiss();
  }

  private final void savePassword() {
    viewModel.setPassword(String.valueOf(binding.secondInputField.getText()));
    Snackbar.make(requireActivity().findViewById(R.id.pagerContent), R.string.txt_password_updated, Snackbar.LENGTH_SHORT).show();
    dismiss();
  }

  @Override
  public void onCreate(android.os.Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    final FragmentActivity requireActivity = requireActivity();
    viewModel = new ViewModelProvider(requireActivity).get(SecurityToolViewModel.class);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
    binding = TextEntryBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(View view, android.os.Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (getDialog() != null && getDialog().getWindow() != null) {
      getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
    binding.confirmButton.setOnClickListener(new PasswordSubmitClickListener(this));
    binding.cancelButton.setOnClickListener(new PasswordCancelClickListener(this));
  }
}
