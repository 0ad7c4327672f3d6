package app.billing;

import java.io.Serializable;
import java.security.interfaces.RSAPublicKey;
import java.util.Base64;
import java.util.UUID;

public class RsaPublicJwk implements Serializable {

    private String keyType;
    private String keyId;
    private String exponent;
    private String modulus;
    private String use;
    private String signingAlgorithm;


    /**
     * Each instance gets a fresh random kid, so wrapping the same key twice yields two different
     * ids.
     */
    public RsaPublicJwk(RSAPublicKey pubKey ) {
        keyType = pubKey.getAlgorithm();
        keyId = generateKeyId();
        // toByteArray is two's complement, so a value with its top bit set gains a leading zero
        // byte; a 2048-bit modulus, for example, encodes as 257 bytes. The URL encoder keeps '='
        // padding.
        exponent = Base64.getUrlEncoder().encodeToString( pubKey.getPublicExponent().toByteArray() );
        modulus = Base64.getUrlEncoder().encodeToString( pubKey.getModulus().toByteArray() );
        use = "enc";
        signingAlgorithm = "RS512";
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
