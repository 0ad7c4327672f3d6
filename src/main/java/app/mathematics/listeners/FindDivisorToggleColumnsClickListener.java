/*
 * Forwards every click with its view to toggleColumns on the FindDivisorFragment set at
 * construction; one listener serves one fragment and stores nothing else.
 */
package app.mathematics.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.mathematics.FindDivisorFragment;

public final class FindDivisorToggleColumnsClickListener implements View.OnClickListener {
    public final FindDivisorFragment fragment;

    public FindDivisorToggleColumnsClickListener(FindDivisorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.toggleColumns(view);
    }
}
