package app.checksums.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.checksums.ShaFragment;

public final class ShaLongClickListener implements View.OnLongClickListener {

    public final ShaFragment fragment;

    public ShaLongClickListener(ShaFragment shaFragment) {
        this.fragment = shaFragment;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        // The result of onHashCopyClick decides consumption. Returning true suppresses the
        // ordinary click that would otherwise follow.
        return this.fragment.onHashCopyClick(view);
    }
}
