/*
 * Forwards each click to the fragment's onPasteClicked together with the clicked view. The
 * listener keeps only the final fragment reference supplied to its constructor.
 */
package app.ui.handlers;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.others.Base64EncodingFragment;

public final class Base64PasteClickListener implements View.OnClickListener {

    public final Base64EncodingFragment fragment;

    public Base64PasteClickListener(Base64EncodingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onPasteClicked(view);
    }
}
