package app.crypto

import java.security.SecureRandom
import java.util.zip.CRC32
import org.spongycastle.crypto.BlockCipher
import org.spongycastle.crypto.Digest
import org.spongycastle.crypto.Mac
import org.spongycastle.crypto.digests.Blake2bDigest
import org.spongycastle.crypto.digests.GOST3411Digest
import org.spongycastle.crypto.digests.KeccakDigest
import org.spongycastle.crypto.digests.MD2Digest
import org.spongycastle.crypto.digests.MD4Digest
import org.spongycastle.crypto.digests.MD5Digest
import org.spongycastle.crypto.digests.RIPEMD160Digest
import org.spongycastle.crypto.digests.RIPEMD320Digest
import org.spongycastle.crypto.digests.SHA1Digest
import org.spongycastle.crypto.digests.SHA224Digest
import org.spongycastle.crypto.digests.SHA256Digest
import org.spongycastle.crypto.digests.SHA384Digest
import org.spongycastle.crypto.digests.SHA3Digest
import org.spongycastle.crypto.digests.SHA512Digest
import org.spongycastle.crypto.digests.SHA512tDigest
import org.spongycastle.crypto.digests.TigerDigest
import org.spongycastle.crypto.digests.WhirlpoolDigest
import org.spongycastle.crypto.engines.AESEngine
import org.spongycastle.crypto.engines.DESEngine
import org.spongycastle.crypto.engines.TwofishEngine
import org.spongycastle.crypto.generators.HKDFBytesGenerator
import org.spongycastle.crypto.generators.SCrypt
import org.spongycastle.crypto.macs.CMac
import org.spongycastle.crypto.macs.HMac
import org.spongycastle.crypto.macs.Poly1305
import org.spongycastle.crypto.macs.SkeinMac
import org.spongycastle.crypto.params.HKDFParameters
import org.spongycastle.crypto.params.KeyParameter
import org.spongycastle.crypto.params.ParametersWithIV
import org.spongycastle.util.encoders.Hex

/**
 * Random keys, IVs and salts, digests, MACs and key derivation used by the tool screens. Random
 * text keys are drawn from letters and digits with SecureRandom; hex output is lowercase unless
 * the caller asks for uppercase.
 */
class CryptoGenerators private constructor() {

    companion object {
        private const val ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
        private val secureRandom = SecureRandom()

        /** Random text keys of a given length (the key generator of the checksum screens). */
        @JvmField
        val random: KeyGenerator = KeyGenerator

        /** A random string of [length] letters and digits. */
        fun generateRandomString(length: Int): String {
            val sb = StringBuilder(length)
            repeat(length) { sb.append(ALPHABET[secureRandom.nextInt(ALPHABET.length)]) }
            return sb.toString()
        }

        /** A random salt of [length] letters and digits. */
        fun generateSalt(length: Int): String = generateRandomString(length)

        /** [length] random bytes, e.g. a GCM nonce. */
        fun nonce(length: Int): ByteArray {
            val bytes = ByteArray(length)
            secureRandom.nextBytes(bytes)
            return bytes
        }

        internal fun hex(bytes: ByteArray, uppercase: Boolean): String {
            val hex = Hex.toHexString(bytes)
            return if (uppercase) hex.uppercase() else hex
        }

        internal fun digest(digest: Digest, data: ByteArray): ByteArray {
            digest.update(data, 0, data.size)
            val out = ByteArray(digest.digestSize)
            digest.doFinal(out, 0)
            return out
        }

        internal fun mac(mac: Mac, data: ByteArray): ByteArray {
            mac.update(data, 0, data.size)
            val out = ByteArray(mac.macSize)
            mac.doFinal(out, 0)
            return out
        }

        /** SHA-2 digest of the given bit length (224, 256, 384 or 512). */
        internal fun sha2(data: ByteArray, bits: Int): ByteArray {
            val sha2: Digest = when (bits) {
                224 -> SHA224Digest()
                256 -> SHA256Digest()
                384 -> SHA384Digest()
                512 -> SHA512Digest()
                else -> throw IllegalArgumentException("SHA-$bits")
            }
            return digest(sha2, data)
        }
    }

