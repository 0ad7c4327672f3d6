package app.checksums.listeners;

import android.net.Uri;

import f.b_2;

import com.beltalia.michael.crypto.ui.views.tools.checksums.ShaFragment;

public final class ShaUriListener implements b_2 {

    public final ShaFragment fragment;

    public ShaUriListener(ShaFragment shaFragment) {
        this.fragment = shaFragment;
    }

    @Override // f.b_2
    public final void a(Object obj) {
        // A null value passes the cast and reaches ShaFragment.onFilePicked as a null Uri.
        ShaFragment.onFilePicked(this.fragment, (Uri) obj);
    }
}
