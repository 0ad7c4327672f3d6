package model;

import app.certificate.Certificate;
import app.crypto.CertCrypto;

import java.io.Serializable;
import java.security.MessageDigest;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

/**
 * One certificate as the certificate screens show it: the stored Certificate with the values the
 * details and formats screens read. The auth setters change the wrapped Certificate, which the
 * view model then saves. Fingerprint, usage and a missing issuer come from the certificate's PEM.
 */
public final class SctCertificateModel implements Serializable {
    private static final String[] KEY_USAGES = {"digitalSignature", "nonRepudiation",
            "keyEncipherment", "dataEncipherment", "keyAgreement", "keyCertSign", "cRLSign",
            "encipherOnly", "decipherOnly"};

    private final Certificate certificate;

    public SctCertificateModel(Certificate certificate) {
        this.certificate = certificate;
    }

    public Certificate getCertificate() {
        return certificate;
    }

    public String getPublicKey() {
        return certificate.getPublicKey();
    }

    public String getSignature() {
        return certificate.getSignature();
    }

    public String getAlgorithm() {
        return certificate.getSignatureAlgorithm();
    }

    public String getCommonName() {
        return certificate.getCommonName();
    }

    public String getOrganization() {
        return certificate.getOrganization();
    }

    public String getCountry() {
        return certificate.getCountry();
    }

    public String getIssuer() {
        if (!certificate.getIssuer().isEmpty()) {
            return certificate.getIssuer();
        }
        X509Certificate x509 = parse();
        return x509 != null ? x509.getIssuerX500Principal().getName() : "";
    }

    public long getValidFrom() {
        return certificate.getNotBefore();
    }

    public long getValidUntil() {
        return certificate.getNotAfter();
    }

    public int getKeyLength() {
        return certificate.getKeySize();
    }

    /** The X.509 version (1 to 3) of the certificate. */
    public int getVersion() {
        return certificate.getTypeVersion();
    }

    /** The key usages named in the certificate, comma-separated; empty when it names none. */
    public String getUsage() {
        List<String> usage = new ArrayList<>();
        X509Certificate x509 = parse();
        boolean[] bits = x509 != null ? x509.getKeyUsage() : null;
        if (bits != null) {
            for (int i = 0; i < bits.length && i < KEY_USAGES.length; i++) {
                if (bits[i]) {
                    usage.add(KEY_USAGES[i]);
                }
            }
        }
        return String.join(", ", usage);
    }

    /**
     * SHA-256 of the DER-encoded certificate, as colon-separated hex pairs; of the public key when
     * the PEM is not available.
     */
    public String getFingerprint() {
        try {
            X509Certificate x509 = parse();
            byte[] data = x509 != null ? x509.getEncoded()
                    : CertCrypto.Companion.base64Decode(certificate.getPublicKey());
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(data);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                if (sb.length() > 0) {
                    sb.append(':');
                }
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /** The app keeps no revocation lists; a certificate past its validity counts as revoked. */
    public boolean isRevoked() {
        return certificate.isExpired();
    }

    public boolean isPasswordAuth() {
        return certificate.isPasswordProtected();
    }

    public void setPasswordAuth(boolean passwordAuth) {
        certificate.setPasswordProtected(passwordAuth);
    }

    public boolean isDeviceAuth() {
        return certificate.isDeviceAuthenticationEnabled();
    }

    public void setDeviceAuth(boolean deviceAuth) {
        certificate.setDeviceAuthenticationEnabled(deviceAuth);
    }

    public String getPem() {
        return certificate.getPemFormat();
    }

    public String getAsn1() {
        return certificate.getAsn1Format();
    }

    public String getJwk() {
        return certificate.getJwkFormat();
    }

    /** The text the other forms can be rebuilt from: the PEM. */
    public String getRaw() {
        return certificate.getPemFormat();
    }

    private X509Certificate parse() {
        String pem = certificate.getPemFormat();
        return pem.isEmpty() ? null : CertCrypto.Companion.parsePemCertificate(pem);
    }
}
