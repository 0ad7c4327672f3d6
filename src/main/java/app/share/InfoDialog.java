package app.share;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.beltalia.michael.crypto.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Info dialogs and outside links: the presentation of the maker's other apps (with a link to
 * their store page), a text dialog that can share its text, web links, and the feedback, help
 * and contact e-mails.
 */
public class InfoDialog {

    /** The maker's other apps presented in the About page and the QR tools. */
    public enum InfoDialogType {
        WEATHER_TODAY(R.string.info_app_weather_today_title,
                R.string.info_app_weather_today_description,
                R.string.info_app_weather_today_package),
        GAS_STORAGE_TODAY(R.string.info_app_gas_storage_today_title,
                R.string.info_app_gas_storage_today_description,
                R.string.info_app_gas_storage_today_package),
        FINNY(R.string.info_app_finny_title,
                R.string.info_app_finny_description,
                R.string.info_app_finny_package),
        CODORA(R.string.info_app_codora_title,
                R.string.info_app_codora_description,
                R.string.info_app_codora_package);

        @StringRes
        final int title;
        @StringRes
        final int description;
        @StringRes
        final int packageName;

        InfoDialogType(@StringRes int title, @StringRes int description,
                       @StringRes int packageName) {
            this.title = title;
            this.description = description;
            this.packageName = packageName;
        }
    }

    private final Context context;

    public InfoDialog(Context context) {
        this.context = context;
    }

    /** Presents one of the other apps, with a button that opens its store page. */
    public void show(InfoDialogType type) {
        String packageName = context.getString(type.packageName);
        new MaterialAlertDialogBuilder(context)
                .setTitle(type.title)
                .setMessage(type.description)
                .setPositiveButton(R.string.info_dialog_open_store,
                        (dialog, which) -> openStorePage(packageName))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /** Shows the text; when shareable, the dialog also offers to share it. */
    public void show(String text, boolean shareable) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context)
                .setMessage(text)
                .setPositiveButton(R.string.ok, null);
        if (shareable) {
            builder.setNeutralButton(R.string.info_dialog_share, (dialog, which) -> shareText(text));
        }
        builder.show();
    }

    public void showText(String text, boolean shareable) {
        show(text, shareable);
    }

    /** Opens the address in a browser; newTask starts it in a task of its own. */
    public void openUrl(String url, boolean newTask) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        start(intent);
    }

    public void openFeedback() {
        sendEmail(context.getString(R.string.email_subject_feedback, versionName()));
    }

    public void openHelp() {
        sendEmail(context.getString(R.string.email_subject_help, versionName()));
    }

    public void openContact() {
        sendEmail(context.getString(R.string.email_subject_contact));
    }

    private void sendEmail(String subject) {
        // SENDTO with a bare "mailto:" matches only e-mail apps; the address goes in EXTRA_EMAIL.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{context.getString(R.string.contact_email)});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        start(intent);
    }

    private void shareText(String text) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text);
        start(Intent.createChooser(send, null));
    }

    private void openStorePage(String packageName) {
        Intent market = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + packageName));
        try {
            context.startActivity(market);
        } catch (ActivityNotFoundException e) {
            openUrl("https://play.google.com/store/apps/details?id=" + packageName, false);
        }
    }

    private void start(Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.info_dialog_no_app, Toast.LENGTH_SHORT).show();
        }
    }

    private String versionName() {
        try {
            String name = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            return name != null ? name : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
