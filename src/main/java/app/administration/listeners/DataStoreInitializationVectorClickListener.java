package app.administration.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.administration.DataStoreFragment;

/**
 * Click listener forwarding to onInitializationVectorClick. It keeps the fragment reachable for as long as the
 * view holds it.
 */
public final class DataStoreInitializationVectorClickListener implements View.OnClickListener {
    public final DataStoreFragment fragment;

    public DataStoreInitializationVectorClickListener(DataStoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onInitializationVectorClick();
    }
}
