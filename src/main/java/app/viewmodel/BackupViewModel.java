/*
 * Reads and replaces the app's stored cryptographic data in one place, for backing it up and
 * restoring it. The constructor opens one store per category over the application. restoreBackup
 * first wipes six categories through clearAll and then inserts every item of each non-null list in
 * the given CryptoConfig, while the getters hand back the current contents of each store.
 * Favorites are only read here: clearAll does not delete them and restoreBackup does not write
 * them.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.beltalia.michael.crypto.database.model.Favorite;

import app.billing.CryptoConfig;

import app.certificate.Certificate;
import app.certificate.CipherSettings;
import app.certificate.EnigmaConfig;
import app.certificate.InitializationVector;
import app.certificate.Key;
import app.certificate.KeyAlgorithmInfo;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import storage.AsymmetricParameterSetStore;
import store.CertificateStore;
import store.CipherConfigStore;
import store.EnigmaConfigStore;
import store.FavoriteStore;
import store.InitializationVectorStore;
import store.KeyStore;

public final class BackupViewModel extends AndroidViewModel {
    /**
     * Each field is a separate store that this constructor creates over the application.
     */
    private final CipherConfigStore cipherConfigStore;
    private final AsymmetricParameterSetStore asymmetricStore;
    private final EnigmaConfigStore enigmaStore;
    private final CertificateStore certificateStore;
    private final KeyStore keyStore;
    private final InitializationVectorStore ivStore;
    private final FavoriteStore favoriteStore;

    /**
     * The order in which the stores are built has no effect on the restore order, which
     * restoreBackup and clearAll set.
     */
    public BackupViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        certificateStore = new CertificateStore(application);
        keyStore = new KeyStore(application);
        ivStore = new InitializationVectorStore(application);
        favoriteStore = new FavoriteStore(application);
        cipherConfigStore = new CipherConfigStore(application);
        asymmetricStore = new AsymmetricParameterSetStore(application);
        enigmaStore = new EnigmaConfigStore(application);
    }

    /**
     * Restoring replaces rather than merges: every category is emptied first, so a category whose
     * list is null in the backup ends up empty, not kept. Example: a backup with three keys and
     * null certificates leaves the three inserted keys and no certificates.
     */
    public final void restoreBackup(CryptoConfig backup) {
        Intrinsics.checkNotNullParameter(backup, "backup");
        // Must run before the inserts; without it the restored items would be added alongside
        // whatever rows already exist.
        clearAll();
        if (backup.getKeys() != null) {
            List<Key> keys = backup.getKeys();
            // The getter is called a second time here, so this check throws if that second call
            // returns null even though the first did not.
            Intrinsics.checkNotNull(keys);
            // Items go in list order; if an insert throws, the exception leaves restoreBackup, and
            // every category after this one stays empty after the wipe.
            for (Key key : keys) {
                insertKey(key);
            }
        }
        if (backup.getUserCertificates() != null) {
            List<Certificate> userCertificates = backup.getUserCertificates();
            Intrinsics.checkNotNull(userCertificates);
            for (Certificate certificate : userCertificates) {
                insertCertificate(certificate);
            }
        }
        if (backup.getInitializationVectors() != null) {
            List<InitializationVector> initializationVectors = backup.getInitializationVectors();
            Intrinsics.checkNotNull(initializationVectors);
            for (InitializationVector initializationVector : initializationVectors) {
                insertInitializationVector(initializationVector);
            }
        }
        if (backup.getCipherConfigs() != null) {
            List<CipherSettings> cipherConfigs = backup.getCipherConfigs();
            Intrinsics.checkNotNull(cipherConfigs);
            for (CipherSettings cipherConfig : cipherConfigs) {
                insertCipherConfig(cipherConfig);
            }
        }
        if (backup.getAsymmetricParameterSets() != null) {
            List<KeyAlgorithmInfo> asymmetricParameterSets = backup.getAsymmetricParameterSets();
            Intrinsics.checkNotNull(asymmetricParameterSets);
            for (KeyAlgorithmInfo asymmetricParameterSet : asymmetricParameterSets) {
                insertAsymmetricParameterSet(asymmetricParameterSet);
            }
        }
        if (backup.getEnigmaConfigs() != null) {
            List<EnigmaConfig> enigmaConfigs = backup.getEnigmaConfigs();
            Intrinsics.checkNotNull(enigmaConfigs);
            for (EnigmaConfig enigmaConfig : enigmaConfigs) {
                insertEnigmaConfig(enigmaConfig);
            }
        }
    }

    /**
     * Clears keys, certificates, IVs, cipher configs, asymmetric parameter sets and Enigma
     * configs, in that order; favorites are untouched.
     */
    public final void clearAll() {
        clearKeys();
        clearCertificates();
        clearInitializationVectors();
        clearCipherConfigs();
        clearAsymmetricParameterSets();
        clearEnigmaConfigs();
    }

    /**
     * Each insert method forwards to exactly one store after the Kotlin null check, which throws
     * before the store is touched when the argument is null.
     */
    public final void insertAsymmetricParameterSet(KeyAlgorithmInfo asymmetricParameterSet) {
        Intrinsics.checkNotNullParameter(asymmetricParameterSet, "asymmetricParameterSet");
        asymmetricStore.insert(asymmetricParameterSet);
    }

    public final void insertCipherConfig(CipherSettings cipherConfig) {
        Intrinsics.checkNotNullParameter(cipherConfig, "cipherConfig");
        cipherConfigStore.insert(cipherConfig);
    }

    public final void insertEnigmaConfig(EnigmaConfig enigmaConfig) {
        Intrinsics.checkNotNullParameter(enigmaConfig, "enigmaConfig");
        enigmaStore.insert(enigmaConfig);
    }

    public final void insertInitializationVector(InitializationVector initializationVector) {
        Intrinsics.checkNotNullParameter(initializationVector, "initializationVector");
        ivStore.insert(initializationVector);
    }

    public final void insertKey(Key key) {
        Intrinsics.checkNotNullParameter(key, "key");
        keyStore.insert(key);
    }

    public final void insertCertificate(Certificate certificate) {
        Intrinsics.checkNotNullParameter(certificate, "certificate");
        certificateStore.insert(certificate);
    }

    public final void clearAsymmetricParameterSets() {
        asymmetricStore.deleteAll();
    }

    public final void clearCipherConfigs() {
        cipherConfigStore.deleteAll();
    }

    public final void clearEnigmaConfigs() {
        enigmaStore.deleteAll();
    }

    public final void clearKeys() {
        keyStore.deleteAll();
    }

    public final void clearInitializationVectors() {
        ivStore.deleteAll();
    }

    public final void clearCertificates() {
        certificateStore.deleteAll();
    }

    /**
     * The getters return whatever each store's getAll yields, with no filtering in this class.
     */
    public final List<KeyAlgorithmInfo> getAsymmetricParameterSets() {
        return asymmetricStore.getAll();
    }

    public final List<CipherSettings> getCipherConfigs() {
        return cipherConfigStore.getAll();
    }

    public final List<EnigmaConfig> getEnigmaConfigs() {
        return enigmaStore.getAll();
    }

    public final List<Favorite> getFavorites2() {
        List<Favorite> favorites = favoriteStore.getFavorites();
        // Throws if the store returns null, so callers of getFavorites2 always receive a non-null
        // list.
        Intrinsics.checkNotNullExpressionValue(favorites, "getFavorites(...)");
        return favorites;
    }

    public final List<InitializationVector> getInitializationVectors() {
        return ivStore.getAll();
    }

    public final List<Key> getKeys() {
        return keyStore.getAll();
    }

    public final List<Certificate> getCertificates() {
        return certificateStore.getAll();
    }
}
