/*
 * Routes each long press to the fragment's copyTextOnKey, passing both the TextView captured at
 * construction and the view Android reports as pressed.
 */
package app.mathematics.listeners;

import android.view.View;
import android.widget.TextView;

import com.beltalia.michael.crypto.ui.views.tools.mathematics.FindDivisorFragment;

/**
 * Long-click adapter bound to one TextView, fixed at construction, together with the owning
 * fragment.
 */
public final class FindDivisorCopyTextOnKeyLongClickListener implements View.OnLongClickListener {
    public final FindDivisorFragment fragment;
    public final TextView textView;

    public FindDivisorCopyTextOnKeyLongClickListener(FindDivisorFragment fragment, TextView textView) {
        this.fragment = fragment;
        this.textView = textView;
    }

    @Override
    public final boolean onLongClick(View view) {
        // copyTextOnKey's boolean is returned unchanged, so that method decides whether Android
        // treats the long press as consumed.
        return fragment.copyTextOnKey(textView, view);
    }
}
