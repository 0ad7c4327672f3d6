/*
 * Window insets adapter that lets BottomSheetShareHash.applyBottomInset handle each insets
 * dispatch for the view it is attached to.
 */
package app.ui.listeners;

import android.view.View;
import android.view.WindowInsets;

import com.beltalia.michael.crypto.ui.bottomSheets.BottomSheetShareHash;

public final class ShareHashInsetsListener implements View.OnApplyWindowInsetsListener {
    public final BottomSheetShareHash bottomSheet;

    public ShareHashInsetsListener(BottomSheetShareHash bottomSheetShareHash) {
        this.bottomSheet = bottomSheetShareHash;
    }

    @Override // android.view.View.OnApplyWindowInsetsListener
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        // Whatever WindowInsets the sheet returns becomes this listener's result, so the sheet
        // decides which insets stay for further handling.
        return this.bottomSheet.applyBottomInset(view, windowInsets);
    }
}
