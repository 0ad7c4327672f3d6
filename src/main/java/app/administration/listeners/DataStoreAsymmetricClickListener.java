package app.administration.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.administration.DataStoreFragment;

/**
 * Click listener forwarding to onAsymmetricClick with the fragment captured at construction.
 */
public final class DataStoreAsymmetricClickListener implements View.OnClickListener {
    public final DataStoreFragment fragment;

    public DataStoreAsymmetricClickListener(DataStoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onAsymmetricClick();
    }
}
