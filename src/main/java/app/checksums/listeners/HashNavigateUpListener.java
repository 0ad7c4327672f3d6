/*
 * Click handler whose only action is calling navigateUp on the HashFragment it was built with,
 * passing the clicked view.
 */
package app.checksums.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.checksums.HashFragment;

public final class HashNavigateUpListener implements View.OnClickListener {

    public final HashFragment fragment;

    public HashNavigateUpListener(HashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.navigateUp(view);
    }
}
