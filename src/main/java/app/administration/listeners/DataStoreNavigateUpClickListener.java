package app.administration.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.administration.DataStoreFragment;

/**
 * Click listener that hands each click to DataStoreFragment.navigateUp with the fragment captured
 * at construction.
 */
public final class DataStoreNavigateUpClickListener implements View.OnClickListener {
    public final DataStoreFragment fragment;

    public DataStoreNavigateUpClickListener(DataStoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        DataStoreFragment.navigateUp(this.fragment);
    }
}
