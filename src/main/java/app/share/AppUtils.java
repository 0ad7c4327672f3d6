/*
 * Static helpers for the app's UI code: making views focusable on touch, checking whether the
 * keystore feature can be offered, converting dp to pixels, formatting dates, drawing QR codes,
 * building share intents, pasting from the clipboard, styling state buttons, and small theme,
 * navigation and keyboard checks. The methods do not depend on each other's state, apart from
 * touchListener, which delegates back to focusOnTouch. Methods that read settings create a new
 * SettingsStore on each call, so a changed setting takes effect on the next call.
 */
package app.share;

import com.beltalia.michael.crypto.R;
import com.google.android.material.color.MaterialColors;

import app.settings.SettingsStore;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.biometric.BiometricManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;

import com.google.zxing.common.BitMatrix;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import androidx.navigation.NavController;

public abstract class AppUtils {

    /**
     * One shared listener instance that any view can use; FocusTouchListener forwards each touch
     * to focusOnTouch below.
     */
    public static View.OnTouchListener touchListener = new FocusTouchListener();
     /**
      * performClick runs first so click and accessibility handling still fire; the view is then
      * made focusable for both key and touch input. Returning false leaves the event unconsumed,
      * so the view still runs its own touch handling.
      */
     public static boolean focusOnTouch(View v, MotionEvent event) {
         v.performClick();
         v.setFocusable(true);
         v.setFocusableInTouchMode(true);
         return false;
     }

    /**
     * Both conditions must hold: the user has turned on keystore authentication in settings, and
     * the device can currently authenticate.
     */
    public static boolean isFeatureReady(Context context) {
        boolean keystore = new SettingsStore(context).isKeystoreAuthentication();
        boolean deviceAuthentication = isDeviceAuthenticationAvailable(context);
        return keystore && deviceAuthentication;
    }

