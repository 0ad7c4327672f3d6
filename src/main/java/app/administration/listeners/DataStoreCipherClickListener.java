package app.administration.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.administration.DataStoreFragment;

/**
 * Click listener forwarding to onCipherClick with the fragment captured at construction.
 */
public final class DataStoreCipherClickListener implements View.OnClickListener {
    public final DataStoreFragment fragment;

    public DataStoreCipherClickListener(DataStoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onCipherClick();
    }
}
