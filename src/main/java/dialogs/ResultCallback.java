package dialogs;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Progress dialog shown while a long computation runs (the scrypt key derivation). Cancelling it
 * (back button or a touch outside) calls the cancel listener set on {@link #dialog}.
 */
public class ResultCallback {

    public final ProgressDialog dialog;

    public ResultCallback(Context context, String message) {
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setIndeterminate(true);
        dialog.setCancelable(true);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
