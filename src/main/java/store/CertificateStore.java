package store;

import android.content.Context;

import app.certificate.Certificate;
import app.database.dao.CertificateDao;

import com.beltalia.michael.crypto.database.AppDatabase;

import java.util.List;

/**
 * Repository of the contacts' (user) certificates, the rows of table certificates with
 * is_own_certificate = 0. The own certificates, whose keys live in the Android key store, are not
 * listed or cleared here. Calls block until the database work is done.
 */
public final class CertificateStore {
    private final CertificateDao certificateDao;

    public CertificateStore(Context context) {
        certificateDao = AppDatabase.getInstance(context).certificateDao();
    }

    public void insert(Certificate certificate) {
        certificateDao.add(certificate);
    }

    public void deleteAll() {
        certificateDao.deleteAllNonOwnCertificates();
    }

    public List<Certificate> getAll() {
        return certificateDao.getOtherCertificates();
    }
}
