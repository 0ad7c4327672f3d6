package listeners;

import P5.E_2;

import android.content.DialogInterface;

import com.beltalia.michael.crypto.ui.views.settings.Preferences;

/**
 * Forwards the captured Preferences and E_2 instance together with the dialog and the which index
 * from DialogInterface.
 */
public final class ThemeSelectionClickListener implements DialogInterface.OnClickListener {
    public final Preferences preferences;
    public final E_2 dialog;

    public ThemeSelectionClickListener(Preferences preferences, E_2 sectionBinding) {
        this.preferences = preferences;
        this.dialog = sectionBinding;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Preferences.forwardApplyThemeSelection(this.preferences, this.dialog, dialogInterface, i);
    }
}
