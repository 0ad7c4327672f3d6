package store;

import android.content.Context;

import androidx.lifecycle.LiveData;

import app.database.dao.FavoriteDao;

import com.beltalia.michael.crypto.database.AppDatabase;
import com.beltalia.michael.crypto.database.model.Favorite;

import java.util.List;

/**
 * Repository of the favourite tools (table favorites). Calls block until the database work is done.
 */
public final class FavoriteStore {
    private final FavoriteDao favoriteDao;

    public FavoriteStore(Context context) {
        favoriteDao = AppDatabase.getInstance(context).favoriteDao();
    }

    public void insert(Favorite favorite) {
        favoriteDao.insert(favorite);
    }

    public void delete(Favorite favorite) {
        favoriteDao.delete(favorite);
    }

    public void deleteAll() {
        favoriteDao.deleteAll();
    }

    public int getCount() {
        return favoriteDao.getCount();
    }

    /** The favourite of the given tool id, or null. */
    public Favorite getFavorite(String toolId) {
        return favoriteDao.findByName(toolId);
    }

    @SuppressWarnings("unchecked")
    public List<Favorite> getFavorites() {
        return favoriteDao.getAll();
    }

    /** Updates after every change to the favorites table. */
    @SuppressWarnings("unchecked")
    public LiveData<List<Favorite>> observeFavorites() {
        return favoriteDao.getAllLive();
    }
}
