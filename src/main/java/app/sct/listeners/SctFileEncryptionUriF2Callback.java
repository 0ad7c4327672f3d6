package app.sct.listeners;

import android.net.Uri;

import com.beltalia.michael.crypto.ui.views.sct.SctFileEncryptionFragment;

import activity.ResultListener;

public final /* synthetic */ class SctFileEncryptionUriF2Callback implements ResultListener {

    public final /* synthetic */ SctFileEncryptionFragment fragment;

    public /* synthetic */ SctFileEncryptionUriF2Callback(SctFileEncryptionFragment sctFileEncryptionFragment) {
        this.fragment = sctFileEncryptionFragment;
    }

    @Override // activity.ResultListener
    public final void onResult(Object obj) {
        // The result must be a Uri or null; any other object makes the cast throw
        // ClassCastException before onUriSelected runs.
        SctFileEncryptionFragment.onUriSelected(this.fragment, (Uri) obj);
    }
}
