package app.share;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.beltalia.michael.crypto.R;

/**
 * Clipboard and input helpers shared by the screens: copy and paste text, clear the clipboard,
 * hide the keyboard and play the key-press haptic feedback.
 */
public final class ClipboardHelper {

    private ClipboardHelper() {
    }

    /** Puts the text on the clipboard as plain text under the given label. */
    public static void copy(Context context, String label, String text) {
        ClipboardManager clipboard =
                (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
        }
    }

    /**
     * From Android 13 the system confirms every copy itself, so a screen shows its own
     * "copied" message only on older versions.
     */
    public static boolean shouldShowCopyFeedback() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU;
    }

    /**
     * Replaces the field's text with the clipboard text. Returns false, and shows a toast, when
     * the clipboard holds no text.
     */
    public static boolean pasteInto(Context context, TextView target) {
        ClipboardManager clipboard =
                (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        CharSequence text = null;
        if (clipboard != null && clipboard.hasPrimaryClip()) {
            ClipData clip = clipboard.getPrimaryClip();
            if (clip != null && clip.getItemCount() > 0) {
                text = clip.getItemAt(0).coerceToText(context);
            }
        }
        if (text == null || text.length() == 0) {
            Toast.makeText(context, R.string.clipboard_empty, Toast.LENGTH_SHORT).show();
            return false;
        }
        target.setText(text);
        if (target instanceof EditText) {
            ((EditText) target).setSelection(target.length());
        }
        return true;
    }

    /** Empties the clipboard. */
    public static void clearClipboard(Context context) {
        ClipboardManager clipboard =
                (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            clipboard.clearPrimaryClip();
        } else {
            clipboard.setPrimaryClip(ClipData.newPlainText("", ""));
        }
    }

    /** Hides the soft keyboard of the focused view and clears the focus. */
    public static void hideKeyboard(Activity activity) {
        hideKeyboard(activity, null);
    }

    /**
     * Hides the soft keyboard shown for the given view (or, when null, for the focused view) and
     * clears the focus.
     */
    public static void hideKeyboard(Activity activity, @Nullable View view) {
        if (activity == null) {
            return;
        }
        View focused = activity.getCurrentFocus();
        View target = view != null ? view : focused;
        if (target == null) {
            return;
        }
        InputMethodManager manager =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
        if (focused != null) {
            focused.clearFocus();
        }
    }

    /** Plays the haptic feedback on the view when haptics are on in the settings. */
    public static void performHapticFeedback(Context context, View view) {
        if (context != null && view != null) {
            AppUtils.vibrateIfEnabled(context, view, false);
        }
    }

    /** Same as {@link #performHapticFeedback(Context, View)} with the view's context. */
    public static void performHapticFeedback(View view) {
        if (view != null) {
            performHapticFeedback(view.getContext(), view);
        }
    }
}
