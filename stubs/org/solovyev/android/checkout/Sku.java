// Stand-in for Android Checkout's Sku: the details of a SKU on sale.
package org.solovyev.android.checkout;

public class Sku {
    public final String price;

    Sku(String price) {
        this.price = price;
    }
}
