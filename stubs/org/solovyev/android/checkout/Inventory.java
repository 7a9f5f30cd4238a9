// Stand-in for Android Checkout's Inventory: reports the in-memory Billing's purchases and SKU details as the "inapp" product.
package org.solovyev.android.checkout;

import android.os.Handler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Inventory {
    private final Billing billing;
    private final Handler handler;

    Inventory(Billing billing, Handler handler) {
        this.billing = billing;
        this.handler = handler;
    }

    public void load(Request request, final Callback callback) {
        // Purchases and prices are read from memory when load is called, not from Google Play;
        // only the callback waits a looper turn.
        final Products products = new Products(new Product(billing, request.skus));
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onLoaded(products);
            }
        });
    }

    public interface Callback {
        void onLoaded(Products products);
    }

    public static class Request {
        private final List<String> skus = new ArrayList<>();

        public static Request create() {
            return new Request();
        }

        public Request loadAllPurchases() {
            return this;
        }

        public Request loadSkus(String product, List<String> skus) {
            this.skus.addAll(skus);
            return this;
        }
    }

    public static class Products {
        private final Product inapp;

        Products(Product inapp) {
            this.inapp = inapp;
        }

        /**
         * The count is fixed at 1 because only "inapp" is held, where the real Products also holds
         * "subs".
         */
        public int size() {
            return 1;
        }

        public Product get(String product) {
            return "inapp".equals(product) ? inapp : null;
        }
    }

    public static class Product {
        private final Set<String> purchased;
        private final Map<String, Sku> skus = new HashMap<>();

        Product(Billing billing, List<String> requested) {
            purchased = new HashSet<>(billing.purchased);
            for (String sku : requested) {
                if (billing.prices.containsKey(sku)) {
                    skus.put(sku, new Sku(billing.prices.get(sku)));
                }
            }
        }

        public boolean isPurchased(String sku) {
            return purchased.contains(sku);
        }

        public Sku getSku(String sku) {
            return skus.get(sku);
        }
    }
}
