package store;

import android.content.Context;

import app.certificate.EnigmaConfig;
import app.database.dao.EnigmaConfigDao;

import com.beltalia.michael.crypto.database.AppDatabase;

import java.util.List;

/**
 * Repository of the stored Enigma configurations (table enigma_configurations). Calls block until the database work is done.
 */
public final class EnigmaConfigStore {
    private final EnigmaConfigDao dao;

    public EnigmaConfigStore(Context context) {
        dao = AppDatabase.getInstance(context).enigmaConfigDao();
    }

    public void insert(EnigmaConfig item) {
        dao.insert(item);
    }

    public void delete(EnigmaConfig item) {
        dao.delete(item);
    }

    public void deleteAll() {
        dao.deleteAll();
    }

    @SuppressWarnings("unchecked")
    public List<EnigmaConfig> getAll() {
        return dao.getAll();
    }
}
