package com.android.billingclient.api;

/** Test code only: makes the Play Billing stand-in report a purchase as owned (null: nothing). */
public final class StoreForTests {
    private StoreForTests() {
    }

    public static void own(Purchase purchase) {
        BillingClientImpl.ownedForTests = purchase;
    }
}
