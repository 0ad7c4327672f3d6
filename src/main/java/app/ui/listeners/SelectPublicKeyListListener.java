/*
 * Kotlin Function1 adapter that receives a loaded certificate list and hands it, with the held
 * sheet, to the static onCertificatesLoaded.
 */
package app.ui.listeners;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import com.beltalia.michael.crypto.ui.bottomSheets.BottomSheetSelectPublicKey;

import java.util.List;


public final class SelectPublicKeyListListener implements Function1<Object, Unit> {
    public final BottomSheetSelectPublicKey bottomSheet;

    public SelectPublicKeyListListener(BottomSheetSelectPublicKey bottomSheetSelectPublicKey) {
        this.bottomSheet = bottomSheetSelectPublicKey;
    }

    @Override
    public final Unit invoke(Object obj) {
        // A non-list argument throws ClassCastException at this cast; Unit is returned after the
        // sheet call completes.
        BottomSheetSelectPublicKey.onCertificatesLoaded(this.bottomSheet, (List) obj);
        return Unit.INSTANCE;
    }
}
