/*
 * Activity-result callback for a launcher that yields a Uri; each result goes straight to
 * HashFragment.handleFileSelected, and the callback keeps no state besides the fragment.
 */
package app.checksums.listeners;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.beltalia.michael.crypto.ui.views.tools.checksums.HashFragment;

public final class HashUriCallback implements ActivityResultCallback<Uri> {

    public final HashFragment fragment;

    public HashUriCallback(HashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Uri result) {
        // A cancelled picker delivers null, which reaches handleFileSelected unchanged.
        fragment.handleFileSelected(result);
    }
}
