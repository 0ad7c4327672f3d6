package app.ui.listeners;

import com.beltalia.michael.crypto.ui.bottomSheets.BottomSheetSelectPublicKey;

import java.util.List;

import O5.l_2;

/**
 * Casts its argument to List and returns the sheet's result; any other type throws
 * ClassCastException.
 */
public final class SelectPublicKeyListListener implements l_2 {
    public final BottomSheetSelectPublicKey bottomSheet;

    public SelectPublicKeyListListener(BottomSheetSelectPublicKey bottomSheetSelectPublicKey) {
        this.bottomSheet = bottomSheetSelectPublicKey;
    }

    @Override // O5.l_2
    public final Object k(Object obj) {
        return BottomSheetSelectPublicKey.onCertificatesLoaded(this.bottomSheet, (List) obj);
    }
}
