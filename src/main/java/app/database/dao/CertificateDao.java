package app.database.dao;

import androidx.lifecycle.LiveData;

import app.certificate.Certificate;

import java.util.List;

/**
 * Stores Certificate rows in the certificates table. "Own" rows have is_own_certificate = 1; the
 * primary own certificate also has is_primary_certificate = 1. Implemented by CertificateDaoImpl.
 */
public interface CertificateDao {
    void add(Certificate certificate);

    void delete(Certificate certificate);

    void update(Certificate certificate);

    LiveData<Certificate> getLiveOwnCertificates();

    LiveData<List<Certificate>> getLiveNonOwnCertificates();

    Certificate getOwnPrimaryCertificateByMethod();

    void deleteAllOwnCertificates();

    List<Certificate> getOtherCertificates();

    void deleteAllNonOwnCertificates();
}
