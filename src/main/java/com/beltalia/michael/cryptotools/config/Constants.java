package com.beltalia.michael.cryptotools.config;

public class Constants {

	/**
	 * Not final, so other code can change it at runtime; every read sees the current value, which
	 * starts as true.
	 */
	public static boolean isProVersion = true;

	public static final boolean LOGGING_ENABLED = false;

	// TODO: change this to the public key that corresponds to your in-app billing private key!!!
	public static final String BASE_64_ENCODED_PUBLIC_KEY = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

	// Some in-app billing products.
	public static final String SKU_PLUS = "com.crypto.plus";
	public static final String SKU_PRO = "com.crypto.pro";
	public static final String SKU_PREMIUM = "com.crypto.premium";

}
