/*
 * Wraps a view that is itself an AdView, holding that one view as both root and adView.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdView;

public final class AdBannerBinding {
    private final AdView rootView;

    public final AdView adView;

    private AdBannerBinding(@NonNull AdView rootView, @NonNull AdView adView) {
      this.rootView = rootView;
      this.adView = adView;
    }

    @NonNull
    public static AdBannerBinding bind(@NonNull View rootView) {
      if (rootView == null) {
        throw new NullPointerException("rootView");
      }

      // The root is cast, not searched, so a root that is not an AdView throws ClassCastException
      // here.
      AdView adView = (AdView) rootView;

      return new AdBannerBinding(adView, adView);
    }
}
