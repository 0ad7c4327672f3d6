/*
 * DialogFragment whose dialog is rebuilt from onCreateDialog whenever the fragment manager
 * recreates it. Only the positive button acts, by handing off to InfoDialog's openFeedback.
 */
package dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import app.share.InfoDialog;

import com.beltalia.michael.crypto.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/** Asks the user for feedback on the certificate tools and opens the feedback e-mail. */
public final class FeedbackDialog extends DialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.feedback_dialog_title)
                .setMessage(R.string.feedback_dialog_message)
                .setPositiveButton(R.string.feedback_dialog_send,
                        (dialog, which) -> new InfoDialog(requireContext()).openFeedback())
                .setNegativeButton(R.string.cancel, null)
                .create();
    }
}
