package app.ui.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.bottomSheets.BottomSheetInfoPreview;

/**
 * Forwards secondary clicks to the info preview sheet; primary clicks use
 * InfoPreviewPrimaryActionClickListener.
 */
public final class InfoPreviewClickListener implements View.OnClickListener {
    public final BottomSheetInfoPreview bottomSheet;

    public InfoPreviewClickListener(BottomSheetInfoPreview bottomSheetInfoPreview) {
        this.bottomSheet = bottomSheetInfoPreview;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.bottomSheet.onSecondaryAction(view);
    }
}
