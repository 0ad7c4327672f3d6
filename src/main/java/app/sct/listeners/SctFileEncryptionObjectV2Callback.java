package app.sct.listeners;

import com.beltalia.michael.crypto.ui.views.sct.SctFileEncryptionFragment;

import activity.OperationResult;
import activity.ResultListener;

public final /* synthetic */ class SctFileEncryptionObjectV2Callback implements ResultListener {

    public final /* synthetic */ SctFileEncryptionFragment fragment;

    public /* synthetic */ SctFileEncryptionObjectV2Callback(SctFileEncryptionFragment sctFileEncryptionFragment) {
        this.fragment = sctFileEncryptionFragment;
    }

    @Override // activity.ResultListener
    public final void onResult(Object obj) {
        // The result must be an OperationResult or null; any other object makes the cast throw
        // ClassCastException before onOperationResult runs.
        SctFileEncryptionFragment.onOperationResult(this.fragment, (OperationResult) obj);
    }
}
