package base;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.beltalia.michael.crypto.R;
import com.beltalia.michael.crypto.database.model.Favorite;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import app.viewmodel.AdViewModel;
import app.viewmodel.FavoriteViewModel;
import callbacks.OnFragmentInteractionListener;

/**
 * Base of the tool screens. It holds the tool id, the activity-wide ad state, the host callback,
 * and the handling shared by every tool toolbar: the pin-to-favourites item, the info item and
 * the ad banner that is hidden once the app is ad-free.
 */
public abstract class BaseToolFragment extends Fragment {

    /** Id of the tool this screen shows ("caesar", "sha" ...); subclasses set it in onCreate. */
    protected String toolId;

    /** Ad state shared by the whole activity: getAdFreeState(), isAdShown(). */
    protected AdViewModel adViewModel;

    /** The host activity, when it implements the callback interface. */
    @Nullable
    protected OnFragmentInteractionListener interactionListener;

    private FavoriteViewModel favoriteViewModel;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            interactionListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewModelProvider provider = new ViewModelProvider(requireActivity());
        adViewModel = provider.get(AdViewModel.class);
        favoriteViewModel = provider.get(FavoriteViewModel.class);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        interactionListener = null;
    }

    /**
     * Shows on the pin item whether the tool is in the favourites on Home.
     */
    public void setupFavoriteItem(@Nullable MenuItem item, String toolId) {
        if (item == null) {
            return;
        }
        item.setVisible(true).setEnabled(true);
        showFavoriteState(item, favoriteViewModel.isFavorite(toolId));
    }

    /**
     * Pins the tool to the favourites on Home, or removes it when it is pinned already, and
     * updates the pin item.
     */
    public void toggleFavorite(String toolId, @Nullable MenuItem item) {
        boolean pinned = favoriteViewModel.isFavorite(toolId);
        if (pinned) {
            favoriteViewModel.removeFavorite(toolId);
        } else {
            favoriteViewModel.addFavorite(new Favorite(requireContext(), toolId));
        }
        if (item != null) {
            showFavoriteState(item, !pinned);
        }
        Toast.makeText(requireContext(),
                pinned ? R.string.favorite_removed : R.string.favorite_added,
                Toast.LENGTH_SHORT).show();
    }

    private void showFavoriteState(MenuItem item, boolean pinned) {
        item.setIcon(pinned ? R.drawable.ic_favorite_filled : R.drawable.ic_favorite_outline);
        item.setTitle(pinned ? R.string.action_remove_favorite : R.string.action_add_favorite);
    }

    /** Opens the info page of the tool through the host activity. */
    public void openToolInfo(String toolId) {
        if (interactionListener != null) {
            interactionListener.openHelp(toolId);
        }
    }

    /**
     * Hides the ad view when the app is ad-free; otherwise shows it and, for a banner, requests
     * an ad.
     */
    public void updateAdView(boolean adFree, @Nullable View adView) {
        if (adView == null) {
            return;
        }
        if (adFree) {
            adView.setVisibility(View.GONE);
            return;
        }
        adView.setVisibility(View.VISIBLE);
        if (adView instanceof AdView) {
            ((AdView) adView).loadAd(new AdRequest.Builder().build());
        }
    }
}
