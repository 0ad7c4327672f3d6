package app.ui.handlers;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.others.EncodingFragment;

/**
 * The returned value tells Android whether the long click was consumed; it comes from
 * EncodingFragment.copyResult.
 */
public final class EncodingLongClickListener implements View.OnLongClickListener {
    public final EncodingFragment fragment;

    public EncodingLongClickListener(EncodingFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View v) {
        return this.fragment.copyResult(v);
    }
}
