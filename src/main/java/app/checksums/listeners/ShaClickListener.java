/*
 * Click handler that calls ShaFragment.pickFile with the clicked view; the fragment reference is
 * final and set once in the constructor.
 */
package app.checksums.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.checksums.ShaFragment;

public final class ShaClickListener implements View.OnClickListener {

    public final ShaFragment fragment;

    public ShaClickListener(ShaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.pickFile(view);
    }
}
