package listeners;

import P5.E_2;

import android.content.DialogInterface;

import com.beltalia.michael.crypto.ui.views.settings.Preferences;

/**
 * Unlike ThemeSelectionClickListener, this keeps no Preferences. Only the E_2 instance, the dialog
 * and the clicked index are forwarded.
 */
public final class ThemeOptionClickListener implements DialogInterface.OnClickListener {
    public final E_2 dialog;

    public ThemeOptionClickListener(E_2 sectionBinding) {
        this.dialog = sectionBinding;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Preferences.forwardSelectThemeOption(this.dialog, dialogInterface, i);
    }
}
