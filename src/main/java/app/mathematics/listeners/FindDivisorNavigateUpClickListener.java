/*
 * Delegates every click to navigateUp on the FindDivisorFragment passed to the constructor,
 * handing over the clicked view; it holds no state beyond that reference.
 */
package app.mathematics.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.mathematics.FindDivisorFragment;

public final class FindDivisorNavigateUpClickListener implements View.OnClickListener {
    public final FindDivisorFragment fragment;

    public FindDivisorNavigateUpClickListener(FindDivisorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.navigateUp(view);
    }
}
