/*
 * Forwards insert, delete, deleteAll and getAll one-to-one to the initialization-vector DAO. It
 * takes that DAO from AppDatabase once, when constructed.
 */
package store;

import android.content.Context;

import app.certificate.InitializationVector;
import app.database.dao.InitVectorDao;

import com.beltalia.michael.crypto.database.AppDatabase;

import java.util.List;

/**
 * Repository of the stored initialization vectors (table initialization_vectors). Calls block until the database work is done.
 */
public final class InitializationVectorStore {
    private final InitVectorDao dao;

    public InitializationVectorStore(Context context) {
        dao = AppDatabase.getInstance(context).initVectorDao();
    }

    public void insert(InitializationVector item) {
        dao.insert(item);
    }

    public void delete(InitializationVector item) {
        dao.delete(item);
    }

    /**
     * Clears every stored vector in a single DAO call.
     */
    public void deleteAll() {
        dao.deleteAll();
    }

    /**
     * The result is passed through from the DAO untouched.
     */
    @SuppressWarnings("unchecked")
    public List<InitializationVector> getAll() {
        return dao.getAll();
    }
}
