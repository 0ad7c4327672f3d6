/*
 * Thin wrapper over the cipher-configuration DAO. The DAO is taken from AppDatabase once, in the
 * constructor, and each method forwards its argument to the DAO method of the same name.
 */
package store;

import android.content.Context;

import app.certificate.CipherSettings;
import app.database.dao.CipherConfigurationDao;

import com.beltalia.michael.crypto.database.AppDatabase;

import java.util.List;

/**
 * Repository of the stored block-cipher configurations (table cipher_configurations). Calls block until the database work is done.
 */
public final class CipherConfigStore {
    private final CipherConfigurationDao dao;

    public CipherConfigStore(Context context) {
        dao = AppDatabase.getInstance(context).cipherConfigurationDao();
    }

    public void insert(CipherSettings item) {
        dao.insert(item);
    }

    public void delete(CipherSettings item) {
        dao.delete(item);
    }

    public void deleteAll() {
        dao.deleteAll();
    }

    /**
     * The list comes straight from the DAO, with no filtering or copying here.
     */
    @SuppressWarnings("unchecked")
    public List<CipherSettings> getAll() {
        return dao.getAll();
    }
}
