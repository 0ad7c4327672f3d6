package app.viewmodel;

import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.e0_2;

import callback.BillingCallback;

import app.billing.BillingManager;

import kotlin.jvm.internal.Intrinsics;

import purchase.ProductType;

/**
 * billingManager stays null until initBillingManager runs. Every other method needs it to have
 * been called first.
 */
public final class BillingViewModel extends AndroidViewModel {
    private BillingManager billingManager;

    public BillingViewModel(Application application) {
        super(application);
        Intrinsics.e(application, "application");
    }

    public final boolean isPremium() {
        BillingManager billingManager = this.billingManager;
        if (billingManager == null) {
            // Reached only when a billing method is used before initBillingManager.
            Intrinsics.r("billingManager");
            billingManager = null;
        }
        return billingManager.isReady();
    }

    public final LiveData observePurchase(ProductType upgradeProduct) {
        Intrinsics.e(upgradeProduct, "upgradeProduct");
        BillingManager billingManager = this.billingManager;
        if (billingManager == null) {
            Intrinsics.r("billingManager");
            billingManager = null;
        }
        return billingManager.getUpgradeFlow(upgradeProduct);
    }

    public final LiveData getBillingState() {
        BillingManager billingManager = this.billingManager;
        if (billingManager == null) {
            Intrinsics.r("billingManager");
            billingManager = null;
        }
        return billingManager.getPurchases();
    }

    public final void initBillingManager(BillingCallback callback) {
        Intrinsics.e(callback, "callback");
        // Calling again replaces the manager. LiveData obtained earlier still belongs to the
        // previous instance.
        this.billingManager = new BillingManager(f(), callback, e0_2.a(this));
    }

    public final void launchPurchaseFlow(Activity activity, ProductType upgradeProduct, String origin) {
        Intrinsics.e(activity, "activity");
        Intrinsics.e(upgradeProduct, "upgradeProduct");
        Intrinsics.e(origin, "origin");
        BillingManager billingManager = this.billingManager;
        if (billingManager == null) {
            Intrinsics.r("billingManager");
            billingManager = null;
        }
        billingManager.launchPurchaseFlow(activity, upgradeProduct, origin);
    }

    public final void endBillingConnection() {
        BillingManager billingManager = this.billingManager;
        if (billingManager == null) {
            Intrinsics.r("billingManager");
            billingManager = null;
        }
        billingManager.refreshPurchases();
    }
}
