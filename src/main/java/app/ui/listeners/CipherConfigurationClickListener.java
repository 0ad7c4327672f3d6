/*
 * Binds a click to BottomSheetCipherConfiguration.saveConfiguration and passes the clicked view
 * through; it keeps no state beyond the final sheet reference set when it is built.
 */
package app.ui.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.bottomSheets.BottomSheetCipherConfiguration;

public final class CipherConfigurationClickListener implements View.OnClickListener {
    public final BottomSheetCipherConfiguration bottomSheet;

    public CipherConfigurationClickListener(BottomSheetCipherConfiguration bottomSheetCipherConfiguration) {
        this.bottomSheet = bottomSheetCipherConfiguration;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.bottomSheet.saveConfiguration(view);
    }
}
