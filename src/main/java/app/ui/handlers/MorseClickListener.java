/*
 * Forwards each click, together with its view, to the fragment's convertInput. The listener holds
 * nothing but the final fragment reference set by its constructor.
 */
package app.ui.handlers;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.others.MorseCodeFragment;

public final class MorseClickListener implements View.OnClickListener {

    public final MorseCodeFragment fragment;

    public MorseClickListener(MorseCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.convertInput(view);
    }
}
