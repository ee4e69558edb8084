// Stand-in for Play Billing's BillingFlowParams, its own builder: the products to buy, each by its
// product details.
package com.android.billingclient.api;

import java.util.List;

public class BillingFlowParams {
    List<ProductDetailsParams> products;

    /**
     * Returns the params object itself as builder, where Play Billing has a separate Builder
     * class.
     */
    public static BillingFlowParams newBuilder() {
        return new BillingFlowParams();
    }

    public BillingFlowParams setProductDetailsParamsList(List<ProductDetailsParams> products) {
        this.products = products;
        return this;
    }

    public BillingFlowParams build() {
        return this;
    }

    public static class ProductDetailsParams {
        ProductDetails details;

        public static ProductDetailsParams newBuilder() {
            return new ProductDetailsParams();
        }

        public ProductDetailsParams setProductDetails(ProductDetails details) {
            this.details = details;
            return this;
        }

        public ProductDetailsParams build() {
            return this;
        }
    }
}
