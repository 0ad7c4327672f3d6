/*
 * Holds a mutable, serializable description of a symmetric cipher choice: algorithm name, mode
 * string, padding code, key size in bits and IV length, plus naming metadata. The algorithm-only
 * constructor stamps the creation time. applyDefaultMode and applyDefaultKeySize then fill mode,
 * modeCode and key size from the algorithm, and isCompatible checks a candidate algorithm against
 * the stored key size and mode. mode must be set before isEcbOrCbc runs, or before isCompatible
 * reaches its mode check, since both call equals on it.
 */
package app.certificate;

import android.content.Context;

import com.beltalia.michael.crypto.R;
import java.io.Serializable;
import java.util.Date;

public class CipherSettings implements Serializable {
    private String algorithm;
    private String description;
    private Date dateCreated;
    private String name;
    private String mode;
    private int version;
    /**
     * Key length in bits; isCompatible accepts 64, 128, 192 or 256 depending on the algorithm.
     */
    private int keySize;
    /**
     * Codes 100 to 103 pick a padding label in getModeName; applyDefaultMode sets 100 with GCM and
     * 101 with CBC.
     */
    private int modeCode;
    private int ivLength;

    public CipherSettings() {}

    /**
     * Leaves mode null and key size 0 until the applyDefault methods run.
     */
    public CipherSettings(String algorithm) {
        setAlgorithm(algorithm);
        setDateCreated(new Date());
    }

    /**
     * Exact, case-sensitive match on four names; these get CBC by default and are refused with GCM
     * in isCompatible.
     */
    private boolean isLegacyCipher(String algorithm) {
        return algorithm.equals("des") || algorithm.equals("3des_cipher") || algorithm.equals("blowfish") || algorithm.equals("idea_cipher");
    }

    public String getAlgorithm() {
        return this.algorithm;
    }

    public String getMode() {
        return this.mode;
    }

    public Date getDateCreated() {
        return this.dateCreated;
    }

    public String getDescription() {
        return this.description;
    }

    public int getVersion() {
        return this.version;
    }

    public int getIvLength() {
        return this.ivLength;
    }

    public int getKeySize() {
        return this.keySize;
    }

    public String getName() {
        return this.name;
    }

    public int getModeCode() {
        return this.modeCode;
    }

    public String getModeName(Context context) {
        int modeCode = this.modeCode;
        switch (modeCode) {
            case 100:
                return context.getString(R.string.padding_none);
            case 101:
                return context.getString(R.string.padding_pkcs7);
            case 102:
                return context.getString(R.string.padding_pkcs5);
            case 103:
                return context.getString(R.string.padding_iso10126);
            default:
                // Unknown codes fall back to the number as text, e.g. 0 from the no-argument
                // constructor gives "0".
                return String.valueOf(modeCode);
        }
    }

    /**
     * Worked cases: des at 128 fails the first check, 3des_cipher at 256 fails the third, and aes
     * at 64 fails the later 64-bit rule. blowfish at 100 passes every size check because it is
     * exempt. 3des_cipher at 192 with mode GCM fails only the final legacy test.
     */
    public boolean isCompatible(String algorithm) {
        if (algorithm.equals("des") && this.keySize != 64) {
            return false;
        }
        if (algorithm.equals("idea_cipher") && this.keySize != 128) {
            return false;
        }
        if (algorithm.equals("3des_cipher")) {
            int keySize = this.keySize;
            if (keySize != 128 && keySize != 192) {
                return false;
            }
        }
        // From here, blowfish and des (already checked above) are exempt from size checks; any
        // other algorithm needs 128, 192 or 256 bits, and 64 is accepted for blowfish and des only.
        if (this.keySize == 64 && !algorithm.equals("blowfish") && !algorithm.equals("des")) {
            return false;
        }
        int keySize = this.keySize;
        if (keySize != 128 && keySize != 192 && keySize != 256 && !algorithm.equals("blowfish") && !algorithm.equals("des")) {
            return false;
        }
        // GCM is refused only for the four legacy ciphers; any other mode passes.
        return !this.mode.equals("GCM") || !isLegacyCipher(algorithm);
    }

    public boolean isEcbOrCbc() {
        return this.mode.equals("ECB") || this.mode.equals("CBC");
    }

    public CipherSettings copy() {
        // Field-by-field copy in which the Date is shared by reference, so mutating it through one
        // instance shows in the other.
        CipherSettings cipherSettings = new CipherSettings();
        cipherSettings.name = getName();
        cipherSettings.description = getDescription();
        cipherSettings.dateCreated = getDateCreated();
        cipherSettings.algorithm = getAlgorithm();
        cipherSettings.mode = getMode();
        cipherSettings.keySize = getKeySize();
        cipherSettings.ivLength = getIvLength();
        cipherSettings.modeCode = getModeCode();
        cipherSettings.version = getVersion();
        return cipherSettings;
    }

    public void setAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setDateCreated(Date dateCreated) {
        this.dateCreated = dateCreated;
    }

    public void applyDefaultMode() {
        // Pairs each default mode with its padding code, so the result always passes the GCM rule
        // in isCompatible.
        if (isLegacyCipher(this.algorithm)) {
            setMode("CBC");
            setModeCode(101);
            return;
        }
        setMode("GCM");
        setModeCode(100);
    }

    public void applyDefaultKeySize() {
        // des gets 64 bits and every other algorithm 128, a size isCompatible accepts for all of
        // them.
        setKeySize("des".equals(this.algorithm) ? 64 : 128);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setKeySize(int keySize) {
        this.keySize = keySize;
    }

    public void setIvLength(int ivLength) {
        this.ivLength = ivLength;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setModeCode(int modeCode) {
        this.modeCode = modeCode;
    }
}
