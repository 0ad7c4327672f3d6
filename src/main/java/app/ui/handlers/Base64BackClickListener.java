/*
 * Click listener that hands every click, with the clicked view, to the fragment's navigateBack. It
 * keeps no state beyond the final fragment reference it was built with.
 */
package app.ui.handlers;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.others.Base64EncodingFragment;

public final class Base64BackClickListener implements View.OnClickListener {

    public final Base64EncodingFragment fragment;

    public Base64BackClickListener(Base64EncodingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.navigateBack(view);
    }
}
