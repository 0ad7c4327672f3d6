/*
 * Returns the default FirebaseApp from FirebaseApp.getInstance(); the argument takes no part in
 * the result.
 */
package firebase.ktx;

import internal.Intrinsics;

import com.google.firebase.FirebaseApp;

public abstract class FirebaseKtx {
	public static final FirebaseApp getDefaultFirebaseApp(AnalyticsEvent analyticsEvent) {
		Intrinsics.e(analyticsEvent, "<this>");
		FirebaseApp app = FirebaseApp.getInstance();
		Intrinsics.d(app, "getInstance()");
		return app;
	}
}
