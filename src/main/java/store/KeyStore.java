package store;

import android.content.Context;

import androidx.lifecycle.LiveData;

import app.certificate.Key;
import app.database.dao.KeyDao;

import com.beltalia.michael.crypto.database.AppDatabase;

import java.util.List;

/**
 * Repository of the stored keys (table keys). Calls block until the database work is done.
 */
public final class KeyStore {
    private final KeyDao keyDao;

    public KeyStore(Context context) {
        keyDao = AppDatabase.getInstance(context).keyDao();
    }

    public void insert(Key key) {
        keyDao.insert(key);
    }

    public void update(Key key) {
        keyDao.update(key);
    }

    public void delete(Key key) {
        keyDao.delete(key);
    }

    public void deleteAll() {
        keyDao.deleteAll();
    }

    @SuppressWarnings("unchecked")
    public List<Key> getAll() {
        return keyDao.getAll();
    }

    public boolean hasKeys() {
        return !keyDao.getAll().isEmpty();
    }

    /** Newest first; updates after every change to the keys table. */
    @SuppressWarnings("unchecked")
    public LiveData<List<Key>> observeAll() {
        return keyDao.observeKeys();
    }
}
