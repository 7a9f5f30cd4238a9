// Stand-in for Android Checkout's Purchase: the SKU bought.
package org.solovyev.android.checkout;

public class Purchase {
    public final String sku;

    Purchase(String sku) {
        this.sku = sku;
    }
}
