/*
 * Reacts to scrolling by having DataStoreFragment's static helper update header visibility, given
 * the owning fragment and the scrolled view.
 */
package app.administration.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.administration.DataStoreFragment;

public final class DataStoreScrollListener implements View.OnScrollChangeListener {
    public final DataStoreFragment fragment;

    public DataStoreScrollListener(DataStoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The four scroll offsets are dropped, and only the fragment and the view reach the
        // helper.
        DataStoreFragment.updateHeaderVisibility(this.fragment, view);
    }
}
