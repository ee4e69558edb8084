// Stand-in for Play Billing's BillingClient: no store here. Answers come later on the main thread.
// The store offers every product asked for; a purchase flow ends with the player cancelling and no
// purchase, unless a test says the next flow is paid.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    public @interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface ProductType {
        String SUBS = "subs";
    }

    /** The purchases that the store holds for the player. */
    public static final List<Purchase> purchases = new ArrayList<>();
    private static boolean payNext = false;
    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** For tests: the next purchase flow is paid. */
    public static void payNextFlow() {
        payNext = true;
    }

    /**
     * The context is ignored here, while Play Billing builds its client on it.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /** Pending purchases are allowed; this store has none. */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public void startConnection(BillingClientStateListener listener) {
        // Setup always finishes with OK, whereas Play Billing connects to the Play Store service
        // and can report errors or a disconnection.
        post(() -> listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.products) {
            // Every product asked for gets details, while Play Billing returns only products the
            // store knows.
            details.add(new ProductDetails(product.productId, product.productType));
        }
        post(() -> listener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK), details));
    }

    /**
     * No purchase screen is shown and the activity is ignored; payNextFlow decides the outcome,
     * where Play Billing shows the store's purchase dialog.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        final boolean paid = payNext;
        payNext = false;
        post(() -> {
            if (!paid) {
                listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
                return;
            }
            List<Purchase> bought = new ArrayList<>();
            for (BillingFlowParams.ProductDetailsParams item : params.products) {
                bought.add(new Purchase(item.details.getProductType(),
                        "token-" + item.details.getProductId() + "-" + (purchases.size() + 1)));
            }
            purchases.addAll(bought);
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), bought);
        });
        return new BillingResult(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        final Purchase purchase = find(params.token);
        if (purchase != null) purchase.acknowledged = true;
        post(() -> listener.onAcknowledgePurchaseResponse(
                new BillingResult(purchase != null ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED)));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        final Purchase purchase = find(params.token);
        purchases.remove(purchase);
        post(() -> listener.onConsumeResponse(
                new BillingResult(purchase != null ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED),
                params.token));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        List<Purchase> owned = new ArrayList<>();
        for (Purchase purchase : purchases) {
            if (purchase.productType.equals(params.productType)) owned.add(purchase);
        }
        post(() -> listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), owned));
    }

    private static Purchase find(String token) {
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseToken().equals(token)) return purchase;
        }
        return null;
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
