package app.viewmodel;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import app.certificate.Certificate;
import app.crypto.CertCrypto;
import app.crypto.CryptoGenerators;
import app.database.dao.CertificateDao;

import com.beltalia.michael.crypto.database.AppDatabase;

import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.Calendar;
import java.util.List;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.NonCancellable;

import model.SctCertificateModel;

import store.CertificateStore;

/**
 * The certificates of the secure communication tools, shared by their screens: the own
 * certificate (its RSA key pair lives in the AndroidKeyStore under the certificate's alias), the
 * contacts' (user) certificates, their sorting, the certificate currently selected for the
 * details, formats and share screens, and the own certificate's password.
 */
public final class SecurityToolViewModel extends AndroidViewModel {
    private static final String KEY_STORE = "AndroidKeyStore";
    private static final String PREF_SORTING = "sct_user_certificates_sorting";

    private final CertificateDao certificateDao;
    private final CertificateStore certificateStore;
    private final SharedPreferences preferences;
    private final LiveData<Certificate> ownCertificate;
    private final MutableLiveData<Certificate> selectedCertificate = new MutableLiveData<>();
    /** 0 newest on top, 1 oldest on top, 2 alphabetically. */
    private final MutableLiveData<Integer> certificatesSorting;

    public SecurityToolViewModel(Application application) {
        super(application);
        certificateDao = AppDatabase.getInstance(application).certificateDao();
        certificateStore = new CertificateStore(application);
        preferences = PreferenceManager.getDefaultSharedPreferences(application);
        ownCertificate = certificateDao.getLiveOwnCertificates();
        certificatesSorting = new MutableLiveData<>(preferences.getInt(PREF_SORTING, 0));
    }

    // Own certificate ______________________________________________________________________

    public LiveData<Certificate> getOwnCertificate() {
        return ownCertificate;
    }

    public LiveData<Certificate> getCertificateLiveData() {
        return ownCertificate;
    }

    /** True when an own certificate is stored. */
    public boolean hasCertificate() {
        return certificateDao.getOwnPrimaryCertificateByMethod() != null;
    }

    /**
     * Generates the certificate's RSA key pair in the AndroidKeyStore and fills the certificate's
     * signature, public key and formats from the self-signed certificate the key store made.
     * Blocking; call it off the main thread.
     */
    public boolean createKeyPair(Certificate certificate) {
        if (!CertCrypto.Companion.createKeyPairInKeyStore(certificate, getApplication())) {
            return false;
        }
        X509Certificate x509 = loadCertificate(certificate.getAlias());
        if (x509 == null) {
            return false;
        }
        CertCrypto.Companion crypto = CertCrypto.Companion;
        certificate.setTypeVersion(x509.getVersion());
        certificate.setSignatureDetails(x509.getSigAlgName(), crypto.base64Encode(x509.getSignature()),
                crypto.base64Encode(x509.getPublicKey().getEncoded()), x509.getType(),
                crypto.certificateToPem(x509), crypto.certificateToString(x509), crypto.certificateToJson(x509));
        return true;
    }

