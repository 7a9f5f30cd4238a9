// Stand-in for Android Checkout's ActivityCheckout: inventory and purchase flow over the in-memory Billing, answers on the main thread.
package org.solovyev.android.checkout;

import android.os.Handler;
import android.os.Looper;

public class ActivityCheckout {
    private final Billing billing;
    private final Handler handler = new Handler(Looper.getMainLooper());

    ActivityCheckout(Billing billing) {
        this.billing = billing;
    }

    public void start() {
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
    }

    public Inventory makeInventory() {
        return new Inventory(billing, handler);
    }

    public void startPurchaseFlow(String product, final String sku, String payload, final RequestListener<Purchase> listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Unlike the real flow, which opens Google Play's purchase screen, a SKU on sale
                // is bought at once.
                if (billing.prices.containsKey(sku)) {
                    billing.purchased.add(sku);
                    listener.onSuccess(new Purchase(sku));
                } else {
                    listener.onError(ResponseCodes.BILLING_UNAVAILABLE, new Exception("Billing unavailable"));
                }
            }
        });
    }
}
