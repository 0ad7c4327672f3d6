/*
 * Routes each click on its view to onClearProductClicked of the EulerFragment given to the
 * constructor; the reference is final and public.
 */
package app.mathematics.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.mathematics.EulerFragment;

public final class EulerClearProductClickListener implements View.OnClickListener {
    public final EulerFragment fragment;

    public EulerClearProductClickListener(EulerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.onClearProductClicked(view);
    }
}
