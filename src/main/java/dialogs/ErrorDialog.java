/*
 * Shows a one-button error dialog for a given error kind. The constructor only stores the context
 * and the kind. show() builds the dialog and calls messageOf to turn the kind into a string
 * resource at that moment.
 */
package dialogs;

import android.content.Context;

import androidx.annotation.StringRes;

import com.beltalia.michael.crypto.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import types.ErrorType;

/** Material dialog that tells the user what went wrong, one message per {@link ErrorType}. */
public class ErrorDialog {

    private final Context context;
    private final ErrorType errorType;

    public ErrorDialog(Context context, ErrorType errorType) {
        this.context = context;
        this.errorType = errorType;
    }

    /**
     * Builds a new dialog on each call, so calling it twice stacks two dialogs. The OK button has
     * no listener and only dismisses.
     */
    public void show() {
        new MaterialAlertDialogBuilder(context)
                .setIcon(R.drawable.ic_error)
                .setTitle(R.string.error_dialog_title)
                .setMessage(messageOf(errorType))
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    @StringRes
    private static int messageOf(ErrorType errorType) {
        // A null errorType throws NullPointerException here, because a switch on an enum
        // dereferences it.
        switch (errorType) {
            case BAD_BACKUP_FILE:
                return R.string.error_bad_backup_file;
            case BLOCK_LENGTH_RSA:
                return R.string.error_block_length_rsa;
            case CERTIFICATE_RELATED:
                return R.string.error_certificate_related;
            case ENCRYPT_FILE_OUT_OF_MEMORY:
                return R.string.error_encrypt_file_out_of_memory;
            case FILE_UNAVAILABLE:
                return R.string.error_file_unavailable;
            case READ_FILE_IO:
                return R.string.error_read_file_io;
            case READ_FILE_OUT_OF_MEMORY:
                return R.string.error_read_file_out_of_memory;
            // GENERIC and any kind not listed above share the generic message, so a new ErrorType
            // still shows a dialog instead of failing.
            case GENERIC:
            default:
                return R.string.error_generic;
        }
    }
}
