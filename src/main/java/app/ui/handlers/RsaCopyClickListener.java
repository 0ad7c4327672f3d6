/*
 * Click listener that passes each click and its view to the fragment's copyModulus. All copy
 * behaviour lives in the fragment; this class only relays the call.
 */
package app.ui.handlers;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.others.RsaModulusConverterFragment;

public final class RsaCopyClickListener implements View.OnClickListener {

    public final RsaModulusConverterFragment fragment;

    public RsaCopyClickListener(RsaModulusConverterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.copyModulus(view);
    }
}
