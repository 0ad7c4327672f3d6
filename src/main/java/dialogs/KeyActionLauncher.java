/*
 * Pro-feature prompt. launch() shows a dialog whose message depends on the KeyAction. Its upgrade
 * button calls openUpgrade, which builds an origin argument from the same action and navigates
 * through NavigationHelper. show() only calls launch().
 */
package dialogs;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.StringRes;
import androidx.navigation.NavController;

import com.beltalia.michael.crypto.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.Locale;

import enums.KeyAction;
import navigation.NavigationHelper;

/**
 * Dialog shown when a Pro feature is used without Pro: it names the feature and offers the
 * upgrade page, which is opened with the origin "origin_" + the feature.
 */
public class KeyActionLauncher {

    private final Context context;
    private final NavController navController;
    private final KeyAction keyAction;

    public KeyActionLauncher(Context context, NavController navController, KeyAction keyAction) {
        this.context = context;
        this.navController = navController;
        this.keyAction = keyAction;
    }

    public void launch() {
        // Each call builds and shows a new dialog. The cancel button only dismisses it.
        new MaterialAlertDialogBuilder(context)
                .setTitle(R.string.pro_feature_title)
                .setMessage(messageOf(keyAction))
                .setPositiveButton(R.string.pro_feature_upgrade, (dialog, which) -> openUpgrade())
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    public void show() {
        launch();
    }

    private void openUpgrade() {
        Bundle args = new Bundle();
        args.putString("origin", "origin_" + keyAction.name().toLowerCase(Locale.ROOT));
        NavigationHelper.navigate(navController, R.id.upgrade, args);
    }

    @StringRes
    private static int messageOf(KeyAction keyAction) {
        switch (keyAction) {
            case FILE_ENCRYPTION:
                return R.string.pro_feature_file_encryption;
            case FILE_HASHING:
                return R.string.pro_feature_file_hashing;
            case ENCRYPTED_BACKUP:
                return R.string.pro_feature_encrypted_backup;
            // SAVE_KEY and any action not listed above fall back to the save-key message.
            case SAVE_KEY:
            default:
                return R.string.pro_feature_save_key;
        }
    }
}
