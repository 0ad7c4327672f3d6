/*
 * Sends each long press to the fragment's copyValueToClipboard with the stored TextView and the
 * pressed view, which can differ from the stored TextView.
 */
package app.mathematics.listeners;

import android.view.View;
import android.widget.TextView;

import com.beltalia.michael.crypto.ui.views.tools.mathematics.PrimeSearchFragment;

/**
 * Long-click adapter bound to one TextView, fixed at construction, together with the owning
 * fragment.
 */
public final class PrimeSearchCopyValueToClipboardLongClickListener implements View.OnLongClickListener {
    public final PrimeSearchFragment fragment;
    public final TextView textView;

    public PrimeSearchCopyValueToClipboardLongClickListener(PrimeSearchFragment fragment, TextView textView) {
        this.fragment = fragment;
        this.textView = textView;
    }

    @Override
    public final boolean onLongClick(View view) {
        // The boolean comes straight from copyValueToClipboard and tells Android whether the long
        // press was consumed.
        return fragment.copyValueToClipboard(textView, view);
    }
}
