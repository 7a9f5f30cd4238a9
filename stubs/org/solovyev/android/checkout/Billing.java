// Stand-in for Android Checkout's Billing: an in-memory store that sells nothing until a test calls putOnSale.
package org.solovyev.android.checkout;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class Billing {
    final Map<String, String> prices = new HashMap<>();
    final Set<String> purchased = new HashSet<>();

    public Billing(Context context) {
    }

    public void putOnSale(String sku, String price) {
        prices.put(sku, price);
    }
}
