/*
 * Builds a JSON Web Key view of an RSA public key. The constructor copies the key's algorithm
 * name, encodes the exponent and modulus as unpadded base64url of their unsigned big-endian bytes,
 * draws a random key id and sets fixed use and alg values. toJsonObject then writes these under
 * the JWK member names.
 */
package app.billing;

import java.io.Serializable;
import java.math.BigInteger;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import java.util.Base64;
import java.util.UUID;

public class RsaPublicJwk implements Serializable {

    private String keyType;
    private String keyId;
    private String exponent;
    private String modulus;
    private String use;
    private String signingAlgorithm;


    public RsaPublicJwk(RSAPublicKey pubKey ) {
        keyType = pubKey.getAlgorithm();
        // A new random UUID is drawn on each construction, so wrapping the same key twice yields
        // two different kid values.
        keyId = generateKeyId();
        // toByteArray is two's complement, so a value with its top bit set gains a leading zero
        // byte; that byte is stripped and the URL encoding is written without '=' padding.
        exponent = toBase64UrlUInt( pubKey.getPublicExponent() );
        modulus = toBase64UrlUInt( pubKey.getModulus() );
        use = "enc";
        signingAlgorithm = "RS512";
    }

    private static String toBase64UrlUInt( BigInteger value ) {
        byte[] bytes = value.toByteArray();
        // The length check keeps a lone zero byte, so zero still encodes as one byte. A 2048-bit
        // modulus with its top bit set comes back as 257 bytes and is trimmed to 256.
        if ( bytes.length > 1 && bytes[0] == 0 ) {
            bytes = Arrays.copyOfRange( bytes, 1, bytes.length );
        }
        return Base64.getUrlEncoder().withoutPadding().encodeToString( bytes );
    }

    private String generateKeyId() {
        return UUID.randomUUID().toString();
    }

    public String getKeyType() {
        return keyType;
    }

    public String getKeyId() {
        return keyId;
    }

    public String getModulus() {
        return modulus;
    }

    public String getExponent() {
        return exponent;
    }

    public String getUse() {
        return use;
    }

    public String getSigningAlgorithm() {
        return signingAlgorithm;
    }

    /**
     * Builds a fresh Gson object on each call from the stored strings, without recomputing any
     * field.
     */
    public com.google.gson.JsonObject toJsonObject() {
        com.google.gson.JsonObject jObj = new com.google.gson.JsonObject();
        jObj.addProperty( "kty", getKeyType() );
        jObj.addProperty( "kid", getKeyId() );
        jObj.addProperty( "n", getModulus() );
        jObj.addProperty( "e", getExponent() );
        jObj.addProperty( "alg", getSigningAlgorithm() );
        jObj.addProperty( "use", getUse() );
        return jObj;
    }
}
