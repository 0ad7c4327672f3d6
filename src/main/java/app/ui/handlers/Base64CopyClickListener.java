/*
 * Forwards each click to the fragment's onCopyClicked along with the clicked view, so all copy
 * behaviour lives in the fragment and none in this listener.
 */
package app.ui.handlers;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.others.Base64EncodingFragment;

public final class Base64CopyClickListener implements View.OnClickListener {

    public final Base64EncodingFragment fragment;

    public Base64CopyClickListener(Base64EncodingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onCopyClicked(view);
    }
}
