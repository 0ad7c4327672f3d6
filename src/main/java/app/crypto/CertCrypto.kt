/*
 * Groups stateless cryptographic helpers for certificates and messages: RSA key pairs kept in the
 * Android keystore under a certificate's alias, SHA256withRSA signing and verification, AES-GCM
 * encryption with a key derived from a string, and conversions of X.509 certificates to PEM, JSON
 * or a key size. createKeyPairInKeyStore must run before decryptRsaWithKeyStore or
 * signWithKeyStore can find a private key under the same alias. The AES-GCM encrypt and decrypt
 * methods share one byte layout: a 4-byte big-endian nonce length, the nonce, then ciphertext with
 * the GCM tag. All text crossing the API uses Base64 without padding or line wrapping.
 */
package app.crypto

import android.content.Context
import android.security.KeyPairGeneratorSpec
import android.util.Base64
import app.billing.RsaPublicJwk
import app.certificate.Certificate
import com.google.gson.GsonBuilder
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.io.StringReader
import java.io.StringWriter
import java.io.UnsupportedEncodingException
import java.math.BigInteger
import java.nio.ByteBuffer
import java.security.InvalidAlgorithmParameterException
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.UnrecoverableEntryException
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.security.interfaces.RSAPublicKey
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import java.util.Date
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import javax.security.auth.x500.X500Principal
import org.spongycastle.asn1.ASN1InputStream
import org.spongycastle.asn1.ASN1Sequence
import org.spongycastle.crypto.InvalidCipherTextException
import org.spongycastle.crypto.engines.AESFastEngine
import org.spongycastle.crypto.modes.GCMBlockCipher
import org.spongycastle.crypto.params.KeyParameter
import org.spongycastle.crypto.params.ParametersWithIV
import org.spongycastle.pqc.math.linearalgebra.ByteUtils
import org.spongycastle.util.io.pem.PemObject
import org.spongycastle.util.io.pem.PemReader
import org.spongycastle.util.io.pem.PemWriter

