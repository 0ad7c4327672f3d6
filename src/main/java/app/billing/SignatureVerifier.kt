package app.billing

import android.util.Base64
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.X509EncodedKeySpec

/**
 * Checks a Play purchase: the signature must be a SHA1withRSA signature of the purchase's original
 * JSON under the app's base64 (X.509) public key. Empty inputs, bad keys and bad signatures give
 * false.
 */
object SignatureVerifier {
	fun verify(base64PublicKey: String, signedData: String, signature: String): Boolean {
		if (base64PublicKey.isEmpty() || signedData.isEmpty() || signature.isEmpty()) {
			return false
		}
		return try {
			val publicKey = KeyFactory.getInstance("RSA")
				.generatePublic(X509EncodedKeySpec(Base64.decode(base64PublicKey, Base64.DEFAULT)))
			val verifier = Signature.getInstance("SHA1withRSA")
			verifier.initVerify(publicKey)
			verifier.update(signedData.toByteArray())
			verifier.verify(Base64.decode(signature, Base64.DEFAULT))
		} catch (e: Exception) {
			false
		}
	}
}
