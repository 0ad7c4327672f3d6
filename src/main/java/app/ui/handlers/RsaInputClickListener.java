/*
 * Click listener that forwards each click, with its view, to the fragment's hideKeyboard. It keeps
 * no state other than the final fragment reference.
 */
package app.ui.handlers;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.others.RsaModulusConverterFragment;

public final class RsaInputClickListener implements View.OnClickListener {

    public final RsaModulusConverterFragment fragment;

    public RsaInputClickListener(RsaModulusConverterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.hideKeyboard(view);
    }
}
