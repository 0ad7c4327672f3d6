/*
 * Click listener that forwards each click, with its view, to openToolWithContent on the fragment
 * given at construction. It adds no logic of its own.
 */
package app.ui.handlers;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.others.Base64EncodingFragment;

public final class Base64OpenToolClickListener implements View.OnClickListener {

    public final Base64EncodingFragment fragment;

    public Base64OpenToolClickListener(Base64EncodingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openToolWithContent(view);
    }
}