abstract class CertCrypto {
    companion object {
        @Throws(
                IOException::class,
                KeyStoreException::class,
                NoSuchAlgorithmException::class,
                UnrecoverableEntryException::class,
                CertificateException::class,
        )
        fun decryptRsaWithKeyStore(encryptedKey: String, certificate: Certificate?): String? {
            certificate ?: return null
            val base64 = base64Decode(encryptedKey)

            // The Android keystore needs load(null) before entries can be read; no stream or
            // password is used.
            val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
            val privateKey = keyStore.getEntry(certificate.alias, null) as KeyStore.PrivateKeyEntry
            var bytes: ByteArray?
            try {
                val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
                cipher.init(Cipher.DECRYPT_MODE, privateKey.privateKey)
                bytes = cipher.doFinal(base64)
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
            // The plaintext bytes are decoded with the platform default charset, so the sender
            // must have encoded the same way.
            return String(bytes!!)
        }

        /**
         * Reverses encryptMessage: decodes the Base64 text, splits the nonce from the ciphertext
         * and authenticates and decrypts with AES-GCM. A nonce length other than 12 throws, while
         * a tag mismatch is logged and returns null.
         */
        fun decryptMessage(encryptedMessage: String, key: String): String? {
            val ciphertext = base64Decode(encryptedMessage)
            // The hex string returned by hashKey is turned into raw key bytes, so both sides must
            // pass the same key string to get the same AES key.
            val secret = ByteUtils.fromHexString(CryptoGenerators.AesHelper.hashKey(key.toByteArray(), 256))

            val message = ByteBuffer.wrap(ciphertext)
            // Reads the 4-byte big-endian length prefix that encryptMessage writes before the
            // nonce.
            val ivLen = message.int
            if (ivLen != 12) { // check input parameter
                throw IllegalArgumentException("invalid iv length")
            }
            val iv = ByteArray(ivLen)
            message.get(iv)
            val cipherBytes = ByteArray(message.remaining())
            message.get(cipherBytes)

            val engine = AESFastEngine()
            val aesKey = SecretKeySpec(secret, engine.algorithmName)
            val aeadParams: ParametersWithIV = ParametersWithIV(
                    KeyParameter(aesKey.encoded),
                    iv,
            )

            val cipher = GCMBlockCipher(engine)
            cipher.init(false, aeadParams)

            // On decryption the output size excludes the 16-byte tag, so for 21 ciphertext bytes
            // the buffer holds 5 plaintext bytes.
            val buf = ByteArray(cipher.getOutputSize(cipherBytes.size))
            var len = cipher.processBytes(cipherBytes, 0, cipherBytes.size, buf, 0)
            try {
                // doFinal checks the GCM tag; any change to nonce, ciphertext or key makes it
                // throw InvalidCipherTextException.
                cipher.doFinal(buf, len)
            } catch (e: InvalidCipherTextException) {
                e.printStackTrace()
                return null
            }
            return String(buf)
        }

        /**
         * Encrypts text with AES-GCM under a key derived from the given string and a fresh 12-byte
         * nonce, then frames and Base64-encodes it. A 5-byte message gives 21 cipher bytes (5 plus
         * a 16-byte tag), 37 framed bytes (4 + 12 + 21) and 50 Base64 characters without padding.
         */
        fun encryptMessage(message: String, key: String): String? {
            val plaintext: ByteArray = message.toByteArray()
            val secret = ByteUtils.fromHexString(CryptoGenerators.AesHelper.hashKey(key.toByteArray(), 256))
            // A new nonce per call keeps two encryptions under the same key from reusing a nonce,
            // which GCM requires.
            val nonce = CryptoGenerators.nonce(12)
            val engine = AESFastEngine()
            val aeadParams: ParametersWithIV = ParametersWithIV(
                    KeyParameter(SecretKeySpec(secret, engine.algorithmName).encoded),
                    nonce,
            )
            val cipher = GCMBlockCipher(engine)
            cipher.init(true, aeadParams)

            val buf = ByteArray(cipher.getOutputSize(plaintext.size))
            var len = cipher.processBytes(plaintext, 0, plaintext.size, buf, 0)
            try {
                cipher.doFinal(buf, len)
            } catch (e: InvalidCipherTextException) {
                e.printStackTrace()
                return null
            }

            // The nonce length goes first so decryptMessage can check it and know where the
            // ciphertext starts.
            val result = ByteBuffer.allocate(4 + nonce.size + buf.size)
            result.putInt(nonce.size)
            result.put(nonce)
            result.put(buf)

            val bytes = result.array()

            return base64Encode(bytes)
        }

        /**
         * Encrypts a string with RSA PKCS#1 padding for the holder of a Base64, X.509-encoded
         * public key and returns Base64. Decoding or key parsing errors happen outside the try and
         * propagate; only cipher errors return null. PKCS#1 padding limits the message to the
         * modulus size minus 11 bytes, 245 bytes for a 2048-bit key.
         */
        fun encryptRsaWithPublicKey(key: String, publicKeyOfUser: String): String? {
            val decodedKey = Base64.decode(publicKeyOfUser.toByteArray(), Base64.NO_PADDING or Base64.NO_WRAP)
            val keyFactory = KeyFactory.getInstance("RSA")
            val pubKey = keyFactory.generatePublic(X509EncodedKeySpec(decodedKey))
            val message = key.toByteArray()
            var ciphertext: ByteArray?
            try {
                val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
                cipher.init(Cipher.ENCRYPT_MODE, pubKey)
                ciphertext = cipher.doFinal(message)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                return null
            }
            return base64Encode(ciphertext!!)
        }

        /**
         * Method generates key-pair in AndroidKeyStore using given Certificate data.
         *
         * @param certificate Certificate data to be used for generation of a KeyPair in AndroidKeyStore
         * @param context Application context, is used to access AndroidKeyStore
         * @return true if succeeded
         */
        fun createKeyPairInKeyStore(certificate: Certificate, context: Context): Boolean {
            val keygen = try {
                KeyPairGenerator.getInstance("RSA", "AndroidKeyStore")
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
            val builder = KeyPairGeneratorSpec.Builder(context)
                    .setAlias(certificate.alias)
            // The certificate's fields are formatted into an X.500 distinguished name that becomes
            // the self-signed certificate's subject.
            val x500prInciple = X500Principal(String.format("CN=%s, O=%s, C=%s, L=%s", certificate.commonName, certificate.organization, certificate.country, certificate.locality))
            builder.setSubject(x500prInciple)
            // The serial is passed through its string form, so it must print as a decimal integer
            // or BigInteger throws.
            builder.setSerialNumber(BigInteger(certificate.serial.toString()))
            // notBefore and notAfter are used as epoch milliseconds.
            builder.setStartDate(Date(certificate.notBefore))
            builder.setEndDate(Date(certificate.notAfter))
            builder.setKeySize(certificate.keySize)

            // Build the spec
            val spec = builder.build()

            // Initialize the KeyPairGenerator using the spec we built ...
            try {
                keygen.initialize(spec)
            } catch (e: InvalidAlgorithmParameterException) {
                e.printStackTrace()
                return false
            }

            // ... use it to generate a KeyPair:
            keygen.generateKeyPair()

            // If no Exceptions were thrown then we successfully created an RSA keypair in the AndroidKeyStore!
            return true
        }

        /**
         * Gets Private key from AndroidKeyStore and creates SHA256withRSA signature.
         *
         * @param content Message to be signed
         * @param ownCertificate Certificate whose alias identifies the private key in AndroidKeyStore
         * @return Base64 encoded signature
         */
        fun signWithKeyStore(content: String, ownCertificate: Certificate): String? {
            // Signs with the private key stored under the certificate's alias; a missing alias,
            // wrong entry type or any signing error is logged and returns null.
            try {
                val bytes = content.toByteArray()
                val keyStore = KeyStore.getInstance("AndroidKeyStore")
                keyStore.load(null)

                val key = keyStore.getEntry(ownCertificate.alias, null) as KeyStore.PrivateKeyEntry

                val signature: Signature = Signature.getInstance("SHA256withRSA").apply {
                    initSign(key.privateKey)
                    update(bytes)
                }
                val signedBytes: ByteArray = signature.sign()
                return base64Encode(signedBytes)
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }

        /**
         * Verifies the SHA256withRSA signature of given content
         * @param content Message that was signed
         * @param signedContent Base64 encoded signature of given content
         * @param userCertificate Certificate data of signer
         * @return true if the signature is valid
         */
        fun verifySignature(content: String, signedContent: String, userCertificate: Certificate): Boolean {
            // Verifies against the Base64, X.509-encoded public key held in the certificate data,
            // not a keystore entry. Any exception, including malformed Base64 or key bytes,
            // returns false, so callers cannot tell bad input from a signature that does not
            // match.
            try {
                val bytes = content.toByteArray()
                val signatureBytes = base64Decode(signedContent)

                val publicKeyBytes = base64Decode(userCertificate.publicKey)
                val publicKey: PublicKey = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(publicKeyBytes))

                KeyStore.getInstance("AndroidKeyStore").load(null)

                val signature = Signature.getInstance("SHA256withRSA")
                signature.initVerify(publicKey)
                signature.update(bytes)
                return signature.verify(signatureBytes)
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
        }

        /**
         * Byte-level form of decryptMessage using the same layout, but a nonce length other than
         * 12 returns null rather than throwing.
         */
        fun decryptAesGcm(cipherMessage: ByteArray, key: String): ByteArray? {
            val secret = ByteUtils.fromHexString(CryptoGenerators.AesHelper.hashKey(key.toByteArray(), 256))

            val message = ByteBuffer.wrap(cipherMessage)
            val ivLen = message.int
            if (ivLen != 12) { // check input parameter
                return null
            }
            val iv = ByteArray(ivLen)
            message.get(iv)
            val cipherBytes = ByteArray(message.remaining())
            message.get(cipherBytes)

            val engine = AESFastEngine()
            val aesKey = SecretKeySpec(secret, engine.algorithmName)
            val aeadParams: ParametersWithIV = ParametersWithIV(
                    KeyParameter(aesKey.encoded),
                    iv,
            )
            val cipher = GCMBlockCipher(engine)
            cipher.init(false, aeadParams)

            val buf = ByteArray(cipher.getOutputSize(cipherBytes.size))
            var len = cipher.processBytes(cipherBytes, 0, cipherBytes.size, buf, 0)
            try {
                cipher.doFinal(buf, len)
            } catch (e: InvalidCipherTextException) {
                e.printStackTrace()
                return null
            }
            return buf
        }

        /**
         * Byte-level form of encryptMessage; the returned bytes have the same layout and are not
         * Base64-encoded.
         */
        fun encryptAesGcm(textBytes: ByteArray, key: String): ByteArray {
            // 256 bit key derived from the given string
            val secret = ByteUtils.fromHexString(CryptoGenerators.AesHelper.hashKey(key.toByteArray(), 256))
            // 96 bit (12 bytes) nonce, put at the beginning of the output
            val nonce = CryptoGenerators.nonce(12)
            val engine = AESFastEngine()
            val aesKey = SecretKeySpec(secret, engine.algorithmName)
            // Key and IV parameters to initialize the cipher
            val aeadParams: ParametersWithIV = ParametersWithIV(
                    KeyParameter(aesKey.encoded),
                    nonce,
            )
            val cipher = GCMBlockCipher(engine)
            cipher.init(true, aeadParams)

            val buf = ByteArray(cipher.getOutputSize(textBytes.size))
            var len = cipher.processBytes(textBytes, 0, textBytes.size, buf, 0)
            try {
                cipher.doFinal(buf, len)
            } catch (e: InvalidCipherTextException) {
                e.printStackTrace()
            }

            val result = ByteBuffer.allocate(4 + nonce.size + buf.size)
            result.putInt(nonce.size)
            result.put(nonce)
            result.put(buf)

            return result.array()
        }

        fun certificateToString(certificate: X509Certificate): String {
            return certificate.toString()
        }

        /**
         * Both Base64 helpers use NO_PADDING and NO_WRAP, so strings carry no trailing '=' and no
         * line breaks, and encoders elsewhere must match.
         */
        fun base64Decode(encoding: String): ByteArray {
            return Base64.decode(encoding.toByteArray(), Base64.NO_PADDING or Base64.NO_WRAP)
        }

        fun base64Encode(bytes: ByteArray): String {
            return Base64.encodeToString(bytes, Base64.NO_PADDING or Base64.NO_WRAP)
        }

        /**
         * Rebuilds the certificate's public key as an RSAPublicKey from its encoded form and
         * serializes the resulting RsaPublicJwk object as pretty-printed JSON.
         */
        fun certificateToJson(certificate: X509Certificate): String {
            val gson = GsonBuilder().setPrettyPrinting().create()
            val publicKey = parsePublicKey(certificate.publicKey.encoded)
            val jwtBuilder = RsaPublicJwk(publicKey)
            val jsonObject = jwtBuilder.toJsonObject()
            return gson.toJson(jsonObject)
        }

        /**
         * Returns null when the bytes are not a valid X.509 key; only the three listed exception
         * types are caught, so a non-RSA key's failed cast propagates.
         */
        private fun parsePublicKey(bytes: ByteArray?): RSAPublicKey? {
            try {
                return KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(bytes)) as RSAPublicKey
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            } catch (e: InvalidKeySpecException) {
                e.printStackTrace()
            }
            return null
        }

        fun getKeySize(x509Certificate: X509Certificate): Int {
            // The key size is the bit length of the RSA modulus, for example 2048 for a 2048-bit
            // key; a non-RSA key makes the cast throw.
            return (x509Certificate.publicKey as RSAPublicKey).modulus.bitLength()
        }

        /**
         * Returns the SHA-512 digest as lowercase hex: 64 bytes become 128 characters. If SHA-512
         * is unavailable the error is logged and an empty string is returned.
         */
        fun sha512Hex(password: String): String {
            val sb = StringBuffer()
            try {
                val algorithm = MessageDigest.getInstance("SHA-512")
                val messageDigest = password.toByteArray()
                algorithm.update(messageDigest)
                val bytes = algorithm.digest()

                for (aByte in bytes) {
                    // Masking with 0xff maps negative bytes to 0..255, so byte -1 becomes 255 and
                    // prints as "ff" rather than a sign-extended value.
                    val i = aByte.toInt() and 0xff
                    sb.append(String.format("%02x", i))
                }
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            }
            return sb.toString()
        }

        fun parsePemCertificate(pemString: String): X509Certificate? {
            val pemReader = PemReader(StringReader(pemString))
            var pemObj: PemObject? = null

            try {
                // Only the first PEM block is read; with no block readPemObject yields null and
                // the later non-null assertion throws, which the catch turns into null.
                pemObj = pemReader.readPemObject()
                pemReader.close()
            } catch (e: IOException) {
                e.printStackTrace()
                return null
            }
            return try {
                val certBytes: ByteArray = pemObj!!.content
                // Parses the content as an ASN.1 sequence first so bytes that are not DER
                // structured throw here; the parsed object itself is discarded.
                ASN1Sequence.getInstance(ASN1InputStream(certBytes).readObject())
                val stream: InputStream = ByteArrayInputStream(certBytes)
                val factory: CertificateFactory = CertificateFactory.getInstance("X.509")

                factory.generateCertificate(stream) as X509Certificate
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        fun certificateToPem(certificate: X509Certificate): String {
            val stringWriter = StringWriter()
            val pemObject = PemObject("CERTIFICATE", certificate.encoded)
            val pemWriter = PemWriter(stringWriter)
            // Closing through use flushes the buffered PEM text into the StringWriter; reading it
            // before the close could miss the output.
            pemWriter.use { pemWriter.writeObject(pemObject) }

            return stringWriter.toString()
        }

    }
}
