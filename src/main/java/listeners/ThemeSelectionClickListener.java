package listeners;

import kotlin.jvm.internal.Ref;

import android.content.DialogInterface;

import com.beltalia.michael.crypto.ui.views.settings.Preferences;

/**
 * Forwards the captured selection, the dialog and the which index from DialogInterface to the
 * captured Preferences' onThemeSelected.
 */
public final class ThemeSelectionClickListener implements DialogInterface.OnClickListener {
    public final Preferences preferences;
    public final Ref.IntRef dialog;

    public ThemeSelectionClickListener(Preferences preferences, Ref.IntRef sectionBinding) {
        this.preferences = preferences;
        this.dialog = sectionBinding;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.preferences.onThemeSelected(this.dialog, dialogInterface, i);
    }
}
