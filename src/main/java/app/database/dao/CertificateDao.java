package app.database.dao;

import androidx.lifecycle.LiveData;

import app.certificate.Certificate2;

import java.util.List;

/**
 * Stores Certificate2 rows in the certificates table. "Own" rows have is_own_certificate = 1; the
 * primary own certificate also has is_primary_certificate = 1. Implemented by CertificateDaoImpl.
 */
public interface CertificateDao {
    void add(Certificate2 certificate);

    void delete(Certificate2 certificate);

    void update(Certificate2 certificate);

    LiveData<Certificate2> getLiveOwnCertificates();

    LiveData<List<Certificate2>> getLiveNonOwnCertificates();

    Certificate2 getOwnPrimaryCertificateByMethod();

    void deleteAllOwnCertificates();

    List<Certificate2> getOtherCertificates();

    void deleteAllNonOwnCertificates();
}
