package repository;

import android.content.Context;

import app.certificate.EnigmaConfig;
import app.database.dao.KeyDao2;

import com.beltalia.michael.crypto.database.AppDatabase;

import java.util.List;

/**
 * Read access to the saved Enigma configurations (table enigma_configurations).
 */
public final class ConfigRepository {
    private final KeyDao2 enigmaConfigDao;

    public ConfigRepository(Context context) {
        enigmaConfigDao = AppDatabase.getInstance(context).enigmaConfigDao();
    }

    @SuppressWarnings("unchecked")
    public List<EnigmaConfig> loadAll() {
        return enigmaConfigDao.getAll();
    }
}
