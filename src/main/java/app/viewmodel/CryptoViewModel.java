/*
 * Gives callers insert, delete, clear and read access to five stores of cryptographic data: keys,
 * initialization vectors, cipher configs, asymmetric parameter sets and Enigma configs. Each
 * public method runs the Kotlin null check on its argument, if it has one, and forwards to exactly
 * one store call, so this class adds no caching or ordering of its own. Keys are handled
 * differently from the other categories: they can be inserted, updated, cleared and tested with
 * hasKeys, but this class has no single-key delete or key list getter.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.certificate.CipherSettings;
import app.certificate.EnigmaConfig;
import app.certificate.InitializationVector;
import app.certificate.Key;
import app.certificate.KeyAlgorithmInfo;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import storage.AsymmetricParameterSetStore;
import store.CipherConfigStore;
import store.EnigmaConfigStore;
import store.InitializationVectorStore;
import store.KeyStore;

public final class CryptoViewModel extends AndroidViewModel {
    /**
     * Kept from the constructor; the stores below are all built from this same application.
     */
    private final Application application;
    private final CipherConfigStore cipherConfigStore;
    private final AsymmetricParameterSetStore asymmetricStore;
    private final EnigmaConfigStore enigmaStore;
    private final InitializationVectorStore ivStore;
    private final KeyStore keyStore;

    public CryptoViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        this.application = application;
        // Each ViewModel instance creates its own set of stores over the application rather than
        // sharing them.
        keyStore = new KeyStore(application);
        ivStore = new InitializationVectorStore(application);
        cipherConfigStore = new CipherConfigStore(application);
        asymmetricStore = new AsymmetricParameterSetStore(application);
        enigmaStore = new EnigmaConfigStore(application);
    }

    /**
     * A null argument throws from the Kotlin check before the store is reached; the same holds for
     * every insert, delete and update method here.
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

    /**
     * The clear methods empty a whole category; the delete methods remove a single item.
     */
    public final void clearAsymmetricParameterSets() {
        asymmetricStore.deleteAll();
    }

    public final void clearEnigmaConfigs() {
        enigmaStore.deleteAll();
    }

    public final void clearCipherConfigs() {
        cipherConfigStore.deleteAll();
    }

    public final void clearInitializationVectors() {
        ivStore.deleteAll();
    }

    public final void clearKeys() {
        keyStore.deleteAll();
    }

    /**
     * Removes only the given object; how it is matched to a stored row is decided by the store.
     */
    public final void deleteAsymmetricParameterSet(KeyAlgorithmInfo asymmetricParameterSet) {
        Intrinsics.checkNotNullParameter(asymmetricParameterSet, "asymmetricParameterSet");
        asymmetricStore.delete(asymmetricParameterSet);
    }

    public final void deleteCipherConfig(CipherSettings cipherConfig) {
        Intrinsics.checkNotNullParameter(cipherConfig, "cipherConfig");
        cipherConfigStore.delete(cipherConfig);
    }

    public final void deleteEnigmaConfig(EnigmaConfig enigmaConfig) {
        Intrinsics.checkNotNullParameter(enigmaConfig, "enigmaConfig");
        enigmaStore.delete(enigmaConfig);
    }

    public final void deleteInitializationVector(InitializationVector initializationVector) {
        Intrinsics.checkNotNullParameter(initializationVector, "initializationVector");
        ivStore.delete(initializationVector);
    }

    /**
     * Answers directly from the key store.
     */
    public final boolean hasKeys() {
        return keyStore.hasKeys();
    }

    /**
     * Each getter returns the store's getAll result directly.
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

    public final List<InitializationVector> getInitializationVectors() {
        return ivStore.getAll();
    }

    /**
     * Keys go through keyStore.update here, while the other categories only support insert and
     * delete.
     */
    public final void updateKey(Key key) {
        Intrinsics.checkNotNullParameter(key, "key");
        keyStore.update(key);
    }
}
