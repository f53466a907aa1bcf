// Stand-in for Google Play Billing, which no registry here serves. Purchases end unpaid.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
