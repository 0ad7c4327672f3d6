package listeners;

import kotlin.jvm.internal.Ref;

import android.content.DialogInterface;


/**
 * Unlike ThemeSelectionClickListener, this keeps no Preferences. It records the clicked index in
 * the dialog's shared selection.
 */
public final class ThemeOptionClickListener implements DialogInterface.OnClickListener {
    public final Ref.IntRef dialog;

    public ThemeOptionClickListener(Ref.IntRef sectionBinding) {
        this.dialog = sectionBinding;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.dialog.element = i;
    }
}
