package storage;

import android.content.Context;

import app.certificate.KeyAlgorithmInfo;
import app.database.dao.RecordDao;

import com.beltalia.michael.crypto.database.AppDatabase;

import java.util.List;

/**
 * Repository of the stored asymmetric parameter sets of the RSA, Diffie-Hellman, ElGamal and DSA
 * tools (table asymmetric_parameter_sets). Calls block until the database work is done.
 */
public final class AsymmetricParameterSetStore {
    private final RecordDao dao;

    public AsymmetricParameterSetStore(Context context) {
        dao = AppDatabase.getInstance(context).asymmetricParameterDao();
    }

    public void insert(KeyAlgorithmInfo item) {
        dao.insert(item);
    }

    public void delete(KeyAlgorithmInfo item) {
        dao.delete(item);
    }

    public void deleteAll() {
        dao.deleteAll();
    }

    @SuppressWarnings("unchecked")
    public List<KeyAlgorithmInfo> getAll() {
        return dao.getAll();
    }
}