    /** Random keys as text: a key of n characters is n letters and digits. */
    object KeyGenerator {
        @JvmField
        val instance: KeyGenerator = this

        /** A random text key of [length] characters. */
        fun generateKey(length: Int): String = generateRandomString(length)

        /** A random text key: 32 characters when [long] is set, else 16. */
        fun generateKey(long: Boolean): String = generateRandomString(if (long) 32 else 16)

        /** A random key of [bits] bits as hex (bits / 4 digits). */
        fun generateHexKey(bits: Int): String = Hex.toHexString(nonce(bits / 8))

        /** For keys derived from text: a random text of 32 characters when [long] is set, else 16. */
        fun generateKeyByFormat(long: Boolean): String = generateKey(long)

        fun generate(length: Int): String = generateRandomString(length)

        fun generateRandomKey(length: Int): String = generateRandomString(length)
    }

    /** Random IVs as text: an IV of n characters is n letters and digits. */
    object IvGenerator {
        @JvmField
        val instance: IvGenerator = this

        fun generateIv(length: Int): String = generateRandomString(length)

        fun generate(length: Int): String = generateRandomString(length)
    }

    class KeyGeneratorImpl private constructor() {
        companion object {
            fun generateKey(length: Int): String = generateRandomString(length)

            fun randomString(length: Int): String = generateRandomString(length)

            /** 32 characters when [long] is set, else 16. */
            fun generate(long: Boolean): String = generateRandomString(if (long) 32 else 16)
        }
    }

    class IvGeneratorImpl private constructor() {
        companion object {
            fun generateIv(length: Int): String = generateRandomString(length)
        }
    }

    /** Digests as hex text. */
    object AesHelper {
        @JvmField
        val instance: AesHelper = this

        /**
         * Lowercase hex Keccak digest of [bits] bits; the AES key material of the SCT tools (derived
         * as the app's earlier SCT-AES did, so texts from it still decrypt).
         */
        fun hashKey(bytes: ByteArray, bits: Int): String = hex(digest(KeccakDigest(bits), bytes), false)

        /** Lowercase hex SHA-2 digest of [bits] bits of the text. */
        fun encode(bytes: ByteArray, bits: Int): String = hex(sha2(bytes, bits), false)

        /** Key format 2 of the block ciphers ("SHA-3 (256)"): SHA-3 digest of [bits] bits of the key text, as hex. */
        fun deriveKeyFromText(bytes: ByteArray, bits: Int, uppercase: Boolean): String =
            hex(digest(SHA3Digest(bits), bytes), uppercase)

        /** Key format 1 of the block ciphers ("SHA-256"): SHA-2 digest of [bits] bits of the key text, as hex. */
        fun deriveKeyFromHex(bytes: ByteArray, bits: Int, uppercase: Boolean): String =
            hex(sha2(bytes, bits), uppercase)

        fun sha1Hex(data: ByteArray, uppercase: Boolean): String = sha1(data, uppercase)

        /** SHA-2 (SHA-224/256/384/512) as hex. */
        fun hexDigest(data: ByteArray, bits: Int, uppercase: Boolean): String = hex(sha2(data, bits), uppercase)

        /** SHA-3 (SHA3-224/256/384/512) as hex: the second group of the SHA screen. */
        fun base64Digest(data: ByteArray, bits: Int, uppercase: Boolean): String =
            hex(digest(SHA3Digest(bits), data), uppercase)

        fun md5(data: ByteArray, uppercase: Boolean): String = hex(digest(MD5Digest(), data), uppercase)

        // The eight digests of the Hash screen: MD2, MD4, MD5, RIPEMD-160, RIPEMD-320, Tiger,
        // Whirlpool and GOST R 34.11-94.
        fun md2(data: ByteArray, uppercase: Boolean): String = hex(digest(MD2Digest(), data), uppercase)

        fun md4(data: ByteArray, uppercase: Boolean): String = hex(digest(MD4Digest(), data), uppercase)

        fun ripemd160(data: ByteArray, uppercase: Boolean): String = hex(digest(RIPEMD160Digest(), data), uppercase)

