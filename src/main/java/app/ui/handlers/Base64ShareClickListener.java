/*
 * Forwards each click to the fragment's onShareClicked with the clicked view. The listener holds
 * nothing but the final fragment reference set in its constructor.
 */
package app.ui.handlers;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.others.Base64EncodingFragment;

public final class Base64ShareClickListener implements View.OnClickListener {

    public final Base64EncodingFragment fragment;

    public Base64ShareClickListener(Base64EncodingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onShareClicked(view);
    }
}
