/*
 * Hands each ActivityResult delivered to this callback to onOperationResult on the fragment
 * captured at construction, so that fragment stays referenced while the callback is registered.
 */
package app.sct.listeners;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import com.beltalia.michael.crypto.ui.views.sct.SctFileEncryptionFragment;


public final /* synthetic */ class SctFileEncryptionOperationCallback implements ActivityResultCallback<ActivityResult> {

    public final /* synthetic */ SctFileEncryptionFragment fragment;

    public /* synthetic */ SctFileEncryptionOperationCallback(SctFileEncryptionFragment sctFileEncryptionFragment) {
        this.fragment = sctFileEncryptionFragment;
    }

    @Override
    public final void onActivityResult(ActivityResult obj) {
        // The result goes over unchanged, with no check of its result code or data here.
        this.fragment.onOperationResult(obj);
    }
}
