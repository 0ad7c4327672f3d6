/*
 * Holds up to four preloaded interstitial ads and an ad-free flag for the screens that share this
 * ViewModel. loadInterstitialAds starts four asynchronous loads, one per ad unit string resource,
 * and each load callback stores its ad in a fixed slot through the static setters. Each show
 * method displays its slot's ad, if there is one, and then calls loadInterstitialAds again so all
 * four slots refill. The ad-free flag lives in LiveData so observers hear when it changes, while
 * adShown is a plain flag that callers set and read themselves.
 */
package app.viewmodel;

import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.beltalia.michael.crypto.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AdViewModel extends AndroidViewModel {
    /**
     * Static holder object with no members; it exists only so the class has a Companion field.
     */
    public static final Companion Companion = new Companion(null);
    private Application application;
    /**
     * Set only through setAdShown; nothing in this class reads or changes it when ads load or
     * show, so callers decide what it means.
     */
    private boolean adShown;

    /**
     * One slot per ad unit, filled asynchronously by the callbacks in loadInterstitialAds; a slot
     * stays null until its first load succeeds and is not cleared after its ad is shown.
     */
    private InterstitialAd interstitialAdPrimary;
    private InterstitialAd interstitialAdSecondary;
    private InterstitialAd interstitialAdTertiary;
    private InterstitialAd interstitialAdQuaternary;

    /**
     * Starts as FALSE, so a fresh ViewModel shows ads until a setAdFree(true) has been applied.
     */
    private final MutableLiveData<Boolean> adFreeState;

    public AdViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        this.application = application;
        this.adFreeState = new MutableLiveData<>(Boolean.FALSE);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public final LiveData<Boolean> getAdFreeState() {
        return adFreeState;
    }

    public final boolean isAdShown() {
        return adShown;
    }

    public final boolean shouldShowAds() {
        return !isAdFree();
    }

    public final boolean isAdFree() {
        Boolean bool = adFreeState.getValue();
        // A null value counts as not ad-free, so shouldShowAds returns true in that case.
        return bool != null ? bool.booleanValue() : false;
    }

    /**
     * Each call issues four independent loads and returns at once; the slots fill later in
     * whatever order the callbacks arrive, and a failed load leaves its slot holding whatever ad
     * it held before.
     */
    public final void loadInterstitialAds() {
        // One request object is built once and shared by all four loads below.
        AdRequest adRequest = new AdRequest.Builder().build();
        Intrinsics.checkNotNullExpressionValue(adRequest, "build(...)");

        // Unit 4 fills the secondary slot; the next three loads map units 3, 2 and 1 to the
        // primary, tertiary and quaternary slots respectively.
        InterstitialAd.load(application, application.getString(R.string.ad_unit_interstitial_4), adRequest, new InterstitialAdLoadCallback() {
            public void onInterstitialAdLoaded(InterstitialAd interstitialAd) {
                Intrinsics.checkNotNullParameter(interstitialAd, "interstitialAd");
                AdViewModel.setInterstitialAdSecondary(AdViewModel.this, interstitialAd);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Intrinsics.checkNotNullParameter(adError, "adError");
            }

            @Override
            public void onAdLoaded(InterstitialAd obj) {
                InterstitialAd interstitialAd = obj;
                onInterstitialAdLoaded(interstitialAd);
            }
        });

        InterstitialAd.load(application, application.getString(R.string.ad_unit_interstitial_3), adRequest, new InterstitialAdLoadCallback() {
            public void onInterstitialAdLoaded(InterstitialAd interstitialAd) {
                Intrinsics.checkNotNullParameter(interstitialAd, "interstitialAd");
                AdViewModel.setInterstitialAdPrimary(AdViewModel.this, interstitialAd);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Intrinsics.checkNotNullParameter(adError, "adError");
            }

            @Override
            public void onAdLoaded(InterstitialAd obj) {
                InterstitialAd interstitialAd = obj;
                onInterstitialAdLoaded(interstitialAd);
            }
        });

        InterstitialAd.load(application, application.getString(R.string.ad_unit_interstitial_2), adRequest, new InterstitialAdLoadCallback() {
            public void onInterstitialAdLoaded(InterstitialAd interstitialAd) {
                Intrinsics.checkNotNullParameter(interstitialAd, "interstitialAd");
                AdViewModel.setInterstitialAdTertiary(AdViewModel.this, interstitialAd);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Intrinsics.checkNotNullParameter(adError, "adError");
            }

            @Override
            public void onAdLoaded(InterstitialAd obj) {
                InterstitialAd interstitialAd = obj;
                onInterstitialAdLoaded(interstitialAd);
            }
        });

        InterstitialAd.load(application, application.getString(R.string.ad_unit_interstitial_1), adRequest, new InterstitialAdLoadCallback() {
            public void onInterstitialAdLoaded(InterstitialAd interstitialAd) {
                Intrinsics.checkNotNullParameter(interstitialAd, "interstitialAd");
                AdViewModel.setInterstitialAdQuaternary(AdViewModel.this, interstitialAd);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Intrinsics.checkNotNullParameter(adError, "adError");
            }

            @Override
            public void onAdLoaded(InterstitialAd obj) {
                InterstitialAd interstitialAd = obj;
                onInterstitialAdLoaded(interstitialAd);
            }
        });
    }

    public final void setAdShown(boolean b) {
        adShown = b;
    }

    /**
     * postValue applies the change on the main thread later, so isAdFree called right after this
     * may still return the old value; it can be called from any thread.
     */
    public final void setAdFree(boolean b) {
        adFreeState.postValue(b);
    }

    /**
     * Does nothing when the slot is empty, so no reload starts either; after showing, it reloads
     * all four units, not just this one.
     */
    public final void showInterstitialAdQuaternary(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (interstitialAdQuaternary != null) {
            if (interstitialAdQuaternary != null) {
                interstitialAdQuaternary.show(activity);
            }
            loadInterstitialAds();
        }
    }

    public final void showInterstitialAdSecondary(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (interstitialAdSecondary != null) {
            if (interstitialAdSecondary != null) {
                interstitialAdSecondary.show(activity);
            }
            loadInterstitialAds();
        }
    }

    public final void showInterstitialAdTertiary(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (interstitialAdTertiary != null) {
            if (interstitialAdTertiary != null) {
                interstitialAdTertiary.show(activity);
            }
            loadInterstitialAds();
        }
    }

    public final void showInterstitialAdPrimary(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (interstitialAdPrimary != null) {
            if (interstitialAdPrimary != null) {
                interstitialAdPrimary.show(activity);
            }
            loadInterstitialAds();
        }
    }

    /**
     * Static setters that the anonymous load callbacks use to write the private slots of the given
     * instance.
     */
    public static final void setInterstitialAdQuaternary(AdViewModel adViewModel, InterstitialAd interstitialAd) {
        adViewModel.interstitialAdQuaternary = interstitialAd;
    }

    public static final void setInterstitialAdSecondary(AdViewModel adViewModel, InterstitialAd interstitialAd) {
        adViewModel.interstitialAdSecondary = interstitialAd;
    }

    public static final void setInterstitialAdTertiary(AdViewModel adViewModel, InterstitialAd interstitialAd) {
        adViewModel.interstitialAdTertiary = interstitialAd;
    }

    public static final void setInterstitialAdPrimary(AdViewModel adViewModel, InterstitialAd interstitialAd) {
        adViewModel.interstitialAdPrimary = interstitialAd;
    }
}
