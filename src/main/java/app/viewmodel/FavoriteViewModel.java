/*
 * Exposes the favorites store to the UI: one LiveData of all favorites, obtained once in the
 * constructor, plus direct calls to add, remove, count and look up favorites by name.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

import com.beltalia.michael.crypto.database.model.Favorite;

import store.FavoriteStore;

/**
 * ViewModel that provides functionality to manage the favorites list.
 */
public class FavoriteViewModel extends AndroidViewModel {

	private FavoriteStore favoriteStore;
	private LiveData<List<Favorite>> favorites;

	public FavoriteViewModel(Application application) {
		super(application);
		favoriteStore = new FavoriteStore(application);
		// Live data
		favorites = favoriteStore.observeFavorites();
	}

	public void removeFavorite(String favoriteName) {
		// Looks the favorite up by name and passes that lookup result straight to delete.
		favoriteStore.delete(favoriteStore.getFavorite(favoriteName));
	}

	public void clearFavorites() {
		favoriteStore.deleteAll();
	}

	public int getFavoriteCount() {
		return favoriteStore.getCount();
	}

	/*
	 * Live Data
	 */

	public LiveData<List<Favorite>> getFavorites() {
		return favorites;
	}

	/*
	 * Helper Functions
	 */
	public void addFavorite(Favorite favorite) {
		favoriteStore.insert(favorite);
	}

	public boolean isFavorite(String favoriteName) {
		// A name counts as a favorite whenever the lookup returns non-null.
		return favoriteStore.getFavorite(favoriteName) != null;
	}
}
