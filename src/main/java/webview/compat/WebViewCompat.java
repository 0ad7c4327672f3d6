/*
 * Static entry points for WebView features. Every public method except getWebViewPackageInfo first
 * calls d() on a field of AppBarBinding and throws what AppBarBinding.a() returns when that is
 * false. It then either wraps the WebView in a fresh provider adapter or uses the factory's
 * statics, and forwards the call. Nothing is cached, so each per-view call creates a new provider
 * view through the factory.
 */
package webview.compat;

import keyEdited.WebViewProviderFactory;

import android.content.pm.PackageInfo;
import android.net.Uri;
import android.webkit.WebView;

import java.util.Set;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public abstract class WebViewCompat {
	private static final Uri anyOriginUri = Uri.parse("*");
	private static final Uri emptyUri = Uri.parse("");

	public static BottomBarBinding addOriginsRule(WebView webView, String ruleName, Set<String> allowedOrigins) {
		if (!keyEdited.AppBarBinding.V.d()) {
			throw keyEdited.AppBarBinding.a();
		}

		// The origin set is copied into a String array because the adapter call takes an array;
		// coming from a Set, the array holds no duplicates.
		return getProviderAdapter(webView).a(ruleName, allowedOrigins.toArray(new String[0]));
	}

	public static void addWebMessageListener(WebView webView, String jsObjectName,
	Set<String> allowedOriginRules, WebMessageListener listener) {
		if (!keyEdited.AppBarBinding.U.d()) {
			throw keyEdited.AppBarBinding.a();
		}
		// Uses the same U check as removeWebMessageListener, so adding and removing a listener are
		// gated together.
		getProviderAdapter(webView).b(jsObjectName, allowedOriginRules
		.toArray(new String[0]), listener);
	}

	private static WebViewProviderBoundaryInterface createProviderView(WebView webView) {
		return getFactory().createWebView(webView);
	}

	public static PackageInfo getWebViewPackageInfo() {
		return keyEdited.BottomBarBinding.a();
	}

	private static WebViewProviderFactory getFactory() {
		return keyEdited.SectionKeypadBinding.c();
	}

	/**
	 * Wraps a new provider view in a new adapter on every call; neither is kept here.
	 */
	private static keyEdited.PreferenceRowBinding getProviderAdapter(WebView webView) {
		return new keyEdited.PreferenceRowBinding(createProviderView(webView));
	}

	public static String getVariationsHeader2() {
		if (!keyEdited.AppBarBinding.X.d()) {
			throw keyEdited.AppBarBinding.a();
		}
		// Read from the factory's statics, so it is not tied to any WebView.
		return getFactory().getStatics().getVariationsHeader();
	}

	public static boolean isMultiProcessEnabled2() {
		if (!keyEdited.AppBarBinding.R.d()) {
			throw keyEdited.AppBarBinding.a();
		}
		return getFactory().getStatics().isMultiProcessEnabled();
	}

	public static void removeWebMessageListener(WebView webView, String jsObjectName) {
		if (!keyEdited.AppBarBinding.U.d()) {
			throw keyEdited.AppBarBinding.a();
		}
		getProviderAdapter(webView).c(jsObjectName);
	}

	public static void setSafeBrowsingEnabled(WebView webView, boolean enabled) {
		if (!keyEdited.AppBarBinding.f0.d()) {
			throw keyEdited.AppBarBinding.a();
		}

		getProviderAdapter(webView).d(enabled);
	}

	/**
	 * Receives a posted message with its source origin, whether it came from the main frame, and a
	 * proxy for replying.
	 */
	public interface WebMessageListener {
		void onPostMessage(WebView v, WebMessagePayload webMessagePayload,
						   Uri sourceOrigin, boolean isMainFrame,
						   JavaScriptReplyProxy replyProxy);
	}
}
