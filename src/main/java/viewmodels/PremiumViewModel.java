package viewmodels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * Premium ("Pro", the in-app product com.crypto.pro) state of the app, shared by the screens of
 * the activity. Pro means ad-free, as in AdViewModel, and also unlocks RSA key sizes above 2048 bit
 * for the own certificate. The state is unknown (no value) until the host reports the billing
 * answer with setPremium; observers are called from then on.
 */
public final class PremiumViewModel extends AndroidViewModel {
    private final MutableLiveData<Boolean> premiumState = new MutableLiveData<>();

    public PremiumViewModel(Application application) {
        super(application);
    }

    /** Called by the host once billing has answered, and again when Pro is bought. */
    public void setPremium(boolean premium) {
        premiumState.postValue(premium);
    }

    public LiveData<Boolean> getPremiumState() {
        return premiumState;
    }

    public LiveData<Boolean> isPremiumLiveData() {
        return premiumState;
    }

    public LiveData<Boolean> premiumStatus() {
        return premiumState;
    }

    /** True once the billing answer is known, whichever it was. */
    public boolean isStateKnown() {
        return premiumState.getValue() != null;
    }

    public boolean isPremiumUnlocked() {
        return Boolean.TRUE.equals(premiumState.getValue());
    }

    /** Ads are shown only when the state is known and Pro is not owned. */
    public boolean shouldShowAds() {
        return Boolean.FALSE.equals(premiumState.getValue());
    }
}
