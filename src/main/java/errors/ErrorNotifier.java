/*
 * Shows a one-button dialog for a ToolErrorType failure, with the message chosen each time show()
 * runs.
 */
package errors;

import android.content.Context;

import com.beltalia.michael.crypto.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import enums.ToolErrorType;

/** Tells the user, in a dialog, that a tool step failed. */
public final class ErrorNotifier {
    private final Context context;
    private final ToolErrorType errorType;

    public ErrorNotifier(Context context, ToolErrorType errorType) {
        this.context = context;
        this.errorType = errorType;
    }

    public void show() {
        int message;
        // ToolErrorType has one value, so every failure shows the modulus-extraction message. A
        // new value would get this message too until it has its own case.
        switch (errorType) {
            case EXTRACTING_MODULUS:
            default:
                message = R.string.error_extracting_modulus;
                break;
        }
        new MaterialAlertDialogBuilder(context)
                .setTitle(R.string.error_dialog_title)
                .setMessage(message)
                .setPositiveButton(R.string.ok, null)
                .show();
    }
}
