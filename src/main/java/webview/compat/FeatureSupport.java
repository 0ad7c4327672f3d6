/*
 * Returns the boolean result of AppBarBinding.b for the given feature name.
 */
package webview.compat;

public abstract class FeatureSupport {
	public static boolean isFeatureSupported(String feature) {
		return keyEdited.AppBarBinding.b(feature);
	}
}
