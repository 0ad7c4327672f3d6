package app.checksums.listeners;

import android.net.Uri;

import com.beltalia.michael.crypto.ui.views.tools.checksums.HashFragment;

public final class HashUriCallback implements f.b_2 {

    public final HashFragment fragment;

    public HashUriCallback(HashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(Object result) {
        // A null result passes the Uri cast and reaches onFileSelected unchanged.
        HashFragment.onFileSelected(fragment, (Uri) result);
    }
}
