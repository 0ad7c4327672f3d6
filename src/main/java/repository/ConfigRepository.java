/*
 * Takes the Enigma DAO from AppDatabase once, at construction, and returns its full list through
 * loadAll.
 */
package repository;

import android.content.Context;

import app.certificate.EnigmaConfig;
import app.database.dao.EnigmaConfigDao;

import com.beltalia.michael.crypto.database.AppDatabase;

import java.util.List;

/**
 * Read access to the saved Enigma configurations (table enigma_configurations).
 */
public final class ConfigRepository {
    private final EnigmaConfigDao enigmaConfigDao;

    public ConfigRepository(Context context) {
        enigmaConfigDao = AppDatabase.getInstance(context).enigmaConfigDao();
    }

    /**
     * Returns whatever the DAO's getAll yields, on the calling thread.
     */
    @SuppressWarnings("unchecked")
    public List<EnigmaConfig> loadAll() {
        return enigmaConfigDao.getAll();
    }
}
