/*
 * Holds a final EulerFragment reference and, on every click, calls its onClearTotientClicked with
 * the view that received the click, doing nothing else.
 */
package app.mathematics.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.mathematics.EulerFragment;

public final class EulerClearTotientClickListener implements View.OnClickListener {
    public final EulerFragment fragment;

    public EulerClearTotientClickListener(EulerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.onClearTotientClicked(view);
    }
}