        fun ripemd320(data: ByteArray, uppercase: Boolean): String = hex(digest(RIPEMD320Digest(), data), uppercase)

        fun tiger(data: ByteArray, uppercase: Boolean): String = hex(digest(TigerDigest(), data), uppercase)

        fun whirlpool(data: ByteArray, uppercase: Boolean): String = hex(digest(WhirlpoolDigest(), data), uppercase)

        fun gost3411(data: ByteArray, uppercase: Boolean): String = hex(digest(GOST3411Digest(), data), uppercase)

        fun sha1(data: ByteArray, uppercase: Boolean): String = hex(digest(SHA1Digest(), data), uppercase)

        fun sha256(data: ByteArray, uppercase: Boolean): String = hex(sha2(data, 256), uppercase)

        fun sha384(data: ByteArray, uppercase: Boolean): String = hex(sha2(data, 384), uppercase)

        fun sha512(data: ByteArray, uppercase: Boolean): String = hex(sha2(data, 512), uppercase)

        fun sha512224(data: ByteArray, uppercase: Boolean): String =
            hex(digest(SHA512tDigest(224), data), uppercase)

        fun sha512256(data: ByteArray, uppercase: Boolean): String =
            hex(digest(SHA512tDigest(256), data), uppercase)

        /** CRC-32 checksum as 8 hex digits. */
        fun checksum(data: ByteArray, uppercase: Boolean): String {
            val crc = CRC32()
            crc.update(data)
            return hex(Crc.toBytes(crc.value), uppercase)
        }
    }

    /**
     * HMAC of a message under a key, as hex. Like the MAC generator, each call takes the message
     * first and the key second (the HMAC screen passes its message field, then its key field).
     */
    class HmacGenerator private constructor() {
        interface Calculator {
            /** HMAC-MD2, HMAC-MD4 or HMAC-MD5 for [variant] 2, 4 or 5. */
            fun computeMd(message: ByteArray, key: ByteArray, variant: Int, uppercase: Boolean): String

            fun computeSha1(message: ByteArray, key: ByteArray, uppercase: Boolean): String

            /** HMAC-SHA256/384/512 for [bits] 256, 384 or 512. */
            fun computeSha2(message: ByteArray, key: ByteArray, bits: Int, uppercase: Boolean): String

            /** HMAC-SHA3-256. */
            fun computeSha3(message: ByteArray, key: ByteArray, uppercase: Boolean): String

            fun computeWhirlpool(message: ByteArray, key: ByteArray, uppercase: Boolean): String

            /** HMAC-BLAKE2b-512. */
            fun computeBlake2b(message: ByteArray, key: ByteArray, uppercase: Boolean): String
        }

        companion object : Calculator {
            private fun hmac(digest: Digest, key: ByteArray, message: ByteArray, uppercase: Boolean): String {
                val hmac = HMac(digest)
                hmac.init(KeyParameter(key))
                return hex(mac(hmac, message), uppercase)
            }

            override fun computeMd(message: ByteArray, key: ByteArray, variant: Int, uppercase: Boolean): String {
                val digest = when (variant) {
                    2 -> MD2Digest()
                    4 -> MD4Digest()
                    5 -> MD5Digest()
                    else -> throw IllegalArgumentException("MD$variant")
                }
                return hmac(digest, key, message, uppercase)
            }

            override fun computeSha1(message: ByteArray, key: ByteArray, uppercase: Boolean): String =
                hmac(SHA1Digest(), key, message, uppercase)

            override fun computeSha2(message: ByteArray, key: ByteArray, bits: Int, uppercase: Boolean): String {
                val digest = when (bits) {
                    256 -> SHA256Digest()
                    384 -> SHA384Digest()
                    512 -> SHA512Digest()
                    else -> throw IllegalArgumentException("SHA-$bits")
                }
                return hmac(digest, key, message, uppercase)
            }

            override fun computeSha3(message: ByteArray, key: ByteArray, uppercase: Boolean): String =
                hmac(SHA3Digest(256), key, message, uppercase)

            override fun computeWhirlpool(message: ByteArray, key: ByteArray, uppercase: Boolean): String =
                hmac(WhirlpoolDigest(), key, message, uppercase)

            override fun computeBlake2b(message: ByteArray, key: ByteArray, uppercase: Boolean): String =
                hmac(Blake2bDigest(512), key, message, uppercase)
        }
    }

