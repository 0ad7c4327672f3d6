package app.product;

/**
 * The products on sale: PRO (id "com.crypto.pro", a one-time "inapp" product) unlocks the ad-free
 * pro features.
 */
public enum ProductType {
	PRO
}
