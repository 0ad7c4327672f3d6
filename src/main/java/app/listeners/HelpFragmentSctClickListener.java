package app.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.help.HelpFragment;

/**
 * Holds no fragment, so the handler receives only the clicked view.
 */
public final class HelpFragmentSctClickListener implements View.OnClickListener {
    public HelpFragmentSctClickListener() {
    }

    @Override
    public final void onClick(View view) {
        HelpFragment.onSctClick(view);
    }
}
