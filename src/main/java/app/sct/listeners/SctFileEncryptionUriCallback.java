/*
 * Passes the Uri delivered to this activity-result callback to onUriSelected on the fragment
 * captured at construction.
 */
package app.sct.listeners;

import androidx.activity.result.ActivityResultCallback;
import android.net.Uri;

import com.beltalia.michael.crypto.ui.views.sct.SctFileEncryptionFragment;


public final /* synthetic */ class SctFileEncryptionUriCallback implements ActivityResultCallback<Uri> {

    public final /* synthetic */ SctFileEncryptionFragment fragment;

    public /* synthetic */ SctFileEncryptionUriCallback(SctFileEncryptionFragment sctFileEncryptionFragment) {
        this.fragment = sctFileEncryptionFragment;
    }

    @Override
    public final void onActivityResult(Uri obj) {
        // No check or conversion happens here, so onUriSelected sees the Uri exactly as the
        // launcher delivered it.
        this.fragment.onUriSelected(obj);
    }
}
