/*
 * Receives the Uri produced by an Activity Result launcher and hands it to
 * ShaFragment.onFilePicked.
 */
package app.checksums.listeners;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.beltalia.michael.crypto.ui.views.tools.checksums.ShaFragment;

/**
 * The Uri type argument ties this callback to a contract that yields a single Uri per result.
 */
public final class ShaUriListener implements ActivityResultCallback<Uri> {

    public final ShaFragment fragment;

    public ShaUriListener(ShaFragment shaFragment) {
        this.fragment = shaFragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Uri obj) {
        // A cancelled picker delivers null, which reaches ShaFragment.onFilePicked as is.
        this.fragment.onFilePicked(obj);
    }
}