    /**
     * The OR'd flags accept either weak biometrics or the device PIN, pattern or password, so a
     * device with a screen lock but no enrolled biometrics still counts.
     */
    public static boolean isDeviceAuthenticationAvailable(Context context) {
        BiometricManager availability = BiometricManager.from(context);
        // Only success counts as available.
        return availability.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK | BiometricManager.Authenticators.DEVICE_CREDENTIAL) == BiometricManager.BIOMETRIC_SUCCESS;
    }

    public static int dpToPx(int dp) {
        // Uses the system display density and truncates through the cast rather than rounding: 10
        // dp at density 2.625 gives 26.25, which becomes 26 px.
        int pixel = (int)(dp * Resources.getSystem().getDisplayMetrics().density);
        return pixel;
    }

    /**
     * Two-digit day and month with a four-digit year, separated by dots, built with the default
     * locale on each call.
     */
    public static String formatDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat(
                "dd.MM.yyyy", Locale.getDefault());
        return format.format(date);
    }

    /**
     * Returns two elements: [0] is the weekday name in the default locale, in short or long form,
     * and [1] is the same dotted date that formatDate produces.
     */
    public static String[] getDateParts(Date date, boolean abbreviated) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        SimpleDateFormat format = new SimpleDateFormat(
                "dd.MM.yyyy", Locale.getDefault());
        int style = (abbreviated) ? Calendar.SHORT : Calendar.LONG;
        String week_day = calendar.getDisplayName(
                Calendar.DAY_OF_WEEK,
                style,
                Locale.getDefault());

        String[] date_arry = {week_day, format.format(date)};
        return date_arry;
    }

    /**
     * Returns null instead of throwing when ZXing rejects the content or the dimensions, so
     * callers must handle a null bitmap.
     */
    public static Bitmap createQrCode(String content, int size) {
        BitMatrix matrix = null;
        try {
            matrix = new MultiFormatWriter().encode(
                    content,
                    BarcodeFormat.QR_CODE,
                    size,
                    size,
                    null);
        } catch (IllegalArgumentException | WriterException e) {
            return null;
        }
        // Sizes are read back from the matrix instead of reusing size, so the pixel array always
        // matches what was encoded.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            // Row-major layout: pixel (x, y) sits at y * width + x; with width 200, pixel (3, 2)
            // is index 403. Set modules become black and all others white.
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(
                width, height, Bitmap.Config.ARGB_8888);
        // The stride equals width because the rows are packed with no padding between them.
        bitmap.setPixels(
                pixels, 0, width,
                0, 0, width, height
        );
        return bitmap;
    }

    /**
     * Shares a file as an EXTRA_STREAM with the caller's MIME type; the title extra is added only
     * when it is not null.
     */
    public static Intent createSendFileIntent(Context context, Uri file, String mime, String title) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, file);
        intent.setType(mime);
        if (title != null) {
            intent.putExtra(Intent.EXTRA_TITLE, title);
        }
        return intent;
    }

    public static Intent createSendImageIntent(Context context, Uri image, String title) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, image);
        intent.setType("image/*");
        if (title != null) {
            intent.putExtra(Intent.EXTRA_TITLE, title);
        }
        return intent;
    }

    /**
     * The text travels in EXTRA_TEXT with type text/plain; a null title is left out.
     */
    public static Intent createSendTextIntent(Context context, String text, String title, boolean mime) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setType("text/plain");
        if (title != null) {
            intent.putExtra(Intent.EXTRA_TITLE, title);
        }
        return intent;
    }

    /**
     * Shows the invalid-number toast first, then removes every non-digit run, so "12a-3" becomes
     * "123".
     */
    public static void sanitizeDigits(Context context, EditText view) {
        Toast.makeText(context, R.string.error_invalid_number, Toast.LENGTH_SHORT).show();
        String input = view.getText().toString();
        view.setText(input.replaceAll("[^0-9]+", ""));
    }

    public static void hideKeyboard(Activity activity) {
        // The window token comes from the focused view, so with no activity or no focused view
        // there is nothing to hide.
        if (activity == null || activity.getCurrentFocus() == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(
                    activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    public static boolean isAndroid12OrLater() {
        // VERSION_CODES.S is API level 31.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    public static boolean isDarkTheme(Context context) {
        // Masks uiMode down to its night bits; only an explicit night setting returns true, so an
        // undefined mode counts as light.
        return (context.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * A missing controller or destination counts as changed; otherwise the result is true exactly
     * when the current destination id differs from targetTabId.
     */
    public static boolean isTabChanged(NavController navController, int targetTabId) {
        if (navController == null || navController.getCurrentDestination() == null) {
            return true;
        }
        return navController.getCurrentDestination().getId() != targetTabId;
    }

    public static boolean isNotDefaultTab(NavController navController) {
        // The default tab is the destination R.id.home.
        return AppUtils.isTabChanged(navController, R.id.home);
    }

    /**
     * Reads the haptic setting on each call and plays a CLOCK_TICK on the view only when that
     * setting is on.
     */
    public static void vibrateIfEnabled(Context context, View view, boolean longPress) {
        SettingsStore settingsStore = new SettingsStore(context);
        if (settingsStore.isHapticFeedbackEnabled()) {
            view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
        }
    }

    /**
     * Returns true when pasting failed and the unavailable toast was shown, and false otherwise.
     * Failure means there is no clipboard service, no primary clip, or a first item without text.
     */
    public static boolean pasteIntoField(Context context, EditText view) {
        boolean paste_failed = false;
        ClipboardManager clipboard_manager = (ClipboardManager) context.getSystemService(
                Context.CLIPBOARD_SERVICE);
        if (clipboard_manager != null) {
            if (!clipboard_manager.hasPrimaryClip()) {
                paste_failed = true;
            } else if (clipboard_manager.getPrimaryClip() == null) {
                paste_failed = false;
            } else {
                // Only the first clip item is used; getText returns null for items that carry no
                // text, such as URI-only items.
                CharSequence text = clipboard_manager.getPrimaryClip().getItemAt(0).getText();
                if (text == null) {
                    paste_failed = true;
                } else {
                    view.setText(String.valueOf(text));
                    paste_failed = false;
                }
            }
        } else {
            paste_failed = true;
        }
        if (paste_failed) {
            Toast.makeText(context, R.string.toast_feature_unavailable,
                    Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    /**
     * Like pasteIntoField, but it accepts any TextView and also treats empty text as a failure;
     * null text is mapped to "" so both cases reach the isEmpty check.
     */
    public static boolean pasteIfNotEmpty(Context context, TextView view) {
        boolean paste_failed = false;
        ClipboardManager clipboard_manager = (ClipboardManager) context.getSystemService(
                Context.CLIPBOARD_SERVICE);
        if (clipboard_manager != null) {
            if (!clipboard_manager.hasPrimaryClip()) {
                paste_failed = true;
            } else {
                CharSequence clip_text = clipboard_manager.getPrimaryClip().getItemAt(0).getText();
                String text = clip_text == null ? "" : String.valueOf(clip_text);
                if (text.isEmpty()) {
                    paste_failed = true;
                } else {
                    view.setText(text);
                    paste_failed = false;
                }
            }
        } else {
            paste_failed = true;
        }
        if (paste_failed) {
            Toast.makeText(context, R.string.toast_feature_unavailable,
                    Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    /**
     * Measuring with UNSPECIFIED lets the view report its natural width, which is then written
     * into its existing layout params; the view must already have layout params.
     */
    public static void fixWidthToMeasured(View view) {
        view.measure(
                View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED);
        view.getLayoutParams().width = view.getMeasuredWidth();
    }

    /**
     * Lengths 1 to 5 set that many '8' characters (3 gives "888") so the measured width fits that
     * many digits; any other length keeps the current text but still fixes the width.
     */
    public static void setDigitPlaceholder(TextView view, int length) {
        switch (length) {
            case 1: view.setText("8"); break;
            case 2: view.setText("88"); break;
            case 3: view.setText("888"); break;
            case 4: view.setText("8888"); break;
            case 5: view.setText("88888"); break;
        }
        AppUtils.fixWidthToMeasured(view);
    }

    /**
     * State 1 uses the primary container colors, 0 a neutral surface with secondary text, and -1
     * the error container; any other value leaves the view untouched. A theme attribute that
     * cannot be resolved falls back to transparent.
     */
    public static void styleButtonByState(Context context, int state, TextView view) {
        switch (state) {
            case 1:
                view.setBackgroundResource(R.drawable.bg_state_button);
                view.setBackgroundTintList(ColorStateList.valueOf(
                        MaterialColors.getColor(context,
                                com.google.android.material.R.attr.colorPrimaryContainer,
                                Color.TRANSPARENT)));
                view.setTextColor(MaterialColors.getColor(context,
                        com.google.android.material.R.attr.colorOnPrimaryContainer,
                        Color.TRANSPARENT));
                break;
            case 0:
                view.setBackgroundResource(R.drawable.bg_state_button);
                view.setBackgroundTintList(ColorStateList.valueOf(
                        MaterialColors.getColor(context,
                                com.google.android.material.R.attr.colorSurfaceContainerHigh,
                                Color.TRANSPARENT)));
                view.setTextColor(MaterialColors.getColor(context,
                        android.R.attr.textColorSecondary,
                        Color.TRANSPARENT));
                break;
            case -1:
                view.setBackgroundResource(R.drawable.bg_state_button);
                view.setBackgroundTintList(ColorStateList.valueOf(
                        MaterialColors.getColor(context,
                                com.google.android.material.R.attr.colorErrorContainer,
                                Color.TRANSPARENT)));
                view.setTextColor(MaterialColors.getColor(context,
                        com.google.android.material.R.attr.colorOnErrorContainer,
                        Color.TRANSPARENT));
                break;
        }
    }

}
