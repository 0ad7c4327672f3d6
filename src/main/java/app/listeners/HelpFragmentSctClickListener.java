package app.listeners;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.beltalia.michael.crypto.ui.views.help.HelpFragment;

/**
 * Holds no fragment; the HelpFragment is found from the clicked view, and its navigateToSct
 * gets the view.
 */
public final class HelpFragmentSctClickListener implements View.OnClickListener {
    public HelpFragmentSctClickListener() {
    }

    @Override
    public final void onClick(View view) {
        HelpFragment fragment = FragmentManager.findFragment(view);
        fragment.navigateToSct(view);
    }
}
