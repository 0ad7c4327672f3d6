package app.ui.listeners;

import com.beltalia.michael.crypto.ui.bottomSheets.BottomSheetSelectKey;

import java.util.List;

import O5.l_2;

/**
 * Casts its argument to List before handing it to the sheet; any other type throws
 * ClassCastException.
 */
public final class SelectKeyListListener implements l_2 {
    public final BottomSheetSelectKey bottomSheet;

    public SelectKeyListListener(BottomSheetSelectKey bottomSheetSelectKey) {
        this.bottomSheet = bottomSheetSelectKey;
    }

    @Override // O5.l_2
    public final Object k(Object obj) {
        return BottomSheetSelectKey.applyKeyList(this.bottomSheet, (List) obj);
    }
}
