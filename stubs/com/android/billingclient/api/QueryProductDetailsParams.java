// Stand-in for Play Billing's QueryProductDetailsParams, its own builder: the products asked for,
// each an id and a type.
package com.android.billingclient.api;

import java.util.List;

public class QueryProductDetailsParams {
    List<Product> products;

    /**
     * Returns the params object itself as builder, where Play Billing has a separate Builder
     * class.
     */
    public static QueryProductDetailsParams newBuilder() {
        return new QueryProductDetailsParams();
    }

    public QueryProductDetailsParams setProductList(List<Product> products) {
        this.products = products;
        return this;
    }

    public QueryProductDetailsParams build() {
        return this;
    }

    public static class Product {
        String productId;
        String productType;

        public static Product newBuilder() {
            return new Product();
        }

        public Product setProductId(String productId) {
            this.productId = productId;
            return this;
        }

        public Product setProductType(String productType) {
            this.productType = productType;
            return this;
        }

        public Product build() {
            return this;
        }
    }
}