    /**
     * Stores the certificate as the only own certificate. The rows and key pairs of earlier own
     * certificates are removed; if storing fails, handleCompletion removes the new key pair.
     */
    public void saveOwnCertificate(Certificate certificate) {
        Certificate previous = certificateDao.getOwnPrimaryCertificateByMethod();
        Job job = BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO().plus(NonCancellable.INSTANCE), CoroutineStart.DEFAULT,
                (scope, continuation) -> {
                    certificateDao.deleteAllOwnCertificates();
                    try {
                        certificateDao.add(certificate);
                    } catch (RuntimeException e) {
                        if (previous != null) {
                            certificateDao.add(previous);
                        }
                        throw e;
                    }
                    if (previous != null && !previous.getAlias().equals(certificate.getAlias())) {
                        deleteKeyEntry(previous.getAlias());
                    }
                    return Unit.INSTANCE;
                });
        job.invokeOnCompletion(new ErrorRecoveryHandler(this, certificate));
    }

    /** Completion of saveOwnCertificate: after a failure the new key pair is removed again. */
    public static Unit handleCompletion(SecurityToolViewModel viewModel, Certificate certificate, Throwable throwable) {
        if (throwable != null) {
            throwable.printStackTrace();
            viewModel.deleteKeyEntry(certificate.getAlias());
        }
        return Unit.INSTANCE;
    }

    /** Removes the own certificate and its key pair. */
    public void deleteOwnCertificate() {
        Certificate own = certificateDao.getOwnPrimaryCertificateByMethod();
        certificateDao.deleteAllOwnCertificates();
        if (own != null) {
            deleteKeyEntry(own.getAlias());
        }
    }

    /** The certificate the key store holds under the alias, or null. */
    public X509Certificate loadCertificate(String alias) {
        try {
            KeyStore keyStore = KeyStore.getInstance(KEY_STORE);
            keyStore.load(null);
            return (X509Certificate) keyStore.getCertificate(alias);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void deleteKeyEntry(String alias) {
        try {
            KeyStore keyStore = KeyStore.getInstance(KEY_STORE);
            keyStore.load(null);
            if (keyStore.containsAlias(alias)) {
                keyStore.deleteEntry(alias);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Password of the own certificate ______________________________________________________

    /** The stored hash is SHA-512 of password followed by salt (see Certificate.setCredentials). */
    public boolean isPasswordCorrect(String password) {
        Certificate own = certificateDao.getOwnPrimaryCertificateByMethod();
        return own != null
                && CertCrypto.Companion.sha512Hex(password + own.getPasswordSalt()).equals(own.getPassword());
    }

    public boolean validatePassword(String password) {
        return isPasswordCorrect(password);
    }

    /** Replaces the own certificate's password, with a new salt. */
    public void setPassword(String password) {
        Certificate own = certificateDao.getOwnPrimaryCertificateByMethod();
        if (own == null) {
            return;
        }
        own.setCredentials(password, CryptoGenerators.Companion.generateSalt(16), "SHA-512",
                own.isPasswordProtected(), own.isDeviceAuthenticationEnabled());
        own.setDateUpdated(Calendar.getInstance().getTimeInMillis());
        certificateDao.update(own);
    }

    // User (contact) certificates __________________________________________________________

    public LiveData<List<Certificate>> observeCertificates() {
        return certificateDao.getLiveNonOwnCertificates();
    }

    public LiveData<List<Certificate>> getUserCertificates() {
        return certificateDao.getLiveNonOwnCertificates();
    }

    public void addUserCertificate(Certificate certificate) {
        certificate.setOwnCertificate(false);
        certificate.setPrimaryCertificate(false);
        certificateStore.insert(certificate);
    }

    public void deleteAllUserCertificates() {
        certificateStore.deleteAll();
    }

    public LiveData<Integer> getCertificatesSorting() {
        return certificatesSorting;
    }

    public void setCertificatesSorting(int sorting) {
        preferences.edit().putInt(PREF_SORTING, sorting).apply();
        certificatesSorting.setValue(sorting);
    }

    // Selected certificate _________________________________________________________________

    public void selectCertificate(Certificate certificate) {
        selectedCertificate.setValue(certificate);
    }

    public LiveData<Certificate> getCertificate() {
        return selectedCertificate;
    }

    /**
     * The selected own certificate, for the details screen's own types; the stored own certificate
     * when the selection is empty or a contact's certificate.
     */
    public SctCertificateModel getSelectedCertificate() {
        Certificate certificate = selectedCertificate.getValue();
        if (certificate == null || !certificate.isOwnCertificate()) {
            certificate = certificateDao.getOwnPrimaryCertificateByMethod();
        }
        return certificate != null ? new SctCertificateModel(certificate) : null;
    }

    public void updateCertificate(SctCertificateModel certificate) {
        updateCertificate(certificate.getCertificate());
    }

    public void updateCertificate(Certificate certificate) {
        certificate.setDateUpdated(Calendar.getInstance().getTimeInMillis());
        certificateDao.update(certificate);
    }

    public void deleteCertificate(SctCertificateModel certificate) {
        certificateDao.delete(certificate.getCertificate());
    }

    /** A missing form can be rebuilt when the selected certificate has a PEM or a key-store entry. */
    public boolean canParseCertificate() {
        Certificate certificate = selectedCertificate.getValue();
        return certificate != null
                && (!certificate.getPemFormat().isEmpty() || loadCertificate(certificate.getAlias()) != null);
    }

    /** Parses the PEM; an empty one is read from the key store entry of the selected certificate. */
    public X509Certificate parseCertificate(String pem) {
        if (pem != null && !pem.isEmpty()) {
            return CertCrypto.Companion.parsePemCertificate(pem);
        }
        Certificate certificate = selectedCertificate.getValue();
        return certificate != null ? loadCertificate(certificate.getAlias()) : null;
    }
}
