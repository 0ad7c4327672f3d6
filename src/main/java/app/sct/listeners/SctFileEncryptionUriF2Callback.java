package app.sct.listeners;

import androidx.activity.result.ActivityResultCallback;
import android.net.Uri;

import com.beltalia.michael.crypto.ui.views.sct.SctFileEncryptionFragment;


public final /* synthetic */ class SctFileEncryptionUriF2Callback implements ActivityResultCallback<Uri> {

    public final /* synthetic */ SctFileEncryptionFragment fragment;

    public /* synthetic */ SctFileEncryptionUriF2Callback(SctFileEncryptionFragment sctFileEncryptionFragment) {
        this.fragment = sctFileEncryptionFragment;
    }

    @Override
    public final void onActivityResult(Uri obj) {
        this.fragment.onUriSelected(obj);
    }
}
