/*
 * Click listener that forwards each click and its view to onEncodeToolClicked on the fragment. It
 * holds only the final fragment reference given at construction.
 */
package app.ui.handlers;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.others.Base64EncodingFragment;

public final class Base64ToolClickListener implements View.OnClickListener {

    public final Base64EncodingFragment fragment;

    public Base64ToolClickListener(Base64EncodingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onEncodeToolClicked(view);
    }
}
