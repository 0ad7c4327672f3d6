/*
 * Click handler that sends the clicked view to HashFragment.pickFile; it keeps no state beyond the
 * fragment given at construction.
 */
package app.checksums.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.checksums.HashFragment;

public final class HashClickListener implements View.OnClickListener {

    public final HashFragment fragment;

    public HashClickListener(HashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.pickFile(view);
    }
}
