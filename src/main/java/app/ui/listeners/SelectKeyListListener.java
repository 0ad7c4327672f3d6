/*
 * Kotlin Function1 adapter that receives a loaded key list and hands it, with the held sheet, to
 * the static BottomSheetSelectKey.onKeysLoaded.
 */
package app.ui.listeners;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import com.beltalia.michael.crypto.ui.bottomSheets.BottomSheetSelectKey;

import java.util.List;


public final class SelectKeyListListener implements Function1<Object, Unit> {
    public final BottomSheetSelectKey bottomSheet;

    public SelectKeyListListener(BottomSheetSelectKey bottomSheetSelectKey) {
        this.bottomSheet = bottomSheetSelectKey;
    }

    @Override
    public final Unit invoke(Object obj) {
        // The raw cast to List throws ClassCastException for a non-list argument, while null
        // passes through.
        BottomSheetSelectKey.onKeysLoaded(this.bottomSheet, (List) obj);
        return Unit.INSTANCE;
    }
}
