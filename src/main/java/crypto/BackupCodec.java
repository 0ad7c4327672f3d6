package crypto;

import com.beltalia.michael.crypto.database.model.Favorite;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.spongycastle.crypto.InvalidCipherTextException;
import org.spongycastle.crypto.PBEParametersGenerator;
import org.spongycastle.crypto.digests.SHA256Digest;
import org.spongycastle.crypto.engines.AESEngine;
import org.spongycastle.crypto.generators.PKCS5S2ParametersGenerator;
import org.spongycastle.crypto.modes.GCMBlockCipher;
import org.spongycastle.crypto.params.AEADParameters;
import org.spongycastle.crypto.params.KeyParameter;
import org.spongycastle.util.encoders.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.billing.CryptoConfig;
import app.certificate.Certificate;
import app.certificate.CipherSettings;
import app.certificate.EnigmaConfig;
import app.certificate.InitializationVector;
import app.certificate.Key;
import app.certificate.KeyAlgorithmInfo;

/**
 * The backup file format: the CryptoConfig as JSON (Gson), and optional password encryption with
 * AES-GCM under a key derived from the password with PBKDF2-HMAC-SHA256.
 * An encrypted payload is Base64 of salt (16 bytes), nonce (12 bytes) and ciphertext with tag.
 */
public final class BackupCodec {

    private static final int SALT_LENGTH = 16;
    private static final int NONCE_LENGTH = 12;
    private static final int ITERATIONS = 100_000;
    private static final SecureRandom RANDOM = new SecureRandom();

    private BackupCodec() {
    }

    /** The JSON shape of CryptoConfig with typed lists, so that reading restores the entities. */
    private static final class Payload {
        long timestampMillis;
        int revision;
        boolean locked;
        List<Key> keys;
        List<Certificate> userCertificates;
        List<InitializationVector> initializationVectors;
        List<CipherSettings> cipherConfigs;
        List<KeyAlgorithmInfo> asymmetricParameterSets;
        List<EnigmaConfig> enigmaConfigs;
        List<Favorite> favorites;
    }

    public static String serialize(CryptoConfig config) {
        return new Gson().toJson(config);
    }

    /**
     * Reads what serialize wrote. Returns null for empty input and throws JsonSyntaxException for
     * text that is not such JSON.
     */
    public static CryptoConfig deserialize(String json) throws JsonSyntaxException {
        Payload payload = new Gson().fromJson(json, Payload.class);
        if (payload == null) {
            return null;
        }
        CryptoConfig config = new CryptoConfig();
        config.setHeader(payload.revision, payload.timestampMillis, payload.locked);
        config.setKeysetContents(orEmpty(payload.keys), orEmpty(payload.userCertificates),
                orEmpty(payload.initializationVectors), orEmpty(payload.cipherConfigs),
                orEmpty(payload.asymmetricParameterSets), orEmpty(payload.enigmaConfigs),
                orEmpty(payload.favorites));
        return config;
    }

    private static <T> List<T> orEmpty(List<T> list) {
        return list != null ? list : new ArrayList<T>();
    }

    /** Encrypts the text with a key of keyBits (128, 192 or 256) derived from the password. */
    public static String encryptWithPassword(String text, String password, int keyBits) {
        byte[] salt = new byte[SALT_LENGTH];
        byte[] nonce = new byte[NONCE_LENGTH];
        RANDOM.nextBytes(salt);
        RANDOM.nextBytes(nonce);
        byte[] plain = text.getBytes(StandardCharsets.UTF_8);
        try {
            byte[] cipherText = runGcm(true, deriveKey(password, salt, keyBits), nonce, plain);
            byte[] out = new byte[SALT_LENGTH + NONCE_LENGTH + cipherText.length];
            System.arraycopy(salt, 0, out, 0, SALT_LENGTH);
            System.arraycopy(nonce, 0, out, SALT_LENGTH, NONCE_LENGTH);
            System.arraycopy(cipherText, 0, out, SALT_LENGTH + NONCE_LENGTH, cipherText.length);
            return Base64.toBase64String(out);
        } catch (InvalidCipherTextException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reverses encryptWithPassword. Returns null when the password is wrong or the data was
     * altered (the GCM tag does not match); throws on text that is not such a payload.
     */
    public static String decryptWithPassword(String payload, String password, int keyBits) {
        byte[] data = Base64.decode(payload.trim());
        if (data.length < SALT_LENGTH + NONCE_LENGTH) {
            throw new IllegalArgumentException("backup payload too short");
        }
        byte[] salt = Arrays.copyOfRange(data, 0, SALT_LENGTH);
        byte[] nonce = Arrays.copyOfRange(data, SALT_LENGTH, SALT_LENGTH + NONCE_LENGTH);
        byte[] cipherText = Arrays.copyOfRange(data, SALT_LENGTH + NONCE_LENGTH, data.length);
        try {
            byte[] plain = runGcm(false, deriveKey(password, salt, keyBits), nonce, cipherText);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (InvalidCipherTextException e) {
            return null;
        }
    }

    private static byte[] deriveKey(String password, byte[] salt, int keyBits) {
        PKCS5S2ParametersGenerator generator = new PKCS5S2ParametersGenerator(new SHA256Digest());
        generator.init(PBEParametersGenerator.PKCS5PasswordToUTF8Bytes(password.toCharArray()), salt, ITERATIONS);
        return ((KeyParameter) generator.generateDerivedParameters(keyBits)).getKey();
    }

    private static byte[] runGcm(boolean encrypt, byte[] key, byte[] nonce, byte[] input)
            throws InvalidCipherTextException {
        GCMBlockCipher cipher = new GCMBlockCipher(new AESEngine());
        cipher.init(encrypt, new AEADParameters(new KeyParameter(key), 128, nonce));
        byte[] out = new byte[cipher.getOutputSize(input.length)];
        int length = cipher.processBytes(input, 0, input.length, out, 0);
        length += cipher.doFinal(out, length);
        return length == out.length ? out : Arrays.copyOf(out, length);
    }
}
