/*
 * Forwards each click, with the clicked view, to the fragment's clearInput. This listener does no
 * work itself and keeps only its final fragment reference.
 */
package app.ui.handlers;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.others.RsaModulusConverterFragment;

public final class RsaClearClickListener implements View.OnClickListener {

    public final RsaModulusConverterFragment fragment;

    public RsaClearClickListener(RsaModulusConverterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.clearInput(view);
    }
}
