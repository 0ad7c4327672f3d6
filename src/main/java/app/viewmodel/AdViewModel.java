package app.viewmodel;

import N1.l_2;

import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds four interstitial ad slots and the ad-free flag. adShown is only a caller-set flag and is
 * not read by shouldShowAds.
 */
public final class AdViewModel extends AndroidViewModel {
    public static final Companion Companion = new Companion(null);
    private Application application;
    private boolean adShown;

    private a2.a_2 interstitialAdPrimary;
    private a2.a_2 interstitialAdSecondary;
    private a2.a_2 interstitialAdTertiary;
    private a2.a_2 interstitialAdQuaternary;

    private final MutableLiveData adFreeState;

    public AdViewModel(Application application) {
        super(application);
        Intrinsics.e(application, "application");
        this.application = application;
        // Starts FALSE, so ads are shown until setAdFree(true).
        this.adFreeState = new MutableLiveData(Boolean.FALSE);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public final LiveData getAdFreeState() {
        return adFreeState;
    }

    public final boolean isAdShown() {
        return adShown;
    }

    public final boolean shouldShowAds() {
        return !isAdFree();
    }

    public final boolean isAdFree() {
        Boolean bool = (Boolean) adFreeState.f();
        // A null value counts as not ad-free.
        return bool != null ? bool.booleanValue() : false;
    }

    /**
     * Every call requests all four slots with one shared request, even when only one slot was
     * used. Each success overwrites only its own slot.
     */
    public final void loadInterstitialAds() {
        N1.g_2 adRequest = new N1.g_2.a_2().k();
        Intrinsics.d(adRequest, "build(...)");

        a2.a_2.b(application, application.getString(2131951659), adRequest, new a2.b_2() {
            public void onInterstitialAdLoaded(a2.a_2 interstitialAd) {
                Intrinsics.e(interstitialAd, "interstitialAd");
                AdViewModel.setInterstitialAdSecondary(AdViewModel.this, interstitialAd);
            }

            @Override
            public void a(l_2 adError) {
                Intrinsics.e(adError, "adError");
            }

            @Override
            public void b(Object obj) {
                a2.a_2 interstitialAd = (a2.a_2) obj;
                onInterstitialAdLoaded(interstitialAd);
            }
        });

        a2.a_2.b(application, application.getString(2131951658), adRequest, new a2.b_2() {
            public void onInterstitialAdLoaded(a2.a_2 interstitialAd) {
                Intrinsics.e(interstitialAd, "interstitialAd");
                AdViewModel.setInterstitialAdPrimary(AdViewModel.this, interstitialAd);
            }

            @Override
            public void a(l_2 adError) {
                Intrinsics.e(adError, "adError");
            }

            @Override
            public void b(Object obj) {
                a2.a_2 interstitialAd = (a2.a_2) obj;
                onInterstitialAdLoaded(interstitialAd);
            }
        });

        a2.a_2.b(application, application.getString(2131951657), adRequest, new a2.b_2() {
            public void onInterstitialAdLoaded(a2.a_2 interstitialAd) {
                Intrinsics.e(interstitialAd, "interstitialAd");
                AdViewModel.setInterstitialAdTertiary(AdViewModel.this, interstitialAd);
            }

            @Override
            public void a(l_2 adError) {
                Intrinsics.e(adError, "adError");
            }

            @Override
            public void b(Object obj) {
                a2.a_2 interstitialAd = (a2.a_2) obj;
                onInterstitialAdLoaded(interstitialAd);
            }
        });

        a2.a_2.b(application, application.getString(2131951656), adRequest, new a2.b_2() {
            public void onInterstitialAdLoaded(a2.a_2 interstitialAd) {
                Intrinsics.e(interstitialAd, "interstitialAd");
                AdViewModel.setInterstitialAdQuaternary(AdViewModel.this, interstitialAd);
            }

            @Override
            public void a(l_2 adError) {
                Intrinsics.e(adError, "adError");
            }

            @Override
            public void b(Object obj) {
                a2.a_2 interstitialAd = (a2.a_2) obj;
                onInterstitialAdLoaded(interstitialAd);
            }
        });
    }

    public final void setAdShown(boolean b) {
        adShown = b;
    }

    public final void setAdFree(boolean b) {
        adFreeState.l(b);
    }

    public final void showInterstitialAdQuaternary(Activity activity) {
        Intrinsics.e(activity, "activity");
        // With an empty slot nothing is shown and no reload starts. After showing, the slot still
        // holds the shown ad until a new load for it succeeds.
        if (interstitialAdQuaternary != null) {
            if (interstitialAdQuaternary != null) {
                interstitialAdQuaternary.e(activity);
            }
            // Reloads all four slots, not just the one shown.
            loadInterstitialAds();
        }
    }

    public final void showInterstitialAdSecondary(Activity activity) {
        Intrinsics.e(activity, "activity");
        if (interstitialAdSecondary != null) {
            if (interstitialAdSecondary != null) {
                interstitialAdSecondary.e(activity);
            }
            loadInterstitialAds();
        }
    }

    public final void showInterstitialAdTertiary(Activity activity) {
        Intrinsics.e(activity, "activity");
        if (interstitialAdTertiary != null) {
            if (interstitialAdTertiary != null) {
                interstitialAdTertiary.e(activity);
            }
            loadInterstitialAds();
        }
    }

    public final void showInterstitialAdPrimary(Activity activity) {
        Intrinsics.e(activity, "activity");
        if (interstitialAdPrimary != null) {
            if (interstitialAdPrimary != null) {
                interstitialAdPrimary.e(activity);
            }
            loadInterstitialAds();
        }
    }

    /**
     * Static setters let the anonymous load callbacks assign the private slot fields.
     */
    public static final void setInterstitialAdQuaternary(AdViewModel adViewModel, a2.a_2 interstitialAd) {
        adViewModel.interstitialAdQuaternary = interstitialAd;
    }

    public static final void setInterstitialAdSecondary(AdViewModel adViewModel, a2.a_2 interstitialAd) {
        adViewModel.interstitialAdSecondary = interstitialAd;
    }

    public static final void setInterstitialAdTertiary(AdViewModel adViewModel, a2.a_2 interstitialAd) {
        adViewModel.interstitialAdTertiary = interstitialAd;
    }

    public static final void setInterstitialAdPrimary(AdViewModel adViewModel, a2.a_2 interstitialAd) {
        adViewModel.interstitialAdPrimary = interstitialAd;
    }
}
