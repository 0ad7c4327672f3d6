/*
 * Wraps a BillingManager that the caller must create with initBillingManager before using any
 * other method. Each other method reads the field, throws Kotlin's
 * UninitializedPropertyAccessException if it is still unset, and otherwise forwards to one
 * BillingManager call, returning its LiveData or result unchanged.
 */
package app.viewmodel;

import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;

import app.callback.ActivityCallback;

import app.billing.BillingManager;

import kotlin.jvm.internal.Intrinsics;

import app.product.ProductType;

public final class BillingViewModel extends AndroidViewModel {
    /**
     * Null until initBillingManager runs; every accessor below checks it first.
     */
    private BillingManager billingManager;

    public BillingViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
    }

    public final boolean isPremium() {
        BillingManager billingManager = this.billingManager;
        if (billingManager == null) {
            // throwUninitializedPropertyAccessException always throws, so a null manager never
            // reaches the call below.
            Intrinsics.throwUninitializedPropertyAccessException("billingManager");
            billingManager = null;
        }
        return billingManager.isReady();
    }

    /**
     * Forwards the product to getUpgradeFlow and returns that LiveData as a raw type, so callers
     * must cast its values.
     */
    public final LiveData observePurchase(ProductType upgradeProduct) {
        Intrinsics.checkNotNullParameter(upgradeProduct, "upgradeProduct");
        BillingManager billingManager = this.billingManager;
        if (billingManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingManager");
            billingManager = null;
        }
        return billingManager.getUpgradeFlow(upgradeProduct);
    }

    public final LiveData getBillingState() {
        BillingManager billingManager = this.billingManager;
        if (billingManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingManager");
            billingManager = null;
        }
        return billingManager.getPurchases();
    }

    /**
     * Each call builds a new manager and drops any previous one without calling anything on it;
     * the manager receives viewModelScope, which is cancelled when this ViewModel is cleared.
     */
    public final void initBillingManager(ActivityCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.billingManager = new BillingManager(getApplication(), callback, ViewModelKt.getViewModelScope(this));
    }

    /**
     * A null argument throws before the manager check is reached.
     */
    public final void launchPurchaseFlow(Activity activity, ProductType upgradeProduct, String origin) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(upgradeProduct, "upgradeProduct");
        Intrinsics.checkNotNullParameter(origin, "origin");
        BillingManager billingManager = this.billingManager;
        if (billingManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingManager");
            billingManager = null;
        }
        billingManager.launchPurchaseFlow(activity, upgradeProduct, origin);
    }

    public final void endBillingConnection() {
        BillingManager billingManager = this.billingManager;
        if (billingManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingManager");
            billingManager = null;
        }
        billingManager.refreshPurchases();
    }
}
