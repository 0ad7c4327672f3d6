package app.ui.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.bottomSheets.BottomSheetContentOptions;

/**
 * Forwards decrypt clicks to the content options sheet, one of four listeners on it.
 */
public final class ContentOptionsClickListener3 implements View.OnClickListener {
    public final BottomSheetContentOptions bottomSheet;

    public ContentOptionsClickListener3(BottomSheetContentOptions bottomSheetContentOptions) {
        this.bottomSheet = bottomSheetContentOptions;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.bottomSheet.openDecryptScreen(view);
    }
}