    /** The three MACs of the MAC screen, as hex. */
    class MacGeneratorImpl private constructor() {
        enum class CipherAlgorithm { AES, DES, TWOFISH }

        enum class GmacAlgorithm { AES, TWOFISH }

        companion object {
            /** Skein-MAC with a state of [stateBits] (256, 512, 1024) and [digestBits] of output. */
            fun computeHmac(data: ByteArray, key: ByteArray, stateBits: Int, digestBits: Int, uppercase: Boolean): String {
                val skein = SkeinMac(stateBits, digestBits)
                skein.init(KeyParameter(key))
                return hex(mac(skein, data), uppercase)
            }

            /** CMAC with [macBits] of output; the key length must suit the cipher. */
            fun computeCmac(data: ByteArray, key: ByteArray, macBits: Int, cipher: CipherAlgorithm, uppercase: Boolean): String {
                val engine: BlockCipher = when (cipher) {
                    CipherAlgorithm.AES -> AESEngine()
                    CipherAlgorithm.DES -> DESEngine()
                    CipherAlgorithm.TWOFISH -> TwofishEngine()
                }
                val cmac = CMac(engine, macBits)
                cmac.init(KeyParameter(key))
                return hex(mac(cmac, data), uppercase)
            }

            /** Poly1305 with AES or Twofish: a 32-byte key and a 16-byte nonce. */
            fun computeGmac(data: ByteArray, key: ByteArray, iv: ByteArray, cipher: GmacAlgorithm, uppercase: Boolean): String {
                val engine: BlockCipher = when (cipher) {
                    GmacAlgorithm.AES -> AESEngine()
                    GmacAlgorithm.TWOFISH -> TwofishEngine()
                }
                val poly = Poly1305(engine)
                poly.init(ParametersWithIV(KeyParameter(key), iv))
                return hex(mac(poly, data), uppercase)
            }
        }
    }

    object Hkdf {
        enum class HashFamily { SHA1, SHA2, SHA3 }

        /**
         * HKDF (RFC 5869) with SHA-1, SHA-256 or SHA3-256: [secret] is the input key material,
         * [salt] the salt and [info] the context; the result has [bits] bits, as hex.
         */
        fun derive(secret: ByteArray, salt: ByteArray, info: ByteArray, bits: Int, family: HashFamily, uppercase: Boolean): String {
            val digest: Digest = when (family) {
                HashFamily.SHA1 -> SHA1Digest()
                HashFamily.SHA2 -> SHA256Digest()
                HashFamily.SHA3 -> SHA3Digest(256)
            }
            val generator = HKDFBytesGenerator(digest)
            generator.init(HKDFParameters(secret, salt, info))
            val out = ByteArray(bits / 8)
            generator.generateBytes(out, 0, out.size)
            return hex(out, uppercase)
        }
    }

    object Crc {
        /** CRC-32 over the key bytes followed by the data bytes, as 8 hex digits. */
        fun compute(data: ByteArray, key: ByteArray, uppercase: Boolean): String {
            val crc = CRC32()
            crc.update(key)
            crc.update(data)
            return hex(toBytes(crc.value), uppercase)
        }

        internal fun toBytes(value: Long): ByteArray =
            byteArrayOf((value ushr 24).toByte(), (value ushr 16).toByte(), (value ushr 8).toByte(), value.toByte())
    }

    object KeyResult {
        /** scrypt (RFC 7914) with cost [n], block size [r] and parallelisation [p]; [keyLength] bytes as hex. */
        fun generateKey(password: ByteArray, salt: ByteArray, n: Int, r: Int, p: Int, keyLength: Int, uppercase: Boolean): String =
            hex(SCrypt.generate(password, salt, n, r, p, keyLength), uppercase)
    }
}
