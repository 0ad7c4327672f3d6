/*
 * Forwards each click, with the clicked view, to the fragment's calculateModulus. The listener
 * holds only the final fragment reference it received at construction.
 */
package app.ui.handlers;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.others.RsaModulusConverterFragment;

public final class RsaCalculateClickListener implements View.OnClickListener {

    public final RsaModulusConverterFragment fragment;

    public RsaCalculateClickListener(RsaModulusConverterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.calculateModulus(view);
    }
}
