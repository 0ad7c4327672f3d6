/*
 * Passes each click and its view to navigateUp on the GcdFragment held in a final field set by the
 * constructor.
 */
package app.mathematics.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.mathematics.GcdFragment;

public final class GcdNavigateUpClickListener implements View.OnClickListener {
    public final GcdFragment fragment;

    public GcdNavigateUpClickListener(GcdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.navigateUp(view);
    }
}
