/*
 * Forwards each click to the fragment's onClearClicked with the clicked view. The listener holds
 * only the final fragment reference given to its constructor.
 */
package app.ui.handlers;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.others.Base64EncodingFragment;

public final class Base64ClearClickListener implements View.OnClickListener {

    public final Base64EncodingFragment fragment;

    public Base64ClearClickListener(Base64EncodingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onClearClicked(view);
    }
}
